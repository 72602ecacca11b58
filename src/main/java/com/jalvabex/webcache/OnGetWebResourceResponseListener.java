package com.jalvabex.webcache;

import java.io.InputStream;

/**
 * Web 资源拦截监听
 */
public interface OnGetWebResourceResponseListener {

    /**
     * 请求链接，返回数据
     *
     * @param url      请求链接
     * @param mimeType mime 类型
     * @param inputStream      byte 流
     */
    Object getWebResourceResponse(String url, String mimeType, InputStream inputStream);

}
