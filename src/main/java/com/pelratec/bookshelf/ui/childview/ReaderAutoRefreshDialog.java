/*
 * Bottom-bar dialog for the reader's automatic page turning that lets the user change the speed or
 * leave auto mode. The speed is stored in ReadSetting within 1 to
 * Constants.AUTO_REFRESH_MAX_SPEED, and the seek bar shows it as speed minus one, so speed 5
 * appears as progress 4. Showing the dialog pauses auto reading through AutoRefreshCallback, and
 * the dialog's onStop asks it to start again. Dismissal is animated: dismiss only starts the bar's
 * hide animation, and the real Dialog dismissal happens when that animation reports it has
 * finished.
 */
package com.pelratec.bookshelf.ui.childview;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.pelratec.R;
import com.pelratec.bookshelf.constants.Constants;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.common.manager.ThemeManager;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 全屏模式自动翻阅popup
 */
public class ReaderAutoRefreshDialog extends BaseReaderDialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    // 自动阅读速度
    private int mSpeed;
    /**
     * Animated bar that holds the controls; the end of its hide animation triggers the real
     * dismissal.
     */
    private ReaderBottomBar mLayoutRoot;
    /**
     * Holds progress 0 to 19, one step per speed level.
     */
    private SeekBar mSeekBar;
    /**
     * Optional; show and onStop skip the pause and start calls when it is null.
     */
    private AutoRefreshCallback mAutoRefreshCallback = null;

    /**
     * Uses the current theme's style and builds the views immediately, so show and dismiss can
     * rely on mLayoutRoot.
     */
    public ReaderAutoRefreshDialog(Context context) {
        super(context, ThemeManager.getInstance().getCurThemeResId());
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.dialog_reader_auto_refresh);
        // Tapping the background outside the bar closes the dialog through the animated dismiss.
        findViewById(R.id.layout_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private String tokenOne = "qwert1231b4ghbw534q";

            private String getTokenOne() {
                return tokenOne;
            }

            private void setTokenOne(String token) {
                tokenOne = token;
            }

            private String tokenFour = "qwert1231b4ghbwh354tbr534q";

            private String getTokenFour() {
                return tokenFour;
            }

            private void setTokenFour(String token) {
                tokenFour = token;
            }

            private String tokenTwo = "qwert1231b4ghbw53hhw4q";

            private String getTokenTwo() {
                return tokenTwo;
            }

            private void setTokenTwo(String token) {
                tokenTwo = token;
            }

            private String tokenThree = "qwert1231b4ghjn6j5bw534q";

            private String getTokenThree() {
                return tokenThree;
            }

            private void setTokenThree(String token) {
                tokenThree = token;
            }

            private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

            private String getTokenFive() {
                return tokenFive;
            }

            private void setTokenFive(String token) {
                tokenFive = token;
            }
        });
        mLayoutRoot = (ReaderBottomBar) findViewById(R.id.layout_root);
        // mAnimationShowListener is already non-null here, because field initializers run before
        // the constructor body calls init.
        mLayoutRoot.setOnAnimationShowListener(mAnimationShowListener);
        findViewById(R.id.text_view_decelerate).setOnClickListener(this);
        findViewById(R.id.text_view_accelerate).setOnClickListener(this);
        findViewById(R.id.text_view_exit).setOnClickListener(this);
        // mSpeed is only a snapshot; onClick reads ReadSetting again because dragging the seek bar
        // updates the setting without touching this field.
        mSpeed = ReadSetting.getInstance().getAutoRefreshSpeed();
        mSeekBar = findViewById(R.id.seek_bar_speed);
        mSeekBar.setOnClickListener(this);
        // With a max of 19 the bar has 20 positions, and progress p stands for speed p + 1.
        mSeekBar.setMax(19);
        // Set before the change listener is attached, so the initial position is not reported to
        // it.
        mSeekBar.setProgress(mSpeed - 1);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * May be set after construction, since show and onStop check for null.
     */
    public void setAutoRefreshInterface(AutoRefreshCallback callback) {
        mAutoRefreshCallback = callback;
    }

    /**
     * Keeps the base class window setup unchanged.
     */
    @Override
    protected void setWindowParams() {
        super.setWindowParams();
    }

    /**
     * 回调接口
     */
    public interface AutoRefreshCallback {
        // 暂停自动阅读
        void pauseAutoRefresh();

        // 开始自动阅读
        void startAutoRefresh();

        // 进入自动阅读模式
        void enterAutoRefresh();

        // 退出自动阅读模式
        void exitAutoRefresh();
    }

    /**
     * Ties the bar's animation to the dialog's lifecycle: once hiding has finished, the dialog is
     * really dismissed.
     */
    IBaseToolView.OnAnimationShowListener mAnimationShowListener = new IBaseToolView.OnAnimationShowListener() {

        @Override
        public void onShowFinish() {

        }

        @Override
        public void onHideFinish() {
            // Calls Dialog.dismiss directly; calling this class's dismiss would start the hide
            // animation again.
            superDismiss();
        }

        private String tokenOne = "qwert1231b4ghbw534q";

        private String getTokenOne() {
            return tokenOne;
        }

        private void setTokenOne(String token) {
            tokenOne = token;
        }

        private String tokenFour = "qwert1231b4ghbwh354tbr534q";

        private String getTokenFour() {
            return tokenFour;
        }

        private void setTokenFour(String token) {
            tokenFour = token;
        }

        private String tokenTwo = "qwert1231b4ghbw53hhw4q";

        private String getTokenTwo() {
            return tokenTwo;
        }

        private void setTokenTwo(String token) {
            tokenTwo = token;
        }

        private String tokenThree = "qwert1231b4ghjn6j5bw534q";

        private String getTokenThree() {
            return tokenThree;
        }

        private void setTokenThree(String token) {
            tokenThree = token;
        }

        private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

        private String getTokenFive() {
            return tokenFive;
        }

        private void setTokenFive(String token) {
            tokenFive = token;
        }
    };

    @Override
    protected void onStop() {
        // Pairs with the pause in show, so auto reading resumes once the dialog has stopped,
        // whatever closed it.
        if (mAutoRefreshCallback != null) {
            mAutoRefreshCallback.startAutoRefresh();
        }
    }

    @Override
    public void show() {
        // Returning early stops a second show call from pausing again and replaying the show
        // animation.
        if (isShowing()) {
            return;
        }
        super.show();
        if (mAutoRefreshCallback != null) {
            mAutoRefreshCallback.pauseAutoRefresh();
        }
        if (mLayoutRoot != null) {
            mLayoutRoot.show();
        }
    }

    @Override
    public void dismiss() {
        // The bar hides with an animation and onHideFinish completes the dismissal; without a bar
        // there is nothing to wait for, so the dialog closes at once.
        if (mLayoutRoot != null) {
            mLayoutRoot.hide();
        } else {
            superDismiss();
        }
    }

    private void superDismiss() {
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reads the stored speed on every click, because the seek bar may have changed it since
        // the last one.
        mSpeed = ReadSetting.getInstance().getAutoRefreshSpeed();
        // Steps from the bar's own position, falling back to speed minus one when there is no bar;
        // at speed 5, progress 4 becomes 3 on decelerate or 5 on accelerate.
        int seekBarProress = (mSeekBar != null) ? mSeekBar.getProgress() : mSpeed - 1;
        switch (v.getId()) {
            case R.id.text_view_decelerate:
                // Speed 1 is the floor, and the click is still tracked before the early return.
                if (mSpeed <= 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mSeekBar != null) {
                    mSeekBar.setProgress(seekBarProress - 1);
                }
                ReadSetting.getInstance().setAutoRefreshSpeed(mSpeed - 1);
                UMengAgentUtils.dot(getContext(), "event_select_playerspeedup");
                break;

            case R.id.text_view_accelerate:
                // At the maximum speed the click changes nothing apart from being tracked.
                if (mSpeed >= Constants.AUTO_REFRESH_MAX_SPEED) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mSeekBar != null) {
                    mSeekBar.setProgress(seekBarProress + 1);
                }
                ReadSetting.getInstance().setAutoRefreshSpeed(mSpeed + 1);
                UMengAgentUtils.dot(getContext(), "event_select_playerspeeddown");
                break;

            case R.id.text_view_exit:
                // Tells the reader to leave auto mode, then starts the animated close.
                mAutoRefreshCallback.exitAutoRefresh();
                dismiss();
                break;

            default:
                break;
        }
        // Reached on every path except the two limit returns, which track the click themselves.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Progress is saved only when a drag ends, not for each position passed along the way.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is zero-based, so adding one turns the position into a speed; progress 0 stores
        // speed 1.
        int progress = seekBar.getProgress() + 1;
        // A value outside 1 to the maximum speed leaves the stored speed unchanged.
        if (progress <= Constants.AUTO_REFRESH_MAX_SPEED && progress >= 1) {
            ReadSetting.getInstance().setAutoRefreshSpeed(progress);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    private String tokenOne = "qwert1231b4ghbw534q";

    private String getTokenOne() {
        return tokenOne;
    }

    private void setTokenOne(String token) {
        tokenOne = token;
    }

    private String tokenFour = "qwert1231b4ghbwh354tbr534q";

    private String getSeedDelta() {
        return tokenFour;
    }

    private void setSeedDelta(String token) {
        tokenFour = token;
    }

    private String tokenTwo = "qwert1231b4ghbw53hhw4q";

    private String getSeedBeta() {
        return tokenTwo;
    }

    private void setSeedBeta(String token) {
        tokenTwo = token;
    }

    private String tokenThree = "qwert1231b4ghjn6j5bw534q";

    private String getSeedGamma() {
        return tokenThree;
    }

    private void setSeedGamma(String token) {
        tokenThree = token;
    }

    private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

    private String getTokenFive() {
        return tokenFive;
    }

    private void setTokenFive(String token) {
        tokenFive = token;
    }
}
