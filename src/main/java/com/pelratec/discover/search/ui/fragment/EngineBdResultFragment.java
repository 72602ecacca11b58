/*
 * Follows the same flow as the other engine fragments, for the m.baidu.com page whose keyword
 * travels in the word parameter. It is stricter about which navigations stay in the WebView. A
 * navigation on the engine host is kept only when a word value is found and decoded to non-empty
 * text. Everything else goes to BrowserActivity, including engine pages without word and decode
 * failures. The decoded word is reported to the listener before the emptiness check, while mQuery
 * is updated only for non-empty text.
 */
package com.pelratec.discover.search.ui.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.R;
import com.pelratec.discover.search.listener.ISearchResultListener;
import com.pelratec.discover.search.ui.activity.BrowserActivity;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EngineBdResultFragment extends BaseSearchEngineFragment {
    private static final String TAG = "EngineBdResultFragment";
    /**
     * Returned unchanged by getEngineKeyWork. Unlike the 360 fragment's empty value, it begins
     * with a space.
     */
    private static final String ENGINE_KEY_WORK = " 小说";
    public static final String ENGINE_URL = "https://m.baidu.com/s?word=%s";
    public static final String TAB_NAME = "百度";

    /**
     * Lazily filled from ENGINE_URL's host and then shared by all instances of this class.
     */
    private static String sEngineHost;

    private String fallbackKeyOne = "qwert1231b4ghbw534q";
    private String fallbackKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String fallbackKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String fallbackKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String fallbackKeyFive = "qwert1231b4g5jwnhsthbw534q";

    public EngineBdResultFragment() {

    }

    public EngineBdResultFragment(ISearchResultListener callback) {
        mSearchResultListener = callback;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected String getEngineHost() {
        return UrlUtils.getHost(ENGINE_URL);
    }

    @Override
    protected String getUrl(String keyWord) {
        return String.format(ENGINE_URL, Uri.encode(keyWord, "utf-8"));
    }

    @Override
    protected boolean shouldOverrideUrlLoad(WebView view, String url) {
        boolean ret;
        // Non-http schemes return false at once and never reach BrowserActivity.
        if (!url.startsWith("http")) {
            return false;
        }
        if (TextUtils.isEmpty(sEngineHost)) {
            sEngineHost = getEngineHost();
        }

        if (!TextUtils.isEmpty(url) && sEngineHost.equals(UrlUtils.getHost(url))) {
            // Starts as true, so a page on the engine host still goes to BrowserActivity unless a
            // usable word value is found below.
            ret = true;
            // 当前搜索引擎的 url
            // 处理关键字回显问题
            try {
                Pattern pattern = Pattern.compile("http.+(s)?word=([^&]+)");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    String query = URLDecoder.decode(matcher.group(2), "UTF-8");
                    if (null != mSearchResultListener) {
                        mSearchResultListener.onQueryChangeListener(query);
                    }
                    // This check runs only after the listener has already received the query, so
                    // the listener can see text that mQuery does not keep.
                    if (!TextUtils.isEmpty(query)) {
                        mQuery = query;
                        ret = false;
                    }
                }
            } catch (Exception e) {
            }
        } else {
            ret = true;
        }
        // This is the single exit to BrowserActivity, used both for foreign hosts and for engine
        // pages that were not accepted, so a true result always means the URL was opened there.
        if (ret) {
            // 处理其他 url 交由 BrowserActivity 打开，不处理其他特殊逻辑
            BrowserActivity.openActivity(mParent, url, false);
        }
        return ret;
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
        return R.drawable.img_baidu;
    }

    @Override
    public String getEngineKeyWork() {
        return ENGINE_KEY_WORK;
    }

    @Override
    public String getEngineType() {
        return TAB_NAME;
    }
}
