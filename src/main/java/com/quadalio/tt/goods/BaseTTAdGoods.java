/*
 * Fixes the material type for this SDK's goods and reorders the constructor arguments into the
 * order BaseAdGoods takes: material, entity, listener.
 */
package com.quadalio.tt.goods;

import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;

abstract class BaseTTAdGoods<AD> extends BaseAdGoods<AD> {

    public BaseTTAdGoods(AdEntity ad, IThirdAdListener adListener, AD material) {
        super(material, ad, adListener);
    }

}
