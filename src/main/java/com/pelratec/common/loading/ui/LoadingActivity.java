/*
 * Implements the splash screen. Startup waits for privacy consent: if consent is already stored,
 * it goes ahead at once; if the user declines, the screen closes. After consent it initializes the
 * SDKs and then takes one of two paths. On first run it shows a gender-choice pager, and a choice
 * jumps straight to the main page. On later runs it starts a fallback countdown, loads the
 * database on a worker thread and requests a splash ad through the ISplashManger. The flags in
 * LoadingHandler, set by the worker and by the ad callbacks, decide when LOAD_FINISH turns into
 * LOAD_FINISH_IMMEDIATE, which opens MainActivity (when no previous page is recorded) and finishes
 * this activity.
 */
package com.pelratec.common.loading.ui;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.MainActivity;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.frame.constant.TabMenusKeyConstants;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.database.DataBaseHelper;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.loading.adapter.ViewPagerAdapter;
import com.pelratec.common.loading.controller.LoadingInitializer;
import com.pelratec.common.loading.framework.manager.ISplashManger;
import com.pelratec.common.loading.framework.manager.LoadingManger;
import com.pelratec.common.loading.ui.childview.UserAgreementDialog;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.me.ui.activity.LoginVerifyActivity;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;

/**
 * @className: LoadingActivity
 * @description: 开屏页面 Activity
 */
public class LoadingActivity extends BaseActivity implements View.OnClickListener, ISplashView {

    /**
     * TAG
     */
    private static final String TAG = "LoadingActivity";
    /**
     * INTENT_KEY_ENTER
     */
    private static final String INTENT_KEY_ENTER = "INTENT_KEY_ENTER";
    /**
     * INTENT_KEY_SHOW_LOG
     */
    private static final String INTENT_KEY_SHOW_LOG = "INTENT_KEY_SHOW_LOG";
    /**
     * INTENT_KEY_SHOW_FTAD
     */
    private static final String INTENT_KEY_SHOW_FTAD = "INTENT_KEY_SHOW_FTAD";
    /**********************************handle 定义**********************************/
    /**
     * ENTER_SYSTEM  进入系统
     */
    public static final int ENTER_SYSTEM = 0;
    /**
     * LOAD_FINISH  加载结束
     */
    private static final int LOAD_FINISH = 100;
    /**
     * LOAD_FINISH_IMMEDIATE  加载结束立即进入主页面
     */
    private static final int LOAD_FINISH_IMMEDIATE = 101;
    /**
     * Created in onCreate before initData runs, because onClick, next, onShowAd, onFinishActivity
     * and the worker dereference it without a null check; it also holds the flags that gate
     * LOAD_FINISH.
     */
    private LoadingHandler mHandler = null;
    /**
     * mViewPagerBottom
     */
    private ViewPager mViewPagerBottom;
    /**
     * 启动广告，是否展示Logo
     */
    private boolean isShowLogo = true;

    /**
     * 从哪里进入页面
     */
    private int mCurrentEnter = ENTER_SYSTEM;

    /**
     * 从哪个页面进入(即上级页面名称)
     */
    private static String sLastActivityName = "";

    /**
     * 显示的最短时间(在这段时间内，无论广告是否展示、是否返回，都会等这个时间过去再跳转页面)
     */
    private static final long SHOW_TIME_AT_LEAST = 1500L;
    /**
     * 显示的最长时间(超过这个时间，准备跳转页面)
     */
    private static final long SHOW_TIME_MAX = 6000L;
    /**
     * 开始显示的时间
     */
    private long mStartDisplayTime = 0L;
    /**
     * 倒计时
     */
    private CountDownTimer mCountDownTimer = null;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * splash manager
     */
    private ISplashManger mLoadingManger;
    /**
     * 添加Logo展示
     */
    private View mAppLogo;
    /**
     * 开屏占位View，广告展示时隐藏
     */
    private View mSplashHolder;

    /**
     * adContainerGroup
     */
    private ViewGroup adContainerGroup;

    /**
     * 获取页面标题(PV页面标题)
     *
     * @return 页面标题
     */
    @Override
    public String getPVTitle() {
        // Resolves the title through the application context rather than this activity.
        return ReaderApplication.getContext().getString(R.string.pv_title_loading);
    }

    /**
     * With a null intent or missing extras, the defaults stay: the logo is shown and the entry is
     * ENTER_SYSTEM.
     */
    private void getIntentValue() {
        Intent intent = getIntent();
        if (intent != null) {
            // 取出是否显示Logo
            isShowLogo = intent.getBooleanExtra(INTENT_KEY_SHOW_LOG, true);
            // 取出，用户从哪个Entry进入
            mCurrentEnter = intent.getIntExtra(INTENT_KEY_ENTER, ENTER_SYSTEM);
        }
    }

