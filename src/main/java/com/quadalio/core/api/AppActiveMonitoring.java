/*
 * Tracks when the app moves between foreground and background, and keeps a per-day total of
 * foreground time in AggregateSp. The activity-stop and memory-trim callbacks detect the move to
 * background, record frontToBackTime and add the session length to the stored total.
 * onActivityResumed detects the return and restarts the session clock, backToFrontTime. The
 * callbacks share the background and stoppedToBackground flags so that one transition is counted
 * once. launch must run after AggregateSp.init, because it reads the stored keys, registers the
 * callbacks and seeds the session start.
 */
package com.quadalio.core.api;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadalio.common.utils.ActivityUtils;
import com.quadalio.common.utils.DateUtils;
import com.quadalio.common.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 监听APP前后台切换到后台情况，同时计算APP活跃时长以及任意时刻的活跃时长
 */
public class AppActiveMonitoring implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private static final String TAG = "AppActiveMonitoring";

    public static final int STATE_NORMAL = 0;
    public static final int STATE_BACK_TO_FRONT = 1;
    public static final int STATE_FRONT_TO_BACK = 2;

    /**
     * Holds one of the STATE_ constants; updateAppActiveTotalDuration adds time only when it is
     * STATE_FRONT_TO_BACK.
     */
    private int sAppState = STATE_NORMAL;

    private Application mApplication;

    private PowerManager mPowerManager;

    /**
     * Start of the current foreground session in epoch ms. After a session is added to the total,
     * it is moved up to frontToBackTime so that a repeat update adds 0.
     */
    private long backToFrontTime;
    private long frontToBackTime;
    private boolean stoppedToBackground; // 标识是否经onActivityStopped进入后台
    /**
     * Set by onTrimMemory when the UI is hidden; either this flag or stoppedToBackground makes the
     * next onActivityResumed count as a return from background.
     */
    private boolean background;

    /**
     * Used only to format times for log lines.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    // 单例模式
    private static class SingletonHolder {
        /**
         * Holder idiom: the instance is created on the first getInstance call.
         */
        private static final AppActiveMonitoring INSTANCE = new AppActiveMonitoring();
    }

    private AppActiveMonitoring() {

    }

    public static AppActiveMonitoring getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 启动开关
     */
    public void launch(Application application) {
        mApplication = application;
        mPowerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
        application.registerComponentCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);

        // A missing key reads as 0L. When the stored day start is not the same day as now, the
        // total is zeroed and the day restarts now, so one total does not span two days.
        long activeStartTimestamp = getAppActiveStartTimestamp();
        long now = System.currentTimeMillis();
        backToFrontTime = now;
        boolean sameDay = DateUtils.isSameDay(activeStartTimestamp, now);
        if (!sameDay) {
            setAppActiveStartTimestamp(now);
            setAppActiveTotalDuration(0);
        }
        LogUtils.i(TAG, String.format(Locale.getDefault(), "launch: 当日活跃开始时间 %s", simpleDateFormat.format(getAppActiveStartTimestamp())));
    }

    private long getAppActiveStartTimestamp() {
        return AggregateSp.getSp().getLong("key_app_active_start_timestamp_day", 0L);
    }

    /**
     * 获取APP活跃时长
     *
     * @return 活跃时长，毫秒为单位
     */
    public long getAppActiveTotalDuration() {
        return AggregateSp.getSp().getLong("key_app_active_total_duration_day", 0L);
    }

    private void setAppActiveStartTimestamp(long timestamp) {
        AggregateSp.getSp().edit().putLong("key_app_active_start_timestamp_day", timestamp).apply();
    }

    private void setAppActiveTotalDuration(long duration) {
        AggregateSp.getSp().edit().putLong("key_app_active_total_duration_day", duration).apply();
    }

    /**
     * 获取本次活跃时长，毫秒为单位
     */
    public long getThisTimeActiveDuration() {
        // Milliseconds since backToFrontTime. In background this keeps counting from the last
        // frontToBackTime until onActivityResumed resets it.
        return System.currentTimeMillis() - backToFrontTime;
    }

    public long nowActiveDuration() {
        // Stored day total plus the live session: 600000 stored and a session begun 60 s ago give
        // 660000 ms.
        return getAppActiveTotalDuration() + getThisTimeActiveDuration();
    }

    /**
     * APP从后台切换到前台，刷新backToFrontTime
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // A resume after a plain activity switch leaves the session running. Only a resume after a
        // detected move to background clears both flags and starts a new session.
        if (!background && !stoppedToBackground) {
            sAppState = STATE_NORMAL;
        } else {
            background = false;
            stoppedToBackground = false;
            sAppState = STATE_BACK_TO_FRONT;
            backToFrontTime = System.currentTimeMillis();
            LogUtils.i(TAG, String.format(Locale.getDefault(), "onActivityResumed: 从后台进入前台: %s", simpleDateFormat.format(System.currentTimeMillis())));
        }
    }

    /**
     * APP从前台切换到后台，刷新frontToBackTime
     */
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // With the screen off the stop counts as leaving even when this app is still on top, so
        // locking the device ends the session.
        boolean interactive = mPowerManager.isScreenOn();
        if (ActivityUtils.isCurAppTop(activity) && interactive) {
            // 只是切换了Activity，依然还在APP里面
            sAppState = STATE_NORMAL;
        } else { // APP退到后台
            sAppState = STATE_FRONT_TO_BACK;
            frontToBackTime = System.currentTimeMillis();
            stoppedToBackground = true;
            LogUtils.i(TAG, String.format(Locale.getDefault(), "onActivityStopped: 从前台进入后台: %s", simpleDateFormat.format(System.currentTimeMillis())));
        }

        // APP退到后台，计算APP活跃的总时长
        updateAppActiveTotalDuration();
    }

    private void updateAppActiveTotalDuration() {
        // Example: a session that began at 10:00:00 and went to background at 10:05:00 adds 300000
        // ms; Math.max keeps a negative gap from lowering the total.
        if (sAppState == STATE_FRONT_TO_BACK) { // APP退到后台
            // 计算APP活跃的总时长
            long duration = Math.max(0, frontToBackTime - backToFrontTime);
            // The day check uses the moment of leaving, so the first session recorded on a new day
            // starts that day's total from 0.
            if (!DateUtils.isSameDay(getAppActiveStartTimestamp(), frontToBackTime)) {
                setAppActiveStartTimestamp(frontToBackTime);
                setAppActiveTotalDuration(0);
            }
            long totalDuration = getAppActiveTotalDuration() + duration;
            setAppActiveTotalDuration(totalDuration);
            LogUtils.i(TAG, String.format(Locale.getDefault(), "刷新当日活跃总时长: %d秒", totalDuration / 1000));
            // Closes the span just added, so a second update before the next resume adds nothing.
            backToFrontTime = frontToBackTime;
        }
    }

    /**
     * 根据内存回收级别设置当前APP是否在后台
     */
    @Override
    public void onTrimMemory(int level) {
        // Captures whether a move to background was already recorded, so a trim that follows
        // onActivityStopped does not log or add a second transition.
        boolean wasHidden = background || stoppedToBackground;
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                background = true;
                break;
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                // At this level the flag follows whether the app is really on top, so it can also
                // be cleared here.
                background = !ActivityUtils.isCurAppTop(mApplication);
                break;
            default:
                break;
        }

        // Only the first hidden signal records frontToBackTime; every other path sets
        // STATE_NORMAL, which makes the update below do nothing.
        if (background && !wasHidden) {
            frontToBackTime = System.currentTimeMillis();
            sAppState = STATE_FRONT_TO_BACK;
            LogUtils.i(TAG, String.format(Locale.getDefault(), "onTrimMemory: 从前台进入后台: %s", simpleDateFormat.format(System.currentTimeMillis())));
        } else {
            sAppState = STATE_NORMAL;
        }

        // APP退到后台，计算APP活跃的总时长
        updateAppActiveTotalDuration();
    }

    /**
     * The callbacks from here on are required by the two interfaces and do nothing.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    /**
     * 当从当前Activity切换到别的Activity时，该方法会被调用
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
