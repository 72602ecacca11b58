/*
 * Collects a phone number and lets the user either request an SMS verification code or switch to
 * password login. onCreateView inflates the layout and wires the views, and every edit to the
 * number re-runs ignite to decide whether the next-step button is enabled. A next-step tap hides
 * the keyboard and, if the agreement box is present but unchecked, shows a toast instead of
 * continuing. Both actions are handed to the Callback, so nothing happens until setCallback has
 * been called.
 */
package com.pelratec.me.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.KeyboardUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.me.ui.activity.LoginVerifyActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 输入手机号并发送短信验证码 Fragment
 */
public class VerifyCodeSendFragment extends BaseAccountVerifyFragment {

    /**
     * Implemented by the host, which does the actual sending or screen switch; the fragment only
     * gathers input and reports the choice.
     */
    public interface Callback {
        /**
         * 发送验证码
         */
        void onSendVerifyCode(@NonNull String phone);

        /**
         * 密码登录
         */
        void onPasswordLogin();
    }

    /**
     * Null until onCreateView runs; its enabled state is set only by ignite as the text changes.
     */
    TextView mBtnNextStep;
    // 手机号
    EditText mCodeEditText;
    /**
     * May be null; when it is, the agreement check is skipped and next step goes straight to
     * nextStep.
     */
    private CheckBox cbAgreement;

    /**
     * Stays null until setCallback is called; nextStep and passwordLogin do nothing while it is
     * null.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected int getLayoutId() {
        return R.layout.layout_account_verify_code_send;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutId(), container, false);
        initViews(inflate);
        return inflate;
    }

    private void initViews(@NonNull View v) {
        mCodeEditText = v.findViewById(R.id.code_verify_edit_phone_number);
        mBtnNextStep = v.findViewById(R.id.code_verify_btn_next_step);
        cbAgreement = LoginVerifyActivity.getAgreementCheckBox(v);
        // The keyboard is hidden before the agreement check, so it closes whether or not the toast
        // is shown; the click is reported for tracking in both branches.
        v.findViewById(R.id.code_verify_btn_next_step).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                KeyboardUtils.hideKeyboard(mCodeEditText);
                if (cbAgreement != null && !cbAgreement.isChecked()) {
                    ToastUtils.showToast(ReaderApplication.getContext(), R.string.account_verigy_login_agreement_code);
                } else {
                    nextStep();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        v.findViewById(R.id.code_verify_btn_password_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordLogin();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Looks up the same view as mCodeEditText; onTextChanged fires on every edit, including
        // deletions, so the button state always follows the current text.
        EditText editText = v.findViewById(R.id.code_verify_edit_phone_number);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onCodeTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //fragment切换时候的，调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers a visibility change that arrives before the views have been
        // created.
        if (!hidden && mCodeEditText != null) {
            mCodeEditText.requestFocus();//让编辑框获得焦点
            KeyboardUtils.displayKeyboard(mCodeEditText);//打开键盘
        }
    }

    void onCodeTextChanged() {
        ignite(mCodeEditText.getText().toString());
    }

    /**
     * Sends the raw text without trimming or a digit check; ignite only checked its length.
     */
    void nextStep() {
        if (callback != null) {
            callback.onSendVerifyCode(mCodeEditText.getText().toString());
        }
    }

    void passwordLogin() {
        if (callback != null) {
            callback.onPasswordLogin();
        }
    }

    /**
     * Any characters count, not only digits: 10 characters disable the button, 11 enable it and 12
     * disable it again.
     */
    private void ignite(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mBtnNextStep.setEnabled(false);
        } else {
            mBtnNextStep.setEnabled(phone.length() == 11);
        }
    }
}
