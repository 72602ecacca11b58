/*
 * Static logging front end that acts only when debug log mode is on and both tag and message are
 * non-null. It compares the LOGLEVEL threshold with each method's Android priority, then writes
 * the message to logcat and, through the LogWriter singleton, to a file under a one-letter type.
 * It returns logcat's result, or 0 when nothing is printed.
 */
package com.utils.log;

import com.jalvabex.baselib.utils.DebugUtils;
import com.pelratec.ReaderApplication;

@Deprecated
public class Log {
    public static String READ_WRITE_LOG = "rd";
    public static boolean DEBUG_WRITE_LOG = DebugUtils.isLogDebugMode;
    /**
     * The comparison is a strict less-than, so at VERBOSE (2) every method except verbose passes:
     * verbose tests 2 < 2, which is false, so it returns 0 and prints nothing.
     */
    public static int LOGLEVEL = android.util.Log.VERBOSE;

    private static boolean checkParam(String tag, String msg) {
        return tag != null && msg != null && DebugUtils.isLogDebugMode;
    }

    public static int printException(String tag, Throwable tr) {
        return printException(tag, mLogStringType("throwable"), tr);
    }

    public static int printException(String tag, String msg, Throwable tr) {
        if (!checkParam(tag, msg)) {
            return 0;
        }
        if (LOGLEVEL < android.util.Log.INFO) {
            LogWriter.getInstance(ReaderApplication.getContext()).log(tag, msg, "i");
            // Logcat gets the message at warning priority with the throwable's stack trace, while
            // the file entry holds only the message, typed "i".
            return android.util.Log.w(tag, mLogStringType(msg), tr);
        }
        return 0;
    }


    public static int info(String tag, String msg) {
        if (!checkParam(tag, msg)) {
            return 0;
        }
        if (LOGLEVEL < android.util.Log.INFO) {
            LogWriter.getInstance(ReaderApplication.getContext()).log(tag, msg, "i");
            return android.util.Log.w(tag, mLogStringType(msg));
        }
        return 0;
    }

    public static int debug(String tag, String msg) {
        if (!checkParam(tag, msg)) {
            return 0;
        }
        if (LOGLEVEL < android.util.Log.DEBUG) {
            LogWriter.getInstance(ReaderApplication.getContext()).log(tag, msg, "d");
            return android.util.Log.w(tag, mLogStringType(msg));
        }
        return 0;
    }

    public static int error(String tag, String msg) {
        if (!checkParam(tag, msg)) {
            return 0;
        }
        if (LOGLEVEL < android.util.Log.ERROR) {
            LogWriter.getInstance(ReaderApplication.getContext()).log(tag, msg, "e");
            // Only this method prints with Log.e; every other method prints at warning priority
            // whatever its file type letter.
            return android.util.Log.e(tag, mLogStringType(msg));
        }
        return 0;
    }

    public static int verbose(String tag, String msg) {
        if (!checkParam(tag, msg)) {
            return 0;
        }
        if (LOGLEVEL < android.util.Log.VERBOSE) {
            LogWriter.getInstance(ReaderApplication.getContext()).log(tag, msg, "v");
            return android.util.Log.w(tag, mLogStringType(msg));
        }
        return 0;
    }

    public static int warn(String tag, String msg) {
        if (!checkParam(tag, msg)) {
            return 0;
        }
        if (LOGLEVEL < android.util.Log.WARN) {
            LogWriter.getInstance(ReaderApplication.getContext()).log(tag, msg, "w");
            return android.util.Log.w(tag, mLogStringType(msg));
        }

        return 0;
    }

    /**
     * Returns its argument unchanged, so the one-argument printException logs the literal text
     * "throwable".
     */
    private static String mLogStringType(String type) {
        return type;
    }
}
