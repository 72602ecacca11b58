/*
 * Thin wrapper over android.util.Log, controlled by two static switches. enableLog turns on info,
 * warning and error output, and debug-level lines need debug as well. Both start false, so nothing
 * is logged until setEnableLog(true) is called.
 */
package com.zalrelin.report;

import android.util.Log;

/**
 * The report SDK's log: silent unless logging is enabled (debug mode of ConfigOptions).
 */
public class SALog {

    private static boolean debug;
    private static boolean enableLog;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setEnableLog(boolean isEnableLog) {
        enableLog = isEnableLog;
    }

    public static void d(String tag, String msg) {
        if (debug && enableLog) {
            // String.valueOf turns a null message into the text "null" so it never reaches Log as
            // null.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (debug && enableLog) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (enableLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (enableLog) {
            Log.i(tag, String.valueOf(msg), tr);
        }
    }

    public static void w(String tag, String msg) {
        if (enableLog) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enableLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void printStackTrace(Exception e) {
        // A null exception is skipped, so callers can pass whatever they caught.
        if (enableLog && e != null) {
            // Logged at error level under the fixed tag SA.Exception with an empty message; the
            // stack trace carries the detail.
            Log.e("SA.Exception", "", e);
        }
    }

    public static void printStackTrace(String msg) {
        if (enableLog) {
            Log.e("SA.Exception", String.valueOf(msg));
        }
    }
}
