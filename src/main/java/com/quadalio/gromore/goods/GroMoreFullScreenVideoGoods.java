/*
 * Wraps a mediation full-screen video ad. show checks that the ad exists and the activity is
 * alive, registers this object as listener, shows the ad and records its ecpm. Any throwable
 * during those steps becomes error 3000 carrying the exception message. SDK callbacks map to
 * exposure, click, close followed by finish, video complete and video error posts, while reward
 * and skip callbacks do nothing. onDestroy runs the base cleanup before destroying the material.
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
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;

public class GroMoreFullScreenVideoGoods extends BaseAdGoods<GMFullVideoAd> implements GMFullVideoAdListener {

    public GroMoreFullScreenVideoGoods(AdEntity entity, IThirdAdListener thirdAdListener, GMFullVideoAd material) {
        super(material, entity, thirdAdListener);
    }

    @Override
    protected void show(Activity activity) {
        super.show(activity);
        // A null ad reports 5002 and a destroyed activity reports 2000; in either case nothing is
        // shown.
        if (material == null) {
            postError(new ThirdAdError("5002", "广告为空"));
        } else if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity无效"));
        } else {
            try {
                // The listener is set before showFullAd so callbacks raised during showing reach
                // this object.
                material.setFullVideoAdListener(this);
                material.showFullAd(activity);
                // Runs only if showFullAd returned normally, so a throwing show leaves the ecpm
                // unset.
                entity.setEcpm(CommonUtils.parseEcpm(material.getPreEcpm()));
            } catch (Throwable e) {
                e.printStackTrace();
                postError(new ThirdAdError("3000", "展示异常: " + e.getMessage()));
            }
        }
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (material != null) {
            material.destroy();
        }
    }

    @Override
    public void onFullVideoAdShow() {
        postExposure();
    }

    @Override
    public void onFullVideoAdShowFail(AdError adError) {
        // With a null error the message stays empty, so only the fixed prefix is reported under
        // code 4002.
        String msg = "";
        if (adError != null) {
            msg = adError.toString();
        }
        postError(new ThirdAdError("4002", "展示失败: " + msg));
    }

    @Override
    public void onFullVideoAdClick() {
        postClickEnter();
    }

    @Override
    public void onFullVideoAdClosed() {
        // Close is posted before finish, matching the other ad types here.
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
    public void onRewardVerify(RewardItem rewardItem) {
    }

    @Override
    public void onSkippedVideo() {
    }

}
