/*
 * Sends level requests for the logged-in user: reporting a level share and fetching level info,
 * both gated on UCManager's login state. Each builds an HttpResponseListener over a mapping class
 * and forwards the outcome to a listener that may be null. The share call goes through a lazily
 * created shared instance, while the level info call is static.
 */
package com.pelratec.me.framework.network;

import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener.ResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.GetUserLevelResult;

public class UserLevelHttpApi {

    /**
     * Created on the first ins() call and returned by every later call.
     */
    private static UserLevelHttpApi sInstance;

    public static UserLevelHttpApi ins() {
        if (sInstance == null) {
            sInstance = new UserLevelHttpApi();
        }
        return sInstance;
    }

    public void asyncLevelShare(final IGetCommonListener<String> listener) {
        // When logged out, no request is sent and the listener fails with the localized
        // not-logged-in message.
        if (UCManager.ins().isLogin()) {
            MeHttpApi.reportLevelShare(new HttpResponseListener<>(HttpBaseResult.class, new ResponseListener<HttpBaseResult>() {
                @Override
                public void onSuccessResponse(HttpBaseResult mappingData) {
                    if (listener != null) {
                        // Only the fact of success is reported; the listener gets an empty string,
                        // not the response.
                        listener.onSuccess("");
                    }
                }

                @Override
                public void onFailedResponse(HttpBaseFailedResult result) {
                    if (listener != null) {
                        listener.onFailed(result.getReason());
                    }
                }
            }), ReaderApplication.getContext());
        } else {
            if (listener != null) {
                listener.onFailed(ReaderApplication.getContext().getString(R.string.toast_not_login));
            }
        }
    }

    public static void asyncLevelInfo(final IGetCommonListener listener) {
        // When logged out, this returns without calling the listener at all, so a caller waiting
        // on a callback gets none.
        if (!UCManager.ins().isLogin()) {
            return;
        }
        MeHttpApi.getUserLevelInfo(new HttpResponseListener<>(GetUserLevelResult.class, new ResponseListener<GetUserLevelResult>() {
            @Override
            public void onSuccessResponse(GetUserLevelResult mappingData) {
                if (mappingData.data != null) {
                    if (listener != null) {
                        listener.onSuccess(mappingData.data);
                    }
                } else {
                    if (listener != null) {
                        // Null data is reported with the localized no-data string, not with the
                        // format-error constant that UserHeadHttpUtils uses.
                        listener.onFailed(ReaderApplication.getContext().getString(R.string.error_no_data));
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (listener != null) {
                    listener.onFailed(result.getReason());
                }
            }
        }), ReaderApplication.getContext());
    }
}
