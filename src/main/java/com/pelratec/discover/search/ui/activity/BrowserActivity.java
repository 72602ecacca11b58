/*
 * Hosts a WebView page browser that, for each page started, asks a view model to turn the page
 * into a book, and lets the user (or a two-second timer) open that book in the novel reader.
 * Navigation drives everything: onPageStarted records the URL, greys out the reader button, shows
 * a waiting message and calls transOfWeb. transOfWeb filters out listed hosts and URLs that
 * already failed, then hands one URL to the view model. Results return through two LiveData
 * observers that call onTranSuccess or onTranFailure, and both clear the isTransCoding flag that
 * keeps a single request in flight. A toolbar provides back, forward, close, refresh and an
 * address bar that opens a separate search screen.
 */
package com.pelratec.discover.search.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.web.WebViewUtils;
import com.pelratec.discover.search.framework.presenter.BrowserPresenterImpl;
import com.pelratec.discover.search.webview.EngineWebViewClient;
import com.pelratec.discover.search.webview.SearchEngineWebView;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrowserActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG           = "BrowserActivity";
    /**
     * Extra keys for the URL, the source flag and the auto-open flag are written by openActivity
     * and read back in initData.
     */
    private static final String INTENT_KEY    = "url";
    private static final String INTENT_SOURCE = "source";
    private static final String INTENT_ENGINE = "engine";
    private static final String INTENT_JMP_READER = "jmp_reader";

    /**
     * Pages on these hosts are never sent for conversion. transOfWeb compares the exact host
     * string from UrlUtils.getHost, so a host not spelled exactly as listed is not blocked.
     */
    private static final List<String> SHIELD_HOST_LIST = new ArrayList();

    /**
     * Obtained through ViewModelProvider, so it is scoped to this activity and survives
     * configuration changes; it sends the conversion request and publishes book and failure
     * results.
     */
    private BrowserPresenterImpl mViewModel = null;
    private Context mContext                = null;

    private SearchEngineWebView mWebView  = null;
    /**
     * Used only for the delayed auto-open. onDestroy empties its queue and sets it to null, which
     * onTranSuccess checks before posting.
     */
    private Handler             mHandler  = new Handler();
    private ProgressBar         mProgress = null;
    private TextView mFlTrans     = null;
    private View     mImgWebsiteBg;
    private TextView mTvWebsite   = null;
    private EditText mEvWebsite   = null;
    private ViewGroup mViewBack    = null;
    private ViewGroup mViewForward = null;
    private ViewGroup mViewClose   = null;
    private ViewGroup mViewRefresh = null;

    private ImageView mIvBack    = null;
    private ImageView mIvForward = null;

    /**
     * Starts as the URL from the intent and is overwritten by every onPageStarted; onReceivedTitle
     * pairs it with the page title in the address bar.
     */
    private String mUrl = null;
    /**
     * Set only when the activity was opened with the source flag; while isSourceUrl is true,
     * conversion targets this entry URL instead of the page's own URL.
     */
    private String mBookUrl = null;
    private String mTitle = null;
    /**
     * Book from the latest successful conversion. Failure and disableTransView clear it, so
     * openReader does nothing until a new success arrives.
     */
    private Book   mBook  = null;

    static {
        SHIELD_HOST_LIST.add("www.baidu.com");
        SHIELD_HOST_LIST.add("m.baidu.com");
        SHIELD_HOST_LIST.add("m.so.com");
        SHIELD_HOST_LIST.add("api.reader.m.so.com");
    }

    /**
     * Opens the browser without the source flag and without auto-open.
     */
    public static void openActivity(Activity context, String url) {
        openActivity(context, url, false, false);
    }

    public static void openActivity(Activity context, String url, boolean isSource) {
        openActivity(context, url, isSource, false);
    }

    /**
     * Does nothing when context is null. For example, openActivity(a, url, true, true) makes the
     * entry URL the conversion target and opens the reader two seconds after a successful
     * conversion.
     */
    public static void openActivity(Activity context, String url, boolean isSource, boolean isAutoJmpToReader) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY, url);
        bundle.putBoolean(INTENT_SOURCE, isSource);
        bundle.putBoolean(INTENT_JMP_READER, isAutoJmpToReader);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * True for the first page of a source launch. onPageFinished resets it once a load completes
     * with no override in between, so later pages are converted from their own URLs.
     */
    private boolean isSourceUrl = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is obtained first because the first page load begins in initData, and its
        // callbacks request conversion through it.
        mViewModel =  new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(BrowserPresenterImpl.class);
        mContext = this;
        setContentView(R.layout.activity_browser, false);
        // initView must precede initData: loadUrl returns early while mWebView is null, and the
        // clients that drive conversion are attached here. Registering observers last still works,
        // because LiveData hands an observer its latest value once the activity is active.
        initView();
        initData();
        initWaitingToast();
        initObserver();
    }

    private void initObserver() {
        // Each published book becomes the reader target and switches the button to its active
        // look.
        mViewModel.getBookLiveData().observe(this, book -> {
            mBook = book;
            onTranSuccess();
        });

        // Each map entry is passed as (message, catalog URL) to onTranFailure, which remembers the
        // URL so that page is not retried. An empty map only clears mBook.
        mViewModel.getTransFailedLiveData().observe(this, failureMap -> {
            mBook = null;
            for (Map.Entry<String, String> entry : failureMap.entrySet()) {
                onTranFailure(entry.getKey(), entry.getValue());
            }
        });
    }

    private TextView mWaitingToast = null;

    /**
     * Hidden at start; onPageStarted shows it again while a conversion is pending.
     */
    private void initWaitingToast() {
        mWaitingToast = (TextView) findViewById(R.id.message);
        mWaitingToast.setVisibility(View.GONE);
    }

    /**
     * Does nothing before initWaitingToast has run; otherwise it replaces the text and makes the
     * view visible.
     */
    private void showWaitingToast(String msg) {
        if (mWaitingToast != null) {
            mWaitingToast.setText(msg);
            if (mWaitingToast.getVisibility() != View.VISIBLE) {
                mWaitingToast.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideWaitingToast() {
        if (mWaitingToast != null && mWaitingToast.getVisibility() != View.GONE) {
            mWaitingToast.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
        startActivity(intent);
    }

    private void initView() {
        mWebView  = findViewById(R.id.web_view);
        mImgWebsiteBg = findViewById(R.id.img_website_bg);
        mFlTrans  = findViewById(R.id.fl_trans);
        mTvWebsite = findViewById(R.id.tv_website);
        mEvWebsite = findViewById(R.id.ev_website);
        mViewBack = findViewById(R.id.layout_back);
        // Both arrow icons start in their disabled look; onPageFinished switches each one to
        // icon_nav_backleft once the WebView has history in that direction.
        mIvBack   = mViewBack.findViewById(R.id.iv_back);
        mIvBack.setImageResource(R.drawable.icon_nav_backleft_n);
        mViewForward = findViewById(R.id.layout_forward);
        mIvForward = mViewForward.findViewById(R.id.iv_forward);
        mIvForward.setImageResource(R.drawable.icon_nav_backleft_n);
        // The forward control is made visible here only in debug builds; otherwise it keeps the
        // visibility set in the layout.
        if (DebugUtils.isDebugMode) {
            mViewForward.setVisibility(View.VISIBLE);
        }
        mViewClose     = findViewById(R.id.layout_close);
        mViewRefresh   = findViewById(R.id.layout_refresh);
        mProgress = (ProgressBar) findViewById(R.id.progress_bar);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_sub_title);

        // Tapping the address text, its edit box or the background opens the search screen.
        // Long-pressing the text or the background switches to the edit box instead.
        mFlTrans.setOnClickListener(this);
        mEvWebsite.setOnClickListener(this);
        mTvWebsite.setOnClickListener(this);
        mTvWebsite.setOnLongClickListener(this);
        mImgWebsiteBg.setOnLongClickListener(this);
        mViewBack.setOnClickListener(this);
        mViewForward.setOnClickListener(this);
        mViewClose.setOnClickListener(this);
        mViewRefresh.setOnClickListener(this);

        mImgWebsiteBg.setOnClickListener(this);

        mWebView.setWebChromeClient(new SearchWebChromeClient());
        mWebView.setWebViewClient(new SearchWebViewClient());
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Action 0 is KeyEvent.ACTION_DOWN and key code 4 is KEYCODE_BACK. The back key
                // steps back in page history and is consumed while any history exists; once it is
                // empty, the event is returned unhandled and reaches the activity.
                if (event.getAction() == 0
                        && keyCode == 4
                        && mWebView != null
                        && mWebView.canGoBack()) {
                    back();
                    return true;
                }
                return false;
            }

            private String tokenA = "qwert1231b4ghbw534q";

            private String getTokenA() {
                return tokenA;
            }

            private void setTokenA(String str) {
                this.tokenA = str;
            }

            private String tokenD = "qwert1231b4ghbwh354tbr534q";

            private String getTokenD() {
                return tokenD;
            }

            private void setTokenD(String str) {
                this.tokenD = str;
            }

            private String tokenB = "qwert1231b4ghbw53hhw4q";

            private String getTokenB() {
                return tokenB;
            }

            private void setTokenB(String str) {
                this.tokenB = str;
            }

            private String tokenC = "qwert1231b4ghjn6j5bw534q";

            private String getTokenC() {
                return tokenC;
            }

            private void setTokenC(String str) {
                this.tokenC = str;
            }

            private String tokenE = "qwert1231b4g5jwnhsthbw534q";

            private String getTokenE() {
                return tokenE;
            }

            private void setTokenE(String str) {
                this.tokenE = str;
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mUrl = intent.getStringExtra(INTENT_KEY);
            isSourceUrl = intent.getBooleanExtra(INTENT_SOURCE, false);
            // A source launch fixes mBookUrl to the entry URL, so conversion keeps targeting it
            // even if the first load redirects before finishing.
            if (isSourceUrl) {
                mBookUrl = mUrl;
            }
            isAutoJmpToReader = intent.getBooleanExtra(INTENT_JMP_READER, false);
        }
        // Runs even without an intent; loadUrl then returns because mUrl is still null.
        loadUrl();
    }

    private void loadUrl() {
        // Nothing is loaded without a WebView and a non-empty URL.
        if (mWebView == null || TextUtils.isEmpty(mUrl)){
            return;
        }
        mWebView.loadUrl(mUrl);
        // Passes the same WebView and URL to the Sensors Data helper after the WebView has been
        // told to load.
        SensorsDataAutoTrackHelper.loadUrl2(mWebView, mUrl);

        // The bar shows the raw URL until onReceivedTitle supplies a title.
        setTextViewWebSite(mUrl, null);
    }
    private void setTextViewWebSite(String url, String title) {
        if (mTvWebsite == null || mEvWebsite == null) {
            return;
        }
        // A null or empty title shows the URL itself. The hidden edit box always holds the URL, so
        // switching to it by long-press shows the address.
        mTvWebsite.setText(TextUtils.isEmpty(title)?url:title);
        mTvWebsite.setVisibility(View.VISIBLE);
        mEvWebsite.setText(url);
        mEvWebsite.setVisibility(View.GONE);
    }

    private void hideTextViewWebsiteVisible() {
        if (mTvWebsite == null || mEvWebsite == null) {
            return;
        }
        // Reverses setTextViewWebSite: the edit box appears and the label hides until the next
        // title or load restores the label.
        mEvWebsite.setVisibility(View.VISIBLE);
        mTvWebsite.setVisibility(View.GONE);
    }

    private void loadTransInfoForEnterUrl() {
        // Converts the entry URL captured in initData rather than the current page.
        loadTransInfo(mBookUrl);
    }

    private void loadTransInfo(String url) {
        // While a request is in flight, no second one is sent; the waiting message is hidden and
        // the earlier request's result updates the button.
        if (isTransCoding) {
            hideWaitingToast();
            return;
        }

        // With no URL or no view model, the flag stays false and the waiting message is left as it
        // was.
        if (TextUtils.isEmpty(url) || mViewModel == null) {
            return;
        }

        // Set before the request so that page starts arriving meanwhile are dropped; onTranSuccess
        // and onTranFailure clear it.
        isTransCoding = true;
        mViewModel.requestTransInfo(url);
    }
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its parent, then stops loading, disables JavaScript and clears
        // history and child views before destroy. The field is then nulled, so the null-guarded
        // methods skip it afterwards.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        // Removes any pending auto-open so it cannot fire after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        WebViewUtils.destroy();
        super.onDestroy();
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_browser);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.tv_website:
            case R.id.img_website_bg:
                hideTextViewWebsiteVisible();
                return true;
        }
        return false;
    }

    private void openReader() {
        // Without a converted book the tap does nothing. Both analytics events are sent only after
        // the reader call, and the Sensors event carries the book's origin.
        if (mBook != null) {
            NovelReaderActivity.Companion.openActivity(
                    this,
                    mBook.getBookUrl(),
                    5);

            UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_readingweb");
            SensorsStatHelper.sensorsOnClick("search_enter_reader", mBook.getOrigin());
        }
    }

    private TextView mTvTitle;
    private TextView mTvSubTitle;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_trans) {
            // enableTransView and disableTransView both set this same text, so whether the reader
            // opens is decided by mBook inside openReader.
            if (ReaderApplication.getContext().getString(R.string.browser_trans_model).equals(mFlTrans.getText())) {
                openReader();
            }
        } else if (id == R.id.ev_website || id == R.id.tv_website || id == R.id.img_website_bg) {
            // Any part of the address bar opens the separate search screen rather than editing in
            // place.
            BrowserSearchActivity.openActivity(this);
            UMengAgentUtils.dot(ReaderApplication.getContext(), "event_page_searchwebback");

        } else if (id == R.id.layout_back) {
            back();

        } else if (id == R.id.layout_forward) {
            forward();

        } else if (id == R.id.layout_close) {
            finish();

        } else if (id == R.id.layout_refresh) {
            if (mWebView != null) {
                mWebView.reload();
            }

        }
        // Click tracking runs for every id, including the simulated click posted by onTranSuccess.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    private void back() {
        // Goes back when history allows; otherwise it only resets the back icon to its disabled
        // look.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if (mIvBack != null) {
                mIvBack.setImageResource(R.drawable.icon_nav_backleft_n);
            }
        }

    }

    private void forward() {
        // Goes forward when possible; otherwise it only resets the forward icon to its disabled
        // look.
        if (mWebView != null && mWebView.canGoForward()) {
            mWebView.goForward();
        } else {
            if (mIvForward != null) {
                mIvForward.setImageResource(R.drawable.icon_nav_backleft_n);
            }
        }
    }

    public void showTransView() {
        // On success, hides the waiting message and gives the button its active background.
        hideWaitingToast();
        enableTransView();
    }

    public void enableTransView() {
        if (mFlTrans != null) {
            mFlTrans.setBackground(getResources().getDrawable(R.drawable.trans_read_browser_btn_bg));
            mFlTrans.setText(ReaderApplication.getContext().getString(R.string.browser_trans_model));
            mFlTrans.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Clears mBook along with greying the button, but only when the button view exists. The label
     * is the same in both states, so only the background tells them apart.
     */
    public void disableTransView() {
        if (mFlTrans != null) {
            mBook = null;
            mFlTrans.setBackground(getResources().getDrawable(R.drawable.trans_read_browser_btn_bg_invalid));
            mFlTrans.setText(ReaderApplication.getContext().getString(R.string.browser_trans_model));
            mFlTrans.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * True from sending a conversion request until its success or failure arrives.
     */
    private boolean isTransCoding = false;
    /**
     * Catalog URLs that failed conversion during this activity's life, each stored once.
     * transOfWeb fails at once for any URL in this list, without a new request.
     */
    private List<String> mTransFailureCatalogUrl = new ArrayList<>();

    /**
     * Clears the in-flight flag first, so the next page can request again. With auto-open, a click
     * on the button is simulated 2000 ms later and goes through onClick. If a new page has started
     * by then, disableTransView has cleared mBook and nothing opens.
     */
    public void onTranSuccess() {
        isTransCoding = false;
        showTransView();
        if (isAutoJmpToReader) {
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onClick(mFlTrans);
                    }

                    private String tokenA = "qwert1231b4ghbw534q";

                    private String getTokenA() {
                        return tokenA;
                    }

                    private void setTokenA(String str) {
                        this.tokenA = str;
                    }

                    private String tokenD = "qwert1231b4ghbwh354tbr534q";

                    private String getTokenD() {
                        return tokenD;
                    }

                    private void setTokenD(String str) {
                        this.tokenD = str;
                    }

                    private String tokenB = "qwert1231b4ghbw53hhw4q";

                    private String getTokenB() {
                        return tokenB;
                    }

                    private void setTokenB(String str) {
                        this.tokenB = str;
                    }

                    private String tokenC = "qwert1231b4ghjn6j5bw534q";

                    private String getTokenC() {
                        return tokenC;
                    }

                    private void setTokenC(String str) {
                        this.tokenC = str;
                    }

                    private String tokenE = "qwert1231b4g5jwnhsthbw534q";

                    private String getTokenE() {
                        return tokenE;
                    }

                    private void setTokenE(String str) {
                        this.tokenE = str;
                    }
                }, 2000);
            }
        }
    }

    public void onTranFailure(String msg, String catalogUrl) {
        if (!mTransFailureCatalogUrl.contains(catalogUrl)) {
            mTransFailureCatalogUrl.add(catalogUrl);
        }
        isTransCoding = false;
        hideWaitingToast();
        disableTransView();
    }

    /**
     * Read once from the launch intent; while true, every successful conversion schedules an
     * automatic open of the reader.
     */
    private boolean isAutoJmpToReader = false;

    private void transOfWeb(String url) {
        // The checks run in order: listed host, earlier failure, empty URL, and each ends as a
        // failure without a request. For example, revisiting a page whose conversion failed calls
        // onTranFailure at once and the button stays disabled.
        if (SHIELD_HOST_LIST.contains(UrlUtils.getHost(url))) {
            onTranFailure("Cannot purification the catalog url!", url);
            return;
        }

        if (mTransFailureCatalogUrl.contains(url)) {
            onTranFailure("", url);
            return;
        }

        if (TextUtils.isEmpty(url)) {
            onTranFailure("", url);
            return;
        }

        // Once the checks pass, the entry URL is sent while still in the first page of a source
        // launch; otherwise the page's own URL is sent.
        if (isSourceUrl) {
            loadTransInfoForEnterUrl();

        } else {
            loadTransInfo(url);
        }
    }


    /**
     * Set true when a page starts and false when the String overload of shouldOverrideUrlLoading
     * runs. onPageFinished hides progress and ends the source phase only while it is true.
     */
    private boolean isFinish = false;

    /**
     * Handles load errors, the certificate policy and the page start and finish hooks that drive
     * conversion and the toolbar icons.
     */
    class SearchWebViewClient extends EngineWebViewClient {
        private String tokenA = "qwert1231b4ghbw534q";

        private String getTokenA() {
            return tokenA;
        }

        private void setTokenA(String str) {
            this.tokenA = str;
        }

        private String tokenD = "qwert1231b4ghbwh354tbr534q";

        private String getPlaceholderFour() {
            return tokenD;
        }

        private void setTokenD(String str) {
            this.tokenD = str;
        }

        private String tokenB = "qwert1231b4ghbw53hhw4q";

        private String getPlaceholderTwo() {
            return tokenB;
        }

        private void setPlaceholderTwo(String str) {
            this.tokenB = str;
        }

        private String tokenC = "qwert1231b4ghjn6j5bw534q";

        private String getPlaceholderThree() {
            return tokenC;
        }

        private void setPlaceholderThree(String str) {
            this.tokenC = str;
        }

        private String tokenE = "qwert1231b4g5jwnhsthbw534q";

        private String getTokenE() {
            return tokenE;
        }

        private void setTokenE(String str) {
            this.tokenE = str;
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Host lookup and connection failures replace the page with the bundled 404 asset.
            // Every error reported here hides the progress bar and disables the reader button.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCode == WebViewClient.ERROR_CONNECT) {
                String url = "file:///android_asset/404.html";
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
            }

            hideProgress();
            disableTransView();
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Refuse to load pages whose certificate is invalid
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps the parent's decision but clears isFinish, so a finish event for a navigation
            // overridden after it started does not hide progress or end the source phase.
            boolean ret = super.shouldOverrideUrlLoading(view, url);
            isFinish = false;

            return ret;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // This overload only defers to the parent and leaves isFinish unchanged.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The order matters here. mUrl is updated before the title arrives so the two match,
            // and mBook is cleared before the new request. The waiting message is shown before
            // transOfWeb, which hides it again on an early failure or while a request is in
            // flight.
            showProgress();
            isFinish = true;

            mUrl = url;

            disableTransView();

            showWaitingToast(ReaderApplication.getContext().getString(R.string.browser_loading_trans));
            transOfWeb(url);
        }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            // Only a load with no override since it started ends progress and the source phase.
            // For example, a first page that redirects through shouldOverrideUrlLoading keeps
            // isSourceUrl true until the target page starts and finishes.
            if (isFinish) {
                hideProgress();
                isSourceUrl = false;
            }

            // The arrow icons are refreshed after every finished load, whether or not isFinish was
            // set.
            if (mIvBack != null) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mIvBack.setImageResource(R.drawable.icon_nav_backleft);
                } else {
                    mIvBack.setImageResource(R.drawable.icon_nav_backleft_n);
                }

            }

            if (mIvForward != null) {
                if (mWebView != null && mWebView.canGoForward()) {
                    mIvForward.setImageResource(R.drawable.icon_nav_backleft);
                } else {
                    mIvForward.setImageResource(R.drawable.icon_nav_backleft_n);
                }
            }
        }
    }



    /**
     * Feeds page progress to the bar and page titles to the address label.
     */
    class SearchWebChromeClient extends WebChromeClient {
        private String tokenA = "qwert1231b4ghbw534q";

        private String getTokenA() {
            return tokenA;
        }

        private void setTokenA(String str) {
            this.tokenA = str;
        }

        private String tokenD = "qwert1231b4ghbwh354tbr534q";

        private String getTokenD() {
            return tokenD;
        }

        private void setTokenD(String str) {
            this.tokenD = str;
        }

        private String tokenB = "qwert1231b4ghbw53hhw4q";

        private String getTokenB() {
            return tokenB;
        }

        private void setTokenB(String str) {
            this.tokenB = str;
        }

        private String tokenC = "qwert1231b4ghjn6j5bw534q";

        private String getTokenC() {
            return tokenC;
        }

        private void setTokenC(String str) {
            this.tokenC = str;
        }

        private String tokenE = "qwert1231b4g5jwnhsthbw534q";

        private String getTokenE() {
            return tokenE;
        }

        private void setTokenE(String str) {
            this.tokenE = str;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgress != null) {
                mProgress.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The title is kept and shown with the current mUrl; an empty title leaves the URL
            // displayed.
            mTitle = title;

            setTextViewWebSite(mUrl, mTitle);
        }
    }

    public void showProgress() {
        // Does nothing before the bar is found, and changes visibility only when it differs.
        if (mProgress == null) {
            return;
        }
        if (mProgress.getVisibility() != View.VISIBLE) {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        // Like showProgress: this is a no-op without the bar or when the bar is already gone.
        if (mProgress == null) {
            return;
        }
        if (mProgress.getVisibility() != View.GONE) {
            mProgress.setVisibility(View.GONE);
        }
    }

    private String tokenA = "qwert1231b4ghbw534q";

    private String getTokenA() {
        return tokenA;
    }

    private void setTokenA(String str) {
        this.tokenA = str;
    }

    private String tokenD = "qwert1231b4ghbwh354tbr534q";

    private String getTokenD() {
        return tokenD;
    }

    private void setTokenD(String str) {
        this.tokenD = str;
    }

    private String tokenB = "qwert1231b4ghbw53hhw4q";

    private String getTokenB() {
        return tokenB;
    }

    private void setTokenB(String str) {
        this.tokenB = str;
    }

    private String tokenC = "qwert1231b4ghjn6j5bw534q";

    private String getTokenC() {
        return tokenC;
    }

    private void setTokenC(String str) {
        this.tokenC = str;
    }

    private String tokenE = "qwert1231b4g5jwnhsthbw534q";

    private String getTokenE() {
        return tokenE;
    }

    private void setTokenE(String str) {
        this.tokenE = str;
    }

}
