/*
 * Tests the timing rules of the ad controllers under Robolectric's fake clock. The rules are:
 * reward video expiry after an hour, a 30-second minimum between banner loads, banner retries
 * after 15, 30 and 45 seconds, and the end of auto-refresh once the hosting screen is destroyed.
 * setUp starts the ad layer with a huawei banner space 201 (type 1) and a tt video space 601 (type
 * 5), opens a FragmentActivity and moves the clock ahead. An accepted load returns an empty
 * string, and a refused one returns a reason text that the tests match by prefix or substring.
 */
package com.quadalio.adwrap;

import static com.quadalio.AdTestSupport.adId;
import static com.quadalio.AdTestSupport.await;
import static com.quadalio.AdTestSupport.space;
import static com.quadalio.AdTestSupport.strategy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.quadalio.AdTestSupport;
import com.quadalio.AdViews;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdError;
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
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import standin.ads.AdStandIn;
import standin.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.quadalio.adwrap") // its clock is the test's clock
public class AdControllerRulesTest {

    private AppServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AdTestSupport.start(strategy(space(201, 1, "huawei"), space(601, 5, "tt")), null);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofHours(1)); // the fake clock starts near 0, inside the first 30 s gap
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadedVideoExpiresAfterAnHour() {
        AtomicInteger received = new AtomicInteger();
        // The subclass counts receptions so that the test knows when the video is loaded.
        RewardVideoAdController controller = new RewardVideoAdController(activity, activity.getLifecycle(), 601) {
            @Override
            public void onReceived(AdInfo adInfo, IAdGoods adGoods) {
                super.onReceived(adInfo, adGoods);
                received.incrementAndGet();
            }
        };
        assertEquals("", controller.loadAd(false));
        await("loaded", () -> received.get() == 1);
        // While the loaded video is unexpired, a second load is refused with a reason.
        assertTrue(controller.loadAd(false).startsWith("仍有广告物料未过期"));

        // One hour and one second later, showing is refused as expired, and a new load is accepted
        // again.
        ShadowSystemClock.advanceBy(Duration.ofHours(1).plusSeconds(1));
        assertTrue(controller.showAd().startsWith("广告物料已过期"));
        assertEquals("", controller.loadAd(false));
    }

    @Test
    public void bannerLoadsAtMostEvery30Seconds() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BannerAdController banner = new BannerAdController(activity, activity.getLifecycle(), 201);
        assertEquals("", banner.loadAd(container));
        await("banner", () -> AdViews.shownIn(container) != null);
        // 29 s after the first load, a new load is refused. One more second, reaching 30, lets the
        // load through.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(29));
        assertTrue(banner.loadAd(container).contains("加载间隔不足30秒"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertEquals("", banner.loadAd(container));
    }

    @Test
    public void failedBannerIsRetriedAfter15And30And45Seconds() {
        // Marking the huawei ad id of space 201 as no-fill makes every load of this banner end in
        // onError.
        AdStandIn.setNoFill(adId("huawei", 1, 201), true);
        AtomicInteger errors = new AtomicInteger();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BannerAdController banner = new BannerAdController(activity, activity.getLifecycle(), 201) {
            @Override
            public void onError(AdInfo adInfo, AdError adError) {
                super.onError(adInfo, adError);
                errors.incrementAndGet();
            }
        };
        banner.loadAd(container);
        await("first error", () -> errors.get() == 1);
        int[] delays = {15, 30, 45};
        for (int i = 0; i < delays.length; i++) {
            // For each delay d, idling d − 1 seconds must leave the error count unchanged, and the
            // final second must trigger the retry. Example: for the 30 s retry, 29 s leave 2
            // errors and the 30th second brings 3.
            ShadowLooper.idleMainLooper(delays[i] - 1, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(i + 1, errors.get());
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            int expected = i + 2;
            await("retry " + (i + 1), () -> errors.get() == expected);
        }
        // After the three retries, two more minutes bring no further error, so the count stops at
        // four.
        ShadowLooper.idleMainLooper(120, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(4, errors.get());
    }

    /** A screen with an auto-refreshing banner leaves nothing queued once it is destroyed. */
    @Test
    public void destroyedScreenEndsBannerAutoRefresh() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FrameLayout container = new FrameLayout(host.get());
        host.get().setContentView(container);
        // setRefreshMillis(30000) asks the banner to reload every 30 s while the screen lives.
        BannerAdController banner = new BannerAdController(host.get(), host.get().getLifecycle(), 201).setRefreshMillis(30000);
        assertEquals("", banner.loadAd(container));
        await("banner", () -> AdViews.shownIn(container) != null);
        // The controller sees the destroy through the lifecycle that was passed to it.
        host.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MINUTES);
        // A next scheduled time of zero means the main looper has nothing queued, so no refresh
        // outlived the destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
