/*
 * Builds and sends the community HTTP requests: the book list, hot topics, talk posts and ongoing
 * activity data. Each public method creates an HttpRequest for one endpoint constant and attaches
 * the caller's listener. It also attaches a JsonParser bound to that endpoint's result class. It
 * then posts through the shared HttpConnectManager and returns that call's boolean unchanged.
 * Paged calls flatten their params object into a String-keyed map, while the book-list call posts
 * a ready-made string body.
 */
package com.pelratec.community.network;

import android.content.Context;

import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.community.mapping.GetAllUserHotTopicParams;
import com.pelratec.community.mapping.GetAllUserHotTopicResult;
import com.pelratec.community.mapping.GetAnyTalkParams;
import com.pelratec.community.mapping.GetAnyTalkResult;
import com.pelratec.community.mapping.GetBookListsResult;
import com.pelratec.community.mapping.GetOngoingActivityDataResult;

import java.util.HashMap;
import java.util.Map;

public class CommunityHttpApi {

    private String secretKeyOne;
    private String secretKeyTwo;
    private String secretKeyThree;
    private String secretKeyFour;
    private String secretKeyFive;
    /**
     * @category 获取社区书单
     */
    public static boolean getCommunityBookList(HttpResponseListener<GetBookListsResult> callBack, Context context, String sendData) {
        // The caller supplies the whole body as sendData, which is passed to doPost untouched, so
        // any encoding of the request is the caller's job.
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_COMMUNITY_BOOK_LIST);
        request.setResponseListener(callBack);
        // The parser target must match the listener's type parameter, here GetBookListsResult, or
        // the parsed object handed to callBack will not be the type it expects.
        request.setDataParser(new JsonParser(GetBookListsResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, sendData);
    }

    /**
     * @category 社区话题
     */
    public static boolean getCommunityHotTopic(HttpResponseListener<GetAllUserHotTopicResult> callBack, Context context, GetAllUserHotTopicParams getAllUserHotTopicParams) {
        // Only pagenum and pagesize are sent; the params object is dereferenced without a check,
        // so it must be non-null.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pagenum", getAllUserHotTopicParams.pagenum);
        paramsMap.put("pagesize", getAllUserHotTopicParams.pagesize);

        HttpRequest request = new HttpRequest(HttpRequestConstants.API_COMMUNITY_HOT_TOPIC);
        request.setResponseListener(callBack);
        request.setDataParser(new JsonParser(GetAllUserHotTopicResult.class));
        // The map overload of doPost is used here, unlike the string overload in
        // getCommunityBookList.
        return HttpConnectManager.getInstance(context).doPost(request, paramsMap);
    }

    /**
     * @category 社区说说
     */
    public static boolean getCommunityAnyTalk(HttpResponseListener<GetAnyTalkResult> callBack, Context context, GetAnyTalkParams getAnyTalkParams) {
        // Five keys are copied from the params object; sort and anytalkid act as the cursor that
        // AnyTalkPresenterImpl updates between pages, and they are 0 on a refreshed first page.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pagenum", getAnyTalkParams.pagenum);
        paramsMap.put("pagesize", getAnyTalkParams.pagesize);
        paramsMap.put("sort", getAnyTalkParams.sort);
        paramsMap.put("anytalkid", getAnyTalkParams.anytalkid);
        paramsMap.put("type", getAnyTalkParams.type);

        HttpRequest request = new HttpRequest(HttpRequestConstants.API_COMMUNITY_ANY_TALK);
        request.setResponseListener(callBack);
        request.setDataParser(new JsonParser(GetAnyTalkResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, paramsMap);
    }

    /**
     * @category 获取正在进行的活动数据
     */
    public static boolean getOngoingActivityData(HttpResponseListener<GetOngoingActivityDataResult> callBack) {
        // Takes no Context and uses ReaderApplication.getContext() instead, so it can be called
        // from code that holds no Activity.
        HttpRequest request = new HttpRequest(HttpRequestConstants.GET_ONGOING_ACTIVITY_DATA);
        request.setResponseListener(callBack);
        request.setDataParser(new JsonParser(GetOngoingActivityDataResult.class));
        // The literal "{}" is sent as the body, an empty JSON object, since this endpoint takes no
        // parameters.
        return HttpConnectManager.getInstance(ReaderApplication.getContext()).doPost(request, "{}");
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
