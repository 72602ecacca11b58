/*
 * Shows a given View as a floating system window, either by adding it through WindowManager or,
 * when RomUtils.isMIUIV8() is true on KitKat and up, by driving a Toast's internal TN object
 * through reflection. judgeOS picks one path at construction; each show then reapplies the layout
 * params, shows the view at once or later through MHandler, and can schedule an automatic hide.
 * Instances with push-to-queue enabled share one static queue, so only one of them is on screen at
 * a time, and each hide hands off to the next waiting window through its ChildShowInvoke. An
 * optional listener hears show, hide and a once-per-second tick.
 */
package com.jalvabex.baselib.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.RomUtils;
import com.jalvabex.baselib.utils.UnitUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class OverlyWindow {
    private static final String TAG = "OverlyWindow";
    private final static String KEY_DURATION = "KEY_DURATION";
    private final static int MSG_SHOW_TOAST = 10001;
    private final static int MSG_HIDE_TOAST = 10002;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that builds this object; delayed shows, delayed hides and queue hand-offs all run on that
     * thread.
     */
    private final Handler mHandler;

    private WindowManager mWdm;
    private Toast mToast;
    private WindowManager.LayoutParams mWindowParams;
    private Context mContext;
    private View mView;
    private ChildShowInvoke mInvoke;
    /**
     * Becomes true only once the view is actually on screen, while mStartShow is set as soon as a
     * show is requested, so a window waiting in the queue has mStartShow true and mIsShow false.
     */
    private boolean mIsShow = false;//是否显示中
    private boolean mStartShow = false;//是否开始显示
    private boolean mClickable = true;//是否可点击
    private boolean mFullScreen = false;//是否全屏显示
    private WindowStateListener mStateListener;//状态监听
    private Timer mTimer;
    /**
     * Filled only by initTN on the Toast path; show is the no-argument TN method and show2 the one
     * taking an IBinder, and at most one of the two is set.
     */
    private Object mTN;
    private Method show;
    private Method show2;
    private Method hide;
    private int windowType = WindowManager.LayoutParams.TYPE_TOAST;
    private int mAnims = -1;//动画
    /**
     * Static, so every instance shares it. push() adds at the head and getLast() reads the tail,
     * so the tail is the oldest request: the window on screen, or the next one to show.
     */
    private static LinkedList<OverlyWindow> mWindowQueue = new LinkedList<>();//窗口队列

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
    }

    private boolean mPushToQuene = false;//是否压入多任务队列
    private int mGravity = 0;
    private int mBottomOffset = 0;

    public interface WindowStateListener {
        void showed();

        void timeTick(int secodCount);

        void hided();
    }

    public void setStateListener(WindowStateListener stateListener) {
        mStateListener = stateListener;
    }

    public interface ChildShowInvoke {
        void show();
    }

    public void setPushToQuene(boolean pushToQuene) {
        mPushToQuene = pushToQuene;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setBottomOffset(int bottomOffset) {
        mBottomOffset = bottomOffset;
    }

    public OverlyWindow(Context context, ChildShowInvoke invoke, View view) {
        mHandler = new MHandler(this);
        init(context, invoke, view);
    }

    public OverlyWindow(Context context, ChildShowInvoke invoke, View view, int anims) {
        mAnims = anims;
        mHandler = new MHandler(this);
        init(context, invoke, view);
    }


    /**
     * The mIsShow check makes a second show of a visible window do nothing. A positive duration
     * schedules the auto-hide, so show(3000) adds the view now and queues a hide 3000 ms later.
     */
    private static void showImmediately(long duration, OverlyWindow overlyWindow) {
        if (overlyWindow.mIsShow) {
            return;
        }
        overlyWindow.showInUIThread();
        if (duration > 0) {
            overlyWindow.hideDelay(duration);
        }
    }

    private static void hideImmediately(OverlyWindow overlyWindow) {
        if (!overlyWindow.mIsShow) {
            return;
        }
        overlyWindow.hideInUIThread();
    }

    /**
     * The default placement is bottom centre, raised 64 dp (converted by UnitUtils.dp2px) from the
     * bottom edge; setGravity and setBottomOffset change it before the next show.
     */
    private void init(Context context, ChildShowInvoke invoke, View view) {
        mContext = context;
        mView = view;
        mInvoke = invoke;
        mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mBottomOffset = UnitUtils.dp2px(mContext, 64);
        judgeOS();
    }

    /**
     * Picks the display path once, at construction. The MIUI V8 check comes before the API-level
     * checks, so from KitKat up it always takes the Toast path. From O up, every other branch uses
     * TYPE_APPLICATION_OVERLAY; from N_MR1 below O, TYPE_SYSTEM_ALERT.
     */
    private void judgeOS() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (RomUtils.isMIUIV8()) {
            mToast = new Toast(mContext);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            windowType = WindowManager.LayoutParams.TYPE_TOAST;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (RomUtils.is360()) {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (RomUtils.isMiui()) {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else if (RomUtils.isZTE()) {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // On the Toast path the view goes to the Toast; otherwise a fresh LayoutParams carries the
        // chosen type, and setParams fills in the rest on each show.
        if (mToast != null) {
            mToast.setView(mView);
        } else {
            mWdm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            mWindowParams = new WindowManager.LayoutParams();
            mWindowParams.type = windowType;
        }
    }

    private void initParam() {
        if (mToast != null) {
            initTN();
        } else {
            setParams(mWindowParams);
        }
    }

    public void show() {
        show(0);
    }

    public void show(long duration) {
        showDelay(0, duration);
    }

    public void showDelay(long delay) {
        showDelay(delay, 0);
    }

    public void showDelay(long delay, long duration) {
        mStartShow = true;
        // The request is added once, at the head, and then the tail is checked; if another window
        // that has started showing sits there, this call returns and waits. For example, A shows
        // and the queue is [A]; B asks and the queue becomes [B, A]; tail A has started, so B
        // waits. The delay and duration given here are not stored, because B is started again
        // later through its ChildShowInvoke.
        if (mPushToQuene) {
            //队列管理
            if (!mWindowQueue.contains(this)) {
                mWindowQueue.push(this);
            }
            if (!mWindowQueue.isEmpty()) {
                OverlyWindow overlyWindow = mWindowQueue.getLast();
                if (overlyWindow != null && overlyWindow != this && overlyWindow.mStartShow) {
                    return;//队列末尾的窗口不是自身且已开始显示，则等待其隐藏后再显示
                }
            }
        }

        initParam();
        Message message = mHandler.obtainMessage(MSG_SHOW_TOAST);
        message.obj = this;
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_DURATION, duration);
        message.setData(bundle);
        if (delay > 0) {
            mHandler.sendMessageDelayed(message, delay);
        } else {
            showImmediately(duration, this);
        }
    }


    public void hide() {
        hideDelay(0);
    }

    public void hideDelay(long delay) {
        // Drops any pending hide, so only the most recent delay counts. Calling this while hidden
        // cancels, and also withdraws a window still waiting in the queue.
        mHandler.removeMessages(MSG_HIDE_TOAST);
        if (mIsShow) {
            if (delay > 0) {
                Message message = mHandler.obtainMessage(MSG_HIDE_TOAST);
                message.obj = this;
                mHandler.sendMessageDelayed(message, delay);
            } else {
                hideImmediately(this);
            }
        } else if (mStartShow && mWindowQueue.peekLast() != this) {
            mStartShow = false;
            mWindowQueue.remove(this);
        }
    }

    /**
     * On success this marks the window shown, starts the tick timer and calls showed(). If
     * WindowManager throws BadTokenException, it tries the Toast route and then runs the full hide
     * path, so the listener gets hided() without showed() and the queue moves on.
     */
    private void showInUIThread() {
        if (mToast != null) {
            toastShow();
        } else if (mWdm != null) {
            try {
                mWdm.addView(mView, mWindowParams);
            } catch (WindowManager.BadTokenException e) {
                toastShow();
                hideInUIThread();
                return;
            }
        }
        mIsShow = true;
        timerCount = 0;
        if (mStateListener != null) {
            mTimer = new Timer();
            // TimerTask runs on the Timer's own background thread, not the UI thread; it fires at
            // once with 0, then with 1, 2, and so on every 1000 ms.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mStateListener.timeTick(timerCount);
                    timerCount++;
                }
            }, 0, 1000);
        }
        if (mStateListener != null) {
            mStateListener.showed();
        }
    }

    int timerCount = 0;

    private void hideInUIThread() {
        if (mToast != null) {
            toastHide();
        } else if (mWdm != null) {
            try {
                mWdm.removeView(mView);
            } catch (IllegalArgumentException e) {

            }
        }
        mIsShow = false;
        mStartShow = false;
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mStateListener != null) {
            mStateListener.hided();
        }

        if (mPushToQuene) {
            //队列管理
            if (!mWindowQueue.isEmpty() && mWindowQueue.getLast() != null) {
                if (mWindowQueue.getLast() == this) {
                    mWindowQueue.removeLast();
                }
                if (!mWindowQueue.isEmpty()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OverlyWindow overlyWindow = mWindowQueue.getLast();
                            if (overlyWindow != null) {
                                overlyWindow.mInvoke.show();//显示下一个窗口
                            }
                        }
                    }, 100);
                }
            }
        }
    }

    /**
     * Calls the no-argument TN.show when it was found, and otherwise show(IBinder) with a new
     * Binder as the token. Reflection errors are swallowed, and showInUIThread still marks the
     * window shown.
     */
    private void toastShow() {
        if (mIsShow) {
            return;
        }
        try {
            if (show != null) {
                show.invoke(mTN);
            } else if (show2 != null) {
                show2.invoke(mTN, new Binder());
            }
        } catch (Exception e) {
        }
    }

    /**
     * The mIsShow check works because showInUIThread sets that flag only after toastShow returns;
     * any error from the reflective call is swallowed.
     */
    private void toastHide() {
        if (!mIsShow) {
            return;
        }
        try {
            hide.invoke(mTN);
        } catch (Exception e) {
        }
    }

    // 通过反射获取Toast内部的TN对象及其显示、隐藏方法和窗口参数
    private void initTN() {
        try {
            Field field = mToast.getClass().getDeclaredField("mTN");
            field.setAccessible(true);
            mTN = field.get(mToast);
            try {
                show = mTN.getClass().getMethod("show");
            } catch (NoSuchMethodException e) {
                show2 = mTN.getClass().getMethod("show", IBinder.class);
            }
            hide = mTN.getClass().getMethod("hide");

            field = mTN.getClass().getDeclaredField("mParams");
            field.setAccessible(true);
            WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) field.get(mTN);
            setParams(mParams);

            // Setting mNextView gives TN the view it adds when show runs. An exception at any
            // earlier step leaves this and the later steps undone.
            Field tnNextView = mTN.getClass().getDeclaredField("mNextView");
            tnNextView.setAccessible(true);
            tnNextView.set(mTN, mToast.getView());
        } catch (Exception e) {
        }
    }

    /**
     * On KitKat and up, FLAG_TRANSLUCENT_STATUS is assigned rather than ORed, which replaces any
     * flags the params already held. NOT_FOCUSABLE keeps key focus away from this window and lets
     * outside touches reach the windows behind it; NOT_TOUCHABLE, set when the window is not
     * clickable, lets every touch pass through.
     */
    private void setParams(@NonNull WindowManager.LayoutParams params) {
        if (mFullScreen) {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.format = PixelFormat.TRANSLUCENT;//透明
        params.windowAnimations = mAnims;//添加动画
        //Android 4.4版本以上设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // 设置悬浮窗不获取焦点
        params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (!mClickable) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }

        if (!mFullScreen) {
            // 悬浮窗位置
            params.gravity = mGravity;
            params.y = mBottomOffset;
        }
    }

    /**
     * Drops the delayed shows, hides and queue hand-offs this instance has posted; a window
     * already on screen stays there until it is hidden.
     */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Holds its window directly, and msg.obj is ignored here, so every message acts on this
     * handler's own window.
     */
    private static class MHandler extends Handler {
        private final OverlyWindow window;

        MHandler(OverlyWindow window) {
            this.window = window;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    long duration = msg.getData().getLong(KEY_DURATION);
                    OverlyWindow.showImmediately(duration, window);
                    break;
                case MSG_HIDE_TOAST:
                    OverlyWindow.hideImmediately(window);
                    break;
                default:
                    break;
            }
        }
    }
}
