/*
 * A two-level cache of Serializable values: a FIFOMaxsizeMemCache in memory in front of
 * Java-serialized files whose paths are built from mCacheDir. get reads memory under the read lock
 * and, on a miss, loads the file and stores the result in memory under the write lock. set fills
 * memory first and then writes the file plus a "remark" text file in the same directory. An
 * optional second key (named expire or type) selects a subdirectory. The lock guards only the
 * memory cache, and disk access runs outside it.
 */
package com.jalvabex.baselib.utils.cache;

import android.text.TextUtils;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.file.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * FileCache
 * <ul>
 * <strong>文件缓存相关</strong>
 * </ul>
 */
public class FileCache<K, V extends Serializable, O> {
    private final static String TAG = "FileCache";

    protected FIFOMaxsizeMemCache<K, V> mMemCache;
    protected ReadWriteLock mLocker;
    protected String mCacheDir;
    int mMaxCacheCount;

    //备注文件名
    public static final String REMARK_NAME = "remark";

    public FileCache(String cacheDir, final int maxCacheCount) {
        this.mCacheDir = cacheDir;
        this.mMaxCacheCount = maxCacheCount;
        // The memory tier gets 1 percent of the maximum heap, and each value's size is measured by
        // getDataSize.
        mMemCache = new FIFOMaxsizeMemCache<K, V>(this.mMaxCacheCount, 1) {
            @Override
            protected int getSize(V value) {
                return getDataSize(value);
            }
        };
        mLocker = new ReentrantReadWriteLock();
    }

    public long getSize(K key, K expire) {
        return FileUtils.getSDFileSize(genFileByKey(key, expire));
    }

    /**
     * 删除本地文件
     *
     * @param key
     * @param expire
     */
    public void remove(K key, K expire) {
        // The file is deleted before the memory entry, and only the memory step runs under the
        // write lock.
        FileUtils.deleteSDFile(genFileByKey(key, expire));

        mLocker.writeLock().lock();
        try {
            removeMem(key);
        } finally {
            mLocker.writeLock().unlock();
        }
    }

    public void removeCacheDir(K key) {
        // A null key throws NullPointerException here. mCacheDir is joined to the key with no
        // separator, as in genFileByKey.
        if (TextUtils.isEmpty(key.toString())) {
            return;
        }

        FileUtils.removeDir(mCacheDir + key.toString());
    }


    @SuppressWarnings("unchecked")
    public V getFromDisk(K key, K expire) {
        String file = genFileByKey(key, expire);

        // A missing file yields null, which get treats as a miss.
        if (!FileUtils.isSDFileExist(file)) {
            return null;
        }
        return (V) readFile(file);
    }

    public V get(K key, K expire) {
        // The check runs before any lock is taken, so a null key never reaches the maps.
        if (key == null)
            throw new NullPointerException("key == null");

        V obj = null;
        mLocker.readLock().lock();
        try {
            // Exceptions from the memory lookup are swallowed and treated as a miss.
            obj = mMemCache.get(key);
        } catch (Exception e) {
        } finally {
            mLocker.readLock().unlock();
        }

        if (obj != null) {
            return obj;
        }

        // The disk read happens without holding the lock.
        obj = getFromDisk(key, expire);
        if (obj == null)
            return null;

        mLocker.writeLock().lock();
        try {
            // A value loaded from disk is copied into memory so the next get is served from there.
            putMem(key, obj);
        } catch (Exception e) {
        } finally {
            mLocker.writeLock().unlock();
        }

        return obj;
    }

    /**
     * The parameter holds a file path. Unreadable or non-deserializable data is logged and yields
     * null.
     */
    protected V readFile(String key) {
        byte[] data = FileUtils.readSDFile(key);
        V obj = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            obj = (V) ois.readObject();
        } catch (Exception e) {
            LogUtils.e(TAG, "load file fail:" + key);
        }

