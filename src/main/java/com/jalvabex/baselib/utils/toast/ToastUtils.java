/*
 * Routes every toast through ToastHandler on the main thread, so any thread may call these
 * methods. The resource-id overloads resolve the string first, and the short and long variants
 * only fix the duration. All of them end in the three-argument string method, which drops null
 * input and passes the application Context.
 */
package com.jalvabex.baselib.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.toastfix.toastcompatwrapper.ToastHandler;

/**
 * <p>
 * Description: Toast统一管理类
 * </p>
 */
public class ToastUtils {

    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(@Nullable Context context, @Nullable String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * The string is resolved on the caller's thread before posting; a null Context returns before
     * resources are touched.
     */
    public static void showToast(@Nullable Context context, @StringRes int res) {
        if (context == null) {
            return;
        }
        showToast(context, context.getResources().getString(res));
    }

    public static void showLongToast(@Nullable Context context, @Nullable String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToast(@Nullable Context context, @StringRes int res, int duration) {
        if (context == null) {
            return;
        }
        showToast(context, context.getResources().getString(res), duration);
    }

    public static void showToast(@Nullable Context context, @Nullable String msg, int duration) {
        if (context == null || msg == null) {
            return;
        }
        // Because the posted task captures the application Context and not the caller's, no
        // Activity is kept referenced while it waits in the queue.
        final Context applicationContext = context.getApplicationContext();
        mMainHandler.post(() -> ToastHandler.showToast(applicationContext, msg, duration));
    }

    public static void cancel() {
    }
}
