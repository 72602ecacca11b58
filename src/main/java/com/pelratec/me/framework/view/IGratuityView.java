/*
 * Callback contract for the results of a tipping request and of loading exchange lists. Failures
 * carry an error code and message, while the by-way list has only a success callback.
 */
package com.pelratec.me.framework.view;

import com.pelratec.me.mapping.GratuityGetExchangeListByWayData;
import com.pelratec.me.mapping.GratuityGetExchangeListData;

public interface IGratuityView {

    /**
     * 打赏成功
     */
    void gratuitySuccess();
    /**
     * 打赏失败
     */
    void gratuityFailed(String errorCode, String errorMsg);
    /**
     * 获得支持列表成功
     */
    void gratuityGetExchangeListSuccess(GratuityGetExchangeListData exchangeListData);
    /**
     * 获得支持列表失败
     */
    void gratuityGetExchangeListFailed(String errorCode, String errorMsg);
    /**
     * 支持列表成功
     */
    void gratuityGetExchangeListByWaySuccess(GratuityGetExchangeListByWayData exchangeListBywayData);

}
