/*
 * Answers two questions for the event upload: whether the device has a connected active network,
 * and where a redirect response sends the request. needRedirects decides which status codes count
 * as a redirect. getLocation then turns the response's Location header into an absolute URL,
 * resolved against the URL the request was sent to.
 */
package com.zalrelin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network state and redirects for the event upload.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service and a missing active network both end as false, and
            // so does any exception caught below.
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** 301, 302, 303 and 307 move the upload elsewhere. */
    public static boolean needRedirects(int code) {
        return code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307;
    }

    /** The absolute target of a redirect, or null. */
    public static String getLocation(HttpURLConnection connection, String path) {
        String location = connection.getHeaderField("Location");
        if (TextUtils.isEmpty(location)) {
            location = connection.getHeaderField("location");
        }
        if (TextUtils.isEmpty(location)) {
            return null;
        }
        try {
            return new URL(new URL(path), location).toString();
        } catch (Exception e) {
            return location;
        }
    }
}
