/*
 * Builds a parameter map holding the URL whose response could not be parsed, adds the shared base
 * parameters through HttpUtils.addBaseParams, and writes the map to the error log. Callers reach
 * it through a lazily created shared instance that fills the IHttpReportHelper role.
 */
package com.pelratec.common.framework.helper;

import android.text.TextUtils;

import com.jalvabex.baselib.proxy.intface.IHttpReportHelper;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 上报相关辅助类
 */
public class HttpStatHelper implements IHttpReportHelper {
    private static HttpStatHelper instance = null;
    private static final String TAG = "HttpStatHelper";
    private static final String ACTION_ID = "JsonError";
    private static final String ACTION_HTTP_URL = "url";

    public static HttpStatHelper ins() {
        if (instance == null) {
            instance = new HttpStatHelper();
        }
        return instance;
    }

    @Override
    public void reportResponseParseFail(String url) {
        // A null or empty URL returns at once, so nothing is built or logged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put(ACTION_HTTP_URL, url);
        // Base parameters are added after the URL, so the logged map holds both.
        HttpUtils.addBaseParams(param);
        LogUtils.e(TAG, "reportResponseParseFail##" + param.toString());
    }
}
