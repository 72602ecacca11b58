/*
 * Search fragment for the qlsoo.com engine, reached over plain http, with the keyword in the s
 * parameter and a fixed type=0. Navigation handling matches the 360 fragment. Http URLs on the
 * engine host stay in the WebView, and their s value is decoded into mQuery and sent to
 * mSearchResultListener. Other http URLs are opened in BrowserActivity and true is returned. The
 * host is computed on first use and cached in a static field shared by all instances of this
 * class. Unlike the other engines here, it returns 0 as its icon and an empty engine type.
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
import com.pelratec.discover.search.listener.ISearchResultListener;
import com.pelratec.discover.search.ui.activity.BrowserActivity;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EngineQlsResultFragment extends BaseSearchEngineFragment {

    private static final String TAG = "EngineQlsResultFragment";

    private static final String ENGINE_KEY_WORK = "";
    public static final String ENGINE_URL = "http://m.qlsoo.com/s?s=%s&type=0";
    public static final String TAB_NAME = "阡里搜";
    /**
     * Set from ENGINE_URL's host on the first http URL seen, then reused by every instance.
     */
    private static String sEngineHost;

    private String fallbackKeyOne = "qwert1231b4ghbw534q";
    private String fallbackKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String fallbackKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String fallbackKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String fallbackKeyFive = "qwert1231b4g5jwnhsthbw534q";

    public EngineQlsResultFragment() {

    }

    /**
     * The no-argument constructor leaves mSearchResultListener unset, which the null check in
     * shouldOverrideUrlLoad allows for.
     */
    public EngineQlsResultFragment(ISearchResultListener callback) {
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
        return view;
    }

    @Override
    protected boolean shouldOverrideUrlLoad(WebView view, String url) {
        boolean ret;

        // Any URL not starting with "http" returns false here before the host is even computed.
        if (!url.startsWith("http")) {
            return false;
        }
        if (TextUtils.isEmpty(sEngineHost)) {
            sEngineHost = getEngineHost();
        }

        // The host match is exact, so any other host, including other subdomains, goes to the else
        // branch.
        if (!TextUtils.isEmpty(url) && sEngineHost.equals(UrlUtils.getHost(url))) {
            ret = false;
            // 当前搜索引擎的 url
            // 处理关键字回显问题
            try {
                Pattern pattern = Pattern.compile("http.+(s)?s=([^&]+)");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    // A decode failure lands in the empty catch, which leaves mQuery and the
                    // listener untouched while the URL still stays in the WebView.
                    mQuery = URLDecoder.decode(matcher.group(2), "UTF-8");
                    if (null != mSearchResultListener) {
                        mSearchResultListener.onQueryChangeListener(mQuery);
                    }
                }
            } catch (Exception e) {
            }
        } else {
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
        // Returns 0, which is never a valid Android resource id, so this engine supplies no
        // drawable.
        return 0;
    }

    @Override
    public String getEngineKeyWork() {
        return ENGINE_KEY_WORK;
    }

    @Override
    public String getEngineType() {
        return "";
    }
}
