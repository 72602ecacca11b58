/*
 * Shows Sogou mobile search results in a WebView. The query URL is built from the search key, and
 * pages on the engine's own host stay inside the WebView. Other http(s) links are opened in
 * BrowserActivity instead. When a same-host link carries a keyword parameter, the decoded keyword
 * is passed to resetQuery so the query follows what the page searched for. sEngineHost is static:
 * it is filled lazily on the first navigation and shared by all instances, and getSgSearchKeyWork
 * compares against it.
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

public class EngineSogouResultFragment extends BaseSearchEngineFragment {

    public final static String TAG = "EngineSogouResultFragment";
    public final static String TAB_NAME = "搜狗";

    /**
     * The %s is filled by getUrl with the percent-encoded key.
     */
    public final static String ENGINE_URL = "https://m.sogou.com/web/searchList.jsp?v=5&ie=utf8&keyword=%s&wm=3206";

    /**
     * Null until shouldOverrideUrlLoad first runs; because it is static, one value serves every
     * instance.
     */
    private static String sEngineHost;

    /**
     * Returned unchanged by getEngineKeyWork; the leading space is part of the value.
     */
    private static final String ENGINE_KEY_WORK = " 小说";

    private String spareTokenOne = "qwert1231b4ghbw534q";
    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";
    
    public EngineSogouResultFragment() {
        
    }

    public EngineSogouResultFragment(ISearchResultListener listener) {
        this.mSearchResultListener = listener;
    }

    @Override
    protected String getEngineHost() {
        return UrlUtils.getHost(ENGINE_URL);
    }

    @Override
    protected String getUrl(String key) {
        // Uri.encode's second argument lists characters to leave unescaped; those given are
        // already unreserved, so the key is simply UTF-8 percent-encoded, e.g. "a b" becomes
        // "a%20b".
        return String.format(ENGINE_URL, Uri.encode(key, "utf-8"));
    }

    @Override
    protected boolean shouldOverrideUrlLoad(WebView view, String url) {
        // Non-http URLs return false, which leaves loading them to the WebView itself.
        if (!url.startsWith("http")) return false;
        if (TextUtils.isEmpty(sEngineHost)) {
            sEngineHost = getEngineHost();
        }
        // Same-host pages keep loading in the WebView (false); any other host is handed to
        // BrowserActivity and cancelled here (true).
        if(!TextUtils.isEmpty(url) && (sEngineHost.equals(UrlUtils.getHost(url)))) {
            String key = getSgSearchKeyWork(url);
            if(!TextUtils.isEmpty(key)) {
                resetQuery(key);
            }
            return false;
        } else {
            BrowserActivity.openActivity(mParent, url, false);
            return true;
        }
    }

    /**
     * Returns "" when the host differs or no keyword parameter is found; otherwise returns the
     * decoded keyword value.
     */
    private String getSgSearchKeyWork(String url) {
        String result = "";
        if(!UrlUtils.getHost(url).equals(sEngineHost)) {
            return result;
        }
        // Because ".+" is greedy, the last "keyword=" in the URL wins; group 2 is its value up to
        // the next '&', e.g. "...?keyword=a%20b&v=5" gives "a%20b".
        Pattern pattern = Pattern.compile("http.+(s)?keyword=([^&]+)");
        Matcher mc = pattern.matcher(url);
        try {
            if(mc.find()) {
                result = mc.group(2);
                // Cuts a trailing "/sec=..." segment, e.g. "abc/sec=xyz" becomes "abc".
                if(!TextUtils.isEmpty(result) && result.contains("/sec=")) {
                    result = (String) result.subSequence(0, result.indexOf("/sec="));
                }
                // URLDecoder also turns '+' into a space; a malformed % escape throws, and then
                // the raw, undecoded value is returned.
                result = URLDecoder.decode(result, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void requestQuery(String key) {
        // The raw key is passed to the base class's loadUrl.
        loadUrl(key);
    }

    private String getSpareTokenOne() {
        return spareTokenOne;
    }

    private String getTokenFour() {
        return spareTokenFour;
    }

    private String getTokenTwo() {
        return spareTokenTwo;
    }

    private String getTokenThree() {
        return spareTokenThree;
    }

    private String getSpareTokenFive() {
        return spareTokenFive;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }

    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }

    private void setTokenTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private void setTokenThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }

    @Override
    protected int getEngineIcon() {
        return R.drawable.img_sougo;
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
