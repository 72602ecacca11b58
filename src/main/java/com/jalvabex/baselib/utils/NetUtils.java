/*
 * Answers connectivity questions from the ConnectivityManager's active network, reached through
 * BaseApplication.getContext(). Every check answers false, or "NONE", when there is no context, no
 * manager or no active network.
 */
package com.jalvabex.baselib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvabex.baselib.BaseApplication;

/**
 * The device's network state, from the application context.
 */
public class NetUtils {

    /**
     * Null stands for three cases alike: no application context yet, no ConnectivityManager, or no
     * active network.
     */
    private static NetworkInfo activeNetwork() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifiEnable() {
        NetworkInfo info = activeNetwork();
        // The network must be connected and of type TYPE_WIFI, so a connected mobile network gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "WIFI", "MOBILE" … or "NONE" without a network. */
    public static String getNetworkTypeName() {
        NetworkInfo info = activeNetwork();
        // A network that is active but not connected also gives "NONE".
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }
}
