package com.quadalio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.quadalio.common.base.BaseADInitializer;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.AggregateSp;
import com.quadalio.core.api.Config;
import com.quadalio.core.api.StrategyManager;
import com.quadalio.core.api.ThirdSdkManager;
import com.quadalio.core.database.AggregateDBMemoryCache;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import standin.ads.AdStandIn;
import standin.server.AppServer;

/** Starts the ad layer the way the app does (AggregateAD.init with a Config), against the server stand-in. */
public final class AdTestSupport {

    public static final String AUTH_KEY = "test-auth-key";

    private AdTestSupport() {
    }

    /** A strategy with the given spaces (see {@link #space}). */
    public static String strategy(String... spaces) {
        // Spaces are joined with commas into positionList. With no spaces given, the list is
        // empty.
        return "{\"positionList\":[" + String.join(",", spaces) + "]}";
    }

    /** A space; each entry is "sdk" or "sdk:frequency", its ad id is sdk-typeId-spaceId. */
    public static String space(int spaceId, int typeId, String... entries) {
        // Example: space(601, 5, "tt") yields one entry with sdkCode tt, appId app-tt, adId
        // tt-5-601 and frequency -1.
        StringBuilder list = new StringBuilder();
        for (String e : entries) {
            String[] p = e.split(":");
            // An entry without a colon gets frequency -1, and "tt:3" gets 3. Parts after a second
            // colon are ignored.
            String freq = p.length > 1 ? p[1] : "-1";
            if (list.length() > 0) list.append(',');
            list.append("{\"sdkCode\":\"").append(p[0]).append("\",\"appId\":\"app-").append(p[0])
                    .append("\",\"adId\":\"").append(adId(p[0], typeId, spaceId)).append("\",\"frequency\":").append(freq).append('}');
        }
        // Every space gets a 30 s time interval and a 5 s display duration.
        return "{\"positionId\":" + spaceId + ",\"typeId\":" + typeId + ",\"timeInterval\":30,\"displayDuration\":5,\"adInfoList\":[" + list + "]}";
    }

    public static String adId(String sdk, int typeId, int spaceId) {
        return sdk + "-" + typeId + "-" + spaceId;
    }

    /** Serves the strategy, points url_config at the server and initializes the ad layer. */
    public static AppServer start(String strategy, String defaultStrategyAsset) throws Exception {
        AppServer server = new AppServer().start();
        server.state.put("ads.strategy", strategy);
        server.state.put("ads.authKey", AUTH_KEY);
        init(server, defaultStrategyAsset);
        return server;
    }

    /** (Re)initializes the ad layer as at an app start, and waits until the server's strategy is in. */
    public static void init(AppServer server, String defaultStrategyAsset) throws Exception {
        // The counter read before launch lets the wait below tell a new strategy request from
        // earlier ones. A missing counter counts as 0.
        int before = (Integer) server.state.getOrDefault("ads.requests", 0);
        launch(server, defaultStrategyAsset);
        await("strategy from the server", () -> (Integer) server.state.getOrDefault("ads.requests", 0) > before);
        // the strategy thread holds this lock while it requests and applies the strategy
        synchronized (StrategyManager.class) {
            idle();
        }
        // This last idle runs main-looper work that was posted after the lock was released.
        idle();
    }

    /** Initializes the ad layer as at an app start, with url_config pointing at the server. */
    public static void launch(AppServer server, String defaultStrategyAsset) throws Exception {
        reset();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes before it returns, so the host entry exists by the time AggregateAD.init
        // runs.
        app.getSharedPreferences("url_config", Context.MODE_PRIVATE).edit()
                .putString("pref_config", "{\"ver\":1,\"hosts\":[{\"name\":\"jalvabex\",\"value\":\"" + server.baseUrl() + "\"}]}")
                .commit();
        AggregateAD.init(app, new Config.Builder()
                .setAppNo(1).setInterfaceCode(11).setChannel("test").setAuthKey(AUTH_KEY)
                .setDefaultStrategy(defaultStrategyAsset)
                .build());
    }

    /** Runs the main looper until the condition holds (the strategy thread runs on its own). */
    public static void await(String what, BooleanSupplier condition) {
        // The deadline is 20 s. Each round idles the main looper, checks the condition and sleeps
        // 10 ms so that other threads can progress. On timeout the test fails, naming what it
        // waited for.
        long end = System.nanoTime() + 20_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    public static void idle() {
        // Five rounds of idling with 20 ms sleeps, about 100 ms in all, let work passed between
        // background threads and the main looper settle.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The ad layer keeps its state in statics, as in one app process: a new start clears them. */
    @SuppressWarnings("unchecked")
    private static void reset() throws Exception {
        AdStandIn.clearNoFill();
        set(AggregateAD.class, "isInit", false);
        set(AggregateAD.class, "config", null);
        set(AggregateAD.class, "pause", false);
        set(AggregateSp.class, "sp", null);
        // The strategy database is closed before its reference is dropped, so the next start opens
        // a new one.
        if (StrategyManager.db != null) {
            StrategyManager.db.close();
            StrategyManager.db = null;
        }
        AggregateDBMemoryCache.clearCache();
        // Marks each registered SDK initializer as not inited so that the next start initializes
        // it again. The field is read as a set of map entries.
        Field f = ThirdSdkManager.class.getDeclaredField("initializerSet");
        f.setAccessible(true);
        for (Map.Entry<String, BaseADInitializer> e : (Set<Map.Entry<String, BaseADInitializer>>) f.get(null)) {
            e.getValue().setInited(false);
        }
    }

    /**
     * Writes a static field by reflection, whatever its access modifier. The target object is null
     * because the field is static.
     */
    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
