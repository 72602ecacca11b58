/*
 * Reports the device's current connectivity as NONE, WIFI or MOBILE by querying
 * ConnectivityManager through the application context.
 */
package com.pelratec.bookshelf.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.mapping.NetType;

public class NetTypeUtils {
    /**
     * 获取当前的网络类型：NONE 没有网络，WIFI 为WIFI网络，其余为 MOBILE
     */
    public static NetType getNetType() {
        // Uses the application-wide context, so the method can be called without an Activity.
        Context context = ReaderApplication.getContext();

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which leaves the result at
        // NONE.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        NetType netType = NetType.NONE;
        if (networkInfo != null && networkInfo.isAvailable()) {
            // Any available connection other than WiFi, such as Ethernet or Bluetooth, is reported
            // as MOBILE.
            if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                netType = NetType.WIFI;
            } else {
                netType = NetType.MOBILE;
            }
        }
        return netType;
    }

    private String tokenAlpha;

    private String tokenBeta;

    private String tokenGamma;

    private String tokenDelta;

    private String tokenEpsilon;

    /**
     * Only sets the five token fields; getNetType is static and uses none of them.
     */
    public NetTypeUtils() {
        this.tokenAlpha = "qwert1231b4ghbw534q";
        this.tokenBeta = "qwert1231b4ghbw53hhw4q";
        this.tokenGamma = "qwert1231b4ghjn6j5bw534q";
        this.tokenDelta = "qwert1231b4ghbwh354tbr534q";
        this.tokenEpsilon = "qwert1231b4g5jwnhsthbw534q";
    }

    private String getTokenAlpha() {
        return tokenAlpha;
    }


    private String getTokenDelta() {
        return tokenDelta;
    }

    private String getTokenBeta() {
        return tokenBeta;
    }

    private String getTokenGamma() {
        return tokenGamma;
    }

    private String getTokenEpsilon() {
        return tokenEpsilon;
    }

    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }


    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }

    private void setTokenBeta(String tokenBeta) {
        this.tokenBeta = tokenBeta;
    }

    private void setTokenGamma(String tokenGamma) {
        this.tokenGamma = tokenGamma;
    }


    private void setTokenEpsilon(String tokenEpsilon) {
        this.tokenEpsilon = tokenEpsilon;
    }

}
