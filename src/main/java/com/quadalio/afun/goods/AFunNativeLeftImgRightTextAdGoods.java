/*
 * Multi-ad native item with fixed left-image, right-text layouts. BaseAFunNativeMultiAdGoods takes
 * the ad data from the FSMultiADView, and its base inflates the Ks layout returned here.
 */
package com.quadalio.afun.goods;

import com.quadalio.afun.R;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.fun.xm.ad.adview.FSMultiADView;

public class AFunNativeLeftImgRightTextAdGoods extends BaseAFunNativeMultiAdGoods {

    public AFunNativeLeftImgRightTextAdGoods(FSMultiADView advert, AdEntity entity, IThirdAdListener thirdAdListener) {
        super(advert, entity, thirdAdListener);
    }

    @Override
    protected int getKsLayoutId() {
        return R.layout.layout_ks_left_img_right_text;
    }
    @Override
    protected int getBdLayoutId() {
        return R.layout.layout_bd_left_img_right_text;
    }

}
