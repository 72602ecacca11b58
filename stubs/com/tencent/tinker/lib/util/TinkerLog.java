// Stand-in for Tinker's hot-patch engine (not served, and not rebuilt here): the log that Bugly's Tinker
// manager writes to and hands its own logger to. No patch is ever loaded on this host.
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {

    public interface TinkerLogImp {
        void v(String tag, String format, Object... args);

        void i(String tag, String format, Object... args);

        void w(String tag, String format, Object... args);

        void d(String tag, String format, Object... args);

        void e(String tag, String format, Object... args);

        void printErrStackTrace(String tag, Throwable throwable, String format, Object... args);
    }

    private static TinkerLogImp imp;

    public static void setTinkerLogImp(TinkerLogImp logImp) {
        imp = logImp;
    }

    /**
     * Only the error level exists in this stub, while Tinker's log also offers v, i, w, d and
     * printErrStackTrace.
     */
    public static void e(String tag, String format, Object... args) {
        if (imp != null) {
            imp.e(tag, format, args);
        } else {
            Log.e(tag, args == null || args.length == 0 ? format : String.format(format, args));
        }
    }
}
