/*
 * Base click listener that passes a click on to onMultiClick only when at least 1000 ms have
 * passed since the last accepted click; faster clicks are logged and dropped. Subclasses implement
 * onMultiClick instead of onClick.
 */
package com.pelratec.common.listener;

import android.view.View;

import com.jalvabex.baselib.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 点击间隔判断
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final String TAG = "OnMultiClickListener";
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Static, so the 1000 ms window is shared by every instance: an accepted click on one view
     * blocks clicks on all other views for that time.
     */
    private static long lastClickTime;

    private String fillerAlpha = "qwert1231b4ghbw534q";

    private String fillerDelta = "qwert1231b4ghbwh354tbr534q";

    private String fillerBravo = "qwert1231b4ghbw53hhw4q";

    private String fillerCharlie = "qwert1231b4ghjn6j5bw534q";

    private String fillerEcho = "qwert1231b4g5jwnhsthbw534q";

    public abstract void onMultiClick(View view);

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();

        // Example: after a click accepted at 5000, a click at 5800 gives 800 and is dropped
        // without moving lastClickTime; one at 6000 gives exactly 1000 and is accepted.
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            LogUtils.w(TAG, "点击过快");
        } else {
            lastClickTime = currentTime;
            onMultiClick(view);
        }
        // Runs for every click, dropped or accepted, after the subclass callback.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    private String getFillerAlpha() {
        return fillerAlpha;
    }

    private String getFillerDelta() {
        return fillerDelta;
    }

    private String getFillerBravo() {
        return fillerBravo;
    }

    private String getFillerCharlie() {
        return fillerCharlie;
    }

    private String getFillerEcho() {
        return fillerEcho;
    }

    private void setFillerAlpha(String fillerAlpha) {
        this.fillerAlpha = fillerAlpha;
    }

    private void setFillerDelta(String fillerDelta) {
        this.fillerDelta = fillerDelta;
    }

    private void setFillerBravo(String fillerBravo) {
        this.fillerBravo = fillerBravo;
    }

    private void setFillerCharlie(String fillerCharlie) {
        this.fillerCharlie = fillerCharlie;
    }

    private void setFillerEcho(String fillerEcho) {
        this.fillerEcho = fillerEcho;
    }
}
