/*
 * Shows a first-launch user agreement dialog that cannot be dismissed by touching outside it.
 * onCreate builds a welcome line from the app name, reads an HTML asset, puts the app name in
 * place of a fixed name in that HTML, and renders it as clickable rich text. Callers hand in their
 * listener through show(OnConfirmClickListener). onClick passes Cancel or Confirm on to that
 * listener, always dismisses, and then reports the click to the analytics helper. Calling the
 * inherited show() leaves the listener null, so the buttons only dismiss the dialog.
 */
package com.pelratec.common.loading.ui.childview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalvabex.baselib.utils.file.AssetsFileUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.ui.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 用户首次打开是弹出来的
 */

public class UserAgreementDialog extends BaseDialog implements View.OnClickListener {

    private String reservedTextOne = "qwert1231b4ghbw534q";
    private String reservedTextTwo = "qwert1231b4ghbw53hhw4q";
    private String reservedTextThree = "qwert1231b4ghjn6j5bw534q";
    private String reservedTextFour = "qwert1231b4ghbwh354tbr534q";
    private String reservedTextFive = "qwert1231b4g5jwnhsthbw534q";

    private OnConfirmClickListener onConfirmClickListener;

    public UserAgreementDialog(Context context) {
        super(context);
    }

    public UserAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @SuppressLint("ResourceReferenceWayError")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_agreement);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A ColorDrawable with colour 0 is fully transparent, so the window adds no frame and
            // only the layout's own background shows.
            ColorDrawable cd = new ColorDrawable(0);
            window.setBackgroundDrawable(cd);
        }
        try {
            // getIdentifier returns 0 when the platform has no such divider, and the lookup then
            // fails. The catch keeps onCreate going in that case.
            findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null)).setBackgroundColor(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView agreement = findViewById(R.id.agreement);
        TextView welcoming = findViewById(R.id.welcoming);
        String appName = getContext().getResources().getString(R.string.app_name);
        welcoming.setText(
                getContext().getResources().getString(R.string.agreement_welcome_format, appName));
        // Text starts empty and is reset to empty when the asset read returns null. If the read
        // throws, it stays empty. Either way, replaceAll and fromHtml below always get a non-null
        // string.
        String text = "";
        try {
            text = AssetsFileUtils.getStringFromAssets(ReaderApplication.getContext(), "首次打开说明.html");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (text == null) {
            text = "";
        }
        // replaceAll treats its first argument as a regular expression. The fixed name contains no
        // regex metacharacters, so every literal occurrence is replaced.
        text = text.replaceAll("饭团探书", appName);

        //首次打开弹窗的内容
        String agreementContain =text;
        Spanned agreementText = null;
        try {
            // The two-argument fromHtml exists only from API 24 (N). Older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                agreementText = Html.fromHtml(agreementContain, Html.FROM_HTML_MODE_LEGACY);
            } else {
                agreementText = Html.fromHtml(agreementContain);
            }
            agreement.setText(agreementText);
            // Without LinkMovementMethod, anchors in the HTML would render styled but not respond
            // to taps.
            agreement.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            // If HTML parsing fails, the raw markup is shown as plain text so the dialog is never
            // blank.
            agreement.setText(agreementContain);
        }
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons notify the listener first and then dismiss, so the listener runs while the
        // dialog is still showing.
        if (id == R.id.cancel) {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onCancelClick(v);
            }
            dismiss();
        } else if (id == R.id.confirm) {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirmClick(v);
            }
            dismiss();
        }
        // Runs for every click reaching this handler, after any dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The only way to attach the listener. It must be called instead of the inherited show() for
     * clicks to reach the caller.
     */
    public void show(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        super.show();
    }

    public interface OnConfirmClickListener {

        void onCancelClick(View view);

        void onConfirmClick(View view);

    }

    private String getReservedTextOne() {
        return reservedTextOne;
    }

    private String getSeedDelta() {
        return reservedTextFour;
    }

    private String getSeedBeta() {
        return reservedTextTwo;
    }

    private String getSeedGamma() {
        return reservedTextThree;
    }

    private String getReservedTextFive() {
        return reservedTextFive;
    }

    private void setReservedTextOne(String reservedTextOne) {
        this.reservedTextOne = reservedTextOne;
    }

    private void setSeedDelta(String reservedTextFour) {
        this.reservedTextFour = reservedTextFour;
    }

    private void setSeedBeta(String reservedTextTwo) {
        this.reservedTextTwo = reservedTextTwo;
    }

    private void setSeedGamma(String reservedTextThree) {
        this.reservedTextThree = reservedTextThree;
    }

    private void setReservedTextFive(String reservedTextFive) {
        this.reservedTextFive = reservedTextFive;
    }

}
