/*
 * Multi-ad native feed item that picks its layout from the entity's aspect ratio, using the
 * vertical variant only for portrait ratios.
 */
package com.quadalio.afun.goods;

import com.quadalio.afun.R;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.adview.FSMultiADView;

public class AFunNativeFeedAdGoods extends BaseAFunNativeMultiAdGoods {

    public AFunNativeFeedAdGoods(FSMultiADView advert, AdEntity entity, IThirdAdListener thirdAdListener) {
        super(advert, entity, thirdAdListener);
    }

    @Override
    protected int getKsLayoutId() {
        // The vertical layout is used only when both sides are positive and width is less than
        // height, e.g. 9:16. A null entity, a zero side, 16:9 or 1:1 all fall back to the default
        // layout.
        if (entity != null && entity.ratioW > 0 && entity.ratioH > 0 && entity.ratioW < entity.ratioH) {
            return R.layout.layout_ks_feed_since_v;
        }
        return R.layout.layout_ks_feed_since;
    }
    @Override
    protected int getBdLayoutId() {
        if (entity != null && entity.ratioW > 0 && entity.ratioH > 0 && entity.ratioW < entity.ratioH) {
            return R.layout.layout_bd_feed_since_v;
        }
        return R.layout.layout_bd_feed_since;
    }

}
