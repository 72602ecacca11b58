/*
 * Probes a node in two ways. getAmazonNodeTest POSTs an empty JSON body to a fixed endpoint and
 * reports either the parsed data or an error message to an optional listener. checkNodeUrl sends a
 * GET to a URL supplied by the caller and returns the response map directly. It returns null when
 * that call throws.
 */
package com.pelratec.common.framework.network;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.mapping.AmazonNodeTestData;
import com.pelratec.common.mapping.AmazonNodeTestResult;

import java.util.Map;

/**
 * Amazon节点测试Api
 */

public class AmazonNodeTestApi {

    private static final String TAG = "AmazonNodeTestApi";

    public static void getAmazonNodeTest(final IGetCommonListener<AmazonNodeTestData> listener) {
        // The URL is set after construction, unlike AdHttpApi, which passes the endpoint to the
        // constructor.
        HttpRequest apiRequest = new HttpRequest();
        apiRequest.setUrl(HttpRequestConstants.API_GET_AMAZON_NODE_TEST);
        apiRequest.setDataParser(new JsonParser(AmazonNodeTestResult.class));
        apiRequest.setResponseListener(new HttpResponseListener<AmazonNodeTestResult>(
                AmazonNodeTestResult.class,
                new HttpResponseListener.ResponseListener<AmazonNodeTestResult>() {
                    @Override
                    public void onSuccessResponse(AmazonNodeTestResult result) {
                        // A null result or null data counts as failure, and the listener gets the
                        // localized no-data message.
                        if (result == null || result.data == null) {
                            if (listener != null) {
                                listener.onFailed(ReaderApplication.getContext().getString(R.string.error_no_data));
                            }
                            return;
                        }
                        // Every listener call is guarded, so passing a null listener just fires
                        // the request.
                        if (listener != null) {
                            listener.onSuccess(result.data);
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        if (listener != null) {
                            // The failure reason text is forwarded, not the error code.
                            listener.onFailed(result.getReason());
                        }
                    }
                }));
        // The boolean from doPost is ignored, so the outcome is reported only through the
        // listener.
        HttpConnectManager.getInstance(ReaderApplication.getContext()).doPost(apiRequest, "{}");
    }

    /**
     * 节点测试
     */
    public static Map<String, Object> checkNodeUrl(String url) {
        // Stays null if the GET throws, so callers must check for null.
        Map<String, Object> resultMap = null;
        try {
            // The null arguments and 5000 are passed straight through. The map comes back as a
            // return value, so this call finishes before the method returns.
            resultMap = com.jalvabex.baselib.utils.network.http.HttpUtils.doGet(url, null, null, 5000);
        } catch (Exception e) {
            // Only the URL is logged, at info level. The exception itself is dropped, and null is
            // returned.
            LogUtils.i(TAG, "请求Amazon节点异常: " + url);
        }
        return resultMap;
    }
}
