/*
 * Shortcuts for reading app resources through the application context from BaseApplication. Each
 * one fetches Resources anew on every call. Each throws Resources.NotFoundException for an id that
 * does not exist.
 */
package com.jalvabex.baselib.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.jalvabex.baselib.BaseApplication;

public class GRes {
    @CheckResult
    @NonNull
    public static Resources res() {
        return BaseApplication.getContext().getResources();
    }

    @CheckResult
    @NonNull
    public static String str(@StringRes int resId) {
        return res().getString(resId);
    }

    @CheckResult
    @NonNull
    public static String str(@StringRes int resId, Object... formatArgs) {
        return res().getString(resId, formatArgs);
    }

    @CheckResult
    @NonNull
    public static String[ ] strArr(@ArrayRes int resId) {
        return res().getStringArray(resId);
    }

    @CheckResult
    @ColorInt
    public static int color(@ColorRes int resId) {
        // Uses the single-argument overload, so the color is looked up without any activity theme.
        return res().getColor(resId);
    }

    @CheckResult
    @NonNull
    public static Drawable drawable(@DrawableRes int resId) {
        return res().getDrawable(resId);
    }

    @CheckResult
    public static int integer(@IntegerRes int resId) {
        return res().getInteger(resId);
    }

    @CheckResult
    public static boolean bool(@BoolRes int resId) {
        return res().getBoolean(resId);
    }

    @CheckResult
    @Dimension
    public static float dimension(@DimenRes int resId) {
        // Returns the dimension converted to pixels as an unrounded float, scaled by the current
        // display metrics.
        return res().getDimension(resId);
    }

    @CheckResult
    @Dimension
    public static int dimensionPixelSize(@DimenRes int resId) {
        // Rounds to whole pixels, and a nonzero dimension never rounds down to 0.
        return res().getDimensionPixelSize(resId);
    }

    @CheckResult
    @Dimension
    public static int dimensionPixelOffset(@DimenRes int resId) {
        // Truncates the pixel value toward zero instead of rounding it.
        return res().getDimensionPixelOffset(resId);
    }
}
