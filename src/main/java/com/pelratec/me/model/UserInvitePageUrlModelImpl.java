/*
 * Fetches the user's invite page URL with MeHttpApi.getInviteAddress and passes it to the callback
 * as a GetUserInvitePageUrlResult. The request needs no input, so buildModel ignores its params
 * and calls requestInviteUrl. A success reply that has a URL is copied into the result together
 * with its code and message. A success reply without data or a URL becomes an error with a
 * data-format reason, and a network failure copies the library's code and reason. Each response
 * calls the listener once.
 */
package com.pelratec.me.model;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.DataLinker;
import com.pelratec.me.framework.network.MeHttpApi;
import com.pelratec.me.mapping.GetInvitePageResult;
import com.pelratec.me.mapping.GetUserInvitePageUrlParams;
import com.pelratec.me.mapping.GetUserInvitePageUrlResult;

public class UserInvitePageUrlModelImpl implements DataLinker.IModel<GetUserInvitePageUrlParams> {

    @Override
    public void buildModel(@NonNull GetUserInvitePageUrlParams params, @NonNull DataLinker.OnResultCallback callback) {
        // GetUserInvitePageUrlParams carries nothing used here, so any instance triggers the same
        // request.
        requestInviteUrl(callback);
    }

    private void requestInviteUrl(final DataLinker.OnResultCallback requestListener) {
        MeHttpApi.getInviteAddress(new HttpResponseListener<GetInvitePageResult>(GetInvitePageResult.class, new HttpResponseListener.ResponseListener<GetInvitePageResult>() {
            @Override
            public void onSuccessResponse(GetInvitePageResult result) {
                GetUserInvitePageUrlResult getUserInvitePageUrlResult = new GetUserInvitePageUrlResult();

                // The URL is copied only when both data and url are present. Otherwise the
                // result's data stays unset and only an error is reported.
                if (result.data != null && result.data.url != null) {
                    getUserInvitePageUrlResult.data = new GetUserInvitePageUrlResult.Data();
                    ((GetUserInvitePageUrlResult.Data) getUserInvitePageUrlResult.data).url = result.data.url;
                    getUserInvitePageUrlResult.errCode = result.errCode;
                    getUserInvitePageUrlResult.msg = result.msg;
                } else {
                    // The fixed code "100001" and the data-format reason mark a reply that
                    // succeeded over the network but had no usable URL.
                    getUserInvitePageUrlResult.errCode = "100001";
                    getUserInvitePageUrlResult.msg = HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR;
                }

                requestListener.onResult(getUserInvitePageUrlResult);
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                // On failure, data is never set, so callers must check errCode before reading a
                // URL.
                GetUserInvitePageUrlResult getUserInvitePageUrlResult = new GetUserInvitePageUrlResult();

                getUserInvitePageUrlResult.errCode = result.getErrCode();
                getUserInvitePageUrlResult.msg = result.getReason();

                requestListener.onResult(getUserInvitePageUrlResult);
            }
        }), ReaderApplication.getContext());
    }
}
