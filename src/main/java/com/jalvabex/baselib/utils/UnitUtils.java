/*
 * Converts between dp, sp and pixels using display density values that are read once from the
 * given Context and cached in static fields.
 */
package com.jalvabex.baselib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.jalvabex.baselib.BaseApplication;

public class UnitUtils {

    /**
     * Zero means not yet read. The first call with a non-null context fills it, and the dp methods
     * then share that value for the life of the process.
     */
    private static float SCALE;
    /**
     * Cached the same way as SCALE, using scaledDensity, for the sp methods.
     */
    private static float SCALED_DENSITY;

    /**
     * Delegates with the application-wide context from BaseApplication.
     */
    public static int dp2px( int dp) {
        return dp2px(BaseApplication.getContext(), dp);
    }

    public static int dp2px(Context context, int dp) {
        if (context == null) {
            // A null context returns 0 and leaves the cache untouched.
            return 0 ;
        }
        if (0 == SCALE) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            SCALE = metrics.density;
        }

        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * SCALE + 0.5f);
    }

    public static float dp2pxF(float dp) {
        return dp2pxF(BaseApplication.getContext(), dp);
    }

    public static float dp2pxF(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        if (0 == SCALE) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            SCALE = metrics.density;
        }

        // The 0.5 is added here too, but with no cast the float result is the exact product plus
        // 0.5.
        return dp * SCALE + 0.5f;
    }

    public static int px2dp(Context context, int px) {
        if (context == null) {
            return 0 ;
        }
        if (0 == SCALE) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            SCALE = metrics.density;
        }
        return (int) (px / SCALE + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        if (context == null) {
            return 0 ;
        }
        if (0 == SCALED_DENSITY) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            SCALED_DENSITY = metrics.scaledDensity;
        }

        // Uses the same round-by-adding-0.5 step, dividing by the cached scaledDensity.
        return (int) (pxValue / SCALED_DENSITY + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        if (context == null) {
            return 0 ;
        }
        if (0 == SCALED_DENSITY) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            SCALED_DENSITY = metrics.scaledDensity;
        }

        return (int) (spValue * SCALED_DENSITY + 0.5f);
    }
}
