/*
 * Builds a GET request for the address TransManager supplies and has its body parsed as JSON into
 * GetRuleDownloadDataResult for the caller's listener. It returns whatever
 * HttpConnectManager.doGet reports.
 */
package com.qihoo.cn.common.network;

import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.qihoo.cn.common.manager.TransManager;
import com.qihoo.cn.common.mapping.GetRuleDownloadDataResult;

public class TransHttpApi {

    public static boolean getRuleUrl(HttpResponseListener<GetRuleDownloadDataResult> listener) {

        HttpRequest request = new HttpRequest(TransManager.getRuleUrl());
        request.setResponseListener(listener);
        // Turns response caching on with a lifetime argument of 600, in whatever unit HttpRequest
        // uses.
        request.setCache(true, 600L);
        request.setDataParser(new JsonParser(GetRuleDownloadDataResult.class));
        return HttpConnectManager.getInstance().doGet(request);
    }

}
