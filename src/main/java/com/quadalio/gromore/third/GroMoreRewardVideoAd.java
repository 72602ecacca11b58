/*
 * Loads a GroMore rewarded video and relays its progress to the shared listener. onLoadGM reads
 * download_type from the extras bundle, builds a muted, zero-volume reward slot, stores a new
 * GMRewardAd and starts loading with this object as the callback. The SDK then calls back: a
 * failed load posts error 2004, a successful load wraps the stored ad in GroMoreRewardVideoGoods
 * and posts it, and caching posts a video-cached event. onLoadGM must run first, because the goods
 * are built from the field it sets.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gromore.VideoOptionUtil;
import com.quadalio.gromore.goods.GroMoreRewardVideoGoods;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GroMoreRewardVideoAd extends BaseGroMoreAd implements GMRewardedAdLoadCallback {
    /**
     * Null until onLoadGM runs; the same instance is later handed to the goods in
     * onRewardVideoAdLoad.
     */
    private GMRewardAd mttRewardAd;
    private boolean downloadType;

    public GroMoreRewardVideoAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    @Override
    protected void onLoadGM(Bundle thirdExtJson) {
        // A missing key defaults to false, which the builder below turns into download type 0.
        downloadType = thirdExtJson.getBoolean("download_type", false);
        GMAdSlotRewardVideo config = new GMAdSlotRewardVideo.Builder()
                .setGMAdSlotGDTOption(VideoOptionUtil.getGMAdSlotGDTOption())
                .setRewardName("") //奖励的名称
                .setRewardAmount(2)  //奖励的数量
                .setUserID("")//用户id
                .setMuted(true)//设置是否静音
                .setVolume(0f)
                .setOrientation(1) //期望视频的播放方向
                .setDownloadType(downloadType ? 1 : 0)
                .build();
        //load广告
        mttRewardAd = new GMRewardAd(activity, entity.adId);
        mttRewardAd.loadAd(config, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        // A null SDK message becomes an empty string, so the error always carries a non-null text.
        postError(new ThirdAdError("2004", adError.message == null ? "" : adError.message));
    }

    @Override
    public void onRewardVideoAdLoad() {
        // Reads mttRewardAd at callback time, so the goods hold the ad that fired this load.
        postReceived(new GroMoreRewardVideoGoods(entity, adListener, mttRewardAd));
    }

    @Override
    public void onRewardVideoCached() {
        postVideoCached();
    }
}
