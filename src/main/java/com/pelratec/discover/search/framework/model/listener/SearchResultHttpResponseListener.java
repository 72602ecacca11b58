/*
 * Intercepts raw search responses before the generic HttpResponseListener handling. A
 * network-unavailable status fails at once. A successful status carrying a GetSearchBookResult
 * whose errCode is not "000000" but whose data holds books is rewritten to "000000" and delivered
 * as success. Every other case falls through to the superclass.
 */
package com.pelratec.discover.search.framework.model.listener;

import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.discover.search.mapping.GetSearchBookResult;

import java.util.Map;

/**
 * description 搜索结果HTTP结果监听器
 */
public class SearchResultHttpResponseListener<T extends GetSearchBookResult> extends HttpResponseListener<T> {

    public SearchResultHttpResponseListener(Class<T> clazz,
                                            ResponseListener<T> responseListener) {
        super(clazz, responseListener);
    }

    @Override
    public void onResponse(String url, int status, Object object, int requestType,
                           HttpRequest request, Map headers, int httpStatusCode) {
        // 网络不可用时直接回调失败
        if (status == HttpConnectManager.STATE_CODE_NETWORK_UNAVAILABLE) {
            // Returns right after, so the superclass does not handle the same response a second
            // time.
            sendFailedMessage("40001", HttpBaseFailedResult.FAILED_REASON_NETWORK_UNAVAILABLE, request, httpStatusCode);
            return;
        } else if (status == HttpConnectManager.STATE_CODE_SUCCESS && object != null && mClass.isInstance(object)) {
            // 业务错误码非成功，但有搜索结果时按成功处理
            final GetSearchBookResult searchBookResult = (GetSearchBookResult) object;
            // For instance, a non-success errCode with a three-entry bookList is delivered as
            // success, but if both bookList and groupBookList are null or empty it goes to
            // super.onResponse.
            if (!"000000".equals(searchBookResult.errCode)
                    && searchBookResult.data != null) {
                if (searchBookResult.data.bookList != null && !searchBookResult.data.bookList.isEmpty()) {
                    // The code is overwritten so listeners that check errCode see the same value
                    // as on an ordinary success.
                    searchBookResult.errCode = "000000";
                    sendSuccessMessage(object);
                    return;
                }
                // 如果有分组书籍结果，也按成功处理
                if (searchBookResult.data.groupBookList != null && !searchBookResult.data.groupBookList.isEmpty()) {
                    searchBookResult.errCode = "000000";
                    sendSuccessMessage(object);
                    return;
                }
            }
        }
        super.onResponse(url, status, object, requestType, request, headers, httpStatusCode);
    }

}
