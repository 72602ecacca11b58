/*
 * Disk tier of the web cache. It keeps two DiskLruCache stores: one for ordinary resources and one
 * for resources that WebCacheConfig.checkCacheExt marks as big. Both are opened on a background
 * thread when the singleton is first built. A read looks up the entry under the MD5 name of its
 * URL, copies it into MemoryWebCache and returns what the memory tier builds, so a disk hit also
 * fills memory. A write runs on the same pool, downloads the URL straight into a DiskLruCache
 * editor and then re-reads the entry to push it into memory. HTML strings use only the ordinary
 * store, and a changed page is reported through OnUpdateStringListener.
 */
package com.jalvabex.webcache;

import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 磁盘缓存
 **/
public class DiskWebCache implements IWebCacheDataResource {
    private static final String TAG = "DiskWebCache";
    /**
     * 线程池
     **/
    private final ExecutorService executorService = Executors.newFixedThreadPool(5);
    /**
     * 磁盘缓存
     **/
    private DiskLruCache diskLruCache;
    /**
     * 大文本磁盘缓存
     **/
    private DiskLruCache bigDiskLruCache;
    /**
     * 内存缓存
     **/
    private IWebCacheDataResource memoryCache;
    /**
     * 单例
     **/
    private static DiskWebCache instance;
    /**
     * 页面和接口更新
     **/
    private OnUpdateStringListener mOnUpdateStringListener;

