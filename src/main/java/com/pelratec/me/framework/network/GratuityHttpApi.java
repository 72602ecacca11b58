/*
 * Sends gratuity-related requests to the server. Each static method builds an HttpRequest for one
 * endpoint constant and attaches a JsonParser bound to the result class the listener expects,
 * along with the caller's listener. It then hands the request to the HttpConnectManager for the
 * given context as a POST whose body is the params bean serialized with fastjson. The methods
 * share no state, so they can be called in any order. The parsed reply reaches the caller only
 * through the listener, while the boolean returned is whatever doPost reports for the hand-off.
 */
package com.pelratec.me.framework.network;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.me.bean.CleanAddGratuityNumParams;
import com.pelratec.me.mapping.GetGratuityNumRankByWayParams;
import com.pelratec.me.mapping.GetGratuityNumRankByWayResult;
import com.pelratec.me.mapping.GetGratuityNumRankParams;
import com.pelratec.me.mapping.GetGratuityNumRankResult;
import com.pelratec.me.mapping.GetGratuityTotalNumRankParams;
import com.pelratec.me.mapping.GetGratuityTotalNumRankResult;
import com.pelratec.me.mapping.GratuityGetExchangeListByWapHttpParams;
import com.pelratec.me.mapping.GratuityGetExchangeListByWayHttpResult;
import com.pelratec.me.mapping.GratuityGetExchangeListHttpParams;
import com.pelratec.me.mapping.GratuityGetExchangeListHttpResult;
import com.pelratec.me.mapping.GratuityHttpParams;

public class GratuityHttpApi {
    private String secretKeyOne;
    private String secretKeyTwo;
    private String secretKeyThree;
    private String secretKeyFour;
    private String secretKeyFive;


    /**
     * Posts the gratuity params to the v2 gratuity endpoint. The reply is parsed into the plain
     * HttpBaseResult type, not a gratuity-specific result class, so the listener gets only what
     * that base type carries.
     */
    public static boolean gratuity(Context context, GratuityHttpParams params, HttpResponseListener<HttpBaseResult> httpResponseListener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_GRATUITY_GRATUITY_V2);
        httpRequest.setDataParser(new JsonParser(HttpBaseResult.class));
        httpRequest.setResponseListener(httpResponseListener);
        // Parser and listener are set on the request before this call, so the request is complete
        // when HttpConnectManager takes it. Setting them afterwards would leave the reply without
        // a parser or a receiver.
        return HttpConnectManager.getInstance(context).doPost(httpRequest, JSONObject.toJSONString(params));
    }


    /**
     * Posts the exchange-list params and parses the reply into GratuityGetExchangeListHttpResult.
     * The parser class and the listener's type parameter must stay the same class, because the
     * listener receives the object the parser builds.
     */
    public static boolean gratuityGetExchangeList(Context context, GratuityGetExchangeListHttpParams httpParams, HttpResponseListener<GratuityGetExchangeListHttpResult> httpResponseListener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_GRATUITY_GETEXCHANGELIST);
        httpRequest.setDataParser(new JsonParser(GratuityGetExchangeListHttpResult.class));
        httpRequest.setResponseListener(httpResponseListener);
        return HttpConnectManager.getInstance(context).doPost(httpRequest, JSONObject.toJSONString(httpParams));
    }


    /**
     * Follows the same steps as gratuityGetExchangeList but uses the by-way endpoint and parses
     * into the by-way result type. Listeners for the two calls are therefore not interchangeable.
     */
    public static boolean gratuityGetExchangeListByWay(Context context, GratuityGetExchangeListByWapHttpParams httpParams, HttpResponseListener<GratuityGetExchangeListByWayHttpResult> httpResponseListener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_GRATUITY_GETEXCHANGELIST_BY_WAY);
        httpRequest.setDataParser(new JsonParser(GratuityGetExchangeListByWayHttpResult.class));
        httpRequest.setResponseListener(httpResponseListener);
        return HttpConnectManager.getInstance(context).doPost(httpRequest, JSONObject.toJSONString(httpParams));
    }

    /**
     * Posts rank query params to the num-rank endpoint and delivers a GetGratuityNumRankResult to
     * the listener.
     */
    public static boolean getGratuityNumRank(Context context, GetGratuityNumRankParams params, HttpResponseListener<GetGratuityNumRankResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_GRATUITY_GET_NUM_RANK);
        httpRequest.setDataParser(new JsonParser(GetGratuityNumRankResult.class));
        httpRequest.setResponseListener(listener);
        return HttpConnectManager.getInstance(context).doPost(httpRequest, JSONObject.toJSONString(params));
    }

    /**
     * Variant of getGratuityNumRank for the by-way rank endpoint, with its own params and result
     * classes.
     */
    public static boolean getGratuityNumRankByWay(Context context, GetGratuityNumRankByWayParams params, HttpResponseListener<GetGratuityNumRankByWayResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_GRATUITY_GET_NUM_RANK_BY_WAY);
        httpRequest.setDataParser(new JsonParser(GetGratuityNumRankByWayResult.class));
        httpRequest.setResponseListener(listener);
        return HttpConnectManager.getInstance(context).doPost(httpRequest, JSONObject.toJSONString(params));
    }

    /**
     * Posts to the total-num-rank endpoint. Like the other rank calls, the params bean is
     * serialized as a whole, so each of its fields fastjson can serialize becomes part of the
     * body.
     */
    public static boolean getTotalGratuityNumRank(Context context, GetGratuityTotalNumRankParams params, HttpResponseListener<GetGratuityTotalNumRankResult> listener) {
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_GRATUITY_TOTAL_NUM_RANK);
        httpRequest.setDataParser(new JsonParser(GetGratuityTotalNumRankResult.class));
        httpRequest.setResponseListener(listener);
        return HttpConnectManager.getInstance(context).doPost(httpRequest, JSONObject.toJSONString(params));
    }

    /**
     * Posts the clean-add params and, like gratuity, parses the reply only as HttpBaseResult, so
     * callers get no endpoint-specific payload.
     */
    public static boolean cleanAddGratuityNum(Context context, CleanAddGratuityNumParams params, HttpResponseListener<HttpBaseResult> listener){
        HttpRequest httpRequest = new HttpRequest(HttpRequestConstants.API_GRATUITY_CLEAN_ADD);
        httpRequest.setDataParser(new JsonParser(HttpBaseResult.class));
        httpRequest.setResponseListener(listener);
        return HttpConnectManager.getInstance(context).doPost(httpRequest, JSONObject.toJSONString(params));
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
