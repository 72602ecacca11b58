/*
 * Static helpers that each build an HttpRequest for an ad endpoint. Each one attaches the caller's
 * listener and a JsonParser for the expected result class, then submits the request through
 * HttpConnectManager. Ad configuration goes as a POST with an empty JSON object body. Banner and
 * plaque lists go as GETs, with the parameter object turned into a map of URI parameters. Every
 * method returns the boolean that doPost or doGet gives back, and results reach the caller only
 * through the listener.
 */
package com.pelratec.common.framework.network;

import android.content.Context;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.MapUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.mapping.GetAdConfigResult;
import com.pelratec.common.mapping.GetBannerListParam;
import com.pelratec.common.mapping.GetBannerListResult;
import com.pelratec.common.mapping.GetPlaqueListParam;
import com.pelratec.common.mapping.GetPlaqueListResult;

import java.util.Map;

public class AdHttpApi {


    /**
     * Takes no parameters; the request body is always the literal "{}".
     */
    public static boolean getAdConfig(HttpResponseListener<GetAdConfigResult> listener) {
        HttpRequest apiRequest = new HttpRequest(HttpRequestConstants.API_GET_AD_CONFIG_V2);
        apiRequest.setResponseListener(listener);
        apiRequest.setDataParser(new JsonParser(GetAdConfigResult.class));
        return HttpConnectManager.getInstance(BaseApplication.getContext()).doPost(apiRequest, "{}");
    }

    /**
     * 获取轮播图信息
     */
    public static boolean getBannerData(HttpResponseListener<GetBannerListResult> listener, Context context, GetBannerListParam param) {
        // Turns the parameter object's fields into a name-to-value map for the query.
        Map<String, Object> paramMap = MapUtils.objectToMap(param);

        //获取轮播图
        HttpRequest apiRequest = new HttpRequest(HttpRequestConstants.API_BANNER_LIST);

        apiRequest.setResponseListener(listener);
        // A raw Map cast is needed because setUriParam is called with a Map<String, Object>.
        apiRequest.setUriParam((Map) paramMap);
        apiRequest.setDataParser(new JsonParser(GetBannerListResult.class));
        // Unlike the other two methods, this one uses the caller's Context instead of the
        // application context.
        return HttpConnectManager.getInstance(context).doGet(apiRequest);
    }

    /**
     * 获取广告栏信息
     */
    public static boolean getBannerTablePlaqueList(HttpResponseListener<GetPlaqueListResult> listener, GetPlaqueListParam param) {
        Map<String, Object> paramMap = MapUtils.objectToMap(param);
        //获取栏子
        HttpRequest apiRequest = new HttpRequest(HttpRequestConstants.API_BANNER_TABLE_PLAQUE_LIST);

        apiRequest.setResponseListener(listener);
        apiRequest.setUriParam((Map) paramMap);
        apiRequest.setDataParser(new JsonParser(GetPlaqueListResult.class));

        // Uses the application context, so callers don't need to supply a Context.
        return HttpConnectManager.getInstance(BaseApplication.getContext()).doGet(apiRequest);
    }
}
