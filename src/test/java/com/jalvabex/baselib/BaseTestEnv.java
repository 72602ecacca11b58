/*
 * Shared setup for the base library's Robolectric tests. attach must run before any code that
 * reads BaseApplication.sContext, and waitFor lets a test poll for results that arrive
 * asynchronously.
 */
package com.jalvabex.baselib;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The base library's tests run under a plain Application: this hands its context to
 * BaseApplication, as the app's Application does in onCreate.
 */
public class BaseTestEnv {

    public static Context attach() {
        BaseApplication.sContext = RuntimeEnvironment.getApplication();
        return BaseApplication.sContext;
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds, at most timeoutMs. */
    public static void waitFor(long timeoutMs, Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        // A timeout of zero or less skips the loop and fails at once.
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs the work that other threads posted to it, so callbacks
            // can arrive while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in " + timeoutMs + " ms");
    }
}
