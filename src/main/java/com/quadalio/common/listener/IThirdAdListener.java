package com.quadalio.common.listener;

/**
 * 第三方广告回调（各类事件见子接口，BaseThirdAd按实现的子接口分发）
 */
public interface IThirdAdListener {
}
