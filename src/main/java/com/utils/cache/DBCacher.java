/*
 * Keeps database-backed values in an in-memory LinkedHashMap capped at mMaxCount entries, evicting
 * by access order (LRU) or insertion order (FIFO). The constructor fills the map from a query, and
 * every set or remove also calls save or delete on the value. The locking methods take mLocker and
 * delegate to their NoLock versions, and those funnel removals through removeInternal, which keeps
 * mCurCount in step and calls the entryRemoved hook.
 */
package com.utils.cache;

import com.j256.ormlite.stmt.QueryBuilder;
import com.utils.log.Log;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 数据库缓存器 每个要缓存的成员变量必须使用@DatabaseField标注
 * 
 * 
 * @param <K>
 * @param <V>
 */
@Deprecated
public class DBCacher<K, V extends DBCacher.DBCacherValue> implements
		Cacher<K, V> {
	private static final String TAG = "DBCacher";
	/**
	 * Its iteration order decides eviction, because the first entry the iterator returns is the
	 * one evicted.
	 */
	protected LinkedHashMap<K, V> mMap;
	protected int mMaxCount;
	protected ReadWriteLock mLocker;
	/**
	 * This counts the entries in mMap; removeInternal lowers it, and setNoLock and load raise or
	 * set it.
	 */
	protected int mCurCount;
	protected CacheType mCacheType;

	public DBCacher(QueryBuilder<V, ?> builder, CacheType cacheType,
			int nMaxCount) {
		super();
		mMaxCount = nMaxCount;
		mLocker = new ReentrantReadWriteLock();
		this.mCacheType = cacheType;

		// With access order true, each get moves the key to the end, so the first entry is the
		// least recently used; with false, it is the first one inserted.
		if (mCacheType == CacheType.LRUCache) {
			mMap = new LinkedHashMap<K, V>(0, 0.75f, true);
		} else {
			mMap = new LinkedHashMap<K, V>(0, 0.75f, false);
 		}

		// A failed query is only logged, so the cache starts empty.
		try {
			 load(builder.query());
		} catch (SQLException e) {
			Log.printException(TAG, e);
		}
	}

	/**
	 * 获得全部元素
	 */
	public Object[] getAll() {
		mLocker.readLock().lock();
		// The elements are Map.Entry objects, not bare values.
		Object[] result = mMap.entrySet().toArray();
		mLocker.readLock().unlock();

		return result;
	}

	/**
	 * 判断key是否存在
	 * 
	 * @param key
	 *            主键
	 * @return 存在则返回true
	 */
	public boolean isIn(K key) {
		try {
			mLocker.readLock().lock();
			return mMap.containsKey(key);
		} finally {
			mLocker.readLock().unlock();
		}
	}

	public boolean isInNoLock(K key) {
		return isIn(key);
	}

	/**
	 * 获得key对应的value，但不加锁（子类实现时，要在外层对锁进行操作）
	 * 
	 * @param key
	 * @return
	 */
	public V getNoLock(K key) {
		if (key == null) {
			throw new java.lang.NullPointerException("key == null");
		}
		// In LRU mode this get reorders the map, which is why get takes the write lock and not the
		// read lock.
		V value = mMap.get(key);

		if (value != null) {
			value.updateTs();
		}
		return value;
	}

	/**
	 * 从Cache中获得数据,并重置更新时间.
	 */
	public V get(K key) {
		try {
			// The write lock is needed because getNoLock can change the map's order and calls
			// updateTs on the value.
			mLocker.writeLock().lock();
			return getNoLock(key);
		} finally {
			mLocker.writeLock().unlock();
		}
	}

	/**
	 * 设置对应的key，但不加锁（子类实现时，要在外层对锁进行操作）
	 * 
	 * @param key
	 * @param value
	 */
	public void setNoLock(K key, V value) {

		if (key == null || value == null) {
			throw new java.lang.NullPointerException("null");
		}

		V oldValue = mMap.get(key);

		// Replacing a key deletes the old value and lowers mCurCount, and the increment below
		// raises it again, so the net count is unchanged.
		if (oldValue != null) {
			removeInternal(key, oldValue, value);
		} else {
			// Only one entry is evicted here. With max 2 and 2 entries, the first entry in
			// iteration order is removed before the put, and the count returns to 2.
			if (mCurCount >= mMaxCount) {
				if (mMap.isEmpty() == false) {
					Map.Entry<K, V> eldest = mMap.entrySet().iterator().next();
					removeInternal(eldest.getKey(), eldest.getValue(), null);
				}
			}
		}

		// The value is saved before it goes into the map, so the stored row always carries the new
		// timestamp.
		value.updateTs();
		value.save();
		mMap.put(key, value);
		mCurCount++;
	}

	/**
	 * 设置对应的key
	 */
	public void set(K key, V value) {
		try {
			mLocker.writeLock().lock();
			setNoLock(key, value);
		} finally {
			mLocker.writeLock().unlock();
		}
	}

	/**
	 * 删除对应的key，但不加锁（子类实现时，要在外层对锁进行操作）
	 * 
	 * @param key
	 */
	public void removeNoLock(K key) {
		if (key == null) {
			throw new java.lang.NullPointerException("null");
		}
		// An absent key passes a null oldValue, so nothing is deleted, but entryRemoved still
		// runs.
		removeInternal(key, mMap.get(key), null);

	}

	/**
	 * 删除对应的key
	 */
	public void remove(K key) {
		try {
			mLocker.writeLock().lock();
			removeNoLock(key);
		} finally {
			mLocker.writeLock().unlock();
		}
	}

	protected void removeInternal(K key, V oldValue, V newValue) {
		// The map entry, the stored row and the counter change only when both the key and the old
		// value are non-null.
		if (key != null && oldValue != null) {
			mMap.remove(key);			
			oldValue.delete();
			mCurCount--;
		}
		entryRemoved(key, oldValue, newValue);
	}

	public int getCurCount() {
		return mCurCount;
	}

	public int getMaxCount() {
		return mMaxCount;
	}

	/**
	 * 加载数据库中的数据
	 */
	protected void load(List<V>  list) {
		if (list == null) {
			return;
		}
		
		Log.debug(TAG, "load count:" + list.size());
		
		// Every item is still loaded, so mCurCount can start above mMaxCount.
		if(mMaxCount < list.size()){
			Log.error(TAG, "max is less than load count.");
		}
		
			// Items are keyed by their own getKey, and a later item with the same key replaces an
			// earlier one.
			mMap.clear();
			
			Iterator<V> iterator = list.iterator();
			
			while(iterator.hasNext()){
				V item = iterator.next();
				mMap.put((K) item.getKey(), item);
			}

		mCurCount = mMap.size();
		Log.info(TAG, "load succ!");
	}

	public void dump() {

	}

	/**
	 * This is a hook for subclasses; newValue is null when the entry was evicted or removed, and
	 * it is the replacement when a key was overwritten.
	 */
	protected void entryRemoved(K key, V oldValue, V newValue) {

	}

	/**
	 * 注意，
	 * 使用{@link DBCacher}的元素需实现该接口,且每个要缓存的成员变量必须用{@link DatabaseField}标注
	 */
	public interface DBCacherValue {
		/**
		 * 关联数据库, 存储键值
		 */
		public String getKey();

		/**
		 * 保存
		 */
		public void save();

		/**
		 * 更新元素
		 */
		public void updateTs();
		
		/**
		 * 删除元素
		 */
		public void delete();
	}
}
