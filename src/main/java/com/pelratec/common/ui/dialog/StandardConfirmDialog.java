/*
 * Shows a confirmation dialog with a message and cancel and confirm buttons on a transparent
 * window. show(text, listener) opens the dialog, then sets the listener and the message. The
 * dialog handles both button clicks itself, passing each to the listener's matching method before
 * dismissing.
 */
package com.pelratec.common.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StandardConfirmDialog extends BaseDialog implements View.OnClickListener {
    private TextView mContent;
    private TextView mBtnCancel;
    private TextView mBtnConfirm;
    /**
     * Replaced on every call to show(text, listener). It may be null, in which case the buttons
     * only dismiss.
     */
    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public StandardConfirmDialog(Context context) {
        super(context);
    }

    public StandardConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_standard_confirm);
        Window window = getWindow();
        if (window != null) {
            Drawable transparent = new ColorDrawable(0);
            window.setBackgroundDrawable(transparent);
        }
        // Looks up the platform title divider by name. When it cannot be found, the resulting
        // exception is printed and creation continues.
        try {
            int dividerId = getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = findViewById(dividerId);
            divider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mContent = (TextView) findViewById(R.id.content);
        mBtnCancel = (TextView) findViewById(R.id.cancel);
        mBtnConfirm = (TextView) findViewById(R.id.confirm);
        mBtnCancel.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Views other than the two buttons are only tracked, with no callback or dismiss.
        int id = v.getId();
        if (id == R.id.confirm) {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.confirm(v);
            }
            dismiss();
        } else if (id == R.id.cancel) {
            if (onConfirmClickListener != null) {
                onConfirmClickListener.cancel(v);
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnConfirmClickListener {
        void confirm(View v);

        void cancel(View v);
    }

    public void show(String text, OnConfirmClickListener listener) {
        // Showing first runs onCreate on the first call, so mContent exists before setText.
        // Calling setText before show on a new dialog would hit a null field.
        super.show();
        setOnConfirmClickListener(listener);
        mContent.setText(text);
    }
}
