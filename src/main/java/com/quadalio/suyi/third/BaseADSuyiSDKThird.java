/*
 * Shared base for the ADSuyi adapters. It adds one helper that turns an SDK error into the common
 * ThirdAdError and posts it through the base ad's error path.
 */
package com.quadalio.suyi.third;

import android.app.Activity;
import android.view.ViewGroup;

import cn.admobiletop.adsuyi.ad.error.ADSuyiError;

import com.quadalio.common.base.BaseThirdAd;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.data.ThirdAdError;
import com.quadalio.common.listener.IThirdAdListener;

public abstract class BaseADSuyiSDKThird extends BaseThirdAd {

    public BaseADSuyiSDKThird(Activity activity, ViewGroup adContainer, AdEntity adEntity, IThirdAdListener adListener) {
        super(activity, adContainer, adEntity, adListener);
    }

    protected void handleError(ADSuyiError error) {
        // A null error still produces a posted error, with empty code and message.
        String statusCode = "";
        String message = "";
        if (error != null) {
            // The int code is turned into text by concatenation, so 5004 becomes "5004"; the
            // message is the error's toString.
            statusCode = "" + error.getCode();
            message = error.toString();
        }
        postError(new ThirdAdError(statusCode, message));
    }
}
