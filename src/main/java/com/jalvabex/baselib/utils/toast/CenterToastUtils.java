/*
 * Shows short messages in one shared Toast that uses a custom layout centred on screen. The Toast
 * is built lazily on first use and reused by every later call. Each show posts its work to the
 * main looper, so callers may be on any thread. cancel hides what is showing, and release drops
 * the shared Toast so the next call builds a new one.
 */
package com.jalvabex.baselib.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.jalvabex.baselib.R;

public class CenterToastUtils {

    private static Toast sToast;

    /**
     * Only the Context of the first caller is used to inflate and build the Toast; later Contexts
     * are ignored until release() clears it.
     */
    private static Toast getToast(Context context) {
        if (sToast == null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
            sToast = new Toast(context);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.setView(layout);
        }
        return sToast;
    }

    public static void showToast(final Context context, final String msg) {
        // Null or empty text is dropped before anything is posted.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getToast(context);
                sToast.setText(msg);
                sToast.setDuration(Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }

    public static void showToast(final Context context, final int resId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getToast(context);
                sToast.setText(resId);
                sToast.setDuration(Toast.LENGTH_SHORT);
                sToast.show();
            }
        });
    }

    /**
     * The duration is passed straight to the Toast, so callers supply Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToast(final Context context, final int resId, final int duration) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getToast(context);
                sToast.setText(resId);
                sToast.setDuration(duration);
                sToast.show();
            }
        });
    }

    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
        }
    }

    /**
     * This does not hide a visible Toast; only cancel() does that.
     */
    public static void release() {
        sToast = null;
    }
}
