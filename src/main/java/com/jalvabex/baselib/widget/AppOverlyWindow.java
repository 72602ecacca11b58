/*
 * Attaches a caller-supplied View as a sub-panel window over the window that owns a given token,
 * and removes it again. show builds layout params from the current settings and adds the view; a
 * positive delay also schedules a hide message on MHandler. Windows that opt into queuing share
 * one static queue: while an older queued window is showing, a newer one waits. Each hide removes
 * its window from the queue and, after 100 ms, hands the oldest one left to its QueneShowInvoke. A
 * WindowStateListener, if set, hears show and hide events plus a tick every second.
 */
package com.jalvabex.baselib.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.UnitUtils;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class AppOverlyWindow {
    /**
     * 窗体在界面中的布局参数
     */
    private WindowManager.LayoutParams mWindowParams;
    /**
     * 待显示的View
     */
    private View mView;
    /**
     * 窗体管理类
     */
    private WindowManager mWdm;
    /**
     * 窗体是否已显示
     */
    private boolean mIsShow = false;
    /**
     * 显示开始的标志，用于队列化PushToQuene
     */
    private boolean mStartShow = false;
    /**
     * 窗体是否可以点击
     */
    private boolean mClickable = true;
    /**
     * 窗体是否全屏
     */
    private boolean mFullScreen = false;
    /**
     * 动画
     */
    private int mAnims = -1;
    /**
     * 等待队列显示
     */
    private boolean mPushToQuene = false;

    /**
     * Shared by every instance: push adds at the head, so the tail (getLast) is the oldest waiting
     * window and the only one allowed to show.
     */
    private static LinkedList<AppOverlyWindow> mWindowQueue = new LinkedList<>();

    private static final int MSG_HIDE_TOAST = 10002;

    private WindowStateListener mStateListener;

    private int mGravity = Gravity.NO_GRAVITY;
    private int mBottomOffset = 0;


    private Timer mTimer;
    private QueneShowInvoke mInvoke;
    /**
     * Handler() binds to the Looper of the constructing thread, so the window must be built on a
     * thread that has a Looper; the hide message and the queue handoff then run on that thread.
     */
    private final Handler mHandler = new AppOverlyWindow.MHandler(this);
    private Context mContext;

    public AppOverlyWindow(Context context, IBinder token, View contextView) {
        init(context, token, contextView);
    }

    public AppOverlyWindow(Context context, IBinder token, View contextView, int animations) {
        mAnims = animations;
        init(context, token, contextView);
    }

    private void init(Context context, IBinder token, View contextView) {
        mContext = context;
        mView = contextView;
        //SystemUiVisibility FLAG 适配全屏模式的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // By default the window sits bottom centre, 64 dp up from the bottom edge; setGravity and
        // setBottomOffset change this before show.
        mGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mBottomOffset = UnitUtils.dp2px(mContext, 64);
        mWdm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The sub-panel type with this token makes the window a child laid out over the window
        // that the token identifies.
        mWindowParams = new WindowManager.LayoutParams();
        //type 特殊类型
        mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        //token
        mWindowParams.token = token;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //全屏解决刘海问题
            mWindowParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void show() {
        show(0);
    }

    /**
     * Trace with queuing on: A.show(2000) pushes A, so the queue is [A], its oldest is A itself,
     * and A shows. B.show(2000) then gives [B, A]; the oldest, A, has started showing, so B
     * returns and waits. A delay of zero, or queuing off, skips the queue and shows at once.
     */
    public void show(long delay) {
        mStartShow = true;
        if (mPushToQuene && delay > 0) {
            //如果还未添加，添加到队列
            if (!mWindowQueue.contains(this)) {
                mWindowQueue.push(this);
            }

            if (!mWindowQueue.isEmpty()) {
                AppOverlyWindow lastWindow = mWindowQueue.getLast();
                if (lastWindow != null) {
                    //最新的窗体不是当前窗体
                    if ((lastWindow != this) && (lastWindow.mStartShow)) {
                        //等待下一个child真正显示是调用，目的是taost能按顺序显示
                        return;
                    }
                }
            }
        }
        // Layout params are rebuilt on every show, so setters called before it take effect the
        // next time the view is added.
        setParams(mWindowParams);
        showImmediately(delay);
    }

    public void hide() {
        hideImmediately();
    }

    private void showImmediately(long delay) {
        // A second show while visible does nothing, so it neither re-adds the view nor restarts
        // the hide delay.
        if (mIsShow) {
            return;
        }
        showInUIThread();

        if (delay > 0) {
            //如果已有一个消息，则先删除，则以后者为显示时间计算
            mHandler.removeMessages(MSG_HIDE_TOAST);
            if (mIsShow) {
                Message message = mHandler.obtainMessage(MSG_HIDE_TOAST);
                mHandler.sendMessageDelayed(message, delay);
            }
        }
    }

    private void hideImmediately() {
        if (!mIsShow) {
            return;
        }
        //ui线程显示
        hideInUIThread();
    }

    private void showInUIThread() {
        if (mWdm != null) {
            try {

                mWdm.addView(mView, mWindowParams);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mIsShow = true;
        timerCount = 0;

        if (mStateListener != null) {
            // java.util.Timer runs the task on its own background thread, so timeTick is not
            // called on the UI thread; the listener receives 0, 1, 2 and so on, once per second
            // from the moment of showing.
            mTimer = new Timer();
            //每秒回调一次计时
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    mStateListener.timeTick(timerCount);
                    timerCount += 1;
                }
            };
            mTimer.schedule(timerTask, 0L, 1000L);
        }
        if (mStateListener != null) {
            mStateListener.showed();
        }
    }

    private void hideInUIThread() {
        if (mWdm != null) {
            try {
                mWdm.removeView(mView);
            } catch (IllegalArgumentException e) {
                //视图未添加时忽略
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
        //最后一个显示，显示后从队列中移除
        if (mPushToQuene && !mWindowQueue.isEmpty()) {
            //如果窗体是最后一个窗体，则删除，否则，删除相关的窗体
            if (mWindowQueue.getLast() == this) {
                // Continuing the trace, A is the oldest when it hides, so it leaves from the tail;
                // a window hidden out of order is removed from wherever it sits.
                mWindowQueue.removeLast();
            } else {
                mWindowQueue.remove(this);
            }
            //显示队列中最新的一个
            if (!mWindowQueue.isEmpty()) {
                // 100 ms later the oldest remaining window, B in the trace, is passed to its own
                // QueneShowInvoke if it is not showing; a window without an invoke stays queued
                // and unshown.
                mHandler.postDelayed(() -> {
                    AppOverlyWindow loastWindow = mWindowQueue.getLast();
                    if ((loastWindow != null) && (loastWindow.mInvoke != null)) {
                        if (!loastWindow.mIsShow) {
                            loastWindow.mInvoke.show(loastWindow);
                        }
                    }
                }, 100L);
            }
        }
    }

    /**
     * Width is always match-parent, and height is match-parent in full screen and wrap-content
     * otherwise. On KITKAT and later, flags is assigned rather than OR-ed, which clears flags left
     * from an earlier show before the focus and touch flags are added.
     */
    private void setParams(@NonNull WindowManager.LayoutParams phoneParams) {
        if (mFullScreen) {
            phoneParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            phoneParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            phoneParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            phoneParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        phoneParams.format = PixelFormat.TRANSLUCENT;
        phoneParams.windowAnimations = mAnims;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            phoneParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        //窗体不获取焦点
        phoneParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (!mClickable) {
            phoneParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }
        if (!mFullScreen) {
            phoneParams.gravity = mGravity;
            // With bottom gravity, y counts upward from the bottom edge, so the default puts the
            // view 64 dp above it.
            phoneParams.y = mBottomOffset;
        }

    }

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

    public void setStateListener(WindowStateListener listener) {
        mStateListener = listener;
    }

    public void setPushToQuene(boolean quene, QueneShowInvoke invoke) {
        mPushToQuene = quene;
        mInvoke = invoke;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setBottomOffset(int offset) {
        mBottomOffset = offset;
    }

    public void setAnimation(int anim) {
        mAnims = anim;
    }

    /**
     * Clears the pending hide and this window's queue entry; a visible view stays attached.
     */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mPushToQuene && !mWindowQueue.isEmpty()) {
            mWindowQueue.remove(this);
        }
    }

    int timerCount = 0;

    public interface QueneShowInvoke {

        void show(AppOverlyWindow window);
    }

    public interface WindowStateListener {

        void showed();

        void hided();

        /**
         * Receives the tick count, which starts at 0 and rises by one each second after showing.
         */
        void timeTick(int ms);
    }

    /**
     * Holds a direct reference to its window; MSG_HIDE_TOAST hides that window, and any other
     * message is ignored.
     */
    private static class MHandler extends Handler {
        private final AppOverlyWindow window;

        MHandler(AppOverlyWindow window) {
            this.window = window;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_TOAST:
                    this.window.hideImmediately();
                    break;
                default:
                    break;
            }

        }
    }

}
