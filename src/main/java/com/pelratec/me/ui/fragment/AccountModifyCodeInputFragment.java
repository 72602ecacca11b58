/*
 * Code-input step for modifying account information, reusing the verification-code input screen.
 * onCreate adapts the base callback: a base login with phone and code is reported to the host as
 * onPhoneVerify, code requests are forwarded, and reset-password events are ignored.
 */
package com.pelratec.me.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelratec.R;

/**
 * 信息修改界面
 */
public class AccountModifyCodeInputFragment extends VerifyCodeInputFragment {

    /**
     * Host listener; it may be null, in which case both forwarded events are dropped.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_account_modify_code_input;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setCallback(new VerifyCodeInputFragment.Callback() {
            @Override
            public void onLogin(String phoneNum, String verifyCode) {
                // The base login event is reused to mean that the phone was verified, passing the
                // number and code unchanged.
                if (callback != null) {
                    callback.onPhoneVerify(phoneNum, verifyCode);
                }
            }

            @Override
            public void onResetPassword(String phoneNum, String verifyCode) {

            }

            @Override
            public void onGetVerifyCode(String phoneNum) {
                if (callback != null) {
                    callback.onGetVerifyCode(phoneNum);
                }
            }
        });

    }

    public interface Callback {
        void onGetVerifyCode(String phoneNum);

        /**
         * 验证成功
         */
        void onPhoneVerify(String phoneNum, String verifyCode);
    }
}
