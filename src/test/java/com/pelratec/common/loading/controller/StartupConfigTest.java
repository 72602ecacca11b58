/*
 * Checks app start against the server that ShellTestApp holds. It first waits until the app's own
 * start has stored an app config with a password public key. It then seeds one shielded city and a
 * push token, calls LoadingInitializer.startInit, and polls until the registration flag is set and
 * the shielded list holds the city. Finally it checks that the server's device table, keyed by
 * UUIDManger.getId(), holds the token sent at registration.
 */
package com.pelratec.common.loading.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.pelratec.common.ShellTestApp;
import com.pelratec.common.framework.cache.AppConfigSharedPreferences;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.cache.LocationIsolateSharedPreferences;
import com.pelratec.common.manager.UUIDManger;
import com.pelratec.common.mapping.AppConfigData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.ShellApi;

/** The app start fetches the app config, and LoadingInitializer registers the device and stores the shielded areas. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShellTestApp.class)
public class StartupConfigTest {

    @Test
    public void startFillsConfig_thenStartInitRegistersDeviceAndShieldedAreas() {
        Application app = RuntimeEnvironment.getApplication();
        // The app start fetches the config by itself, so the test polls the stored copy instead of
        // fetching, and a non-empty passwordPublicKey marks a full answer.
        ShellTestApp.await("app config", () -> {
            AppConfigData data = AppConfigSharedPreferences.getAppConfigData(app);
            return data != null && !TextUtils.isEmpty(data.passwordPublicKey);
        });

        // The shielded city and the push token are put in place before startInit, so the calls it
        // starts send and receive them.
        ShellTestApp.server.state.put(ShellApi.SHIELD_CITIES, new CopyOnWriteArrayList<>(Arrays.asList("福州")));
        ConfigSharedPreferences.getInstance().setUMengToken("push-token-1");
        LoadingInitializer.startInit();
        ShellTestApp.await("device registration", () -> ConfigSharedPreferences.getInstance().getDevicesRegisterStatue());
        ShellTestApp.await("shielded areas", () -> String.valueOf(LocationIsolateSharedPreferences.INSTANCE.getShieldingAreaList()).contains("福州"));

        // The cast relies on the server keeping DEVICES as a map from device id to the JSON body
        // it received; a null entry means registration sent a different id.
        JSONObject device = ((Map<String, JSONObject>) ShellTestApp.server.state.get(ShellApi.DEVICES)).get(UUIDManger.getId());
        assertNotNull(device);
        assertEquals("push-token-1", device.getString("pushtoken"));
    }
}
