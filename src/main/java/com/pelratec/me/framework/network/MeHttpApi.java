/*
 * Wraps the "me" section's account, message, invitation, profile and book-list endpoints in static
 * methods. Each method builds one HttpRequest and hands it to the shared HttpConnectManager
 * instance for the caller's Context. Every method follows the same sequence: create the request
 * from an HttpRequestConstants endpoint, attach the caller's listener, bind a JsonParser to the
 * expected result class, add query parameters or a body, then dispatch with doGet or doPost as the
 * last step. The request methods keep no state between calls. Each returns the boolean that doGet
 * or doPost reports.
 */
package com.pelratec.me.framework.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.MapUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.me.mapping.AddGuideParams;
import com.pelratec.me.mapping.AddGuideResult;
import com.pelratec.me.mapping.CustomerServiceResult;
import com.pelratec.me.mapping.GetInvitePageResult;
import com.pelratec.me.mapping.GetInviterUserTopListResult;
import com.pelratec.me.mapping.GetManyCountResult;
import com.pelratec.me.mapping.GetMyInviteUserParams;
import com.pelratec.me.mapping.GetMyInviteUserResult;
import com.pelratec.me.mapping.GetOtherPersonalBookListParams;
import com.pelratec.me.mapping.GetPersonalBookListParams;
import com.pelratec.me.mapping.GetPersonalBookListResult;
import com.pelratec.me.mapping.GetRenameCardNumResult;
import com.pelratec.me.mapping.GetUserBookCommentResult;
import com.pelratec.me.mapping.GetUserHeadImageResult;
import com.pelratec.me.mapping.GetUserInfoListParams;
import com.pelratec.me.mapping.GetUserInfoListResult;
import com.pelratec.me.mapping.GetUserLevelResult;
import com.pelratec.me.mapping.GetUserMessageCountResult;
import com.pelratec.me.mapping.GetUserMessageParams;
import com.pelratec.me.mapping.GetUserMessageResult;
import com.pelratec.me.mapping.GetUserPendantResult;
import com.pelratec.me.mapping.GetUserPendantStateResult;
import com.pelratec.me.mapping.GetUserPendantUnlockResult;
import com.pelratec.me.mapping.InitLoginInfoHttpParam;
import com.pelratec.me.mapping.InitLoginInfoHttpResult;
import com.pelratec.me.mapping.InviteInfoResult;
import com.pelratec.me.mapping.LoginParam;
import com.pelratec.me.mapping.LoginResult;
import com.pelratec.me.mapping.ModifyUserInfoResult;
import com.pelratec.me.mapping.RemoveSingleMessageIsParams;
import com.pelratec.me.mapping.ReportBehaviorParams;
import com.pelratec.me.mapping.ReportMessageIsReadParams;
import com.pelratec.me.mapping.RequestLogoffParams;
import com.pelratec.me.mapping.UpdatePasswordParams;
import com.pelratec.me.mapping.UpdatePasswordVerifyParams;
import com.pelratec.me.mapping.UpdatePasswordVerifyResult;
import com.pelratec.me.mapping.UpdateUserInfoParams;

import java.util.HashMap;
import java.util.Map;

public class MeHttpApi {
    private String apiKeyOne;
    private String apiKeyTwo;
    private String apiKeyThree;
    private String apiKeyFour;
    private String apiKeyFive;

    //改名卡的数量
    public static boolean getRenameCardNum(HttpResponseListener<GetRenameCardNumResult> listener, Context context) {
        // Posts the literal "{}" as the body, so the endpoint receives a well-formed empty JSON
        // object rather than an empty string. The reply is parsed into GetRenameCardNumResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_GET_RENAME_CARD_NUM);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetRenameCardNumResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, "{}");
    }

