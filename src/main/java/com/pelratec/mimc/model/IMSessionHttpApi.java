/*
 * Wraps the IM group and token HTTP endpoints as static helpers that each build an HttpRequest,
 * attach the caller's listener and a JsonParser for the expected result class, and hand it to the
 * HttpConnectManager for a POST. Params objects are turned into a JSON body, either through
 * JsonUtils.parseObj2Json or through fastjson's JSONObject.toJSONString, and the parsed replies
 * reach the caller only through the listener. The boolean each of these methods returns is
 * whatever doPost reports. The exception is getMIMCToken, which posts synchronously through
 * HttpUtils and unpacks the token reply itself, so it has to run on a worker thread. No state is
 * shared between calls; the manager is fetched afresh from the application context each time.
 */
package com.pelratec.mimc.model;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.HttpUtils;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.mimc.mapping.BecomeManagerParams;
import com.pelratec.mimc.mapping.DeleteGoodContentParams;
import com.pelratec.mimc.mapping.DeleteGroupMsgParams;
import com.pelratec.mimc.mapping.GetGoodContentParams;
import com.pelratec.mimc.mapping.GetGoodContentResult;
import com.pelratec.mimc.mapping.GetGroupBuildStateParams;
import com.pelratec.mimc.mapping.GetGroupBuildStateResult;
import com.pelratec.mimc.mapping.GetGroupInfoParams;
import com.pelratec.mimc.mapping.GetGroupInfoResult;
import com.pelratec.mimc.mapping.GetGroupMemberParams;
import com.pelratec.mimc.mapping.GetGroupMemberResult;
import com.pelratec.mimc.mapping.GetGroupUserInfoParams;
import com.pelratec.mimc.mapping.GetGroupUserInfoResult;
import com.pelratec.mimc.mapping.GetMIMCTokenResult;
import com.pelratec.mimc.mapping.GetMimcTokenParams;
import com.pelratec.mimc.mapping.GetUserConfigurationResult;
import com.pelratec.mimc.mapping.MarkGoodContentParams;
import com.pelratec.mimc.mapping.RequestBuildGroupParams;
import com.pelratec.mimc.mapping.RequestExitGroupParams;
import com.pelratec.mimc.mapping.RequestJoinGroupParams;
import com.pelratec.mimc.mapping.RequestSignParams;
import com.pelratec.mimc.mapping.SetGroupBlackParams;

/**
 * Every public method is static, so callers never need an instance to reach an endpoint.
 */
public class IMSessionHttpApi {

