/*
 * POSTs a GetUserTalkParams object to a community endpoint and parses the reply into
 * GetUserTalkResult through the shared HttpConnectManager. MapUtils first turns the params object
 * into a map. Each call builds its own request and keeps no state between calls, and the boolean
 * returned is whatever doPost reports.
 */
package com.pelratec.me.framework.network;

import android.content.Context;

import com.jalvabex.baselib.utils.MapUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.me.mapping.GetUserTalkParams;
import com.pelratec.me.mapping.GetUserTalkResult;

import java.util.Map;

public class PersonalCommunityHttpApi {

    private String apiKeyOne;
    private String apiKeyTwo;
    private String apiKeyThree;
    private String apiKeyFour;
    private String apiKeyFive;

    /**
     * 获取帖子列表
     *
     * @param context
     * @param params
     * @param listener
     */
    public static boolean getTalks(Context context, GetUserTalkParams params
            , HttpResponseListener<GetUserTalkResult> listener) {
        // The parameter object is converted to a map first, so whatever fields MapUtils extracts
        // become the POST body. The request is then given its listener and parser and is
        // dispatched last.
        Map<String, Object> myParams = MapUtils.objectToMap(params);
        HttpRequest request = new HttpRequest(HttpRequestConstants.WEB_OTHER_USER_ANY_TALK);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetUserTalkResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, myParams);
    }

    /**
     * 获取评论列表
     *
     * @param context
     * @param params
     * @param listener
     */

    public static boolean getComments(Context context, GetUserTalkParams params
            , HttpResponseListener<GetUserTalkResult> listener) {
        // Builds the same request as getTalks, with the same endpoint constant, the same params
        // type and the same result class. Both callers therefore receive GetUserTalkResult parsed
        // from that endpoint.
        Map<String, Object> myParams = MapUtils.objectToMap(params);
        HttpRequest request = new HttpRequest(HttpRequestConstants.WEB_OTHER_USER_ANY_TALK);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetUserTalkResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, myParams);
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
