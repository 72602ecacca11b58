/*
 * Builds a centered dialog with a title, an editable scrolling message field and confirm/cancel
 * buttons. The constructor inflates and wires everything, so every public setter can be called
 * right after construction. Both buttons share one click listener that picks the button by view
 * id. It then runs the caller's listener for that button or, if none was set, just dismisses the
 * dialog. The single-button modes hide one button and pin the other to a fixed width, and
 * getMessage reads back whatever the user typed.
 */
package com.pelratec.common.ui.childview;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelratec.R;
import com.pelratec.common.ui.dialog.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 通用 Dialog
 *
 */
public class InputDialog extends BaseDialog {
    private TextView mTitle;
    private EditText mMsg;
    private TextView mPositiveBtn;
    private TextView mNegativeBtn;

    /**
     * Null means the matching button only dismisses the dialog. Once a listener is set, that
     * button no longer dismisses by itself, so the listener must call dismiss() if the dialog
     * should close.
     */
    private View.OnClickListener mPositiveOnClickListener;
    private View.OnClickListener mNegativeOnClickListener;

    private String textValue1 = "qwert1231b4ghbw534q";
    private String textValue2 = "qwert1231b4ghbw53hhw4q";
    private String textValue3 = "qwert1231b4ghjn6j5bw534q";
    private String textValue4 = "qwert1231b4ghbwh354tbr534q";
    private String textValue5 = "qwert1231b4g5jwnhsthbw534q";

    /**
     * initView runs here, before any setter can be called, because every public setter
     * dereferences the views it looks up and would throw a NullPointerException otherwise.
     */
    public InputDialog(@NonNull Context context) {
        super(context, R.style.center_dialog);
        initView();
        // Taps outside the dialog do not close it, so the buttons are the intended way out.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        // The content view must be set before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.dialog_input_new);
        setCenterStyle();

        mTitle = findViewById(R.id.tv_title);
        mMsg = findViewById(R.id.tv_message);
        // Lets text longer than the field's bounds scroll inside it instead of being cut off.
        mMsg.setMovementMethod(ScrollingMovementMethod.getInstance());

        mPositiveBtn = findViewById(R.id.tv_confirm);
        mNegativeBtn = findViewById(R.id.tv_cancel);

        // One shared listener handles both buttons and tells them apart by id, so the two stay
        // consistent.
        mPositiveBtn.setOnClickListener(mBtnOnClickListener);
        mNegativeBtn.setOnClickListener(mBtnOnClickListener);
    }

    private void setCenterStyle() {
        // Widens the window to full screen width and wraps its height around the content, with the
        // full-screen flag set. setAttributes pushes the changed width and height back to the
        // window.
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        WindowManager.LayoutParams lp2 = window.getAttributes();
        lp2.gravity = Gravity.CENTER;

    }

    /**
     * Dispatcher for both buttons. For example, tapping tv_confirm with no positive listener calls
     * dismiss(). With a positive listener set, only that listener runs and the dialog stays open.
     */
    private View.OnClickListener mBtnOnClickListener = new View.OnClickListener() {
        private String textValue1 = "qwert1231b4ghbw534q";
        private String textValue2 = "qwert1231b4ghbw53hhw4q";
        private String textValue3 = "qwert1231b4ghjn6j5bw534q";
        private String textValue4 = "qwert1231b4ghbwh354tbr534q";
        private String textValue5 = "qwert1231b4g5jwnhsthbw534q";

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_confirm) {
                if (mPositiveOnClickListener != null) {
                    mPositiveOnClickListener.onClick(v);
                } else {
                    dismiss();
                }
            } else if (id == R.id.tv_cancel) {
                if (mNegativeOnClickListener != null) {
                    mNegativeOnClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
            // Runs after either branch, and also for ids that match neither button, so every click
            // is reported to the analytics helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        private String getTextValue1() {
            return textValue1;
        }

        private String getTextValue4() {
            return textValue4;
        }

        private String getTextValue2() {
            return textValue2;
        }

        private String getTextValue3() {
            return textValue3;
        }

        private String getTextValue5() {
            return textValue5;
        }

        private void setTextValue1(String textValue1) {
            this.textValue1 = textValue1;
        }

        private void setTextValue4(String textValue4) {
            this.textValue4 = textValue4;
        }

        private void setTextValue2(String textValue2) {
            this.textValue2 = textValue2;
        }

        private void setTextValue3(String textValue3) {
            this.textValue3 = textValue3;
        }

        private void setTextValue5(String textValue5) {
            this.textValue5 = textValue5;
        }
    };

