/*
 * Checks how AppActiveMonitoring totals the app's active time as the host activity moves between
 * foreground and background. setUp initializes AggregateSp, launches the monitor on the
 * application and starts an activity. It then reports the process with cached importance through
 * the ActivityManager shadow. Time passes only through ShadowSystemClock.advanceBy, so every
 * duration in the assertions follows from those steps.
 */
package com.quadalio.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.quadalio.core.api") // its clock is the test's clock
public class AppActiveMonitoringTest {

    private Application app;
    private AppActiveMonitoring monitoring;
    private ActivityController<Activity> host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AggregateSp.init(app);
        monitoring = AppActiveMonitoring.getInstance();
        monitoring.launch(app);
        host = Robolectric.buildActivity(Activity.class).setup();
        // no app activity on top once the host stops: a stop is a move to the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    /** The time the app then spends in the background is not counted as active when a memory trim comes later. */
    @Test
    public void trimInBackgroundAddsNoActiveTime() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        host.pause().stop();
        long active = monitoring.getAppActiveTotalDuration();
        // The total must be at least 2 minutes, since the active span runs from the launch,
        // through the advance, to the stop.
        assertTrue(active >= Duration.ofMinutes(2).toMillis());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        // The trim must not add the 10 minutes spent in the background, so the total stays exactly
        // at its value from the stop.
        assertEquals(active, monitoring.getAppActiveTotalDuration());
    }

    /** A process kept alive into the next day counts only that day's active time once it goes to the background. */
    @Test
    public void nextDayStopCountsOnlyThatDay() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        host.pause().stop();

        // A day later the activity returns, runs for 1 minute and stops again. The total must be
        // exactly that minute, so the earlier 5 minutes count for the previous day and are not
        // carried over.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        host.restart().start().resume();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        host.pause().stop();
        assertEquals(Duration.ofMinutes(1).toMillis(), monitoring.getAppActiveTotalDuration());
    }
}
