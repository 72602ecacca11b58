/*
 * A memory cache bounded by a byte budget, a percentage of the JVM's maximum heap, and by an entry
 * count, backed by a ConcurrentHashMap, with subclasses defining getSize. When bytes run short,
 * removeNext evicts the largest entry. When the count limit is reached, the key that the map's
 * iterator yields first is removed, which follows hash order rather than access or insertion
 * order. cacheSize holds the summed getSize of stored values.
 */
package com.jalvabex.baselib.utils.cache;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * LimitedSizeLruMemCache
 * <ul>
 * <strong>限制缓存大小</strong>
 * </ul>
 */
public abstract class LimitedSizeLruMemCache<K, V> {
    private static final float LOAD_FACTOR = 1.1f;

    private final int maxCacheCount;
    private final int maxMemoryCacheSize;
    private final AtomicInteger cacheSize;
    protected ConcurrentHashMap<K, V> mMap;

    public LimitedSizeLruMemCache(int maxCacheCount, int availableMemoryThreshold) {
        if (availableMemoryThreshold <= 0 || availableMemoryThreshold >= 100) {
            throw new IllegalArgumentException("availableMemoryPercent must be in range (0 < % < 100)");
        }
        this.maxMemoryCacheSize = (int) (Runtime.getRuntime().maxMemory() * (availableMemoryThreshold / 100f));
        this.maxCacheCount = maxCacheCount;
        cacheSize = new AtomicInteger();
        mMap = new ConcurrentHashMap<K, V>(0, LOAD_FACTOR);
    }

    public void put(K key, V object) {
        // Only a key with no current value goes through eviction. Overwriting an existing key
        // adjusts cacheSize by the size difference.
        V old = mMap.get(key);
        if (old == null) {
            int size = getSize(object);
            int curCacheSize = cacheSize.get();
            // An object whose size alone reaches the budget is dropped without being stored.
            if (size >= maxMemoryCacheSize) {
                return;
            }

            // Each round evicts the single largest entry, repeating until the new object fits the
            // byte budget or nothing is left to evict.
            while (curCacheSize + size > maxMemoryCacheSize && !mMap.isEmpty()) {
                V removedValue = removeNext();
                if (removedValue != null) {
                    curCacheSize = cacheSize.addAndGet(-getSize(removedValue));
                }
            }
            // Example: with maxCacheCount 2 and two entries already held, one is removed so the
            // new key brings the count back to 2.
            if (mMap.size() >= maxCacheCount && !mMap.isEmpty()) {
                K first = mMap.keySet().iterator().next();
                cacheSize.addAndGet(-getSize(mMap.get(first)));
                mMap.remove(first);
            }

            // The new object's size is added before it is inserted on the last line.
            curCacheSize = cacheSize.addAndGet(size);
        } else {
            // Example: an old value of size 10 replaced by one of size 25 adds 15.
            cacheSize.addAndGet(getSize(object) - getSize(old));
        }
        mMap.put(key, object);
    }

    public V remove(K key) {
        V obj = mMap.remove(key);
        if (obj != null) {
            // Only a value that was actually present reduces cacheSize.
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

    public V get(K key) {
        return mMap.get(key);
    }

    protected abstract int getSize(V value);

    // 移除占用空间最大的一项
    protected V removeNext() {
        // The first entry seeds the maximum, and ties keep the entry seen earlier. On an empty map
        // key stays null, and ConcurrentHashMap.remove(null) throws NullPointerException, so put
        // checks isEmpty before calling.
        V obj;
        K key = null;
        int max = 0;
        int size;
        Set<Map.Entry<K, V>> entryset = mMap.entrySet();
        // This monitor excludes only other code that synchronizes on the same map.
        // ConcurrentHashMap's own operations do not take it.
        synchronized (mMap) {
            for (Map.Entry<K, V> entry : entryset) {
                if (key == null) {
                    key = entry.getKey();
                    obj = entry.getValue();
                    max = getSize(obj);
                } else {
                    size = getSize(entry.getValue());

                    if (size > max) {
                        max = size;
                        key = entry.getKey();
                    }
                }
            }
        }
        return mMap.remove(key);
    }
}
