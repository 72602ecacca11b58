/*
 * Requests one page of a book top-list by list type and forwards the outcome to an
 * IGetCommonListener, treating a response without data as a failure.
 */
package com.pelratec.discover.search.framework.network;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.discover.framework.network.DiscoverHttpApi;
import com.pelratec.discover.search.mapping.GetJalvabexBookTopListFtParam;
import com.pelratec.discover.search.mapping.GetJalvabexBookTopListResult;

public class JalvabexTopListApi {

    /**
     * pagestart and pageSize are copied unchecked into the request; a null callback still sends
     * the request but drops its result.
     */
    public static void asyncBookList(int type, int pagestart, int pageSize, final IGetCommonListener<GetJalvabexBookTopListResult> callback) {
        GetJalvabexBookTopListFtParam ftParam = new GetJalvabexBookTopListFtParam();
        ftParam.pagesize=pageSize;
        ftParam.pagestart=pagestart;
        ftParam.type=type;
        DiscoverHttpApi.getJalvabexBookTopList(new HttpResponseListener<GetJalvabexBookTopListResult>(GetJalvabexBookTopListResult.class, new HttpResponseListener.ResponseListener<GetJalvabexBookTopListResult>() {
            @Override
            public void onSuccessResponse(GetJalvabexBookTopListResult result) {
                if (callback != null) {
                    if (result.data != null) {
                        callback.onSuccess(result);
                    } else {
                        // A parsed response with null data is reported with the fixed code
                        // "40000205" rather than the server's errCode.
                        callback.onFailed("40000205");
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (callback != null) {
                    // Transport or server failures pass the failure object's errCode straight
                    // through.
                    callback.onFailed(result.getErrCode());
                }
            }
        }), ReaderApplication.getContext(), ftParam);
    }
}
