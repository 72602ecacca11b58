/*
 * A memory cache tied to integer positions: a SparseArray maps each position to a key, a HashMap
 * maps each key to its value, and one ReentrantReadWriteLock guards both. When more than
 * maxCacheCount positions are held, put drops the key at whichever end of the sorted positions is
 * farther from the position just written, so entries near the active position survive.
 */
package com.jalvabex.baselib.utils.cache;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * LinkedSizeMemCache
 * <ul>
 * <strong>按位置限制数量的内存缓存</strong>
 * </ul>
 */
public class LinkedSizeMemCache<K, V> {

    private static final float LOAD_FACTOR = 1.1f;

    private ReadWriteLock mLocker;
    private final int maxCacheCount;
    private HashMap<K, V> mMap;
    private SparseArray<K> mKeys;

    public LinkedSizeMemCache(int maxCacheCount) {
        mLocker = new ReentrantReadWriteLock();
        this.maxCacheCount = maxCacheCount;
        mMap = new HashMap<K, V>(0, LOAD_FACTOR);
        mKeys = new SparseArray<K>();
    }

    public void put(int position, K key, V object) {
        mLocker.writeLock().lock();
        try {
            K oldKey = mKeys.get(position);
            // Reusing a position for a different key drops the old key's value.
            if (oldKey != null && !oldKey.equals(key)) {
                mMap.remove(oldKey);
            }
            mKeys.put(position, key);
            if (mKeys.size() > this.maxCacheCount) {
                // 超过cacheCount,根据postion与vecSize的大小决定删除第一个还是删除最后一个key
                int i = mKeys.indexOfKey(position);
                // Example with positions 0–5 held and a limit of 5: writing position 5 gives i=5,
                // and 6 >= 1 removes position 0. Writing position 0 gives 1 < 6 and removes
                // position 5.
                if (i + 1 >= mKeys.size() - i) {
                    K removekey = mKeys.valueAt(0);
                    mMap.remove(removekey);
                    mKeys.removeAt(0);
                } else if (i + 1 < mKeys.size() - i) {
                    K removekey = mKeys.valueAt(mKeys.size() - 1);
                    mMap.remove(removekey);
                    mKeys.removeAt(mKeys.size() - 1);
                }
            }
            // 只要提交过就覆盖
            mMap.put(key, object);
        } finally {
            mLocker.writeLock().unlock();
        }
    }

    public V remove(K key) {
        V obj;
        mLocker.writeLock().lock();
        try {
            obj = mMap.remove(key);
            // SparseArray.indexOfValue compares with == rather than equals, and only the first
            // matching position is removed.
            int i = mKeys.indexOfValue(key);
            if (i >= 0) {
                mKeys.removeAt(i);
            }
        } finally {
            mLocker.writeLock().unlock();
        }
        return obj;
    }

    public void removeAll() {
        mLocker.writeLock().lock();
        try {
            // 遍历副本，remove会修改mMap
            for (Map.Entry<K, V> node : new ArrayList<>(mMap.entrySet())) {
                K k = node.getKey();
                remove(k);
            }
            mMap.clear();
        } finally {
            mLocker.writeLock().unlock();
        }
    }

    public V get(K key) {
        // Even reads take the write lock, so get calls run one at a time.
        mLocker.writeLock().lock();
        try {
            return mMap.get(key);
        } finally {
            mLocker.writeLock().unlock();
        }
    }

}
