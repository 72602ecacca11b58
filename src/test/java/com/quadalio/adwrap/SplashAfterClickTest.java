/*
 * Checks that a clicked splash ad calls the controller's onFinish exactly once, when the host
 * activity returns from the landing page. This must hold whichever comes first: that return or the
 * SDK's own timed dismiss. The activity lifecycle is driven by hand through its
 * ActivityController. finishes counts onFinish calls within one test, and JUnit builds a new
 * instance per test, so it starts at zero each time. Spaces 101, 102 and 103 each hold one SDK
 * (gdt, gromore and afun) with the same type number.
 */
package com.quadalio.adwrap;

import static com.quadalio.AdTestSupport.await;
import static com.quadalio.AdTestSupport.space;
import static com.quadalio.AdTestSupport.strategy;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.quadalio.AdTestSupport;
import com.quadalio.AdViews;
import com.quadalio.core.ad.data.AdInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.AppServer;

/** A splash ad the user clicks: the screen moves on once, when the user is back from the landing page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAfterClickTest {

    private AppServer server;
    private ActivityController<FragmentActivity> host;
    private FrameLayout container;
    private final AtomicInteger finishes = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = AdTestSupport.start(strategy(space(101, 3, "gdt"), space(102, 3, "gromore"), space(103, 3, "afun")), null);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        container = new FrameLayout(host.get());
        host.get().setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Shows the splash of the space, clicks it and leaves for the landing page. */
    private void clickSplashAndLeave(int spaceId) {
        // Counts each onFinish call while keeping the controller's own finish handling through
        // super.
        SplashAdController controller = new SplashAdController(host.get(), host.get().getLifecycle(), spaceId) {
            @Override
            public void onFinish(AdInfo adInfo) {
                super.onFinish(adInfo);
                finishes.incrementAndGet();
            }
        };
        assertEquals("", controller.loadAd(container));
        await("splash", () -> AdViews.shownIn(container) != null);
        // The ad view is found by its tag. The click listener may sit on that view or on its
        // parent, so whichever has one is clicked. Pausing and then stopping the host mimics
        // leaving for the landing page.
        View ad = container.findViewWithTag("standin-ad");
        (ad.hasOnClickListeners() ? ad : (View) ad.getParent()).performClick();
        host.pause().stop();
    }

    private void backFromLandingPage() {
        // Restart, start and resume bring the activity back to the foreground, as on a return from
        // the landing page. The idle then runs whatever the return posted, so the finish count is
        // settled before anyone reads it.
        host.restart().start().resume();
        AdTestSupport.idle();
    }

    /** The SDK's own dismiss (after 5 s) arrives. */
    private void splashDismissed() {
        // Moving the main looper 5 seconds ahead runs every task delayed up to that point. The
        // idle then flushes anything those tasks posted in turn.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        AdTestSupport.idle();
    }

    /** Clicks the splash, comes back from the landing page, then the SDK's dismiss arrives: one finish, on the return. */
    private void finishesOnceWhenTheDismissFollowsTheReturn(int spaceId) {
        clickSplashAndLeave(spaceId);
        backFromLandingPage();
        // The return alone must produce the finish, and the dismiss that follows must not add a
        // second one.
        assertEquals(1, finishes.get());
        splashDismissed();
        assertEquals(1, finishes.get());
    }

    @Test
    public void gdtSplashFinishesOnceWhenTheDismissFollowsTheReturn() {
        finishesOnceWhenTheDismissFollowsTheReturn(101);
    }

    @Test
    public void groMoreSplashDismissedWhileAwayFinishesOnTheReturn() {
        // For gromore the order is reversed: the dismiss arrives while the host is stopped, and
        // the finish must still wait for the return.
        clickSplashAndLeave(102);
        splashDismissed();
        assertEquals(0, finishes.get());
        backFromLandingPage();
        assertEquals(1, finishes.get());
    }

    @Test
    public void groMoreSplashFinishesOnceWhenTheDismissFollowsTheReturn() {
        finishesOnceWhenTheDismissFollowsTheReturn(102);
    }

    @Test
    public void afunSplashFinishesOnceWhenTheCloseFollowsTheReturn() {
        finishesOnceWhenTheDismissFollowsTheReturn(103);
    }
}
