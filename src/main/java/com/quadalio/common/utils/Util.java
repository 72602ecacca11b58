/*
 * Size helpers: an MD5 delegate, aspect-ratio sizing from a given width, and dp/px conversion by
 * display density.
 */
package com.quadalio.common.utils;

import android.content.Context;

public class Util {

    public static String stringToMD5(String text) {
        return Md5sUtils.hash(text);
    }

    /**
     * 按宽高比ratioW:ratioH和给定宽度算出宽高；比例不完整时高度为0
     *
     * @return {宽, 高}
     */
    public static float[] calculateWHRatioOfWidth(float ratioW, float ratioH, float width) {
        // With a ratio of 16:9 and a width of 320, the height is 320 * 9 / 16 = 180; the int
        // overload gives a float result, so 16:9 at width 100 yields 56.25.
        float height = ratioW > 0 && ratioH > 0 ? width * ratioH / ratioW : 0;
        return new float[]{width, height};
    }

    public static float[] calculateWHRatioOfWidth(int ratioW, int ratioH, int width) {
        return calculateWHRatioOfWidth((float) ratioW, (float) ratioH, (float) width);
    }

    public static int dipToPixel(Context context, float dip) {
        // Adding 0.5 rounds positive results to the nearest pixel: at density 3, 10.2 dp becomes
        // 30.6 + 0.5 = 31.1, truncated to 31.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
