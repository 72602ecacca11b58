/*
 * Checks HttpCookieManager's store. A newer cookie with the same name, domain and path replaces
 * the old one, and expired cookies are dropped. getCookies matches by domain and path, and only
 * cookies with an expiry survive into a new manager instance. restarted builds that instance by
 * reflection to stand for a new process.
 */
package com.jalvabex.baselib.utils.network.http.cookie;

import com.jalvabex.baselib.BaseTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import okhttp3.Cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpCookieManagerTest {

    /** A manager as the app builds it after a restart (it keeps one per process). */
    private static HttpCookieManager restarted() throws Exception {
        Constructor<HttpCookieManager> constructor = HttpCookieManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static Cookie cookie(String name, String value, String domain, String path, long expiresAt) {
        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).domain(domain).path(path);
        // Without expiresAt, OkHttp builds a session cookie, which is not persistent.
        if (expiresAt > 0) {
            builder.expiresAt(expiresAt);
        }
        return builder.build();
    }

    @Test
    public void loginCookiesSurviveARestartAndMatchTheirSite() throws Exception {
        BaseTestEnv.attach();
        HttpCookieManager manager = HttpCookieManager.getInstance();
        manager.clear();
        long tomorrow = System.currentTimeMillis() + 86400000L;
        manager.addCookies(Arrays.asList(
                cookie("sn", "old", "api.example", "/", tomorrow),
                cookie("sn", "new", "api.example", "/", tomorrow),
                cookie("tab", "1", "api.example", "/user", tomorrow),
                cookie("session", "s", "api.example", "/", 0),
                cookie("gone", "g", "api.example", "/", System.currentTimeMillis() - 1000)));

        assertEquals("new", manager.getCookie("sn").value());
        assertNull(manager.getCookie("gone"));
        // /user/info matches the "/" path of sn and session and the "/user" path of tab, giving 3.
        // /book matches only the first two.
        assertEquals(3, manager.getCookies("http://api.example/user/info").size());
        assertEquals(2, manager.getCookies("http://api.example/book").size());
        assertTrue(manager.getCookies("http://other.example/").isEmpty());

        HttpCookieManager afterRestart = restarted();
        assertEquals("new", afterRestart.getCookie("sn").value());
        assertNull(afterRestart.getCookie("session"));

        manager.clear();
        // clear also empties the stored copy, so a fresh instance finds nothing.
        assertNull(restarted().getCookie("sn"));
    }
}
