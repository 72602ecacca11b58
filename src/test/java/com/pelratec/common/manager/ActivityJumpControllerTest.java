/*
 * Feeds JSON route strings to ActivityJumpController.getInstance().jump and reads the started
 * intent from the application's Robolectric shadow. Each string names a page, under the key page
 * or page_class_name, and a params object in which a key with an @ prefix gives the type of the
 * value under the same key without it. Before every test, setUp logs the user out and clears the
 * controller's static field, so each test builds a fresh controller.
 */
package com.pelratec.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelratec.common.ShellTestApp;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.me.ui.activity.LoginVerifyActivity;

import com.pelratec.me.manager.UCManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The router starts the named screen with typed params, maps old names, and sends logged-out users to login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class ActivityJumpControllerTest {

    /** Tests share one process: start logged out, with a controller holding this test's application. */
    @Before
    public void setUp() throws Exception {
        UCManager.ins().onUserLogout();
        // The static field named controller is cleared by reflection so getInstance builds a new
        // one for this test's application; if the field is renamed, this step throws
        // NoSuchFieldException.
        java.lang.reflect.Field controller = ActivityJumpController.class.getDeclaredField("controller");
        controller.setAccessible(true);
        controller.set(null, null);
    }

    @Test
    public void jump_startsTheScreenUnderItsOldNameWithTypedParams() {
        Application app = RuntimeEnvironment.getApplication();
        // The page uses an older package name that the router maps to WebViewActivity, and
        // isDisplayBar, sent as 1 with type boolean, arrives as true.
        boolean done = ActivityJumpController.getInstance().jump(
                "{\"page\":\"com.pelratec.activity.WebViewActivity\",\"params\":{\"url\":\"http://127.0.0.1/x\",\"@url\":\"String\","
                        + "\"isDisplayBar\":1,\"@isDisplayBar\":\"boolean\"}}", false);
        assertTrue(done);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/x", started.getStringExtra("url"));
        assertTrue(started.getBooleanExtra("isDisplayBar", false));
    }

    @Test
    public void jump_wholeNumberLongAndDoubleParams_stillOpenTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The whole numbers 42 and 8, tagged long and double, must still open the screen and
        // arrive as the long 42 and the double 8.0.
        boolean done = ActivityJumpController.getInstance().jump(
                "{\"page\":\"com.pelratec.activity.WebViewActivity\",\"params\":{\"url\":\"http://127.0.0.1/x\",\"@url\":\"String\","
                        + "\"bookId\":42,\"@bookId\":\"long\",\"score\":8,\"@score\":\"double\"}}", false);
        assertTrue(done);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42L, started.getLongExtra("bookId", 0));
        assertEquals(8.0, started.getDoubleExtra("score", 0), 0);
    }

    @Test
    public void jumpNeedingLogin_opensLoginWhenLoggedOut() {
        Application app = RuntimeEnvironment.getApplication();
        // With isLogin 1 and no user logged in, jump still returns true, but the screen opened is
        // LoginVerifyActivity.
        assertTrue(ActivityJumpController.getInstance().jump(
                "{\"page_class_name\":\"com.pelratec.common.ui.activity.WebViewActivity\",\"params\":{\"isLogin\":1}}", false));
        // Moves the main looper 400 ms forward so that delayed posted work, which opens the login
        // screen, has run before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginVerifyActivity.class.getName(), started.getComponent().getClassName());
    }
}
