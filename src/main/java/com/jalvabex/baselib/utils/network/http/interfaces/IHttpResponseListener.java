package com.jalvabex.baselib.utils.network.http.interfaces;

import com.jalvabex.baselib.utils.network.http.HttpRequest;

import java.util.Map;

public interface IHttpResponseListener {

    /**
     * Receives the response text, HTTP status, parsed result and request state code for one
     * finished request.
     */
    void onResponse(String responseText, int statusCode, Object result, int requestStateCode, HttpRequest request, Map<String, String> responseHeaders, int contentLength);

}
