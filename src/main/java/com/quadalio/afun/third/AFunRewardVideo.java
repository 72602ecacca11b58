/*
 * Loads a reward video, wraps the returned view in AFunRewardVideoAdGoods and reports it through
 * postReceived, leaving playback to whoever receives the goods. Later SDK callbacks map one-to-one
 * onto the inherited post methods for click, reward, play completion and exposure, while close
 * posts click-close and then finish. Load failures report "2004", with the SDK code and message in
 * the text.
 */
package com.quadalio.afun.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.afun.goods.AFunRewardVideoAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adloader.FSRewardVideoAdLoader;
import com.fun.xm.ad.fsadview.FSRewardVideoView;
import com.fun.xm.ad.listener.FSRewardVideoADListener;
import com.funshion.video.entity.FSADClickParams;

import java.util.List;

public class AFunRewardVideo extends BaseAfunAd implements FSRewardVideoADListener {

    private final FSRewardVideoAdLoader loader;

    public AFunRewardVideo(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
        loader = new FSRewardVideoAdLoader(activity);
    }

    @Override
    protected void onLoad(Bundle extras) {
        loader.loadAD(entity.adId, this);
    }

    @Override
    protected void onDestroy() {

    }

    @Override
    public void onCreateThirdAD(List<FSThirdAd> list) {

    }

    @Override
    public void onADLoadStart() {

    }

    @Override
    public void onADLoadSuccess(FSRewardVideoView rewardVideoView) {
        // The view is wrapped without a null check, so whatever the SDK passes, null included,
        // reaches the goods and is reported as received.
        AFunRewardVideoAdGoods adGoods = new AFunRewardVideoAdGoods(rewardVideoView, entity, adListener);
        postReceived(adGoods);
    }

    @Override
    public void onADClick(FSADClickParams params) {
        postClickEnter();
    }

    @Override
    public void onADReward() {
        // Reward is forwarded on its own, and this class keeps no order between reward, completion
        // and close.
        postReward();
    }

    @Override
    public void onADClose() {
        postClickClose();
        postFinish();
    }

    @Override
    public void onADVideoPlayComplete() {
        postVideoComplete();
    }

    @Override
    public void onADShow() {
        postExposure();
    }

    @Override
    public void onADLoadedFail(int i, String s) {
        postError("2004", "code=" + i + ", msg=" + s);
    }
}
