/*
 * Runs the account-security screen: changing a password by SMS code or by the current password,
 * resetting it with a token, and destroying the account. Each step is a fragment shown by a string
 * tag. Each fragment's callback calls the presenter, and the presenter's success or fail methods
 * on this view choose the next tag or show a toast. The code-send step leads to code input, and
 * code input or password verify yields a token that opens the reset-password step. The waiting
 * dialog shown before most presenter requests is hidden in the matching result method, and
 * failures go through handlerFail.
 */
package com.pelratec.me.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.smssdk.SMSSDK;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.DebugUtils;
import com.pelratec.R;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.cache.UserSharedPreferences;
import com.pelratec.common.manager.StatisticManager;
import com.pelratec.common.ui.widget.TopToast;
import com.pelratec.common.utils.StatusBarUtil;
import com.pelratec.discover.manager.DiscoverCardController;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.presenter.AccountModifyPresenterImpl;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.ui.fragment.AccountDestroyFragment;
import com.pelratec.me.ui.fragment.AccountModifyCodeInputFragment;
import com.pelratec.me.ui.fragment.AccountModifyCodeSendFragment;
import com.pelratec.me.ui.fragment.AccountModifyPasswordVerifyFragment;
import com.pelratec.me.ui.fragment.AccountModifyResetPasswordFragment;
import com.pelratec.me.ui.fragment.BaseAccountVerifyFragment;
import com.pelratec.report.sensors.SensorsStatAgent;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.videoaward.controller.IncentiveVideoController;
import com.lanrolor.fantasyhouse.ui.widget.dialog.MsgDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Implements both view contracts so the single presenter can report both modify results and verify
 * results back to this activity.
 */
public class AccountModifyActivity extends BaseAccountVerifyActivity implements Contract.IAccountModifyView , Contract.IAccountVerifyView {
    /**
     * Holds the last token read from a launch intent; it is kept when a later intent has no token
     * extra, so the reset step can reuse it.
     */
    private String token;
    /**
     * Created in the constructor, but the presenter has no view until onCreate attaches this
     * activity.
     */
    private Contract.IAccountModifyPresenter iAccountModifyPresenter;

    public AccountModifyActivity() {
        iAccountModifyPresenter = new AccountModifyPresenterImpl();
    }

    /**
     * verifyModel should be one of the tags handled by createVerifyFragmentByTag; both extras are
     * put on the intent even when null.
     */
    public static void openActivity(Context context, String verifyModel, String token) {
        Intent intent = new Intent(context, AccountModifyActivity.class);
        intent.putExtra("verify_model", verifyModel);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    public static void openActivity(Context context, String verifyModel) {
        openActivity(context, verifyModel, null);
    }

    public static void openActivity(Context context) {
        openActivity(context, null, null);
    }

    @Override
    protected BaseAccountVerifyFragment createVerifyFragmentByTag(String tag) {
        switch (tag) {
            case "tag_account_modify_verify_code_send":
                AccountModifyCodeSendFragment sendFragment = new AccountModifyCodeSendFragment();
                sendFragment.setCallback(accountModifyVerifyCodeFragmentCallback);
                return sendFragment;
            case "tag_account_modify_verify_code_input":
                AccountModifyCodeInputFragment inputFragment = new AccountModifyCodeInputFragment();
                inputFragment.setCallback(accountModifyCodeInputFragmentCallback);
                return inputFragment;
            case "tag_account_modify_reset_password":
                AccountModifyResetPasswordFragment resetFragment = new AccountModifyResetPasswordFragment();
                resetFragment.setCallback(accountModifyResetPasswordFragmentCallback);
                return resetFragment;
            case "tag_account_modify_password_verify":
                AccountModifyPasswordVerifyFragment verifyFragment = new AccountModifyPasswordVerifyFragment();
                verifyFragment.setCallback(accountModifyPasswordVerifyFragmentCallback);
                return verifyFragment;
            // Account destruction starts from the logged-in user's phone, read from UCManager,
            // with get_code_immediately set to false in the fragment arguments.
            case "tag_account_destroy":
                AccountDestroyFragment destroyFragment = new AccountDestroyFragment();
                Bundle bundle = new Bundle();
                UCManager ucManager = UCManager.ins();
                bundle.putString("phone", ucManager.getPersonalInfo().getPhone());
                bundle.putBoolean("get_code_immediately", false);
                destroyFragment.setArguments(bundle);
                destroyFragment.setCallback(accountDestroyFragmentCallback);
                return destroyFragment;
            default:
                return null;
        }
    }

    @Override
    public String getPVTitle() {
        return getResources().getString(R.string.pv_title_account_modify);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are attached before initModel so that any request started by the first fragment
        // can report back here.
        iAccountModifyPresenter.setAccountModifyView(this);
        iAccountModifyPresenter.setAccountVerifyView(this);
        setContentView(R.layout.activity_account_modify);
        StatusBarUtil.setStatusTextColor(true, this);
        // The back arrow finishes the screen; the click is also passed to the Sensors auto-track
        // helper.
        findViewById(R.id.back).setOnClickListener(v -> {
            back();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        Intent intent = getIntent();
        initModel(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initModel(intent);
    }

    void back() {
        finish();
    }

    /**
     * Without a verify_model extra the flow starts at code send. For example, verify_model
     * "tag_account_modify_reset_password" with token "t1" goes through showResetPasswordModel and
     * shows the reset fragment with arguments {token: "t1"}.
     */
    private void initModel(Intent intent) {
        String verifyModel = "tag_account_modify_verify_code_send";
        if (intent != null && intent.hasExtra("verify_model")) {
            verifyModel = intent.getStringExtra("verify_model");
        }
        if (intent != null && intent.hasExtra("token")) {
            token = intent.getStringExtra("token");
        }
        if ("tag_account_modify_reset_password".equals(verifyModel)) {
            showResetPasswordModel(token);
        } else {
            showModel(verifyModel);
        }
    }

    /**
     * The reset step always gets its token through the fragment arguments, whether the token came
     * from the intent or from a verify result.
     */
    private void showResetPasswordModel(String token) {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        showModel("tag_account_modify_reset_password", bundle);
    }

    @Override
    public void resetPasswordSuccess(String vendor, String phone) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWaitingDialog();
                // Only a logged-in user with cached personal info gets passwordValid set to true,
                // and the change is saved to UserSharedPreferences so later reads see it.
                if (UCManager.ins().isLogin()) {
                    PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
                    if (personalInfo != null) {
                        personalInfo.setPasswordValid(true);
                        UserSharedPreferences.getInstance().setUserInfo(personalInfo);
                    }
                }
                TopToast.makeTextShort(getApplicationContext(), getApplicationContext().getResources().getString(R.string.account_verify_msg_reset_password_success), 1).show();

                finish();
            }
        });
    }

