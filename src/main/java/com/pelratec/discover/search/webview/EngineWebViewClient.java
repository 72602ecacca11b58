/*
 * Filters page navigations for a WebView and swaps in a bundled 404 page when a host cannot be
 * resolved or reached. Both shouldOverrideUrlLoading overloads log the target URL and pass it to
 * blackList. A true result cancels the navigation; otherwise the platform default decides. The
 * other callbacks only forward to the superclass.
 */
package com.pelratec.discover.search.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvabex.baselib.utils.LogUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class EngineWebViewClient extends WebViewClient {
    private static final String TAG = "EngineWebViewClient";

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // url must be non-null here, because blackList calls String methods on it directly.
        LogUtils.d(TAG,"url=" + url);
        if (blackList(url))
            return true;
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        // A missing request or URI becomes an empty string. blackList rejects it because it does
        // not start with "http", so such a navigation is cancelled rather than failing.
        String url = null;
        if (webResourceRequest != null && webResourceRequest.getUrl() != null)
            url = webResourceRequest.getUrl().toString();
        if (url == null)
            url = "";
        LogUtils.d(TAG,"webResourceRequest.url=" + url);
        if (blackList(url))
            return true;
        return super.shouldOverrideUrlLoading(view, webResourceRequest);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only DNS failures and connection failures fall back to the bundled error page; every
        // other error code is left to the WebView's own handling.
        if ((errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT) ) {
            view.loadUrl("file:///android_asset/404.html");
            SensorsDataAutoTrackHelper.loadUrl2(view, "file:///android_asset/404.html");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    public boolean blackList(String url) {
        if (url.contains("transcode.cn"))
            return true;

        if (url.startsWith("about:blank")) {
            return true;
        } else if (!url.startsWith("http")) {
            return true;
        } else if (url.endsWith(".apk")) {
            return true;
        }
        return false;
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }
}
