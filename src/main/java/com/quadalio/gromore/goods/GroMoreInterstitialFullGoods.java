/*
 * Wraps a mediation interstitial full ad. Before showing, show checks that the ad exists, then
 * that it reports ready, then that the activity is alive, and each failed check posts its own
 * error code. A successful show registers this object as listener, shows the ad and records its
 * ecpm. An Exception during show becomes error 3000, while an Error is not caught. SDK callbacks
 * map to exposure, show failure, click, close followed by finish, video complete and video error
 * posts; the remaining callbacks do nothing.
 */
package com.quadalio.gromore.goods;

import android.app.Activity;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.gromore.CommonUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;

public class GroMoreInterstitialFullGoods extends BaseAdGoods<GMInterstitialFullAd> implements GMInterstitialFullAdListener {

    public GroMoreInterstitialFullGoods(AdEntity entity, GMInterstitialFullAd material, IThirdAdListener thirdAdListener) {
        super(material, entity, thirdAdListener);
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }

    @Override
    protected void show(Activity activity) {
        super.show(activity);
        if (material == null) {
            postError(new ThirdAdError("5002", "广告为空"));
        } else if (!material.isReady()) {
            postError(new ThirdAdError("4004", "插屏还没有准备好"));
        } else if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity已经被销毁"));
        } else {
            try {
                //设置广告监听器
                material.setAdInterstitialFullListener(this);
                // Listener registration and showing share one try block, so a failure in either is
                // reported as 3000.
                material.showAd(activity);
                // Skipped if showAd throws, leaving the ecpm unset.
                entity.setEcpm(CommonUtils.parseEcpm(material.getPreEcpm()));
            } catch (Exception e) {
                e.printStackTrace();
                postError(new ThirdAdError("3000", "show发生异常"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (material != null) {
            material.destroy();
        }
    }

    @Override
    public void onInterstitialFullShow() {
        postExposure();
    }

    @Override
    public void onInterstitialFullShowFail(AdError adError) {
        // With a null error, both code and message are empty strings.
        String code = "";
        String msg = "";
        if (adError != null) {
            code = String.valueOf(adError.code);
            // String.valueOf turns a null message into the text "null" rather than an empty
            // string.
            msg = String.valueOf(adError.message);
        }
        postError(new ThirdAdError(code, msg));
    }

    @Override
    public void onInterstitialFullClick() {
        postClickEnter();
    }

    @Override
    public void onInterstitialFullClosed() {
        // Close is posted before finish.
        postClickClose();
        postFinish();
    }

    @Override
    public void onVideoComplete() {
        postVideoComplete();
    }

    @Override
    public void onVideoError() {
        postVideoError(new ThirdAdError("4002", "视频播放错误"));
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardVerify(RewardItem rewardItem) {

    }


}
