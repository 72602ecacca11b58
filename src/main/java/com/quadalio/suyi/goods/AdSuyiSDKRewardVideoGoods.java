/*
 * Wraps a loaded ADSuyi reward video ad for the shared framework. show rejects a destroyed
 * activity with 2000 and a null material with 5002. Otherwise it asks the SDK to play the video on
 * that activity, and any exception thrown while showing is caught and reported as 6001 rather than
 * reaching the caller.
 */
package com.quadalio.suyi.goods;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;

public class AdSuyiSDKRewardVideoGoods extends BaseAdGoods<ADSuyiRewardVodAdInfo> {
    public AdSuyiSDKRewardVideoGoods(AdEntity entity, ADSuyiRewardVodAdInfo material, IThirdAdListener listener) {
        super(material, entity, listener);
    }

    @Override
    public void show(Activity activity) {
        try {
            if (ActivityUtils.assertActivityDestroyed(activity)) {
                postError(new ThirdAdError("2000", "activity不可用"));
                return;
            }
            if (material != null) {
                material.showRewardVod(activity);
            } else {
                postError(new ThirdAdError("5002", "返回广告为空"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            postError(new ThirdAdError("6001", "发生异常: " + e.getMessage()));
        }
    }

    @Override
    protected long getEffectiveTime() {
        return 0;
    }

    @Override
    protected void onDestroy() {

    }
}