    @Override
    public void resetPasswordFail(String vendor, String phone, String failReason) {
        handlerFail(failReason);
    }

    /**
     * This screen does nothing with these four login results.
     */
    @Override
    public void passwordLoginSuccess(String vendor, String phone) {

    }

    @Override
    public void passwordLoginFail(String vendor, String phone, String failReason) {

    }

    @Override
    public void resetPasswordLoginSuccess(String vendor, String phone, String userId) {

    }

    @Override
    public void resetPasswordLoginFail(String vendor, String phone, String failReason) {

    }

    /**
     * Moves to code input with the phone. In develop mode, get_code_immediately is set to false in
     * the input fragment's arguments.
     */
    private final AccountModifyCodeSendFragment.Callback accountModifyVerifyCodeFragmentCallback = new AccountModifyCodeSendFragment.Callback() {
        @Override
        public void onSendVerifyCode(String phone) {
            Bundle bundle = new Bundle();
            bundle.putString("phone", phone);
            if (DebugUtils.isDevelopMode) {
                bundle.putBoolean("get_code_immediately", false);
            }
            showModel("tag_account_modify_verify_code_input", bundle);
        }
    };

    private final AccountModifyCodeInputFragment.Callback accountModifyCodeInputFragmentCallback = new AccountModifyCodeInputFragment.Callback() {
        @Override
        public void onPhoneVerify(String phone, String code) {
            // The request depends on login state: logged-in users verify the phone, and logged-out
            // users log in by code for a password change.
            showWaitingDialog();
            if (UCManager.ins().isLogin()) {
                iAccountModifyPresenter.verifyPhone(phone, code);
            } else {
                iAccountModifyPresenter.verifyCodeLoginOfChangePassword(phone, code);
            }
        }

        @Override
        public void onGetVerifyCode(String phone) {
            iAccountModifyPresenter.sendVerifyCode(phone);
        }
    };

    private final AccountModifyResetPasswordFragment.Callback accountModifyResetPasswordFragmentCallback = new AccountModifyResetPasswordFragment.Callback() {
        @Override
        public void onResetPassword(String password, String token) {
            showWaitingDialog();
            // A logged-out user sends an empty phone, and the token alone identifies the reset.
            String phone = UCManager.ins().isLogin() ? UCManager.ins().getPersonalInfo().mPhoneNum : "";
            iAccountModifyPresenter.resetPassword(token, phone, password);
        }
    };

