/*
 * A loading dialog that waits before it appears and, once visible, stays up for a minimum time
 * before it hides. show() marks a show as pending, records the uptime and posts a MSG_SHOW message
 * whose Runnable, run by the handler after DEFAULT_DELAY, shows the window and starts the
 * animation. hide() cancels a pending show and either dismisses at once or posts a MSG_DISSMIS
 * Runnable for the rest of the minimum time. The mIsShow flag, the handler's queued messages and a
 * weak Activity reference are the state these paths share.
 */
package com.pelratec.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.R;
import com.pelratec.common.ui.widget.LoadingImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

/**
 * 加载等待Dialog
 */
public class WaitingDialog  extends BaseDialog implements View.OnClickListener {

    static final String TAG = "WaitingDialog";

    private static final int MSG_SHOW = 100;
    private static final int MSG_DISSMIS = 200;

    private LoadingImageView mIvLoading;
    private TextView mProgressTextView = null;
    private View mRootView;
    private View.OnClickListener mClickListener = null;
    /**
     * Set from show() until hide or dismiss, so it is already true while the delayed show is still
     * queued and the window is not yet visible.
     */
    private boolean mIsShow = false;
    private boolean mCloseable = true;

    private String mDefaultInfo = "";
    private String mCurInfo = null;
    /**
     * Shows showing timestamp.
     */
    private long mLastShowTs = 0L;
    /**
     * Default display time.
     * <p>
     * 最小显示时长,设为0相当于无限制
     */
    private static final int DEFAULT_MIN_DISPLAY = 800;
    private Handler mHandler = null;
    /**
     * Default delay show.
     * <p>
     * 延时显示时长，设为0相当于无延时
     */
    private int DEFAULT_DELAY = 500;

    /**
     * Only set when the context is an Activity; otherwise isActivityValid() is false, so the
     * dialog never shows and dismiss() never reaches super.dismiss().
     */
    private WeakReference<Activity> mActivityWeak = null;

    public WaitingDialog(Context context) {
        super(context,R.style.BaseCommonDialog);
        if (context instanceof Activity) {
            mActivityWeak = new WeakReference<>((Activity) context);
        }
    }

