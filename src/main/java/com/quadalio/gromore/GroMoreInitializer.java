/*
 * Initializes the mediation SDK with the given app id and a privacy config, then marks this
 * initializer as initialized. It also registers for application activity lifecycle callbacks.
 * Whenever an activity whose class name equals TT_CLASS resumes, it shows a
 * CountdownSuspensionWindow over that activity and drives it with a five-second CountDownTimer.
 * The timer ticks each second and hides the window when it ends. The window and timer fields are
 * shared across these callbacks: a matching resume replaces them, and the destruction of any
 * activity hides the window and cancels the timer.
 */
package com.quadalio.gromore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.quadalio.common.base.BaseADInitializer;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.gromore.weight.CountdownSuspensionWindow;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

public class GroMoreInitializer extends BaseADInitializer implements Application.ActivityLifecycleCallbacks {

    private static final String TT_CLASS = "com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity";
    private static final String GDT_CLASS = "com.qq.e.ads.RewardvideoPortraitADActivity";
    private CountdownSuspensionWindow window;
    private CountDownTimer timer;

    @Override
    public void init(Context context, String appId, boolean debug) {
        // A null or empty appId logs and returns early, so the SDK is not initialized, no
        // lifecycle callbacks are registered and setInited is never called.
        if (appId == null || "".equals(appId)) {
            LogUtils.e("AggregateAD", "gromore初始化失败, appId为空");
            return;
        }
        //权限设置
        GMPrivacyConfig privacyConfig = new GMPrivacyConfig() {
            // Wifi state and external writes keep the GMPrivacyConfig defaults, while location and
            // phone state below are always refused.
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }
        };
        //初始化SDK
        GMMediationAdSdk.initialize(context, new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName("name")
                .setDebug(debug)
                .setPrivacyConfig(privacyConfig)
                .build());
        // Watches the networks' video activities to show the countdown window over them.
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
        //设置初始化状态
        setInited(true);
    }

    //获取当前版本名称
    @Override
    public String getVersion() {
        return GMMediationAdSdk.getSdkVersion();
    }

    //获取配置文件类
    @Override
    public Class<?> getManifest() {
        return GroMoreManifest.class;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    //回到事件添加倒计时
    @Override
    public void onActivityResumed(Activity activity) {
        // Matches on the class name string alone, so TT_CLASS only needs to be a name and not a
        // class reference.
        if (TT_CLASS.equals(activity.getClass().getName())) {
            //初始化倒计时窗口
            window = new CountdownSuspensionWindow(activity);
            window.show();
            // Starts at 5 to match the timer's 5000 ms total before the first tick updates it.
            window.setCountdown(5);
            //初始化定时器
            if (timer != null) {
                timer.cancel();
            }
            // Counts down 5000 ms in 1000 ms steps; onTick shows whole seconds left, so 3987 ms
            // remaining displays 3.
            timer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {
                    window.setCountdown(l / 1000);
                }
                @Override
                public void onFinish() {
                    // Hides whichever window the field holds when the timer ends.
                    if (window != null) {
                        window.hide();
                    }
                }
            };
            timer.start();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    //销毁时关闭倒计时窗口
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Runs for every destroyed activity, not just the matched one, so any destruction stops
        // the countdown.
        if (window != null) {
            window.hide();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    //获取类型描述
    @Override
    public String getDesc() {
        return "头条的聚合广告，包含头条广告、广点通、百度广告。";
    }

    //获取名称
    @Override
    public String getName() {
        return "GroMore";
    }


}
