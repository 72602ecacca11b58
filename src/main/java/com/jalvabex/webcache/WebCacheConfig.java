/*
 * Holds the cache settings and decides which URLs get intercepted. A Builder fills one private
 * instance through chained setters, starting from two default hosts and the .js and .css
 * extensions. build returns that same instance rather than a copy, so later Builder calls still
 * change it. checkCacheExt matches a URL's path against the normal or big extension list and its
 * host against the host list, and accepts the URL only when both match.
 */
package com.jalvabex.webcache;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WebCacheConfig {

    /** 默认缓存，从缓存读取，并从网络进行更新 */
    public static final int HTML_CACHE_MODE_DEFAULT = 0;
    /** BaseUrl有网络时只从网络获取 */
    public static final int HTML_CACHE_MODE_NOT_NET = 1;
    /** BaseUrl只从缓存获取 */
    public static final int HTML_CACHE_MODE_ONLY_CACHE = 2;
    /** BaseUrl不缓存 */
    public static final int HTML_CACHE_MODE_NOT_CACHE = 3;

    /**
     * Read by WebCacheRepository.getWebResource; when false every resource lookup there returns
     * null before touching any cache.
     */
    boolean isUseCache = true;
    boolean isUsePreCache = true;

    /**
     * Holds one of the HTML_CACHE_MODE constants; WebCacheRepository.getHtmlString and
     * setOnUpdateStringListener branch on it on every call.
     */
    int mHtmlCacheState = WebCacheConfig.HTML_CACHE_MODE_NOT_NET; //默认仅从网络获取
    int mMaxSize = 5;
    int mPreMaxSize = 3;

    int mMemoryMaxSize = 2 * 1024 * 1024; //2M
    int mBigMemoryMaxSize = 10 * 1024 * 1024; //10M

    int mDiskMaxSize =  5 * 1024 * 1024; //5M
    /** 大缓存 */
    int mBigDiskMaxSize =  20 * 1024 * 1024; //20M

    List<String> extList = null;
    List<String> hostList = null;
    List<String> bigExtList = null;

    private WebCacheConfig() {

    }

    /**
     * Each setter writes straight into the target and returns this for chaining, so setters may be
     * called in any order.
     */
    public static class Builder {

        private final WebCacheConfig target;

        /**
         * bigExtList starts empty, so big-file checks in checkCacheExt match nothing until
         * setBigExtList supplies extensions.
         */
        public Builder() {
            target = new WebCacheConfig();
            target.bigExtList = new ArrayList<>();
            target.hostList = new ArrayList<>();
            target.hostList.add("site-one.example");
            target.hostList.add("site-two.example");
            target.extList = new ArrayList<>();
            target.extList.add(".js");
            target.extList.add(".css");
        }

        public Builder setMaxSize(int maxSize) {
            target.mMaxSize = maxSize;
            return this;
        }

        public Builder setPreMaxSize(int preMaxSize) {
            target.mPreMaxSize = preMaxSize;
            return this;
        }

        public Builder setMemoryMaxSize(int memoryMaxSize) {
            target.mMemoryMaxSize = memoryMaxSize;
            return this;
        }

        public Builder setBigMemoryMaxSize(int bigMemoryMaxSize) {
            target.mBigMemoryMaxSize = bigMemoryMaxSize;
            return this;
        }

        public Builder setDiskMaxSize(int diskMaxSize) {
            target.mDiskMaxSize = diskMaxSize;
            return this;
        }

        public Builder setBigDiskMaxSize(int bigDiskMaxSize) {
            target.mBigDiskMaxSize = bigDiskMaxSize;
            return this;
        }

        public Builder setUseCache(boolean useCache) {
            target.isUseCache = useCache;
            return this;
        }

        public Builder setUsePreCache(boolean usePreCache) {
            target.isUsePreCache = usePreCache;
            return this;
        }

        /**
         * Passing null makes checkCacheExt reject every non-big URL, since no extension can then
         * be found; setHostList(null) likewise rejects every URL.
         */
        public Builder setExtList(List<String> extList) {
            target.extList = extList;
            return this;
        }

        public Builder setBigExtList(List<String> bigExtList) {
            target.bigExtList = bigExtList;
            return this;
        }

        public Builder setHostList(List<String> hostList) {
            target.hostList = hostList;
            return this;
        }

        public Builder setHtmlCacheState(int state) {
            target.mHtmlCacheState = state;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy.
         */
        public WebCacheConfig build() {
            return target;
        }

    }

    public boolean checkCacheExt(String url, boolean isBigFile) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String ext = uri.getPath();
        boolean isFind = false;
        // isBigFile picks bigExtList instead of extList; the host check below is shared by both
        // cases.
        if (isBigFile) {
            if (bigExtList == null || TextUtils.isEmpty(ext)) {
                //不进行拦截
            } else {
                for (String item: bigExtList) {
                    // Once isFind is true it stays true for the rest of the loop, so the result is
                    // whether any item matched.
                    if (isFind || ext.contains(item)) {
                        isFind = true;
                    }
                }
            }
        } else {
            if (extList == null || TextUtils.isEmpty(ext)) {
                //不进行拦截
            } else {
                for (String item: extList) {
                    if (isFind || ext.contains(item)) {
                        isFind = true;
                    }
                }
            }
        }
        boolean isSuccess = false;
        if (hostList == null || TextUtils.isEmpty(host)) {
            //不进行拦截
        } else {
            for (String item: hostList) {
                if (isSuccess || host.contains(item)) {
                    isSuccess = true;
                }
            }
        }
        // Both an extension match and a host match are required.
        return isSuccess && isFind;
    }

}
