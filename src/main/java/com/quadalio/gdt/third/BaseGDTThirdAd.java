/*
 * Adapts the SDK's callback interfaces to the common BaseThirdAd events. One object implements the
 * interstitial, native express and reward video listeners, so any subclass can pass itself as the
 * listener to whichever SDK ad it builds. Exposures map to postExposure and clicks to
 * postClickEnter. Closes map to postClickClose followed by postFinish, load failures to a 4000
 * error and render failures to a 4002 render error, and callbacks without a mapping do nothing.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

abstract class BaseGDTThirdAd extends BaseThirdAd implements UnifiedInterstitialADListener, NativeExpressAD.NativeExpressADListener, RewardVideoADListener {

    public BaseGDTThirdAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    /**
     * Builds the 4000 error text from the SDK error. For error code 12 with message "m" the text
     * is "广告加载失败: code: 12, msg: m", and a null error leaves both parts blank.
     */
    protected void handleNoAD(AdError error) {
        String code = "";
        String msg = "";
        if (error != null) {
            code = String.valueOf(error.getErrorCode());
            msg = error.getErrorMsg();
        }
        String errorMsg = "广告加载失败: code: " + code + ", msg: " + msg;
        postError(new ThirdAdError("4000", errorMsg));
    }

    @Override
    public void onNoAD(AdError error) {
        handleNoAD(error);
    }

    @Override
    public void onADReceive() {
        postReceived();
    }

    @Override
    public void onADExposure() {
        postExposure();
    }

    @Override
    public void onADClicked() {
        postClickEnter();
    }

    @Override
    public void onADClosed() {
        postClickClose();
        postFinish();
    }

    @Override
    public void onADLoad() {
        // no -op
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // no -op
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        postRenderError(new ThirdAdError("4002", "广告渲染失败"));
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // no -op
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        postExposure();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        postClickEnter();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        postClickClose();
        postFinish();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        // no -op
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        // no -op
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        // no -op
    }

    @Override
    public void onRenderSuccess() {
        // no -op
    }

    @Override
    public void onADOpened() {
        // no -op
    }

    @Override
    public void onADClick() {
        postClickEnter();
    }

    @Override
    public void onADLeftApplication() {
        // no -op
    }

    @Override
    public void onRenderFail() {
        postRenderError(new ThirdAdError("4002", "广告渲染失败"));
    }

    @Override
    public void onADClose() {
        postClickClose();
        postFinish();
    }

    @Override
    public void onError(AdError error) {
        handleNoAD(error);
    }

    @Override
    public void onADShow() {
        // no -op
    }

    @Override
    public void onADExpose() {
        postExposure();
    }

    @Override
    public void onReward(Map<String, Object> map) {
        postReward();
    }

    @Override
    public void onVideoComplete() {
        postVideoComplete();
    }

    @Override
    public void onVideoCached() {
        postVideoCached();
    }
}
