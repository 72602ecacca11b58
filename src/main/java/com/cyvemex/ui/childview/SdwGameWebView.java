/*
 * A web view built on the com.tencent.smtt SDK and set up for the game pages. Every constructor
 * runs init, which installs the page and chrome clients and then applies settings: a tagged user
 * agent, wide viewport, JavaScript and DOM storage, a cache mode chosen by network state at
 * creation time, and no mixed content. The page client sends payment links to the installed
 * payment app and reloads https links with a fixed Referer header. It swaps in a bundled error
 * page when the main frame gets a non-200 response. The loadUrl override attaches a Referer
 * derived from each URL's host.
 */
package com.cyvemex.ui.childview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.NetUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.cyvemex.utils.SystemUtils;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class SdwGameWebView extends WebView {

    private static final String TAG = "SdwGameWebView";

    public static final String WEB_CACHE_PATH = "cache/web";

    public SdwGameWebView(Context context) {
        super(context);
        init();
    }

    public SdwGameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SdwGameWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The client fields are initialized right after the super constructor returns, so they are
     * non-null by the time init installs them.
     */
    private void init() {
        setWebChromeClient(webChromeClient);
        setWebViewClient(webViewClient);
        initSetting();
    }

    private void initSetting() {
        WebSettings webSettings = getSettings();
        if (webSettings == null) {
            return;
        }

        String defaultUA = webSettings.getUserAgentString();
        if (defaultUA != null) {
            StringBuilder ua = new StringBuilder();

            // A default agent containing MQQBrowser/6.2 has that token replaced by fantuantsapp;
            // any other agent keeps everything and gets " fantuantsapp" appended, e.g. "X
            // MQQBrowser/6.2 Y" becomes "X fantuantsapp Y".
            if(defaultUA.contains("MQQBrowser/6.2")){
                String UA = defaultUA.replace("MQQBrowser/6.2","fantuantsapp");
                ua.append(UA);
            }else {
                ua.append(defaultUA);
                ua.append(" fantuantsapp");
            }

            webSettings.setUserAgent(ua.toString());
        }
        Log.i(TAG,"UA: " + webSettings.getUserAgentString() + " \nLastUA:"+defaultUA);
        webSettings.setDisplayZoomControls(false);//设置是否显示Zoom按钮，缩放按钮
        webSettings.setUseWideViewPort(true);//设置页面是否支持响应meta属性宽度
        webSettings.setLoadWithOverviewMode(true);//设置WebView是否使用预览模式加载界面
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//排版渲染

        webSettings.setJavaScriptEnabled(true);//设置是否开启javascript脚本执行
        webSettings.setDomStorageEnabled(true);//设置DOM Storage是否支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//允许媒体自动播放
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // The network check runs once, when the view is built, so a connection lost later does not
        // switch the cache mode.
        if (NetUtils.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//有网时不使用缓存
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置缓存，没网情况下也可以使用
        }

        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(WEB_CACHE_PATH);//设置缓存路径

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//设置混合内容模式，https页面不加载http内容
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    /**
     * Most overrides here only call super; the ones with their own behavior are the SSL error,
     * HTTP error and string-URL loading hooks.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();//证书错误时取消加载
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                return;
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }


        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);

            // Only main-frame failures swap the page, so a failed image or script leaves it alone.
            // The error page goes through the loadUrl override, and its file URL gets neither
            // scheme prefix added to its Referer.
            if (webResourceRequest.isForMainFrame() && webResourceResponse.getStatusCode() != 200) {
                loadUrl("file:///android_asset/error.html");
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return super.shouldInterceptRequest(webView, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Payment URLs are never loaded in the page: the method returns true on every path,
            // whether the app opens, is missing, or an exception occurs.
            if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipay")) {
                try {
                    //支持微信支付与支付宝
                    Activity activity = (Activity) getContext();
                    boolean hasApp = false;
                    if (url.startsWith("weixin://wap/pay?")) {
                        hasApp = SystemUtils.isInstalled(activity, "com.tencent.mm");
                    } else {
                        // Either of the two Alipay package names counts as installed.
                        hasApp = SystemUtils.isInstalled(activity, "com.alipay.android.app") || SystemUtils.isInstalled(activity, "com.eg.android.AlipayGphone");
                    }

                    if (hasApp) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.showToast(getContext(), "客官，请先安装支付App哦~");
                    }
                    return true;
                } catch (Exception e) {
                    ToastUtils.showToast(getContext(), "客官，请先安装支付App哦~");
                    return true;
                }
            }

            // https links are consumed and reloaded with a fixed Referer through the two-argument
            // loadUrl, which this class does not override, so getReferer is not used for them;
            // other schemes fall through to the default handling.
            if (url.startsWith("https")) {
                Map<String, String> map = new HashMap<>();
                map.put("Referer", "http://www.shandw.com");
                loadUrl(url, map);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);

        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);

        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    };

    @Override
    public void loadUrl(String url) {
        // Every single-argument load, including the one from ShowGameActivity and the error page,
        // gets a Referer header computed from that URL.
        Map<String, String> map = new HashMap<>();
        map.put("Referer", getReferer(url));
        super.loadUrl(url, map);
    }

    private String getReferer(String url) {
        String referer = "";
        referer = UrlUtils.getHost(url);
        if (url.startsWith("https://")) {
            referer = "https://" + referer;
        } else if (url.startsWith("http://")) {
            referer = "http://" + referer;
        }
        return referer;
    }
}
