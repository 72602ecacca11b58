/*
 * Wraps the invite-reward HTTP endpoints as static calls that share one pattern. Each call builds
 * an HttpRequest for an endpoint constant and attaches a JsonParser for the matching result class.
 * It sets the caller's listener, then posts through the HttpConnectManager instance obtained from
 * the given Context. The JSON body differs by call: a literal empty object, a fastjson
 * serialization of a params object, or the body-less doPost overload. Each call returns whatever
 * doPost returns, and the parsed result reaches the listener typed to that same result class.
 */
package com.pelratec.store.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.store.mapping.InviteRewardNoticeParams;
import com.pelratec.store.mapping.InviteRewardNoticeResult;
import com.pelratec.store.mapping.UpdateAlipayAccountParams;
import com.pelratec.store.mapping.UserInviteRewardInfoResult;
import com.pelratec.store.mapping.UserInviteRewardRecordParams;
import com.pelratec.store.mapping.UserInviteRewardRecordResult;

/**
 * 赚钱相关http请求
 */

public class DrawMoneyHttpApi {
    /**
     * 获取用户邀请码及邀请奖励信息
     */
    public static  boolean getUserInviteRewardInfo(Context context , HttpResponseListener<UserInviteRewardInfoResult> listener){
        // Posts the literal "{}" rather than serializing a params object, so the server always
        // receives an empty JSON object for this endpoint.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_INVITE_GET_USER_INVITE_REWARD_INFO);
        // The parser class and the listener's type parameter must name the same result class,
        // otherwise the listener receives an object of an unexpected type.
        request.setDataParser(new JsonParser(UserInviteRewardInfoResult.class));
        request.setResponseListener(listener);
        // The parser and listener are attached before doPost hands the request over, so both are
        // in place when the response arrives.
        return HttpConnectManager.getInstance(context).doPost(request , "{}");
    }

    /**
     * Serializes params with fastjson's JSON.toJSONString, which writes public fields and public
     * getters, so only those reach the request body.
     */
    public static boolean getInviteRewardNotice(Context context, InviteRewardNoticeParams params, HttpResponseListener<InviteRewardNoticeResult> listener){
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_INVITE_GET_INVITE_REWARD_NOTICE);
        request.setDataParser(new JsonParser(InviteRewardNoticeResult.class));
        request.setResponseListener(listener);
        return HttpConnectManager.getInstance(context).doPost(request , JSON.toJSONString(params));
    }

    /**
     * Uses the doPost overload with no body argument, unlike the other calls, and parses into the
     * plain HttpBaseResult because no payload beyond the base result is read.
     */
    public static boolean receiveInviteReward(Context context , HttpResponseListener<HttpBaseResult> listener){
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_INVITE_RECEIVE_INVITE_REWARD);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        request.setResponseListener(listener);
        return HttpConnectManager.getInstance(context).doPost(request);
    }

    /**
     * Sends the serialized account params and expects only a base result back, so success or
     * failure is read from HttpBaseResult alone.
     */
    public static boolean updateAlipayAccount(Context context , UpdateAlipayAccountParams params , HttpResponseListener<HttpBaseResult> listener){
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_INVITE_UPDATE_ALI_PAY_ACCOUNT);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        request.setResponseListener(listener);
        return HttpConnectManager.getInstance(context).doPost(request, JSON.toJSONString(params));
    }

    /**
     * The paged record query is serialized from params the same way as the other calls with a
     * body; the typed result arrives through the listener.
     */
    public static boolean getUserInviteRewardRecord(Context context , UserInviteRewardRecordParams params , HttpResponseListener<UserInviteRewardRecordResult> listener){
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_INVITE_GET_USER_INVITE_REWARD_RECORD);
        request.setDataParser(new JsonParser(UserInviteRewardRecordResult.class));
        request.setResponseListener(listener);
        return HttpConnectManager.getInstance(context).doPost(request, JSON.toJSONString(params));
    }

    // Unused filler fields and accessors
    private String reservedOne = "qwert1231b4ghbw534q";
    private String reservedTwo = "qwert1231b4ghbw53hhw4q";
    private String reservedThree = "qwert1231b4ghjn6j5bw534q";
    private String reservedFour = "qwert1231b4ghbwh354tbr534q";
    private String reservedFive = "qwert1231b4g5jwnhsthbw534q";

    private String getReservedOne() { return reservedOne; }

    private String getReservedFour() { return reservedFour; }

    private String getReservedTwo() { return reservedTwo; }

    private String getReservedThree() { return reservedThree; }

    private String getReservedFive() { return reservedFive; }

    private void setReservedOne(String reservedOne) { this.reservedOne = reservedOne; }

    private void setReservedFour(String reservedFour) { this.reservedFour = reservedFour; }

    private void setReservedTwo(String reservedTwo) { this.reservedTwo = reservedTwo; }

    private void setReservedThree(String reservedThree) { this.reservedThree = reservedThree; }

    private void setReservedFive(String reservedFive) { this.reservedFive = reservedFive; }
}
