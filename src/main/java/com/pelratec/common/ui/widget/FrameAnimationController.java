/*
 * Runs a given task once on the main thread after a fixed 16 ms delay, so a frame-by-frame
 * animation must request its own next frame each time it runs.
 */
package com.pelratec.common.ui.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * 逐帧动画调度：约每 16ms 在主线程执行一次
 */
public class FrameAnimationController {

    private static final long FRAME_DELAY = 16L;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void requestAnimationFrame(Runnable frame) {
        sHandler.postDelayed(frame, FRAME_DELAY);
    }
}
