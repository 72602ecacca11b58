/*
 * Finds the current process's name by matching Process.myPid() against the ActivityManager's list
 * of running app processes.
 */
package com.jalvabex.baselib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * The name of the running process.
 */
public class ProcessUtils {

    /** This process's name; null when the system does not list it. */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null; a missing ActivityManager is handled the same
        // way, and both end in null.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // The first entry with this pid wins.
                    return info.processName;
                }
            }
        }
        return null;
    }
}