    private final AccountModifyPasswordVerifyFragment.Callback accountModifyPasswordVerifyFragmentCallback = new AccountModifyPasswordVerifyFragment.Callback() {
        @Override
        public void onPasswordVerify(@NonNull String phone, @NonNull String password) {
            showWaitingDialog();
            iAccountModifyPresenter.verifyPassword(phone, password);
        }

        @Override
        public void onForgetPassword() {
            showModel("tag_account_modify_verify_code_send");
        }
    };

    /**
     * Unlike the other requests, these destruction requests show no waiting dialog.
     */
    private final AccountDestroyFragment.Callback accountDestroyFragmentCallback = new AccountDestroyFragment.Callback() {
        @Override
        public void onGetVerifyCode(String phone) {
            iAccountModifyPresenter.sendVerifyCode(phone);
        }

        @Override
        public void onDestroyAccount(String verifyCode) {
            iAccountModifyPresenter.accountDestroy(verifyCode);
        }
    };

    @Override
    public void verifyPasswordSuccess(String phone, String password, String token) {
        hideWaitingDialog();
        // The token from a successful password check opens the reset step.
        showResetPasswordModel(token);
    }

    @Override
    public void verifyPasswordFail(String phone, String password, String failReason) {
        handlerFail(failReason);
    }

    @Override
    public void verifyPhoneSuccess(String vendor, String password, String token) {
        hideWaitingDialog();
        showResetPasswordModel(token);
    }

    @Override
    public void verifyPhoneFail(String vendor, String password, String failReason) {
        handlerFail(failReason);
    }

    @Override
    public void destroyAccountSuccess() {
        // Cached user info is cleared before the success dialog, so the session is gone even if
        // the dialog is dismissed without confirming.
        UCManager.ins().clearUserInfo();
        MsgDialog.Companion.show(getSupportFragmentManager(), "",
                BaseApplication.getContext().getString(R.string.account_modify_destroy_succeed), R.drawable.ic_success)
                .listenConfirm(() -> {
                    // The confirm listener finishes the screen; it returns null because the dialog
                    // API expects a Kotlin lambda that returns Unit.
                    finish();
                    return null;
                });
    }

    @Override
    public void destroyAccountFail(String failReason) {
        handlerFail(failReason);
    }

    @Override
    public void verifyCodeLoginSuccess(String vendor, String phone, String userId) {
        hideWaitingDialog();
        // Login side effects run first, and the returned userId is then passed as the reset step's
        // token.
        loginSuccess();
        showResetPasswordModel(userId);
    }

    @Override
    public void verifyCodeLoginFail(String vendor, String phone, String failReason) {
        handlerFail(failReason);
    }

    @Override
    public void sendVerifyCodeSuccess(String phone) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TopToast.makeTextShort(getApplicationContext(), getApplicationContext().getResources().getString(R.string.account_verify_msg_verify_code_sent), 1).show();
                // The code-sent toast is shown for every flow, but only a destroy fragment
                // currently attached under its tag gets its title changed to the code-sent text.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_account_destroy");
                if (fragment instanceof AccountDestroyFragment) {
                    AccountDestroyFragment accountDestroyFragment = ((AccountDestroyFragment) fragment);
                    accountDestroyFragment.setTitle(BaseApplication.getContext().getString(R.string.account_verify_code_send_title));
                }
            }
        });
    }

    @Override
    public void sendVerifyCodeFail(String phone, String failReason) {
        handlerFail(failReason);
    }

    /**
     * Shared failure path: it hides the waiting dialog on the UI thread and shows the failure
     * reason as a toast, skipping the toast if there is no application context.
     */
    private void handlerFail(String failReason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWaitingDialog();
                Context context = getApplicationContext();
                if (context != null) {
                    TopToast.makeTextShort(context, failReason, 0).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters every SMSSDK event handler, not only ones added by this screen.
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * Runs after a code login succeeds. It resets the discover update time to 0 and forces a full
     * discover refresh, reports app start, reports a cached ad reward if one exists, resets the
     * watched-ad count, and updates the Sensors profile, login id and is_login super property.
     */
    private void loginSuccess() {
        ConfigSharedPreferences.getInstance().setDiscoverUpdateTimeOrigin(0L);
        DiscoverCardController.ins().appendForceAllPageNum();
        DiscoverCardController.ins().refreshMFData();
        StatisticManager.getInstance().reportAppStart();
        if (IncentiveVideoController.getInstance().isCacheAddEx()) {
            IncentiveVideoController.getInstance().asyncReportAdd200Ex(this);
        }
        ConfigSharedPreferences.getInstance().setWatchAdVideoCount(0);
        SensorsStatHelper.profileSet(this, "is_unusual", false);
        // Assumes personal info is available right after login, since getUserId is called on it
        // without a null check.
        SensorsStatAgent.getInstance().login(UCManager.ins().getPersonalInfo().getUserId());
        SensorsStatAgent.getInstance().registerSuperProperties("is_login", true);
    }
}
