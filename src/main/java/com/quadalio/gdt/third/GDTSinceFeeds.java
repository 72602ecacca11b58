/*
 * Loads self-rendered native feed ads and turns each returned data item into a goods object.
 * onLoad requests a batch, and the SDK answers with onADLoaded for a list or onNoAD for a failure.
 * Subclasses override the getAdGoods hook to choose the goods class while keeping this load and
 * error flow.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.goods.GDTSinceFeedsAdGoods;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GDTSinceFeeds extends BaseThirdAd implements NativeADUnifiedListener {
    private final NativeUnifiedAD ad;

    public GDTSinceFeeds(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
        ad = new NativeUnifiedAD(activity, entity.adId, this);
    }

    @Override
    protected void onLoad(Bundle extra) {
        // The batch size comes from the "load_count" extra and defaults to 1; extra itself must
        // not be null, because getInt is called on it directly.
        int loadCount = extra.getInt("load_count", 1);
        ad.loadData(loadCount);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> adDataList) {
        if (adDataList != null && !adDataList.isEmpty()) {
            List<BaseAdGoods> goodsList = new ArrayList<>();
            for (NativeUnifiedADData adData : adDataList) {
                // Items are wrapped in list order and posted together in one postReceived call, so
                // three data items give one array of three goods.
                goodsList.add(getAdGoods(entity, adListener, adData));
            }
            postReceived(goodsList.toArray(new BaseAdGoods[]{}));
        } else {
            postError(new ThirdAdError("4001", "广告列表为空"));
        }
    }

    @Override
    public void onNoAD(AdError error) {
        if (error != null) {
            // The SDK's numeric error code is passed through as the error code string; when there
            // is no error object, the fallback code is 2004.
            postError(new ThirdAdError("" + error.getErrorCode(), error.getErrorMsg()));
        } else {
            postError(new ThirdAdError("2004", "加载失败"));
        }
    }

    protected BaseAdGoods<NativeUnifiedADData> getAdGoods(AdEntity entity, IThirdAdListener adListener, NativeUnifiedADData adData) {
        return new GDTSinceFeedsAdGoods(entity, adListener, adData);
    }

    @Override
    protected void onDestroy() {

    }
}
