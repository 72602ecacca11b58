/*
 * Simulates user input in two ways. A back key press is injected through Instrumentation from a
 * new background thread. A single tap is dispatched straight into one view's touch handling on
 * that view's UI thread.
 */
package com.jalvabex.baselib.utils;

import android.app.Instrumentation;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class DeviceOperationUtils {
    //通过线程启动，sendKeyDownUpSync 不能在主线程调用
    public static void SendBackDown() {
        new SendBackDownThread().start();
    }

    public static void SendSingleTap(View view, float x, float y) {
        // Posting to the view queues the tap on its UI thread. x and y are in the view's own
        // coordinates, since the events go straight to its dispatchTouchEvent.
        view.post(new SendSingleTapThread(view, x, y));
    }

    private static class SendBackDownThread extends Thread {
        @Override
        public void run() {
            Instrumentation instrumentation = new Instrumentation();
            instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
        }
    }


    // 模拟单点事件
    private static class SendSingleTapThread implements Runnable {
        private final View view;
        private float y;
        private float x;

        SendSingleTapThread(View view, float x, float y) {
            this.view = view;
            this.x = x;
            this.y = y;
        }

        @Override
        public void run() {
            long downTime = SystemClock.uptimeMillis();
            MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                    MotionEvent.ACTION_DOWN, x, y, 0);
            // The up event is stamped 100 ms after the down event, though both are dispatched
            // immediately one after the other.
            downTime += 100;
            MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
                    MotionEvent.ACTION_UP, x, y, 0);

            view.dispatchTouchEvent(downEvent);
            view.dispatchTouchEvent(upEvent);
            // 回收资源
            downEvent.recycle();
            upEvent.recycle();
        }
    }
}
