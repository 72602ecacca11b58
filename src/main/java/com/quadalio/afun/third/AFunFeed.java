/*
 * Requests a batch of multi-feed ads, wraps each returned view in an AFunFeedAdGoods that shares
 * this ad's entity and listener, and reports them together through one postReceived call. Nothing
 * is added to the container here, so rendering is left to whoever receives the goods. A load
 * failure forwards the SDK's numeric code and message as the error code and text.
 */
package com.quadalio.afun.third;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.quadalio.afun.goods.AFunFeedAdGoods;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.FSThirdAd;
import com.fun.xm.ad.adloader.FSMultiFeedAdLoader;
import com.fun.xm.ad.adview.FSMultiADView;
import com.fun.xm.ad.listener.FSMultiFeedADListener;

import java.util.ArrayList;
import java.util.List;

public class AFunFeed extends BaseAfunAd implements FSMultiFeedADListener {

    private final FSMultiFeedAdLoader fsMultiFeedAdLoader;

    public AFunFeed(Activity activity, ViewGroup container, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, container, adEntity, adListener);
        fsMultiFeedAdLoader = new FSMultiFeedAdLoader(activity);
    }

    @Override
    protected void onLoad(Bundle extras) {
        fsMultiFeedAdLoader.loadAD(entity.adId, this);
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
    public void onADLoadSuccess(List<FSMultiADView> list) {
        if (list == null || list.isEmpty()) {
            postError(new ThirdAdError("5001", "广告列表为空"));
            return;
        }

        List<IAdGoods> adGoodsList = new ArrayList<>();
        // Null entries are skipped instead of failing the batch. For example, a list [view, null,
        // view] yields two goods.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            FSMultiADView view = list.get(i);
            if (view == null)
                continue;
            AFunFeedAdGoods goods = new AFunFeedAdGoods(view, entity, adListener);
            adGoodsList.add(goods);
        }

        // Reached when every entry was null, so a non-empty list of nulls reports the same "5001"
        // error as an empty list.
        if (adGoodsList.isEmpty()) {
            postError(new ThirdAdError("5001", "广告列表为空"));
            return;
        }

        postReceived(adGoodsList.toArray(new IAdGoods[]{}));
    }

    @Override
    public void onADLoadedFail(int i, String s) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        postError(new ThirdAdError(String.valueOf(i), String.valueOf(s)));
    }
}
