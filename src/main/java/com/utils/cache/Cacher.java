package com.utils.cache;

/**
 * 缓存器
 * 
 */
public interface Cacher<K, V> {
	/**
	 * Sets the order an implementation evicts from. LRUCache keeps entries in order of last
	 * access, so the head is the least recently used. FIFOCache keeps insertion order, so the head
	 * is the oldest insert.
	 */
	public enum CacheType {
		LRUCache, FIFOCache
	}

	/**
	 * 获取所有的记录
	 * @return
	 */
	public Object[] getAll();
	/**
	 * 判断key是否存在
	 * 
	 * @param key
	 *            主键
	 * @return 存在则返回true
	 */
	public boolean isIn(K key);

	/**
	 * 检测key对应的值是否存在
	 * 
	 * @param key
	 * @return
	 */
	public boolean isInNoLock(K key);

	/**
	 * 获取对应的值
	 * 
	 * @param key
	 * @return
	 */
	public V getNoLock(K key);

	/**
	 * 获取对应的值
	 * 
	 * @param key
	 * @return
	 */
	public V get(K key);

	/**
	 * 设置元素
	 * 
	 * @param key
	 * @param value
	 */
	public void setNoLock(K key, V value);

	/**
	 * 设置元素
	 * 
	 * @param key
	 * @param value
	 */
	public void set(K key, V value);

	/**
	 * 删除元素
	 * 
	 * @param key
	 */
	public void removeNoLock(K key);

	/**
	 * 删除元素
	 * 
	 * @param key
	 */
	public void remove(K key);

	/**
	 * 该Cacher的最大容量
	 * 
	 * @return
	 */
	public int getMaxCount();

	/**
	 * 该Cacher已经使用的容量
	 * 
	 * @return
	 */
	public int getCurCount();

	/**
	 * 转储当前缓存的内容
	 */
	public void dump();
}
