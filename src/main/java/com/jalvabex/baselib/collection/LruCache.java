/*
 * Bounded cache over an access-ordered LinkedHashMap that evicts its oldest entry whenever an
 * insertion pushes it past maxSize. Every call locks the cache, since even get reorders the map,
 * and nulls are rejected, so a null from get means the key is absent.
 */
package com.jalvabex.baselib.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most maxSize entries that drops the least recently used entry when full.
 * Unlike android.util.LruCache, put, get and remove may be overridden.
 */
public class LruCache<K, V> {

    private final int maxSize;
    private final LinkedHashMap<K, V> map;

    public LruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // The true flag orders entries by access, so with maxSize 2 the steps put a, put b, get a,
        // put c evict b, the least recently touched.
        this.map = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > LruCache.this.maxSize;
            }
        };
    }

    public synchronized V put(K key, V value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        return map.put(key, value);
    }

    public synchronized V get(K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        return map.get(key);
    }

    public synchronized V remove(K key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        return map.remove(key);
    }
}
