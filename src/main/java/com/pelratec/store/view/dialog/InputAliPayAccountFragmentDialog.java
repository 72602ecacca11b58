/*
 * Collects a payee name and account id in a dialog before a withdrawal and hands both strings to a
 * registered listener. onCreate reads a phone number and an amount from the arguments, and
 * onCreateView prefills the id field with that phone and formats the amount into the tip. onStart
 * sizes the window and raises the keyboard on the name field. The modify button clears the id for
 * new input, confirm forwards the current text, and dismiss resets the fields so a reused instance
 * opens clean. Lifecycle overrides report to SensorsDataAutoTrackHelper.
 */
package com.pelratec.store.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class InputAliPayAccountFragmentDialog extends DialogFragment {

    /**
     * These are argument keys: KEY_PHONE_NUM must hold a String and KEY_DRAW_MONEY a double, and
     * both are read in onCreate.
     */
    public static final String KEY_PHONE_NUM = "key_phone_num";
    public static final String KEY_DRAW_MONEY = "key_draw_money";

    EditText mEditTextId;
    EditText mEditTextName;
    TextView mBtnModifyAccountId;
    TextView mTip;

    /**
     * The listener is held only in this field, not in the arguments; when it is null, confirm does
     * nothing.
     */
    private OnSubmitDrawMoneyListener onSubmitDrawMoneyListener;
    private String mPhone = "";
    private double mDrawMoneyNum;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to the current values, so without arguments the id field
            // starts empty and the amount stays 0.
            mPhone = bundle.getString(KEY_PHONE_NUM, mPhone);
            mDrawMoneyNum = bundle.getDouble(KEY_DRAW_MONEY, mDrawMoneyNum);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_draw_money_input_alipay_account, container, false);
        initViews(contentView);
        mEditTextId.setText(mPhone);
        // The amount is passed as a format argument to the draw_money_tip string, so that
        // resource's placeholder must accept a double.
        mTip.setText(getResources().getString(R.string.draw_money_tip, mDrawMoneyNum));
        return contentView;
    }

    private void initViews(@NonNull View contentView) {
        mEditTextName = contentView.findViewById(R.id.alipay_account_name);
        mEditTextId = contentView.findViewById(R.id.alipay_account_id);
        mBtnModifyAccountId = contentView.findViewById(R.id.modify_account_id);
        mTip = contentView.findViewById(R.id.tip);

        contentView.findViewById(R.id.modify_account_id).setOnClickListener(view ->
        {
            modifyAccountId();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        contentView.findViewById(R.id.confirm).setOnClickListener(view ->
        {
            submitDrawMoney();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // This asks for the keyboard to be shown whenever the window gets input focus; onStart
            // also focuses the name field.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.dp_86), getDialog().getWindow().getAttributes().height);
            // Only taps outside are ignored; the back key can still cancel the dialog.
            getDialog().setCanceledOnTouchOutside(false);
            showSoftInput(mEditTextName);
        }
    }

    private void showSoftInput(EditText editText) {
        // showSoftInput targets the focused view, so focus is requested first. SHOW_IMPLICIT marks
        // the request as not initiated directly by the user.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) ReaderApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The view fields are set only in initViews, so this reset needs the view to exist. It
        // also restores the modify button that modifyAccountId hides.
        mEditTextId.setText("");
        mBtnModifyAccountId.setVisibility(View.VISIBLE);
        mEditTextName.setText("");
    }

    public void modifyAccountId() {
        mEditTextId.setText("");
        // Once hidden, the button stays gone until dismiss shows it again; focus and the keyboard
        // then move to the emptied id field.
        mBtnModifyAccountId.setVisibility(View.GONE);
        showSoftInput(mEditTextId);
    }

    public void submitDrawMoney() {
        if (onSubmitDrawMoneyListener != null) {
            // Both strings are passed as typed, with no trimming or empty check. For example, an
            // id field left untouched still sends the prefilled phone number.
            onSubmitDrawMoneyListener.onSubmitDrawMoney(mEditTextName.getText().toString(), mEditTextId.getText().toString());
        }
    }

    public void setOnSubmitDrawMoneyListener(OnSubmitDrawMoneyListener onSubmitDrawMoneyListener) {
        this.onSubmitDrawMoneyListener = onSubmitDrawMoneyListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public interface OnSubmitDrawMoneyListener {
        void onSubmitDrawMoney(String name, String accountId);
    }
}
