/*
 * Stores Serializable values as files under mCacheDir and keeps recently used ones in a
 * LimitedSizeLruMemCacher keyed by the same file name. genFileByKey turns a key and an optional
 * second key into that path, and the disk and memory layers both use it. get checks memory under
 * the read lock, then reads the disk without a lock and puts the result into memory under the
 * write lock. set writes to memory first and then to disk, and remove deletes the file first and
 * then the memory entry.
 */
package com.utils.cache;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.StringUtils;
import com.utils.io.InnerSDFile;
import com.utils.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 文件缓存器，自动利用内存缓存 V存储的应该序列化之后的类
 * 
 * 
 * @param <K>
 * @param <V>
 */
public class FileCacher<K, V extends Serializable> {
    private static final String TAG = "filecacher";
    protected LimitedSizeLruMemCacher<String, V> mMemCache;

    protected ReadWriteLock mLocker;
    
    protected String mCacheDir;
	/**
	 * The memory cache never holds more than this many entries.
	 */
	int mMaxCacheCount;

	public FileCacher(String cacheDir, final int maxCacheCount) {
		mCacheDir = cacheDir;
		mMaxCacheCount = maxCacheCount;
		// The memory share is 1 percent, and getDataSize returns 1 per item, so the size limit
		// hardly matters and the count limit governs.
		mMemCache = new LimitedSizeLruMemCacher<String, V>(mMaxCacheCount, 1) {
			@Override
			protected int getSize(V item) {
				return FileCacher.this.getDataSize(item);
			}
		};
		mLocker = new ReentrantReadWriteLock();
	}

	/**
	 * This checks only the disk, so an entry that exists only in memory reports false.
	 */
	public boolean isIn(K key, K second) {
		String filename = genFileByKey(key, second);

		return InnerSDFile.getInstance().isFileExist(filename);
	}
	
	public boolean isFileExist(K filePath){
		// The path is joined as given, with no cleaning and no diskcache- prefix, unlike
		// genFileByKey.
		String filename = mCacheDir + filePath;
		return InnerSDFile.getInstance().isFileExist(filename);
	}

	public int getSize(K key, K second) {
		String filename = genFileByKey(key, second);

		return InnerSDFile.getInstance().getFileSize(filename);
	}

	public void remove(K key, K second) {
		String filename = genFileByKey(key, second);

		// The file is deleted before the lock is taken, so a get running at the same time can
		// still find the value in memory.
		InnerSDFile.getInstance().deleteSDFile(filename);
		mLocker.writeLock().lock();
		try {
			removeMem(filename);
		} finally {
			mLocker.writeLock().unlock();
		}
	}

	/**
	 *删除文件夹
	 * 
	 * @param dir 
	 */
	public void removeCacheDir(K dir) {
		String filename = dir.toString();
		// A null dir throws in toString before this check, and an empty name returns so the whole
		// cache directory is not removed.
		if (TextUtils.isEmpty(filename)) return;
		InnerSDFile.getInstance().removeDir(StringUtils.format("%s%s",
				mCacheDir, dir.toString()));
	}

	
	/**
	 * 删除所有
	 */
    public void removeCacheDirAll() {
	        InnerSDFile.getInstance().removeDir(StringUtils.format("%s",
	                mCacheDir));
    }    

	/**
	 * 从磁盘中获取数据
	 * 
	 * @param key
	 * @return
	 */
	public V getFromDisk(K key, K second) {
		String filename = genFileByKey(key, second);

		if (!InnerSDFile.getInstance().isFileExist(filename)) {
			return null;
		}

		// This returns null when the file cannot be read or deserialized.
		V result = readFile(filename);

		return result;
	}

	/**
	 * Memory is looked up by the file name of key and second, as the disk is. On a miss the value
	 * is read from disk and then put into memory.
	 */
	public V get(K key, K second) {
		if (key == null) {
			throw new java.lang.NullPointerException("key == null");
		}
        String filename = genFileByKey(key, second);
        mLocker.readLock().lock();
        V result = null;
        try {
            // 先从内存中获取
            result = mMemCache.get(filename);
        } catch (Exception e) {
            Log.printException(TAG, e);
        } finally {
            mLocker.readLock().unlock();
        }
        if (result != null)
            return result;
        // 从sd卡中获取
        result = getFromDisk(key, second);
        if (result == null)
            return null;
        // The disk read happens outside any lock, so two threads can both miss and both load the
        // same value; the second put only replaces the first.
        mLocker.writeLock().lock();
        try {
            putMem(filename, result);
        } catch (Exception e) {
            Log.printException(TAG, e);
        } finally {
            mLocker.writeLock().unlock();
        }
        return result;
    }

	/**
	 * 存储到磁盘中
	 * 
	 * @param key
	 * @param value
	 */
	public void setToDisk(K key, K second, V value) {
		String filename = genFileByKey(key, second);

		writeFile(filename, value);
	}

	public void set(K key, K second, V value) {
		if (key == null || value == null) {
			throw new java.lang.NullPointerException("key == null");
		}

		mLocker.writeLock().lock();

		try {
            putMem(genFileByKey(key, second), value);
        } catch (Exception e) {
            Log.printException(TAG, e);
        } finally {
            mLocker.writeLock().unlock();
        }

		// The write result is ignored, so a failed disk write still leaves the value in memory.
		setToDisk(key, second, value);
	}

	/**
	 * 根据键值生成唯一的文件名，基本要求：唯一
	 * 
	 * @param key
	 * @return
	 */
	protected String genFileByKey(K key, K second) {
		String filename = null;
		if (second == null) {
			// The characters /, : and . are removed from the key. For example, with mCacheDir
			// "c/", key "a.b/c" and second "img", the path is "c/img/diskcache-abc". Keys that
			// differ only in those characters get the same file.
			filename = mCacheDir + "diskcache-" + key.toString().replaceAll("[/:.]", "");
		} else {
			filename = mCacheDir + second + "/" + "diskcache-" + key.toString().replaceAll("[/:.]", "");
		}

		return filename;
	}

	/**
	 * 从文件中获取对象
	 * 
	 * @param filename
	 * @return
	 */
	@SuppressWarnings("unchecked")
    protected V readFile(String filename) {
		byte[] buffer = InnerSDFile.getInstance().readSDFile(filename);
		V value = null;

		try {
			// A missing file gives a null buffer, which throws here and is caught, so the method
			// returns null.
			ObjectInputStream objectInputStream = new ObjectInputStream(
					new ByteArrayInputStream(buffer));
			value = (V) objectInputStream.readObject();
		} catch (Exception e) {
			Log.error("diskcache", "load file fail:" + filename);
		}

		return value;
	}

	/**
	 * 将对象存储到文件中
	 * 
	 * @param filename
	 * @param value
	 */
	protected boolean writeFile(String filename, V value) {
		ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(
				1024);

		try {
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					arrayOutputStream);
			objectOutputStream.writeObject(value);

			// The result comes from writeSDFile, and false is returned if serialization throws.
			boolean ret = InnerSDFile.getInstance().writeSDFile(filename,
					arrayOutputStream.toByteArray());
			return ret;
		} catch (Exception e) {
			Log.error("diskcache", "write file fail:" + filename);
		}

		return false;
	}

	// 将对象添加到内存缓存
	private void putMem(String key, V value) {
		mMemCache.put(key, value);
	}

	// 从内存缓存中移除对象
	protected void removeMem(String key) {
		mMemCache.remove(key);
	}

	/**
	 * Subclasses can override this to give items real weights for the memory cache's size limit.
	 */
	protected int getDataSize(V data) {
		return 1;
	}
}
