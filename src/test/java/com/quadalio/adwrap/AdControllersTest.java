/*
 * The tests check the ad controllers against a server started by AdTestSupport, with a fresh
 * FragmentActivity for each test. The strategy maps each space id to a list of SDKs to try in
 * order. Each controller loads its space and puts the winning ad either into a container or on a
 * full screen. AdViews reports which ad id is showing, and adId composes the expected id from the
 * same SDK, number and space. The last two tests build Pangle and GroMore ads through their hidden
 * constructors, to check that cancelling the dislike dialog keeps the ad and picking a reason
 * removes it.
 */
package com.quadalio.adwrap;

import static com.quadalio.AdTestSupport.adId;
import static com.quadalio.AdTestSupport.await;
import static com.quadalio.AdTestSupport.space;
import static com.quadalio.AdTestSupport.strategy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.quadalio.AdTestSupport;
import com.quadalio.AdViews;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.gromore.goods.GroMoreNativeTemplateGoods;
import com.quadalio.tt.goods.TTBannerAdGoods;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ads.AdStandIn;
import standin.server.AppServer;

/**
 * The plain Application is used here, so nothing from the app's own startup runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdControllersTest {

    /**
     * A new server is started before each test and stopped after it.
     */
    private AppServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Space 101 lists gdt before tt, which lets the splash test fall through from gdt to tt.
        server = AdTestSupport.start(strategy(
                space(101, 3, "gdt", "tt"),
                space(201, 1, "gromore"),
                space(301, 2, "suyi"),
                space(401, 4, "huawei"),
                space(501, 9, "gdt"),
                space(601, 5, "afun")), null);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private FrameLayout container() {
        FrameLayout container = new FrameLayout(activity);
        // Setting it as the content view replaces the earlier container, so each ad loads into an
        // attached view of its own.
        activity.setContentView(container);
        return container;
    }

    /** Each kind of ad is loaded through the waterfall and shown by its controller; a "no fill" moves on. */
    @Test
    public void controllersLoadAndShowEachKindOfAd() {
        // The gdt slot of space 101 reports no fill, so the splash must come from tt, the next SDK
        // in that space's list.
        AdStandIn.setNoFill(adId("gdt", 3, 101), true);
        FrameLayout splash = container();
        // Each controller's load call is expected to return an empty string.
        assertEquals("", new SplashAdController(activity, activity.getLifecycle(), 101).loadAd(splash));
        await("splash", () -> AdViews.shownIn(splash) != null);
        assertEquals(adId("tt", 3, 101), AdViews.shownIn(splash));

        FrameLayout banner = container();
        assertEquals("", new BannerAdController(activity, activity.getLifecycle(), 201).loadAd(banner));
        await("banner", () -> AdViews.shownIn(banner) != null);
        assertEquals(adId("gromore", 1, 201), AdViews.shownIn(banner));

        FrameLayout feeds = container();
        assertEquals("", new FeedsAdController(activity, activity.getLifecycle(), 301).loadAndShowAd(feeds, 0));
        await("feeds", () -> AdViews.shownIn(feeds) != null);
        assertEquals(adId("suyi", 2, 301), AdViews.shownIn(feeds));

        InterstitialAdController interstitial = new InterstitialAdController(activity, activity.getLifecycle(), 401);
        assertEquals("", interstitial.loadAndShowAd());
        await("interstitial", () -> AdViews.fullScreen() != null);
        assertEquals(adId("huawei", 4, 401), AdViews.fullScreen());
        // The interstitial's dialog is dismissed before the full-screen video is loaded.
        ShadowDialog.getLatestDialog().dismiss();

        FullVideoAdController fullVideo = new FullVideoAdController(activity, activity.getLifecycle(), 501);
        assertEquals("", fullVideo.loadAndShowAd());
        await("full-screen video", () -> AdViews.fullScreen() != null);
        assertEquals(adId("gdt", 9, 501), AdViews.fullScreen());
    }

    /** A rewarded video played to the end reaches onReward, before the user closes it. */
    @Test
    public void completedRewardVideoReachesOnReward() {
        List<String> events = new ArrayList<>();
        RewardVideoAdController controller = new RewardVideoAdController(activity, activity.getLifecycle(), 601) {
            @Override
            public void onClickClose(AdInfo adInfo) {
                // The subclass records "close" after the controller's own close handling, so the
                // order of events shows when the reward arrived.
                super.onClickClose(adInfo);
                events.add("close");
            }
        };
        controller.setRewardedListener(info -> events.add("reward " + info.getSdkType()));
        assertEquals("", controller.loadAndShowAd(false));
        await("video shown", () -> AdViews.fullScreen() != null);
        // Showing the video alone records no reward.
        assertEquals(0, events.size());
        // The reward must arrive while the video is still open, before it is dismissed.
        await("video played", () -> !events.isEmpty());
        ShadowDialog.getLatestDialog().dismiss();
        // Idling the main looper lets the close callback from the dismissal run before the events
        // are compared.
        ShadowLooper.idleMainLooper();
        // The reward names afun, the only SDK of space 601, and comes before the close.
        assertEquals(List.of("reward afun", "close"), events);
    }

    /** Picking a dislike reason closes a Pangle banner; cancelling the dislike dialog keeps it. */
    @Test
    public void dislikeReasonClosesPangleBanner() throws Exception {
        // The constructor taking a Context, a String and a boolean is opened by reflection, so the
        // test can build an ad object itself.
        Constructor<TTNativeExpressAd> ad = TTNativeExpressAd.class.getDeclaredConstructor(Context.class, String.class, boolean.class);
        ad.setAccessible(true);
        FrameLayout banner = container();
        TTBannerAdGoods goods = new TTBannerAdGoods(new IThirdAdListener() { }, new AdEntity(), ad.newInstance(activity, "tt-1-201", false));
        goods.installTo(banner);
        await("banner", () -> AdViews.shownIn(banner) != null);
        // Cancelling the dislike dialog leaves the banner in place.
        goods.onCancel();
        assertEquals("tt-1-201", AdViews.shownIn(banner));
        // Picking a reason removes the banner from its container.
        goods.onSelected(0, "不感兴趣", false);
        assertNull(AdViews.shownIn(banner));
    }

    /** Picking a dislike reason closes a GroMore template ad; cancelling the dislike dialog keeps it. */
    @Test
    public void dislikeReasonClosesGroMoreAd() throws Exception {
        Constructor<GMNativeAd> ad = GMNativeAd.class.getDeclaredConstructor(Context.class, String.class, boolean.class);
        ad.setAccessible(true);
        FrameLayout feeds = container();
        GroMoreNativeTemplateGoods goods = new GroMoreNativeTemplateGoods(new AdEntity(), new IThirdAdListener() { }, ad.newInstance(activity, "gromore-2-301", true));
        goods.installTo(feeds);
        await("feeds", () -> AdViews.shownIn(feeds) != null);
        goods.onCancel();
        assertEquals("gromore-2-301", AdViews.shownIn(feeds));
        // GroMore's onSelected takes one argument fewer than Pangle's, and picking a reason
        // removes the ad from the container.
        goods.onSelected(0, "不感兴趣");
        assertNull(AdViews.shownIn(feeds));
    }
}
