/*
 * Keeps entries in a HashMap keyed by the cache key, holding each node through a SoftReference so
 * the garbage collector may drop it under memory pressure. A dropped or expired node reads as
 * missing. get removes an expired entry, while entries whose reference was cleared stay in the map
 * until clearExpires sweeps them. All methods except isExpires and size lock on the instance.
 */
package com.jalvabex.baselib.data;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The memory cache, used for quickly cache objects belonging to key related.
 * Or free space, may be cleared.
 */
class MemoryCache implements ICache {
    /**
     * Values are SoftReferences, so a key can stay in the map after its node is gone.
     */
    private final HashMap<String, SoftReference<CacheNode>> mCacheArrayMap;

    public MemoryCache() {
        this.mCacheArrayMap = new HashMap<>();
    }

    @Override
    public boolean set(@Nullable String key, @Nullable byte[] value, @IntRange(from = 1) long validDuration) {
        synchronized (this) {
            if (TextUtils.isEmpty(key) || value == null) return false;
            // Zero and negative durations both throw here.
            if (validDuration <= 0) throw new IllegalArgumentException("validDuration must > 0");

            // Replaces any earlier entry for the key and restarts its lifetime from now.
            mCacheArrayMap.put(key, new SoftReference<>(new CacheNode(key, value, validDuration, System.currentTimeMillis())));
            return true;
        }
    }

    @Nullable
    @Override
    public byte[] get(@Nullable String key) {
        synchronized (this) {
            if (TextUtils.isEmpty(key)) return null;
            if (!mCacheArrayMap.containsKey(key)) return null;
            SoftReference<CacheNode> reference = mCacheArrayMap.get(key);
            if (reference == null) return null;
            CacheNode cacheNode = reference.get();
            // The collector has cleared the node; the stale map entry is left for clearExpires.
            if (cacheNode == null) return null;

            if (cacheNode.isExpire()) {
                // Expired entries are dropped on read; for example, an entry set with 1000 ms at
                // t=0 and read at t=1001 is removed and yields null.
                mCacheArrayMap.remove(key);
                return null;
            } else {
                return cacheNode.value;
            }
        }
    }

    @Override
    public boolean remove(@Nullable String key) {
        synchronized (this) {
            if (TextUtils.isEmpty(key)) return false;
            mCacheArrayMap.remove(key);
            // True for any non-empty key, whether or not the key was present.
            return true;
        }
    }

    @Override
    public boolean clear() {
        synchronized (this) {
            if (!mCacheArrayMap.isEmpty()) {
                mCacheArrayMap.clear();
            }
            return true;
        }
    }

    @Override
    public boolean clearExpires() {
        synchronized (this) {
            Set<Map.Entry<String, SoftReference<CacheNode>>> entrySet = mCacheArrayMap.entrySet();
            Iterator<Map.Entry<String, SoftReference<CacheNode>>> iterator = entrySet.iterator();

            Map.Entry<String, SoftReference<CacheNode>> temp;
            SoftReference<CacheNode> tempNode;
            CacheNode cacheNode;
            while (iterator.hasNext()) {
                temp = iterator.next();
                // Every branch removes through the iterator, which is the only way to delete from
                // the HashMap during iteration without a ConcurrentModificationException.
                if (temp == null) {
                    iterator.remove();
                } else {
                    tempNode = temp.getValue();
                    if (tempNode == null) {
                        iterator.remove();
                    } else {
                        // Null here means the collector reclaimed the node, so the entry is
                        // dropped just like an expired one.
                        cacheNode = tempNode.get();
                        if (cacheNode == null) {
                            iterator.remove();
                        } else if (cacheNode.isExpire()) {
                            iterator.remove();
                        }
                    }
                }
            }
            return true;
        }
    }

    @Override
    public boolean isExpires(@Nullable String key) {
        // An empty key, an unknown key and a reclaimed node all count as expired.
        if (TextUtils.isEmpty(key)) return true;
        SoftReference<CacheNode> tempNode = mCacheArrayMap.get(key);
        if (tempNode == null) return true;
        CacheNode node = tempNode.get();
        if (node == null) return true;
        return node.isExpire();
    }

    @Override
    public long size() {
        // Returns -1 rather than a byte count; the size of softly held nodes is not measured.
        return -1;
    }
}