    //修改用户信息
    public static boolean updateUserInfo(HttpResponseListener<HttpBaseResult> listener, Context context, UpdateUserInfoParams dto) {
        // Only the nickname is copied out of the DTO, so any other field of UpdateUserInfoParams
        // is not sent unless it is also put into this map. A null dto throws NullPointerException
        // here, before any request is built.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("nickName", dto.nickName);

        HttpRequest request = new HttpRequest(HttpRequestConstants.API_UPDATE_USER_INFO);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, params);
    }

    /**
     * 获取并使用自定义头像挂件
     *
     * @param listener
     * @param context
     * @param headFrameid
     * @return
     */
    public static boolean getUserUnlockPendant(HttpResponseListener<GetUserPendantUnlockResult> listener
            , Context context, int headFrameid) {
        // The int frame id is converted to a string because URI parameters are a Map<String,
        // String>; for example, headFrameid 7 is sent as "7". The key spelling "headFrameid" must
        // stay exactly as the endpoint expects.
        Map<String, String> params = new HashMap<String, String>();
        params.put("headFrameid", String.valueOf(headFrameid));

        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_UNLOCK_PENDANT_URL);
        request.setResponseListener(listener);
        request.setUriParam(params);
        request.setDataParser(new JsonParser(GetUserPendantUnlockResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /**
     * 获取用户头像挂件是否开启
     *
     * @param listener
     * @param context
     */
    public static boolean getUserPendantState(HttpResponseListener<GetUserPendantStateResult> listener
            , Context context) {
        // Plain GET with no query parameters. Only the endpoint and the result class distinguish
        // it from getUserHeadImages and getUserPendant.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_GET_PENDANT_STATE_URL);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetUserPendantStateResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /**
     * 获取用户头像主题
     *
     * @param listener
     * @param context
     */
    public static boolean getUserHeadImages(HttpResponseListener<GetUserHeadImageResult> listener
            , Context context) {
        // GET without parameters; the reply is parsed into GetUserHeadImageResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_THEMES);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetUserHeadImageResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /**
     * 获取用户头像挂件的样式
     *
     * @param listener
     * @param context
     */
    public static boolean getUserPendant(HttpResponseListener<GetUserPendantResult> listener
            , Context context) {
        // GET without parameters; the reply is parsed into GetUserPendantResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_GET_PENDANT_URL);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetUserPendantResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /**
     * app启动，获取参数
     *
     * @param listener
     * @param context
     * @return
     */
    public static boolean appStart(HttpResponseListener<HttpBaseResult> listener
            , Context context) {
        // The reply is parsed only as the generic HttpBaseResult, so callers get no type dedicated
        // to start-up data from this method.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_APP_START);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /**
     * 验证码登录
     *
     * @param loginParam
     */

    public static boolean login(HttpResponseListener<LoginResult> listener
            , Context context, LoginParam loginParam) {
        // The whole LoginParam object is serialized to a JSON string and posted as the body. This
        // differs from updateUserInfo, which copies single fields into a map.
        String json = JsonUtils.parseObj2Json(loginParam);
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_LOGIN_URL);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(LoginResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, json);
    }

    /***
     * 退出登录
     *
     */
    public static boolean logout(Context context) {
        // No listener and no data parser are attached, and doPost is called without a body.
        // Nothing here hands the server's reply back to the caller; the only result is the boolean
        // from doPost.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_LOGOUT);
        return HttpConnectManager.getInstance(context).doPost(request);
    }

    /***
     * 注销登录
     * @param listener
     */
    public static boolean logoff(HttpResponseListener<HttpBaseResult> listener, RequestLogoffParams recordedLoginInfo) {
        // This method takes no Context, so the manager is looked up with
        // BaseApplication.getContext(). The verification code, phone and zone are copied one by
        // one into the body map. A null recordedLoginInfo throws NullPointerException at the first
        // put, after the request is built but before it is sent.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_LOGOFF);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        Map<String, Object> params = new HashMap<>();
        params.put("verificationCode", recordedLoginInfo.verificationCode);
        params.put("phone",recordedLoginInfo.phone);
        params.put("zone",recordedLoginInfo.zone);
        return HttpConnectManager.getInstance(BaseApplication.getContext()).doPost(request, params);
    }

    /***
     * 登录成功后获取信息
     * @param context
     * @param recordedLoginInfo
     * @param listener
     * @return
     */
    public static boolean initLoginInfo(Context context, InitLoginInfoHttpParam recordedLoginInfo, HttpResponseListener<InitLoginInfoHttpResult> listener) {
        // The parameter order differs from most methods here: context first, listener last. The
        // whole InitLoginInfoHttpParam is serialized inline as the JSON body.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_INIT_LOGIN_INFO);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(InitLoginInfoHttpResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, JsonUtils.parseObj2Json(recordedLoginInfo));
    }

    /**
     * 修改用户密码
     *
     * @param listener
     * @param context
     * @param params
     * @return
     */
    public static boolean updatePassword(HttpResponseListener<HttpBaseResult> listener, Context context, UpdatePasswordParams params) {
        // Same JSON-body pattern as login; the reply is parsed only as the generic HttpBaseResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_UPDATE_PASSWORD);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, JsonUtils.parseObj2Json(params));
    }

    /***
     * 修改密码-验证码验证
     * @param listener
     * @param context
     * @param params
     */
    public static boolean updatePasswordVerify(HttpResponseListener<UpdatePasswordVerifyResult> listener, Context context, UpdatePasswordVerifyParams params) {
        // Uses the same JSON-body pattern, but the reply is parsed into the dedicated
        // UpdatePasswordVerifyResult, whereas updatePassword receives only HttpBaseResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_UPDATE_PASSWORD_VERIFY);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(UpdatePasswordVerifyResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, JsonUtils.parseObj2Json(params));

    }

    /**
     * 修改用户信息
     *
     * @param listener
     * @param context
     * @return
     */

    public static boolean modifyUserInfo(HttpResponseListener<ModifyUserInfoResult> listener,
                                         Context context, JSONObject jsonObject) {
        // content starts as an empty string, so a null jsonObject still produces a POST with an
        // empty body instead of a NullPointerException. A non-null object is sent as its fastjson
        // text; for example, an object holding nickName "a" is posted as {"nickName":"a"}.
        String content = "";
        if (null != jsonObject) {
            content = jsonObject.toJSONString();
        }
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_MODIFY);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(ModifyUserInfoResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, content);
    }

    /***
     * 用户等级页-等级说明
     * @param listener
     * @param context
     */
    public static boolean getUserLevelInfo(HttpResponseListener<GetUserLevelResult> listener, Context context) {
        // GET without parameters; the reply is parsed into GetUserLevelResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_LEVEL_INFO_URL);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetUserLevelResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 我的页-客服
     * @param listener
     * @param context
     */
    public static boolean getCustomerService(HttpResponseListener<CustomerServiceResult> listener, Context context) {
        // GET without parameters; the reply is parsed into CustomerServiceResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_CUSTOMER_SERVICE);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(CustomerServiceResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 我的页-获得角标
     * @param listener
     * @param context
     */

    public static boolean getManyCount(HttpResponseListener<GetManyCountResult> listener, Context context) {
        // GET without parameters; the reply is parsed into GetManyCountResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_GET_MANY_COUNT);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetManyCountResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /**
     * 我的评论列表
     *
     * @param listener
     * @param openID
     * @return
     */
    public static boolean getUserBookComment(HttpResponseListener<GetUserBookCommentResult> listener, Context context, Map<String, String> openID) {
        // The caller supplies the whole query map, and this method adds no keys of its own.
        // Whatever pairs the map holds are passed unchanged to setUriParam.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_ATTENTION_BOOK_COMMENT);
        request.setResponseListener(listener);
        request.setUriParam(openID);
        request.setDataParser(new JsonParser(GetUserBookCommentResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 我的页-我的寻人之路
     * @param listener
     * @param context
     * @return
     */
    public static boolean getMyFindPath(HttpResponseListener<InviteInfoResult> listener, Context context) {
        // GET without parameters; the reply is parsed into InviteInfoResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_INVITE_GUIDE_PERSON_SELECT);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(InviteInfoResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 我的页-我的寻人之路-获得被邀请人排行榜列表
     * @param listener
     * @param context
     * @param type
     * @return
     */
    public static boolean getMyInviteUserTopList(HttpResponseListener<GetInviterUserTopListResult> listener, Context context, String type) {
        // type is passed through unchanged as the "type" query value. No check is made here, so a
        // null or unexpected value reaches setUriParam as is.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);

        HttpRequest request = new HttpRequest(HttpRequestConstants.API_INVITE_CORONATION_TOP_LIST_SELECT);
        request.setUriParam(params);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetInviterUserTopListResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 我的页-我的寻人之路-获得被邀请人列表
     * @param listener
     * @param context
     * @param dto
     * @return
     */
    public static boolean getMyInviteUser(HttpResponseListener<GetMyInviteUserResult> listener, Context context, GetMyInviteUserParams dto) {
        // Both paging values are converted to strings for the query; with pagestart 0 and pageSize
        // 20 the map is {pagestart="0", pageSize="20"}. The key here is "pagestart", while
        // getUserMessage uses "pageNum", so each endpoint's own spelling must be kept. A null dto
        // throws NullPointerException before the request exists.
        Map<String, String> params = new HashMap<>();
        params.put("pagestart", String.valueOf(dto.pagestart));
        params.put("pageSize", String.valueOf(dto.pageSize));

        HttpRequest request = new HttpRequest(HttpRequestConstants.API_INVITE_PERSON_PERSON_LIST_BY_ME);
        request.setUriParam(params);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetMyInviteUserResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 我的页-添加向导别人的向导
     * @param context
     * @param param
     * @param listener
     * @return
     */
    public static boolean addGuidePersonal(Context context, AddGuideParams param, HttpResponseListener<AddGuideResult> listener) {
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_ADD_GUIDE_BY_INVITE_CODE);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(AddGuideResult.class));
        // MapUtils converts the AddGuideParams object into the body map, so this method keeps no
        // list of fields. The conversion runs after the request is configured and just before the
        // POST.
        Map<String, Object> params = MapUtils.objectToMap(param);
        return HttpConnectManager.getInstance(context).doPost(request, params);
    }

    /***
     * 行为埋点上报
     * @param listener
     * @param context
     * @param params
     * @return
     */
    public static boolean reportBehavior(HttpResponseListener<HttpBaseResult> listener, Context context, ReportBehaviorParams params) {
        // The params are serialized before the request is created. The reply is parsed only as
        // HttpBaseResult.
        String json = JsonUtils.parseObj2Json(params);
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_BEHAVIOR_REPORT);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, json);
    }

    /***
     * 获取用户消息角标
     * @param listener
     * @param context
     * @return
     */
    public static boolean getUserMessageCount(HttpResponseListener<GetUserMessageCountResult> listener, Context context) {
        // GET without parameters; the reply is parsed into GetUserMessageCountResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_MESSAGE_COUNT);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetUserMessageCountResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 获取用户消息列表
     * @param listener
     * @param context
     * @param params
     */
    public static boolean getUserMessage(HttpResponseListener<GetUserMessageResult> listener, Context context, GetUserMessageParams params) {
        // Unlike getMyInviteUser, paging here is keyed "pageNum". For pageNum 2 and pageSize 10,
        // the query map is {pageNum="2", pageSize="10"}. A null params throws NullPointerException
        // while the map is filled.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_USER_MESSAGE);
        request.setResponseListener(listener);
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", String.valueOf(params.pageNum));
        param.put("pageSize", String.valueOf(params.pageSize));
        request.setUriParam(param);
        request.setDataParser(new JsonParser(GetUserMessageResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 消息已读上报
     * @param listener
     * @param context
     * @param params
     * @return
     */
    public static boolean reportMsgIsRead(HttpResponseListener<HttpBaseResult> listener, Context context, ReportMessageIsReadParams params) {
        // The read report is sent as a GET whose query carries msgid and isCleanAll, each passed
        // through String.valueOf; for example, msgid 42 becomes "42".
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_PERSONAL_MSG_IS_READ_URL);
        request.setResponseListener(listener);
        Map<String, String> param = new HashMap<>();
        param.put("msgid", String.valueOf(params.msgid));
        param.put("isCleanAll", String.valueOf(params.isCleanAll));
        request.setUriParam(param);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 删除单一消息
     * @param listener
     * @param context
     * @param params
     * @return
     */
    public static boolean removeSingleMessage(HttpResponseListener<HttpBaseResult> listener, Context context, RemoveSingleMessageIsParams params) {
        // Same GET-with-query pattern as reportMsgIsRead, but only msgid is sent. A null params
        // throws NullPointerException while the map is filled.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_PERSONAL_MSG_DEL_SINGLE_URL);
        request.setResponseListener(listener);
        Map<String, String> param = new HashMap<>();
        param.put("msgid", String.valueOf(params.msgid));
        request.setUriParam(param);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 清空全部消息
     * @param listener
     * @param context
     */
    public static boolean removeAllMessage(HttpResponseListener<HttpBaseResult> listener, Context context) {
        // The request carries no parameters, and only its endpoint distinguishes it from
        // removeSingleMessage.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_PERSONAL_MSG_DEL_ALL_URL);
        request.setResponseListener(listener);

        request.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 上报等级说明分享
     * @param listener
     * @param context
     * @return
     */
    public static boolean reportLevelShare(HttpResponseListener<HttpBaseResult> listener, Context context) {
        // GET with no parameters; the reply is parsed only as HttpBaseResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_LEVEL_SHARE_URL);
        request.setResponseListener(listener);

        request.setDataParser(new JsonParser(HttpBaseResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 获得目前最新的邀请地址
     * @param listener
     * @param context
     */
    public static boolean getInviteAddress(HttpResponseListener<GetInvitePageResult> listener, Context context) {
        // GET with no parameters; the reply is parsed into GetInvitePageResult.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_INVITE_GET_CURRENT_USER_INVITE_ADDRESS);
        request.setResponseListener(listener);

        request.setDataParser(new JsonParser(GetInvitePageResult.class));
        return HttpConnectManager.getInstance(context).doGet(request);
    }

    /***
     * 获得我的发布
     * @param listener
     * @param context
     * @param params
     */
    public static boolean getPersonalPublishedBookList(HttpResponseListener<GetPersonalBookListResult> listener, Context context, GetPersonalBookListParams params) {
        // This method and the next two share GetPersonalBookListResult. They differ only in
        // endpoint and, for another user's list, in the parameter type. Each posts its params as a
        // JSON string.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_PERSONAL_BOOK_LIST_PUBLISHED);

        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetPersonalBookListResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, JsonUtils.parseObj2Json(params));
    }

    /***
     * 获得我的收藏
     * @param listener
     * @param context
     * @param params
     */
    public static boolean getPersonalCollectedBookList(HttpResponseListener<GetPersonalBookListResult> listener, Context context, GetPersonalBookListParams params) {
        // Same request shape as getPersonalPublishedBookList; only the endpoint constant differs.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_PERSONAL_BOOK_LIST_COLLECTED);

        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetPersonalBookListResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, JsonUtils.parseObj2Json(params));
    }

    /***
     * 获得别人的发布
     * @param listener
     * @param context
     * @param params
     */
    public static boolean getOtherPersonalPublishedBookList(HttpResponseListener<GetPersonalBookListResult> listener, Context context, GetOtherPersonalBookListParams params) {
        // Takes GetOtherPersonalBookListParams instead of GetPersonalBookListParams, but parses
        // the reply into the same result class as the two methods above.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_OTHER_PERSONAL_BOOK_LIST_PUBLISHED);

        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetPersonalBookListResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, JsonUtils.parseObj2Json(params));
    }

    /***
     * 获得用户信息和评论列表
     * @param listener
     * @param context
     * @param params
     */
    public static boolean getUserInfoList(HttpResponseListener<GetUserInfoListResult> listener, Context context, GetUserInfoListParams params) {
        // Although it fetches data, this is a POST with the serialized params as the JSON body,
        // the same shape as the book-list calls.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_GET_USER_INFO_LIST);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetUserInfoListResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, JsonUtils.parseObj2Json(params));
    }

    private String getApiKeyOne() {
        return apiKeyOne;
    }

    private String getApiKeyFour() {
        return apiKeyFour;
    }

    private String getApiKeyTwo() {
        return apiKeyTwo;
    }

    private String getApiKeyThree() {
        return apiKeyThree;
    }

    private String getApiKeyFive() {
        return apiKeyFive;
    }

    private void setApiKeyOne(String apiKeyOne) {
        this.apiKeyOne = apiKeyOne;
    }

    private void setApiKeyFour(String apiKeyFour) {
        this.apiKeyFour = apiKeyFour;
    }

    private void setApiKeyTwo(String apiKeyTwo) {
        this.apiKeyTwo = apiKeyTwo;
    }

    private void setApiKeyThree(String apiKeyThree) {
        this.apiKeyThree = apiKeyThree;
    }

    private void setApiKeyFive(String apiKeyFive) {
        this.apiKeyFive = apiKeyFive;
    }
}
