/*
 * Reads device and configuration facts from Build, the context's resources and an activity's
 * window, and sets one activity's window brightness. Screen size comes in two forms: the
 * resources' display metrics, and the real metrics of the activity's display. Brightness changes
 * touch only the activity's window attributes, never the system setting.
 */
package com.jalvabex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Device facts: brand and model, system version, language, screen size and orientation,
 * supported ABIs, and the window brightness of an activity.
 */
public class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrandModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Language and country, e.g. "zh-CN". */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String country = locale.getCountry();
        // An empty country drops the hyphen and gives the language alone, e.g. "en".
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    public static int getScreenWidthInPx(Context context) {
        // These resource metrics describe the app's area and can be smaller than the whole display
        // that getScreenAbsWidth reports.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The whole display's width, system bars included. */
    public static int getScreenAbsWidth(Activity activity) {
        return realMetrics(activity).widthPixels;
    }

    /** The whole display's height, system bars included. */
    public static int getScreenAbsHeight(Activity activity) {
        return realMetrics(activity).heightPixels;
    }

    private static DisplayMetrics realMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = activity.getWindowManager();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public static int getStatusBarHeight(Context context) {
        return SystemBarUtils.getStatusBarHeight(context);
    }

    public static boolean isOrientationPortrait(Context context) {
        // Only landscape counts as not portrait, so an undefined orientation reads as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isSupportAbi(String abi) {
        for (String supported : Build.SUPPORTED_ABIS) {
            // Case-insensitive; a null abi matches nothing.
            if (supported.equalsIgnoreCase(abi)) {
                return true;
            }
        }
        return false;
    }

    /** brightness 0..255 for this activity's window. */
    public static void setActivityBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Clamped to 1..255 and scaled to 0..1: 128 gives about 0.5, 300 gives 1, and 0 or a
        // negative value gives 1/255, which keeps it an override, since a negative
        // screenBrightness means no override.
        lp.screenBrightness = Math.max(1, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /** Lets the system brightness apply to this activity's window again. */
    public static void setDefaultBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
