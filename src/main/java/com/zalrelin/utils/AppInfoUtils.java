/*
 * Reads the running app's process name, version name and label from Android system services. Each
 * method falls back to a value instead of throwing: the package name for the process, and an empty
 * string otherwise.
 */
package com.zalrelin.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;

import java.util.List;

/**
 * The app's own name, version and process.
 */
public class AppInfoUtils {

    /** This process's name, or the package name when the system does not list it. */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The service can be missing and the process list can be null; both cases fall through to
        // the package name.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Matches on pid, so a secondary process of the app gets its own process name
                // rather than the package's.
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can itself be null; only a thrown exception becomes the empty string.
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // String.valueOf converts the CharSequence label; a null label would become the text
            // "null".
            return String.valueOf(context.getPackageManager().getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }
}
