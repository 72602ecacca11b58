/*
 * Fetches the shielding area list with a POST that has no body, parses the reply as
 * ShieldingAreaCityResult and passes it to the caller's listener.
 */
package com.pelratec.common.framework.network;

import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.mapping.ShieldingAreaCityResult;

public class ShieldingAreaHttpApi {
    /**
     * 获取屏蔽选择
     */
    public static boolean getShieldingArea(
            HttpResponseListener<ShieldingAreaCityResult> listener) {
        HttpRequest request = new HttpRequest(
                HttpRequestConstants.API_SHIELD_GET_SHIELD_AREA_LIST);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(ShieldingAreaCityResult.class));
        // Unlike ReportHttpUtils, the manager is obtained here without a context.
        HttpConnectManager manager = HttpConnectManager.getInstance();
        // The returned boolean only tells whether the post was accepted; the parsed list reaches
        // the caller through the listener.
        return manager.doPost(request);
    }
}
