/*
 * Connects a group chat screen to the server. The view, group id and session id must be set before
 * any request, because each request reads them when it runs. singIn posts a sign request for the
 * group and records the sign-in time for the session. requestUserInfo compares the server's last
 * sign time with today to tell the view whether the user has already signed in. Online member
 * counts come either from an HTTP query keyed by the session id or from pushes through
 * onTopicOnlineInfo, and each view call first checks that a view is set.
 */
package com.pelratec.mimc.presenter;

import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.listener.OnGroupInfoReceiver;
import com.pelratec.mimc.listener.OnResultListener;
import com.pelratec.mimc.mapping.GetGroupUserInfoParams;
import com.pelratec.mimc.mapping.GetGroupUserInfoResult;
import com.pelratec.mimc.mapping.RequestSignParams;
import com.pelratec.mimc.mapping.TopicInfo;
import com.pelratec.mimc.mapping.TopicOnlineInfo;
import com.pelratec.mimc.mapping.TopicOnlineInfoHttpResult;
import com.pelratec.mimc.model.IMSessionHttpApi;
import com.pelratec.mimc.model.MIMCHttpApi;

public class IMGroupPresenterImpl implements IMContract.IIMGroupPresenter, OnGroupInfoReceiver {

    /**
     * mGroupId keys the sign and user-info requests, while mSessionId keys the online-count query
     * and the sign-in time update; both stay 0 until their setters run.
     */
    private long mGroupId, mSessionId;
    private IMContract.IIMGroupView iimGroupView;

    @Override
    public void setChantManageView(IMContract.IIMGroupView chatView) {
        this.iimGroupView = chatView;
    }

    @Override
    public void setGroupId(long id) {
        mGroupId = id;
    }

    @Override
    public void setSessionId(long id) {
        mSessionId = id;
    }

    @Override
    public void singIn() {
        RequestSignParams params = new RequestSignParams();
        params.groupId = mGroupId;
        IMSessionHttpApi.requestSign(params, new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            @Override
            public void onSuccessResponse(HttpBaseResult result) {
                // Runs before the view check and whatever the body, so the sign-in time is
                // recorded even when no view is attached or the result is null.
                IMSessionManager.getInstance().updateSignInTime(mSessionId);
                if (iimGroupView != null) {
                    if (result != null) {
                        iimGroupView.singInSuccess();
                    } else {
                        // A success callback with a null body is shown as a failure using the
                        // generic message.
                        iimGroupView.singInFail("发生异常，请稍后重试！");
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                if (result != null && iimGroupView != null) {
                    // Uses the server's reason when present, otherwise the generic message; a null
                    // failure result gives the view no callback at all.
                    iimGroupView.singInFail(result.getReason() == null ? "发生异常，请稍后重试！" : result.getReason());
                }
            }
        }));
    }

    @Override
    public void requestGroupInfo() {
        //查询超大群的在线人数
        MIMCHttpApi.queryUnlimitedGroupOnlineUsers(IMSessionManager.getInstance().getToken(), mSessionId,
                new OnResultListener<String>() {
                    @Override
                    public void onResult(String jsonResult, boolean isSucc) {
                        // A failed query is ignored, so the view keeps its previous count.
                        if (isSucc) {
                            try {
                                // userCnt arrives as a string and is parsed to an int; a JSON or
                                // number format error is caught and printed, and the view is not
                                // updated.
                                TopicOnlineInfoHttpResult httpResult = JSONObject.parseObject(jsonResult, TopicOnlineInfoHttpResult.class);
                                if (httpResult != null && httpResult.data != null && iimGroupView != null) {
                                    iimGroupView.setGroupOnlineCount(Integer.parseInt(httpResult.data.userCnt));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public void requestUserInfo() {
        GetGroupUserInfoParams params = new GetGroupUserInfoParams();
        params.groupId = mGroupId;
        IMSessionHttpApi.getGroupUserInfo(params, new HttpResponseListener<>(GetGroupUserInfoResult.class, new HttpResponseListener.ResponseListener<GetGroupUserInfoResult>() {
            @Override
            public void onSuccessResponse(GetGroupUserInfoResult result) {
                if (iimGroupView != null) {
                    if (result != null && result.data != null) {
                        // lastSignTime is in seconds and is converted to milliseconds to match
                        // currentTimeMillis, for example 1,000 s becomes 1,000,000 ms; the long
                        // literal keeps the multiplication in long arithmetic.
                        boolean isSameDay = DateUtils.isSameDay(System.currentTimeMillis(), result.data.lastSignTime * 1000L);
                        if (isSameDay) {
                            iimGroupView.alreadySignIn();
                        } else {
                            iimGroupView.notSignIn();
                        }
                    } else {
                        iimGroupView.requestUserInfoFail("发生异常，请稍后重试！");
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                // Failures with error code 1300004 are not reported to the view, and every other
                // code shows the reason or the generic message.
                if (iimGroupView != null && !"1300004".equals(result.getErrCode())) {
                    iimGroupView.requestUserInfoFail(result.getReason() == null ? "发生异常，请稍后重试！" : result.getReason());
                }
            }
        }));
    }

    /**
     * Topic info pushes are received but ignored.
     */
    @Override
    public void onTopicInfo(TopicInfo topicInfo) {

    }

    @Override
    public void onTopicOnlineInfo(TopicOnlineInfo topicOnlineInfo) {
        if (topicOnlineInfo != null && iimGroupView != null) {
            // Same int parse as the HTTP path, but with no try/catch here.
            iimGroupView.setGroupOnlineCount(Integer.parseInt(topicOnlineInfo.userCnt));
        }
    }

    @Override
    public void destroy() {

    }
}
