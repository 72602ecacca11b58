/*
 * Holds a loaded RewardVideoAD and plays it when show is called, reporting problems through
 * postError instead of throwing.
 */
package com.quadalio.gdt.goods;

import android.app.Activity;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

public class GDTTemplateRewardVideoAdGoods extends BaseAdGoods<RewardVideoAD> {
    public GDTTemplateRewardVideoAdGoods(AdEntity entity, IThirdAdListener listener, RewardVideoAD ad) {
        super(ad, entity, listener);
    }

    @Override
    public void show(Activity activity) {
        if (material == null) {
            postError(new ThirdAdError("5002", "广告视图为空"));
            return;
        }

        // Unlike the interstitial goods, this class reports a destroyed activity with code 2000,
        // not 5002.
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity已经被销毁"));
            return;
        }

        // Throwables from showAD are caught, so a display failure reaches the listener as 6001
        // instead of crashing the caller.
        try {
            material.showAD(activity);
        } catch (Throwable t) {
            t.printStackTrace();
            postError(new ThirdAdError("6001", "渲染发生异常: " + t.getMessage()));
        }
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }
}
