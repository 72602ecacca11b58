/*
 * Checks the start-up order of the ad strategy: the strategy in the asset is applied first, then
 * the app server's strategy replaces it. The server's handler blocks on a latch, so the asset's
 * spaces and its started SDKs can be checked before any server answer exists. Counting the latch
 * down releases the response. The test then confirms three things: the server's space is active, a
 * space only the asset had is now shielded, and the new row has reached Room.
 */
package com.quadalio.core.api;

import static com.quadalio.AdTestSupport.await;
import static com.quadalio.AdTestSupport.space;
import static com.quadalio.AdTestSupport.strategy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.quadalio.AdTestSupport;
import com.quadalio.common.constant.SDKManifest;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.core.database.entitys.AdSpace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AggregateADTest {

    /** The default asset is applied and every SDK started, then the server's strategy replaces it in Room. */
    @Test
    public void startAppliesDefaultStrategyThenServerStrategy() throws Exception {
        String serverStrategy = strategy(space(900, 5, "gdt", "afun"));
        AppServer server = new AppServer().start();
        CountDownLatch release = new CountDownLatch(1);
        // Holds this response for up to 10 s, until release is counted down, which keeps the
        // server strategy out while the default is checked.
        server.on("/jalvabex/advertisement/getAdConfigV2", req -> {
            release.await(10, TimeUnit.SECONDS);
            return AppServer.ok(JSON.parseObject(serverStrategy));
        });
        AdTestSupport.launch(server, "ad_default_strategy.json");

        // the default asset: its spaces, and every SDK it names started with its app id
        await("default strategy", () -> !AggregateAD.isShieldingAdvertising(701) && !AggregateAD.isShieldingAdvertising(601));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each public static field of SDKManifest is read as an SDK name. That name gets an entity
        // of one fixed type, and a non-null result from createThirdAd is taken as proof that the
        // SDK was started.
        for (Field f : SDKManifest.class.getFields()) {
            AdEntity entity = new AdEntity();
            entity.adSdk = (String) f.get(null);
            entity.adType = 5;
            assertNotNull("started " + entity.adSdk, ThirdSdkManager.createThirdAd(activity, null, entity, new IThirdAdListener() {
            }));
        }

        release.countDown();
        await("server strategy", () -> !AggregateAD.isShieldingAdvertising(900));
        // The server strategy names only space 900, so 601 comes from the asset alone. Once the
        // server strategy has replaced the default, 601 must be shielded.
        assertTrue(AggregateAD.isShieldingAdvertising(601));
        assertEquals(30000, AggregateAD.getRouseTimeInterval(900));
        // the memory cache takes the strategy before Room does: wait for the stored row
        AtomicReference<AdSpace> stored = new AtomicReference<>();
        await("stored strategy", () -> {
            // Read on a separate, joined thread on each try, since Room rejects main-thread
            // queries by default.
            Thread read = new Thread(() -> stored.set(StrategyManager.db.getStrategyDao().getAdSpace(900)));
            read.start();
            try {
                read.join();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return stored.get() != null;
        });
        assertEquals(5, stored.get().typeId);
        assertFalse(AggregateAD.isShieldingAdvertising(900));
        server.stop();
    }
}
