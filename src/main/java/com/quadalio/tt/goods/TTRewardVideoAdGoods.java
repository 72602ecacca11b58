/*
 * Shows a reward video on the given activity after checking that the activity is usable and that
 * the material exists. Playback, reward and close callbacks come through the parent video class,
 * with this object set as the reward listener. onDestroy is empty, so nothing is released here.
 */
package com.quadalio.tt.goods;

import android.app.Activity;

import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TTRewardVideoAdGoods extends BaseTTVideoAdGoods<TTRewardVideoAd> {

    public TTRewardVideoAdGoods(IThirdAdListener adListener, AdEntity ad, TTRewardVideoAd material) {
        super(ad, adListener, material);
    }

    @Override
    public void show(Activity activity) {
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity不可用"));
            return;
        }
        if (material != null) {
            // Set before showing so that callbacks raised during the show reach this object.
            material.setRewardAdInteractionListener(this);
            try {
                material.showRewardVideoAd(activity);
            } catch (Throwable e) {
                e.printStackTrace();
                postError(new ThirdAdError("6001", "发生异常:" + e.getMessage()));
            }
        } else {
            postError(new ThirdAdError("5002", "视频广告加载失败"));
        }
    }

    @Override
    protected void onDestroy() {
    }
}
