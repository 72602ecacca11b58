/*
 * Phone-entry step that asks for a verification code to be sent. In onCreate, it registers a base
 * callback that forwards send requests to the host listener and ignores the switch to password
 * login.
 */
package com.pelratec.me.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratec.R;

public class AccountModifyCodeSendFragment extends VerifyCodeSendFragment {

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_account_modify_code_send;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument's type selects the inherited setCallback rather than this class's overload,
        // so the host's listener is left in place.
        setCallback(new VerifyCodeSendFragment.Callback() {
            @Override
            public void onSendVerifyCode(@NonNull String phone) {
                if (callback != null) {
                    callback.onSendVerifyCode(phone);
                }
            }

            // Password login is not offered here, so this event is ignored.
            @Override
            public void onPasswordLogin() {

            }
        });
    }

    public interface Callback {
        void onSendVerifyCode(String phone);
    }
}
