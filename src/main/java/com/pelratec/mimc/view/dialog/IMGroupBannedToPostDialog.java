/*
 * A bottom sheet for choosing how long a group member is banned from posting. It has four radio
 * buttons, each tied to a fixed duration in seconds: 600, 7,200, 86,400 and 315,360,000. Checking
 * a button turns its text white, passes that duration to the OnSelectListener if one is set, and
 * closes the sheet after 500 ms. Unchecking restores color_66. Cancel closes the sheet with no
 * callback. Every event is tracked through Sensors Data.
 */
package com.pelratec.mimc.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.pelratec.R;
import com.pelratec.common.ui.dialog.BaseBottomDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class IMGroupBannedToPostDialog extends BaseBottomDialog {

    /**
     * The argument is a length of time in seconds, not a point in time.
     */
    public interface OnSelectListener {

        void duration(long seconds);

    }

    /**
     * May be null; selections then only recolor and dismiss.
     */
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public IMGroupBannedToPostDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_mimc_group_banned_to_post);
        super.onCreate(savedInstanceState);

        // These lookups rely on the layout set just above, so they must stay after setContentView.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        RadioButton minutes_first = findViewById(R.id.minutes_first);
        minutes_first.setOnCheckedChangeListener(this::minutesFirst);
        RadioButton minutes_second = findViewById(R.id.minutes_second);
        minutes_second.setOnCheckedChangeListener(this::minutesSecond);
        RadioButton minutes_thirdly = findViewById(R.id.minutes_thirdly);
        minutes_thirdly.setOnCheckedChangeListener(this::minutesThirdly);
        RadioButton minutes_fourthly = findViewById(R.id.minutes_fourthly);
        minutes_fourthly.setOnCheckedChangeListener(this::minutesFourthly);
    }

    void close() {
        dismiss();
    }

    @SensorsDataInstrumented
    void minutesFirst(CompoundButton compoundButton, boolean b) {
        // b is true when this button has just become checked; the listener also fires with false
        // on uncheck.
        if (b) {
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.white));
            if (null != onSelectListener) {
                // 10 * 60 = 600 seconds, which is 10 minutes.
                onSelectListener.duration(10 * 60L);
            }
            // The delay keeps the checked state visible briefly before the sheet closes.
            delayedDismiss();
        } else {
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.color_66));
        }
        // Tracking runs on both check and uncheck.
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @SensorsDataInstrumented
    void minutesSecond(CompoundButton compoundButton, boolean b) {
        if (b) {
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.white));
            if (null != onSelectListener) {
                // 2 * 60 * 60 = 7,200 seconds, which is 2 hours.
                onSelectListener.duration(2 * 60 * 60L);
            }
            delayedDismiss();
        } else {
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.color_66));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @SensorsDataInstrumented
    void minutesThirdly(CompoundButton compoundButton, boolean b) {
        if (b) {
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.white));
            if (null != onSelectListener) {
                // 24 * 60 * 60 = 86,400 seconds, which is one day.
                onSelectListener.duration(24 * 60 * 60L);
            }
            delayedDismiss();
        } else {
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.color_66));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @SensorsDataInstrumented
    void minutesFourthly(CompoundButton compoundButton, boolean b) {
        if (b) {
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.white));
            if (null != onSelectListener) {
                // 10 * 365 * 24 * 60 = 5,256,000 is computed as an int, which fits; multiplying by
                // 60L then gives the long value 315,360,000 seconds, ten 365-day years with no
                // leap days.
                onSelectListener.duration(10 * 365 * 24 * 60 * 60L);
            }
            delayedDismiss();
        } else {
            // Unchecked buttons return to the grey color_66.
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.color_66));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    private void delayedDismiss() {
        // The Handler uses the calling thread's looper, so dismiss runs 500 ms later on the thread
        // that handled the check.
        new Handler().postDelayed(this::dismiss, 500);
    }

    private String spareTextOne = "qwert1231b4ghbw534q";

    private String getSpareTextOne() {
        return spareTextOne;
    }

    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";

    private String getSeedDelta() {
        return spareTextFour;
    }

    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";

    private String getSeedBeta() {
        return spareTextTwo;
    }

    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";

    private String getSeedGamma() {
        return spareTextThree;
    }

    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTextFive() {
        return spareTextFive;
    }

    private void setSpareTextOne(String spareTextOne) {
        this.spareTextOne = spareTextOne;
    }

    private void setSeedDelta(String spareTextFour) {
        this.spareTextFour = spareTextFour;
    }

    private void setSeedBeta(String spareTextTwo) {
        this.spareTextTwo = spareTextTwo;
    }

    private void setSeedGamma(String spareTextThree) {
        this.spareTextThree = spareTextThree;
    }

    private void setSpareTextFive(String spareTextFive) {
        this.spareTextFive = spareTextFive;
    }
}
