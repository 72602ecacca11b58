/*
 * Fetches one page of ranking books for a category from an external ranking service and reports
 * the outcome through an IGetCommonListener. asyncBookListOfSm builds the GET URL from the
 * category, page, size and current timestamp, and getShenmaTopListBook sends it with caching on.
 * The private listener turns the HTTP state and the body's own status field into either success or
 * a failure with a code and reason. A successful reply whose list is missing is still turned into
 * a failure before it reaches the callback.
 */
package com.pelratec.discover.search.framework.network;

import android.net.Uri;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.example.urlconfig.UrlConfigManager;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.discover.search.mapping.TopListSmResult;

import java.util.Map;

/**
 * 搜索排行榜书籍的接口,仅限于获取排行榜数据
 */

public class ShenmaSearchClassifyApi {
    private static final String HOST_NAME = "shenma";
    private static final String DEFAULT_HOST = "http://api.xiaoshuo1-sm.com";
    /**
     * Nine placeholders, filled in order: host, query, page and size, then the same three joined
     * by dashes for __key, then the timestamp, then the timestamp plus 10.
     */
    private static String URL = "%s/sc/1/channel/channel/?format=json&q=%s&page=%d&size=%d&__key=%s-%d-%d&__t=%d&_=%d";

    /**
     * 异步请求神马数据
     */
    public static void asyncBookListOfSm(String classifyName, int page, int size, final IGetCommonListener<TopListSmResult> callback) {
        // The name is encoded once and used for both the query and the key, so both carry the same
        // escaped text.
        String  encodeClassName=Uri.encode(classifyName);
        int time = DateUtils.getTimestamp();
        // For "a b", page 2, size 20 and timestamp T this gives
        // q=a%20b&page=2&size=20&__key=a%20b-2-20&__t=T&_=T+10. The '%' from encoding is not read
        // as a format sign because it arrives as an argument, not as part of the pattern.
        String uri = String.format(URL, getHost(), encodeClassName, page, size, encodeClassName, page, size, time, time + 10);
        getShenmaTopListBook(uri, new ShenmaHttpResponseListener<>(TopListSmResult.class, new HttpResponseListener.ResponseListener<TopListSmResult>() {
            @Override
            public void onSuccessResponse(TopListSmResult response) {
                // A parsed reply without a list counts as no data, so callers see success only
                // with a non-null list.
                if (null != response && null != response.list) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailed(ReaderApplication.getContext().getString(R.string.error_no_data));
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (null != callback) {
                    callback.onFailed(result.getReason());
                }
            }
        }));
    }

    /**
     * The ranking host: the "shenma" entry of the url_config setting where one is set.
     */
    private static String getHost() {
        String host = UrlConfigManager.getInstance().getHostUrlByName(HOST_NAME);
        // Falls back to the built-in host when the config gives null or an empty string.
        return TextUtils.isEmpty(host) ? DEFAULT_HOST : host;
    }

    private static void getShenmaTopListBook(String uri, ShenmaHttpResponseListener listener) {
        HttpRequest httpRequest = new HttpRequest(uri);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(TopListSmResult.class));
        // Base64 decoding of the reply and the shared base parameters are both off, so the URL
        // goes out exactly as formatted and the body goes straight to the JSON parser.
        httpRequest.setNeedResultBase64(false);
        httpRequest.setAddBaseParam(false);
        httpRequest.setCache(true, 360L);
        HttpConnectManager httpConnectManager = HttpConnectManager.getInstance(ReaderApplication.getContext());
        httpConnectManager.doGet(httpRequest);
    }


//------------------------------------------神马请求的回调 start
    private static class ShenmaHttpResponseListener<T extends HttpBaseResult> extends HttpResponseListener<T> {

        /**
         * The expected result class is passed up so that onResponse can test the parsed data
         * against mClass.
         */
        public ShenmaHttpResponseListener(Class mClass, HttpResponseListener.ResponseListener<T> responseCallback) {
            super(mClass, responseCallback);
        }

        /**
         * Overrides the base handling. Network loss, data of the wrong type, a body status other
         * than 1, and any other HTTP state each become a failure with its own code. Only a body
         * status of 1 reaches sendSuccessMessage.
         */
        @Override
        public void onResponse(String url, int status, Object data, int requestType, HttpRequest req, Map mapHead, int httpStatusCode) {
            // status 4 means the network is unavailable, 0 carries parsed data, and anything
            // else is reported as a server error with the data as text.
            if (status == HttpConnectManager.STATE_CODE_NETWORK_UNAVAILABLE) {
                // 网络不可用
                String errorCode = "40001";
                String errorReason = HttpBaseFailedResult.FAILED_REASON_NETWORK_UNAVAILABLE;
                sendFailedMessage(errorCode, errorReason, req, httpStatusCode);
            } else if (status == HttpConnectManager.STATE_CODE_SUCCESS) {
                T responseData = null;
                if (null != data && mClass.isInstance(data)) {
                    responseData = (T) data;
                } else {
                    String errorCode = "40002";
                    String errorReason = HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR;
                    sendFailedMessage(errorCode, errorReason, req, httpStatusCode);
                    // Returning here keeps the cast below from running on null.
                    return;
                }
                // The only instance is built with TopListSmResult.class, so data that passed the
                // isInstance test is a TopListSmResult.
                TopListSmResult topListSmResult = (TopListSmResult) responseData;
                if (1 == topListSmResult.status) {
                    //成功
                    sendSuccessMessage(data);
                } else {
                    // The body's own status becomes the code: status 0, for example, gives code
                    // "0" along with the body's error text.
                    sendFailedMessage(String.valueOf(topListSmResult.status), topListSmResult.error, req, httpStatusCode);

                }
            } else {
                //服务器异常
                String errorCode = "40000";
                // String.valueOf turns null data into the text "null" rather than throwing.
                String errorReason = String.valueOf(data);
                sendFailedMessage(errorCode, errorReason, req, httpStatusCode);

            }
        }

    }

//-----------------------------------------神马请求的回调  end
}
