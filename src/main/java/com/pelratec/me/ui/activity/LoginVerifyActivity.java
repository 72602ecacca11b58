/*
 * Login screen that walks the user through three verification steps (password, request an SMS
 * code, enter the code), each shown as a fragment. Each fragment reports back through a callback.
 * The activity turns that into a presenter call, and the presenter answers through the
 * IAccountVerifyView methods. Those answers hop to the UI thread, hide the waiting dialog, and
 * either toast the failure reason or run loginSuccess, which resets account-dependent caches and
 * analytics, sets RESULT_OK and finishes shortly after. The overridden startActivity and the
 * static agreement helpers together make the agreement links open in-app pages instead of a
 * browser.
 */
package com.pelratec.me.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.smssdk.SMSSDK;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.file.AssetsFileUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.manager.StatisticManager;
import com.pelratec.common.ui.widget.TopToast;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.common.utils.StatusBarUtil;
import com.pelratec.discover.manager.DiscoverCardController;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.presenter.AccountVerifyPresenterImpl;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.fragment.BaseAccountVerifyFragment;
import com.pelratec.me.ui.fragment.VerifyCodeInputFragment;
import com.pelratec.me.ui.fragment.VerifyCodeSendFragment;
import com.pelratec.me.ui.fragment.VerifyPasswordFragment;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.report.sensors.SensorsStatAgent;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.videoaward.controller.IncentiveVideoController;
import com.mob.MobSDK;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class LoginVerifyActivity extends BaseAccountVerifyActivity implements Contract.IAccountVerifyView {
    private String placeholderText1 = "qwert1231b4ghbw534q";
    private String placeholderText2 = "qwert1231b4ghbw53hhw4q";
    private String placeholderText3 = "qwert1231b4ghjn6j5bw534q";
    private String placeholderText4 = "qwert1231b4ghbwh354tbr534q";
    private String placeholderText5 = "qwert1231b4g5jwnhsthbw534q";


    /**
     * Created on the main thread with the activity, so tasks posted here run on the main looper;
     * it is used to delay finish after a login succeeds.
     */
    Handler mHandler = new Handler();
    private Contract.IAccountVerifyPresenter iAccountVerifyPresenter;

    /**
     * The presenter exists from construction, but it has no view until onCreate attaches one, so
     * no presenter call may come before onCreate.
     */
    public LoginVerifyActivity() {
        iAccountVerifyPresenter = new AccountVerifyPresenterImpl();
    }

    /**
     * A null caller does nothing and launches nothing.
     */
    public static void openActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginVerifyActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Callers waiting for a result get RESULT_OK only when loginSuccess runs; a back press leaves
     * the default result.
     */
    public static void openActivityForResult(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginVerifyActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public String getPVTitle() {
        return getResources().getString(R.string.pv_title_login);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the stored privacy-consent choice to MobSDK before any fragment can request an
        // SMS code through it.
        MobSDK.submitPolicyGrantResult(ConfigSharedPreferences.getInstance().isConsentPrivacyAgreement(), null);
        // The view is attached before the layout and first fragment exist, so fragment callbacks
        // always find a presenter with a view.
        iAccountVerifyPresenter.setAccountVerifyView(this);

        setContentView(R.layout.activity_login_verify, true);
        StatusBarUtil.setStatusTextColor(false, this);
        LoginVerifyActivity activity = LoginVerifyActivity.this;
        findViewById(R.id.back).setOnClickListener(view -> {
            activity.back();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        initModel();
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        if (userAgreement(this, intent))
            return;
        super.startActivity(intent, options);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Removes every SMSSDK event handler when the screen goes away, so none outlives it.
        super.onDestroy();
        SMSSDK.unregisterAllEventHandler();
    }

    /**
     * The password step is always the first one shown; the other steps are reached only through
     * fragment callbacks.
     */
    private void initModel() {
        String fragmentTag = "tag_account_password";
        showModel(fragmentTag);
    }

    @Override
    protected BaseAccountVerifyFragment createVerifyFragmentByTag(String fragmentTag) {
        BaseAccountVerifyFragment fragment = null;

        switch (fragmentTag) {
            case "tag_account_password":
                VerifyPasswordFragment verifyPasswordFragment = new VerifyPasswordFragment();
                verifyPasswordFragment.setCallback(onPasswordLoginListener);
                fragment = verifyPasswordFragment;
                break;
            case "tag_account_verify_code_send":
                VerifyCodeSendFragment verifyCodeSendFragment = new VerifyCodeSendFragment();
                verifyCodeSendFragment.setCallback(onVerifyCodeSendListener);
                fragment = verifyCodeSendFragment;
                break;
            case "tag_account_verify_code_input":
                VerifyCodeInputFragment verifyCodeInputFragment = new VerifyCodeInputFragment();
                verifyCodeInputFragment.setCallback(verifyCodeInputFragmentCallback);
                fragment = verifyCodeInputFragment;
                break;
        }
        return fragment;
    }

    private VerifyPasswordFragment.Callback onPasswordLoginListener = new VerifyPasswordFragment.Callback() {
        @Override
        public void onLogin(@NonNull String account, @NonNull String password) {
            // The waiting dialog shown here is hidden by passwordLoginSuccess or passwordLoginFail
            // when the presenter answers.
            showWaitingDialog();
            iAccountVerifyPresenter.passwordLogin(account, password);
        }

        @Override
        public void onVerifyCodeLogin() {
            String fragmentTag = "tag_account_verify_code_send";
            showModel(fragmentTag);
        }

        @Override
        public void onForgetPassword() {
            // Forgotten passwords are handled in AccountModifyActivity at its code-sending step;
            // this screen stays open underneath.
            String fragmentTag = "tag_account_modify_verify_code_send";
            AccountModifyActivity.openActivity(LoginVerifyActivity.this, fragmentTag);
        }

    };

    private VerifyCodeSendFragment.Callback onVerifyCodeSendListener = new VerifyCodeSendFragment.Callback() {
        @Override
        public void onSendVerifyCode(@NonNull String account) {
            // The phone number travels to the code-input step in the bundle under the key "phone".
            Bundle bundle = new Bundle();
            bundle.putString("phone", account);
            String fragmentTag = "tag_account_verify_code_input";
            showModel(fragmentTag, bundle);
        }

        @Override
        public void onPasswordLogin() {
            String fragmentTag = "tag_account_password";
            showModel(fragmentTag);
        }

    };

    void back() {
        finish();
    }

    private VerifyCodeInputFragment.Callback verifyCodeInputFragmentCallback = new VerifyCodeInputFragment.Callback() {
        @Override
        public void onLogin(String phone, String verifyCode) {
            showWaitingDialog();
            iAccountVerifyPresenter.verifyCodeLogin(phone, verifyCode);
        }

        @Override
        public void onResetPassword(String phone, String verifyCode) {
            iAccountVerifyPresenter.resetPasswordLogin(phone, verifyCode);
        }

        @Override
        public void onGetVerifyCode(String phone) {
            // The outcome comes back through sendVerifyCodeSuccess or sendVerifyCodeFail.
            iAccountVerifyPresenter.sendVerifyCode(phone);
        }
    };

    @Override
    public void passwordLoginSuccess(String rS, String phone) {
        // Wrapped in runOnUiThread so the dialog and views are touched on the main thread
        // whichever thread the presenter answers from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWaitingDialog();
                loginSuccess();
                // finish is posted 200 ms later instead of being called at once, after
                // loginSuccess has already set RESULT_OK.
                mHandler.postDelayed(() -> finish(), 200);
            }
        });
    }

    @Override
    public void passwordLoginFail(String rS, String phone, String failReason) {
        handlerFail(failReason);
    }

    @Override
    public void verifyCodeLoginSuccess(String rS, String phone, String verifyCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWaitingDialog();
                loginSuccess();
                mHandler.postDelayed(() -> finish(), 200);
            }
        });
    }

    /**
     * Unlike the shared handlerFail path, a failed code login also marks the analytics profile
     * "is_unusual" true; loginSuccess sets it back to false.
     */
    @Override
    public void verifyCodeLoginFail(String rS, String phone, String failReason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWaitingDialog();

                Context context = ReaderApplication.getContext();
                TopToast.makeTextShort(context, failReason, Toast.LENGTH_SHORT).show();
                SensorsStatHelper.profileSet(context, "is_unusual", true);
            }
        });
    }

    @Override
    public void sendVerifyCodeSuccess(String phone) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWaitingDialog();
                Context context = ReaderApplication.getContext();
                // The string comes from a resource, and LENGTH_LONG is passed although the helper
                // is makeTextShort.
                TopToast.makeTextShort(context, getResources().getString(R.string.account_verify_msg_verify_code_sent),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void sendVerifyCodeFail(String phone, String failReason) {
        handlerFail(failReason);
    }

    @Override
    public void resetPasswordLoginSuccess(String rS, String phone, String token) {
        // A reset first logs the user in, then opens the reset-password step with the returned
        // token. The posted finish runs 200 ms later, after that activity has been launched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWaitingDialog();
                loginSuccess();
                mHandler.postDelayed(() -> finish(), 200);
                String fragmentTag = "tag_account_modify_reset_password";
                AccountModifyActivity.openActivity(LoginVerifyActivity.this, fragmentTag, token);
            }
        });
    }

    @Override
    public void resetPasswordLoginFail(String rS, String phone, String failReason) {
        handlerFail(failReason);
    }

    /**
     * Shared failure path for password login, code sending and reset. It only hides the dialog and
     * toasts the reason, with no analytics flag.
     */
    private void handlerFail(String failReason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWaitingDialog();
                Context context = getApplicationContext();
                if (context != null) {
                    TopToast.makeTextShort(context, failReason, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Runs on the UI thread after any successful login. It forces the discover module to refetch
     * everything, re-reports app start, flushes a cached incentive-video report if one is pending,
     * zeroes the watched-ad count and clears the "is_unusual" flag.
     */
    final void loginSuccess() {
        //切换账号后，发现模块需要重新拉取
        ConfigSharedPreferences.getInstance().setDiscoverUpdateTimeOrigin(0L);
        DiscoverCardController.ins().appendForceAllPageNum();
        DiscoverCardController.ins().refreshMFData();
        StatisticManager.getInstance().reportAppStart();
        if (IncentiveVideoController.getInstance().isCacheAddEx()) {
            IncentiveVideoController.getInstance().asyncReportAdd200Ex(this);
        }
        ConfigSharedPreferences.getInstance().setWatchAdVideoCount(0);
        SensorsStatHelper.profileSet(this, "is_unusual", false);
        // The user id is read from UCManager at this moment, so UCManager must already hold the
        // newly logged-in account.
        SensorsStatAgent.getInstance().login(UCManager.ins().getPersonalInfo().getUserId());
        SensorsStatAgent.getInstance().registerSuperProperties("is_login", true);
        SensorsStatAgent.getInstance().registerSuperProperties("is_block", LocationIsolateUtils.isIsolateLocation());
        // Gives callers of openActivityForResult RESULT_OK. IM sessions are reset afterwards so
        // they rebuild for the new account.
        setResult(Activity.RESULT_OK);
        IMSessionManager.getInstance().reset();
    }

    /**
     * Returns true when the intent was an agreement link it opened in-app, so the caller skips the
     * real launch. Example: ACTION_VIEW with data "privacy" opens AboutContentActivity with the
     * privacy title and the privacy HTML asset, and returns true. A null URI becomes "" and
     * matches neither, so it returns false. Any exception is logged and also gives false, letting
     * the normal launch go ahead.
     */
    public static boolean userAgreement(Activity activity, Intent intent) {
        try {
            if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                String data = "";
                if (null != uri) {
                    data = uri.toString();
                }
                if ("serve".equals(data)) {
                    AboutContentActivity.open(activity, ReaderApplication.getContext()
                            .getString(R.string.licence), AssetsFileUtils.getStringFromAssets(activity, "用户服务协议.html"), true);
                    return true;
                } else if ("privacy".equals(data)) {
                    AboutContentActivity.open(activity, ReaderApplication.getContext()
                            .getString(R.string.privacy), AssetsFileUtils.getStringFromAssets(activity, "隐私协议.html"), true);
                    return true;
                }
            }
        } catch (Throwable e) {
            LogUtils.error(new RuntimeException("用户协议窗口异常", e));
        }
        return false;
    }

    /**
     * Returns null unless the container holds both the checkbox and its label. Otherwise it makes
     * the label tappable and returns the checkbox so the caller can check agreement.
     */
    @Nullable
    public static CheckBox getAgreementCheckBox(@NonNull View container) {
        CheckBox cbAgreement = container.findViewById(R.id.cb_agreement);
        TextView tvAgreement = container.findViewById(R.id.tv_agreement);
        if (cbAgreement != null && tvAgreement != null) {
            try {
                // Tapping the label text flips the checkbox, so the user need not hit the small
                // box itself.
                tvAgreement.setOnClickListener(v -> {
                    cbAgreement.setChecked(!cbAgreement.isChecked());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                });
                // API 24 and above use the flag-taking fromHtml; older versions use the
                // one-argument form. The href values "serve" and "privacy" are exactly the data
                // strings userAgreement matches.
                tvAgreement.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml("<p>我已阅读并同意" + "<font color=\"#6974FD\"><a href=\"serve\">《用户服务协议》</a></font>"
                        + "和" + "<font color=\"#6974FD\"><a href=\"privacy\">《隐私政策》</a></font>" + "。" + "</p>", 0) :
                        Html.fromHtml("<p>我已阅读并同意" + "<font color=\"#6974FD\"><a href=\"serve\">《用户服务协议》</a></font>" +
                                "和" + "<font color=\"#6974FD\"><a href=\"privacy\">《隐私政策》</a></font>" + "。" + "</p>"));
                // With LinkMovementMethod, a tapped link starts an ACTION_VIEW intent for its href
                // through the view's context. When that context is this activity, the
                // startActivity override routes it into userAgreement.
                tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                // If building the HTML fails, the label falls back to the same sentence as plain
                // text without links, and the checkbox is still returned.
                tvAgreement.setText("我已阅读并同意《用户服务协议》和《隐私政策》。");
                LogUtils.error(new RuntimeException("已阅读并同意用户协议异常", e));
            }
            return cbAgreement;
        } else {
            return null;
        }
    }
}
