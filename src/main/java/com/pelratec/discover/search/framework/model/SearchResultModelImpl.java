/*
 * Fetches search results for a query string. It builds the request parameters, sends them through
 * SearchBooksApi wrapped in a SearchResultHttpResponseListener, and turns the HTTP outcome into
 * onSuccess or onFailed calls on the caller's listener. The wrapping listener may already have
 * turned a partial-error response that contains books into a success before these callbacks run.
 */
package com.pelratec.discover.search.framework.model;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.discover.search.framework.model.listener.ISearchBookDataListener;
import com.pelratec.discover.search.framework.model.listener.SearchResultHttpResponseListener;
import com.pelratec.discover.search.framework.network.SearchBooksApi;
import com.pelratec.discover.search.mapping.GetSearchBookParams;
import com.pelratec.discover.search.mapping.GetSearchBookResult;

/**
 * description 搜索结果model实现
 */
public class SearchResultModelImpl implements ISearchResultModel {
    public static final String TAG = "SearchResultModelImpl";

    /**
     * 根据搜索条件获取搜索结果数据
     */
    @Override
    public void getSearchBooks(final String bn, final ISearchBookDataListener listener) {
        // An empty or null query returns at once with no callback, so a caller waiting on the
        // listener gets no reply for blank input.
        if (TextUtils.isEmpty(bn)) {
            return;
        }
        GetSearchBookParams params = new GetSearchBookParams();
        params.bn = bn;
        params.returnScreenBook = true;
        SearchBooksApi.getSearchBooks(new SearchResultHttpResponseListener<GetSearchBookResult>(GetSearchBookResult.class, new HttpResponseListener.ResponseListener<GetSearchBookResult>() {
            @Override
            public void onSuccessResponse(GetSearchBookResult result) {

                LogUtils.i(TAG, result.toString());
                // Only a non-null data wrapper counts as success; otherwise the response's errCode
                // is passed on as the failure message.
                if (result != null && result.data != null) {
                    if (listener != null) {
                        listener.onSuccess(result.data);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(result.errCode);
                    }
                }

            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                LogUtils.i(TAG, result.toString());
                if (listener != null) {
                    if (result != null) {
                        listener.onFailed(result.getErrCode());
                    } else {
                        // With no failure object, an empty string is sent so the listener still
                        // receives one onFailed call.
                        listener.onFailed("");
                    }
                }
            }
        }), ReaderApplication.getContext(), params);
    }

}
