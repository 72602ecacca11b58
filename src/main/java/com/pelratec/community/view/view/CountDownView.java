/*
 * Shows a countdown to an absolute end time as hour, minute and second boxes, with one TextView
 * per digit and two colon views between the boxes. initEndTime splits the remaining time into day,
 * hour, minute and second fields. startRun then starts a Timer that, every second on its own
 * thread, calls computeTime and posts a message to a main-thread Handler. That Handler writes the
 * digits and, once every field is zero, stops the timer and calls the CountDownEndListener. Call
 * initEndTime before startRun; the style setters return this so calls can be chained.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时
 */
public class CountDownView extends FrameLayout {
    private static final String TAG = "CountDownView";

    private TextView tv_hours, tv_hours_2, tv_colon1, tv_minutes, tv_minutes_2, tv_colon2, tv_seconds, tv_seconds_2;
    /**
     * Remaining time as set by initEndTime and lowered by computeTime; mDay is never displayed and
     * only takes part in borrowing and in the end check.
     */
    private long mDay;
    private long mHour;
    private long mMin;
    private long mSecond;//天，小时，分钟，秒
    /**
     * Absolute end time in milliseconds since the epoch, kept so onAttachedToWindow can recompute
     * the remaining time.
     */
    private long endTime;
    private Timer mTimer;
    /**
     * Set by startRun and cleared when the handler sees zero; detaching leaves it set, so
     * reattaching resumes the countdown.
     */
    private boolean mRunning;

    private CountDownEndListener countDownEndListener;
    private Context context;

    /**
     * Bound to the main looper because the TimerTask runs on the Timer's background thread and
     * views may only be changed on the UI thread; message what 1 marks one tick.
     */
    private final Handler timeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String[] tvHours = getTvs(mHour);
                setTvHourText(tvHours[0], tvHours[1]);

                String[] tvMinuts = getTvs(mMin);
                setTvMinuteText(tvMinuts[0], tvMinuts[1]);

                String[] tvSeconds = getTvs(mSecond);
                setTvSecondText(tvSeconds[0], tvSeconds[1]);

