/*
 * Shows a small countdown badge over an activity's content. The constructor inflates the layout
 * detached and finds its text view; show attaches it to the activity's content view at the top
 * right with 14dp margins, and hide removes it. isShow tracks attachment so repeated show or hide
 * calls do nothing, and any exception while adding or removing is printed and leaves isShow
 * unchanged.
 */
package com.quadalio.gromore.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.common.utils.Util;
import com.quadalio.gromore.R;

/**
 * 倒计时悬浮窗
 */
public class CountdownSuspensionWindow {
    private final Activity activity;
    private final View view;
    private final TextView tvText;

    @SuppressLint("InflateParams")
    public CountdownSuspensionWindow(Activity activity) {
        this.activity = activity;
        // Inflated with no parent; its layout params are supplied only when show adds it.
        view = LayoutInflater.from(activity).inflate(R.layout.view_countdown_suspension, null, false);
        this.tvText = view.findViewById(R.id.tv_countdown);
    }

    /**
     * Becomes true only after addView succeeds, and false only after removeView succeeds.
     */
    private boolean isShow;

    public void setCountdown(long countdown) {
        if (tvText != null) {
            // Fills the countdown string resource with the given number; it updates the text
            // whether or not the badge is currently shown.
            tvText.setText(activity.getResources().getString(R.string.countdown, countdown));
        }
    }

    public void show() {
        // Skipped when already shown or when the activity is destroyed, so the view is never added
        // twice.
        if (isShow || ActivityUtils.assertActivityDestroyed(activity) || view == null) {
            return;
        }
        try {
            // android.R.id.content is the frame that holds the activity's layout, so the badge
            // sits above it rather than inside it.
            ViewGroup window = (ViewGroup) activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            int distance = Util.dipToPixel(activity, 14);
            params.setMargins(distance, distance, distance, distance);
            window.addView(view, params);
            isShow = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        // With a destroyed activity this returns without removing the view, so isShow stays true.
        if (!isShow || ActivityUtils.assertActivityDestroyed(activity) || view == null) {
            return;
        }
        try {
            ViewGroup window = (ViewGroup) activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
            window.removeView(view);
            isShow = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
