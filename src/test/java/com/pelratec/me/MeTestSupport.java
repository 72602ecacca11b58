/*
 * Shared helpers for the me tests: state reads the server's account records, await spins the
 * Robolectric main looper until a condition holds, and smsLogin chains a code request, a
 * LoginLogic login and an await. Tests call smsLogin first to get a logged-in user and then await
 * after each asynchronous app call, so that work posted to the main looper gets to run.
 */
package com.pelratec.me;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelratec.discover.ServerTestApp;
import com.pelratec.me.manager.LoginLogic;
import com.pelratec.me.manager.UCManager;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import cn.smssdk.SMSSDK;
import standin.server.MeApi;

/** The me endpoints' state in the run's server stand-in (ServerTestApp), waiting on the app's asynchronous calls, and an SMS-code login. */
public final class MeTestSupport {

    public static MeApi.State state() {
        return MeApi.state(ServerTestApp.server);
    }

    /** Runs the main looper until done holds, for at most 30 s (the app's start keeps its pools busy for a while). */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            // Idling runs whatever is queued on the main looper, so callbacks posted there can
            // make the condition true; without it the loop would only spin until the deadline.
            shadowOf(Looper.getMainLooper()).idle();
            // fail throws an AssertionError, which ends the loop and the test with the given
            // label.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The short sleep leaves background threads time to finish and post their results
                // before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked exception, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs in as the verify-code screen does: a code is requested, then sent back; returns the change token. */
    public static String smsLogin(String phone, boolean changePassword) {
        SMSSDK.getVerificationCode("12163478", "86", phone);
        AtomicReference<String> result = new AtomicReference<>();
        // The code just requested is read back with getSentCode and passed as the login code, as a
        // user typing it would.
        new LoginLogic().login(phone, SMSSDK.getSentCode(phone), changePassword, new LoginLogic.LoginListener() {
            @Override
            public void onSuccess(String changeToken) {
                // The "ok:" prefix keeps the token apart from failure text and marks which
                // callback fired.
                result.set("ok:" + changeToken);
            }

            @Override
            public void onFailed(String msg) {
                result.set("failed:" + msg);
            }
        });
        await("login", () -> result.get() != null);
        // On failure the stored text is the assertion message, so the server's refusal reason
        // shows in the test report.
        assertTrue(result.get(), result.get().startsWith("ok:") && UCManager.ins().isLogin());
        // Strips the three-character "ok:" prefix. For example, "ok:abc" returns "abc", and a null
        // token, concatenated as "ok:null", returns the string "null".
        return result.get().substring(3);
    }

    private MeTestSupport() {
    }
}
