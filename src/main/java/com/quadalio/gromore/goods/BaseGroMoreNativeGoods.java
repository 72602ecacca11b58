/*
 * Abstract base for mediation native express ads held as a GMNativeAd. render first runs the base
 * rendering, then attaches this object as the dislike callback when the activity is alive and the
 * ad offers dislike. It also sets this object as the native listener and finally hands display to
 * the subclass through installNative. Render and interaction callbacks become error, exposure and
 * click posts, and choosing a dislike reason closes the ad through closeAd. onDestroy runs the
 * base cleanup before destroying the material.
 */
package com.quadalio.gromore.goods;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.gromore.CommonUtils;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;

/**
 * 信息流
 */
public abstract class BaseGroMoreNativeGoods extends BaseAdGoods<GMNativeAd> implements
        GMNativeExpressAdListener,
        GMDislikeCallback
{

    public BaseGroMoreNativeGoods(AdEntity entity, IThirdAdListener thirdAdListener, GMNativeAd material) {
        super(material, entity, thirdAdListener);
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }

    @Override
    protected void render(Context context) {
        super.render(context);
        //设置dislike功能
        Activity activity = ActivityUtils.toActivity(context);
        if (!ActivityUtils.assertActivityDestroyed(activity)) {
            // Dislike is wired only for ads that report it and only with a live activity;
            // otherwise the dislike callbacks never reach this object.
            if (material.hasDislike()) {
                material.setDislikeCallback(activity, this);
            }
        }
        //广告交互事件
        material.setNativeAdListener(this);
        //展示广告
        installNative(context);
    }

    @Override
    public void onSelected(int i, String s) {
        // Of the dislike callbacks, only a picked reason closes the ad.
        closeAd();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }

    @Override
    public void onShow() {
    }

    /**
     * Posts close before finish, then empties the container so the ad view disappears.
     */
    protected void closeAd() {
        postClickClose();
        postFinish();
        clearContainer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (material != null) {
            material.destroy();
        }
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        // The SDK's own message and code are dropped; the error always reports code 4002.
        postError(new ThirdAdError("4002", "渲染失败"));
    }

    @Override
    public void onRenderSuccess(float v, float v1) {
        // The ecpm is recorded only after a successful render, parsed from the pre-ecpm by
        // CommonUtils.parseEcpm.
        if (material != null) {
            if (entity != null) {
                entity.setEcpm(CommonUtils.parseEcpm(material.getPreEcpm()));
            }
        }
    }

    @Override
    public void onAdClick() {
        postClickEnter();
    }

    @Override
    public void onAdShow() {
        postExposure();
    }

    /**
     * Called last in render, after both listeners are set, so subclasses only need to display the
     * ad.
     */
    protected abstract void installNative(Context context);

}
