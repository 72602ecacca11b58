/*
 * Fetches a page of community posts through CommunityHttpApi and hands the outcome to a caller's
 * listener. On a response with data, a pooled background task marks each post whose author
 * UserShieldController reports as shielded, then posts success to the main-thread handler. A
 * response without data, or a failed request, goes to onFailed without passing through the
 * handler. Posts are changed in place, so the listener receives the same flagged data object.
 */
package com.pelratec.community.model;

import android.os.Handler;
import android.os.Looper;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.community.bean.CommunityAnyTalk;
import com.pelratec.community.manager.UserShieldController;
import com.pelratec.community.mapping.GetAnyTalkParams;
import com.pelratec.community.mapping.GetAnyTalkResult;
import com.pelratec.community.network.CommunityHttpApi;

public class AnyTalkListModelImpl implements IAnyTalkListModel {

    /**
     * Bound to the main looper so onSuccess runs on the UI thread whichever pool thread did the
     * flagging.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void getData(GetAnyTalkParams params, final IGetCommonListener<GetAnyTalkResult.GetAnyTalkResultData> listener) {
        CommunityHttpApi.getCommunityAnyTalk(new HttpResponseListener<GetAnyTalkResult>(GetAnyTalkResult.class,
                new HttpResponseListener.ResponseListener<GetAnyTalkResult>() {
                    @Override
                    public void onSuccessResponse(GetAnyTalkResult result) {
                        final GetAnyTalkResult.GetAnyTalkResultData data = result.data;
                        if (data != null) {
                            // Flag posts from shielded users in the background, then deliver on the main thread
                            ThreadPoolManagerQuick.execute(() -> {
                                // A null or empty list skips flagging, but success is still
                                // delivered with the data.
                                if (data.anytalkList != null && !data.anytalkList.isEmpty()) {
                                    for (CommunityAnyTalk anyTalk : data.anytalkList) {
                                        // Posts without user info stay unflagged; isShield is only
                                        // ever set to true here, never cleared.
                                        if (anyTalk.userBaseResult != null) {
                                            if (UserShieldController.getInstance().isShieldUser(anyTalk.userBaseResult.userid)) {
                                                anyTalk.isShield = true;
                                            }
                                        }
                                    }
                                }
                                // Posted after the loop ends, so the listener sees every flag
                                // already set.
                                handler.post(() -> listener.onSuccess(data));
                            });
                        } else {
                            // A successful response with no data body is reported as a data-format
                            // failure.
                            listener.onFailed(HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                        }
                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        listener.onFailed(result.getReason());
                    }
                }), ReaderApplication.getContext(), params);
    }
}
