/*
 * Creates and removes NightOverlay layers over an Activity or Dialog window, with or without a
 * fade animation. The fading versions wrap the immediate ones, fading in after show or destroying
 * only after the fade-out ends.
 */
package com.jalvabex.baselib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalvabex.baselib.R;

public class ViewUtils {
    /**
     * Returns null, with nothing shown, whenever the immediate version returns null; otherwise the
     * overlay is already showing when the fade-in starts.
     */
    public static NightOverlay initNightView(Activity activity) {
        NightOverlay nightOverlay = initNightViewImmediate(activity);
        if (nightOverlay == null) return null;
        View nightView = nightOverlay.getNightView();
        if (nightView != null) {
            Animation alpha = AnimationUtils.loadAnimation(activity, R.anim.fade_in_1000);
            nightView.startAnimation(alpha);
        }
        return nightOverlay;
    }

    public static NightOverlay initNightView(Dialog dialog) {
        NightOverlay nightOverlay = initNightViewImmediate(dialog);
        if (nightOverlay == null) return null;
        View nightView = nightOverlay.getNightView();
        if (nightView != null) {
            Animation alpha = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.fade_in_1000);
            nightView.startAnimation(alpha);
        }
        return nightOverlay;
    }

    /**
     * The window token stays null until the decor view is attached to a window, so calling this
     * too early in an Activity's life returns null instead of creating an overlay.
     */
    public static NightOverlay initNightViewImmediate(Activity activity) {
        if (activity == null || activity.getWindow() == null || activity.getWindow().getDecorView() == null
                || activity.getWindow().getDecorView().getWindowToken() == null) return null;
        NightOverlay nightOverlay = new NightOverlay(activity, activity.getWindow().getDecorView().getWindowToken());
        nightOverlay.show();
        return nightOverlay;
    }

    public static NightOverlay initNightViewImmediate(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null || dialog.getWindow().getDecorView() == null
                || dialog.getWindow().getDecorView().getWindowToken() == null) return null;
        NightOverlay nightOverlay = new NightOverlay(dialog.getContext(), dialog.getWindow().getDecorView().getWindowToken());
        nightOverlay.show();
        return nightOverlay;
    }

    /**
     * Always returns null, so a caller can clear its field in one step, for example overlay =
     * destroyNightViewImmediate(overlay).
     */
    public static NightOverlay destroyNightViewImmediate(NightOverlay nightOverlay) {
        if (nightOverlay == null) return null;
        nightOverlay.hide();
        nightOverlay.onDestroy();
        return null;
    }

    /**
     * Returns null at once even while the fade runs; the overlay is hidden and destroyed only in
     * onAnimationEnd, or right away if it has no view to animate.
     */
    public static NightOverlay destroyNightView(Context context, final NightOverlay nightOverlay) {
        if (nightOverlay == null) return null;
        if (nightOverlay.getNightView() == null) {
            destroyNightViewImmediate(nightOverlay);
        } else {
            Animation alpha = AnimationUtils.loadAnimation(context, R.anim.fade_out_1000);
            nightOverlay.getNightView().startAnimation(alpha);
            alpha.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    destroyNightViewImmediate(nightOverlay);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        return null;
    }
}
