/*
 * Builds POST requests for three group endpoints and hands them to the shared HttpConnectManager.
 * Each request gets the caller's listener and a JsonParser bound to the expected result class, so
 * the response reaches the listener as that typed object. Only the group query sends a body, which
 * is the JSON form of its parameters.
 */
package com.pelratec.QQqun.network;

import android.content.Context;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.pelratec.QQqun.bean.GroupDataResult;
import com.pelratec.QQqun.bean.GroupParams;
import com.pelratec.QQqun.bean.GroupTagResult;
import com.pelratec.QQqun.mapping.GetGroupNumResult;
import com.pelratec.common.constants.HttpRequestConstants;

public class GroupHttpApi {

    /**
     * Sends no body, and the parser turns the reply into a GetGroupNumResult. The returned boolean
     * is whatever doPost reports for this request.
     */
    public static boolean getGroupNum(HttpResponseListener<GetGroupNumResult> listener, Context context){
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_GROUP_GET_GROUP_NUM);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GetGroupNumResult.class));
        return HttpConnectManager.getInstance(context).doPost(request);
    }

    public static boolean getGroupUserTag(HttpResponseListener<GroupTagResult> listener, Context context){
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_GROUP_GET_USER_TAG);
        request.setResponseListener(listener);
        // Only this request turns caching on, passing 3600L as the lifetime argument. The unit of
        // that value is set by HttpRequest.
        request.setCache(true, 3600L);
        request.setDataParser(new JsonParser(GroupTagResult.class));
        return HttpConnectManager.getInstance(context).doPost(request);
    }

    public static boolean getGroup(HttpResponseListener<GroupDataResult> listener, Context context, GroupParams groupParams){
        // The parameter object is serialized to JSON before the request is built, and that string
        // is passed to doPost as the request body.
        String params = JsonUtils.parseObj2Json(groupParams);
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_GROUP_GET_GROUP);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(GroupDataResult.class));
        return HttpConnectManager.getInstance(context).doPost(request, params);
    }

}
