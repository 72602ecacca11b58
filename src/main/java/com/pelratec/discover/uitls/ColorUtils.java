/*
 * Blends two packed ARGB colors channel by channel by a fraction through one static method; the
 * key string fields and their private accessors take no part in that calculation.
 */
package com.pelratec.discover.uitls;

import android.graphics.Color;

/**
 * 颜色工具类
 */

public class ColorUtils {
    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 计算渐变色
     */
    public static int computeGradientColor(int colorStart, int colorEnd, float percent) {
        // Clamps percent to 0..1 so the result never leaves the range between the two colors; a
        // NaN percent passes both checks, and Math.round then yields 0 for every channel.
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 1) {
            percent = 1;
        }
        // Differences are negative when the end channel is lower, so the blend then moves downward
        // for that channel.
        int aS = android.graphics.Color.alpha(colorEnd) - android.graphics.Color.alpha(colorStart);
        int rS = android.graphics.Color.red(colorEnd) - android.graphics.Color.red(colorStart);
        int gS = android.graphics.Color.green(colorEnd) - android.graphics.Color.green(colorStart);
        int bS = android.graphics.Color.blue(colorEnd) - android.graphics.Color.blue(colorStart);

        // Worked example: start red 0, end red 255, percent 0.5 gives 0 + 255 * 0.5 = 127.5, which
        // Math.round turns into 128; percent 1 gives exactly 255.
        int a = Math.round(android.graphics.Color.alpha(colorStart) + aS * percent);
        int r = Math.round(android.graphics.Color.red(colorStart) + rS * percent);
        int g = Math.round(android.graphics.Color.green(colorStart) + gS * percent);
        int b = Math.round(android.graphics.Color.blue(colorStart) + bS * percent);

        return android.graphics.Color.argb(a, r, g, b);
    }

    private String getKeyAlpha() {
        return keyAlpha;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBravo() {
        return keyBeta;
    }

    private String getKeyCharlie() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBravo(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyCharlie(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }

}
