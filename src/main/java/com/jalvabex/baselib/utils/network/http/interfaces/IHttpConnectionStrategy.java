/*
 * Declares a pluggable HTTP transport: connect sends a request with method, URL, headers, params
 * and timeout, and the response getters then read status, headers, body and error streams, until
 * disconnect.
 */
package com.jalvabex.baselib.utils.network.http.interfaces;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface IHttpConnectionStrategy {
    void connect(String method, String url, Map<String, String> headers, Map<String, String> params, int timeout) throws IOException;

    void disconnect();

    boolean isSuccessful();

    String getContentType();

    String getContentEncoding();

    long getContentLength();

    int getResponseCode();

    Map<String, List<String>> getHeaderFields();

    InputStream getInputStream();

    InputStream getErrorStream();
}
