/*
 * Wraps a loaded ADSuyi full-screen video ad so the shared ad framework can show it on an
 * activity. show refuses a destroyed activity with error 2000 and a null material with 5002;
 * otherwise it hands the activity to the SDK. Playback events after that arrive through the
 * loader's listener callbacks, not through this class.
 */
package com.quadalio.suyi.goods;

import android.app.Activity;

import cn.admobiletop.adsuyi.ad.data.ADSuyiFullScreenVodAdInfo;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.common.utils.ActivityUtils;

public class AdSuyiSDKFullScreenVideoGoods extends BaseAdGoods<ADSuyiFullScreenVodAdInfo> {

    public AdSuyiSDKFullScreenVideoGoods(AdEntity entity, IThirdAdListener adListener, ADSuyiFullScreenVodAdInfo material) {
        super(material, entity, adListener);
    }

    @Override
    public void show(Activity activity) {
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            postError(new ThirdAdError("2000", "activity不可用"));
            return;
        }
        if (material != null) {
            material.showFullScreenVod(activity);
        } else {
            postError(new ThirdAdError("5002", "视频广告对象为空"));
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
