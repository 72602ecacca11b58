/*
 * An insertion-ordered memory cache bounded both by a byte budget, a percentage of the JVM's
 * maximum heap, and by an entry count. Subclasses define getSize, and cacheSize holds the sum of
 * getSize over stored values, updated by put, remove and removeAll. Eviction walks the
 * LinkedHashMap from its oldest entry. The class takes no lock itself, and FileCache wraps its
 * calls in a read-write lock.
 */
package com.jalvabex.baselib.utils.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * FIFOMaxsizeMemCache
 * <ul>
 * <strong>最大加载的内存缓存类</strong>
 * </ul>
 */
public abstract class FIFOMaxsizeMemCache<K, V> {

    private static final float LOAD_FACTOR = 1.1f;

    private final int maxCacheCount;
    private final int maxMemoryCacheSize;
    private final AtomicInteger cacheSize;
    protected LinkedHashMap<K, V> mMap;

    public FIFOMaxsizeMemCache(int maxCacheCount, int availableMemoryThreshold) {
        if (availableMemoryThreshold <= 0 || availableMemoryThreshold >= 100) {
            throw new IllegalArgumentException("availableMemoryPercent must be in range (0 < % < 100)");
        }
        // Example: with a 256 MB maximum heap and a threshold of 1, the budget is about 2,684,354
        // bytes.
        this.maxMemoryCacheSize = (int) (Runtime.getRuntime().maxMemory() * (availableMemoryThreshold / 100f));
        this.maxCacheCount = maxCacheCount;
        cacheSize = new AtomicInteger();
        mMap = new LinkedHashMap<>(0, LOAD_FACTOR);
    }

    public void put(K key, V object) {
        // Accounting and eviction run only when the key has no non-null value. Replacing an
        // existing value stores it without changing cacheSize.
        if (mMap.get(key) == null) {
            int size = getSize(object);
            int curCacheSize = cacheSize.get();
            // An object whose size alone reaches the budget is dropped and never stored.
            if (size >= maxMemoryCacheSize) {
                return;
            }
            Map.Entry<K, V> maxEntry = null;
            Iterator<Map.Entry<K, V>> it = mMap.entrySet().iterator();
            // Oldest entries are removed one by one until the new object fits the byte budget or
            // the map is empty.
            while (curCacheSize + size > maxMemoryCacheSize && it.hasNext()) {
                maxEntry = it.next();
                it.remove();
                if (maxEntry.getValue() != null) {
                    curCacheSize = cacheSize.addAndGet(-getSize(maxEntry.getValue()));
                }
            }
            // 依照remove一个对象计算缓存数量限制
            maxEntry = null;
            int mapsize = mMap.size();
            Iterator<Map.Entry<K, V>> maxiterator = mMap.entrySet().iterator();
            // When the count is still at or above maxCacheCount, one more oldest entry goes. With
            // a limit of 3 and 3 entries, one is removed so the new key brings the count back to
            // 3.
            if (mapsize >= maxCacheCount && !mMap.isEmpty() && maxiterator.hasNext()) {
                maxEntry = maxiterator.next();
                if (maxEntry != null) {
                    maxiterator.remove();
                    if (maxEntry.getValue() != null) {
                        curCacheSize = cacheSize.addAndGet(-getSize(maxEntry.getValue()));
                    }
                }
            }

            curCacheSize = cacheSize.addAndGet(size);
        }
        // Re-putting an existing key keeps its original position in the insertion order.
        mMap.put(key, object);
    }

    public V remove(K key) {
        V obj = mMap.remove(key);
        if (obj != null) {
            cacheSize.addAndGet(-getSize(obj));
        }
        return obj;
    }

    public void removeAll() {
        Iterator<Map.Entry<K, V>> iter = mMap.entrySet().iterator();

        Map.Entry<K, V> node;
        V v;

        while (iter.hasNext()) {
            node = iter.next();
            v = node.getValue();
            if (v != null) {
                cacheSize.addAndGet(-getSize(v));
            }
        }
        mMap.clear();
    }

    /**
     * The live map is returned, so changes made through it bypass cacheSize.
     */
    public LinkedHashMap<K, V> getMap() {
        return mMap;
    }

    public V get(K key) {
        return mMap.get(key);
    }

    protected abstract int getSize(V value);
}