                // The timer is cancelled before the listener is notified; computeTime keeps all
                // fields at zero once they reach it, so the digits stay at 00.
                if (mSecond == 0 && mDay == 0 && mHour == 0 && mMin == 0) {
                    mRunning = false;
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer.purge();
                    }
                    if (countDownEndListener != null) {
                        countDownEndListener.onCountDownEnd();
                    }
                }
            }
        }
    };

    public CountDownView(@NonNull Context context) {
        this(context, null);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(@NonNull Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.count_down, this, true);
        tv_hours = view.findViewById(R.id.tv_hours);
        tv_hours_2 = view.findViewById(R.id.tv_hours_2);
        tv_colon1 = view.findViewById(R.id.tv_colon1);
        tv_minutes = view.findViewById(R.id.tv_minutes);
        tv_minutes_2 = view.findViewById(R.id.tv_minutes_2);
        tv_colon2 = view.findViewById(R.id.tv_colon2);
        tv_seconds = view.findViewById(R.id.tv_seconds);
        tv_seconds_2 = view.findViewById(R.id.tv_seconds_2);

        // startRun cancels this Timer and schedules its task on a fresh one.
        mTimer = new Timer();
    }

    /**
     * 设置时间模块的背景圆角图片
     *
     * @param resourceId
     */
    public CountDownView setTimeBackGroundResource(int resourceId) {
        tv_hours.setBackgroundResource(resourceId);
        tv_minutes.setBackgroundResource(resourceId);
        tv_seconds.setBackgroundResource(resourceId);

        tv_hours_2.setBackgroundResource(resourceId);
        tv_minutes_2.setBackgroundResource(resourceId);
        tv_seconds_2.setBackgroundResource(resourceId);
        return this;
    }

    /**
     * 设置时间hour模块的内容
     *
     * @param timeTv 第一数字
     * @param tv_2   第二数字
     */
    public CountDownView setTvHourText(@NonNull String timeTv, @NonNull String tv_2) {
        // The handler also calls this on every tick, so text set by a caller is overwritten while
        // the countdown runs.
        tv_hours.setText(timeTv);
        tv_hours_2.setText(tv_2);
        return this;
    }

    /**
     * 设置时间minute模块的内容
     *
     * @param timeTv 第一数字
     * @param tv_2   第二数字
     */
    public CountDownView setTvMinuteText(@NonNull String timeTv, @NonNull String tv_2) {
        tv_minutes.setText(timeTv);
        tv_minutes_2.setText(tv_2);
        return this;
    }

    /**
     * 设置时间second模块的内容
     *
     * @param timeTv 第一数字
     * @param tv_2   第二数字
     */
    public CountDownView setTvSecondText(@NonNull String timeTv, @NonNull String tv_2) {
        tv_seconds.setText(timeTv);
        tv_seconds_2.setText(tv_2);
        return this;
    }

    /**
     * 设置时间模块的内容大小
     *
     * @param size
     */
    public CountDownView setTimeTextSize(float size) {
        tv_hours.setTextSize(size);
        tv_minutes.setTextSize(size);
        tv_seconds.setTextSize(size);
        tv_hours_2.setTextSize(size);
        tv_minutes_2.setTextSize(size);
        tv_seconds_2.setTextSize(size);
        return this;
    }

    /**
     * 设置时间模块的内容颜色
     *
     * @param color
     */
    public CountDownView setTimeTextColor(@NonNull String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading # that is not a known color name.
        int intColor = Color.parseColor(color);
        setTimeTextColor(intColor);
        return this;

    }

    /**
     * 设置时间模块的内容颜色
     *
     * @param color
     */
    public CountDownView setTimeTextColor(@ColorInt int color) {
        tv_hours.setTextColor(color);
        tv_minutes.setTextColor(color);
        tv_seconds.setTextColor(color);

        tv_hours_2.setTextColor(color);
        tv_minutes_2.setTextColor(color);
        tv_seconds_2.setTextColor(color);

        return this;

    }

    /**
     * 设置冒号的字体大小
     *
     * @param size
     */
    public CountDownView setColonTextSize(float size) {
        tv_colon1.setTextSize(size);
        tv_colon2.setTextSize(size);
        return this;
    }

    /**
     * 设置冒号的字体颜色
     *
     * @param color
     */
    public CountDownView setColonTextColor(@NonNull String color) {
        int intColor = Color.parseColor(color);
        setColonTextColor(intColor);
        return this;
    }

    /**
     * 设置冒号的字体颜色
     *
     * @param color
     */
    public CountDownView setColonTextColor(@ColorInt int color) {
        tv_colon1.setTextColor(color);
        tv_colon2.setTextColor(color);
        return this;
    }

    /**
     * 返回两位时间数字字符串的数组
     *
     * @param time
     * @return
     */
    private String[] getTvs(long time) {
        String timeStr = getTv(time);
        // Relies on getTv always returning exactly two characters, e.g. 7 gives {"0", "7"}.
        char l = timeStr.charAt(0);
        char r = timeStr.charAt(1);
        return new String[]{String.valueOf(l), String.valueOf(r)};
    }

    /**
     * 返回格式为两位数的正数 例：01 02 03 ... 10 11 12
     *
     * @param time
     * @return
     */
    private String getTv(long time) {
        String resultTime;
        // Clamps to two digits: -3 gives "00", 150 gives "99", 42 gives "42" and 7 gives "07".
        if (time < 0) {
            resultTime = "00";
        } else if (time > 99) {
            resultTime = "99";
        } else if (time >= 10) {
            resultTime = time + "";
        } else {
            resultTime = "0" + time;
        }
        return resultTime;
    }

    public CountDownView startRun() {
        // Each tick decrements first and posts afterwards, so the first frame, shown at delay 0,
        // is already one second below what initEndTime computed.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                computeTime();
                Message msg = Message.obtain();
                msg.what = 1;
                timeHandler.sendMessage(msg);
            }
        };
        // A cancelled Timer cannot schedule again, so any earlier timer is cancelled and replaced;
        // calling startRun twice therefore leaves a single running timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
        mTimer = new Timer();
        mTimer.schedule(timerTask, 0, 1000);
        mRunning = true;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recomputing from the stored endTime makes up for the seconds that passed while detached,
        // since ticks stop on detach.
        if (mRunning) {
            initEndTime(endTime).startRun();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
        // Drops ticks that were already posted, so a detached view is not updated.
        timeHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Lowers the time by one second, borrowing through minutes, hours and days; e.g. 0 h 1 m 0 s
     * becomes 0 h 0 m 59 s. Borrowing past mDay 0 resets every field to zero.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                    if (mDay < 0) {
                        // 倒计时结束
                        mDay = 0;
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }


    public CountDownView initEndTime(long endTime) {
        this.endTime = endTime;
        // Example: an end time 90,500 ms away gives SECOND 90 and HOUR 0, so mDay 0, mHour 0, mMin
        // 1, mSecond 30. An end time 5 s in the past gives mSecond -5 and all other fields 0; the
        // first computeTime borrows through every field and leaves all of them zero, which ends
        // the countdown on the first tick.
        long stopTime = endTime - System.currentTimeMillis();
        long SECOND = stopTime / 1000;
        long HOUR = SECOND / 3600;
        mDay = HOUR / 24;
        mHour = HOUR % 24;
        mMin = (SECOND / 60) % 60;
        mSecond = SECOND % 60;
        return this;
    }

    public CountDownView setCountDownEndListener(CountDownEndListener countDownEndListener){
        this.countDownEndListener = countDownEndListener;
        return this;
    }


    /**
     * 倒计时结束
     */
    public interface CountDownEndListener{
        void onCountDownEnd();
    }

}
