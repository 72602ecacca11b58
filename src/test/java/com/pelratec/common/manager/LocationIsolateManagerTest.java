/*
 * Sets the server's shielded cities and IP city, lets LocationIsolateManager fetch both, and
 * checks isIsolateLocation. The shield list is fetched first and awaited in
 * LocationIsolateSharedPreferences. The IP answer is kept as a stored net-env string, so writing
 * that string directly changes the result without another fetch.
 */
package com.pelratec.common.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelratec.common.ShellTestApp;
import com.pelratec.common.framework.cache.LocationIsolateSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.ShellApi;

/** The isolate flag follows whether the city the IP lookup names is in the server's shielded list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class LocationIsolateManagerTest {

    @Test
    public void isolated_onlyWhenTheLookedUpCityIsShielded() {
        ShellTestApp.server.state.put(ShellApi.SHIELD_CITIES, new CopyOnWriteArrayList<>(Arrays.asList("深圳", "杭州")));
        LocationIsolateManager.INSTANCE.updateShieldingArea();
        ShellTestApp.await("shield list", () -> String.valueOf(LocationIsolateSharedPreferences.INSTANCE.getShieldingAreaList()).contains("杭州"));

        ShellTestApp.server.state.put(ShellApi.IP_CITY, "浙江省杭州市");
        // Clearing the stored net-env string drops any earlier answer, so the await below passes
        // only on a fresh lookup.
        LocationIsolateSharedPreferences.INSTANCE.setNetEnvStr("");
        // a lookup the app started earlier may still run, and lookups are at least 10 s apart: ask until it answers
        ShellTestApp.await("IP lookup", () -> {
            if (LocationIsolateManager.INSTANCE.getAreaStr().contains("杭州")) {
                return true;
            }
            // Moving the looper 11 s forward clears the 10 s spacing between lookups before asking
            // again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            LocationIsolateManager.INSTANCE.requestLocationData();
            return false;
        });
        assertTrue(LocationIsolateManager.INSTANCE.isIsolateLocation());

        // The check reads the city name from the stored string, so a city not in the shielded list
        // makes it false.
        LocationIsolateSharedPreferences.INSTANCE.setNetEnvStr("var returnCitySN = {\"cname\": \"湖南省长沙市\"};");
        assertFalse(LocationIsolateManager.INSTANCE.isIsolateLocation());
    }
}
