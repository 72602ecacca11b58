/*
 * Shows one web page inside this frame once a host Activity is supplied through show, building a
 * ReaderWebView on that first call and loading the target URL after syncing cookies for it. A
 * listener set on the web view handles several things: it replaces failed page loads with a
 * bundled error page, it opens every link the page tries to follow in WebViewActivity, and it
 * turns file-chooser requests into a Matisse image picker whose result returns through
 * onActivityResult. The host must forward onResume, onPause, onActivityResult and visibility
 * changes, and a visibility change reloads the page when the web view reports a cookie change.
 */
package com.pelratec.community.view.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.web.ReaderWebView;
import com.pelratec.common.web.WebViewHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

public class WebPageView extends FrameLayout {

    private ReaderWebView mReaderWebView;

    private Activity mActivity;

    private String tokenA = "qwert1231b4ghbw534q";
    private String tokenB = "qwert1231b4ghbw53hhw4q";
    private String tokenC = "qwert1231b4ghjn6j5bw534q";
    private String tokenD = "qwert1231b4ghbwh354tbr534q";
    private String tokenE = "qwert1231b4g5jwnhsthbw534q";

    public WebPageView(Context context) {
        this(context, null, 0);
    }

    /**
     * Only this constructor sets mTargetUrl; the others leave it empty, and whatever value it
     * holds when show runs is what loadUrl loads.
     */
    public WebPageView(Context context, String targetUrl) {
        this(context, null, 0);
        mTargetUrl = targetUrl;
    }

    public WebPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The Activity must be stored before init, because the listener, the WebViewHandler
     * registration and the picker all read mActivity. A repeated call replaces mActivity, but init
     * does nothing after the first call.
     */
    public void show(Activity activity) {
        mActivity = activity;
        init();
    }

    public WebView getWebView() {
        return mReaderWebView;
    }

    private String mTargetUrl = "";

    // 是否执行了加载加个逻辑
    private boolean isLoad = false;

    private void init() {
        // Makes view creation, listener setup and the first load happen once per instance, however
        // often show is called.
        if (isLoad) return;
        isLoad = true;
        initViews();
        loadUrl();
    }

    private void initViews() {
        // Reuses an existing web view so a second initViews call would not add another child to
        // this frame.
        if (mReaderWebView == null) {
            mReaderWebView = new ReaderWebView(getContext());
            addView(mReaderWebView);
        }
        mReaderWebView.setListener(new ReaderWebView.WebListener() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only a failed main document swaps in the error page, so a failing image or
                // script leaves the loaded page in place.
                if (webResourceRequest.isForMainFrame()) {
                    mReaderWebView.loadUrl("file:///android_asset/error.html");
                    // The same error URL also goes to the analytics helper, matching how loadUrl
                    // pairs the two calls.
                    SensorsDataAutoTrackHelper.loadUrl2(mReaderWebView, "file:///android_asset/error.html");
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                mReaderWebView.loadUrl("file:///android_asset/error.html");
                SensorsDataAutoTrackHelper.loadUrl2(mReaderWebView, "file:///android_asset/error.html");
            }

            @Override
            public boolean onOverrideUrlLoading(String url) {
                WebViewActivity.openActivity(mActivity, url);
                return true;
            }

            @Override
            public void onFileChooser(int requestCode) {
                // The request code is passed through to the picker so that onActivityResult can
                // hand it back to the web view's pending chooser.
                jumpToSelectPic(requestCode);
            }
        });
        new WebViewHandler().registerHandler(mActivity, mReaderWebView);
    }


    private void jumpToSelectPic(int requestCode) {
        // The second gridExpectedSize call comes after the fixed 120, so cells are a quarter of
        // the screen width; a 1080-pixel-wide screen asks for 270-pixel cells.
        Matisse.from(mActivity)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(ReaderWebView.mMaxSelectPicCount)
                .gridExpectedSize(120)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .gridExpectedSize(mActivity.getResources().getDisplayMetrics().widthPixels / 4)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the web view, which matches it against the request code it gave
        // to onFileChooser.
        if (mReaderWebView != null)
            mReaderWebView.onFileChooserResult(requestCode, resultCode, data);
    }

    public void onResume() {
        if (mReaderWebView != null) {
            mReaderWebView.isCookieChange();
        }
        if (mReaderWebView != null) {
            mReaderWebView.onResume();
        }
    }

    public void onPause() {
        if (mReaderWebView != null) {
            mReaderWebView.onPause();
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Expects show to have created the web view first, and reloads only when the view becomes
        // visible and a cookie change is reported; loadUrl syncs cookies again before loading.
        if (isVisibleToUser && mReaderWebView.isCookieChange()) {
            loadUrl();
        }
    }

    private void loadUrl() {
        String url = mTargetUrl;
        // Cookies are synced before the load is issued so the request carries them. The helper
        // ignores its context argument and passes the application context instead.
        syncCookie(mActivity,url);
        if (mReaderWebView != null) {
            mReaderWebView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(mReaderWebView, url);
        }
    }

    private void syncCookie(Context context, String url) {
        ReaderWebView.syncCookie(ReaderApplication.getContext(), url);
    }
    private String getTokenA() {
        return tokenA;
    }


    private String getTokenD() {
        return tokenD;
    }


    private String getTokenB() {
        return tokenB;
    }


    private String getTokenC() {
        return tokenC;
    }


    private String getTokenE() {
        return tokenE;
    }

    private void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }


    private void setTokenD(String tokenD) {
        this.tokenD = tokenD;
    }

    private void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }


    private void setTokenC(String tokenC) {
        this.tokenC = tokenC;
    }


    private void setTokenE(String tokenE) {
        this.tokenE = tokenE;
    }
}
