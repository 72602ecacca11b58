/*
 * Shows a splash ad in the host container and decides when to report finish. The constructor
 * registers this object for application-wide activity lifecycle callbacks and onDestroy
 * unregisters it, so onDestroy has to run or the registration outlives the ad. Two flags
 * coordinate finishing: a click sets isClick, which makes the SDK close callback do nothing, and
 * finish is then posted when the host activity resumes. isFinish lets only the first of those two
 * paths post finish.
 */
package com.quadalio.afun.third;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adloader.FSSplashAdLoader;
import com.fun.xm.ad.callback.FSSplashAdCallBack;
import com.fun.xm.ad.fsadview.FSSplashAD;
import com.funshion.video.entity.FSADClickParams;

import java.util.List;

public class AfunSplash extends BaseAfunAd implements Application.ActivityLifecycleCallbacks {
    /**
     * Set by an ad click. While it is true, onADClose does nothing and onActivityResumed takes
     * over posting finish.
     */
    private boolean isClick = false;
    /**
     * Set once the close or the resume path has finished, so the other does not post a second finish.
     */
    private boolean isFinish = false;
    private FSSplashAdLoader mFSAdLoader;
    private FSSplashAD mFSSplashAD;

    public AfunSplash(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
        // The registration is on the Application, so callbacks arrive for every activity, which is
        // why onActivityResumed compares against this.activity.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    protected void onLoad(Bundle extras) {
        // Both guards run before any loader is created, so a failure here leaves mFSAdLoader null.
        if (container == null) {
            postError(new ThirdAdError("2000", "容器为空"));
            return;
        }

        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity已经被销毁"));
            return;
        }

        loadAD();
    }

    @Override
    protected void onDestroy() {
        // Nulling the ad after destroy stops a second onDestroy from destroying it again.
        if (mFSSplashAD != null) {
            mFSSplashAD.destroy();
            mFSSplashAD = null;
        }

        if (mFSAdLoader != null)
            mFSAdLoader = null;

        // Once unregistered, resume callbacks no longer reach this object.
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // 如果是点击进入落地页后，按返回后会触发hook 设置主动调onFinish
        if (activity.equals(this.activity) && isClick && !isFinish) {
            // Example: a click sets isClick, the landing page opens, and back returns to the host
            // activity. This branch then posts finish once, and isFinish blocks any later close
            // from posting it again.
            isClick = false;
            isFinish = true;
            postFinish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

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

    private void loadAD() {
        // Clearing before loading makes the splash view added in onCreate the container's only
        // child.
        container.removeAllViews();
        mFSAdLoader = new FSSplashAdLoader(activity);
        mFSAdLoader.loadAD(entity.adId, new FSSplashAdCallBack() {
            @Override
            public void onCreate(FSSplashAD fsSplashAD) {
                // The view is added and stored before postReceived, so once receipt is reported
                // onDestroy can reach the ad to destroy it.
                container.addView(fsSplashAD);
                mFSSplashAD = fsSplashAD;
                postReceived();
            }

            @Override
            public void onCreateThirdAD(List<FSThirdAd> list) {

            }

            @Override
            public void onADLoadSuccess() {

            }

            @Override
            public void onZoomOut() {

            }

            @Override
            public void onADClose() {
                // After a click, close is ignored and finish waits for the host activity to
                // resume. After a finish, a repeated close is ignored.
                if (isClick || isFinish) {
                    return;
                }

                postFinish();
                // Setting isFinish keeps the resume path from posting a second finish.
                isFinish = true;
            }

            @Override
            public void onADShow() {
                postExposure();
            }

            @Override
            public void onADClick(FSADClickParams fsadClickParams) {
                postClickEnter();
                // From here on the SDK close callback is ignored, and onActivityResumed is what
                // posts finish.
                isClick = true;
            }

            @Override
            public void onADLoadedFail(int code, String msg) {
                postError(new ThirdAdError("2004", "code = " + code + " ; msg = " + msg));
            }

            @Override
            public void onAdsTimeUpdate(int i) {

            }
        });
    }
}
