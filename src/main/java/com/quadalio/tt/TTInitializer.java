/*
 * Initializes TTAdSdk from an app id and hooks the activity lifecycle so that a resumed activity
 * can host a splash click-eye animation. init validates its input, registers itself for lifecycle
 * callbacks on the Application, builds the SDK config and starts async initialization, with the
 * callback updating the inited flag. On each resume, the SplashClickEyeManager singleton is
 * configured. If the manager is flagged as supporting click eye, a hot-area container is animated
 * in, and a listener is attached to the cached splash ad to remove that container when the
 * animation finishes.
 */
package com.quadalio.tt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseADInitializer;
import com.quadalio.common.utils.LogUtils;
import com.quadalio.tt.utils.SplashClickEyeManager;
import com.quadalio.tt.utils.UIUtils;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;

public class TTInitializer extends BaseADInitializer implements Application.ActivityLifecycleCallbacks {


    @Override
    public void init(Context context, String adAppId, boolean debug) {
        // A null context or an empty app id only logs and returns, leaving inited unchanged and no
        // lifecycle callbacks registered.
        if (context == null) {
            LogUtils.e("AggregateAD", "上下文为空，tt广告初始化失败");
            return;
        }
        if (adAppId == null || "".equals(adAppId)) {
            LogUtils.e("AggregateAD", "appId为空，tt广告初始化失败");
            return;
        }
        ((Application) context).registerActivityLifecycleCallbacks(this);
        // The context must be an Application for the cast above. Lifecycle registration happens
        // before SDK setup, so resumes are observed even if SDK init later fails.
        TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                .appId(adAppId)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(false) //是否在锁屏场景支持展示广告落地页
                .debug(debug) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 5, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程，true支持
                .asyncInit(true) //是否异步初始化
                .build();
        // With asyncInit the callback can arrive later. success sets inited to true and fail sets
        // it to false, so a failure overwrites the earlier value.
        TTAdSdk.init(context, ttAdConfig, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                setInited(true);
                LogUtils.i("AggregateAD", "头条广告初始化成功");
            }

            @Override
            public void fail(int code, String msg) {
                setInited(false);
                LogUtils.i("AggregateAD", "头条广告初始化失败：" + code + " - " + msg);
            }
        });

        // The flag is set to true at once, without waiting for the callback; fail() can later set
        // it back to false.
        setInited(true);
    }

    @Override
    public String getVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public Class<?> getManifest() {
        return TTManifest.class;
    }

    @Override
    public String getDesc() {
        return "穿山甲广告平台";
    }

    @Override
    public String getName() {
        return "头条";
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This runs for every resumed activity in the app, not only splash hosts. The values below
        // are reapplied each time, with defaults of 300 for the animation duration, 16dp and 300dp
        // for the margins, and position 0.
        SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance(activity);
        //从 bundle 中获取开屏页注册双向回调时，传入的动画时长
        splashClickEyeManager.setClickEyeViewAnimationTime(bundle.getInt("tt_splash_click_eye_anim_dur", 300));

        //从 bundle 中获取开屏页注册双向回调时，传入的热区与顶部的距离
        splashClickEyeManager.setClickEyeViewMargin(bundle.getInt("tt_splash_click_eye_margin", UIUtils.dp2px(activity, 16)));

        splashClickEyeManager.setClickEyeViewMarginBottom(bundle.getInt("tt_splash_click_eye_margin_bottom", UIUtils.dp2px(activity, 300)));

        //从 bundle 中获取开屏页注册双向回调时，传入的热区展示位置
        splashClickEyeManager.setClickEyeViewPos(bundle.getInt("tt_splash_click_eye_pos", 0));
        // initSplashClickEyeView returns early when the manager's support flag is unset, so in
        // that case a resume ends after the configuration above.
        initSplashClickEyeView(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * 监听开屏页点睛返回的能力：
     */
    private View addSplashClickEyeView(Activity splashActivity) {
        //获取缓存的 ttSplashAd：
        SplashClickEyeManager splashClickEyeManager = SplashClickEyeManager.getInstance(splashActivity);
        // ttSplashAd is final so the animation callback below can reach it; it is whatever ad the
        // manager has cached at this moment.
        final TTSplashAd ttSplashAd = splashClickEyeManager.getSplashAd();
        //调用 SplashClickEyeManager.startSplashClickEyeAnimationInTwoActivity 给开屏热区加入一个容器，动画结束时通知开屏广告
        View clickEyeView = splashClickEyeManager.startSplashClickEyeAnimationInTwoActivity((ViewGroup) splashActivity.findViewById(android.R.id.content), (ViewGroup) splashActivity.findViewById(android.R.id.content), new SplashClickEyeManager.AnimationCallBack() {
            @Override
            public void animationStart(int animationTime) {
            }

            @Override
            public void animationEnd() {
                // The cached splash ad is notified only once the container animation has
                // completed.
                ttSplashAd.splashClickEyeAnimationFinish();
            }
        });
        // The same android.R.id.content view is passed as both source and target container, so the
        // hot area is drawn within this one activity. The returned view may be null.
        return clickEyeView;
    }

    private void initSplashClickEyeView(Activity activity) {
        //注册开屏载体 Activity 的双向回调
        SplashClickEyeManager mSplashClickEyeManager = SplashClickEyeManager.getInstance(activity);
        // Without the flag, nothing is added and the flag is not reset.
        if(!mSplashClickEyeManager.isSupportSplashClickEye()){
           return;
        }
        //支持开屏点睛
        View clickEyeView = addSplashClickEyeView(activity);
        if (clickEyeView != null) {
            // The activity transition animation is turned off only when a click-eye view was
            // actually added.
            activity.overridePendingTransition(0, 0); //This improve the animation showing
        }

        TTSplashAd mTTSplashAd = mSplashClickEyeManager.getSplashAd();
        // The listener is built even when clickEyeView is null; it removes the view only if one
        // exists.
        SplashClickEyeListener listener = new SplashClickEyeListener(activity, clickEyeView, mTTSplashAd);
        // With no cached splash ad there is nothing to attach the listener to. The support flag
        // below is cleared either way.
        if (mTTSplashAd != null) {
            //在该Activity中有开屏时，调用 setSplashClickEyeListener
            mTTSplashAd.setSplashClickEyeListener(listener);
        }

        // 重置点睛标记，以免影响之后开屏判断
        mSplashClickEyeManager.setSupportSplashClickEye(false);
    }

    /**
     * Receives the splash ad's click-eye events and, when the animation finishes, removes the
     * container view and clears the manager's static splash data. Soft references let the
     * activity, view and ad be collected while the ad still holds this listener.
     */
    static class SplashClickEyeListener implements ISplashClickEyeListener {

        //注意这里使用软引用，避免内存泄露
        private SoftReference<View> mSplashView;
        /**
         * The activity reference is final and kept after the view and ad references are dropped,
         * because the cleanup below still needs it.
         */
        private final SoftReference<Activity> mActivity;
        private SoftReference<TTSplashAd> mSplashAd;

        public SplashClickEyeListener(Activity activity, View splashView, TTSplashAd splashAd) {
            mActivity = new SoftReference<>(activity);
            mSplashView = new SoftReference<>(splashView);
            mSplashAd = new SoftReference<>(splashAd);
        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            // Always answers false, whatever argument is passed.
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {

        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            //开发者在这个回调中加入把开屏载体 Activity 显示在点睛上面的容器 mSplashView 删除的代码
            //如果这里不删除，后续开屏再次出现开屏点睛时无法看到开屏载体 Activity 的对应内容
            if (mSplashView != null && mSplashView.get() != null) {
                mSplashView.get().setVisibility(View.GONE);

                // Detaching the view and nulling both references means a later finish call skips
                // this block.
                UIUtils.removeFromParent(mSplashView.get());
                //需要手动清空，避免内存泄露
                mSplashView = null;
                mSplashAd = null;
            }

            //清除开屏view
            if (mActivity.get() != null) {
                // The manager's static splash data is cleared whenever the activity is still
                // reachable, even if the view was already gone.
                SplashClickEyeManager.getInstance(mActivity.get()).clearSplashStaticData();
            }
        }
    }
}
