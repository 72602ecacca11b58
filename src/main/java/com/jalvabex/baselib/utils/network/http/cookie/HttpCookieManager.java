/*
 * Keeps the HTTP cookies in one in-memory list that the instance lock guards; the lazily built
 * singleton fills that list from SharedPreferences once, in its constructor. addCookies and clear
 * write the list back each time. addCookies, getCookies and getCookie first drop expired cookies,
 * so readers never see a stale entry. Only persistent cookies are written, so session cookies last
 * only as long as the process. Saving and loading both need BaseApplication.getContext() to be
 * non-null; when it is null they do nothing and the cookies stay in memory only.
 */
package com.jalvabex.baselib.utils.network.http.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The cookies of the HTTP layer: kept in memory and in SharedPreferences "http_cookies", so a
 * login survives a restart. A new cookie replaces the one with the same name, domain and path.
 */
public class HttpCookieManager {

    private static final String PREFS_NAME = "http_cookies";
    private static final String KEY_COOKIES = "cookies";

    /**
     * volatile makes the double-checked locking in getInstance work: without it, another thread
     * could see a reference to a half-built instance.
     */
    private static volatile HttpCookieManager sInstance;

    private final List<Cookie> mCookies = new ArrayList<>();

    private HttpCookieManager() {
        load();
    }

    /**
     * The first check skips the lock once the instance exists; the second check, inside the lock,
     * stops two racing threads from each building one. The first caller also pays for load(),
     * which reads SharedPreferences on its own thread.
     */
    public static HttpCookieManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpCookieManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpCookieManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void addCookies(List<Cookie> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }
        for (Cookie cookie : cookies) {
            if (cookie == null) {
                continue;
            }
            // Removes every stored cookie with an equal name, domain and path (case-sensitive).
            // The new one then goes to the end, so the list runs from oldest to newest, which
            // getCookie relies on.
            for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            mCookies.add(cookie);
        }
        // A cookie that arrives already expired is added and then removed right here. Its net
        // effect is to delete the stored cookie it replaced.
        removeExpired();
        save();
    }

    /** The unexpired cookies that a request to url sends; never null. */
    public synchronized List<Cookie> getCookies(String url) {
        List<Cookie> result = new ArrayList<>();
        // A null or unparseable url returns an empty list without pruning anything.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return result;
        }
        removeExpired();
        for (Cookie cookie : mCookies) {
            // Cookie.matches applies OkHttp's domain, path and secure-scheme rules against the
            // parsed url.
            if (cookie.matches(httpUrl)) {
                result.add(cookie);
            }
        }
        return result;
    }

    /** The newest unexpired cookie with this name, or null. */
    public synchronized Cookie getCookie(String name) {
        removeExpired();
        // Scans from the end so that the most recently added cookie wins when several domains or
        // paths share a name. A null name matches nothing and returns null.
        for (int i = mCookies.size() - 1; i >= 0; i--) {
            if (mCookies.get(i).name().equals(name)) {
                return mCookies.get(i);
            }
        }
        return null;
    }

    public synchronized void clear() {
        mCookies.clear();
        save();
    }

    /**
     * Callers must already hold the instance lock. The constructor and the synchronized methods
     * are its only callers. A cookie whose expiresAt equals now is kept; it goes on the next call.
     */
    private void removeExpired() {
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext(); ) {
            if (it.next().expiresAt() < now) {
                it.remove();
            }
        }
    }

    private SharedPreferences prefs() {
        Context context = BaseApplication.getContext();
        // A null context yields null, and save and load treat that as "no persistence".
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private void save() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (Cookie cookie : mCookies) {
            // Session cookies are skipped, so they are never written to disk.
            if (!cookie.persistent()) {
                continue;
            }
            JSONObject o = new JSONObject();
            o.put("name", cookie.name());
            o.put("value", cookie.value());
            o.put("domain", cookie.domain());
            o.put("path", cookie.path());
            o.put("expiresAt", cookie.expiresAt());
            o.put("secure", cookie.secure());
            o.put("httpOnly", cookie.httpOnly());
            o.put("hostOnly", cookie.hostOnly());
            array.add(o);
        }
        // Rewrites the whole list on every save; apply() writes to disk asynchronously.
        prefs.edit().putString(KEY_COOKIES, array.toJSONString()).apply();
    }

    private void load() {
        SharedPreferences prefs = prefs();
        String saved = prefs == null ? null : prefs.getString(KEY_COOKIES, null);
        if (saved == null) {
            return;
        }
        try {
            JSONArray array = JSONArray.parseArray(saved);
            for (int i = 0; i < array.size(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing or bad field makes the parse or the builder throw. The catch then
                // clears every cookie loaded so far, so one broken entry discards all saved
                // cookies.
                Cookie.Builder builder = new Cookie.Builder()
                        .name(o.getString("name"))
                        .value(o.getString("value"))
                        .path(o.getString("path"))
                        .expiresAt(o.getLongValue("expiresAt"));
                // The hostOnly flag picks hostOnlyDomain or domain, so a restored cookie matches
                // the same hosts it did before the restart.
                if (o.getBooleanValue("hostOnly")) {
                    builder.hostOnlyDomain(o.getString("domain"));
                } else {
                    builder.domain(o.getString("domain"));
                }
                if (o.getBooleanValue("secure")) {
                    builder.secure();
                }
                if (o.getBooleanValue("httpOnly")) {
                    builder.httpOnly();
                }
                mCookies.add(builder.build());
            }
            // Expired entries are dropped here but not saved. They stay in SharedPreferences until
            // the next add or clear rewrites it.
            removeExpired();
        } catch (Exception e) {
            mCookies.clear();
        }
    }
}
