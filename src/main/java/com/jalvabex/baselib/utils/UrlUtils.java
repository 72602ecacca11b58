/*
 * Static helpers that parse URL strings with java.net.URL or test them against regular
 * expressions, with no state beyond the log tag. The parsing helpers return an empty string for
 * empty input or for any parse failure, and log the error through LogUtils. getDomain and
 * getWebsiteName send input containing "://" through getHost and treat any other input as a bare
 * host, then cut it at its last two dots. simpleAutoComplete and the two "rough" classifiers rely
 * on checkUrlAvailable's scheme pattern to decide what counts as a complete URL.
 */
package com.jalvabex.baselib.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * UrlUtils
 * <ul>
 * <strong>url和域名的操作</strong>
 * </ul>
 */
public class UrlUtils {
    private static final String TAG = "UrlUtils";

    public static String getProtocol(final String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        try {
            URL u = new URL(url);
            return u.getProtocol();
        } catch (Exception e) {
            LogUtils.e(TAG, "getProtocol url=" + url + " " + e.getMessage());
        }
        return "";
    }

    /**
     * 获取url里的域名，取最后两段，例如 www.sub.example.com ---> example.com
     *
     * @param url
     * @return
     */
    public static String getDomain(final String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            // When the input has a scheme but cannot be parsed, getHost returns "", lastIndexOf
            // gives -1 and the method falls through to "".
            String host = url.contains("://") ? getHost(url) : url;
            // A host with no dot, or with its only dot at index 0 such as ".com", fails this test
            // and yields "".
            int lastIndex = host.lastIndexOf(".");
            if (lastIndex > 0) {
                String subHost = host.substring(0, lastIndex);
                lastIndex = subHost.lastIndexOf(".");
                return host.substring(lastIndex + 1);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getDomain host=" + url + " " + e.getMessage());
        }
        return "";
    }

    /**
     * 返回域名
     *
     * @param url
     * @return www.qq.com
     */
    @NonNull
    public static String getHost(final String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            URL u = new URL(url);
            return u.getHost();
        } catch (Exception e) {
            LogUtils.e(TAG, "getHost url=" + url + " " + e.getMessage());
        }
        return "";
    }

    /**
     * 返回http协议域名,如https://www.baidu.com
     *
     * @param url
     * @return
     */
    @NonNull
    public static String getHostUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            URL u = new URL(url);
            String protocol = u.getProtocol();
            String host = u.getHost();
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(protocol)) {
                return protocol + "://" + host + (u.getPort() == -1 ? "" : ":" + u.getPort());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getWebsiteIndex url=" + url + " " + e.getMessage());
        }
        return "";
    }

    /**
     * 获取网站名,例如 https://www.example.com->example
     *
     * @param url
     * @return
     */
    public static String getWebsiteName(final String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        try {
            String host = url.contains("://") ? getHost(url) : url;
            int lastIndex = host.lastIndexOf(".");
            if (lastIndex > 0) {
                String subHost = host.substring(0, lastIndex);
                lastIndex = subHost.lastIndexOf(".");
                return subHost.substring(lastIndex + 1);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getWebsiteName host=" + url + " " + e.getMessage());
        }
        return "";
    }

    /**
     * 检查url
     *
     * @param str
     * @return
     */
    public static boolean checkUrlAvailable(final String str) {
        if (TextUtils.isEmpty(str))
            return false;
        // matches() requires the whole string to fit. The final character comes from a narrower
        // set than the body, so a URL ending in '.', ',', ';', ':', '!' or '?' is rejected.
        Pattern p = Pattern.compile("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 没有http协议添加协议
     *
     * @param url
     * @return
     */
    public static String addHttpProtocol(final String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return "http://" + url;
        }
        return url;
    }

    /**
     * 检查网址是否可用.如:https://www.baidu.com\http://baidu.com\baidu.com ->域名本身可用
     *
     * @param url 例如
     * @return
     */
    public static boolean checkHttpUrlAvailable(final String url) {
        if (TextUtils.isEmpty(url))
            return false;
        // The lookahead limits the string to 3–255 characters. Each dot-separated label starts
        // with a letter or digit and has at most 63 characters, and at least two labels are
        // required. Any scheme, port or path makes the match fail.
        Pattern p = Pattern
                .compile("^(?=^.{3,255}$)[a-zA-Z0-9][-a-zA-Z0-9]{0,62}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+$");
        Matcher m = p.matcher(url);
        return m.matches();
    }

    /**
     * 在默认http://的基础上添加协议
     *
     * @param url
     * @return
     */
    public static String simpleAutoComplete(final String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // A string that already matches checkUrlAvailable is returned untrimmed. Only other input
        // is trimmed below.
        if (checkUrlAvailable(url)) {
            return url;
        }

        String webUrl = url.trim();

        if (webUrl.startsWith("https://") || webUrl.startsWith("http://")) {
            return webUrl;
        }

        String httpUrl = "http://" + webUrl;
        return httpUrl;
    }

    /**
     * 是不是 以www开头的pc网址
     *
     * @param url
     * @return
     */
    public static boolean isPCHttpUrlForRough(final String url) {
        if (TextUtils.isEmpty(url) || !checkUrlAvailable(url)) {
            return false;
        }
        // Because ".*" follows "www" directly, this matches any http or https URL whose text after
        // "://" begins with "www".
        Pattern p = Pattern.compile("^http(s)?://www.*$");
        Matcher m = p.matcher(url);
        return m.matches();
    }

    public static boolean isMobilHttpUrlForRough(final String url) {
        if (TextUtils.isEmpty(url) || !checkUrlAvailable(url)) {
            return false;
        }
        Pattern p = Pattern.compile("^http(s)?://m.*$");
        Matcher m = p.matcher(url);
        return m.matches();
    }

    public static String encodeUrl(String u) {
        if (!TextUtils.isEmpty(u)) {
            try {
                URL inurl = new URL(u);
                // The multi-argument URI constructor percent-encodes illegal characters in the
                // path and query. The fragment is not carried over. On a parse failure the input
                // is returned unchanged.
                URI uri = new URI(inurl.getProtocol(), inurl.getUserInfo(), inurl.getHost(), inurl.getPort(), inurl.getPath(), inurl.getQuery(), null);
                // The URI constructor also quotes every '%', turning an existing "%20" into
                // "%2520". This replacement turns each "%25XX" back into "%XX", so "a%20b" comes
                // out as "a%20b" rather than being encoded twice.
                return uri.toString().replaceAll("%25([0-9a-fA-F]{2})", "%$1");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        // Null or empty input, and input that fails to parse (after its stack trace is printed),
        // is returned unchanged.
        return u;

    }

}
