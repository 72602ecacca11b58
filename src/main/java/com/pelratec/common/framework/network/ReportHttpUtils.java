/*
 * Sends device reports to the server as HTTP POST requests: device registration carrying a push
 * token, network speed test results, and push token updates. Each public async method checks its
 * input and returns silently if the input is unusable. It then builds a listener that parses the
 * reply as HttpBaseResult and passes it to a private helper. The helper creates the request for a
 * fixed API constant and posts it through the HttpConnectManager for the application context. On
 * success, registration sets a flag and token update saves the token in ConfigSharedPreferences,
 * while speed upload hands the outcome to the caller's callback.
 */
package com.pelratec.common.framework.network;

import android.content.Context;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.listener.IGetCommonListener;

import java.util.HashMap;
import java.util.Map;

public class ReportHttpUtils {
    private static final String TAG = "ReportHttpUtils";

    /**
     * 上报设备注册信息,含友盟TOKEN
     */
    public static void asyncDevicesRegister(Map<String, Object> params) {
        // No request is sent unless params holds a non-empty "pushtoken". The value is cast to
        // String, so it must be stored as a String or this check throws.
        if (null == params)
            return;
        if (!params.containsKey("pushtoken"))
            return;
        if (TextUtils.isEmpty((String) params.get("pushtoken")))
            return;
        HttpResponseListener listener = new HttpResponseListener(
                HttpBaseResult.class,
                new HttpResponseListener.ResponseListener<HttpBaseResult>() {
                    @Override
                    public void onSuccessResponse(HttpBaseResult response) {
                        // The registered flag is set only after a success response, so a failed or
                        // skipped registration leaves the stored status unchanged.
                        ConfigSharedPreferences.getInstance().setDevicesRegisterStatue(true);
                        LogUtils.e(TAG, "devicesRegister onSuccessResponse " + response.toString());
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        LogUtils.e(TAG, "devicesRegister onFailedResponse " + result.toString());
                    }
                });
        // The boolean returned by devicesRegister is dropped, so the outcome is seen only through
        // the listener callbacks.
        devicesRegister(listener, ReaderApplication.getContext(), params);
    }

    /**
     * 设备注册
     */
    private static boolean devicesRegister(
            HttpResponseListener<HttpBaseResult> listner,
            Context context,
            Map<String, Object> params) {
        String json = "";
        if (null == params) {
            json = "";
        } else {
            // Every entry of params is serialized into the JSON body, for example a map holding
            // pushtoken "abc" becomes {"pushtoken":"abc"} plus any other keys.
            json = JsonUtils.parseObj2Json(params);
        }
        HttpRequest request = new HttpRequest(
                HttpRequestConstants.API_DEVICE_REGISTRATION);
        request.setResponseListener(listner);
        request.setDataParser(new JsonParser(HttpBaseResult.class));

        HttpConnectManager manager = HttpConnectManager.getInstance(context);
        // The return value only reports whether doPost accepted the request; the server reply
        // arrives later through the listener.
        return manager.doPost(request, json);
    }

    /**
     * POST 网络测速后返回数据
     */
    public static void asyncNetSpeedUpload(String params, final IGetCommonListener<String> callback) {
        // With empty input the method returns without calling the callback at all, so a caller
        // must not wait for a reply in that case.
        if (TextUtils.isEmpty(params))
            return;
        HttpResponseListener listener = new HttpResponseListener(
                HttpBaseResult.class,
                new HttpResponseListener.ResponseListener<HttpBaseResult>() {
                    @Override
                    public void onSuccessResponse(HttpBaseResult response) {
                        // The callback may be null. On success it receives the response's errCode,
                        // and on failure it receives the failure reason.
                        if (null != callback)
                            callback.onSuccess(response.errCode);
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        if (null != callback)
                            callback.onFailed(result.getReason());
                    }
                });
        netSpeedUpload(listener, ReaderApplication.getContext(), params);
    }

    /**
     * 网络测速返回值
     */
    private static boolean netSpeedUpload(
            HttpResponseListener<HttpBaseResult> listner,
            Context context,
            String params) {
        HttpRequest request = new HttpRequest(
                HttpRequestConstants.API_NET_SPEED_UPLOAD);
        request.setResponseListener(listner);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        HttpConnectManager manager = HttpConnectManager.getInstance(context);
        // The string is posted as given, with no JSON conversion, so the caller must pass a body
        // that is already formatted.
        return manager.doPost(request, params);
    }

    /**
     * POST UMENG TOKEN
     */
    public static void asyncUpdatePushToken(final String pushToken) {
        if (TextUtils.isEmpty(pushToken))
            return;
        // The token is wrapped in a one-entry map so the posted body becomes
        // {"pushtoken":"<token>"}.
        Map<String, String> params = new HashMap<>();
        params.put("pushtoken", pushToken);
        HttpResponseListener listener = new HttpResponseListener(
                HttpBaseResult.class,
                new HttpResponseListener.ResponseListener<HttpBaseResult>() {
                    @Override
                    public void onSuccessResponse(HttpBaseResult response) {
                        // The token is saved only after the server accepts it, so the stored value
                        // is the last token the server took.
                        ConfigSharedPreferences.getInstance().setUMengToken(pushToken);
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        LogUtils.e(TAG, "updatePushToken onFailedResponse " + result.toString());
                    }
                });
        updatePushToken(listener, ReaderApplication.getContext(), params);
    }

    /**
     * 向服务器上报友盟token
     */
    private static boolean updatePushToken(
            HttpResponseListener<HttpBaseResult> listner,
            Context context,
            Map<String, String> params) {
        String json = JsonUtils.parseObj2Json(params);
        HttpRequest request = new HttpRequest(
                HttpRequestConstants.API_UPDATE_PUSH_TOKEN);
        request.setResponseListener(listner);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        HttpConnectManager manager = HttpConnectManager.getInstance(context);
        return manager.doPost(request, json);
    }
}
