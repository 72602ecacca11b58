/*
 * Provides a click-debounce check backed by one shared timestamp, plus a helper that renders a
 * laid-out View into a new Bitmap.
 */
package com.jalvabex.baselib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class UIUtils {
    //记录上次点击时间  保证时间差  防止快速点击问题
    private static long lastClickTime = 0L;

    /**
     * Both overloads read and write the same lastClickTime, so a click accepted by one starts the
     * window for the other. Making the methods synchronized on the class keeps the check and
     * update together. A rejected click does not move the timestamp: after a click accepted at
     * 1000, a click at 1400 is fast and one at 1600 is accepted.
     */
    public synchronized static boolean isFastClick() {
        // 两次点击按钮之间的点击间隔不能少于500毫秒
        long time = System.currentTimeMillis();

        // If the clock has moved back behind lastClickTime, the click is accepted and resets the
        // timestamp.
        if (time >= lastClickTime && (time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 用于点击事件中的快速点击校验
     * func：快速点击校验
     *
     * @return true:快速点击， false:不是快速点击
     */
    public synchronized static boolean isFastClick(int timeInterval) {
        //防止重复点击
        long time = System.currentTimeMillis();
        if (time >= lastClickTime && (time - lastClickTime) < timeInterval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    //view截图转bitmap
    public static Bitmap getViewBitmap(View v) {

        // An unmeasured or zero-size view returns null instead of a bitmap.
        if (v.getWidth() <= 0 || v.getHeight() <= 0) {
            return null;
        }

        // ARGB_4444 is tried first, with RGB_565 as the fallback. The caller owns the returned
        // bitmap.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);

        if (bmp == null) {
            bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        }

        if (bmp != null) {

            try {
                Canvas c = new Canvas(bmp);
                v.draw(c);
            } catch (Exception e) {
                return null;
            }
        }

        return bmp;
    }
}
