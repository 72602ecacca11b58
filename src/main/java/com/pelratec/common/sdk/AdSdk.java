/*
 * Initialises the aggregated ad SDK for a non-null context. It copies the app number, interface
 * code, channel, sensor id and auth key from the shared HTTP parameter proxy into a config. It
 * also sets debug mode and a default strategy file name, and routes exceptions that the SDK
 * catches to the crash reporter's postCatchedException.
 */
package com.pelratec.common.sdk;

import android.app.Application;
import android.content.Context;

import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.jalvabex.baselib.utils.DebugUtils;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.Config;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 聚合广告初始化：用公共请求参数构建广告配置
 */
public class AdSdk {

    public static final AdSdk INSTANCE = new AdSdk();

    private AdSdk() {
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }
        HttpBaseParamManagerProxy params = HttpBaseParamManagerProxy.getInstance();
        Config config = new Config.Builder()
                .setDebug(DebugUtils.isDebugMode)
                .setAppNo(params.getAppNo())
                .setInterfaceCode(params.getInterfaceCode())
                .setChannel(params.getChannel())
                .setSensorId(params.getSensorId())
                .setAuthKey(params.getS())
                .setDefaultStrategy("ad_default_strategy.json")
                .setCrashListener(CrashReport::postCatchedException)
                .build();
        // The application context is cast to Application, which the SDK's init takes.
        AggregateAD.init((Application) context.getApplicationContext(), config);
    }
}
