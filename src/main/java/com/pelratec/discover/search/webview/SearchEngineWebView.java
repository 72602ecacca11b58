/*
 * A WebView that configures itself for search-engine pages as soon as it is built. Each
 * constructor calls initSettings after the superclass constructor, so views created in code and
 * views inflated from layout XML get the same settings. Those settings turn JavaScript on, zoom
 * off, DOM storage and databases on, use a wide viewport fitted to the screen, and hide the
 * scrollbars.
 */
package com.pelratec.discover.search.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalvabex.baselib.utils.NetUtils;

public class SearchEngineWebView extends WebView {
    public static final String TAG = "SearchEngineWebView";

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    public SearchEngineWebView(Context context) {
        super(context);
        initSettings();
    }

    public SearchEngineWebView(Context context, AttributeSet attr) {
        super(context, attr);
        initSettings();
    }

    public SearchEngineWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * Runs only after the superclass constructor has finished, because it reads getSettings.
     * Nothing in this class calls it again, so settings that other code changes later stay as they
     * are.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(){
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        WebSettings settings = getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        // The cache mode is chosen once, from the network state at construction. Online uses the
        // normal cache rules; offline prefers any cached copy and goes to the network only when
        // nothing is cached. A view created offline keeps LOAD_CACHE_ELSE_NETWORK after the
        // connection returns.
        if (NetUtils.isNetworkAvailable())
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        else
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        settings.setDefaultTextEncodingName("UTF-8");

        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);
        settings.setNeedInitialFocus(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices skip it. Compatibility
        // mode lets a secure page load some insecure subresources such as images.
        if (Build.VERSION.SDK_INT>=21)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Both scrollbars are already disabled above, so these style calls only matter if other
        // code turns them back on.
        setScrollbarFadingEnabled(true);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        setMapTrackballToArrowKeys(false);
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
