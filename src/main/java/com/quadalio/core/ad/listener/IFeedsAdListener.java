package com.quadalio.core.ad.listener;

import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdInfo;

import java.util.List;

/**
 * 信息流广告监听器
 */
public interface IFeedsAdListener extends IInteractionAdListener {

    /**
     * @param adGoods 需要装入容器显示的广告物料
     */
    void onReceived(AdInfo adInfo, List<? extends IAdGoods> adGoods);
}
