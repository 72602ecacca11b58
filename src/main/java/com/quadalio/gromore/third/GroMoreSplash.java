/*
 * Loads a GroMore splash ad, shows it in the container and decides when the splash counts as
 * finished. The constructor registers for application-wide activity lifecycle callbacks, and
 * onDestroy unregisters them and destroys the SDK ad. On a successful load it checks the container
 * and activity, shows the ad, records its ecpm and posts received. isFinish, isStop and isClick
 * work together: skip or dismiss normally posts finish, but after a click that stopped the host
 * activity, finish waits until that activity resumes.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.gromore.CommonUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GroMoreSplash extends BaseGroMoreAd implements Application.ActivityLifecycleCallbacks, GMSplashAdListener, GMSplashAdLoadCallback {

    private boolean isFinish;
    private boolean isStop;
    private boolean isClick;
    private GMSplashAd mTTSplashAd;
    private boolean downloadType;

    public GroMoreSplash(Activity context, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(context, container, entity, adListener);
        // Callbacks arrive for every activity in the app, so each handler compares against
        // this.activity.
        context.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    protected void onLoadGM(Bundle json) {
        downloadType = json.getBoolean("download_type", false);
        mTTSplashAd = new GMSplashAd(activity, entity.adId);
        GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setMuted(true)
                .setVolume(0f)
                .setSplashPreLoad(true)
                .setSplashButtonType(1)
                .setDownloadType(downloadType ? 1 : 0)
                .build();
        // The show listener is attached before loadAd, so exposure, click, skip and dismiss events
        // reach this object.
        mTTSplashAd.setAdSplashListener(this);
        mTTSplashAd.loadAd(adSlotSplash, this);
    }

    @Override
    protected void onDestroy() {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        if (mTTSplashAd != null) {
            mTTSplashAd.destroy();
        }
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        postError(new ThirdAdError("2004", adError.message == null ? "" : adError.message));
    }

    @Override
    public void onSplashAdLoadSuccess() {
        // Both checks post error 2000 and return before showAd, so nothing is shown into a null
        // container or a destroyed activity.
        if (container == null) {
            postError(new ThirdAdError("2000", "容器为空"));
            return;
        }
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity不可用"));
            return;
        }
        mTTSplashAd.showAd(container);
        // The ecpm is read from the SDK after showAd and parsed with CommonUtils before received
        // is posted, so listeners see it already set on the entity.
        entity.setEcpm(CommonUtils.parseEcpm(mTTSplashAd.getPreEcpm()));
        postReceived();
    }

    @Override
    public void onAdLoadTimeout() {
        postError(new ThirdAdError("1000", "加载超时"));
    }

    @Override
    public void onAdClicked() {
        // Remembered so that a later stop of the host activity is treated as caused by this click.
        isClick = true;
        postClickEnter();
    }

    @Override
    public void onAdShow() {
        postExposure();
    }

    @Override
    public void onAdShowFail(AdError adError) {
        postError(new ThirdAdError("2004", adError.message == null ? "" : adError.message));
    }

    @Override
    public void onAdSkip() {
        postClickClose();
        postFinish();
        // Set after posting, so a following onAdDismiss returns early instead of posting finish a
        // second time.
        isFinish = true;
    }

    @Override
    public void onAdDismiss() {
        // Evaluated as isFinish || (isStop && isClick): after a click that stopped the host
        // activity, the dismiss is ignored and onActivityResumed posts finish instead.
        if (isFinish || isStop && isClick) {
            return;
        }
        postFinish();
        isFinish = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Fires only for the host activity after a click plus stop and before any finish; clearing
        // the flags and setting isFinish first keeps a later resume or dismiss from posting finish
        // again.
        if (activity == this.activity && isStop && isClick && !isFinish) {
            isStop = false;
            isClick = false;
            isFinish = true;
            postFinish();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Other activities stopping are ignored; only the host activity marks the stop that defers
        // finish.
        if (activity == this.activity) {
            isStop = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    protected boolean isNotLoadGmConfig() {
        return true;
    }
}
