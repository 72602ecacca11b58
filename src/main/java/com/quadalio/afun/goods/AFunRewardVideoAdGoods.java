/*
 * Wraps an SDK reward video view: show calls showAD after the base show step, and destroy releases
 * the view after the base cleanup.
 */
package com.quadalio.afun.goods;

import android.app.Activity;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.fsadview.FSRewardVideoView;

public class AFunRewardVideoAdGoods extends BaseAdGoods<FSRewardVideoView>{

    public AFunRewardVideoAdGoods(FSRewardVideoView material, AdEntity entity, IThirdAdListener thirdAdListener) {
        super(material, entity, thirdAdListener);
    }

    @Override
    protected void show(Activity activity) {
        super.show(activity);
        // A failure in showAD is caught and reported as ThirdAdError "3000". Unlike the
        // interstitial, the message carries no exception detail.
        try {
            material.showAD();
        } catch (Exception e) {
            e.printStackTrace();
            postError(new ThirdAdError("3000", "展示异常"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(material != null){
            material.destroy();
        }
    }
}
