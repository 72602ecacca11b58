/*
 * Drives the app's account flows against the test server and checks both the app's login state in
 * UCManager and the server's account records. Each test logs in with MeTestSupport.smsLogin, then
 * runs a LoginLogic login or an AccountModifyPresenterImpl call. It spins the main looper with
 * MeTestSupport.await until a callback writes a word into an AtomicReference, then asserts on that
 * word. Logging out between steps matters because the later checks read isLogin, which an earlier
 * login would otherwise satisfy.
 */
package com.pelratec.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.pelratec.BuildConfig;
import com.pelratec.common.framework.cache.AppConfigSharedPreferences;
import com.pelratec.common.framework.network.AppConfigHttpUtils;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.presenter.AccountModifyPresenterImpl;
import com.pelratec.me.manager.LoginLogic;
import com.pelratec.me.manager.UCManager;

import com.pelratec.discover.ServerTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import cn.smssdk.SMSSDK;

/** SMS-code and password login (RSA with the config's key), password reset, account deletion. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServerTestApp.class)
public class AccountTest {

    /**
     * Written only by the view callbacks and null until one fires, so awaiting a non-null value is
     * how a test knows the presenter answered. JUnit makes a new instance for each test method, so
     * a value never carries over between tests.
     */
    private final AtomicReference<String> outcome = new AtomicReference<>();

    /**
     * Maps every presenter callback to one fixed word and ignores the data, message and phone
     * arguments, so the assertions see only which branch the presenter took.
     */
    private final Contract.IAccountModifyView view = new Contract.IAccountModifyView() {
        public void verifyPhoneSuccess(String data, String msg, String phone) { outcome.set("verified"); }
        public void verifyPhoneFail(String data, String msg, String phone) { outcome.set("failed"); }
        public void verifyPasswordSuccess(String data, String msg, String phone) { outcome.set("verified"); }
        public void verifyPasswordFail(String data, String msg, String phone) { outcome.set("failed"); }
        public void resetPasswordSuccess(String data, String phone) { outcome.set("reset"); }
        public void resetPasswordFail(String data, String msg, String phone) { outcome.set("failed"); }
        public void destroyAccountSuccess() { outcome.set("destroyed"); }
        public void destroyAccountFail(String msg) { outcome.set("failed"); }
    };

    /**
     * Runs the two-argument phone and password LoginLogic.login and blocks in MeTestSupport.await
     * until either callback fires, then returns "ok" or "failed". Each call has its own
     * AtomicReference, so two calls in a row never see each other's result.
     */
    private String passwordLogin(String phone, String password) {
        AtomicReference<String> result = new AtomicReference<>();
        new LoginLogic().login(phone, password, new LoginLogic.LoginListener() {
            public void onSuccess(String token) { result.set("ok"); }
            public void onFailed(String msg) { result.set("failed"); }
        });
        MeTestSupport.await("password login", () -> result.get() != null);
        return result.get();
    }

    @Test
    public void smsCodeLoginStoresTheUserAndAWrongCodeIsRefused() {
        // A fresh code login for this phone; the server's account record then supplies the user id
        // that the app must have stored as its uid.
        MeTestSupport.smsLogin("13800000001", false);
        assertEquals(String.valueOf(MeTestSupport.state().byPhone.get("13800000001").userid), UCManager.ins().getUid());
        // the login, as every request, carries the app's version (238, "1.30.197")
        assertEquals(BuildConfig.VERSION_NAME, HttpBaseParamManagerProxy.getInstance().getVersionName());

        // Logging out first makes the final isLogin check depend only on the refused login and not
        // on the login just made.
        UCManager.ins().onUserLogout();
        // A code is requested so the phone has a sent code, but "no-code" is passed in its place,
        // so the server must refuse the login.
        SMSSDK.getVerificationCode("12163478", "86", "13800000001");
        AtomicReference<String> result = new AtomicReference<>();
        new LoginLogic().login("13800000001", "no-code", false, new LoginLogic.LoginListener() {
            public void onSuccess(String token) { result.set("ok"); }
            public void onFailed(String msg) { result.set("failed"); }
        });
        MeTestSupport.await("refused login", () -> result.get() != null);
        assertEquals("failed", result.get());
        assertFalse(UCManager.ins().isLogin());
    }

    @Test
    public void resetPasswordThenLogInWithItThroughRsa() {
        // The password login encrypts with the key from the app config, so the config is fetched
        // and awaited before anything logs in.
        AppConfigHttpUtils.updateAppConfig(RuntimeEnvironment.getApplication());
        MeTestSupport.await("app config", () -> AppConfigSharedPreferences.getAppConfigData(RuntimeEnvironment.getApplication()) != null);
        // true asks for a change token; smsLogin returns it, and resetPassword needs it to be
        // allowed to set the new password.
        String token = MeTestSupport.smsLogin("13800000002", true);

        AccountModifyPresenterImpl presenter = new AccountModifyPresenterImpl();
        presenter.setAccountModifyView(view);
        presenter.resetPassword(token, "13800000002", "pass42");
        MeTestSupport.await("reset", () -> outcome.get() != null);
        assertEquals("reset", outcome.get());

        UCManager.ins().onUserLogout();
        // A wrong password must fail while the new one succeeds, which shows the reset stored
        // exactly "pass42" on the server.
        assertEquals("failed", passwordLogin("13800000002", "wrong1"));
        assertEquals("ok", passwordLogin("13800000002", "pass42"));
        assertTrue(UCManager.ins().isLogin());
    }

    @Test
    public void deleteAccountWithSmsCode() {
        MeTestSupport.smsLogin("13800000003", false);
        SMSSDK.getVerificationCode("12163478", "86", "13800000003");
        AccountModifyPresenterImpl presenter = new AccountModifyPresenterImpl();
        presenter.setAccountModifyView(view);
        // The code just sent to this phone is what accountDestroy checks; once the presenter
        // reports success, the account must also be gone from the server's byPhone map.
        presenter.accountDestroy(SMSSDK.getSentCode("13800000003"));
        MeTestSupport.await("logoff", () -> outcome.get() != null);
        assertEquals("destroyed", outcome.get());
        assertNull(MeTestSupport.state().byPhone.get("13800000003"));
    }
}