    /**
     * 仅首次运行时允许返回，否则忽略返回键
     */
    @Override
    public void onBackPressed() {
        // Back closes the page only on first run; on later runs the press is swallowed so the
        // splash flow decides when to leave. sLastActivityName is cleared in both cases.
        boolean isFirstRun = ConfigSharedPreferences.getInstance().getIsFirstRun();
        if (isFirstRun) {
            super.onBackPressed();
        }
        sLastActivityName = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading, false);
        mContext = this;
        // The handler must exist before initData, since consent can succeed synchronously and
        // trigger messages at once.
        mHandler = new LoadingHandler(this);

        getIntentValue();
        // initView must run before initData because startRun uses mViewPagerBottom.
        initView();
        initData();
    }

    /***
     * 显示用户协议隐私政策弹窗
     */
    private void showUserAgreementDialog(@NonNull final IGetCommonListener<String> listener) {
        // The dialog appears only until consent is stored; afterwards onSuccess is called
        // synchronously, so startup continues without waiting.
        if (!ConfigSharedPreferences.getInstance().isConsentPrivacyAgreement()) {
            UserAgreementDialog userAgreementDialog = new UserAgreementDialog(LoadingActivity.this);
            userAgreementDialog.show(new UserAgreementDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    // 同意使用用户协议后，设置为true，下次便不再询问弹窗
                    ConfigSharedPreferences.getInstance().setConsentPrivacyAgreement(true);
                    // Success is reported before the analytics notice, so SDK initialization in
                    // the caller happens first.
                    listener.onSuccess("");
                    SensorsStatHelper.sensorsNotice(ReaderApplication.getContext(), true);
                }

                @Override
                public void onCancelClick(View view) {
                    SensorsStatHelper.sensorsNotice(ReaderApplication.getContext(), false);
                    // 不同意用户协议，关闭页面
                    listener.onFailed("不同意用户隐私协议");
                    // Declining reports onFailed (which only logs) and then closes the splash, so
                    // no SDK is initialized.
                    finish();
                }
            });
        } else {
            listener.onSuccess("");
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The whole startup chain, including SDK init, database load and the ad request, waits on
        // this consent callback.
        showUserAgreementDialog(new IGetCommonListener<String>() {
            @Override
            public void onSuccess(String msg) {
                // 当用户同意"隐私协议"后，才允许初始化SDK等操作
                initByAgreementAllowed();
                // 初始化SDK等
                LoadingInitializer.startInit();

                // Runs after LoadingInitializer.startInit so the branches below can use the
                // initialized SDKs.
                startRun();
            }

            @Override
            public void onFailed(String msg) {
                LogUtils.e(TAG, "msg=" + msg);
            }
        });
    }

    /***
     * 当用户同意"隐私协议"后，才允许初始化SDK等操作
     */
    private void initByAgreementAllowed() {
        ReaderApplication.initUMengByAgreementAgreed(this);
        ReaderApplication.initByAgreementAgreed();
    }

    private void startRun() {
        boolean isFirstRun = ConfigSharedPreferences.getInstance().getIsFirstRun();
        if (isFirstRun) {
            // The first-run path records the first-load time and shows only the pager; it starts
            // no countdown, database load or ad, so only a pager click or jump leaves the page.
            ConfigSharedPreferences.getInstance().setAppFirstLoadTimestamp(System.currentTimeMillis());
            // The Dialog layout
            int[] layouts = new int[]{R.layout.view_check_sex};
            mViewPagerBottom.setVisibility(View.VISIBLE);
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, layouts);
            viewPagerAdapter.addClickListener(new ViewPagerAdapter.ClickListener() {
                @Override
                public void onClick(int viewId) {
                    // The male choice stores sex 1 and the female choice stores sex 2; any other
                    // view id is ignored and the page stays.
                    if (viewId == R.id.radio_button_man) {
                        //如果经过启动页面选择用户为男
                        ConfigSharedPreferences.getInstance().setDefaultSex(1);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(LOAD_FINISH_IMMEDIATE);
                        }
                        //上报
                        UMengAgentUtils.dot(mContext, "event_click_male");
                        SensorsStatHelper.sensorsGender(ReaderApplication.getContext(), "男频");
                    } else if (viewId == R.id.radio_button_woman) {
                        //如果经过启动页面选择用户为女
                        ConfigSharedPreferences.getInstance().setDefaultSex(2);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(LOAD_FINISH_IMMEDIATE);
                        }
                        //上报
                        UMengAgentUtils.dot(mContext, "event_click_female");
                        SensorsStatHelper.sensorsGender(ReaderApplication.getContext(), "女频");
                    }
                }

                @Override
                public void onJump() {
                    // Skipping stores the same default as choosing male (1) before leaving.
                    ConfigSharedPreferences.getInstance().setDefaultSex(1);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(LOAD_FINISH_IMMEDIATE);
                    }
                    SensorsStatHelper.sensorsGender(ReaderApplication.getContext(), "跳过");
                }
            });
            mViewPagerBottom.setAdapter(viewPagerAdapter);
            mViewPagerBottom.setVisibility(View.VISIBLE);
            UMengAgentUtils.dot(mContext, "event_begin");
        } else {
            // Set before the timer and loading start, so LOAD_FINISH measures the minimum display
            // time from here.
            mStartDisplayTime = System.currentTimeMillis();

            // run countDownTimer
            newAndStartCountDownTimer();

            // loadData
            loadData();

            // load ad
            mLoadingManger = new LoadingManger(this, this);
            // The manager reports back through onShowAd, onFinishActivity and next, which drive
            // the handler flags and messages.
            mLoadingManger.initAD();

            //上报
            UMengAgentUtils.dot(mContext, "event_page_shine");
            // event_start_shine is counted only when the page was entered from system launch,
            // while event_page_shine counts every non-first-run entry.
            if (ENTER_SYSTEM == mCurrentEnter) {
                UMengAgentUtils.dot(mContext, "event_start_shine");
            }
        }
    }

    private void initView() {
        // 添加老包名显示控制
        ImageView appLogoOld = findViewById(R.id.img_old_app_logo);
        ImageView appLogoNew = findViewById(R.id.img_new_app_logo);

        adContainerGroup = findViewById(R.id.splash_auto_ad_container);
        mAppLogo = findViewById(R.id.app_logo);
        mSplashHolder = findViewById(R.id.splash_holder);

        //底部布局
        mViewPagerBottom = findViewById(R.id.view_bottom);

        // Exactly one of the two logos is shown, chosen by LocationIsolateUtils.
        if (LocationIsolateUtils.isIsolateLocation()) {
            // 老包名显示，新包名隐藏
            appLogoOld.setVisibility(View.VISIBLE);
            appLogoNew.setVisibility(View.GONE);
        } else {
            // 老包名隐藏，新包名显示
            appLogoOld.setVisibility(View.GONE);
            appLogoNew.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Skips all waiting and leaves at once, without checking the data or ad flags.
        mHandler.sendEmptyMessage(LOAD_FINISH_IMMEDIATE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The manager is notified first. Then, on non-first runs, the countdown is restarted at
        // its full length because onStop cancelled it.
        if (mLoadingManger != null) {
            mLoadingManger.onRestart();
        }
        boolean isFirstRun = ConfigSharedPreferences.getInstance().getIsFirstRun();
        if (!isFirstRun) {
            newAndStartCountDownTimer();
        }
    }

    /**
     * newAndStartCountDownTimer
     */
    private void newAndStartCountDownTimer() {
        // Cancelling first keeps only one timer alive, so two forced exits cannot be queued.
        cancelCountDownTimer();
        // 广告暂停时倒计时1.5秒，否则倒计时6秒
        long maxTime = AggregateAD.isPause() ? SHOW_TIME_AT_LEAST : SHOW_TIME_MAX;
        // When the ad is paused the limit is 1500 ms, otherwise 6000 ms; the 500 ms ticks do
        // nothing and only onFinish matters.
        mCountDownTimer = new LoadingCountDownTimer(maxTime, 500);
        mCountDownTimer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLoadingManger != null) {
            mLoadingManger.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLoadingManger != null) {
            mLoadingManger.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the forced exit from firing while the page is in the background; onRestart starts
        // it again.
        cancelCountDownTimer();
    }

    /***
     * 取消倒计时
     */
    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops pending messages, including a delayed LOAD_FINISH_IMMEDIATE, so a destroyed
            // splash does not launch MainActivity.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLoadingManger != null) {
            mLoadingManger.onDestroy();
        }
    }

    /**
     * 显示app logo
     */
    private void showLogoView() {
        if (mAppLogo != null) {
            if (isShowLogo) {
                // INVISIBLE is used instead of GONE, so the logo keeps its layout space when
                // hidden.
                mAppLogo.setVisibility(View.VISIBLE);
            } else {
                mAppLogo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * loadData
     */
    private void loadData() {
        // Keeps the database load off the main thread; the runnable posts LOAD_FINISH back through
        // mHandler.
        ThreadPoolManagerNormal.execute(new InitDataRunnable());
    }

    @Override
    public void onFinishActivity() {
        // Reports that no ad will show. LOAD_FINISH proceeds only if the database is also ready.
        // If it is not ready yet, the worker sends LOAD_FINISH itself later, since isGetADFinish
        // stays false.
        mHandler.isNoAd = true;
        mHandler.sendEmptyMessage(LOAD_FINISH);
    }

    @Override
    public void next() {
        // The ad flow asks to leave now, bypassing the minimum display time.
        mHandler.sendEmptyMessage(LOAD_FINISH_IMMEDIATE);
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showToast(this, text, Toast.LENGTH_SHORT);
    }

    boolean isShowing = false;

    @Override
    public void onShowAd() {
        // Set before the isShowing guard, so every call marks the ad as obtained. From then on the
        // worker no longer sends LOAD_FINISH, and leaving depends on the ad calling next or
        // onFinishActivity.
        mHandler.isGetADFinish = true;

        // The guard makes the layout changes, timer cancellation and report happen only on the
        // first call.
        if (isShowing) {
            return;
        }
        isShowing = true;
        // Clears the fullscreen flag once the ad appears.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 广告出现，显示广告容器，并用“黑色”占满屏幕
        adContainerGroup.setVisibility(View.VISIBLE);
        adContainerGroup.setBackgroundResource(R.color.black);
        mSplashHolder.setVisibility(View.GONE);
        // 广告出现，取消准备退出APP计时，由广告自行控制
        cancelCountDownTimer();

        if (mAppLogo != null) {
            // 广告出现，隐藏Logo
            mAppLogo.setVisibility(View.GONE);
        }

        //开屏广告展示上报
        if (isShowing) {
            if (ENTER_SYSTEM == mCurrentEnter) {
                UMengAgentUtils.dot(mContext, "event_start_shine_adver");
            }
        }
    }

    @Nullable
    @Override
    public ViewGroup getGeneralAdContainerGroup() {
        // Gives the manager the container in which to render the splash ad.
        return adContainerGroup;
    }

    /**
     * Resolves the string resource through the application context and delegates to the String
     * overload.
     */
    public void showToast(int resId) {
        String text = ReaderApplication.getContext().getString(resId);
        showToast(text);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        // Every launch from this activity is first passed to LoginVerifyActivity.userAgreement;
        // when it returns true, the launch is dropped here.
        if (LoginVerifyActivity.userAgreement(this, intent)) {
            return;
        }
        super.startActivity(intent, options);
    }

    private class InitDataRunnable implements Runnable {
        @Override
        public void run() {
            // 数据库加载
            OpenHelperManager.getHelper(ReaderApplication.getContext(), DataBaseHelper.class).load();
            mHandler.isInitDataFinish = true;
            //数据初始化完成后
            if (!mHandler.isGetADFinish) {
                mHandler.sendEmptyMessage(LOAD_FINISH);
            }
        }
    }

    /**
     * Handler for loading finish
     */
    private static class LoadingHandler extends Handler {

        /**
         * A weak reference, so delayed messages do not keep a finished activity alive;
         * handleMessage returns quietly once it is collected.
         */
        private final WeakReference<LoadingActivity> activityWeakReference;
        private boolean isNoAd = false;
        private boolean isInitDataFinish = false;
        private boolean isGetADFinish = false;


        public LoadingHandler(LoadingActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            LoadingActivity activity = activityWeakReference.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case LOAD_FINISH:
                    // This path needs the data ready plus either an ad shown or a report of no ad.
                    // It then waits out the rest of the 1500 ms minimum: after 400 ms elapsed the
                    // delay is 1100 ms, and after 2000 ms it is 0.
                    if (isInitDataFinish && (isGetADFinish || isNoAd)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long timeDiff = currentTimeMillis - activity.mStartDisplayTime;
                        long delay = 0;
                        if (timeDiff < SHOW_TIME_AT_LEAST) {
                            delay = SHOW_TIME_AT_LEAST - timeDiff;
                        }
                        sendEmptyMessageDelayed(LOAD_FINISH_IMMEDIATE, delay);
                    }
                    break;
                case LOAD_FINISH_IMMEDIATE:
                    // With no recorded previous page, MainActivity opens on the bookshelf tab;
                    // otherwise the activity only finishes and the previous page shows again.
                    if (TextUtils.isEmpty(sLastActivityName)) {
                        MainActivity.actionStart(activity, TabMenusKeyConstants.TAB_MENU_ID_BOOKSHELF);
                    }
                    activity.finish();
                    sLastActivityName = "";
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The CountDownTimer has't get Ad respond
     */
    private class LoadingCountDownTimer extends CountDownTimer {

        /**
         * millisInFuture is the total wait before onFinish, and countDownInterval is the tick
         * period.
         */
        public LoadingCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (mHandler != null) {
                LogUtils.w(TAG, "执行强制退出开屏");
                mHandler.sendEmptyMessage(LOAD_FINISH_IMMEDIATE);
            }
        }
    }
}
