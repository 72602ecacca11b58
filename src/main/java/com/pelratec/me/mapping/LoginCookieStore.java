package com.pelratec.me.mapping;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

/**
 * Cookies are keyed by name only. Two cookies with the same name but a different domain or path
 * replace each other.
 */
public class LoginCookieStore implements CookieStore {
    private final String TAG = "LoginCookieStore";
    private final ConcurrentHashMap<String, Cookie> cookies;
    private String keySegment1 = "qwert1231b4ghbw534q";

    private String keySegment2 = "qwert1231b4ghbw53hhw4q";

    private String keySegment3 = "qwert1231b4ghjn6j5bw534q";

    private String keySegment4 = "qwert1231b4ghbwh354tbr534q";

    private String keySegment5 = "qwert1231b4g5jwnhsthbw534q";

    public LoginCookieStore() {
        super();
        // A ConcurrentHashMap lets clearExpired remove entries while iterating, and lets other
        // threads add cookies at the same time, without ConcurrentModificationException.
        this.cookies = new ConcurrentHashMap<>();
    }

    /**
     * Adds a {@link Cookie} to this store, or removes the cookie with the same name if it has expired.
     *
     * @param cookie the {@link Cookie cookie} to be added
     */
    public void addCookie(Cookie cookie) {
        // A null cookie throws NullPointerException here.
        String name = cookie.getName();
        if (!cookie.isExpired(new Date())) {
            cookies.put(name, cookie);
        } else {
            // An already expired cookie is never stored. It deletes any stored cookie of the same
            // name instead.
            cookies.remove(name);
        }
    }

    /**
     * Removes all of {@link Cookie}s in this store.
     */
    public void clear() {
        cookies.clear();
    }

    /**
     * Removes all of {@link Cookie}s in this store that have no expiry date or have expired
     * by the specified {@link java.util.Date}.
     *
     * @return true if any cookies were purged.
     */
    public boolean clearExpired(Date date) {
        boolean removed = false;
        for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> entry = it.next();
            String key = entry.getKey();
            Cookie value = entry.getValue();
            // Cookies with no expiry date are purged as well. After this call only cookies that
            // are still valid at the given date remain.
            if (value.getExpiryDate() == null || value.isExpired(date)) {
                cookies.remove(key);
                removed = true;
            }
        }
        // False when nothing was removed, including on an empty store.
        return removed;
    }

    /**
     * Returns a copy of the {@link Cookie cookies} that this store currently contains.
     *
     * @return a list of {@link Cookie cookies}.
     */
    @Override
    public List<Cookie> getCookies() {
        //Return a copy of cookies
        return new ArrayList<>(cookies.values());
    }

    @Override
    public String toString() {
        return "LoginCookieStore{" +
                "cookies=" + cookies +
                '}';
    }

    private String getKeySegment1() {
        return keySegment1;
    }

    private String getKeySegment4() {
        return keySegment4;
    }

    private String getKeySegment2() {
        return keySegment2;
    }

    private String getKeySegment3() {
        return keySegment3;
    }

    private String getKeySegment5() {
        return keySegment5;
    }

    private void setKeySegment1(String keySegment1) {
        this.keySegment1 = keySegment1;
    }

    private void setKeySegment4(String keySegment4) {
        this.keySegment4 = keySegment4;
    }

    private void setKeySegment2(String keySegment2) {
        this.keySegment2 = keySegment2;
    }

    private void setKeySegment3(String keySegment3) {
        this.keySegment3 = keySegment3;
    }

    private void setKeySegment5(String keySegment5) {
        this.keySegment5 = keySegment5;
    }
}
