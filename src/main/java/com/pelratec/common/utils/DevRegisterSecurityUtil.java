/*
 * Assembles the device description used for device registration, and keeps a deprecated signing
 * method. getDevicesRegisterParams reads identifiers, OS and app versions, screen size, push
 * token, channel and platform from shared helpers into a fresh map. signForParameters only
 * forwards to ParamsSignUtils.signForParametersV2.
 */
package com.pelratec.common.utils;

import android.content.Context;

import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.ParamsSignUtils;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.manager.UUIDManger;

import java.util.HashMap;
import java.util.Map;

public class DevRegisterSecurityUtil {

    private String saltOne = "qwert1231b4ghbw534q";
    private String saltTwo = "qwert1231b4ghbw53hhw4q";
    private String saltThree = "qwert1231b4ghjn6j5bw534q";
    private String saltFour = "qwert1231b4ghbwh354tbr534q";
    private String saltFive = "qwert1231b4g5jwnhsthbw534q";

    @Deprecated
    public static String signForParameters(Map<String, Object> maps) {
        // Returns whatever ParamsSignUtils.signForParametersV2 produces for the same map, with no
        // extra handling.
        return ParamsSignUtils.signForParametersV2(maps);
    }

    public static Map<String, Object> getDevicesRegisterParams(Context context){
        // A new raw HashMap is built on every call, so callers can add or change entries without
        // affecting later calls. Values are typed as Object because they come from helpers of
        // mixed return types.
        Map maps = new HashMap<String, Object>();
        // deviceid and uuid carry the same UUIDManger id.
        maps.put("deviceid", UUIDManger.getId());
        maps.put("osversion", DeviceUtils.getOsVersion());
        maps.put("appversion", AppUtils.getVersionName(context));
        // Brand and model are joined with a hyphen: brand "X" and model "Y" give "X-Y".
        maps.put("model", DeviceUtils.getBrand() + "-" + DeviceUtils.getModel());
        maps.put("screenwidth", DeviceUtils.getScreenWidthInPx(context));
        maps.put("screenheight", DeviceUtils.getScreenHeightInPx(context));
        maps.put("pushtoken", ConfigSharedPreferences.getInstance().getUMengToken());
        maps.put("channel", AppUtils.getChannel(context));
        maps.put("platform", HttpBaseParamManagerProxy.getInstance().getPlatform());
        maps.put("uuid", UUIDManger.getId());
        maps.put("interfaceCode", HttpBaseParamManagerProxy.getInstance().getInterfaceCode());
        return maps;
    }

    private String getSaltOne() {
        return saltOne;
    }

    private void setSaltOne(String saltOne) {
        this.saltOne = saltOne;
    }

    private String getSaltFour() {
        return saltFour;
    }

    private void setSaltFour(String saltFour) {
        this.saltFour = saltFour;
    }

    private String getSaltTwo() {
        return saltTwo;
    }

    private void setSaltTwo(String saltTwo) {
        this.saltTwo = saltTwo;
    }

    private String getSaltThree() {
        return saltThree;
    }

    private void setSaltThree(String saltThree) {
        this.saltThree = saltThree;
    }

    private String getSaltFive() {
        return saltFive;
    }

    private void setSaltFive(String saltFive) {
        this.saltFive = saltFive;
    }
}
