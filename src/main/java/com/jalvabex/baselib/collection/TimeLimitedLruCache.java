/*
 * Adds a per-entry expiry deadline on top of an LRU cache. Each put records in a side map the
 * moment the entry stops being valid, and each get checks that deadline before it falls through to
 * the LRU lookup. Expired entries are dropped lazily: on get for the requested key, and on every
 * put for all keys. The deadline map is only read or changed while the instance monitor is held.
 */
package com.jalvabex.baselib.collection;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class TimeLimitedLruCache<K, V> extends LruCache<K, V> {
    /**
     * Default lifetime for a plain put: 15 × 60 × 1000 = 900000 ms, which is 15 minutes.
     */
    private static final int LIMIT_TIME = 15 * 60 * 1000;
    /**
     * Maps each key to its absolute expiry time in epoch milliseconds, computed as now +
     * limitTime.
     */
    private HashMap<K, Long> timeLimitedMap;

    public TimeLimitedLruCache(int maxSize) {
        super(maxSize);
        timeLimitedMap = new HashMap<>(maxSize);
    }

    @Override
    public V put(K key, V value) {
        return putWithTimeLimited(key, value, LIMIT_TIME);
    }

    /**
     * see {@link LruCache#put(Object, Object)}
     *
     * @param limitTime Effective time in milliseconds.
     */
    public V putWithTimeLimited(@NotNull K key, @NotNull V value, int limitTime) {
        if (key == null || value == null) throw new NullPointerException("key == null || value == null");
        if (limitTime < 0) throw new RuntimeException("limitTime not less than 0");

        synchronized (this) {
            long now = System.currentTimeMillis();
            Iterator<Map.Entry<K, Long>> iterator = timeLimitedMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<K, Long> entry = iterator.next();
                // A deadline reached or passed counts as expired; for example, a deadline of 5000
                // checked at now 5000 gives 0, which is expired. Removing through the iterator
                // avoids a ConcurrentModificationException from the HashMap.
                if (now - entry.getValue() >= 0) {
                    iterator.remove();
                    remove(entry.getKey());
                }
            }
            // Recorded after the sweep, so a re-put key always ends up with the new deadline. A
            // limitTime of 0 makes the entry expired on any later get.
            timeLimitedMap.put(key, now + limitTime);
        }
        return super.put(key, value);
    }

    @Override
    @Nullable
    public V get(@NotNull K key) {
        if (key == null) throw new NullPointerException("key == null");
        synchronized (this) {
            if (timeLimitedMap.containsKey(key)) {
                Long overTime = timeLimitedMap.get(key);
                if (overTime != null) {
                    // Uses the same >= test as the sweep in putWithTimeLimited. Keys with no
                    // recorded deadline skip this check and go straight to the LRU lookup.
                    if (System.currentTimeMillis() - overTime >= 0) {
                        timeLimitedMap.remove(key);
                        remove(key);
                        return null;
                    }
                }
            }
        }
        return super.get(key);
    }
}
