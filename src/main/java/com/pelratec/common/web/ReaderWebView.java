/*
 * Extends a JS-bridge WebView with header, cookie, error-page, file-chooser and animated show/hide
 * handling. Every URL load gets a Referer header built from the target's scheme and host. A page
 * load moves through the view client's callbacks: onPageStarted resets mLoadSuc, error callbacks
 * and onReceivedTitle mark failure, and onPageFinished reads mLoadSuc to choose between loadFinish
 * and the error path. Non-200 main-frame responses, and status codes that page script reports
 * through OBJ_INTERFACE, replace the page with the bundled error.html and clear cookieValue. File
 * choosing is a two-step exchange: the chrome client stores the page's callback and asks the
 * WebListener to open a picker, and the host later passes the picker result to
 * onFileChooserResult, which answers and clears that callback.
 */
package com.pelratec.common.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.NetUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.jalvabex.baselib.utils.file.AssetsFileUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.common.framework.cache.AppConfigSharedPreferences;
import com.pelratec.common.framework.cache.UserSharedPreferences;
import com.pelratec.me.manager.UCManager;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.utils.config.UrlConfigManager;
import com.zhihu.matisse.Matisse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * 自定义WebView
 */
public class ReaderWebView extends BridgeWebView {
    private static final String TAG = "ReaderWebView";
    /**
     * Request codes that onFileChooserResult uses to tell the single-Uri callback (2) from the
     * Uri-array callback (100), so the host must pass back the code it received in onFileChooser.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    public final static int REQUEST_SELECT_FILE = 100;
    /**
     * Pending multi-file callback from onShowFileChooser; it is answered once with an array and
     * then set to null.
     */
    public ValueCallback<Uri[]> uploadMessage;
    /**
     * Pending single-file callback from the openFileChooser overloads, answered with one Uri or
     * null.
     */
    private ValueCallback<Uri> mUploadMessage;

    public static final String OBJ_INTERFACE = "OBJ_INTERFACE";

    /**
     * 0 means the load started with no error, 1 means an error callback fired, and 2 means the
     * page title was "error"; onPageFinished branches on this value.
     */
    private int mLoadSuc = 0; //记住Web加载的状态
    private Context mContext;
    private boolean mUseAnim = true; //记住是否使用关闭动画
    /**
     * Last cookie list seen by isCookieChange; null means the next check reports a change, and
     * every error path sets it back to null.
     */
    private List<String> cookieValue = null; //Cookie的对比值是否变化

    /**
     * Last non-empty title reported by the chrome client; empty until a page sends one.
     */
    private String mHtmlTitle = "";
    private OnFileLoadCallback onFileLoadCallback;

    /**
     * User-agent string as read from the settings, before the app marker is added.
     */
    private String mOriginalUserAgent = "";

    public String getHtmlTitle() {
        return mHtmlTitle;
    }

    public void setOnFileLoadCallback(OnFileLoadCallback onFileLoadCallback) {
        this.onFileLoadCallback = onFileLoadCallback;
    }

    /**
     * Every load, including the internal redirects to error.html, passes through here and gets a
     * Referer header. If building the header throws, for example because url is null, the error is
     * logged and the URL is loaded with no headers.
     */
    @Override
    public void loadUrl(String url) {
        try {
            Map<String, String> lectureMap = new HashMap<>();
            lectureMap.put("Referer", getReferer(url));
            super.loadUrl(url, lectureMap);
        } catch (Throwable e) {
            LogUtils.error(new RuntimeException("浏览器增加Referer发生异常", e));
            super.loadUrl(url);
        }
    }

    /**
     * 获取请求的Referer
     */
    private String getReferer(String url) {
        String host = null;
        host = UrlUtils.getHost(url);
        if (url.startsWith("https://")) {
            host = "https://" + host;
        } else if (url.startsWith("http://")) {
            host = "http://" + host;
        }
        return host;
    }

    public ReaderWebView(Context context) {
        this(context, null);
    }

