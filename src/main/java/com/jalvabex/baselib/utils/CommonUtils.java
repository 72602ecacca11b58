/*
 * Parses ad eCPM text leniently and forwards the foreground check to ActivityUtils.isCurAppTop.
 */
package com.jalvabex.baselib.utils;

import android.content.Context;

/**
 * Small shared helpers.
 */
public class CommonUtils {

    /** An ad's eCPM text as a number; 0 for empty or unreadable text. */
    public static double parseEcpm(String ecpm) {
        try {
            // Surrounding whitespace is trimmed first, so " 12.5 " gives 12.5 while "abc" gives 0.
            return ecpm == null ? 0 : Double.parseDouble(ecpm.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isCurAppTop(Context context) {
        return ActivityUtils.isCurAppTop(context);
    }
}
