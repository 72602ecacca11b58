/*
 * A confirm/cancel dialog that shows HTML-formatted text with clickable links and is configured
 * through chained setters that each return the dialog. The text, confirm label and confirm text
 * size are kept in fields and read only in onCreate, so they must be set before the dialog is
 * first shown. The two click listeners are read at click time, so they can be set at any point. A
 * click on either button dismisses the dialog first, then calls the matching listener, then
 * reports the click to the analytics helper.
 */
package com.pelratec.common.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 自定义弹窗
 */
public class DirectionDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvCancel;
    private TextView mTvConfirm;
    private View.OnClickListener mCancelClickListener;
    private View.OnClickListener mConfirmClickListener;
    /**
     * Raw HTML markup for the agreement text view; null or empty leaves the layout's own text in
     * place.
     */
    private String content;
    private String confirmText;
    /**
     * Passed to TextView.setTextSize, which treats the number as scaled pixels; the default zero,
     * or any negative value, keeps the size from the layout.
     */
    private int confirmTextSize;
    public DirectionDialog(Context context) {
        super(context);
    }

    public DirectionDialog(Context context, int theme) {
        super(context, theme);
    }

    @SuppressLint("ResourceReferenceWayError")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_direction);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Looks up the platform title divider by name and makes it transparent. getIdentifier
        // returns 0 when no such id exists, and any exception here is ignored because the divider
        // only affects appearance.
        try {
            int dividerResId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerResId);
            if (divider != null) divider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception ignore) {}
        TextView tAgreement = findViewById(R.id.agreement);
        if(!TextUtils.isEmpty(content)){
            try {
                // From Android N the two-argument fromHtml with legacy mode is used; older
                // versions only offer the one-argument form. LinkMovementMethod makes anchor tags
                // in the markup respond to taps.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tAgreement.setText(Html.fromHtml (content, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tAgreement.setText(Html.fromHtml (content));
                }
                tAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            }catch (Exception e){
                tAgreement.setText(content);
            }
        }
        mTvCancel = findViewById(R.id.cancel);
        mTvCancel.setOnClickListener(this);
        mTvConfirm = findViewById(R.id.confirm);
        mTvConfirm.setOnClickListener(this);
        if(!TextUtils.isEmpty(confirmText))
            mTvConfirm.setText(confirmText);
        if(confirmTextSize > 0)
            mTvConfirm.setTextSize(confirmTextSize);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismiss runs before the listener, so the listener always runs with this dialog already
        // closed.
        if(id == R.id.cancel) {
            dismiss();
            if (mCancelClickListener != null) mCancelClickListener.onClick(v);
        } else if(id == R.id.confirm){
            dismiss();
            if (mConfirmClickListener != null) mConfirmClickListener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public DirectionDialog setCancelClickListener(View.OnClickListener onClickListener){
        this.mCancelClickListener = onClickListener;
        return this;
    }

    public DirectionDialog setConfirmClickListener(View.OnClickListener onClickListener){
        this.mConfirmClickListener = onClickListener;
        return this;
    }

    /**
     * Like the other setters, this returns the dialog for chaining. A value given after the first
     * show does not reach the view, because onCreate has already read the field.
     */
    public DirectionDialog setContent(String content){
        this.content = content;
        return this;
    }

    public DirectionDialog setConfirmText(String content){
        this.confirmText = content;
        return this;
    }

    public DirectionDialog setConfirmTextSize(int size){
        this.confirmTextSize = size;
        return this;
    }

    @Override
    public void show() {
        super.show();
    }
}
