package com.pelratec.discover.search.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.pelratec.R;
import com.pelratec.common.web.WebViewUtils;
import com.pelratec.discover.search.framework.view.ISearchEngineView;
import com.pelratec.discover.search.listener.ISearchResultListener;
import com.pelratec.discover.search.webview.EngineWebViewClient;
import com.pelratec.discover.search.webview.SearchEngineWebView;

/**
 * A search tab that shows a search engine's own result page in a WebView. Each engine gives its
 * URL and decides which links stay in the page; a keyword read back from the page resets the query.
 */
public abstract class BaseSearchEngineFragment extends BaseSearchResultFragment implements ISearchEngineView {

    protected ISearchResultListener mSearchResultListener;
    protected Activity mParent;
    protected SearchEngineWebView mWebView;
    private WebViewUtils.InJavaScriptLocalObj mJsObject;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mParent = (Activity) context;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_search_engine;
    }

    @Override
    public void initView(View view) {
        mWebView = view.findViewById(R.id.web_view);
        mWebView.setWebViewClient(new EngineWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrlLoad(view, url) || super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request == null || request.getUrl() == null ? "" : request.getUrl().toString();
                return shouldOverrideUrlLoad(view, url) || super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mJsObject != null) {
                    WebViewUtils.insetJavaObjectV2(view, url);
                }
            }
        });
        // The query may come before the view: it was kept in mQuery
        if (!TextUtils.isEmpty(mQuery)) {
            loadUrl(mQuery);
        }
    }

    /** Hands the page's HTML to the callback after each page load. */
    public void setInsetJsCallback(WebViewUtils.Callback callback) {
        if (mWebView == null) {
            return;
        }
        if (mJsObject == null) {
            mJsObject = new WebViewUtils.InJavaScriptLocalObj(callback);
            mWebView.addJavascriptInterface(mJsObject, WebViewUtils.JAVA_OBJECT);
        } else {
            mJsObject.setCallback(callback);
        }
    }

    /** Loads the engine's result page for the keyword. */
    @Override
    public void loadUrl(String keyWord) {
        mQuery = keyWord;
        if (mWebView != null && !TextUtils.isEmpty(keyWord)) {
            mWebView.loadUrl(getUrl(keyWord + getEngineKeyWork()));
        }
    }

    @Override
    public void resetQuery(String query) {
        mQuery = query;
        if (mSearchResultListener != null) {
            mSearchResultListener.onQueryChangeListener(query);
        }
    }

    @Override
    public void showFragment() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void hideFragment() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        // the next view's WebView needs the object added again
        mJsObject = null;
        super.onDestroyView();
    }

    protected abstract String getEngineHost();

    protected abstract String getUrl(String keyWord);

    /** True when the URL was handled elsewhere and the page must not load it. */
    protected abstract boolean shouldOverrideUrlLoad(WebView view, String url);

    @DrawableRes
    protected abstract int getEngineIcon();

    /** Words added to the keyword in the engine's query, e.g. " 小说". */
    public abstract String getEngineKeyWork();
}
