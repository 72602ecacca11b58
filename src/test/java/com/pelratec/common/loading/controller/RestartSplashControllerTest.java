/*
 * Sends the host activity to the background and back after more than the wake-up splash interval,
 * then checks that SplashActivity is started and that a later resume shows the ad-free card
 * dialog. The ad strategy and the logged-out, ad-free-cleared state are set first, since the
 * process is shared with other tests.
 */
package com.pelratec.common.loading.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;

import com.pelratec.ReaderApplication;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.loading.ui.SplashActivity;
import com.pelratec.common.manager.AdFreeManager;
import com.pelratec.common.ui.activity.TestActivity;
import com.pelratec.common.ui.dialog.FreeAdEnterCardDialog;
import com.pelratec.me.manager.UCManager;
import com.quadalio.AdTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Back from the background after the wake-up interval, the wake-up splash opens, then the ad-free card is offered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class RestartSplashControllerTest {

    /**
     * Builds one ad position as JSON: space(102, 1, 1) gives positionId 102, typeId 1,
     * timeInterval 1, displayDuration 5 and one ad entry with adId gdt-102 and frequency -1.
     */
    private static String space(int id, int type, int intervalSeconds) {
        return "{\"positionId\":" + id + ",\"typeId\":" + type + ",\"timeInterval\":" + intervalSeconds
                + ",\"displayDuration\":5,\"adInfoList\":[{\"sdkCode\":\"gdt\",\"appId\":\"app-gdt\",\"adId\":\"gdt-" + id + "\",\"frequency\":-1}]}";
    }

    @Test
    public void backAfterTheInterval_opensWakeUpSplash_thenOffersAdFreeCard() throws Exception {
        // tests share one process: start logged out, without ad-free time left by an earlier start
        UCManager.ins().onUserLogout();
        AdFreeManager.cancelAdFree();
        // the wake-up video (501) waits a day between shows, the wake-up splash (102) 1 s of the real clock
        ShellTestApp.server.state.put("ads.strategy", AdTestSupport.strategy(space(102, 1, 1), space(501, 4, 86400)));
        AdTestSupport.init(ShellTestApp.server, null);

        Application app = RuntimeEnvironment.getApplication();
        // as MainActivity does
        RestartSplashController.getInstance().init(app);
        // Registering the controller as lifecycle callbacks lets it see the host go to the
        // background and come back.
        app.registerActivityLifecycleCallbacks(RestartSplashController.getInstance());
        ActivityController<TestActivity> host = Robolectric.buildActivity(TestActivity.class).setup();

        // The trim call marks the UI as hidden, and the 1.5 s sleep is real time, longer than the
        // 1 s interval of position 102.
        host.pause().stop();
        ((ReaderApplication) app).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        Thread.sleep(1500);
        host.restart().start().resume();
        ShellTestApp.await("wake-up splash", () -> shadowOf(host.get()).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the queue that the wait only peeked at.
        Intent splash = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // A second pause and resume after the splash was started is what brings up the ad-free
        // card.
        host.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FreeAdEnterCardDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
