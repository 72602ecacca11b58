/*
 * Contract for the gratuity actions: sending a gratuity and fetching the short list of usable
 * exchange vouchers. Both take a Context and a params object.
 */
package com.pelratec.me.framework.presenter;

import android.content.Context;

import com.pelratec.me.mapping.GratuityGetExchangeListByWapHttpParams;
import com.pelratec.me.mapping.GratuityHttpParams;

public interface IGratuityPresenter {
    /**
     * 送打赏
     * @param context
     * @param httpParams
     */
    void gratuity(Context context, GratuityHttpParams httpParams);


    /**
     *  获取 可用兑换券简略信息列表
     * @param context
     * @param gratuityGetExchangeListByWapHttpParams
     */
    void gratuityGetExchangeList(final Context context, GratuityGetExchangeListByWapHttpParams gratuityGetExchangeListByWapHttpParams);
}
