/*
 * Registers the ADSuyi aggregate SDK with the shared initializer framework. init checks its
 * inputs, configures the SDK with the given app id and log flag, and only then marks itself
 * inited. The other overrides report a fixed name and description, the SDK's own version string
 * and the manifest class.
 */
package com.quadalio.suyi;

import android.content.Context;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;

import com.quadalio.common.base.BaseADInitializer;
import com.quadalio.common.utils.LogUtils;

public class SuyiADInitializer extends BaseADInitializer {
    @Override
    public String getName() {
        return "ADSuyi";
    }

    @Override
    public String getDesc() {
        return "也是一个聚合广告";
    }

    @Override
    public void init(Context context, String appId, boolean enableLog) {
        if (context == null) {
            LogUtils.e("AggregateAD", "上下文为空，adsuyi广告初始化失败");
            return;
        }
        // A null or empty appId logs an error and returns early, so the initializer is not marked
        // as inited.
        if (appId == null || "".equals(appId)) {
            LogUtils.e("AggregateAD", "appId为空，adsuyi广告初始化失败");
            return;
        }
        ADSuyiSdk.getInstance().init(context, new ADSuyiInitConfig.Builder()//初始化Sdk
                .appId(appId)//设置媒体id
                .debug(enableLog)//是否输出调试日志
                .agreePrivacyStrategy(true)
                .isCanUseOaid(true)
                .filterThirdQuestion(true)
                .build());
        setInited(true);
    }

    @Override
    public String getVersion() {
        return ADSuyiSdk.getInstance().getSdkVersion();
    }

    @Override
    public Class<?> getManifest() {
        return SuyiManifest.class;
    }
}
