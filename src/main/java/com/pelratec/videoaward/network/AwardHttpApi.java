/*
 * Wraps the award-activity HTTP endpoints as static helpers. Each method picks an endpoint
 * constant, registers the caller's listener, attaches a JsonParser for that endpoint's result
 * class, and submits a POST through the shared HttpConnectManager for the given context. Six of
 * the seven serialize a params object to JSON first. getRewardList and getActivityGameList also
 * enable caching, and getRewardList sets a timeout. The boolean each method returns is whatever
 * doPost returns for the request; the parsed response reaches the caller only through the
 * listener.
 */
package com.pelratec.videoaward.network;

import android.content.Context;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.store.mapping.GetActivityGameListResult;
import com.pelratec.videoaward.mapping.GetAwardTaskListParams;
import com.pelratec.videoaward.mapping.GetAwardTaskListResult;
import com.pelratec.videoaward.mapping.GetNoticeListParams;
import com.pelratec.videoaward.mapping.GetNoticeListResult;
import com.pelratec.videoaward.mapping.GetPrizeListParams;
import com.pelratec.videoaward.mapping.GetPrizeListResult;
import com.pelratec.videoaward.mapping.GetRewardSetbacksParams;
import com.pelratec.videoaward.mapping.GetRewardSetbacksResult;
import com.pelratec.videoaward.mapping.GetWinningRecordListParams;
import com.pelratec.videoaward.mapping.GetWinningRecordListResult;
import com.pelratec.videoaward.mapping.TaskRewardParams;
import com.pelratec.videoaward.mapping.TaskRewardResult;

/**
 * Holds no state; every call builds a fresh HttpRequest, so the methods can be called in any
 * order.
 */
public class AwardHttpApi {

    @SuppressWarnings("unchecked")
    public static boolean getRewardSetbacks(final HttpResponseListener<GetRewardSetbacksResult> listener, Context context, GetRewardSetbacksParams getRewardSetbacksParams) {
        // The params object is turned into the JSON body sent by doPost below.
        String paramJson = JsonUtils.parseObj2Json(getRewardSetbacksParams);
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_AWARD_ACTIVITY_GET_REWARD_SETBACKS);
        // The listener is set before the request is submitted, so the parsed
        // GetRewardSetbacksResult reaches the caller.
        request.setResponseListener(listener);
        // The parser class must match the listener's type parameter, or the listener receives an
        // object of the wrong type.
        request.setDataParser(new JsonParser(GetRewardSetbacksResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, paramJson);
    }

    @SuppressWarnings("unchecked")
    public static boolean getRewardList(final HttpResponseListener<GetPrizeListResult> listener, Context context,  GetPrizeListParams getPrizeListParams) {
        String paramJson = JsonUtils.parseObj2Json(getPrizeListParams);
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_AWARD_ACTIVITY_REWARD_LIST);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetPrizeListResult.class));
        // 1 * 60 * 30 evaluates to 1800, passed as the cache lifetime in whatever unit HttpRequest
        // uses; only this method and getActivityGameList turn caching on.
        request.setCache(true, 1 * 60 * 30);
        // 8000 is passed as this request's timeout; the other methods here keep HttpRequest's
        // default.
        request.setTimeout(8000);
        return HttpConnectManager.getInstance(context).doPost(request, paramJson);
    }

    @SuppressWarnings("unchecked")
    public static boolean getNoticeList(final HttpResponseListener<GetNoticeListResult> listener, Context context, GetNoticeListParams getNoticeListParams) {
        // Same serialize-parse-post sequence as getRewardSetbacks, with no cache or timeout
        // settings.
        String paramJson = JsonUtils.parseObj2Json(getNoticeListParams);
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_AWARD_ACTIVITY_NOTICELIST);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetNoticeListResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, paramJson);
    }

    @SuppressWarnings("unchecked")
    public static boolean getTaskReward(final HttpResponseListener<TaskRewardResult> listener, Context context, TaskRewardParams taskRewardParams) {
        // The task-claim request is never cached, so each call posts to the server.
        String paramJson = JsonUtils.parseObj2Json(taskRewardParams);
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_AWARD_ACTIVITY_TASKREWARD);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(TaskRewardResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, paramJson);
    }

    @SuppressWarnings("unchecked")
    public static boolean getIncentiveVideoTaskList(final HttpResponseListener<GetAwardTaskListResult> listener, Context context, GetAwardTaskListParams getAwardTaskListParams) {
        // Fetches the task list that AwardPresenterImpl scans for the task with id 3.
        String paramJson = JsonUtils.parseObj2Json(getAwardTaskListParams);
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_AWARD_ACTIVITY_INCENTIVE_VIDEO_TASK_LIST);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetAwardTaskListResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, paramJson);
    }

    @SuppressWarnings("unchecked")
    public static boolean getUserRewardList(final HttpResponseListener<GetWinningRecordListResult> listener, Context context, GetWinningRecordListParams getWinningRecordListParams) {
        // Fetches the user's reward records that the presenter flattens into per-record remark
        // strings.
        String paramJson = JsonUtils.parseObj2Json(getWinningRecordListParams);
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_AWARD_ACTIVITY_GET_USER_REWARD_LIST);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetWinningRecordListResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, paramJson);
    }

    /**
     * Unlike the other methods, the body is the version string itself, posted without JSON
     * conversion.
     */
    @SuppressWarnings("unchecked")
    public static boolean getActivityGameList(final HttpResponseListener<GetActivityGameListResult> listener, Context context, String version) {

        HttpRequest request = new HttpRequest(HttpRequestConstants.API_AWARD_ACTION_GET_GAME_LIST);
        request.setResponseListener(listener);
        // 60 * 1 gives a cache lifetime of 60, much shorter than the 1800 used for the prize list.
        request.setCache(true, 60 * 1);
        request.setDataParser(new JsonParser(GetActivityGameListResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, version);
    }
}
