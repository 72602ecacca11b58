/*
 * Lets cache code drive a web view, loading either a URL or an HTML string.
 */
package com.jalvabex.webcache;

public interface IWebCacheView {
    /**
     * 加载网址
     */
    void loadUrl(String url);

    /**
     * 加载html代码
     */
    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

}
