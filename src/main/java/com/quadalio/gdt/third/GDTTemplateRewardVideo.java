/*
 * Loads a reward video and, when the SDK reports it loaded, posts a GDTTemplateRewardVideoAdGoods
 * that wraps the same RewardVideoAD so the caller can play it later. Reward, completion, cache,
 * click and close callbacks are handled by BaseGDTThirdAd.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.goods.GDTTemplateRewardVideoAdGoods;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class GDTTemplateRewardVideo extends BaseGDTThirdAd {
    private final RewardVideoAD rewardVideoAD;

    public GDTTemplateRewardVideo(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
        rewardVideoAD = new RewardVideoAD(activity, entity.adId, this, false);
    }

    @Override
    protected void onLoad(Bundle extra) {
        rewardVideoAD.loadAD();
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void onADLoad() {
        postReceived(new GDTTemplateRewardVideoAdGoods(entity, adListener, rewardVideoAD));
    }
}
