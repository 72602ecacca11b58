/*
 * Fetches tag data and tag book lists over HTTP through DiscoverHttpApi and turns each response
 * into one listener callback. Both methods build a response handler that maps a missing payload to
 * a localized failure string and passes network failures through with their reason. A null
 * listener makes the result silently dropped.
 */
package com.pelratec.discover.framework.model;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.discover.framework.network.DiscoverHttpApi;
import com.pelratec.discover.mapping.GetTagBookListParam;
import com.pelratec.discover.mapping.GetTagBookListResult;
import com.pelratec.discover.mapping.GetTagDataResult;
import com.pelratec.discover.mapping.TagBookData;
import com.pelratec.discover.mapping.TagDatesWithGender;

import java.util.List;

public class TagTopListModelImpl implements ITagTopListModel {
    @Override
    public void getTagData(IGetCommonListener<List<TagDatesWithGender>> listener) {
        DiscoverHttpApi.getTagList(new HttpResponseListener<GetTagDataResult>(GetTagDataResult.class, new HttpResponseListener.ResponseListener<GetTagDataResult>() {
            @Override
            public void onSuccessResponse(GetTagDataResult result) {
                // A null result, null data or an empty list all count as failure, so onSuccess
                // here only ever receives a non-empty tag list.
                if (null == result || null == result.data || result.data.isEmpty()) {
                    if (null != listener) {
                        listener.onFailed(ReaderApplication.getContext().getString(R.string.err_no_read_fail));
                    }
                    return;
                }
                if (null != listener) {
                    listener.onSuccess(result.data);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (null != listener) {
                    // Network-level failures forward the HTTP layer's reason unchanged, not the
                    // localized string used for missing data.
                    listener.onFailed(result.getReason());
                }
            }
        }), ReaderApplication.getContext(), new HttpBaseParam());
    }

    @Override
    public void getTagBookListData(String classificationid, int pageNum, int pageSize, IGetCommonListener<List<TagBookData>> listener) {
        GetTagBookListParam param = new GetTagBookListParam();
        // The parameter field is the lowercase classificationid; pageNum and pageSize are passed
        // through unchanged with no range checks.
        param.classificationid = classificationid;
        param.pageNum = pageNum;
        param.pageSize = pageSize;
        DiscoverHttpApi.getTagBookList(new HttpResponseListener<GetTagBookListResult>(GetTagBookListResult.class, new HttpResponseListener.ResponseListener<GetTagBookListResult>() {
            @Override
            public void onSuccessResponse(GetTagBookListResult result) {
                // An empty but non-null list still reaches onSuccess, so a page with no books
                // arrives as an empty success rather than a failure.
                if (null == result.data || null == result.data.list) {
                    if (null != listener) {
                        listener.onFailed(ReaderApplication.getContext().getString(R.string.err_no_read_fail));
                    }
                    return;
                }
                if (null != listener) {
                    listener.onSuccess(result.data.list);
                    return;
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (null != listener) {
                    listener.onFailed(result.getReason());
                }
            }
        }), ReaderApplication.getContext(), param);
    }
}
