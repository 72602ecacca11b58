/*
 * Stores each entry as one hidden file in a SoftCache folder under the app's external cache
 * directory, named by a dot plus Md5Utils.hash of the key. A write turns the key, value, duration
 * and write time into CacheNode JSON, encodes its UTF-8 bytes as Base64 and overwrites the file. A
 * read reverses those steps and deletes the file once its node has expired. clear, clearExpires
 * and size walk the folder breadth first, with FileFilter callbacks that push subdirectories back
 * into a queue and do their work as side effects. Every public method except size locks on the
 * instance.
 */
package com.jalvabex.baselib.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.CheckResult;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.threadpool.LinkedBlockingQueue;
import com.jalvabex.baselib.utils.md5.Md5Utils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Queue;

/**
 * Disk cache.
 */
class DiskCache implements ICache {
    private final Context mContext;
    /**
     * Folder name under getExternalCacheDir(); every method that walks the cache rebuilds the same
     * path.
     */
    private static final String CACHE_DIR = "SoftCache";

    public DiskCache(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean set(@Nullable String key, @Nullable byte[] value, @IntRange(from = 1) long validDuration) {
        synchronized (this) {
            if (TextUtils.isEmpty(key) || value == null) return false;
            // Only negative durations throw, so 0 is accepted and the entry reads as expired from
            // the next millisecond on.
            if (validDuration < 0) throw new IllegalArgumentException("activeDuration must > 0");

            File file = generateCacheFile(key);
            // Null when the key is empty, when there is no external cache directory, or when the
            // SoftCache folder can't be created.
            if (file == null) return false;

            boolean canWrite = true;
            if (!file.exists()) {
                try {
                    // If the file can't be created, nothing is written and set returns false.
                    canWrite = file.createNewFile();
                } catch (IOException e) {
                    canWrite = false;
                    e.printStackTrace();
                }
            }

            if (canWrite) {
                CacheNode cacheNode = new CacheNode(key, value, validDuration, System.currentTimeMillis());
                String json = cacheNode.toJson();
                if (json != null) {
                    try {
                        // Two encodings stack here: the value is already Base64 inside the JSON,
                        // and the whole JSON text is Base64-encoded again before writing. get,
                        // isExpires and the expiry filter undo this outer layer first.
                        byte[] buffer = json.getBytes(CacheConfig.VALUE_CHARSET);
                        byte[] bytes = Base64.encode(buffer, Base64.DEFAULT);
                        return CacheHelper.write(file, bytes);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }
    }

    @CheckResult
    @Nullable
    @Override
    public byte[] get(@Nullable String key) {
        synchronized (this) {
            if (TextUtils.isEmpty(key)) return null;

            File file = generateCacheFile(key);

            if (file != null && file.exists()) {
                byte[] bytes = CacheHelper.read(file);
                if (bytes == null) return null;

                // Removes the outer Base64 layer written by set before the JSON is parsed.
                bytes = Base64.decode(bytes, Base64.DEFAULT);
                CacheNode cacheNode = CacheNode.toObject(new String(bytes));
                if (cacheNode == null) {
                    return null;
                } else if (cacheNode.isExpire()) {
                    // remove is synchronized too. Java monitors are reentrant, so calling it while
                    // this lock is held is allowed.
                    remove(key);
                    return null;
                } else {
                    return cacheNode.value;
                }
            }
            return null;
        }
    }

    @Override
    public boolean remove(@Nullable String key) {
        synchronized (this) {
            if (TextUtils.isEmpty(key)) return false;
            File file = generateCacheFile(key);
            if (file != null && file.exists()) {
                // Returns whether the file was actually deleted; a key with no file gives false.
                return file.delete();
            }
            return false;
        }
    }

    @Override
    public boolean clear() {
        synchronized (this) {
            File file = mContext.getExternalCacheDir();
            if (file == null) return false;

            File cacheDir = new File(file.getAbsolutePath() + File.separator + CACHE_DIR);
            File temp;
            // Holds the directories still to scan, seeded with the cache folder.
            Queue<File> queue = new LinkedBlockingQueue<>();
            DeleteFileFilter fileFilter = new DeleteFileFilter(queue);

            queue.offer(cacheDir);
            while (queue.size() > 0) {
                temp = queue.poll();
                if (temp != null && temp.exists()) {
                    // The filter queues subdirectories and deletes files as a side effect. Its
                    // accept always returns false, so the returned array is empty and ignored.
                    temp.listFiles(fileFilter);
                }
            }

            try {
                // File.delete removes a directory only when it is empty, so the result is true
                // only if nothing was left inside.
                return cacheDir.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    @Override
    public boolean clearExpires() {
        synchronized (this) {
            File file = mContext.getExternalCacheDir();
            if (file == null) return false;

            File cacheDir = new File(file.getAbsolutePath() + File.separator + CACHE_DIR);
            File temp;
            Queue<File> queue = new LinkedBlockingQueue<>();
            ExpiresClearFileFilter fileFilter = new ExpiresClearFileFilter(queue);

            queue.offer(cacheDir);
            while (queue.size() > 0) {
                temp = queue.poll();
                if (temp != null && temp.exists()) {
                    // Same breadth-first walk as clear, but with a filter that reads and parses
                    // each file before deciding whether to delete it.
                    temp.listFiles(fileFilter);
                }
            }

            try {
                // True only if every file had expired and the folder ended up empty, in which case
                // the folder itself is removed too. generateCacheFile recreates it on the next
                // write.
                return cacheDir.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    @CheckResult
    @Override
    public boolean isExpires(@Nullable String key) {
        synchronized (this) {
            // Read the stored node itself; get() only returns the cached value.
            File file = generateCacheFile(key);
            // A missing file, a read error or an empty key all leave bytes null.
            byte[] bytes = file != null && file.exists() ? CacheHelper.read(file) : null;
            if (bytes != null) {
                bytes = Base64.decode(bytes, Base64.DEFAULT);
            }

            String json = null;
            if (bytes != null) {
                try {
                    // Decoded with the configured charset, matching the UTF-8 bytes produced in
                    // set.
                    json = new String(bytes, CacheConfig.VALUE_CHARSET);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            CacheNode cacheNode = null;
            if (json != null) {
                cacheNode = CacheNode.toObject(json);
            }
            if (cacheNode == null) {
                // Anything that can't be read, decoded or parsed counts as expired.
                return true;
            } else {
                return cacheNode.isExpire();
            }
        }
    }

    @CheckResult
    @Override
    public long size() {
        File file = mContext.getExternalCacheDir();
        // Returns 0 when external storage offers no cache directory.
        if (file == null) return 0;

        File cacheDir = new File(file.getAbsolutePath() + File.separator + CACHE_DIR);
        File temp;
        Queue<File> queue = new LinkedBlockingQueue<>();
        SizeFileFilter fileFilter = new SizeFileFilter(queue);

        // The filter adds up file lengths as the walk runs, and reset starts that total from 0.
        fileFilter.reset();
        queue.offer(cacheDir);

        while (queue.size() > 0) {
            temp = queue.poll();
            if (temp != null && temp.exists()) {
                temp.listFiles(fileFilter);
            }
        }
        // Sum of the lengths of every regular file under the folder, subfolders included; for
        // example, files of 120 and 380 bytes give 500.
        return fileFilter.getSize();
    }

    @Nullable
    private File generateCacheFile(String key) {
        if (TextUtils.isEmpty(key)) return null;

        File file = mContext.getExternalCacheDir();
        if (file == null) return null;

        File cacheDir = new File(file.getAbsolutePath() + File.separator + CACHE_DIR);
        if (!cacheDir.exists()) {
            // mkdir creates only this last level; its parent is the cache directory just returned.
            if (!cacheDir.mkdir()) return null;
        }
        // The leading dot hides the file, and the hash keeps the raw key text out of the file
        // name.
        File cacheFile = new File(cacheDir, "." + Md5Utils.hash(key));
        return cacheFile;
    }

    /**
     * Adds up file sizes and queues directories during listFiles. The running total lives in the
     * filter, so one instance serves one walk unless reset is called.
     */
    private static class SizeFileFilter implements FileFilter {
        private long size = 0;
        private final Queue<File> queue;

        public SizeFileFilter(Queue<File> queue) {
            this.queue = queue;
        }

        public long getSize() {
            return size;
        }

        public void reset() {
            size = 0;
        }

        @Override
        public boolean accept(File pathname) {
            if (pathname == null) return false;
            if (pathname.isFile()) {
                size += pathname.length();
            } else if (pathname.isDirectory()) {
                queue.offer(pathname);
            }
            // Always false, so listFiles collects nothing; all the work is done through side
            // effects.
            return false;
        }
    }

    /**
     * Deletes every cache file it visits.
     */
    private static class DeleteFileFilter implements FileFilter {
        private final Queue<File> queue;

        public DeleteFileFilter(Queue<File> queue) {
            this.queue = queue;
        }

        @Override
        public boolean accept(File pathname) {
            // Entries that vanished after being listed are skipped.
            if (pathname == null || !pathname.exists()) return false;
            if (pathname.isDirectory()) {
                queue.offer(pathname);
            } else {
                try {
                    // The delete result is ignored. A file that stays behind makes the final
                    // directory delete in clear return false.
                    pathname.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Deletes only the cache files whose node has expired.
     */
    private static class ExpiresClearFileFilter implements FileFilter {
        private final Queue<File> queue;

        public ExpiresClearFileFilter(Queue<File> queue) {
            this.queue = queue;
        }

        @Override
        public boolean accept(File pathname) {
            if (pathname == null || !pathname.exists()) return false;
            if (pathname.isDirectory()) {
                queue.offer(pathname);
            } else {
                // Files that can't be read, decoded or parsed are left in place; only a file whose
                // node parses and has expired is deleted.
                byte[] bytes = CacheHelper.read(pathname);
                if (bytes != null) {
                    bytes = Base64.decode(bytes, Base64.DEFAULT);
                }

                String json = null;
                if (bytes != null) {
                    try {
                        json = new String(bytes, CacheConfig.VALUE_CHARSET);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                CacheNode cacheNode = null;
                if (json != null) {
                    cacheNode = CacheNode.toObject(json);
                }
                if (cacheNode != null && cacheNode.isExpire()) {
                    try {
                        pathname.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }
    }
}
