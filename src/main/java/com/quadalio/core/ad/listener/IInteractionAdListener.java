package com.quadalio.core.ad.listener;

import com.quadalio.core.ad.data.AdInfo;

/**
 * 广告点击交互监听器
 */
public interface IInteractionAdListener extends IAdListener {

    /** 点击广告进入 */
    void onClickEnter(AdInfo adInfo);

    /** 点击关闭广告 */
    void onClickClose(AdInfo adInfo);
}
