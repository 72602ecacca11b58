/*
 * Multi-ad native item that always returns the picture-and-text variant of the vertical feed
 * layouts; rendering, binding and event reporting all come from the base classes.
 */
package com.quadalio.afun.goods;

import com.quadalio.afun.R;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.adview.FSMultiADView;

public class AFunNativeTopImgBottomTextAdGoods extends BaseAFunNativeMultiAdGoods {

    public AFunNativeTopImgBottomTextAdGoods(FSMultiADView advert, AdEntity entity, IThirdAdListener thirdAdListener) {
        super(advert, entity, thirdAdListener);
    }

    @Override
    protected int getKsLayoutId() {
        return R.layout.layout_ks_feed_since_v_pic_d_txt;
    }

    @Override
    protected int getBdLayoutId() {
        return R.layout.layout_bd_feed_since_v_pic_d_txt;
    }
    
}
