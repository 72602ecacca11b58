/*
 * Adjusts status bar icon contrast for an activity and reads the system status bar height.
 */
package com.pelratec.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 状态栏：文字颜色与高度
 */
public class StatusBarUtil {

    /**
     * @param dark true 深色文字（浅色背景），false 浅色文字
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Read-modify-write keeps every other system UI flag the window already has.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 when the platform has no such dimension, and the height is then
        // reported as 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