    @Override
    protected void setWindowParams() {
        super.setWindowParams();
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.AlphaAnimation);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attrs.height = LinearLayout.LayoutParams.MATCH_PARENT;
        attrs.gravity = Gravity.CENTER;
        window.setStatusBarColor(getContext().getResources().getColor(R.color.transparent));
        onWindowAttributesChanged(attrs);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if(mRootView != null){
            // The root view fills the whole window, so this click listener makes any tap on the
            // dialog go through onClick and hide it at once.
            mRootView.setOnClickListener(canceledOnTouchOutside ? this : null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_waiting);
        initView();
        // Runs after initView(), so mRootView exists and gets the click listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void initView() {
        mIvLoading = findViewById(R.id.loading_animation);
        mProgressTextView = findViewById(R.id.loading_info);
        mRootView = findViewById(R.id.layout_base);
        // Text passed to setText() before the view existed is kept in mCurInfo and applied here.
        if (TextUtils.isEmpty(mCurInfo)) {
            mCurInfo = mDefaultInfo;
        }
        setText(mCurInfo);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }
        // Passes true, so a tap skips the minimum display time.
        hide(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setText (String text) {
        mCurInfo = TextUtils.isEmpty(text) ? mDefaultInfo : text;
        if (mProgressTextView != null) {
            mProgressTextView.setText(mCurInfo);
        }
    }

    public void setCloseable(boolean isCloseable) {
        mCloseable = isCloseable;
    }

    @Override
    public void show() {
        // isShowing() covers a visible window and mIsShow covers a show still waiting in the
        // queue, so repeated calls post only one message.
        if (isShowing() || mIsShow) {
            return;
        }
        mIsShow = true;
        mLastShowTs = SystemClock.uptimeMillis();
        delayShow();
    }

    @Override
    public void dismiss() {
        // Drops both queued messages so a pending show cannot reopen the dialog and a pending
        // dismiss does not run again.
        if (mHandler != null) {
            if (mHandler.hasMessages(MSG_SHOW)) {
                mHandler.removeMessages(MSG_SHOW);
            }
            if (mHandler.hasMessages(MSG_DISSMIS)) {
                mHandler.removeMessages(MSG_DISSMIS);
            }
        }
        // With no valid Activity, super.dismiss() is not called and mIsShow keeps its value.
        if (!isActivityValid()) {
            return;
        }
        mIsShow = false;
        super.dismiss();
    }

    private boolean isActivityValid() {
        return mActivityWeak != null && ActivityUtils.isValid(mActivityWeak.get());
    }

    @Override
    public void hide() {
        hide(false);
    }

    private void hide(boolean immediately) {
        if (mHandler != null) {
            if (mHandler.hasMessages(MSG_SHOW)) {
                mHandler.removeMessages(MSG_SHOW);
            }
        }
        // For example, hide() during the show delay removes the queued show, clears the flag and
        // has no window to dismiss.
        if (!mIsShow || !isShowing()) {
            mIsShow = false;
            return;
        }
        mIsShow = false;
        // mLastShowTs is when show() was called, so the show delay counts toward the minimum: show
        // at 1000, window at 1500, hide at 1600 gives delta = 800 - 600 = 200 ms; hide at 2000
        // gives -200, so it dismisses at once.
        long delta = DEFAULT_MIN_DISPLAY - (SystemClock.uptimeMillis() - mLastShowTs);
        if (delta > DEFAULT_MIN_DISPLAY) {
            delta = DEFAULT_MIN_DISPLAY;
        }
        if (delta > 0 && !immediately) {
            delayDismiss(delta);
        } else {
            dismiss();
        }
    }

    /**
     * Show with a delay function. Run on UI thread.
     */
    private void delayShow() {
        if (!isActivityValid()) {
            return;
        }
        if (mHandler == null) {
            // Built with no Looper argument, so it uses the Looper of the calling thread.
            mHandler = new WaitingDialogHandler();
        }
        Message msg = new Message();
        msg.what = MSG_SHOW;
        msg.obj = new Runnable() {
            @Override
            public void run() {
                // The Runnable does nothing when the handler's Looper is not the main Looper.
                if (mHandler != null && mHandler.getLooper() != Looper.getMainLooper()) {
                    return;
                }
                if(!isActivityValid()){
                    return;
                }
                // If showing the window throws, the error is logged and the animation is not
                // started.
                try {
                    WaitingDialog.super.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(TAG,"e="+e.getMessage());
                    return;
                }
                if (mIvLoading != null) {
                    mIvLoading.start();
                }
            }
        };
        // The delay is read when the message is posted; a delay of 0 still waits for the next turn
        // of the message loop.
        mHandler.sendMessageDelayed(msg, DEFAULT_DELAY);
    }

    /**
     * Dismiss with a delay function. Run on UI thread.
     *
     * @param delayMillis the delay time
     */
    private void delayDismiss(long delayMillis) {
        if (mHandler == null) {
            mHandler = new WaitingDialogHandler();
        }
        Message msg = new Message();
        msg.what = MSG_DISSMIS;
        msg.obj = new Runnable() {
            @Override
            public void run() {
                if (mIvLoading != null) {
                    mIvLoading.stop();
                }
                // Goes through this class's dismiss(), which also clears queued messages and
                // checks the Activity.
                if (WaitingDialog.super.isShowing()) {
                    WaitingDialog.this.dismiss();
                }
            }
        };
        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    public void setDelayTime(int delayTime) {
        // Only shows posted after this call use the new delay.
        DEFAULT_DELAY = delayTime;
    }
    private static class WaitingDialogHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == MSG_SHOW || msg.what == MSG_DISSMIS) {
                if (msg.obj != null) {
                    ((Runnable) msg.obj).run();
                }
            }
        }
    }
}
