/*
 * Starts the GDT ad SDK for a given app id, applies the personalized-ad setting from the base
 * class bundle, and marks the initializer ready. The other overrides report the manifest class,
 * description, display name and version string for this platform.
 */
package com.quadalio.gdt;

import android.content.Context;

import com.quadalio.common.base.BaseADInitializer;
import com.quadalio.common.utils.LogUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class GDTInitializer extends BaseADInitializer {
    @Override
    public void init(Context context, String appId, boolean isDebug) {
        // A null or empty appId skips SDK setup and only logs, so the initializer is never marked
        // as initialized in that case.
        if (appId != null && !"".equals(appId)) {
            GDTAdSdk.init(context, appId);

            //关闭个性化推荐功能
            int GDTType = 0;
            // The bundle flag notPersonalizedAd set to true passes 1 to setPersonalizedState; when
            // absent or false, 0 is passed.
            if (getBundle().getBoolean("notPersonalizedAd", false)) {
                GDTType = 1;
            }
            GlobalSetting.setPersonalizedState(GDTType);
            // The ready flag is set only after the SDK init and the setting call have returned
            // without throwing.
            setInited(true);
        } else {
            LogUtils.i("AggregateAD", "广点通初始化失败，appId为空");
        }
    }

    @Override
    public Class<?> getManifest() {
        return GDTManifest.class;
    }

    @Override
    public String getDesc() {
        return "广点通广告平台";
    }

    @Override
    public String getName() {
        return "广点通";
    }

    @Override
    public String getVersion() {
        return "4.430.1300";
    }
}
