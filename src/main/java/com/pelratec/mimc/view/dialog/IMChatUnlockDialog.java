/*
 * A centered dialog that offers two ways to unlock a chat: paying with coins, or watching a video
 * ad. The caller sets a Callback and then calls show(count). Showing the dialog runs onCreate,
 * which builds the views, and only then are the ad button's text and visibility filled in. Both
 * action buttons dismiss the dialog before they call the matching Callback method. Cancel only
 * dismisses it. Clicks are reported through Sensors Data tracking.
 */
package com.pelratec.mimc.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.BaseApplication;
import com.pelratec.R;
import com.pelratec.common.ui.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 需要钱币解锁
 */
public class IMChatUnlockDialog extends BaseDialog {

    /**
     * Set in initViews during onCreate and written by show(count); it stays null until the dialog
     * has been shown once.
     */
    TextView mTxtWatchVideoAd;

    private String spareTextThree = "qwert1231b4ghjn6j5bw534q";

    private String spareTextFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Either method receives the clicked view; neither is called after cancel.
     */
    public interface Callback {
        void onFtCoinUnlock(View v);

        void onShowVideoAd(View v);
    }

    /**
     * May be null; the click handlers then only dismiss and track.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public IMChatUnlockDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the bottom dialogs, this one sets its layout after the base onCreate.
        setContentView(R.layout.dialog_mimc_chat_unlock);
        initViews();
        // When there is no window, the width, gravity and background settings are skipped, and the
        // dialog keeps its default window look.
        if (null != getWindow()) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Full width, centered, with a transparent window background, so only the layout's own
            // drawing shows.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Set the gravity of the Dialog
            layoutParams.gravity = Gravity.CENTER;
            getWindow().setAttributes(layoutParams);
            getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        }
    }

    private String spareTextOne = "qwert1231b4ghbw534q";

    private String spareTextFour = "qwert1231b4ghbwh354tbr534q";

    private String spareTextTwo = "qwert1231b4ghbw53hhw4q";

    private void initViews() {
        mTxtWatchVideoAd = findViewById(R.id.btn_show_video_ad);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            onClickCancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.btn_ft_coin_unlock).setOnClickListener(this::onClickFtCoinUnlock);
        findViewById(R.id.btn_show_video_ad).setOnClickListener(this::onClickShowVideoAd);
    }

    public void show(int count) {
        // Must come first: Dialog.show runs onCreate on the first show, and that is what assigns
        // mTxtWatchVideoAd, which is used below.
        super.show();
        SpannableString spannableString = new SpannableString(getContext().getResources().getString(R.string.mimc_chat_residue_unlock_count_format, count));
        // Enlarges the first 8 characters of the formatted string; the string for any count must
        // have at least 8 characters, or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.dp_17)), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtWatchVideoAd.setText(spannableString);
        // Holds the result of the shielding check despite its name: when it is true, the ad button
        // is hidden (GONE), otherwise it is shown.
        boolean enableAd = AggregateAD.isShieldingAdvertising(BaseApplication.getContext().getResources().getInteger(R.integer.space_id_video_free_ad));
        mTxtWatchVideoAd.setVisibility(enableAd ? View.GONE : View.VISIBLE);
    }

    void onClickCancel() {
        dismiss();
    }

    @SensorsDataInstrumented
    void onClickFtCoinUnlock(View v) {
        // The dialog is already closed when the callback runs.
        dismiss();
        if (null != mCallback) {
            mCallback.onFtCoinUnlock(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    void onClickShowVideoAd(View v) {
        dismiss();
        if (null != mCallback) {
            mCallback.onShowVideoAd(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private String getSpareTextOne() {
        return spareTextOne;
    }

    private String getSeedDelta() {
        return spareTextFour;
    }

    private String getSeedBeta() {
        return spareTextTwo;
    }

    private String getSeedGamma() {
        return spareTextThree;
    }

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
