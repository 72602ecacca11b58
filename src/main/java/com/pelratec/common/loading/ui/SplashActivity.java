/*
 * Runs a splash screen that shows a logo, asks the splash manager for an ad, and then either
 * closes or opens the main screen. The manager reports back through the view callbacks, and each
 * path ends by sending a message to the handler. onFinishActivity waits out the minimum display
 * time before leaving. onShowAd shows the ad container and stops the nine-second fallback timer. A
 * click, next(), or that timer firing leaves at once. The static caller name decides the exit:
 * finish only and return to the caller, or open the bookshelf tab of MainActivity first.
 */
package com.pelratec.common.loading.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.MainActivity;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.frame.constant.TabMenusKeyConstants;
import com.pelratec.common.loading.framework.manager.ISplashManger;
import com.pelratec.common.loading.framework.manager.SplashManger;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.report.umeng.UMengAgentUtils;

import org.jetbrains.annotations.Nullable;

public class SplashActivity extends BaseActivity implements View.OnClickListener, ISplashView {
    public static final int ENTER_HELP_JALVABEX = 0x000001;
    public static final int ENTER_AGAIN_SPLASH = 0x000002;
    private static final String INTENT_KEY_SHOW_LOG = "INTENT_KEY_SHOW_LOG";
    private static final String INTENT_KEY_SHOW_FTAD = "INTENT_KEY_SHOW_FTAD";
    private static final String INTENT_KEY_ENTER = "INTENT_KEY_ENTER";
    private static final String TAG = "SplashActivity";
    /**
     * Set by openActivity to the caller's class name; while it is non-empty, leaving the splash
     * just finishes and does not start MainActivity.
     */
    private static String sLastActivityName = "";
    private static final int LOAD_FINISH = 100;
    private static final int LOAD_FINISH_IMMEDIATE = 101;
    private Context mContext;
    private View mAppLogo;
    private ViewGroup adContainerGroup;
    private ISplashManger mSplashManger;
    private int mCurrentEnter = ENTER_AGAIN_SPLASH;
    private LoadingHandler mHandler = null;
    private boolean isShowLogo = true;
    boolean isShowing = false;
    /**
     * Minimum time in milliseconds the splash stays up when the manager reports there is no ad,
     * counted from mStartDisplayTime.
     */
    private long mShowTimeAtLeast = 1500;
    private long mStartDisplayTime = 0;

    /**
     * 打开启动页
     */
    public static void openActivity(int from, Activity activity) {
        openActivity(from, activity, true, true);
    }

