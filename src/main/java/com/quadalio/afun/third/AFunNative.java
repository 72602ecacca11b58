/*
 * Requests several feed ads through the SR multi-feed loader and turns each non-null view into
 * native goods via getNativeAdGoods, then reports them all in one postReceived call.
 * getNativeAdGoods is the hook that subclasses override to pick a layout, and this version builds
 * AFunNativeFeedAdGoods. Empty results and all-null results both report "5001", and SDK failures
 * report "2004" with the SDK code and message.
 */
package com.quadalio.afun.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.afun.goods.AFunNativeFeedAdGoods;
import com.quadalio.afun.goods.BaseAFunNativeAdGoods;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adloader.FSMultiSRFeedAdLoader;
import com.fun.xm.ad.adview.FSMultiADView;
import com.fun.xm.ad.listener.FSMultiFeedADListener;

import java.util.ArrayList;
import java.util.List;

public class AFunNative extends BaseAfunAd implements FSMultiFeedADListener {

    private final FSMultiSRFeedAdLoader loader;

    public AFunNative(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
        loader = new FSMultiSRFeedAdLoader(activity);
    }

    @Override
    protected void onLoad(Bundle extras) {
        loader.loadAD(entity.adId, this);
    }

    @Override
    protected void onDestroy() {

    }

    /**
     * Called once per non-null view during onADLoadSuccess. Overriding it changes the goods type
     * without touching the loading and filtering steps.
     */
    protected BaseAFunNativeAdGoods getNativeAdGoods(FSMultiADView fsMultiADView) {
        return new AFunNativeFeedAdGoods(fsMultiADView, entity, adListener);
    }

    @Override
    public void onCreateThirdAD(List<FSThirdAd> list) {

    }

    @Override
    public void onADLoadStart() {

    }

    @Override
    public void onADLoadSuccess(List<FSMultiADView> list) {
        if (list == null || list.isEmpty()) {
            postError(new ThirdAdError("5001", "广告列表为空"));
            return;
        }

        List<BaseAFunNativeAdGoods> adGoodsList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            FSMultiADView view = list.get(i);
            // Because nulls are skipped here, getNativeAdGoods never receives null.
            if (view == null)
                continue;
            adGoodsList.add(getNativeAdGoods(view));
        }

        if (adGoodsList.isEmpty()) {
            postError(new ThirdAdError("5001", "广告列表为空"));
            return;
        }

        // The list is typed as BaseAFunNativeAdGoods, so copying into an IAdGoods array needs each
        // element to be an IAdGoods at runtime; otherwise toArray throws ArrayStoreException.
        postReceived(adGoodsList.toArray(new IAdGoods[]{}));
    }

    @Override
    public void onADLoadedFail(int i, String s) {
        postError("2004", "code=" + i + ", msg=" + s);
    }
}
