/*
 * Keeps key/value pairs in a FIFOMaxsizeMemCache created with mMaxCacheCount, and guards it with
 * one read-write lock. Many get calls can run together, while set and removeAll each run alone.
 * The inner cache measures entries through getSize, which is routed to getDataSize, so a subclass
 * of MemoryCache decides how each value is sized. get and set check for null before taking any
 * lock.
 */
package com.jalvabex.baselib.utils.cache;

import com.jalvabex.baselib.utils.LogUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 内存缓存类：
 * 基于FIFOMaxsizeMemCache实现，读写操作通过读写锁保护.
 */
public class MemoryCache<K, V> {
    private static final String TAG = "MemoryCache";
    protected FIFOMaxsizeMemCache<K, V> mMemCache;              // 内存缓存器
    protected ReadWriteLock mLocker;                            // 锁
    int mMaxCacheCount;                                         // 最大缓存数

    /**
     * 构造
     *
     * @param maxCacheCount 最大缓存数
     */
    public MemoryCache(int maxCacheCount) {
        mMaxCacheCount = maxCacheCount;
        // The anonymous subclass calls back through MemoryCache.this, so getDataSize resolves on
        // the runtime class, including any overriding subclass.
        mMemCache = new FIFOMaxsizeMemCache<K, V>(mMaxCacheCount, 1) {
            @Override
            protected int getSize(V object) {
                return MemoryCache.this.getDataSize(object);
            }
        };
        mLocker = new ReentrantReadWriteLock();
    }

    /**
     * 删除缓存
     *
     * @param key 要删除的key
     */
    public void remove(K key) {
        removeMem(key);
    }

    /**
     * 获取缓存
     *
     * @param key 要获取的key
     * @return 获取的数据实体
     */
    public V get(K key) throws NullPointerException {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        V object = null;
        // Exceptions from the inner lookup are swallowed, so a failed lookup returns null exactly
        // like a missing key. The finally block releases the read lock on every path.
        mLocker.readLock().lock();
        try {
            object = mMemCache.get(key);
        } catch (Exception e) {
        } finally {
            mLocker.readLock().unlock();
        }

        LogUtils.i(TAG, "mMemCache.get:" + object + "  Thread Id: " + Thread.currentThread().getId());

        if (object != null) {
            return object;
        }
        return object;
    }

    /**
     * 添加内存缓存，
     *
     * @param key   key值
     * @param value 数据实体
     */
    public void set(K key, V value) throws NullPointerException {
        if (key == null || value == null) {
            throw new NullPointerException("key == null");
        }

        // The write lock shuts out readers and other writers for the whole put. Any exception from
        // putMem is swallowed, so callers get no signal that the value was not stored.
        mLocker.writeLock().lock();
        try {
            putMem(key, value);
        } catch (Exception e) {
        } finally {
            mLocker.writeLock().unlock();
        }
    }

    private void putMem(K key, V value) {
        mMemCache.put(key, value);
    }

    /**
     * 从内存缓存中移除
     *
     * @param key 要移除的key
     */
    protected void removeMem(K key) {
        mMemCache.remove(key);
    }

    /**
     * 全部移除
     */
    public void removeAll() {
        mLocker.writeLock().lock();
        try {
            mMemCache.removeAll();
        } finally {
            mLocker.writeLock().unlock();
        }
    }

    @Override
    public String toString(){
        StringBuilder s = new StringBuilder();
        // Reads the inner cache's mMap directly and writes "key= k and value= v," for each entry
        // in map order, so even the last entry ends with a comma. An empty cache gives "".
        Set<Map.Entry<K, V>> set = mMemCache.mMap.entrySet();
        for (Map.Entry<K, V> entry : set){
            s.append("key= ");
            s.append(entry.getKey());
            s.append(" and value= ");
            s.append(entry.getValue());
            s.append(",");
        }
        return s.toString();
    }

    /**
     * 获取数据长度，子类复写该方法
     *
     * @param data 数据
     * @return 数据长度
     */
    protected int getDataSize(V data) {
        // Default size is the length of toString(); for example, a value printing as "hello"
        // counts as 5. data must be non-null here.
        return data.toString().length();
    }
}
