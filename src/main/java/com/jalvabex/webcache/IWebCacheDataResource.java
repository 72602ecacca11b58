package com.jalvabex.webcache;

/**
 * webcache数据接口
 **/
public interface IWebCacheDataResource {

    /**
     * 获取 WebResourceResponse  或者  byte[]
     */
    Object getWebResource(String url);

    /**
     * 保存资源
     */
    void saveWebResource(String url, byte[] data);

    /**
     * 获取       html
     */
    String getHtmlString(String url);

    /**
     * Stores html under url; getHtmlString reads it back by the same url.
     */
    void saveHtmlString(String url, String html);

}
