/*
 * Counts seconds of timed activity per calendar day and persists the count in AggregateSp. start
 * zeroes the count when the last start was on an earlier day, then schedules a task that ticks
 * once a second. pause cancels the task, and stop also ends the Timer thread; both save the
 * current count. While ticking, the count is saved every 180 seconds, and a day change seen at
 * that moment zeroes it. DataProxyImpl reads getSecond as its clock for hot-zone intervals.
 */
package com.quadalio.core.api;

import android.content.SharedPreferences;

import com.quadalio.common.utils.DateUtils;

import java.util.Timer;
import java.util.TimerTask;

public class HotZoneTimer {

    private static final String TAG = "HotZoneTimer";

    private String timerName = "AggregateAD-Timer";

    private Timer mTimer = null;
    private long second = 0;
    private TimerTask mTimerTask = null;

    private static final String KEY_SECOND = "key_second";
    private static final String KEY_LAST_START_TIME = "key_last_start_time";

    /**
     * Built lazily with double-checked locking. The constructor reads preferences, so
     * AggregateSp.init must have run before the first getInstance call, because getSp() is null
     * until then.
     */
    private static volatile HotZoneTimer singleton;

    private HotZoneTimer() {
        this.second = getSpSecond();
    }

    public static HotZoneTimer getInstance() {
        if (singleton == null) {
            synchronized (HotZoneTimer.class) {
                if (singleton == null) {
                    singleton = new HotZoneTimer();
                }
            }
        }
        return singleton;
    }

    /**
     * 开启计时
     */
    public void start() {
        long now = System.currentTimeMillis();
        // A missing last-start key reads as 0.
        if (!DateUtils.isSameDay(now, getSpLastStartTime())) {
            reset();
        }
        startTimer();
        setSpLastStartTime(now);
    }

    /**
     * 暂停计时
     */
    public void pause() {
        pauseTimer();
        setSpSecond(this.second);
    }

    /**
     * 停止计时
     */
    public void stop() {
        stopTimer();
        setSpSecond(this.second);
    }

    private void reset() {
        this.second = 0;
        setSpSecond(this.second);
    }

    private void startTimer() {
        // Any running task is cancelled first, so a repeated start replaces the ticking task
        // instead of adding a second one.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        mTimerTask = newTask();
        if (mTimer == null) {
            mTimer = new Timer(timerName);
        }
        // A zero delay makes the first tick run at once, then every 1000 ms.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    private void pauseTimer() {

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private void stopTimer() {

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        // Unlike pauseTimer, this also ends the Timer thread; the next start creates a new one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private TimerTask newTask() {
        return new TimerTask() {
            @Override
            public void run() {
                long spSecond = getSpSecond();
                // Restores the saved count while the in-memory one is still 0, for example after a
                // reset.
                if (second <= 0) { // 比较少见
                    second = spSecond;
                }
                second += 1L;
                // On every 180th second (180, 360, 540 and so on) the count is saved. If the last
                // start was on another day, the count is zeroed and the start time moved to now
                // instead.
                if (second > 0 && second % 180 == 0) {
                    // 每隔一段时间记录一次时间，防止应用程序意外被系统销毁
                    if (!DateUtils.isSameDay(System.currentTimeMillis(), getSpLastStartTime())) {
                        reset();
                        long now = System.currentTimeMillis();
                        setSpLastStartTime(now);
                    } else {
                        setSpSecond(second);
                    }
                }
            }
        };
    }

    public long getSecond() {
        return second;
    }

    private void setSpSecond(long second) {
        getEdit().putLong(KEY_SECOND, second).apply();
    }

    private long getSpSecond() {
        return getSp().getLong(KEY_SECOND, 0L);
    }

    private void setSpLastStartTime(long time) {
        getEdit().putLong(KEY_LAST_START_TIME, time).apply();
    }

    private long getSpLastStartTime() {
        return getSp().getLong(KEY_LAST_START_TIME, 0);
    }

    private SharedPreferences.Editor getEdit() {
        return AggregateSp.getSp().edit();
    }

    private SharedPreferences getSp() {
        return AggregateSp.getSp();
    }
}
