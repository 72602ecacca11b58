/*
 * Shows a splash ad through SplashAD and turns its callbacks into the base class's post calls. The
 * constructor registers for application-wide activity lifecycle callbacks and inflates a skip
 * button that is handed to SplashAD. onLoad then fetches and shows the ad in the container, and
 * onADPresent attaches the skip button once the ad appears. The isClick and isFinish flags make
 * finish post at most once: on dismissal when there was no click, or on the host activity's next
 * resume after a click. onDestroy unregisters the callbacks and detaches the skip button.
 */
package com.quadalio.gdt.third;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.gdt.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 开屏广告
 */
public class GDTTemplateSplash extends BaseGDTThirdAd implements Application.ActivityLifecycleCallbacks, SplashADListener {

    private final SplashAD splashAD;//开屏广告对象
    /**
     * Set by onADClicked; while true, onADDismissed does not post finish and onActivityResumed
     * posts it instead.
     */
    private boolean isClick;        //是否点击广告
    /**
     * Set by whichever path posts finish first, so the other path posts nothing.
     */
    private boolean isFinish;       //开屏是否结束
    private final TextView mSkip;   //跳过按钮

    @SuppressLint("InflateParams")
    public GDTTemplateSplash(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener listener) {
        super(activity, container, entity, listener);
        //注册生命周期回调
        activity.getApplication().registerActivityLifecycleCallbacks(this);

        // Inflated with attachToRoot false, so it gets the container's layout params without being
        // added; onADPresent adds it later.
        mSkip = (TextView) LayoutInflater.from(activity).inflate(R.layout.view_skip, container, false);  //跳过按钮布局
        // loadTimeOut is narrowed to int, so any value beyond the int range would be truncated.
        splashAD = new SplashAD(activity, mSkip, entity.adId, this, (int) entity.loadTimeOut);  //创建SplashAD对象, 传入跳过按钮
    }

    @Override
    protected void onLoad(Bundle bundle) {
        // Each failed precondition reports code 2000 instead of fetching, so the listener always
        // hears either an error or the SDK's callbacks.
        if (container == null) {
            postError(new ThirdAdError("2000", "容器为空"));
        } else if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity已经被销毁"));
        } else {
            splashAD.fetchAndShowIn(container); //拉取并展示广告
        }
    }

    @Override
    protected void onDestroy() {
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);  //注销生命周期回调
        // Removes the button only if it is still a child of this container, so a button that was
        // never presented is left alone.
        if (mSkip != null && container != null && mSkip.getParent() == container) {
            try {
                container.removeView(mSkip);  //移除跳过按钮
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.equals(this.activity)) {  //如果是当前Activity
            // A click only sets isClick; the finish for a clicked ad comes when the host activity
            // resumes again. Resumes of other activities are ignored.
            if (isClick && !isFinish) {        //如果点击过广告并且开屏还没有结束
                isClick = false;
                isFinish = true;
                postFinish();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.equals(this.activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onADPresent() {
        // The parent check keeps a repeated present from adding the same view twice, which addView
        // rejects for a view that already has a parent.
        if (mSkip != null && container != null && mSkip.getParent() == null) {
            container.addView(mSkip);
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        if (mSkip != null && activity != null) {
            // Integer division drops the fraction, so 4999 ms left shows as 4.
            mSkip.setText(activity.getResources().getString(R.string.click_skip_sec_change, millisUntilFinished / 1000));
        }
    }

    @Override
    public void onADLoaded(long l) {
        postReceived();
    }

    @Override
    public void onADDismissed() {
        // Dismissal after a click is ignored here, because onActivityResumed posts finish for that
        // case.
        if (!isClick && !isFinish) {
            postFinish();
            isFinish = true;
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        handleNoAD(adError);
    }

    @Override
    public void onADClicked() {
        postClickEnter();
        isClick = true;
    }

    @Override
    public void onADExposure() {
        postExposure();
    }



}
