/*
 * Reads three device identifiers, each inside its own try, so a missing permission or a restricted
 * API gives "" rather than an exception.
 */
package com.jalvabex.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifiers, each "" when the system does not give it.
 */
public class WID {

    @SuppressLint("HardwareIds")
    public static String getSerialNumber() {
        try {
            String serial = Build.SERIAL;
            // Build.UNKNOWN, the platform's placeholder for an unavailable serial, is also turned
            // into "".
            return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission; without it the platform throws
            // SecurityException, which the catch turns into "".
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            // ANDROID_ID is read from Settings.Secure; a null answer becomes "".
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
