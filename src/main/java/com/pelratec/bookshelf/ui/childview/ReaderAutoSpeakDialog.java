/*
 * Lets the reader change text-to-speech speed, voice role and a sleep timer while auto-speak is
 * paused. show() loads speed and role from ReadSetting and then asks the callback to pause speech.
 * onStop asks the callback to start it again. Closing runs the bottom bar's hide animation, and
 * the registered hide-finish listener does the real dismiss. An inner CountDownTimer counts down
 * the chosen minutes and calls exitAutoSpeak when it expires; its resId tells show() which timing
 * button to check again.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.constants.Constants;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.ui.commonview.IRadioGroup;
import com.pelratec.common.manager.ThemeManager;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ReaderAutoSpeakDialog extends BaseReaderDialog {
    public static final String TAG = "ReaderAutoSpeakDialog";


    /**
     * Holds at most one live sleep timer; dismissing the dialog does not cancel it, and show()
     * reads its resId to restore the timing selection.
     */
    private SpeakShutDownTimer mSpeakShutDownTimer;
    private ReaderBottomBar mLayoutRoot;
    private SeekBar mSpeedBar;

    private RadioGroup mRgTiming;
    private IRadioGroup mRoleSelect;
    private RadioButton mRadioButtonMale;
    private RadioButton mRadioButtonFemale;
    /**
     * Indexed by the stored role value: 0 picks the female button and 1 the male button, matching
     * the roleType the role listener saves, so show() relies on the stored role being 0 or 1.
     */
    private final static int ROLE_TYPE_ID[] = {R.id.radio_role_female, R.id.radio_role_male};

    private Context mContext;

    private AutoSpeakCallback mAutoSpeakCallback = null;


    /**
     * The dialog calls pauseAutoSpeak when shown, startAutoSpeak from onStop, and exitAutoSpeak
     * from the exit button or when the sleep timer expires.
     */
    public interface AutoSpeakCallback {
        void startAutoSpeak();
        void exitAutoSpeak();
        void pauseAutoSpeak();
        void enterAutoSpeak();
    }

    public void setAutoSpeakInterface(AutoSpeakCallback callback) {
        mAutoSpeakCallback = callback;
    }

    public ReaderAutoSpeakDialog(Context context) {
        super(context, ThemeManager.getInstance().getCurThemeResId());
        mContext = context;
        setContentView(R.layout.dialog_reader_auto_speak);

        //点击背景消失
        findViewById(R.id.layout_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This is the overridden dismiss(), so the background tap closes through the hide
                // animation rather than at once.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mLayoutRoot = (ReaderBottomBar) findViewById(R.id.layout_root);
        mLayoutRoot.setOnAnimationShowListener(mAnimationShowListener);

        mRgTiming = (RadioGroup) findViewById(R.id.rg_timing);
        mRgTiming.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the four timed buttons, rb_close included, cancels the current
                // timer; placing default first does not change which ids the cases catch.
                switch (checkedId) {
                    default: {
                        closeShutDownTimer();
                        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                        break;
                    }
                    case R.id.rb_15: {
                        // Each timed option replaces any running timer; for example, rb_30 builds
                        // a countdown of 30 × 60000 = 1,800,000 ms.
                        startShutDownTimer(checkedId, 15);
                        ToastUtils.showToast(ReaderApplication.getContext(), "听书将在15分钟后停止！");
                        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                        break;
                    }
                    case R.id.rb_30: {
                        startShutDownTimer(checkedId, 30);
                        ToastUtils.showToast(ReaderApplication.getContext(), "听书将在30分钟后停止！");
                        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                        break;
                    }
                    case R.id.rb_60: {
                        startShutDownTimer(checkedId, 60);
                        ToastUtils.showToast(ReaderApplication.getContext(), "听书将在60分钟后停止！");
                        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                        break;
                    }
                    case R.id.rb_90: {
                        startShutDownTimer(checkedId, 90);
                        ToastUtils.showToast(ReaderApplication.getContext(), "听书将在90分钟后停止！");
                        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
                        break;
                    }
                }
            }
        });

        mRoleSelect = (IRadioGroup) findViewById(R.id.radio_group_role_type);
        mRadioButtonMale = findViewById(R.id.radio_role_male);
        mRadioButtonFemale = findViewById(R.id.radio_role_female);

        mRoleSelect.setOnCheckedChangeListener(new IRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(IRadioGroup group, int checkedId) {
                // Starts at 0 (female), so any checked id other than the male button saves 0.
                int roleType = 0;

                if (checkedId == R.id.radio_role_female) {
                    mRadioButtonFemale.setTextColor(mContext.getResources().getColor(R.color.white));
                    mRadioButtonMale.setTextColor(mContext.getResources().getColor(R.color.text_lightest_grey));
                    UMengAgentUtils.dot(mContext, "event_select_femaletalk");
                } else if (checkedId == R.id.radio_role_male) {
                    mRadioButtonMale.setTextColor(mContext.getResources().getColor(R.color.white));
                    mRadioButtonFemale.setTextColor(mContext.getResources().getColor(R.color.text_lightest_grey));
                    roleType = 1;
                    UMengAgentUtils.dot(mContext, "event_select_maletalk");
                }

                // Writes 0 or 1, the index scheme ROLE_TYPE_ID depends on when show() restores the
                // selection.
                ReadSetting.getInstance().setAutoSpeakRole(roleType);
            }
        });

        int curSpeakSpeed = ReadSetting.getInstance().getAutoSpeakSpeed();

        mSpeedBar = (SeekBar) findViewById(R.id.seek_bar_speed);
        // Progress runs from 0 to AUTO_SPEAK_MAX_SPEED and is stored directly as the speed value.
        mSpeedBar.setMax(Constants.AUTO_SPEAK_MAX_SPEED);
        mSpeedBar.setProgress(curSpeakSpeed);
        mSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are saved, so the setProgress calls in the constructor
                // and show() do not write back the value they just read.
                if (fromUser) {
                    ReadSetting.getInstance().setAutoSpeakSpeed(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                UMengAgentUtils.dot(getContext(), "event_select_speedoftalking");

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        final View exitAutoSpeak = findViewById(R.id.text_view_exit);
        exitAutoSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Exit tells the callback before it cancels the timer and dismisses; the later
                // onStop still calls startAutoSpeak after this exitAutoSpeak.
                if (mAutoSpeakCallback != null) {
                    mAutoSpeakCallback.exitAutoSpeak();
                }

                closeShutDownTimer();

                ReaderAutoSpeakDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The window closes only when the bar's hide animation ends, so dismiss() returns while the
     * dialog is still showing.
     */
    IBaseToolView.OnAnimationShowListener mAnimationShowListener = new IBaseToolView.OnAnimationShowListener() {
        @Override
        public void onShowFinish() {
        }

        @Override
        public void onHideFinish() {
            superDismiss();
        }
    };

    @Override
    protected void onStop() {
        // Runs when the dialog stops, so speech resumes whichever way the dialog was closed.
        if (mAutoSpeakCallback != null) {
            mAutoSpeakCallback.startAutoSpeak();
        }
    }

    @Override
    public void show() {
        // Keeps a second show() from pausing speech again and from replaying the show animation.
        if (isShowing()) {
            return;
        }

        // Speed and role are refreshed before super.show() so the window opens with the saved
        // values.
        if (mSpeedBar != null) {
            int curSpeakSpeed = ReadSetting.getInstance().getAutoSpeakSpeed();
            mSpeedBar.setProgress(curSpeakSpeed);
        }

        if (mRoleSelect != null) {
            int curSpeakRole = ReadSetting.getInstance().getAutoSpeakRole();
            mRoleSelect.check(ROLE_TYPE_ID[curSpeakRole]);
        }

        super.show();

        // Speech is paused only after the window has been shown.
        if (mAutoSpeakCallback != null) {
            mAutoSpeakCallback.pauseAutoSpeak();
        }

        if (mLayoutRoot != null) {
            mLayoutRoot.show();
        }

        // The timing group is restored only after a timer has been created; before the first
        // choice it keeps whatever the layout checks. A resId of 0, left after finishing or
        // closing, maps to rb_close.
        if (mRgTiming != null && mSpeakShutDownTimer != null) {
            int resId = mSpeakShutDownTimer.getResId();
            if (resId > 0) {
                mRgTiming.check(resId);
            } else {
                mRgTiming.check(R.id.rb_close);
            }
        }


    }

    @Override
    public void dismiss() {
        // With the bar present, hide() animates and the registered onHideFinish calls
        // superDismiss; without it, the dialog closes at once.
        if (mLayoutRoot != null) {
            mLayoutRoot.hide();
        } else {
            superDismiss();
        }
    }

    /**
     * Lets the animation listener reach Dialog.dismiss directly, since calling the override would
     * only start the hide animation again.
     */
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * 关闭分时系统
     */
    private void closeShutDownTimer() {
        // close() keeps the timer object, so a later show() finds resId 0 and checks rb_close.
        if (mSpeakShutDownTimer != null) {
            mSpeakShutDownTimer.close();
        }
    }

    /**
     * 开启新的分时系统
     *
     * @param minute 分时时间
     */
    private void startShutDownTimer(int resId, int minute) {
        // The old countdown is cancelled first so that two timers cannot both fire exitAutoSpeak.
        if (mSpeakShutDownTimer != null) {
            mSpeakShutDownTimer.cancel();
            mSpeakShutDownTimer = null;
        }
        mSpeakShutDownTimer = new SpeakShutDownTimer(resId, minute);
        mSpeakShutDownTimer.start();
    }

    private class SpeakShutDownTimer extends CountDownTimer {

        private int minute;
        private int resId;

        public int getMinute() {
            return minute;
        }

        public int getResId() {
            return resId;
        }

        public SpeakShutDownTimer(int resId, int minute) {
            // Converts minutes to milliseconds in int arithmetic; the largest option, 90, gives
            // 5,400,000 ms, well within range. Ticks come every 5000 ms, but onTick does nothing.
            super(60000 * minute, 5000);
            this.minute = minute;
            this.resId = resId;
        }

        @Override
        public void onFinish() {
            if (mAutoSpeakCallback != null) {
                mAutoSpeakCallback.exitAutoSpeak();
            }
            // Zeroing resId makes the next show() check rb_close instead of the expired option.
            resId = 0;
            minute = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * Clears the fields and then cancels, so show() treats this timer as off and onFinish will
         * not fire for it.
         */
        public void close() {
            minute = 0;
            resId = 0;
            cancel();
        }
    }
}