        return obj;
    }


    public void setToDisk(K key, K expire, V obj, O remark) {

        // The data file and the remark directory come from the same expire value, so the remark
        // sits beside the data file.
        String fileName = genFileByKey(key, expire);
        // 数据缓存的文件夹
        String dirName = genDirByKey(expire);

        //写入当前文件
        writeFile(fileName, obj);
        //写入remark
        writeRemark(dirName, remark);
    }


    /**
     * 保存备注，文件名称为remark
     *
     * @param filePath   相对于SD卡默认目录的路径
     * @param remarkData 要保存的数据
     * @return 是否保存成功
     */
    public boolean writeRemark(String filePath, O remarkData) {
        if (TextUtils.isEmpty(filePath) || remarkData == null) {
            return false;
        }

        String fileName = REMARK_NAME;

        // The remark path is built under FileUtils' default SD directory plus filePath, and
        // missing directories are created first.
        String sdPath = FileUtils.getSDDefaultPath(BaseApplication.getContext());

        File path = new File(sdPath + File.separator + filePath);

        if (!path.exists()) {
            path.mkdirs();
        }
        File saveFile = new File(path.getAbsolutePath() + File.separator + fileName);

        try {
            FileOutputStream outStream = new FileOutputStream(saveFile, false);
            // The remark's toString text is written in the platform default charset and replaces
            // any earlier remark.
            outStream.write(remarkData.toString().getBytes());
            outStream.close();
        } catch (Exception e) {
            LogUtils.e("SDFile", e.getMessage());
            return false;
        }
        return true;
    }

    public void set(K key, K expire, V obj, O remark) {
        if (key == null || obj == null) {
            // A null key or a null value both throw, with the same message.
            throw new NullPointerException("key == null");
        }

        mLocker.writeLock().lock();
        try {
            putMem(key, obj);
        } catch (Exception e) {
        } finally {
            mLocker.writeLock().unlock();
        }

        // The disk write runs after the lock is released, so memory holds the value before its
        // file exists.
        setToDisk(key, expire, obj, remark);
    }

    protected boolean writeFile(String fileName, V obj) {
        // The object is serialized into a memory buffer first, so no file is written when
        // serialization fails.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);

            return FileUtils.writeSDFile(fileName, bos.toByteArray());
        } catch (Exception e) {
            LogUtils.e(TAG, "write file fail:" + fileName);
        }
        return false;
    }

    private void putMem(K key, V obj) {
        mMemCache.put(key, obj);
    }

    protected void removeMem(K key) {
        mMemCache.remove(key);
    }

    public String genFileByKey(K key, K type) {
        if (type == null) {//缓存在一级目录
            return mCacheDir + "diskcache-" + key.toString().replaceAll("[/:.]", "");
        }

        //缓存在下一层目录
        return mCacheDir + type + "/" + "diskcache-" + key.toString().replaceAll("[/:.]", "");
    }

    /**
     * 返回文件目录
     *
     * @param type
     * @return
     */
    public String genDirByKey(K type) {
        if (type == null) {//缓存在一级目录

            return mCacheDir;
        }
        // This must match the directory part of genFileByKey so that remarks land next to their
        // data files.
        return mCacheDir + type + File.separator;
    }

    protected int getDataSize(V obj) {
        // Size is measured as the length of toString, which is what the memory tier's byte budget
        // counts.
        return obj.toString().length();
    }

    public void delete(K key, K expire) {
        if (key == null)
            throw new NullPointerException("key == null");

        V obj = null;
        mLocker.writeLock().lock();
        try {
            // The memory entry goes first under the write lock, then the file is removed only when
            // it exists.
            obj = mMemCache.remove(key);
        } catch (Exception e) {
        } finally {
            mLocker.writeLock().unlock();
        }
        LogUtils.i(TAG, "mMemCache.delete:" + obj);
        deleteFromDisk(key, expire);
        LogUtils.i(TAG, "deleteFromDisk:" + obj);
    }

    public void deleteFromDisk(K key, K expire) {
        String file = genFileByKey(key, expire);
        if (!FileUtils.isSDFileExist(file)) {
            return;
        }

        deleteFile(file);

    }

    protected void deleteFile(String key) {
        try {
            FileUtils.deleteSDFile(key);
        } catch (Exception e) {
            LogUtils.e(TAG, "load file fail:" + key);
        }
    }

}
