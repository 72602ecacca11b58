/*
 * Validates user input, sends HTTP requests through DrawMoneyHttpApi and CommunityHttpApi, and
 * turns each asynchronous reply into one call on the view passed to the constructor. Each request
 * method builds its own HttpResponseListener around an anonymous success/failure callback pair,
 * hands it to the API with the application context where needed, and returns at once. Failures go
 * to handleError; four of the five request types set its first flag from two specific error codes.
 * The ongoing-activity request instead hides that section on failure. The only state kept between
 * calls is the view reference and two lazily created parameter objects.
 */
package com.pelratec.store.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.community.mapping.GetOngoingActivityDataResult;
import com.pelratec.community.mapping.OngoingActivityData;
import com.pelratec.community.network.CommunityHttpApi;
import com.pelratec.me.manager.UCManager;
import com.pelratec.store.bean.InviteRewardNoticeRecord;
import com.pelratec.store.bean.UserInviteRewardRecord;
import com.pelratec.store.contract.Contract;
import com.pelratec.store.http.DrawMoneyHttpApi;
import com.pelratec.store.mapping.InviteRewardNoticeData;
import com.pelratec.store.mapping.InviteRewardNoticeParams;
import com.pelratec.store.mapping.InviteRewardNoticeResult;
import com.pelratec.store.mapping.UpdateAlipayAccountParams;
import com.pelratec.store.mapping.UserInviteRewardInfoData;
import com.pelratec.store.mapping.UserInviteRewardInfoResult;
import com.pelratec.store.mapping.UserInviteRewardRecordData;
import com.pelratec.store.mapping.UserInviteRewardRecordParams;
import com.pelratec.store.mapping.UserInviteRewardRecordResult;
import com.pelratec.videoaward.bean.UserHead;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks read the view field when they fire, not when the request is sent, and skip the view if
 * it is null at that moment.
 */
public class DrawMoneyPresenterImpl implements Contract.IDrawMoneyPresenter {
    private static final String TAG = "DrawMoneyPresenterImpl";
    private Contract.IDrawMoneyView mIDrawMoneyView;
    /**
     * Built on the first call to requestDrawMoneyRecords and reused unchanged afterwards, so every
     * later request sends the same values.
     */
    private UserInviteRewardRecordParams rewardRecordParams = null;
    /**
     * Built on the first call to requestDrawMoneyNotice and reused the same way as
     * rewardRecordParams.
     */
    private InviteRewardNoticeParams noticeParams = null;

