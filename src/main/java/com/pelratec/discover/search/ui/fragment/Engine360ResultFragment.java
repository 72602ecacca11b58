/*
 * Shows results from the m.so.com search page inside the base fragment's WebView and keeps the
 * shown keyword in step with navigation. getUrl fills the keyword into ENGINE_URL, and
 * requestQuery hands the keyword to the base class's loadUrl. shouldOverrideUrlLoad then handles
 * http navigations in two ways. Links on the engine's own host stay in the WebView, and their q
 * parameter is decoded into mQuery and reported to mSearchResultListener. Other http links are
 * opened in BrowserActivity. The engine host is worked out once and cached in a static field
 * shared by all instances of this class.
 */
package com.pelratec.discover.search.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.R;
import com.pelratec.common.web.WebViewUtils;
import com.pelratec.discover.search.listener.ISearchResultListener;
import com.pelratec.discover.search.ui.activity.BrowserActivity;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Engine360ResultFragment extends BaseSearchEngineFragment {
    private static final String TAG = "Engine360ResultFragment";
    /**
     * Returned as-is by getEngineKeyWork. It is empty here, whereas the Baidu and Shenma fragments
     * return a suffix that starts with a space.
     */
    private static final String ENGINE_KEY_WORK = "";
    public static final String ENGINE_URL = "https://m.so.com/s?q=%s";
    public static final String TAB_NAME = "360";
    /**
     * Filled by shouldOverrideUrlLoad on its first http URL and then reused. Because it is static,
     * a value computed by one fragment instance serves every later one.
     */
    private static String sEngineHost;

    private String fallbackKeyOne = "qwert1231b4ghbw534q";
    private String fallbackKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String fallbackKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String fallbackKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String fallbackKeyFive = "qwert1231b4g5jwnhsthbw534q";

    public Engine360ResultFragment() {

    }

    /**
     * The no-argument constructor sets no listener, so shouldOverrideUrlLoad has to check
     * mSearchResultListener for null before calling it.
     */
    public Engine360ResultFragment(ISearchResultListener callback) {
        mSearchResultListener = callback;
    }

    @Override
    protected String getEngineHost() {
        return UrlUtils.getHost(ENGINE_URL);
    }

    @Override
    protected String getUrl(String keyWord) {
        return String.format(ENGINE_URL, Uri.encode(keyWord, "utf-8"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setInsetJsCallback(new WebViewUtils.Callback() {
            private String fallbackKeyOne = "qwert1231b4ghbw534q";
            private String fallbackKeyFour = "qwert1231b4ghbwh354tbr534q";
            private String fallbackKeyTwo = "qwert1231b4ghbw53hhw4q";
            private String fallbackKeyThree = "qwert1231b4ghjn6j5bw534q";
            private String fallbackKeyFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onCallback(String id, String type) {}

            private String getFallbackKeyOne() {
                return fallbackKeyOne;
            }

            private String getFallbackKeyFour() {
                return fallbackKeyFour;
            }

            private String getFallbackKeyTwo() {
                return fallbackKeyTwo;
            }

            private String getFallbackKeyThree() {
                return fallbackKeyThree;
            }

            private String getFallbackKeyFive() {
                return fallbackKeyFive;
            }

            private void setFallbackKeyOne(String fallbackKeyOne) {
                this.fallbackKeyOne = fallbackKeyOne;
            }

            private void setFallbackKeyFour(String fallbackKeyFour) {
                this.fallbackKeyFour = fallbackKeyFour;
            }

            private void setFallbackKeyTwo(String fallbackKeyTwo) {
                this.fallbackKeyTwo = fallbackKeyTwo;
            }

            private void setFallbackKeyThree(String fallbackKeyThree) {
                this.fallbackKeyThree = fallbackKeyThree;
            }

            private void setFallbackKeyFive(String fallbackKeyFive) {
                this.fallbackKeyFive = fallbackKeyFive;
            }
        });
        return view;
    }

    @Override
    protected boolean shouldOverrideUrlLoad(WebView view, String url) {
        boolean ret;

        // Only URLs starting with "http", which includes "https", are inspected; any other scheme
        // returns false without touching mQuery.
        if (!url.startsWith("http")) {
            return false;
        }
        // The host is computed only while the cache is empty, so the lookup happens at most once
        // per process unless it yields empty text.
        if (TextUtils.isEmpty(sEngineHost)) {
            sEngineHost = getEngineHost();
        }

        // The host comparison is exact, so a URL on any other subdomain or domain takes the else
        // branch and leaves the WebView.
        if (!TextUtils.isEmpty(url) && sEngineHost.equals(UrlUtils.getHost(url))) {
            ret = false;
            // 当前搜索引擎的 url
            // 处理关键字回显问题
            try {
                Pattern pattern = Pattern.compile("http.+(s|p)?q=([^&]+)");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    // If decoding throws, the empty catch leaves mQuery as it was and the listener
                    // is not told, but the result stays false.
                    mQuery = URLDecoder.decode(matcher.group(2), "UTF-8");
                    if (null != mSearchResultListener) {
                        mSearchResultListener.onQueryChangeListener(mQuery);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // true is returned after the URL is handed to BrowserActivity, which is started with
            // mParent.
            ret = true;
            // 处理其他 url 交由 BrowserActivity 打开，不处理其他特殊逻辑
            BrowserActivity.openActivity(mParent, url, false);
        }
        return ret;
    }


    @Override
    public void onResume() {
          super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void requestQuery(String keyword) {
        loadUrl(keyword);
    }

    private String getFallbackKeyOne() {
        return fallbackKeyOne;
    }

    private String getFallbackKeyFour() {
        return fallbackKeyFour;
    }

    private String getFallbackKeyTwo() {
        return fallbackKeyTwo;
    }

    private String getFallbackKeyThree() {
        return fallbackKeyThree;
    }

    private String getFallbackKeyFive() {
        return fallbackKeyFive;
    }

    private void setFallbackKeyOne(String fallbackKeyOne) {
        this.fallbackKeyOne = fallbackKeyOne;
    }

    private void setFallbackKeyFour(String fallbackKeyFour) {
        this.fallbackKeyFour = fallbackKeyFour;
    }

    private void setFallbackKeyTwo(String fallbackKeyTwo) {
        this.fallbackKeyTwo = fallbackKeyTwo;
    }

    private void setFallbackKeyThree(String fallbackKeyThree) {
        this.fallbackKeyThree = fallbackKeyThree;
    }

    private void setFallbackKeyFive(String fallbackKeyFive) {
        this.fallbackKeyFive = fallbackKeyFive;
    }

    @Override
    protected int getEngineIcon() {
        return R.drawable.img_360;
    }

    @Override
    public String getEngineKeyWork() {
        return ENGINE_KEY_WORK;
    }

    @Override
    public String getEngineType() {
        // Returns the same text as TAB_NAME, written out rather than referenced.
        return "360";
    }
}
