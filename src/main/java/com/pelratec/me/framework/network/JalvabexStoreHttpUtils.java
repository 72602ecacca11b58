/*
 * Wraps store, bounty and ranking endpoints. Most static methods build an HttpRequest for an
 * endpoint constant and attach a JsonParser for the result class and the caller's listener. They
 * then issue it through the HttpConnectManager for the given context: GET for account info, store
 * goods, bounty messages and tasks, and POST for coin info and the rank lists. POST bodies come
 * from JsonUtils, from fastjson, or from a caller-built string, and the coin info request sends
 * none. Two async helpers sit on top: they build the HttpResponseListener themselves with the
 * application context, unwrap response.data and report to an IGetCommonListener, turning missing
 * data into a failure.
 */
package com.pelratec.me.framework.network;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.mapping.EverydaySalaryRankParams;
import com.pelratec.me.mapping.EverydaySalaryRankResult;
import com.pelratec.me.mapping.JalvabexStoreGoodsData;
import com.pelratec.me.mapping.GetAllTaskResult;
import com.pelratec.me.mapping.GetBountyMsgDataResult;
import com.pelratec.me.mapping.GetInviteRoyaltyRankListResult;
import com.pelratec.me.mapping.GetStoreAllGoodsResult;
import com.pelratec.me.mapping.GetUserCurrencyAccountInfoResult;
import com.pelratec.me.mapping.UserCurrencyAccountInfo;
import com.pelratec.store.mapping.GetJalvabexCoinInfoAndRankListResult;
import com.pelratec.store.mapping.GetRichesRankListParams;
import com.pelratec.store.mapping.GetRichesRankListResult;

import java.util.List;

public class JalvabexStoreHttpUtils {
    private String secretKeyOne;
    private String secretKeyTwo;
    private String secretKeyThree;
    private String secretKeyFour;
    private String secretKeyFive;

