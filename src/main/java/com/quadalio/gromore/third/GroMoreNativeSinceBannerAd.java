/*
 * Self-rendered native loader that shows one ad itself instead of posting the goods list. Its
 * goods are left-image, right-text goods. onReceiver destroys any goods shown before, installs the
 * first goods into the container and posts received without goods. onDestroy releases the
 * installed goods.
 */
package com.quadalio.gromore.third;

import android.app.Activity;
import android.view.ViewGroup;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.gromore.goods.GroMoreNativeSinceLeftImgRightTextGoods;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import java.util.List;

public class GroMoreNativeSinceBannerAd extends BaseGroMoreNativeSinceAd {
    public GroMoreNativeSinceBannerAd(Activity activity, ViewGroup container, AdEntity entity, IThirdAdListener adListener) {
        super(activity, container, entity, adListener);
    }


    @Override
    protected BaseAdGoods<GMNativeAd> createSinceGoods(GMNativeAd ad) {
        return new GroMoreNativeSinceLeftImgRightTextGoods(
                entity,
                adListener,
                ad
        );
    }

    @Override
    protected void onReceiver(List<BaseAdGoods<GMNativeAd>> goodsList) {
        if(goodsList.isEmpty()){
            postErrorForAdListEmpty();
            return;
        }

        // Errors from destroying the old goods are caught and printed so the new goods can still
        // be installed.
        if(ad != null){
            try{
                ad.destroy();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Only the first goods is used, even when load_count asked for more ads.
        ad = goodsList.get(0);

        if(ad == null) {
            postErrorForAdNull();
            return;
        }

        // The new goods stays in the field even when the container is missing, so onDestroy still
        // releases it.
        if(container == null){
            postErrorForContainerIsNull();
            return;
        }

        ad.installTo(container);

        postReceived();
    }


    private BaseAdGoods<GMNativeAd> ad;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(ad != null){
            ad.destroy();
            ad = null;
        }
    }
}
