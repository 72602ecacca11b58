/*
 * Small Activity and process helpers: one checks for a null, finishing or destroyed Activity, one
 * unwraps a Context down to its Activity, and one asks ActivityManager whether this process is in
 * the foreground.
 */
package com.quadalio.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Process;

import java.util.List;

public class ActivityUtils {

    /** Activity为空、正在结束或已销毁时返回true */
    public static boolean assertActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** 从Context（含ContextWrapper包装）中取出Activity，没有时返回null */
    public static Activity toActivity(Context context) {
        // Follows the chain of getBaseContext calls; a ContextThemeWrapper around an Activity
        // yields the Activity, while a chain that ends in a base that is not a wrapper yields
        // null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 本应用进程是否在前台 */
    public static boolean isCurAppTop(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager and a null process list both count as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                // Only the exact IMPORTANCE_FOREGROUND value returns true; any other importance,
                // or a pid absent from the list, gives false.
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