    /**
     * Fetches the whole goods list via getStoreAllGoods and forwards it to listener. Each callback
     * is guarded by a null check, so a null listener simply drops the result. Callers get a
     * failure instead of an empty list when the server returns no goods.
     */
    public static void asyncGetAllGoods(IGetCommonListener<List<JalvabexStoreGoodsData>> listener){
        // The HttpResponseListener is built from the result class plus an anonymous
        // ResponseListener. The application context is passed as the Context, so this helper needs
        // no Activity from its caller.
        JalvabexStoreHttpUtils.getStoreAllGoods(new HttpResponseListener<>(GetStoreAllGoodsResult.class,new HttpResponseListener.ResponseListener<GetStoreAllGoodsResult>(){
            private String secretKeyOne;
            private String secretKeyTwo;
            private String secretKeyThree;
            private String secretKeyFour;
            private String secretKeyFive;

            @Override
            public void onSuccessResponse(GetStoreAllGoodsResult response) {
                // Null and empty lists are treated alike: both go to onFailed with the fixed code
                // string. onSuccess is reached only in the else branch, so it only ever receives a
                // non-empty list.
                if (response.data == null || response.data.isEmpty()){
                    if (listener != null){
                        listener.onFailed("40000205");
                    }
                }else {
                    if (listener != null){
                        listener.onSuccess(response.data);
                    }
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                if (listener != null){
                    // Request failures forward the error code from the failed result. On this path
                    // onFailed receives either that code or the fixed string above, never a
                    // resource message.
                    listener.onFailed(failedResult.getErrCode());
                }
            }

            private String getSecretKeyOne() {
                return secretKeyOne;
            }

            private String getSecretKeyFour() {
                return secretKeyFour;
            }

            private String getSecretKeyTwo() {
                return secretKeyTwo;
            }

            private String getSecretKeyThree() {
                return secretKeyThree;
            }

            private String getSecretKeyFive() {
                return secretKeyFive;
            }

            private void setSecretKeyOne(String secretKeyOne) {
                this.secretKeyOne = secretKeyOne;
            }

            private void setSecretKeyFour(String secretKeyFour) {
                this.secretKeyFour = secretKeyFour;
            }

            private void setSecretKeyTwo(String secretKeyTwo) {
                this.secretKeyTwo = secretKeyTwo;
            }

            private void setSecretKeyThree(String secretKeyThree) {
                this.secretKeyThree = secretKeyThree;
            }

            private void setSecretKeyFive(String secretKeyFive) {
                this.secretKeyFive = secretKeyFive;
            }
        }),ReaderApplication.getContext());
    }


    /**
     * Requests account info through getAccountInfo with the application context and unwraps
     * response.data for callback. As in asyncGetAllGoods, a null callback makes every branch a
     * no-op.
     */
    public static void asyncGetUserAccountInfo(IGetCommonListener<UserCurrencyAccountInfo> callback){
        getAccountInfo(new HttpResponseListener<>(GetUserCurrencyAccountInfoResult.class, new HttpResponseListener.ResponseListener<GetUserCurrencyAccountInfoResult>() {
            private String secretKeyOne;
            private String secretKeyTwo;
            private String secretKeyThree;
            private String secretKeyFour;
            private String secretKeyFive;

            @Override
            public void onSuccessResponse(GetUserCurrencyAccountInfoResult response) {
                // Only a null data object counts as missing. Unlike the goods helper there is no
                // emptiness check, so any non-null object is passed on as is.
                if (response.data != null){
                    if (callback != null){
                        callback.onSuccess(response.data);
                    }
                }else {
                    if (callback != null){
                        // The failure text here is the error_no_data string looked up from app
                        // resources through the application context, so it follows the device
                        // locale.
                        callback.onFailed(ReaderApplication.getContext().getString(R.string.error_no_data));
                    }
                }

            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                if (callback != null){
                    // Request failures forward getReason rather than getErrCode. Both failure
                    // paths of this helper therefore hand callback a reason or message, unlike
                    // asyncGetAllGoods, which passes codes.
                    callback.onFailed(failedResult.getReason());
                }
            }

            private String getSecretKeyOne() {
                return secretKeyOne;
            }

            private String getSecretKeyFour() {
                return secretKeyFour;
            }

            private String getSecretKeyTwo() {
                return secretKeyTwo;
            }

            private String getSecretKeyThree() {
                return secretKeyThree;
            }

            private String getSecretKeyFive() {
                return secretKeyFive;
            }

            private void setSecretKeyOne(String secretKeyOne) {
                this.secretKeyOne = secretKeyOne;
            }

            private void setSecretKeyFour(String secretKeyFour) {
                this.secretKeyFour = secretKeyFour;
            }

            private void setSecretKeyTwo(String secretKeyTwo) {
                this.secretKeyTwo = secretKeyTwo;
            }

            private void setSecretKeyThree(String secretKeyThree) {
                this.secretKeyThree = secretKeyThree;
            }

            private void setSecretKeyFive(String secretKeyFive) {
                this.secretKeyFive = secretKeyFive;
            }
        }),ReaderApplication.getContext());
    }

    /**
     * Plain GET with no body. The second parameter is typed as Context and is used only for
     * HttpConnectManager.getInstance, which is why asyncGetUserAccountInfo can pass the
     * application context here.
     */
    public static boolean getAccountInfo(HttpResponseListener<GetUserCurrencyAccountInfoResult> listener, Context activity){
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_STORE_GET_ACCOUNT_INFO);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetUserCurrencyAccountInfoResult.class));
        return HttpConnectManager.getInstance(activity).doGet(request);
    }
    /*
        获取全部商品
     */
    public static boolean getStoreAllGoods(HttpResponseListener<GetStoreAllGoodsResult> listener, Context activity) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_STORE_ALL_GOODS);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(GetStoreAllGoodsResult.class));
        // Issued as GET, so no params are sent. asyncGetAllGoods is the wrapper that reduces the
        // parsed GetStoreAllGoodsResult to a list callback.
        return HttpConnectManager.getInstance(activity).doGet(httpRequest);
    }


    /**
     * 获取赏金消息
     * @param responseListener 请求完成后的回调
     */
    public static boolean getBountyMsg(Context context, HttpResponseListener<GetBountyMsgDataResult> responseListener){
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_BOUNTY_MALL_GET_BOUNTY_MSG);
        httpRequest.setDataParser(new JsonParser(GetBountyMsgDataResult.class));
        httpRequest.setResponseListener(responseListener);
        // GET with no body. The listener receives a GetBountyMsgDataResult built by the parser set
        // above, and the boolean is doPost's counterpart result from doGet.
        return HttpConnectManager.getInstance(context).doGet(httpRequest);
    }

    /**
     * 获取全部任务列表
     */
    public static boolean getAllTask(Context context, HttpResponseListener<GetAllTaskResult> responseListener){
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_BOUNTY_MALL_ALL_TASK);
        httpRequest.setDataParser(new JsonParser(GetAllTaskResult.class));
        httpRequest.setResponseListener(responseListener);
        // Same GET pattern as getBountyMsg, but for the task endpoint with GetAllTaskResult as the
        // parsed type.
        return HttpConnectManager.getInstance(context).doGet(httpRequest);
    }

    /*
        获取货币信息及榜单列表
     */

    public static boolean getJalvabexCoinInfoAndRankList(Context context, HttpResponseListener<GetJalvabexCoinInfoAndRankListResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_STORE_GET_JALVABEX_COININFO_AND_RANKLIST);
        httpRequest.setDataParser(new JsonParser(GetJalvabexCoinInfoAndRankListResult.class));
        httpRequest.setResponseListener(listener);
        // doPost is called here without a body argument, unlike the other POST methods in this
        // class, so the request carries no params.
        return HttpConnectManager.getInstance(context).doPost(httpRequest);
    }

    /*
        获取财富榜榜单列表
     */
    public static boolean getRichesRankList(Context context, GetRichesRankListParams getRichesRankListParams, HttpResponseListener<GetRichesRankListResult> listener) {
        // The params bean is serialized with JsonUtils.parseObj2Json before the request is built.
        // The resulting string is used only as the POST body below.
        final String params = JsonUtils.parseObj2Json(getRichesRankListParams);
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_STORE_GET_RICHES_RANK_LIST);
        httpRequest.setDataParser(new JsonParser(GetRichesRankListResult.class));
        httpRequest.setResponseListener(listener);
        return HttpConnectManager.getInstance(context).doPost(httpRequest, params);
    }

    /**
     * params must already be a serialized body. It goes to doPost unchanged, so the caller alone
     * decides its format and content.
     */
    public static boolean getInviteRoyaltyRankList(Context context, String params, HttpResponseListener<GetInviteRoyaltyRankListResult> listener){
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_FT_TOP_LIST_HONOUR);
        httpRequest.setDataParser(new JsonParser(GetInviteRoyaltyRankListResult.class));
        httpRequest.setResponseListener(listener);
        return HttpConnectManager.getInstance(context).doPost(httpRequest, params);
    }

    public static boolean getEverydaySalaryRank(Context context, EverydaySalaryRankParams params, HttpResponseListener<EverydaySalaryRankResult> responseListener){
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_RANK_GET_REWARD_RANK_BY_YESTERDAY_LIST);
        httpRequest.setDataParser(new JsonParser(EverydaySalaryRankResult.class));
        httpRequest.setResponseListener(responseListener);
        // The body is produced with fastjson's JSON.toJSONString, the same serializer
        // GratuityHttpApi reaches through JSONObject. Its output can therefore differ from the
        // JsonUtils output used by getRichesRankList.
        return HttpConnectManager.getInstance(context).doPost(httpRequest, JSON.toJSONString(params));
    }


    private String getSecretKeyOne() {
        return secretKeyOne;
    }

    private String getSecretKeyFour() {
        return secretKeyFour;
    }

    private String getSecretKeyTwo() {
        return secretKeyTwo;
    }

    private String getSecretKeyThree() {
        return secretKeyThree;
    }

    private String getSecretKeyFive() {
        return secretKeyFive;
    }

    private void setSecretKeyOne(String secretKeyOne) {
        this.secretKeyOne = secretKeyOne;
    }

    private void setSecretKeyFour(String secretKeyFour) {
        this.secretKeyFour = secretKeyFour;
    }

    private void setSecretKeyTwo(String secretKeyTwo) {
        this.secretKeyTwo = secretKeyTwo;
    }

    private void setSecretKeyThree(String secretKeyThree) {
        this.secretKeyThree = secretKeyThree;
    }

    private void setSecretKeyFive(String secretKeyFive) {
        this.secretKeyFive = secretKeyFive;
    }
}