    private String sessionKeyOne = "qwert1231b4ghbw534q";
    private String sessionKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String sessionKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String sessionKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String sessionKeyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Asynchronous token fetch: unlike the blocking getMIMCToken below, it sends no body, using
     * the single-argument doPost, and it hands the parsed GetMIMCTokenResult to the listener
     * without checking errCode or the nested code.
     */
    public static boolean getMimcToken(HttpResponseListener<GetMIMCTokenResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_SDK_TOKEN);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(GetMIMCTokenResult.class));
        // The manager is looked up on every call with ReaderApplication's context; the returned
        // boolean is the only synchronous signal, and everything else arrives later through the
        // listener.
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest);
    }

    /**
     * Calls that expect a payload parse into their own result class, here GetGoodContentResult,
     * while pure action calls further down parse into HttpBaseResult.
     */
    public static boolean getGoodContent(GetGoodContentParams params, HttpResponseListener<GetGoodContentResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_GET_GOOD_CONTENT);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(GetGoodContentResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JsonUtils.parseObj2Json(params));
    }

    /**
     * Action endpoints like this one parse into the shared HttpBaseResult, so the listener
     * receives only that class's fields and no call-specific payload.
     */
    public static boolean markGoodContent(MarkGoodContentParams params, HttpResponseListener<HttpBaseResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_MARK_GOOD_CONTENT);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JsonUtils.parseObj2Json(params));
    }

    /**
     * Same request pattern as above; only the endpoint constant and the params type differ.
     */
    public static boolean setGroupBlack(SetGroupBlackParams params, HttpResponseListener<HttpBaseResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_SET_GROUP_BLACK);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JsonUtils.parseObj2Json(params));
    }

    public static boolean requestSign(RequestSignParams params, HttpResponseListener<HttpBaseResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_REQUEST_SIGN);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JsonUtils.parseObj2Json(params));
    }

    /**
     * The reply is parsed as GetGroupMemberResult and passed to the listener as that type.
     */
    public static boolean getGroupMember(GetGroupMemberParams params, HttpResponseListener<GetGroupMemberResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_GET_GROUP_MEMBER);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(GetGroupMemberResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JsonUtils.parseObj2Json(params));
    }

    /**
     * Posts to the API_MIMC_GET_GROUP_LIST endpoint constant and parses the reply as
     * GetGroupInfoResult.
     */
    public static boolean getGroupInfo(GetGroupInfoParams params, HttpResponseListener<GetGroupInfoResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_GET_GROUP_LIST);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(GetGroupInfoResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JsonUtils.parseObj2Json(params));
    }

    /**
     * Group exit, join and build requests all share this shape and all parse into HttpBaseResult.
     */
    public static boolean requestExitGroup(RequestExitGroupParams params, HttpResponseListener<HttpBaseResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_REQUEST_EXIT_GROUP);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JsonUtils.parseObj2Json(params));
    }

    public static boolean requestJoinGroup(RequestJoinGroupParams params, HttpResponseListener<HttpBaseResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_REQUEST_JOIN_GROUP);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JsonUtils.parseObj2Json(params));
    }

    public static boolean requestBuildGroup(RequestBuildGroupParams params, HttpResponseListener<HttpBaseResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_REQUEST_BUILD_GROUP);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JsonUtils.parseObj2Json(params));
    }

    public static boolean getGroupUserInfo(GetGroupUserInfoParams params, HttpResponseListener<GetGroupUserInfoResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_GET_GROUP_USER_INFO);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(GetGroupUserInfoResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JsonUtils.parseObj2Json(params));
    }

    /**
     * Takes no params object; the body is the literal empty JSON object "{}", whereas getMimcToken
     * uses the doPost overload without a body.
     */
    public static boolean getUserConfiguration(HttpResponseListener<GetUserConfigurationResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_GET_USER_CONFIGURATION);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(GetUserConfigurationResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest,"{}");
    }

    /**
     * From here on the body comes from fastjson's JSONObject.toJSONString instead of
     * JsonUtils.parseObj2Json, so a change to field naming on a params class has to be checked
     * against the serializer its own method uses.
     */
    public static boolean getGroupBuildState(GetGroupBuildStateParams params, HttpResponseListener<GetGroupBuildStateResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_GET_GROUP_BUILD_STATE);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(GetGroupBuildStateResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JSONObject.toJSONString(params));
    }

    /**
     * Same fastjson serialization as getGroupBuildState, with the reply parsed as HttpBaseResult.
     */
    public static boolean deleteGoodContent(DeleteGoodContentParams params, HttpResponseListener<HttpBaseResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_DELETE_GOOD_CONTENT);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JSONObject.toJSONString(params));
    }

    /**
     * Same request pattern, sent to the API_MIMC_BECOME_MANAGER endpoint constant.
     */
    public static boolean becomeManager(BecomeManagerParams params, HttpResponseListener<HttpBaseResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_BECOME_MANAGER);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JSONObject.toJSONString(params));
    }

    /**
     * Same request pattern, sent to the API_MIMC_DELETE_GROUP_MSG endpoint constant.
     */
    public static boolean reportDeleteGroupMsg(DeleteGroupMsgParams params, HttpResponseListener<HttpBaseResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_MIMC_DELETE_GROUP_MSG);
        httpRequest.setResponseListener(listener);
        httpRequest.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(ReaderApplication.getContext())
                .doPost(httpRequest, JSONObject.toJSONString(params));
    }

    /**
     * 通过http方式获取mimc平台所需的token
     */
    @WorkerThread
    public static String getMIMCToken(@NonNull GetMimcTokenParams params) throws Exception {
        // Blocking call, so it must run off the main thread. The 3000 is the timeout argument
        // passed to doPostConnect. The "result" entry of the returned map is parsed as
        // GetMIMCTokenResult, so anything other than a String in that entry throws
        // ClassCastException out of this method.
        GetMIMCTokenResult xiaomiIMToken = JSONObject.parseObject(HttpUtils.doPostConnect(
                HttpRequestConstants.API_MIMC_SDK_TOKEN,
                JSONObject.toJSONString(params)
                , null
                , null
                , null
                , 3000
                ,false).get("result"), GetMIMCTokenResult.class);
        // Success needs two checks. The wrapper's errCode must pass ErrCode.isOk, and then the
        // data string, which is itself JSON, must carry code 200. A null parse result or a failing
        // errCode falls through to the final return null.
        if (xiaomiIMToken != null && ErrCode.isOk(xiaomiIMToken.errCode)) {
            // data is a JSON string nested inside the reply, so it is parsed a second time. It
            // must be a JSON object with an integer "code" entry, because the comparison below
            // unboxes the Integer from getInteger.
            JSONObject jsonObject = JSONObject.parseObject(xiaomiIMToken.data);
            // Example: data {"code":200,...} returns the whole data string rather than a single
            // token field, and data with code 500 returns null.
            if (jsonObject.getInteger("code") == 200)
                return xiaomiIMToken.data;
            else //服务端出错
                return null;
        }
        // Reached when parsing gave null or errCode was not OK. Callers cannot tell this case
        // apart from a server code other than 200, since both give null.
        return null;
    }

    private String getSessionKeyOne() {
        return sessionKeyOne;
    }

    private void setSessionKeyOne(String sessionKeyOne) {
        this.sessionKeyOne = sessionKeyOne;
    }

    private String getSessionKeyTwo() {
        return sessionKeyTwo;
    }

    private void setSessionKeyTwo(String sessionKeyTwo) {
        this.sessionKeyTwo = sessionKeyTwo;
    }

    private String getSessionKeyThree() {
        return sessionKeyThree;
    }

    private void setSessionKeyThree(String sessionKeyThree) {
        this.sessionKeyThree = sessionKeyThree;
    }

    private String getSessionKeyFour() {
        return sessionKeyFour;
    }

    private void setSessionKeyFour(String sessionKeyFour) {
        this.sessionKeyFour = sessionKeyFour;
    }

    private String getSessionKeyFive() {
        return sessionKeyFive;
    }

    private void setSessionKeyFive(String sessionKeyFive) {
        this.sessionKeyFive = sessionKeyFive;
    }
}