    /**
     * With no context set on WebSessionClient nothing is opened, and every disk call stays a no-op
     * for the life of this singleton.
     */
    private DiskWebCache() {
        final WebCacheConfig webCacheConfig = WebSessionClient.getInstance().getWebCacheConfig();
        memoryCache = MemoryWebCache.getInstance();
        if (WebSessionClient.getInstance().getContext() != null) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each store is tied to the app's version code and holds one value per
                        // entry, which is why every read and write below uses stream index 0.
                        diskLruCache = DiskLruCache.open(WebFileUtils.getDiskCacheDir(), WebFileUtils.getVersionCode(WebSessionClient.getInstance().getContext()), 1, webCacheConfig.mDiskMaxSize);
                        bigDiskLruCache = DiskLruCache.open(WebFileUtils.getBigDiskCacheDir(), WebFileUtils.getVersionCode(WebSessionClient.getInstance().getContext()), 1, webCacheConfig.mBigDiskMaxSize);
                    } catch (Exception e) {
                        // If either open throws, the store fields that were not yet assigned stay
                        // null and the matching lookups fall through to null.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Applies the current configured sizes to stores that are already open; a store still being
     * opened is skipped here.
     */
    public void resizeConfig() {
        final WebCacheConfig webCacheConfig = WebSessionClient.getInstance().getWebCacheConfig();
        if (diskLruCache != null) {
            diskLruCache.setMaxSize(webCacheConfig.mDiskMaxSize);
        }
        if (bigDiskLruCache != null) {
            bigDiskLruCache.setMaxSize(webCacheConfig.mBigDiskMaxSize);
        }
    }

    public static DiskWebCache getInstance() {
        if (instance == null) {
            synchronized (DiskWebCache.class) {
                if (instance == null) {
                    instance = new DiskWebCache();
                }
            }
        }
        return instance;
    }

    @Override
    public Object getWebResource(final String url) {
        try {
            DiskLruCache mDiskLruCache = null;
            // The big check runs second, so a URL matching both categories goes to the big store;
            // a URL matching neither is not cached on disk.
            if (WebSessionClient.getInstance().getWebCacheConfig().checkCacheExt(url, false)) {
                mDiskLruCache = diskLruCache;
            }
            if (WebSessionClient.getInstance().getWebCacheConfig().checkCacheExt(url, true)) {
                mDiskLruCache = bigDiskLruCache;
            }
            if (mDiskLruCache == null) {
                return null;
            }
            // Disk entries are keyed by the URL's MD5 name, while the memory tier keys on the raw
            // URL.
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(WebFileUtils.getUrlMD5Name(url));
            if (snapshot != null) {
                InputStream inputStream = snapshot.getInputStream(0);
                if (memoryCache != null) {
                    // The memory tier picks the same ordinary or big category from the URL, so the
                    // bytes land in the matching LRU, and its getWebResource builds the response
                    // object.
                    memoryCache.saveWebResource(url, WebFileUtils.getBytes(inputStream));
                    return memoryCache.getWebResource(url);
                } else {
                    // Without a memory tier, the disk stream is handed directly to the response
                    // listener; with no listener the method returns null.
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    OnGetWebResourceResponseListener mOnGetWebResourceResponseListener = WebSessionClient.getInstance().getWebResourceResponseListener();
                    if (mOnGetWebResourceResponseListener != null) {
                        return mOnGetWebResourceResponseListener.getWebResourceResponse(WebFileUtils.getMime(url), "UTF-8", bufferedInputStream);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void saveWebResource(final String url, byte[] data) {
        DiskLruCache mDiskLruCache = null;
        if (WebSessionClient.getInstance().getWebCacheConfig().checkCacheExt(url, false)) {
            mDiskLruCache = diskLruCache;
        }
        if (WebSessionClient.getInstance().getWebCacheConfig().checkCacheExt(url, true)) {
            mDiskLruCache = bigDiskLruCache;
        }
        if (mDiskLruCache == null) {
            return;
        }
        final DiskLruCache finalMDiskLruCache = mDiskLruCache;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String key = WebFileUtils.getUrlMD5Name(url);
                    // DiskLruCache returns no editor while another edit of the same key is still
                    // open, and in that case this save is skipped.
                    DiskLruCache.Editor editor = finalMDiskLruCache.edit(key);
                    if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        if (outputStream != null) {
                            boolean isSuccess = WebFileUtils.downloadUrlToStream(url, outputStream);
                            if (isSuccess) {
                                editor.commit();
                            } else {
                                // Aborting drops the partial download and leaves any earlier
                                // committed entry in place.
                                editor.abort();
                            }
                            finalMDiskLruCache.flush();
                            // Re-reading after the flush loads the entry into memory. After an
                            // abort this reloads whatever older entry exists.
                            getWebResource(url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public String getHtmlString(final String url) {
        // Only the ordinary store is used for HTML, whatever the URL's extension.
        if (TextUtils.isEmpty(url) || diskLruCache == null) {
            return null;
        }
        try {
            DiskLruCache.Snapshot snapshot = diskLruCache.get(WebFileUtils.getUrlMD5Name(url));
            if (snapshot != null) {
                // Reads the whole value as text in one call.
                String html = snapshot.getString(0);
                if (memoryCache != null) {
                    memoryCache.saveHtmlString(url, html);
                }
                return html;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void saveHtmlString(final String url, String html) {
        if (TextUtils.isEmpty(url) || diskLruCache == null) {
            return;
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The previous copy is read before the download overwrites it; this read also
                    // copies it into the memory HTML cache.
                    String oldString = getHtmlString(url);
                    String key = WebFileUtils.getUrlMD5Name(url);
                    DiskLruCache.Editor editor = diskLruCache.edit(key);
                    if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        if (outputStream != null) {
                            boolean isSuccess = WebFileUtils.downloadUrlToStream(url, outputStream);
                            if (isSuccess) {
                                editor.commit();
                            } else {
                                editor.abort();
                            }
                            diskLruCache.flush();
                        }
                    }
                    String newString = getHtmlString(url);
                    // For example, an old value of null and a new "<html>" notifies the listener,
                    // while an identical download does not. The callback runs on a pool thread.
                    if (!TextUtils.isEmpty(newString) && !newString.equals(oldString)) {
                        if(mOnUpdateStringListener!=null){
                            mOnUpdateStringListener.onUpdateString(newString);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 页面和接口更新
     **/
    public void setOnUpdateStringListener(OnUpdateStringListener mOnUpdateStringListener) {
        this.mOnUpdateStringListener = mOnUpdateStringListener;
    }
}
