/*
 * Shows a full-screen video ad and, while it plays, lays a skip hint window over the SDK's own
 * video activity. show registers this object for application-wide activity lifecycle callbacks.
 * onActivityStarted captures the SDK activity in mTTActivity, and onAdShow attaches the hint
 * window to it. onDestroy unregisters the callbacks, drops the captured activity and hides the
 * hint window. Failures at each stage are printed or posted as errors rather than thrown.
 */
package com.quadalio.tt.goods;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.tt.weight.FullScreenVideoAdDelayHintWindow;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class TTFullScreenVideoAdGoods extends BaseTTVideoAdGoods<TTFullScreenVideoAd> implements Application.ActivityLifecycleCallbacks {
    /**
     * Created in onAdShow only when the SDK activity has been captured, otherwise it stays null.
     */
    private FullScreenVideoAdDelayHintWindow fullScreenVideoAdDelayHintWindow;
    /**
     * Activity passed to show; onDestroy uses its application to unregister the lifecycle
     * callbacks.
     */
    private Activity curActivity;
    /**
     * The SDK video activity, set when it starts and cleared when any activity is destroyed or
     * when this object is destroyed.
     */
    private Activity mTTActivity;

    public TTFullScreenVideoAdGoods(IThirdAdListener adListener, AdEntity ad, TTFullScreenVideoAd material) {
        super(ad, adListener, material);
    }

    @Override
    public void show(Activity activity) {
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity不可用"));
            return;
        }
        curActivity = activity;
        if (material != null) {
            material.setFullScreenVideoAdInteractionListener(this);
            try {
                material.showFullScreenVideoAd(activity);
                // Registration happens only after showFullScreenVideoAd returns, so if showing
                // throws, no lifecycle callbacks are registered and no hint window can appear.
                activity.getApplication().registerActivityLifecycleCallbacks(this);
            } catch (Throwable e) {
                e.printStackTrace();
                postError(new ThirdAdError("6001", "发生异常:" + e.getMessage()));
            }
        } else {
            postError(new ThirdAdError("5002", "视频广告为空"));
        }
    }

    @Override
    public void onAdShow() {
        super.onAdShow();
        // If the SDK activity has not started by the time exposure arrives, no hint window is
        // shown for this ad.
        if (mTTActivity != null) {
            try {
                fullScreenVideoAdDelayHintWindow = new FullScreenVideoAdDelayHintWindow(mTTActivity);
                fullScreenVideoAdDelayHintWindow.showSkipHintWindow();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (curActivity != null) {
            curActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        mTTActivity = null;
        if (fullScreenVideoAdDelayHintWindow != null) {
            try {
                fullScreenVideoAdDelayHintWindow.hintSkipHintWindow();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Keep the SDK's full-screen video activity so the skip hint can be attached to it
        if ("com.bytedance.sdk.openadsdk.activity.base.TTFullScreenExpressVideoActivity".equals(activity.getClass().getName())) {
            mTTActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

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
        mTTActivity = null;
    }
}
