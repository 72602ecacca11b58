/*
 * Holds one page session: the page URL, an optional preloaded view and the shared repository.
 * loadUrl shows the cached HTML when the repository returns any; otherwise it loads the URL, on
 * the preloaded view if one is set or else through WebSessionClient. requestResource serves
 * sub-resources from the cache but never the page itself.
 */
package com.jalvabex.webcache;

import android.text.TextUtils;

public class WebSession {

    private WebCacheRepository repository;

    private IWebCacheView webView;

    private String htmlUrl;

    public WebSession(String html) {
        this.htmlUrl = html;
        this.repository = WebCacheRepository.getInstance();
    }

    public void setPreLoad(IWebCacheView webView) {
        this.webView = webView;
    }

    public boolean isPreLoad() {
        return webView != null;
    }

    public IWebCacheView getWebView() {
        return webView;
    }

    public Object requestResource(String url) {
        // Returns null when no page URL is set or when the request is for the page URL itself, so
        // those requests never reach the cache.
        if (TextUtils.isEmpty(htmlUrl) || htmlUrl.equals(url)) {
            return null;
        }
        return repository.getWebResource(url);
    }

    public void loadUrl() {
        String htmlString = repository.getHtmlString(htmlUrl);
        if (WebSessionClient.getInstance() != null) {
            // An empty string counts as a miss, so an empty cached page falls back to loading the
            // URL directly.
            if (!TextUtils.isEmpty(htmlString)) {
                if (webView != null) {
                    webView.loadDataWithBaseURL(htmlUrl, htmlString, "text/html", "utf-8", htmlUrl);
                } else {
                    WebSessionClient.getInstance().loadDataWithBaseUrl(htmlUrl, htmlString, "text/html", "utf-8", htmlUrl);
                }
            } else {
                if (webView != null) {
                    webView.loadUrl(htmlUrl);
                } else {
                    WebSessionClient.getInstance().loadUrl(htmlUrl);
                }
            }
        }
    }

    public void setOnUpdateStringListener(OnUpdateStringListener listener) {
        if (repository != null) {
            repository.setOnUpdateStringListener(listener);
        }
    }

}
