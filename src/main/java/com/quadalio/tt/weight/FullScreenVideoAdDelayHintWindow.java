/*
 * Shows a small hint panel in the top-end corner of an activity's window. Its text counts down the
 * seconds, and the panel removes itself after six seconds. Calling showSkipHintWindow again
 * replaces any panel already shown and restarts the countdown. hintSkipHintWindow removes the
 * panel on the main thread and can also be called early.
 */
package com.quadalio.tt.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quadalio.tt.R;

public class FullScreenVideoAdDelayHintWindow {
    /**
     * Countdown length in ms; also shown as the initial number of seconds (6).
     */
    private static final int HIDE_DELAY = 6 * 1000;

    private final Activity activity;
    private WindowManager windowManager;
    private View hint;
    private CountDownTimer countDownTimer;

    public FullScreenVideoAdDelayHintWindow(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("InflateParams")
    public void showSkipHintWindow() {
        if (activity == null) {
            return;
        }
        // Obtained from the activity, so the sub-panel window is attached to that activity's
        // window.
        if (windowManager == null) {
            windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }
        if (windowManager == null) {
            return;
        }
        // Removes the previous panel so repeated calls keep at most one on screen; a failed
        // removal is only logged.
        if (hint != null) {
            try {
                windowManager.removeView(hint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        hint = LayoutInflater.from(activity).inflate(R.layout.layout_tt_full_screen_video_skip_hint, null, false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        // Not focusable, so key input stays with the activity and touches outside the panel pass
        // through.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        layoutParams.format = PixelFormat.RGBA_8888;
        windowManager.addView(hint, layoutParams);

        final TextView hintTextView = hint.findViewById(R.id.hint_text);
        hintTextView.setText(activity.getResources().getString(R.string.tt_full_screen_video_ad_skip_hint_text,
                HIDE_DELAY / 1000));

        // Cancelling the old timer stops its onFinish from removing the new panel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(HIDE_DELAY, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so e.g. 5999 ms left shows 5.
                hintTextView.setText(activity.getResources().getString(R.string.tt_full_screen_video_ad_skip_hint_text, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                hintSkipHintWindow();
            }
        };
        countDownTimer.start();
    }

    public void hintSkipHintWindow() {
        // Posted to the main looper so it can be called from any thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (windowManager == null) {
                return;
            }
            if (hint == null) {
                return;
            }
            try {
                windowManager.removeView(hint);
                // Cleared only after a successful removal, so later calls return early.
                hint = null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
