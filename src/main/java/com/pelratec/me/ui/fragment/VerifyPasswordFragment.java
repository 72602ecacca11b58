/*
 * Password login screen that takes a phone number and a password and enables login only when the
 * phone is exactly 11 characters and the password exactly 6. initViews, called from onCreateView,
 * attaches watchers to both fields that call ignite with both current texts, so a change in either
 * field re-evaluates the button. One check box switches the password between hidden and plain
 * text, and another tracks whether the password is non-empty and clears it when unchecked. A login
 * tap hides the keyboard and shows a toast instead of calling onLogin if the agreement box is
 * present but unchecked; every other choice also goes through the Callback.
 */
package com.pelratec.me.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 密码登录
 */
public class VerifyPasswordFragment extends BaseAccountVerifyFragment {

    /**
     * May be null; when it is, the agreement check is skipped and a login tap goes straight to
     * login.
     */
    private CheckBox cbAgreement;
    /**
     * The host implements all three actions; none of them has any effect until setCallback is
     * called.
     */
    public interface Callback {
        /**
         * 登录
         */
        void onLogin(@NonNull String phone, @NonNull String pwd);

        /**
         * 忘记密码
         */
        void onForgetPassword();

        /**
         * 切换至验证码登录
         */
        void onVerifyCodeLogin();
    }

    EditText mPhoneEditText;
    EditText mPasswordEditText;
    /**
     * The same view as the clear-password box wired below; passwordEditTextAfter sets its checked
     * state, which then drives checkClearPassword.
     */
    CheckBox mPasswordClear;
    TextView mBtnLogin;

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected int getLayoutId() {
        return R.layout.layout_account_verify_passwd_login;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutId(), container, false);
        initViews(inflate);
        return inflate;
    }

    private void initViews(@NonNull View v) {
        mPhoneEditText = v.findViewById(R.id.passwd_verify_edit_phone_number);
        mPasswordEditText = v.findViewById(R.id.passwd_verify_edit_passwd);
        mBtnLogin = v.findViewById(R.id.passwd_verify_btn_login);
        mPasswordClear = v.findViewById(R.id.btn_check_clear_password);
        cbAgreement = LoginVerifyActivity.getAgreementCheckBox(v);
        // The password field reacts in afterTextChanged and the phone field in onTextChanged; both
        // end in ignite with the latest texts.
        EditText editText = v.findViewById(R.id.passwd_verify_edit_passwd);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordEditTextAfter(s);
            }
        });
        EditText phoneEditText = v.findViewById(R.id.passwd_verify_edit_phone_number);
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneEditTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        CheckBox cbLookPassword = v.findViewById(R.id.btn_check_look_password);
        // These handlers report the toggle for tracking themselves, and they also run when
        // setChecked is called from code, not only on taps.
        cbLookPassword.setOnCheckedChangeListener(this::checkLookPassword);
        CheckBox cbClearPassword = v.findViewById(R.id.btn_check_clear_password);
        cbClearPassword.setOnCheckedChangeListener(this::checkClearPassword);
        v.findViewById(R.id.passwd_verify_btn_code_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOfVerifyCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        v.findViewById(R.id.passwd_verify_btn_forget_passwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPassword();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The agreement must be accepted before login is called; the keyboard is hidden here so it
        // also closes when only the toast is shown.
        v.findViewById(R.id.passwd_verify_btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(mPasswordEditText);
                if (cbAgreement != null && !cbAgreement.isChecked()) {
                    ToastUtils.showToast(ReaderApplication.getContext(), R.string.account_verigy_login_agreement);
                } else {
                    login();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    //fragment切换时候的，调用
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mPhoneEditText != null) {
            mPhoneEditText.requestFocus();//让编辑框获得焦点
            KeyboardUtils.displayKeyboard(mPhoneEditText);//打开键盘
        }
    }

    /**
     * Trace: typing the first character makes the length 1, which checks the clear box, and
     * checkClearPassword makes it visible. Deleting the last character unchecks it, and
     * checkClearPassword then calls setText(""). That fires this watcher again with length 0, but
     * setChecked(false) on an already unchecked box does not notify again, so the loop ends.
     */
    void passwordEditTextAfter(Editable s) {
        mPasswordClear.setChecked(s.length() > 0);
        ignite(mPhoneEditText.getText().toString(), mPasswordEditText.getText().toString());
    }

    void phoneEditTextChanged() {
        ignite(mPhoneEditText.getText().toString(), mPasswordEditText.getText().toString());
    }

    /**
     * Both branches keep TYPE_CLASS_TEXT because a text variation flag only takes effect together
     * with its class.
     */
    @SensorsDataInstrumented
    void checkLookPassword(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {// 显示密码
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {// 隐藏密码
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // 切换后将EditText光标置于末尾
        mPasswordEditText.setSelection(mPasswordEditText.getText().length());
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    /**
     * A user tap on the visible, checked box unchecks it, which empties the password and hides the
     * box until typing checks it again.
     */
    @SensorsDataInstrumented
    void checkClearPassword(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) { //清空密码
            mPasswordEditText.setText("");
            buttonView.setVisibility(View.GONE);
        } else {
            buttonView.setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    // 验证码登陆
    void loginOfVerifyCode() {
        if (callback != null) {
            callback.onVerifyCodeLogin();
        }
    }

    void forgetPassword() {
        if (callback != null) {
            callback.onForgetPassword();
        }
    }

    /**
     * Passes both texts unchanged; ignite only guaranteed their lengths when the button was
     * enabled.
     */
    void login() {
        //关闭键盘
        KeyboardUtils.hideKeyboard(mPasswordEditText);
        if (callback != null) {
            callback.onLogin(mPhoneEditText.getText().toString(), mPasswordEditText.getText().toString());
        }
    }

    /**
     * The lengths must be exact. With an 11-character phone, a 5-character password disables the
     * button, 6 enables it and 7 disables it again; a 10-character phone disables it whatever the
     * password.
     */
    protected void ignite(String phone, String pwd) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            mBtnLogin.setEnabled(false);
        } else {
            mBtnLogin.setEnabled(phone.length() == 11 && pwd.length() == 6);
        }
    }
}
