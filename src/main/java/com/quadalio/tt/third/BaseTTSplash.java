/*
 * Loads a splash ad, mounts its view into the host container, and turns the SDK's load,
 * interaction and close callbacks into the base class's post events. onLoad reads the download
 * flag from the extras and asks the subclass for an unbuilt AdSlot builder. It then requests a
 * splash with a 5000 ms timeout. The SDK calls back this same object as both load listener and
 * interaction listener. On a good load the view is added, the click-eye manager is given the ad
 * and views, and a received event is posted. Subclasses supply the slot builder and may guard
 * onLoad.
 */
package com.quadalio.tt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.tt.utils.SplashClickEyeManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.lang.ref.SoftReference;

public abstract class BaseTTSplash extends BaseTTThirdAd implements
        TTAdNative.SplashAdListener,
        TTSplashAd.AdInteractionListener {
    /**
     * Set from the extras on each load: true selects the popup download setting, and false or an
     * absent key selects no popup.
     */
    private boolean downloadType;
    /**
     * Milliseconds passed to loadSplashAd; if the SDK reports that this time has run out,
     * onTimeout posts error 1000.
     */
    private static final int AD_TIME_OUT = 5000;

    public BaseTTSplash(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected void onLoad(Bundle extra) {
        // Reading a key from a null Bundle throws, so callers must pass an extras Bundle even when
        // it is empty.
        this.downloadType = extra.getBoolean("download_type", false);
        TTAdNative ttAdManager = TTAdSdk.getAdManager().createAdNative(activity);
        // The subclass returns the builder unbuilt so that the download type is always added here,
        // after the subclass's own settings, and build is called once.
        AdSlot.Builder builder = getAdSlot();
        builder.setDownloadType(this.downloadType ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP);
        AdSlot adSlot = builder.build();
        ttAdManager.loadSplashAd(adSlot, this, AD_TIME_OUT);
    }

    /**
     * Implementations return the builder without calling build, because onLoad still adds the
     * download type and builds it.
     */
    protected abstract AdSlot.Builder getAdSlot();

    @Override
    protected void onDestroy() {

    }

    @Override
    public void onError(int i, String s) {
        postError(new ThirdAdError(String.valueOf(i), s));
    }

    @Override
    public void onTimeout() {//5s超时
        postError(new ThirdAdError("1000", "头条闪屏广告超时"));
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad posts error 5002 and stops, so nothing is added to the container.
        if (ad == null) {
            postError(new ThirdAdError("5002", "头条闪屏接收到的广告为空"));
            return;
        }
        //获取SplashView
        View splashView = ad.getSplashView();
        // The view is rejected if it is missing, if there is no container, if it already has a
        // parent (addView would throw IllegalStateException), or if the activity is already
        // destroyed; each case posts 5002 instead of received.
        if (splashView == null || container == null || splashView.getParent() != null || ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("5002", "头条闪屏接收到的广告安装失败"));
            return;
        }
        // The interaction listener is set before the view is attached, so show, click, skip and
        // time-over callbacks reach this object.
        ad.setSplashInteractionListener(this);
        container.addView(splashView);
        initSplashClickEyeData(ad,splashView);
        // postReceived comes last, so the received event is sent only once the view is in the
        // container and click-eye data is set.
        postReceived();
    }

    /**
     * Registers a click-eye listener bound to this activity and container, with the from-click-eye
     * flag false. It also stores the ad, its view and the window's decor view in the manager
     * obtained for this activity.
     */
    private void initSplashClickEyeData(TTSplashAd ad, View splashView) {
        if (ad != null && splashView != null) {
            ad.setSplashClickEyeListener(new SplashClickEyeListener(activity, ad, container,false));
            SplashClickEyeManager.getInstance(activity).setSplashInfo(ad, splashView, activity.getWindow().getDecorView());
        }
    }

    /**
     * Handles the SDK's click-eye callbacks and holds the activity through a SoftReference, so
     * this listener does not by itself keep the activity reachable.
     */
    public static class SplashClickEyeListener implements ISplashClickEyeListener {
        private final SoftReference<Activity> mActivity;
        private final TTSplashAd mSplashAd;
        private final View mSplashContainer;
        private final boolean mIsFromSplashClickEye;

        public SplashClickEyeListener(Activity activity,
                                      TTSplashAd splashAd,
                                      View mSplashContainer,
                                      boolean isFromSplashClickEye) {
            mActivity = new SoftReference<>(activity);
            this.mSplashAd = splashAd;
            this.mSplashContainer = mSplashContainer;
            this.mIsFromSplashClickEye = isFromSplashClickEye;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {

        }

        @Override
        public void onSplashClickEyeAnimationFinish() {

        }

        /**
         * Records the support flag reported by the SDK in the manager, and returns false to the
         * SDK whatever the flag is.
         */
        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            SplashClickEyeManager.getInstance(mActivity.get()).setSupportSplashClickEye(isSupport);
            return false;
        }

        private void startSplashAnimationStart() {
            if (mActivity.get() == null || mSplashAd == null || mSplashContainer == null) {
                return;
            }
            SplashClickEyeManager clickEyeManager = SplashClickEyeManager.getInstance(mActivity.get());
            ViewGroup rootContent = (ViewGroup) mActivity.get().findViewById(android.R.id.content);
            clickEyeManager.startSplashClickEyeAnimation(mSplashContainer, rootContent, rootContent, new SplashClickEyeManager.AnimationCallBack() {
                @Override
                public void animationStart(int animationTime) {
                }

                @Override
                public void animationEnd() {
                    if (mSplashAd != null) {
                        mSplashAd.splashClickEyeAnimationFinish();
                    }
                }
            });
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        // Each ad click is reported as a click-enter event.
        postClickEnter();
    }

    @Override
    public void onAdShow(View view, int type) {
        // The SDK's show callback is reported as the exposure event.
        postExposure();
    }

    @Override
    public void onAdSkip() {
        // A skip is reported as a close click followed by finish, in that order, while a natural
        // time-over reports only finish.
        postClickClose();
        postFinish();
    }

    @Override
    public void onAdTimeOver() {
        postFinish();
    }

}
