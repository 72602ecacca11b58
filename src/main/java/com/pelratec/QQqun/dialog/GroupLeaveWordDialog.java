/*
 * Shows a dialog with a transparent window background, a text field, and cancel and confirm
 * buttons. Tapping either button first notifies the optional listener, passing the typed text on
 * confirm, and then dismisses the dialog. Views are bound in onCreate, which Dialog runs when it
 * is first shown, so reset() does nothing before then and clears the text afterwards.
 */
package com.pelratec.QQqun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;

public class GroupLeaveWordDialog extends Dialog implements View.OnClickListener {
    /**
     * Bound in onCreate, and null until the dialog has been created.
     */
    private TextView mCancel,mConfirm;
    
    private EditText mEditLeave;

    private OnClickListener onClickListener;

    private String keyOne = "qwert1231b4ghbw534q";

    private String keyTwo= "qwert1231b4ghbw53hhw4q";

    private String keyThree= "qwert1231b4ghjn6j5bw534q";

    private String keyFour= "qwert1231b4ghbwh354tbr534q";

    private String keyFive= "qwert1231b4g5jwnhsthbw534q";

    /**
     * Replaces any earlier listener. Null is accepted: onClick checks for it and still dismisses.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public GroupLeaveWordDialog(@NonNull Context context) {
        super(context, R.style.LeareWordStyle);
    }

    public GroupLeaveWordDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.LeareWordStyle);
    }

    /**
     * Keeps the platform's default dialog theme instead of LeareWordStyle and passes the
     * cancelable flag and cancel listener through to Dialog.
     */
    protected GroupLeaveWordDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the window background leaves only the inflated layout visible, without the
        // default dialog panel behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_group_leave_word);
        mCancel = (TextView) findViewById(R.id.btn_cancel);
        mConfirm = (TextView) findViewById(R.id.btn_confirm);
        mEditLeave = findViewById(R.id.edit_leave);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            if (onClickListener != null) {
                onClickListener.onCancelClick(v);
            }
            // Dismiss runs after the callback, so the listener still sees the dialog open. It also
            // runs when no listener is set.
            dismiss();
        } else if (id == R.id.btn_confirm) {
            if (onClickListener != null) {
                // Text is read at click time and may be empty. It is not cleared on dismiss, so a
                // reused dialog shows the old text until reset() is called.
                onClickListener.onConfirmClick(v, mEditLeave.getText().toString());
            }
            dismiss();
        }
    }

    public void reset() {
        if (mEditLeave != null) {
            mEditLeave.setText("");
        }
    }

    /**
     * This nested type hides the DialogInterface.OnClickListener that Dialog would otherwise
     * expose under the same simple name, so OnClickListener in this class means this interface.
     */
    public interface OnClickListener {
        void onCancelClick(View view);

        void onConfirmClick(View view, String content);
    }


    private String getKeyOne() {
        return keyOne;
    }


    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }
}
