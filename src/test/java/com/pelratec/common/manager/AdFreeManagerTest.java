/*
 * Exercises AdFreeManager's offline and online ad-free time against the server. Adding offline
 * time stores a deadline in ConfigSharedPreferences and pauses AggregateAD, and cancelling resumes
 * the ad layer. queryAdFreeTotalDuration answers through a callback with total, online and offline
 * milliseconds, so each check polls with ShellTestApp.await until a value arrives.
 */
package com.pelratec.common.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelratec.common.ShellTestApp;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.me.MeTestSupport;
import com.pelratec.me.manager.UCManager;
import com.quadalio.core.api.AggregateAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicLong;

/** Offline ad-free time is added, queried and cancelled, and the ad layer pauses while it lasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class AdFreeManagerTest {

    @Test
    public void offlineTime_isAddedQueriedAndCancelled_pausingTheAdLayer() {
        // tests share one process: start logged out, without ad-free time left by an earlier start
        UCManager.ins().onUserLogout();
        // Clears any ad-free time left by an earlier test in the same process, so the deadline and
        // the pause seen below come from this add.
        AdFreeManager.cancelAdFree();
        long hour = 3600_000L;
        AdFreeManager.addOfflineAdFreeDuration(hour);
        ShellTestApp.await("ad-free deadline", () -> ConfigSharedPreferences.getInstance().getLastWatchIncentiveVideoTimestampFreeAd() > 0);
        ShellTestApp.await("ad layer paused", AggregateAD::isPause);

        AtomicLong offline = new AtomicLong(-1);
        AdFreeManager.queryAdFreeTotalDuration((total, online, off) -> offline.set(off));
        ShellTestApp.await("duration query", () -> offline.get() >= 0);
        // Time passes between adding and asking, so the offline time left must lie in (hour - 60
        // s, hour]: 3,599,200 passes, and 3,540,000 fails.
        assertTrue(String.valueOf(offline.get()), offline.get() > hour - 60_000L && offline.get() <= hour);

        AdFreeManager.cancelAdFree();
        ShellTestApp.await("ad layer resumed", () -> !AggregateAD.isPause());
        assertFalse(AggregateAD.isPause());
    }

    @Test
    public void onlineTime_ofALoggedInUser_isCountedInSeconds() {
        // Online time is checked for a signed-in user, so the test signs in first through
        // MeTestSupport.
        MeTestSupport.smsLogin("13800000001", false);
        long hour = 3600_000L;
        AdFreeManager.addOnlineAdFreeDuration(hour);
        // ask again after each answer until the added time shows
        AtomicLong online = new AtomicLong(0);
        AtomicLong answers = new AtomicLong(0);
        AtomicLong asked = new AtomicLong(0);
        ShellTestApp.await("online ad-free time", () -> {
            if (online.get() > hour - 60_000L) {
                return true;
            }
            // A new query is sent only once the previous one has answered (asked equals answers),
            // so polling never stacks callbacks, and online always holds the latest answer.
            if (asked.get() == answers.get()) {
                asked.incrementAndGet();
                AdFreeManager.queryAdFreeTotalDuration((total, on, off) -> {
                    online.set(on);
                    answers.incrementAndGet();
                });
            }
            return false;
        });
        // The answer may fall short of the added hour by up to a minute, but it must not exceed
        // it.
        assertTrue(String.valueOf(online.get()), online.get() <= hour);
    }
}
