/*
 * Fetches community pages, or posts their forms, over HttpURLConnection with the cookies the app
 * would give its WebView. page is submit with no action and no form, so both share the same cookie
 * sync and body read.
 */
package com.pelratec.community;

import com.pelratec.common.web.ReaderWebView;
import com.tencent.smtt.sdk.CookieManager;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The community's web pages as the app's WebView loads them (Robolectric's WebView loads nothing): with the cookies
 * ReaderWebView.syncCookie gives it, a page is fetched, or its form is sent to the form's action.
 */
public final class WebPages {

    /** Fetches the page at url. */
    public static String page(String url) throws IOException {
        return submit(url, null, null);
    }

    /** Sends form (urlencoded) to action, a path on the page's host, as submitting the page's form does. */
    public static String submit(String url, String action, String form) throws IOException {
        // The cookies synced for url are read back from CookieManager so the plain connection
        // sends the same Cookie header the WebView would.
        ReaderWebView.syncCookie(RuntimeEnvironment.getApplication(), url);
        String cookie = CookieManager.getInstance().getCookie(url);
        // A relative action resolves against url, so a path such as /a/b keeps the page's scheme,
        // host and port.
        HttpURLConnection connection = (HttpURLConnection) (action == null ? new URL(url) : new URL(new URL(url), action)).openConnection();
        if (cookie != null) connection.setRequestProperty("Cookie", cookie);
        if (form != null) {
            // Writing output turns the request into a POST; without a form it stays a GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The whole body is read as UTF-8; an error status makes getInputStream throw IOException.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private WebPages() {
    }
}
