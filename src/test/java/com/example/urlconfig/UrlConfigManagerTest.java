/*
 * Tests how UrlConfigManager picks a host: it uses the built-in value unless the shared
 * preferences hold a config with a newer version. A fresh manager is built after each preference
 * change, because the stored config takes effect when a manager is created.
 */
package com.example.urlconfig;

import android.content.Context;

import com.jalvabex.baselib.BaseTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UrlConfigManagerTest {

    /** A manager as the app builds it on first use (the app keeps one per process). */
    private static UrlConfigManager load() throws Exception {
        // The constructor is private, so reflection builds a new instance apart from the shared
        // one.
        Constructor<UrlConfigManager> constructor = UrlConfigManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Test
    public void storedSettingPointsTheHostAtThisMachine() throws Exception {
        Context context = BaseTestEnv.attach();
        assertEquals("http://api.books.example", load().getHostUrlByName("jalvabex"));

        // commit writes synchronously, so the manager built next sees the stored config.
        context.getSharedPreferences("url_config", Context.MODE_PRIVATE).edit().putString("pref_config",
                "{\"ver\":1,\"hosts\":[{\"name\":\"jalvabex\",\"value\":\"http://127.0.0.1:8123\"},"
                        + "{\"name\":\"other\",\"value\":\"\"}]}").commit();
        UrlConfigManager manager = load();
        assertEquals("http://127.0.0.1:8123", manager.getHostUrlByName("jalvabex"));
        // A host stored with an empty value is reported as null, not as an empty string.
        assertEquals(null, manager.getHostUrlByName("other"));

        // version 0 is not newer than the built-in hosts
        context.getSharedPreferences("url_config", Context.MODE_PRIVATE).edit().putString("pref_config",
                "{\"ver\":0,\"hosts\":[{\"name\":\"jalvabex\",\"value\":\"http://127.0.0.1:9\"}]}").commit();
        assertEquals("http://api.books.example", load().getHostUrlByName("jalvabex"));
    }
}
