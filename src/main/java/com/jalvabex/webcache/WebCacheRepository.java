/*
 * Singleton that looks up cached web resources and HTML pages, trying the memory cache first and
 * the disk cache second. Both caches are singletons fetched once when the repository is created.
 * Each call reads the current config from WebSessionClient, so setting changes take effect on the
 * next call. getHtmlString also records which page URLs it has asked the disk cache to save, and
 * may withhold a cached page so the caller loads it from the network.
 */
package com.jalvabex.webcache;

import java.util.ArrayList;
import java.util.List;

public class WebCacheRepository {

    private static final String TAG = "WebCacheRepository";

    private static WebCacheRepository instance;

    /**
     * Page URLs passed to diskCache.saveHtmlString; an entry is appended on every such call and
     * none are removed, so a URL can appear more than once.
     */
    private List<String> updateHtmlList = new ArrayList<>();

    private IWebCacheDataResource memoryCache = MemoryWebCache.getInstance();

    private DiskWebCache diskCache = DiskWebCache.getInstance();

    private WebCacheRepository() {

    }

    /**
     * Double-checked creation: the synchronized block only runs while instance is still null.
     */
    public static WebCacheRepository getInstance() {
        if (instance == null) {
            synchronized (WebCacheRepository.class) {
                if (instance == null) {
                    instance = new WebCacheRepository();
                }
            }
        }
        return instance;
    }

    public Object getWebResource(String url) {
        if (!WebSessionClient.getInstance().getWebCacheConfig().isUseCache) {
           return null;
        }
        WebLogUtils.log(TAG, "getWebResource url = " + url);
        Object webResource = null;

        if (memoryCache != null) {
            webResource = memoryCache.getWebResource(url);
            if (webResource != null) {
                WebLogUtils.log(TAG, "getWebResource memoryCache");
            }
        }
        if (diskCache != null && webResource== null) {
            webResource = diskCache.getWebResource(url);
            if (webResource != null) {
                WebLogUtils.log(TAG,"getWebResource diskCache");
            }
        }
        // On a miss in both caches, asks the disk cache to save the URL with null content.
        if (diskCache != null && webResource == null) {
            diskCache.saveWebResource(url, null);
            WebLogUtils.log(TAG, "getWebResource saveWebResource");
        }
        WebLogUtils.log(TAG, "getWebResource webResourceResponse = " + webResource);
        return webResource;
    }

    public String getHtmlString(String url) {
        WebCacheConfig config = WebSessionClient.getInstance().getWebCacheConfig();
        if (config.mHtmlCacheState == WebCacheConfig.HTML_CACHE_MODE_NOT_CACHE) {
            return null;
        }
        WebLogUtils.log(TAG, "getHtmlString url = " + url);
        String htmlString = null;
        if (memoryCache != null) {
            htmlString = memoryCache.getHtmlString(url);
            if (htmlString != null) {
                WebLogUtils.log(TAG, "getHtmlString memoryCache");
            }
        }
        if (diskCache != null && htmlString== null) {
            htmlString = diskCache.getHtmlString(url);
            if (htmlString != null) {
                WebLogUtils.log(TAG,"getHtmlString diskCache");
            }
        }
        // Saves when the URL has not been recorded yet, when neither cache had the page, or in
        // DEFAULT mode; so in DEFAULT mode every call triggers a save, even on a hit.
        if (diskCache != null && (!updateHtmlList.contains(url) || htmlString == null || config.mHtmlCacheState == WebCacheConfig.HTML_CACHE_MODE_DEFAULT)) {
            updateHtmlList.add(url);
            diskCache.saveHtmlString(url, null);
            WebLogUtils.log(TAG, "getHtmlString saveHtmlString");
        }
        // In NOT_NET mode with a network available, the cached page is dropped and null returned
        // so the caller loads from the network; offline, or in any other mode, the cached copy is
        // returned.
        if (config.mHtmlCacheState == WebCacheConfig.HTML_CACHE_MODE_NOT_NET && NetworkUtils.isNetworkAvailable(WebSessionClient.getInstance().getContext())) {
            WebLogUtils.log(TAG, "getHtmlString htmlString = " + null);
            if (htmlString != null) {
                WebLogUtils.log(TAG,"getHtmlString net");
            }
            htmlString = null;
        } else {
            WebLogUtils.log(TAG, "getHtmlString htmlString = " + htmlString);
        }
        return htmlString;
    }

    /**
     * The listener is registered only in DEFAULT mode; in any other mode it is ignored.
     */
    public void setOnUpdateStringListener(OnUpdateStringListener listener) {
        if (diskCache != null && WebSessionClient.getInstance().getWebCacheConfig().mHtmlCacheState == WebCacheConfig.HTML_CACHE_MODE_DEFAULT) {
            diskCache.setOnUpdateStringListener(listener);
        }
    }

}