    public ReaderWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here.
     */
    public ReaderWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Layout previews skip init, so no clients, settings or JS interface are set up in edit
        // mode.
        if (isInEditMode()) {
            return;
        }
        init();
    }

    /**
     * Sets up the JS interface, both clients, the settings and then the intercept helper.
     * shouldOverrideUrlLoading null-checks helper because it is assigned last.
     */
    @SuppressLint("JavascriptInterface")
    private void init() {
        addJavascriptInterface(new StatueCodeJsInterface(), OBJ_INTERFACE);
        setWebChromeClient(webChromeClient);
        setWebViewClient(bridgeWebViewClient);
        initSetting();
        helper = new WebInterceptHelper(mContext) {
            @Override
            public String customAcceptedUrlSchemeMatcher() {
                return "^yy://[\\s\\S]*";
            }
        };
    }

    /**
     * Callback set for hosts; every method has a default, so a subclass overrides only what it
     * needs.
     */
    static public class WebListener {
        /**
         * Returns true, meaning the host takes over the URL, only when the URL is non-empty and
         * its host equals the host of the configured base URL.
         */
        public boolean onOverrideUrlLoading(String url) {
            String ucHost = UrlUtils.getHost(UrlConfigManager.getInstance().getHost());
            String otherHost = UrlUtils.getHost(url);
            return !TextUtils.isEmpty(url) && ucHost.equals(otherHost);
        }

        //closeFromJs
        public void close() {
        }

        /**
         * code is REQUEST_SELECT_FILE or FILECHOOSER_RESULTCODE. The host must hand it back to
         * onFileChooserResult with the picker's result.
         */
        public void onFileChooser(int code) {

        }

        //js调用
        public void onJsCall(String call) {
        }

        //开始加载
        public void onStartLoad(String url, Bitmap icon) {
        }

        //加载进度
        public void onProgress(int progress) {

        }

        //加载完成
        public void onLoaded() {
        }

        //页面加载完成后，设置页面高度
        public void onPageFinished(int height) {
        }

        //onReceivedError
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

    }

    private WebListener mListener = null;

    public void setListener(WebListener listener) {
        mListener = listener;
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void setAnim(boolean b) {
        mUseAnim = b;
    }

    /**
     * Animates the view's layout height linearly from a start value to an end value, resizing the
     * view on each frame.
     */
    private class ExpandAnimation extends Animation {
        private final float mStartHeight;
        private final float mDeltaHeight;

        public ExpandAnimation(float startHeight, float endHeight) {
            mStartHeight = startHeight;
            mDeltaHeight = endHeight - startHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams lp = ReaderWebView.this.getLayoutParams();
            // Example: from 600 to 0 at interpolatedTime 0.5, the height is 600 + (-600 × 0.5) =
            // 300.
            lp.height = (int) (mStartHeight + mDeltaHeight * interpolatedTime);
            // A frame that works out to 0 writes 0 into the params object but does not call
            // setLayoutParams, so no new layout is requested for it.
            if (lp.height == 0) {
                return;
            }
            ReaderWebView.this.setLayoutParams(lp);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    /**
     * Collapses from the rendered content height, which is content height times scale, to 0 over
     * 600 ms. hide() runs right after the start, so the view is already GONE while the animation
     * runs.
     */
    public void hideWithAnim() {
        ExpandAnimation a = new ExpandAnimation(getContentHeight() * getScale(), 0f);
        a.setDuration(600);
        this.startAnimation(a);
        hide();
    }

    public void showWithAnim() {
        // Expands from 0 to the scaled content height. The view is made visible when the animation
        // starts, and the listener's onLoaded is called when it ends.
        ExpandAnimation a = new ExpandAnimation(0, getContentHeight() * getScale());
        a.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                show();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (mListener != null) {
                    mListener.onLoaded();
                }
            }
        });
        a.setDuration(600);
        this.startAnimation(a);
    }

    /**
     * Follows the setAnim flag: with animation, the listener's close is delayed until the collapse
     * ends; without it, close is called at once.
     */
    public void close() {
        if (mUseAnim) {
            closeWithAnim();
        } else {
            if (mListener != null)
                mListener.close();
        }
    }

    /**
     * Calls the listener's close at once, whatever the animation flag is.
     */
    public void forceClose() {
        if (mListener != null)
            mListener.close();
    }

    public void closeWithAnim() {
        // Starts from the measured height, not the content height, so the collapse begins at the
        // view's current on-screen size.
        ExpandAnimation a = new ExpandAnimation(this.getMeasuredHeight(), 0f);
        a.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (mListener != null)
                    mListener.close();
            }
        });
        a.setDuration(600);
        this.startAnimation(a);
    }

    /**
     * The view client forwards to these protected hooks, which forward to the listener when one is
     * set.
     */
    protected void onStartLoad(String url, Bitmap icon) {
        if (mListener != null)
            mListener.onStartLoad(url, icon);
    }

    protected void onReceivedError(WebView view, int errorCode, String description,
                                   String failingUrl) {
        if (mListener != null)
            mListener.onReceivedError(view, errorCode, description, failingUrl);
    }

    protected void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (mListener != null)
            mListener.onReceivedError(view, request, error);
    }

    protected void onProgress(int progress) {
        if (mListener != null)
            mListener.onProgress(progress);
    }

    /**
     * With no listener, returns false, so the WebView handles the URL.
     */
    protected boolean onOverrideUrlLoading(String url) {
        if (mListener != null) {
            return mListener.onOverrideUrlLoading(url);
        }
        return false;
    }

    /**
     * Makes the view visible before telling the listener that loading is done.
     */
    public void loadFinish() {
        show();
        if (mListener != null)
            mListener.onLoaded();
    }

    /**
     * 判断cookies是否变化
     */
    public boolean isCookieChange() {
        // The first call returns true, because cookieValue starts as null. After that it returns
        // true only when UCManager's list differs from the stored one, and it stores the new list
        // each time.
        if (!UCManager.ins().getCookieValue().equals(cookieValue)) {
            cookieValue = UCManager.ins().getCookieValue();
            return true;
        } else {
            return false;
        }
    }

    private WebInterceptHelper helper = null;

    /**
     * Shared by all instances, because the field is static.
     */
    public static int mMaxSelectPicCount = 9;

    /**
     * Reads the user agent before changing it so that the unmodified string can be kept.
     */
    private void initSetting() {
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = this.getSettings();
        if (webSettings != null) {
            String userAgent = webSettings.getUserAgentString();
            mOriginalUserAgent = userAgent;
            if (userAgent != null) {
                StringBuilder stringBuilder = new StringBuilder();
                // The marker either replaces the "MQQBrowser/6.2" token or is appended after a
                // space, so the resulting string always contains it once.
                if (userAgent.contains("MQQBrowser/6.2")) {
                    String regex = "MQQBrowser/6.2";
                    String replacement = "fantuantsapp";
                    stringBuilder.append(userAgent.replace(regex, replacement));
                } else {
                    stringBuilder.append(userAgent);
                    stringBuilder.append(" fantuantsapp");
                }
                webSettings.setUserAgent(stringBuilder.toString());
            }
            webSettings.setDisplayZoomControls(false);

            webSettings.setUseWideViewPort(true); // 设置webview推荐使用的窗口
            webSettings.setLoadWithOverviewMode(true); // 设置webview加载的页面的模式
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            webSettings.setJavaScriptEnabled(true);

            webSettings.setDomStorageEnabled(true);

            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            }
            // 不用缓存
            if (NetUtils.isNetworkAvailable()) {
                // The cache mode is picked once, at construction. With a network the cache is
                // bypassed; offline, cached copies are used first.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            // 启用应用缓存
            webSettings.setAppCacheEnabled(true);
            // 应用缓存路径
            webSettings.setAppCachePath("cache/web");

            // The constant comes from the platform WebSettings class, and its setter is only
            // called on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 不允许https页面加载http内容
                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            // Downloads started by pages go to a listener with an empty body, so nothing further
            // happens for them.
            this.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                }
            });
        }
    }


    /**
     * Writes cookies for htmlUrl into the WebView cookie store. Hosts on the app's configured
     * web-host list get the saved login cookies; all other hosts get UCManager's prepared cookie
     * strings as they are.
     */
    public static void syncCookie(Context context, String htmlUrl) {
        boolean isWebWhiteUrl = false;
        String host = UrlUtils.getHost(htmlUrl);
        if (host != null) {
            // When the host is null, the URL is treated as not on the list.
            isWebWhiteUrl = AppConfigSharedPreferences.getWebHosts().contains(host);
        }

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Session cookies are removed before the new ones are written.
        cookieManager.removeSessionCookie();
        if (isWebWhiteUrl) {
            for (Cookie cookie : UserSharedPreferences.getInstance().getLoginCookies()) {
                // Null entries and entries with an empty name are skipped; every other login
                // cookie becomes one setCookie call.
                if (cookie == null || TextUtils.isEmpty(cookie.name())) continue;
                StringBuilder cookieString = new StringBuilder();
                cookieString.append(cookie.name()).append("=").append(cookie.value()).append(";");
                // The domain attribute is the host of htmlUrl, not the domain stored in the
                // cookie.
                cookieString.append("domain=").append(host).append(";");
                cookieString.append("path=").append(cookie.path()).append(";");
                // The expiry is written as the raw expiresAt() number, in milliseconds, not as a
                // date string.
                cookieString.append("expires=").append(cookie.expiresAt()).append(";");
                if (cookie.httpOnly())
                    cookieString.append("httponly;");
                cookieManager.setCookie(htmlUrl, cookieString.toString());
            }
        } else {
            // Each string is passed to setCookie exactly as UCManager returns it.
            for (String cookieString : UCManager.ins().getCookieValue()) {
                cookieManager.setCookie(htmlUrl, cookieString);
            }
        }

        // Flushes the cookies that were just written.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Exposed to page script as OBJ_INTERFACE so the page can report its HTTP status code.
     */
    public class StatueCodeJsInterface {
        @JavascriptInterface
        public void setStatueCode(int code) {
            // A code of 200, 0 or any negative value is ignored. Any other code swaps the page for
            // the error page.
            if (code == 200 || code <= 0) {
                return;
            }
            cookieValue = null;
            // The JS interface method is not called on the view's thread, so the load is posted to
            // the view.
            post(() -> {
                loadUrl("file:///android_asset/error.html");
                SensorsDataAutoTrackHelper.loadUrl2(ReaderWebView.this, "file:///android_asset/error.html");
            });
        }
    }

    /**
     * 页面加载回调
     */
    private BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(this) {

        // Every SSL error cancels the request, so the page does not load.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From API 23 on, errors are handled by the request-based overload below, which only
            // reacts to main-frame failures.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            cookieValue = null;
            ReaderWebView.this.onReceivedError(view, errorCode, description, failingUrl);
            // Setting mLoadSuc to 1 stops onPageFinished from calling loadFinish for this failed
            // load.
            mLoadSuc = 1;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors from sub-resources such as images are ignored; only a failed main document is
            // reported.
            if (request.isForMainFrame()) {
                cookieValue = null;
                ReaderWebView.this.onReceivedError(view, request, error);
                mLoadSuc = 1;
            }

        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (request.isForMainFrame()) {
                // This branch runs only for a main-frame response that is not 200. It calls
                // ReaderWebView's loadUrl, so the error page also gets a Referer.
                if (errorResponse.getStatusCode() != 200) {
                    loadUrl("file:///android_asset/error.html");
                    SensorsDataAutoTrackHelper.loadUrl2(ReaderWebView.this, "file:///android_asset/error.html");
                }
            }
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        // Asks three handlers in order and stops at the first that returns true: the scheme
        // helper, then the bridge's own handling, then the listener.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean isOverride = false;
            if (null != helper) {
                isOverride = helper.shouldOverrideUrlLoading(view, url);
            }
            if (!isOverride) {
                isOverride = super.shouldOverrideUrlLoading(view, url);
            }
            if (!isOverride) {
                isOverride = ReaderWebView.this.onOverrideUrlLoading(url);
            }
            // Clears isFinished, so a page reached through this callback does not get the
            // status-check script in onPageFinished.
            ReaderWebView.this.isFinished = false;
            return isOverride;
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload asks only the helper and the bridge. It does not consult the listener
            // and does not reset isFinished.
            boolean isOverride = false;
            if (null != helper) {
                isOverride = helper.shouldOverrideUrlLoadingApi24(view, request);
            }
            if (!isOverride) {
                isOverride = super.shouldOverrideUrlLoading(view, request);
            }
            return isOverride;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ReaderWebView.this.onStartLoad(url, favicon);
            // Resets mLoadSuc to 0 for the new page; error callbacks and the title callback can
            // then change it before the page finishes.
            mLoadSuc = 0;
            //添加标识当前H5页面网加载完成状态
            isFinished = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A page titled "error" is routed into the legacy error callback above, which notifies
            // the listener only below API 23. A page that loaded without error calls loadFinish.
            if (mLoadSuc == 2) {
                onReceivedError(view, -1, "", url);
            } else if (mLoadSuc == 0) {
                loadFinish();
            }
            if (null != mListener) {
                mListener.onPageFinished(getMeasuredHeight());
            }

            // 校验4.x的加载完成?
            if (ReaderWebView.this.isFinished && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !url.startsWith("file:///")) {
                // Before API 21, for non-file pages, runs the bundled http_status.js and calls
                // http_status with the page URL.
                String cmd = "javascript:" + AssetsFileUtils.getStringFromAssets(mContext, "http_status.js") + "http_status('" + url + "');";
                view.loadUrl(cmd);
                SensorsDataAutoTrackHelper.loadUrl2(view, cmd);
            }
            super.onPageFinished(view, url);
        }
    };

    /**
     * Set true when a page starts and false when shouldOverrideUrlLoading(String) runs; read in
     * onPageFinished.
     */
    private boolean isFinished;

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Builds the text "ConsoleMessage [LEVEL] message(source:line)", or "null" when there
            // is no message.
            String log = consoleMessage == null
                    ? "null"
                    : "ConsoleMessage [" + consoleMessage.messageLevel() + "] "
                    + consoleMessage.message()
                    + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")";

            // Only error-level messages that contain the "js注入异常" marker are logged. Every message
            // is still passed to super.
            if (consoleMessage != null &&
                    consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR &&
                    consoleMessage.message().contains("js注入异常")) {

                LogUtils.error(log);
            }

            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            ReaderWebView.this.onProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A title of exactly "error" marks the load as failed. Any non-empty title is stored
            // for getHtmlTitle.
            if (title != null && title.equals("error")) mLoadSuc = 2;
            if (!TextUtils.isEmpty(title)) {
                mHtmlTitle = title;
            }
        }

        // These overloads carry no @Override; they store the single-Uri callback and ask the
        // listener for a picker with code 2.
        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            if (mListener != null) {
                mListener.onFileChooser(FILECHOOSER_RESULTCODE);
            }
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            if (mListener != null) {
                mListener.onFileChooser(FILECHOOSER_RESULTCODE);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any earlier callback that was never answered gets null first, so the page is not
            // left waiting on it before the new one replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;
            // Returning true tells the WebView that the callback will be answered later. If no
            // activity can handle the request, the callback is dropped, a toast is shown and false
            // is returned.
            try {
                if (mListener != null) {
                    mListener.onFileChooser(REQUEST_SELECT_FILE);
                }
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                ToastUtils.showToast(mContext, "Cannot Open File Chooser");
                return false;
            }
            return true;
        }
    };

    /**
     * 处理文件选择的回调
     */
    public void onFileChooserResult(int requestCode, int resultCode, Intent data) {
        // The array branch does nothing below API 21, and it does not check resultCode: data that
        // is null, or an empty Matisse result, gives an empty array.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null == uploadMessage)
                    return;
                if (data != null) {
                    List<Uri> array = Matisse.obtainResult(data);
                    // Example: a selection of 3 Uris gives a Uri array of length 3 in the same
                    // order.
                    if (null == array || array.size() <= 0) {
                        uploadMessage.onReceiveValue(new Uri[]{});
                    } else {
                        Uri[] datas = new Uri[array.size()];
                        for (int i = 0; i < array.size(); i++) {
                            Uri imageUri = array.get(i);
                            datas[i] = imageUri;
                        }
                        uploadMessage.onReceiveValue(datas);
                    }
                } else {
                    uploadMessage.onReceiveValue(new Uri[]{});
                }
                // Cleared after answering, so a repeated result cannot reach a callback that has
                // already been used.
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A Uri is passed only when data is non-null and the result is RESULT_OK; otherwise
            // null is delivered.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }


    //文件加载回调
    public interface OnFileLoadCallback {
        /**
         * Receives both callback forms: the Uri-array one and the single-Uri one.
         */
        void onFileLoad(ValueCallback<Uri[]> valueCallbacks, ValueCallback<Uri> valueCallback);
    }

}
