/*
 * A bottom sheet that asks the user to pick one of two message kinds, book or recommend, through
 * two radio buttons. Checking either one turns its text white, calls the matching OnSelectListener
 * method if a listener is set, and closes the sheet 500 ms later. Unchecking a button turns its
 * text back to color_66. The cancel button closes the sheet at once without any callback. Every
 * button event is also reported through Sensors Data click tracking.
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

public class IMChatMessageClassifyDialog extends BaseBottomDialog {

    /**
     * Callback for the choice; each checked button calls one of these two methods.
     */
    public interface OnSelectListener {

        void selectedBook();

        void selectedRecommend();

    }

    /**
     * May stay null; the handlers then skip the callback but still recolor and dismiss.
     */
    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public IMChatMessageClassifyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_mimc_chat_message_classify);
        super.onCreate(savedInstanceState);

        // Must run after setContentView, because it looks up views in that layout.
        initViews();

    }

    private void initViews() {
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            close();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        RadioButton book = findViewById(R.id.book);
        // The check-change listener fires on both check and uncheck, so each handler branches on
        // its boolean.
        book.setOnCheckedChangeListener(this::book);
        RadioButton recommend = findViewById(R.id.recommend);
        recommend.setOnCheckedChangeListener(this::recommend);
    }

    void close() {
        dismiss();
    }

    @SensorsDataInstrumented
    void book(CompoundButton compoundButton, boolean b) {
        // b is true when this button has just become checked.
        if (b) {
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.white));
            if (null != onSelectListener) {
                onSelectListener.selectedBook();
            }
            // The sheet closes after a short delay rather than at once, so the checked state stays
            // visible briefly.
            delayedDismiss();
        } else {
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.color_66));
        }
        // Tracking runs in both branches, whether the button was checked or unchecked.
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    @SensorsDataInstrumented
    void recommend(CompoundButton compoundButton, boolean b) {
        if (b) {
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.white));
            if (null != onSelectListener) {
                onSelectListener.selectedRecommend();
            }
            delayedDismiss();
        } else {
            compoundButton.setTextColor(getContext().getResources().getColor(R.color.color_66));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

    private void delayedDismiss() {
        // The no-argument Handler posts to the looper of the calling thread, here the thread
        // running the check listener, so dismiss runs there after 500 ms.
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