    /**
     * 打开启动页
     */
    public static void openActivity(int from, Activity activity, boolean isShowLog, boolean isShowFTAD) {
        // Static, so the value outlives this activity and is shared by every splash instance until
        // it is overwritten or cleared in onBackPressed.
        sLastActivityName = activity.getLocalClassName();
        Intent i = new Intent(activity, SplashActivity.class);
        i.putExtra(INTENT_KEY_SHOW_LOG, isShowLog);
        i.putExtra(INTENT_KEY_SHOW_FTAD, isShowFTAD);
        i.putExtra(INTENT_KEY_ENTER, from);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * 获取意图值
     */
    private void getIntentValue() {
        Intent i = getIntent();
        if (i != null) {
            // A missing extra counts as true, so the logo is shown by default.
            isShowLogo = i.getBooleanExtra(INTENT_KEY_SHOW_LOG, true);
            mCurrentEnter = i.getIntExtra(INTENT_KEY_ENTER, ENTER_AGAIN_SPLASH);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never closes the splash; it only clears the caller name,
        // which makes the eventual exit open MainActivity.
        sLastActivityName = "";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash, false);
        mContext = this;
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so handleMessage runs on the UI thread.
        mHandler = new LoadingHandler(this);
        initView();
        // Runs after initView and before init, so the manager created in init already sees the
        // entry source read from the intent.
        getIntentValue();
        init();
    }

    /**
     * init
     */
    private void init() {
        // Marks the display start that LOAD_FINISH measures against; the fallback timer starts at
        // the same moment.
        mStartDisplayTime = System.currentTimeMillis();
        mCountDownTimer.start();
        mSplashManger = new SplashManger(this, this);
        mSplashManger.initAD();
        UMengAgentUtils.dot(mContext, "event_page_shine");
        if (mCurrentEnter == ENTER_HELP_JALVABEX) {
            UMengAgentUtils.dot(mContext, "event_help_shine");
        } else {
            UMengAgentUtils.dot(mContext, "event_back_shine");
        }
    }

    /**
     * The activity view initialization
     */
    private void initView() {
        mAppLogo = findViewById(R.id.app_logo);
        adContainerGroup = findViewById(R.id.wake_splash_auto_ad_container);

        ImageView imgOldAppLogo = findViewById(R.id.img_old_app_logo);
        ImageView imgNewAppLogo = findViewById(R.id.img_new_app_logo);

        // Exactly one of the two logo images is shown, chosen by the location check.
        if (LocationIsolateUtils.isIsolateLocation()) {
            imgOldAppLogo.setVisibility(View.VISIBLE);
            imgNewAppLogo.setVisibility(View.GONE);
        } else {
            imgOldAppLogo.setVisibility(View.GONE);
            imgNewAppLogo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        mHandler.sendEmptyMessage(LOAD_FINISH_IMMEDIATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSplashManger != null) {
            mSplashManger.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSplashManger != null) {
            mSplashManger.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and queued messages are dropped before teardown, so a delayed
        // LOAD_FINISH_IMMEDIATE cannot finish or launch from a destroyed activity.
        cancelCountDownTimer();
        if (mSplashManger != null) {
            mSplashManger.onDestroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // Nulling the field makes later calls no-ops, since onShowAd and onDestroy both call
            // this.
            mCountDownTimer = null;
        }
    }

    /**
     * Display the splash screen logo or background, otherwise hide
     */
    private void showLogoView() {
        if (mAppLogo != null) {
            if (isShowLogo) {
                mAppLogo.setVisibility(View.VISIBLE);
            } else {
                mAppLogo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Hard cap of 9000 ms on waiting for the ad; onTick does nothing, so the 500 ms interval has
     * no visible effect.
     */
    private CountDownTimer mCountDownTimer = new SplashCountDownTimer(9000, 500);

    private class SplashCountDownTimer extends CountDownTimer {

        public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(LOAD_FINISH_IMMEDIATE);
            }
        }
    }

    @Override
    public void onFinishActivity() {
        // Setting the flag before sending is required, because LOAD_FINISH is ignored unless
        // either this flag or isGetADFinish is true.
        mHandler.mIsNoAd = true;
        mHandler.sendEmptyMessage(LOAD_FINISH);
    }

    @Override
    public void next() {
        mHandler.sendEmptyMessage(LOAD_FINISH_IMMEDIATE);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onShowAd() {
        // Set before the isShowing guard, so a repeated call still records that the ad arrived and
        // then returns early.
        mHandler.isGetADFinish = true;
        if (isShowing) {
            return;
        }
        isShowing = true;
        // Leaving fullscreen and cancelling the timer let the ad stay visible past the nine-second
        // cap; from here only a click or next() leaves the splash.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adContainerGroup.setVisibility(View.VISIBLE);
        adContainerGroup.setBackgroundResource(R.color.black);
        cancelCountDownTimer();
        if (mAppLogo != null) {
            mAppLogo.setVisibility(View.GONE);
        }
        if (isShowing) {
            if (mCurrentEnter == ENTER_HELP_JALVABEX) {
                UMengAgentUtils.dot(mContext, "event_help_shine_adver");
            } else {
                UMengAgentUtils.dot(mContext, "event_back_shine_adver");
            }
        }
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_splash);
    }

    @Nullable
    @Override
    public ViewGroup getGeneralAdContainerGroup() {
        return adContainerGroup;
    }

    private class LoadingHandler extends Handler {
        private boolean mIsNoAd = false;
        private boolean isGetADFinish = false;
        /**
         * An explicit reference to the outer activity, used to finish it and as the context for
         * starting MainActivity.
         */
        private SplashActivity mActivity;

        public LoadingHandler(SplashActivity activity) {
            this.mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_FINISH:
                    if (isGetADFinish || mIsNoAd) {
                        long now = System.currentTimeMillis();
                        // Delays the exit by the time left of the minimum. For example, with a
                        // display start at t=0 and this message at t=600, the delay is 1500-600 =
                        // 900 ms; at t=2000 it is 0 and the exit message is sent at once.
                        sendEmptyMessageDelayed(LOAD_FINISH_IMMEDIATE, (now - mStartDisplayTime) < mShowTimeAtLeast ? (mShowTimeAtLeast - (now - mStartDisplayTime)) : 0);
                    }
                    break;
                case LOAD_FINISH_IMMEDIATE:
                    // A non-empty caller name means another screen opened the splash, so finishing
                    // returns to it. Otherwise the bookshelf tab is opened first.
                    if (!TextUtils.isEmpty(sLastActivityName)) {
                        mActivity.finish();
                    } else {
                        MainActivity.actionStart(mActivity, TabMenusKeyConstants.TAB_MENU_ID_BOOKSHELF);
                        mActivity.finish();
                    }
                    break;
            }
        }


    }

}
