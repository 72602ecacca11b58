/*
 * Tests the waterfall rules of the aggregate interstitial on space 402, whose sources run in the
 * order tt, gromore, afun. The shared listener turns every receive, error and exposure into a line
 * in events and keeps the last goods received. Tests can therefore assert on exactly what a caller
 * would see. One test checks that no-fills fall through to the next source and that only the final
 * failure is reported. The other spends tt's cap and follows it through the memory cache, the Room
 * row, a same-day init and a next-day init.
 */
package com.quadalio.core.ad;

import static com.quadalio.AdTestSupport.adId;
import static com.quadalio.AdTestSupport.await;
import static com.quadalio.AdTestSupport.space;
import static com.quadalio.AdTestSupport.strategy;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.quadalio.AdTestSupport;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IInterstitialAdListener;
import com.quadalio.core.api.AggregateSp;
import com.quadalio.core.api.StrategyManager;
import com.quadalio.core.database.AggregateDBMemoryCache;
import com.quadalio.core.database.entitys.AdSequence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.ads.AdStandIn;
import standin.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaterfallRulesTest {

    private AppServer server;
    private FragmentActivity activity;
    /**
     * Filled by the listener's callbacks; the first test clears it between its two loads.
     */
    private final List<String> events = new ArrayList<>();
    private IAdGoods goods;

    private final IInterstitialAdListener listener = new IInterstitialAdListener() {
        public void onReceived(AdInfo info, IAdGoods adGoods) {
            events.add("received " + info.getAdId());
            goods = adGoods;
        }

        public void onError(AdInfo info, AdError error) {
            events.add("error " + (info == null ? null : info.getAdId()) + " " + error.getCode());
        }

        public void onRenderError(AdInfo info, AdError error) {
        }

        public void onExposure(AdInfo info) {
            events.add("exposure " + info.getAdId());
        }

        public void onFinish(AdInfo info) {
        }

        public void onClickEnter(AdInfo info) {
        }

        public void onClickClose(AdInfo info) {
        }
    };

    @Before
    public void setUp() throws Exception {
        // The ":1" on tt is the cap that the second test spends with a single exposure.
        server = AdTestSupport.start(strategy(space(402, 4, "tt:1", "gromore", "afun")), null);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Lists, in order and by SDK name, the sources that the memory cache currently treats as
     * executable for space 402.
     */
    private List<String> executable() {
        List<String> sdks = new ArrayList<>();
        for (AdSequence s : AggregateDBMemoryCache.executableSequence(402)) {
            sdks.add(s.sdkType);
        }
        return sdks;
    }

    @Test
    public void noFillMovesToTheNextSourceAndOnlyTheLastErrorIsReported() {
        // With tt and gromore denied, only afun can fill. The single-entry assertion below also
        // proves that the two earlier failures produced no error callback.
        AdStandIn.setNoFill(adId("tt", 4, 402), true);
        AdStandIn.setNoFill(adId("gromore", 4, 402), true);
        new AggregateInterstitialAd(activity, 402, listener).load();
        await("fill", () -> !events.isEmpty());
        assertEquals(List.of("received " + adId("afun", 4, 402)), events);

        events.clear();
        // The "*" no-fill makes afun fail as well, so afun, the last source tried, is the only one
        // reported. The idle lets any late callback arrive before the list is checked for exactly
        // one entry.
        AdStandIn.setNoFill("*", true);
        new AggregateInterstitialAd(activity, 402, listener).load();
        await("error", () -> !events.isEmpty());
        AdTestSupport.idle();
        assertEquals(List.of("error " + adId("afun", 4, 402) + " 2004"), events);
    }

    @Test
    public void aSpentCapSkipsTheSourceUntilTheNextDay() throws Exception {
        // No source is denied here, so tt, first in the order, fills and the listener keeps its
        // goods.
        new AggregateInterstitialAd(activity, 402, listener).load();
        await("fill", () -> goods != null);
        goods.showAd(activity);
        // Showing the ad brings sequence 0 (tt) to frequency 0 in the memory cache. The check
        // right after shows that this removes tt from the executable list.
        await("exposure counted", () -> AggregateDBMemoryCache.getAdSequenceByIdWithSn(402, 0).frequency == 0);
        assertEquals(List.of("gromore", "afun"), executable());

        AtomicInteger stored = new AtomicInteger(-1);
        await("count stored", () -> {
            // Room rejects queries on the main thread by default, so the row is read on a new
            // thread and joined. The wait repeats until the stored frequency has also reached 0.
            Thread read = new Thread(() -> stored.set(StrategyManager.db.getStrategyDao().getAdSequence(402, 0).frequency));
            read.start();
            try {
                read.join();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return stored.get() == 0;
        });

        AdTestSupport.init(server, null); // the app starts again the same day
        assertEquals(List.of("gromore", "afun"), executable());

        // Setting the stored last date a full day back makes the next init start a new day. After
        // that init, tt is executable again.
        AggregateSp.getSp().edit().putLong("last_frequency_date", System.currentTimeMillis() - 24 * 3600 * 1000L).commit();
        AdTestSupport.init(server, null); // and the next day
        assertEquals(List.of("tt", "gromore", "afun"), executable());
    }
}
