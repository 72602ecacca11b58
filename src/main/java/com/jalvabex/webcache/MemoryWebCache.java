/*
 * Memory tier of the web cache, holding three size-bounded LRU maps keyed by raw URL: ordinary
 * resource bytes, big resource bytes and HTML strings. The ordinary or big map is chosen per URL
 * with WebCacheConfig.checkCacheExt, with big winning when both match. Resource reads wrap the
 * stored bytes in a stream and ask WebSessionClient's response listener to build the object
 * returned. The limits come from WebCacheConfig at construction and can be reapplied with
 * resizeConfig.
 */
package com.jalvabex.webcache;

import androidx.collection.LruCache;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;

/**
 * 内存缓存
 **/
public class MemoryWebCache implements IWebCacheDataResource {
    private static final String TAG = "MemoryWebCache";
    /**
     * 内存缓存
     **/
    private LruCache<String, byte[]> lruCache;
    /**
     * 大文本内存缓存
     **/
    private LruCache<String, byte[]> bigLruCache;
    /**
     * Html字符串缓存
     **/
    private LruCache<String, String> htmlLruCache;
    /**
     * 单例
     **/
    private static MemoryWebCache instance;

    private MemoryWebCache() {
        WebCacheConfig webCacheConfig = WebSessionClient.getInstance().getWebCacheConfig();
        // Because sizeOf returns the array length, the limit is counted in bytes, not in entries.
        lruCache = new LruCache<String, byte[]>(webCacheConfig.mMemoryMaxSize) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return value.length;
            }
        };
        bigLruCache = new LruCache<String, byte[]>(webCacheConfig.mBigMemoryMaxSize) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return value.length;
            }
        };
        // Uses the same limit as the ordinary byte cache but keeps a separate budget. Strings are
        // measured by their default-charset byte length, so a two-byte character such as "é"
        // counts as 2.
        htmlLruCache = new LruCache<String, String>(webCacheConfig.mMemoryMaxSize) {
            @Override
            protected int sizeOf(String key, String value) {
                return value.getBytes().length;
            }
        };
    }

    /**
     * Shrinking a limit evicts least-recently-used entries until each cache fits.
     */
    public void resizeConfig() {
        final WebCacheConfig webCacheConfig = WebSessionClient.getInstance().getWebCacheConfig();
        lruCache.resize(webCacheConfig.mMemoryMaxSize);
        bigLruCache.resize(webCacheConfig.mBigMemoryMaxSize);
        htmlLruCache.resize(webCacheConfig.mMemoryMaxSize);
    }

    public static MemoryWebCache getInstance() {
        if (instance == null) {
            synchronized (MemoryWebCache.class) {
                if (instance == null) {
                    instance = new MemoryWebCache();
                }
            }
        }
        return instance;
    }

    @Override
    public Object getWebResource(String url) {
        LruCache<String, byte[]> mLruCache = null;
        if (WebSessionClient.getInstance().getWebCacheConfig().checkCacheExt(url, false)) {
            mLruCache = lruCache;
        }
        // Checked second, so a URL that matches both categories uses the big cache.
        if (WebSessionClient.getInstance().getWebCacheConfig().checkCacheExt(url, true)) {
            mLruCache = bigLruCache;
        }
        byte[] bytes = null;
        if (mLruCache != null) {
            bytes = mLruCache.get(url);
            // An empty array is treated as a miss, the same as an absent entry.
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            BufferedInputStream bufferedInputStream = new BufferedInputStream(new ByteArrayInputStream(bytes));
            OnGetWebResourceResponseListener mOnGetWebResourceResponseListener = WebSessionClient.getInstance().getWebResourceResponseListener();
            if (mOnGetWebResourceResponseListener != null) {
                // With no listener registered, a hit still returns null.
                return mOnGetWebResourceResponseListener.getWebResourceResponse(WebFileUtils.getMime(url), "UTF-8", bufferedInputStream);
            }
        }
        return null;
    }

    @Override
    public void saveWebResource(String url, byte[] data) {
        LruCache<String, byte[]> mLruCache = null;
        if (WebSessionClient.getInstance().getWebCacheConfig().checkCacheExt(url, false)) {
            mLruCache = lruCache;
        }
        if (WebSessionClient.getInstance().getWebCacheConfig().checkCacheExt(url, true)) {
            mLruCache = bigLruCache;
        }
        // Null or empty data is never stored, which keeps the empty-array miss rule consistent.
        if (mLruCache != null && data != null && data.length != 0) {
            mLruCache.put(url, data);
        }
    }

    @Override
    public String getHtmlString(String url) {
        // LruCache rejects null keys, so a null URL is answered with null here instead.
        if (htmlLruCache != null && url != null) {
            return htmlLruCache.get(url);
        }
        return null;
    }

    @Override
    public void saveHtmlString(String url, String html) {
        // Null keys and values are both rejected by LruCache, so either one makes this call do
        // nothing.
        if (htmlLruCache != null && url != null && html != null) {
            htmlLruCache.put(url, html);
        }
    }
}
