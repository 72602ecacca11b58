// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: only the members the app
// calls; loads are filled with one placeholder ad, or answered "no fill" (see standin.ads.AdStandIn).
package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.ads.AdStandIn;

/** The config counts as loaded once initialize has run with an app id; waiting callbacks hear configLoad then. */
public class GMMediationAdSdk {
    private static volatile boolean configLoaded;
    private static final List<GMSettingConfigCallback> callbacks = new CopyOnWriteArrayList<>();

    public static void initialize(Context context, GMAdConfig config) {
        if (config.appId == null || config.appId.isEmpty()) {
            return;
        }
        AdStandIn.post(() -> {
            configLoaded = true;
            for (GMSettingConfigCallback c : callbacks) {
                callbacks.remove(c);
                c.configLoad();
            }
        });
    }

    /**
     * A fixed text, not the SDK's version string.
     */
    public static String getSdkVersion() {
        return "standin";
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * The theme status is ignored here.
     */
    public static void setThemeStatus(int status) {
    }
}
