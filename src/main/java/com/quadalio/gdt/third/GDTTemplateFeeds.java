/*
 * Loads template feed ads as ready-made NativeExpressADView objects sized to full width and
 * automatic height. onLoad requests a batch, and onADLoaded wraps each returned view in
 * GDTFeedsAdGoods. Render, click, exposure and close events for those views are handled by
 * BaseGDTThirdAd.
 */
package com.quadalio.gdt.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gdt.goods.GDTFeedsAdGoods;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public class GDTTemplateFeeds extends BaseGDTThirdAd {
    private final NativeExpressAD nativeExpressAD;

    public GDTTemplateFeeds(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
        nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), entity.adId, this);
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
    }

    @Override
    protected void onLoad(Bundle extra) {
        // The batch size comes from "load_count" and defaults to 1; extra must not be null.
        int loadCount = extra.getInt("load_count", 1);
        nativeExpressAD.loadAD(loadCount);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (list != null && !list.isEmpty()) {
            List<BaseAdGoods> goodsList = new ArrayList<>();
            int len = list.size();
            for (int i = 0; i < len; i++) {
                NativeExpressADView adView = list.get(i);
                // Null views are skipped, so a list of three with one null posts two goods. A list
                // holding only nulls posts an empty array, not an error.
                if (adView != null) {
                    // GDTFeedsAdGoods takes the listener before the entity, which is the reverse
                    // of the other goods constructors.
                    goodsList.add(new GDTFeedsAdGoods(adListener, entity, adView));
                }
            }
            postReceived(goodsList.toArray(new BaseAdGoods[]{}));
        } else {
            postError(new ThirdAdError("5001", "广告列表为空"));
        }
    }

    @Override
    protected void onDestroy() {

    }

}
