/*
 * Hosts a full-screen web page in a replaceable ReaderWebView and shows an error panel in its
 * place when the main page cannot be reached. The page address, optional POST body and bar flag
 * are read from the launching Intent into fields. initViews then builds the web view, error view,
 * listener and progress bar around them. Listener callbacks feed back into the same fields: mUrl
 * follows navigation and is what refresh and cookie-triggered reloads use. File-chooser requests
 * from the page go through a storage-permission check to an image picker whose result is handed
 * back to the web view in onActivityResult.
 */
package com.pelratec.common.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.PermissionUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.dialog.WaitingDialog;
import com.pelratec.common.ui.widget.ErrorView;
import com.pelratec.common.web.ReaderWebView;
import com.pelratec.common.web.WebViewHandler;
import com.pelratec.report.sensors.SensorsStatAgent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class WebViewActivity extends BaseActivity{
    private static final String TAG = "WebViewActivity";

    private Context mContext = null;
    private String mUrl = "";
    private ViewGroup mRootView;
    private FrameLayout mWebViewContainer;
    private ReaderWebView mWebView = null;
    private ErrorView mErrView = null;
    private WaitingDialog mWaitingDialog = null;
    private ProgressBar mProgressBar = null;
    /**
     * Set to true by onLoaded and reset to false by onStartLoad, so it is true only after the
     * current page finished loading.
     */
    private boolean mIsLoaded = false;
    private boolean isDisplayBar=false;
    private byte[] mPostData = null;            //Url 附加的数据,一般为空,只有从外部app启动阅读器webview才可能会有值

    public static void openActivity(Activity from, String url) {
        openActivity(from,url,false);
    }

    /**
     * An empty or null url starts nothing and gives no feedback to the caller.
     */
    public static void openActivity(Activity from, String url, boolean isDisplayBar) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(from,WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("isDisplayBar",isDisplayBar);
        ActivityUtils.startActivity(from,intent);
    }

    /**
     * Unlike the Activity variant, no isDisplayBar extra is sent, so initIntentValue reads it as
     * false.
     */
    public static void openActivity(Context from, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(from,WebViewActivity.class);
        intent.putExtra("url",url);
        from.startActivity(intent);
    }

    /**
     * 获取PV埋点的页面名称的title
     */
    @Override
    public String getPVTitle(){
        // Falls back to "h5" before initViews has created the web view or after onDestroy has
        // cleared it.
        if(mWebView==null){
            return "h5";
        }
        return mWebView.getHtmlTitle() ;
    }
    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // setIntent must come before initIntentValue, which reads getIntent(); otherwise the old
        // url would be reused. initViews then throws away the current web view and builds a fresh
        // one.
        WebViewActivity.this.setIntent(intent);
        //重新处理url
        WebViewActivity.this.initIntentValue();
        WebViewActivity.this.initViews();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_v2);
        mContext = this;
        initIntentValue();
        initViews();
    }

    /**
     * Fields that the new Intent does not set keep their previous values, for example mPostData
     * from an earlier share when the next Intent carries only a url. Any exception is swallowed,
     * leaving the fields as they were.
     */
    private void initIntentValue(){
        try{
            Intent intent = getIntent();
            if (Intent.ACTION_SEND.equals(intent.getAction())) {
                // A shared Intent has no page address of its own; the clip's string form is
                // encoded as UTF-8 and kept as the POST body that load() sends.
                mUrl = "";
                ClipData mClip = null;
                try{
                    mClip = intent.getClipData();
                    if(null != mClip) {
                        mPostData = mClip.toString().getBytes("UTF-8");
                    }
                }catch(Throwable e){

                }
            }else if(getIntent().hasExtra("url")){
                mUrl = getIntent().getStringExtra("url");
            }
            if(intent!=null){
                isDisplayBar=intent.getBooleanExtra("isDisplayBar",false);
            }
        }catch(Exception ex){
        }
    }

    private void initViews() {
        mWebViewContainer = (FrameLayout)findViewById(R.id.webview_container);
        // On a repeat call from onNewIntent the previous web view is detached and destroyed before
        // its replacement is added, so only one lives in the container.
        if (mWebView != null) {
            mWebViewContainer.removeView(mWebView);
            mWebView.destroy();
        }
        mWebView = new ReaderWebView(this);
        mWebViewContainer.addView(mWebView);

        mRootView = (ViewGroup) findViewById(R.id.root_view);
        mErrView = new ErrorView(this);
        mErrView.setText("加载失败");

        // 刷新按钮监听
        mErrView.setRefreshButtonListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                load(mUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mErrView.setBackButtonVisibility(true);
        mErrView.setBackButtonLisntener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                WebViewActivity.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //上报X5webview
        SensorsStatAgent.getInstance().showUpX5WebView(mWebView);
        // 设置监听
        mWebView.setListener(new ReaderWebView.WebListener() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Failures of sub-resources such as images or scripts are ignored; only a failing
                // main document switches to the error view.
                if (!webResourceRequest.isForMainFrame()) {
                    return;
                }
                // -2: host lookup failed, -6: connection failed
                if (webResourceError.getErrorCode() == WebViewClient.ERROR_HOST_LOOKUP
                        || webResourceError.getErrorCode() == WebViewClient.ERROR_CONNECT) {
                    mErrView.setText(getString(R.string.network_error_and_refresh));
                    reset(true);
                }
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view,errorCode,description,failingUrl);
                // This older callback switches to the error view for every error code, without the
                // main-frame or code filter used above.
                mErrView.setText(getString(R.string.network_error_and_refresh));
                reset(true);
            }

            public void onLoaded() {
                reset(false);
                mProgressBar.setProgress(100);
                mIsLoaded = true;
            }

            public void onProgress(int progress) {
                mProgressBar.setProgress(progress);
            }

            public void onStartLoad(String url, Bitmap favicon) {
                mUrl = url;
                mIsLoaded = false;
            }

            public boolean onOverrideUrlLoading(String url) {
                // When the base listener reports the URL as handled, it is stored and loaded
                // through load(), so cookies are synced and any POST body is sent.
                boolean handled = super.onOverrideUrlLoading(url);
                if (handled) {
                    mUrl = url;
                    load(mUrl);
                }
                return handled;
            }

            public void close() {
                WebViewActivity.this.finish();
            }


            /**
             * 加载完毕以后调用
             * @param progress
             */
            public void onPageFinished(int progress){
                super.onPageFinished(progress);
            }

            @Override
            public void onFileChooser(int code) {
                // The request code is passed through to the picker, and onActivityResult hands the
                // same code to the web view so it can match the answer to the pending chooser.
                jumpToSelectPic(code);
            }
        });

        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mProgressBar.setVisibility(View.GONE);

        //注册handler
        WebViewHandler handler = new WebViewHandler();
        handler.registerHandler(this, mWebView);

        mWaitingDialog = new WaitingDialog(this);
        mWaitingDialog.setDelayTime(1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != mWebView) {
            mWebView.onFileChooserResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns true only when both storage permissions are already held. For example, with write
     * granted and read missing, the list holds one entry, only READ_EXTERNAL_STORAGE is requested,
     * the callback is registered, and false is returned so the caller waits for it.
     */
    private boolean requestAllPermission(PermissionUtils.PermissionCallBack callBack) {
        List<String> needPermissionList = new ArrayList<>();
        if(!PermissionUtils.checkPermissionForApi23(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            needPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(!PermissionUtils.checkPermissionForApi23(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
            needPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        int need = needPermissionList.size();
        if(need > 0){
            PermissionUtils.requestPermissionForApi23(this, needPermissionList.toArray(new String[need]));
            setOnRequestPermissionsListener(callBack);
        }
        return need > 0 ? false : true;
    }

    private void jumpToSelectPic(int requestCode) {
        // Below API 23 permissions are granted at install time, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestAllPermission((requestCode1, permissions, grantResults) -> {
                boolean isDenied = false;
                // A null result array counts as granted; a single denied permission shows the
                // toast instead of opening the picker.
                if (grantResults != null) {
                    for (int grantResult : grantResults) {
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            isDenied = true;
                            break;
                        }
                    }
                }
                if (isDenied) {
                    //被拒绝系统权限toast
                    ToastUtils.showToast(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.toast_permission_denied_malfunction_app));
                } else {
                    openMatisse(requestCode);
                }
            })) {
                openMatisse(requestCode);
            }
        } else {
            openMatisse(requestCode);
        }
    }

    private void openMatisse(int requestCode){
        Matisse.from(WebViewActivity.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(ReaderWebView.mMaxSelectPicCount)
                .gridExpectedSize(120)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .gridExpectedSize(getResources().getDisplayMetrics().widthPixels / 4)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cookie change while the activity was hidden reloads the current URL so the page sees
        // the new cookies.
        if(mWebView.isCookieChange()){
            load(mUrl);
        }
        if (mWebView != null) mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) mWebView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mWaitingDialog) {
            mWaitingDialog.dismiss();
        }

        // 页面销毁时，先清理内容，再销毁webview
        if (mWebView != null) {
            // The view is detached from its container before being destroyed, and the order stop,
            // clear, remove children, destroy follows the existing comment above.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
            // Clearing the field turns later calls to load, onBackPressed, getPVTitle and
            // onActivityResult into no-ops or fallbacks instead of touching a destroyed view.
            mWebView = null;
        }
    }


    /**
    *	加载页面
    */
    private void load(String url) {

        if (mWebView == null) {
            return;
        }
        // Cookies are synced before every request so the first request for the URL already carries
        // them.
        if (!TextUtils.isEmpty(url)) {
            syncCookie(mContext, url);
            // A non-empty body makes the request a POST; a null or zero-length body falls back to
            // a plain GET.
            if (mPostData != null && mPostData.length > 0) {
                mWebView.postUrl(url, mPostData);
                SensorsDataAutoTrackHelper.postUrl2(mWebView,url,mPostData);
            } else {
                mWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(mWebView,url);
            }
        }
    }

    /**
     * Does nothing until both views exist; true hides the page behind the error panel, and false
     * restores the page and hides the panel.
     */
    private void reset(boolean error){
        if(mWebView != null && mErrView != null){
            if (error) {
                mWebView.setVisibility(View.GONE);
                mErrView.show(View.VISIBLE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                mErrView.hide();
            }
        }
    }

    private void syncCookie(Context context, String url) {
        ReaderWebView.syncCookie(context, url);
    }

    // 返回键事件
    @Override
    public void onBackPressed() {
        // Steps back through the web view's own history first; the activity closes only when there
        // is no earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            //关闭界面
            ActivityUtils.finish(this);
        }
    }

    /**
     * Returns "" before any page starts loading, and also after a shared Intent cleared the
     * address.
     */
    public String getUrl(){
        return mUrl;
    }

}
