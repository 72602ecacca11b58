/*
 * Logging gate: every method drops its message unless the public static DEBUG flag is true, and
 * String.valueOf turns a null message into the text null.
 */
package com.quadalio.common.utils;

import android.util.Log;

/**
 * 日志（DEBUG为true时输出，由AggregateAD.init按配置设置）
 */
public class LogUtils {

    public static boolean DEBUG = false;

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
