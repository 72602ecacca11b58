package com.utils.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按总大小和数量限制的LRU内存缓存
 * 
 * 
 * @param <K>
 * @param <V>
 */

public abstract class LimitedSizeLruMemCacher<K, V extends Serializable> {

    private final int            maxMemoryCacheSize; // 最大缓存大小
    private final int            maxCacheCount;      // 最大缓存数目
    private final AtomicInteger  cacheSize;
    protected LinkedHashMap<K, V> mMap;

    private static final float   LOAD_FACTOR =  1.1f;

    /**
     * @param maxCacheCount
     *            内存中最大缓存数目
     * @param availableMemoryPercent
     *            内存缓存最多可占用系统内存的百分比（0~100)
     */
    public LimitedSizeLruMemCacher(int maxCacheCount,
            int availableMemoryPercent) {
        // Both ends are excluded. For example, 1 on a 256 MB heap gives a limit of about
        // 2,684,354.
        if (availableMemoryPercent <= 0 || availableMemoryPercent >= 100) {
            throw new IllegalArgumentException(
                    "availableMemoryPercent must be in range (0 < % < 100)");
        }
        this.maxMemoryCacheSize = (int) (Runtime.getRuntime().maxMemory() * (availableMemoryPercent / 100f));

        this.maxCacheCount = maxCacheCount;
        this.cacheSize = new AtomicInteger();

        // over 1 loadfactor so accesses order will move data properly
        mMap = new LinkedHashMap<K, V>(0, LOAD_FACTOR, true); 
    }

    /**
     * @param value
     * @return 该元素的大小，须由子类实现
     */
    abstract protected int getSize(V value);

    /**
     * @param key
     *            注意，key不能重复，时间复杂度要求O(1)
     * @param value
     *            请确保value的大小不超过{@link #maxMemoryCacheSize}
     */
    public void put(K key, V value) {
        // 不在缓存中时才计算大小并淘汰
        V old = mMap.get(key);
        if (old == null) { //contain key does not order the linked map
                                     // so use get
            // 计算缓存大小
            int valueSize = getSize(value);
            int curCacheSize = cacheSize.get();

            // A value at or above the limit is dropped without notice. A key already present skips
            // this block, and cacheSize takes the size difference below.
            if (valueSize >= maxMemoryCacheSize) {
                // value大小超过缓存最大值，拒绝
                return;
            }

            // 缓存大小不够，移除老的数据
            while (curCacheSize + valueSize > maxMemoryCacheSize) {
                // This evicts the largest entry, not the eldest, until the new value fits or the map is
                // empty.
                V removedValue = removeNext();
                if (removedValue != null) {
                    curCacheSize = cacheSize.addAndGet(-getSize(removedValue));
                } else {
                    break;
                }
            }

            // 如果缓存数量达到最大值，移除老的数据
            if (mMap.size() >= maxCacheCount) {
                // The count limit evicts the head, which is the least recently accessed entry.
                if (!mMap.isEmpty()) {
                    Map.Entry<K, V> eldest = mMap.entrySet().iterator().next();
                    V eldestValue = mMap.remove(eldest.getKey());
                    if (eldestValue != null) {
                        cacheSize.addAndGet(-getSize(eldestValue));
                    }
                }
            }

            cacheSize.addAndGet(valueSize);
        } else {
            cacheSize.addAndGet(getSize(value) - getSize(old));
        }
        mMap.put(key, value);
    }

    /**
     * @param key
     */
    public V remove(K key) {
        Serializable value = mMap.remove(key);
        if (value != null) {
            cacheSize.addAndGet(-getSize((V) value));
        }
        
        return (V) value;
    }

    /**
     * @param key
     * @return
     */
    public V get(K key) {
        return mMap.get(key);
    }

    /**
     * 返回占用的内存最大的元素，并移除缓存
     * 
     * @return
     */
    protected V removeNext() {
        V result = null;
        Set<Map.Entry<K, V>> entrys = mMap.entrySet();
        K maxKey = null;

        // The lock covers only the scan. The removal below happens outside it.
        synchronized (mMap) {
            Serializable maxValue = null;
            Integer maxSize = null;
            for (Map.Entry<K, V> entry : entrys) {
                if (maxValue == null) {
                    maxValue = entry.getValue();
                    maxKey = entry.getKey();
                    maxSize = getSize((V) maxValue);
                } else {
                    int curSize = getSize(entry.getValue());
                    // Strictly greater, so on a tie the earlier-accessed entry is chosen.
                    if (curSize > maxSize) {
                        maxKey = entry.getKey();
                        maxSize = curSize;
                    }
                }
            }
        }
        result = mMap.remove(maxKey);
        return result;
    }

    /**
     * Keys are returned in access order, least recent first.
     */
    public List<K> getAllKey() {
        if (null == mMap) {
            return null;
        }
        List<K> list = new ArrayList<K>();
        for (Map.Entry<K, V> entry : mMap.entrySet()) {
            list.add(entry.getKey());
        }
        return list;
    }
}
