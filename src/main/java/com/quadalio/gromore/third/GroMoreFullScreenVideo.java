/*
 * Loads a GroMore full-screen video and wraps it in goods once the SDK reports it loaded. onLoadGM
 * builds a slot with the shared GDT options, a fixed user ID, orientation 1 and the bundle's
 * download type, then loads with this as the callback. onFullVideoAdLoad posts goods holding the
 * current ad, and onFullVideoCached reports separately that the video is cached. A load failure
 * posts error 2004 with the SDK message, or an empty string when the message is null.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gromore.VideoOptionUtil;
import com.quadalio.gromore.goods.GroMoreFullScreenVideoGoods;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

public class GroMoreFullScreenVideo extends BaseGroMoreAd implements GMFullVideoAdLoadCallback {

    public GroMoreFullScreenVideo(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }

    private GMFullVideoAd mTTFullVideoAd;
    private boolean downloadType;

    @Override
    protected void onLoadGM(Bundle bundle) {
        downloadType = bundle.getBoolean("download_type", false);
        // Each load replaces this field, and the goods built in onFullVideoAdLoad take whichever
        // ad the field holds when that callback runs.
        mTTFullVideoAd = new GMFullVideoAd(activity, entity.adId);
        final GMAdSlotFullVideo adSlotFullVideo = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(VideoOptionUtil.getGMAdSlotGDTOption())
                .setUserID("user123")// 用户id
                .setOrientation(1)// 期望视频的播放方向
                .setDownloadType(downloadType ? 1 : 0)//设置下载类型
                .build();
        mTTFullVideoAd.loadAd(adSlotFullVideo, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        postError(new ThirdAdError(
                "2004",
                adError.message == null ? "" : adError.message
        ));
    }

    @Override
    public void onFullVideoAdLoad() {
        //广告拉取成功
        postReceived(new GroMoreFullScreenVideoGoods(
                entity,
                adListener,
                mTTFullVideoAd
        ));
    }

    @Override
    public void onFullVideoCached() {
        //广告缓存成功
        postVideoCached();
    }
}