    public DrawMoneyPresenterImpl(Contract.IDrawMoneyView drawMoneyView) {
        this.mIDrawMoneyView =drawMoneyView;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which is reported with the flag
     * false; the request is sent only when all of them pass. TextUtils.isEmpty accepts null, so
     * the later length() and matches() calls never see null. For example, name "A" with account
     * "12a" passes the first four checks and fails only the digits check.
     */
    @Override
    public void submitAliPayAccount(String alipayName, String alipayAccount) {
        if (TextUtils.isEmpty(alipayName)){
            mIDrawMoneyView.handleError(false, "\u652f\u4ed8\u5b9d\u8d26\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (TextUtils.isEmpty(alipayAccount)){
            mIDrawMoneyView.handleError(false, "\u652f\u4ed8\u5b9d\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (alipayName.length()>100){
            mIDrawMoneyView.handleError(false, "\u652f\u4ed8\u5b9d\u8d26\u6237\u540d\u4e0d\u80fd\u957f\u5ea6\u4e0d\u80fd\u8d85\u8fc7100\u4e2a\u5b57\u7b26");
            return;
        }
        if (alipayAccount.length()>100){
            mIDrawMoneyView.handleError(false, "\u652f\u4ed8\u5b9d\u8d26\u6237\u957f\u5ea6\u4e0d\u80fd\u8d85\u8fc7100\u4e2a\u5b57\u7b26");
            return;
        }
        // matches() needs the whole string to be digits, so "123" passes while "12 3" and "-5"
        // fail.
        if (!alipayAccount.matches("[0-9]+")){
            mIDrawMoneyView.handleError(false, "\u652f\u4ed8\u5b9d\u8d26\u6237\u53ea\u80fd\u7531\u6570\u5b57\u7ec4\u6210");
            return;
        }
        Context context = ReaderApplication.getContext();
        // Arguments go in account-then-name order, the reverse of this method's parameters.
        UpdateAlipayAccountParams updateAlipayAccountParams = new UpdateAlipayAccountParams(alipayAccount,alipayName);
        HttpResponseListener<HttpBaseResult>listener = new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            @Override
            public void onSuccessResponse(HttpBaseResult result) {
                if (mIDrawMoneyView!=null) {
                    mIDrawMoneyView.submitAliPayAccountSuccess();
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                String reason = result.getReason();
                String errCode = result.getErrCode();
                // these error codes are reported like a missing login
                boolean isTokenInvalid = "200001".equals(errCode) || "200002".equals(errCode);
                // A null reason becomes an empty string, so the view never receives null as the
                // message.
                if (reason == null) {
                    reason = "";
                }
                if (mIDrawMoneyView!=null) {
                    mIDrawMoneyView.handleError(isTokenInvalid, reason);
                }
            }
        });
        DrawMoneyHttpApi.updateAlipayAccount(context, updateAlipayAccountParams, listener);
    }

    /**
     * Checks login locally first; when logged out it reports the flag as true with a string
     * resource and sends no request.
     */
    @Override
    public void requestDrawMoneyInfo() {
        if (!UCManager.ins().isLogin()){
            if (mIDrawMoneyView != null) {
                mIDrawMoneyView.handleError(true, ReaderApplication.getContext().getString(R.string.toast_not_login));
            }
            return;
        }
        Context context = ReaderApplication.getContext();
        HttpResponseListener<UserInviteRewardInfoResult>listener = new HttpResponseListener<>(UserInviteRewardInfoResult.class, new HttpResponseListener.ResponseListener<UserInviteRewardInfoResult>() {
            @Override
            public void onSuccessResponse(UserInviteRewardInfoResult result) {
                if (mIDrawMoneyView != null) {
                    // These defaults mean a reply without data still refreshes the view, with
                    // zeros and false, rather than leaving the old values.
                    int totalPeopleNum = 0;
                    double receivedValue = 0;
                    double totalReward = 0;
                    boolean isInputInfo = false;
                    UserInviteRewardInfoData data = result.data;
                    if (data != null) {
                        totalPeopleNum = data.totalPeopeNum;
                        // The total is received plus pending. For example, receiveAmount 3.5 and
                        // rewardAmount 1.5 give totalReward 5.0 and receivedValue 3.5.
                        totalReward = data.receiveAmount + data.rewardAmount;
                        receivedValue = data.receiveAmount;
                        isInputInfo = data.isFillAccountInfo;
                    }
                    mIDrawMoneyView.refreshDrawMoneyInfo(totalPeopleNum, totalReward,receivedValue, isInputInfo);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                String reason = result.getReason();
                String errCode = result.getErrCode();
                // Same error mapping as submitAliPayAccount: only these two codes set the flag.
                boolean isTokenInvalid = "200001".equals(errCode) || "200002".equals(errCode);
                if (reason == null) {
                    reason = "";
                }
                if (mIDrawMoneyView!=null) {
                    mIDrawMoneyView.handleError(isTokenInvalid, reason);
                }
            }
        });
        DrawMoneyHttpApi.getUserInviteRewardInfo(context, listener);
    }

    /**
     * Unlike requestDrawMoneyInfo, this sends the request without a local login check and relies
     * on the server's error codes.
     */
    @Override
    public void requestDrawMoneyRecords() {
        if (rewardRecordParams == null) {
            rewardRecordParams = new UserInviteRewardRecordParams(0, 200);
        }
        Context context = ReaderApplication.getContext();
        HttpResponseListener<UserInviteRewardRecordResult>listener = new HttpResponseListener<>(UserInviteRewardRecordResult.class, new HttpResponseListener.ResponseListener<UserInviteRewardRecordResult>() {
            @Override
            public void onSuccessResponse(UserInviteRewardRecordResult result) {
                if (mIDrawMoneyView != null) {
                    UserInviteRewardRecordData data = result.data;
                    List<UserInviteRewardRecord> recordList = null;
                    if (data != null) {
                        recordList = data.recordList;
                    }
                    // A missing data object and a missing list both end as an empty list, so the
                    // view always gets a non-null list.
                    if (recordList == null) {
                        recordList = new ArrayList<>();
                    }
                    mIDrawMoneyView.refreshDrawMoneyRecords(recordList);
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                String reason = result.getReason();
                String errCode = result.getErrCode();
                boolean isTokenInvalid = "200001".equals(errCode) || "200002".equals(errCode);
                if (reason == null) {
                    reason = "";
                }
                if (mIDrawMoneyView!=null) {
                    mIDrawMoneyView.handleError(isTokenInvalid, reason);
                }
            }
        });
        DrawMoneyHttpApi.getUserInviteRewardRecord(context,rewardRecordParams, listener);
    }

    /**
     * Failures here always pass false as the flag, whatever error code comes back.
     */
    @Override
    public void requestDrawMoneyNotice() {
        if (noticeParams == null) {
            noticeParams = new InviteRewardNoticeParams(0, 200);
        }
        Context context = ReaderApplication.getContext();
        HttpResponseListener<InviteRewardNoticeResult>listener = new HttpResponseListener<>(InviteRewardNoticeResult.class, new HttpResponseListener.ResponseListener<InviteRewardNoticeResult>() {
            @Override
            public void onSuccessResponse(InviteRewardNoticeResult result) {
                // Returns before any parsing when there is no view, so no head list is built for
                // nobody.
                if (mIDrawMoneyView == null) {
                    return;
                }

                InviteRewardNoticeData data = result.data;
                List<InviteRewardNoticeRecord> recordList = null;
                if (data != null) {
                    recordList = data.recordList;
                }
                if (recordList == null) {
                    recordList = new ArrayList<>();
                }

                // headList skips null records and records without userBaseInfo, so it can be
                // shorter than recordList and its indexes may not match. For example, three
                // records where the middle one lacks userBaseInfo give a recordList of 3 and a
                // headList of 2.
                List<Object> headList = new ArrayList<>();
                int size = recordList.size();
                for (int i = 0; i < size; i++) {
                    InviteRewardNoticeRecord item = recordList.get(i);
                    if (item != null && item.userBaseInfo != null) {
                        UserHead userHead = new UserHead(item.userBaseInfo.portraiturl);
                        headList.add(userHead);
                    }
                }
                mIDrawMoneyView.refreshDrawMoneyNotice(recordList, headList);
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                // The view check comes first here, so the reason is read only when it will be
                // shown.
                if (mIDrawMoneyView == null) {
                    return;
                }
                String reason = result.getReason();
                if (reason == null) {
                    reason = "";
                }
                mIDrawMoneyView.handleError(false, reason);
            }
        });
        DrawMoneyHttpApi.getInviteRewardNotice(context,noticeParams, listener);
    }

    /**
     * Sends without any local login check; a logged-out state shows up only through the error
     * codes in the failure callback.
     */
    @Override
    public void receiveInviteReward() {
        Context context = ReaderApplication.getContext();
        HttpResponseListener<HttpBaseResult> listener = new HttpResponseListener<>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
            @Override
            public void onSuccessResponse(HttpBaseResult result) {
                if (mIDrawMoneyView!=null) {
                    mIDrawMoneyView.receiveInviteRewardSuccess();
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                String reason = result.getReason();
                String errCode = result.getErrCode();
                boolean isTokenInvalid = "200001".equals(errCode) || "200002".equals(errCode);
                if (reason == null) {
                    reason = "";
                }
                if (mIDrawMoneyView!=null) {
                    mIDrawMoneyView.handleError(isTokenInvalid, reason);
                }
            }
        });
        DrawMoneyHttpApi.receiveInviteReward(context, listener);
    }


    /**
     * A reply with no data hides the activity section, the same as a failed request; only a reply
     * with data fills and shows it.
     */
    @Override
    public void requestOngoingActivityData() {
        // This listener goes to CommunityHttpApi, which takes no context argument, unlike the
        // DrawMoneyHttpApi calls.
        HttpResponseListener<GetOngoingActivityDataResult> listener = new HttpResponseListener<>(GetOngoingActivityDataResult.class, new HttpResponseListener.ResponseListener<GetOngoingActivityDataResult>() {
            @Override
            public void onSuccessResponse(GetOngoingActivityDataResult result) {
                if (result.data != null){
                    LogUtils.i(TAG,result.data.toString());
                    GetOngoingActivityDataResult.Data data = result.data;
                    OngoingActivityData ongoingActivityData = new OngoingActivityData();
                    ongoingActivityData.setTotal(data.totalCoin);
                    ongoingActivityData.setJumpUrl(data.activityUrl);
                    // Starts at "0" and is replaced only by a non-empty grantAmount, so a missing
                    // pool or an empty amount both show "0".
                    ongoingActivityData.setTodayAmount("0");
                    if (data.bonusPoolInfo != null) {
                        String grantAmount = data.bonusPoolInfo.grantAmount;
                        if (!TextUtils.isEmpty(grantAmount)) {
                            ongoingActivityData.setTodayAmount(grantAmount);
                        }
                    }
                    if (data.taskInfo != null) {
                        // Narrowed to int by the cast; when taskInfo is null, nextTime is not set
                        // at all.
                        ongoingActivityData.setNextTime((int)data.taskInfo.nextCompleteTime);
                    }
                    if (mIDrawMoneyView !=null) {
                        mIDrawMoneyView.refreshOngoingActivity(ongoingActivityData);
                    }
                } else {
                    if (mIDrawMoneyView !=null) {
                        mIDrawMoneyView.hideOngoingActivity();
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult result) {
                // Logs a fixed message joined with the reason; by Java string concatenation a null
                // reason prints as "null". No message reaches the view, it only hides the section.
                LogUtils.e(TAG,"\u83b7\u53d6\u6b63\u5728\u8fdb\u884c\u7684\u6d3b\u52a8\u4fe1\u606f\u5931\u8d25"+result.getReason());
                if (mIDrawMoneyView !=null) {
                    mIDrawMoneyView.hideOngoingActivity();
                }
            }
        });
        CommunityHttpApi.getOngoingActivityData(listener);
    }
}
