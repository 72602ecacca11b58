/*
 * Fetches the honour top list by serializing the request parameters to JSON and sending them
 * through JalvabexStoreHttpUtils.getInviteRoyaltyRankList. The reply is rebuilt as a
 * GetHonourTopListResult carrying the rank list, error code and message. A successful reply
 * without data or a rank list becomes an error result with a data-format reason. Each path builds
 * a non-null result and passes it to the callback only if the callback is not null.
 */
package com.pelratec.me.model;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.DataLinker;
import com.pelratec.me.framework.network.JalvabexStoreHttpUtils;
import com.pelratec.me.mapping.GetHonourTopListParams;
import com.pelratec.me.mapping.GetHonourTopListResult;
import com.pelratec.me.mapping.GetInviteRoyaltyRankListResult;

public class HonourTopListModel implements DataLinker.IModel<GetHonourTopListParams> {

    public HonourTopListModel() {
    }

    @Override
    public void buildModel(@NonNull GetHonourTopListParams params, @NonNull DataLinker.OnResultCallback callback) {
        // The whole params object is serialized, so every field it holds is sent in the request
        // string.
        String paramsStr = JsonUtils.parseObj2Json(params);

        JalvabexStoreHttpUtils.getInviteRoyaltyRankList(ReaderApplication.getContext(), paramsStr
                , new HttpResponseListener<GetInviteRoyaltyRankListResult>(GetInviteRoyaltyRankListResult.class,
                new HttpResponseListener.ResponseListener<GetInviteRoyaltyRankListResult>() {
            @Override
            public void onSuccessResponse(final GetInviteRoyaltyRankListResult result) {
                // Both data and rankList must be present; if either is null, the else branch
                // reports a format error even though the HTTP call succeeded.
                if (result.data != null && result.data.rankList != null) {
                    GetHonourTopListResult mappedResult = new GetHonourTopListResult();
                    mappedResult.data = new GetHonourTopListResult.Data();
                    ((GetHonourTopListResult.Data) mappedResult.data).rankList = result.data.rankList;
                    mappedResult.errCode = result.errCode;
                    mappedResult.msg = result.msg;

                    if (callback != null) {
                        callback.onResult(mappedResult);
                    }
                } else {
                    // The fallback uses the library's data-format reason with the fixed code
                    // "100001", so callers treat a reply without a rank list as an error.
                    GetHonourTopListResult mappedResult = new GetHonourTopListResult();
                    mappedResult.msg = HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR;
                    mappedResult.errCode = "100001";
                    if (callback != null) {
                        callback.onResult(mappedResult);
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                // A network failure gives a result with code and reason but no data.
                GetHonourTopListResult mappedResult = new GetHonourTopListResult();
                mappedResult.msg = result.getReason();
                mappedResult.errCode = result.getErrCode();
                if (callback != null) {
                    callback.onResult(mappedResult);
                }
            }
        }));
    }
}
