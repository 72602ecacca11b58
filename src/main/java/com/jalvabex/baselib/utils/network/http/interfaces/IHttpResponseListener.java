package com.jalvabex.baselib.utils.network.http.interfaces;

import com.jalvabex.baselib.utils.network.http.HttpRequest;

import java.util.Map;

public interface IHttpResponseListener {

    /**
     * Receives the request URL, request state code, parsed result, request type and HTTP status
     * code for one finished request.
     */
    void onResponse(String url, int stateCode, Object result, int requestType, HttpRequest request, Map<String, String> responseHeaders, int httpStatusCode);

}