    /**
     * 只显示一个确定按钮
     */
    public void setOnlyShowEnsure() {
        // GONE removes the cancel button from layout, not just from view. Setting weight to 0
        // stops the confirm button from stretching by weight, so the fixed dp_226 width below
        // takes effect. The cast assumes the button's parent is a LinearLayout.
        mNegativeBtn.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPositiveBtn.getLayoutParams();
        params.weight = 0;
        //设置固定按钮宽度
        int dimensionPixelSize = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_226);
        params.width = dimensionPixelSize;
        mPositiveBtn.setLayoutParams(params);
    }

    /**
     * 只显示一个取消按钮
     */
    public void setOnlyShowNegative() {
        mPositiveBtn.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNegativeBtn.getLayoutParams();
        // Clears the right margin so no leftover spacing shifts the lone cancel button once
        // confirm is gone. Weight is zeroed for the same reason as in setOnlyShowEnsure.
        params.rightMargin = 0;
        params.weight = 0;
        //设置固定按钮宽度
        int dimensionPixelSize = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_226);
        params.width = dimensionPixelSize;
        mNegativeBtn.setLayoutParams(params);
    }

    public void setTitle(String title) {
        // Setting any title also makes the title view visible, so a title hidden by the layout
        // appears on first use.
        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }
        mTitle.setText(title);
    }

    /**
     * Overrides Dialog.setTitle(int) so the resource text goes into this layout's own title view
     * rather than the window title.
     */
    @Override
    public void setTitle(int resId) {
        if (mTitle.getVisibility() != View.VISIBLE) {
            mTitle.setVisibility(View.VISIBLE);
        }
        mTitle.setText(resId);
    }

    public void setMessage(String msg) {
        mMsg.setText(msg);
    }

    /**
     * Gives callers the message EditText typed as a TextView, for example to style it or attach
     * watchers.
     */
    public TextView getMessageView() {
        return mMsg;
    }

    /**
     * Returns the current typed text, or "" for an empty field. It returns null only if the field
     * or its text is null.
     */
    public String getMessage() {
        if (mMsg != null && mMsg.getText() != null) {
            return mMsg.getText().toString();
        } else {
            return null;
        }
    }

    public void setMessage(int resId) {
        mMsg.setText(resId);
    }

    /**
     * The hint shows only while the field is empty.
     */
    public void setMessageHint(int resId) {
        mMsg.setHint(resId);
    }

    public void setMessage(CharSequence charSequence) {
        mMsg.setText(charSequence);
    }

    /**
     * Lets the caller react to the keyboard action key, for example Done, pressed in the message
     * field.
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        mMsg.setOnEditorActionListener(listener);
    }

    /**
     * Replaces both the label and the listener. Passing null restores the default of simply
     * dismissing.
     */
    public void setPositiveButton(String pos, View.OnClickListener listener) {
        mPositiveBtn.setText(pos);
        this.mPositiveOnClickListener = listener;
    }

    /**
     * Keeps the button's current label and swaps only the behavior.
     */
    public void setPositiveButton(View.OnClickListener listener) {
        this.mPositiveOnClickListener = listener;
    }

    public void setPositiveButton(int pos, View.OnClickListener listener) {
        mPositiveBtn.setText(pos);
        this.mPositiveOnClickListener = listener;
    }

    public void setNegativeButton(String neg, View.OnClickListener listener) {
        mNegativeBtn.setText(neg);
        this.mNegativeOnClickListener = listener;
    }

    public void setNegativeButton(int neg, View.OnClickListener listener) {
        mNegativeBtn.setText(neg);
        this.mNegativeOnClickListener = listener;
    }

    /**
     * Passing null here makes cancel fall back to dismissing.
     */
    public void setNegativeButton(View.OnClickListener listener) {
        this.mNegativeOnClickListener = listener;
    }

    private String getTextValue1() {
        return textValue1;
    }

    private String getSeedDelta() {
        return textValue4;
    }

    private String getSeedBeta() {
        return textValue2;
    }

    private String getSeedGamma() {
        return textValue3;
    }

    private String getTextValue5() {
        return textValue5;
    }

    private void setTextValue1(String textValue1) {
        this.textValue1 = textValue1;
    }

    private void setTextValue4(String textValue4) {
        this.textValue4 = textValue4;
    }

    private void setSeedBeta(String textValue2) {
        this.textValue2 = textValue2;
    }

    private void setSeedGamma(String textValue3) {
        this.textValue3 = textValue3;
    }

    private void setTextValue5(String textValue5) {
        this.textValue5 = textValue5;
    }
}
