/*
 * Account-deletion verification step that reuses the verification-code input screen, relabels its
 * title, subtitle, code button and action button, and passes events on to its own Callback.
 * onCreate registers two handlers with the base class: a general one that acts only on code
 * requests, and a destroy-account one that forwards just the code. onCreateView then restyles the
 * inflated views and makes the action button call destroyAccount and report the click to
 * analytics. The host's Callback is optional; while it is null, events are dropped.
 */
package com.pelratec.me.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 账号注销验证界面
 */
public class AccountDestroyFragment extends VerifyCodeInputFragment {

    /**
     * Listener for the host screen, distinct from the base class's callback; it may stay null, and
     * every forwarding site checks for that.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_account_modify_code_input;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // This must run after super.onCreateView, which inflates the layout that setTitle writes
        // into.
        setTitle(BaseApplication.getContext().getString(R.string.account_modify_id_vierify));
        setSubTitleResId(R.string.account_modify_binding_phone);
        mTvSubTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_safe, 0, 0, 0);
        mTvSubTitle.setCompoundDrawablePadding(UnitUtils.dp2px(7));
        // Before a code is requested, the code button shows its get-code text, enabled and violet;
        // the code-request handler later turns the text black.
        mCountDownText.setText(R.string.logout_get_verification);
        mCountDownText.setEnabled(true);
        mCountDownText.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.violet));

        mBtnLogin.setText(R.string.account_modify_vierify_and_destroy);
        // This overrides any listener the base set on the button, so the click deletes the account
        // and is then reported to analytics.
        mBtnLogin.setOnClickListener(v -> {
            destroyAccount();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The login and reset-password handlers are empty, so those base events do nothing on this
        // screen.
        super.setCallback(new VerifyCodeInputFragment.Callback() {
            @Override
            public void onLogin(String phoneNum, String verifyCode) {

            }

            @Override
            public void onResetPassword(String phoneNum, String verifyCode) {

            }

            @Override
            public void onGetVerifyCode(String phoneNum) {
                if (callback != null) {
                    callback.onGetVerifyCode(phoneNum);
                }

                // The view field is checked because this handler can run without the view being
                // set up.
                if (mCountDownText != null) {
                    int color = BaseApplication.getContext().getResources().getColor(R.color.black);
                    mCountDownText.setTextColor(color);
                }
            }
        });


        // The phone number is discarded; only the verification code reaches the host.
        super.setDestroyAccountCallback((phoneNum, verifyCode) -> {
            if (callback != null) {
                callback.onDestroyAccount(verifyCode);
            }
        });

    }

    /**
     * This writes straight into the view, so it is only valid once onCreateView has bound
     * mTvCodeSendTitle.
     */
    public void setTitle(String title) {
        mTvCodeSendTitle.setText(title);
    }

    public interface Callback {
        void onGetVerifyCode(String phoneNum);

        void onDestroyAccount(String code);
    }
}
