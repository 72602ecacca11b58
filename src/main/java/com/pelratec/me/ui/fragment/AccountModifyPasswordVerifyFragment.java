/*
 * Password-verification step before account changes, reusing the password-login screen. ignite
 * enables the confirm button only when the password is exactly six characters long. On submit, the
 * base login event is forwarded as onPasswordVerify with the already-hashed password, and
 * forget-password requests go to the host. Code login is ignored.
 */
package com.pelratec.me.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;
import com.pelratec.me.manager.UCManager;

/**
 * 密码验证
 */
public class AccountModifyPasswordVerifyFragment extends VerifyPasswordFragment {

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_account_modify_passwd_verify;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setCallback(new VerifyPasswordFragment.Callback() {
            @Override
            public void onLogin(@NonNull String phoneNum, @NonNull String passwordMd5) {
                if (callback != null) {
                    // While a user is logged in, the stored profile phone replaces the typed one,
                    // so verification always targets the account's own number.
                    String phone = phoneNum;
                    if(UCManager.ins().isLogin()){
                        phone = UCManager.ins().getPersonalInfo().mPhoneNum;
                    }

                    callback.onPasswordVerify(phone, passwordMd5);
                }
            }


            // Switching to code login is not supported on this screen.
            @Override
            public void onVerifyCodeLogin() {

            }

            @Override
            public void onForgetPassword() {
                if (callback != null) {
                    callback.onForgetPassword();
                }
            }
        });
    }

    /**
     * The phone text is ignored here. For example, "123456" enables the button, while "12345",
     * "1234567", an empty string or null disable it.
     */
    @Override
    protected void ignite(String phoneNumText, String passwordText) {
        if (TextUtils.isEmpty(passwordText)) {
            mBtnLogin.setEnabled(false);
        } else if (passwordText.length() == 6) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    public interface Callback {
        void onPasswordVerify(@NonNull String phoneNum, @NonNull String passwordMd5);

        void onForgetPassword();
    }
}
