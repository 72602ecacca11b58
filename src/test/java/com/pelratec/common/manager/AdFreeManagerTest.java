package com.pelratec.common.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelratec.common.ShellTestApp;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.quadalio.core.api.AggregateAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicLong;

/** S5: offline ad-free time is added, queried and cancelled, and the ad layer pauses while it lasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class AdFreeManagerTest {

    @Test
    public void offlineTime_isAddedQueriedAndCancelled_pausingTheAdLayer() {
        long hour = 3600_000L;
        AdFreeManager.addOfflineAdFreeDuration(hour);
        ShellTestApp.await("ad-free deadline", () -> ConfigSharedPreferences.getInstance().getLastWatchIncentiveVideoTimestampFreeAd() > 0);
        ShellTestApp.await("ad layer paused", AggregateAD::isPause);

        AtomicLong offline = new AtomicLong(-1);
        AdFreeManager.queryAdFreeTotalDuration((total, online, off) -> offline.set(off));
        ShellTestApp.await("duration query", () -> offline.get() >= 0);
        assertTrue(String.valueOf(offline.get()), offline.get() > hour - 60_000L && offline.get() <= hour);

        AdFreeManager.cancelAdFree();
        ShellTestApp.await("ad layer resumed", () -> !AggregateAD.isPause());
        assertFalse(AggregateAD.isPause());
    }
}
