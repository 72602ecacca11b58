/*
 * Shenma search fragment that loads m.sm.cn results for a keyword. Navigation on that engine's
 * host, and on xiaoshuo.sm.cn, stays inside the WebView. For such URLs the method always returns
 * false, and when getSmSearchKeyWork can pull a keyword out of the URL, it passes the keyword to
 * the base class's resetQuery. Every other http URL is opened in BrowserActivity and true is
 * returned. getSmSearchKeyWork reads either the q parameter of a /s? search page or a novelid
 * value, and only for the exact host m.sm.cn. As in the sibling fragments, the engine host is
 * cached in a static field on first use.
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
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EngineSmResultFragment extends BaseSearchEngineFragment {
    private static final String TAG = "EngineSmResultFragment";

    /**
     * Returned unchanged by getEngineKeyWork; the text starts with a space.
     */
    private static final String ENGINE_KEY_WORK = " 小说";
    public static final String ENGINE_URL = "https://m.sm.cn/s?q=%s&from=smor&safe=1&by=submit&snum=0";
    public static final String TAB_NAME = "神马";
    private static String sEngineHost;

    private String fallbackKeyOne = "qwert1231b4ghbw534q";
    private String fallbackKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String fallbackKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String fallbackKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String fallbackKeyFive = "qwert1231b4g5jwnhsthbw534q";
    private HashSet<String> mHashSmUrl = null;
    public EngineSmResultFragment() {
    }

    public EngineSmResultFragment(ISearchResultListener callback) {
        mSearchResultListener = callback;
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
    protected String getEngineHost() {
        return UrlUtils.getHost(ENGINE_URL);
    }



    @Override
    protected String getUrl(String keyWord) {
        return String.format(ENGINE_URL, Uri.encode(keyWord, "utf-8"));
    }

    @Override
    protected boolean shouldOverrideUrlLoad(WebView view, String url) {
        // Non-http schemes return false before any host is looked up.
        if (!url.startsWith("http")) {
            return false;
        }
        if (TextUtils.isEmpty(sEngineHost)) {
            sEngineHost = getEngineHost();
        }
        // Two hosts are accepted: the cached engine host and the literal "xiaoshuo.sm.cn". In
        // either case the method falls through to return false, even when no keyword was found.
        if (!TextUtils.isEmpty(url) && (sEngineHost.equals(UrlUtils.getHost(url))
                                        || UrlUtils.getHost(url).equals("xiaoshuo.sm.cn"))) {
            // 当前搜索引擎的 url
            // 处理关键字回显问题
            String key = getSmSearchKeyWork(url);
            // resetQuery is skipped when the keyword is empty. That covers every xiaoshuo.sm.cn
            // URL, because getSmSearchKeyWork returns "" for any host other than m.sm.cn.
            if (!TextUtils.isEmpty(key)) {
                resetQuery(key);
            }
        } else {
            // 处理其他 url 交由 BrowserActivity 打开，不处理其他特殊逻辑
            BrowserActivity.openActivity(mParent, url, false);
            return true;
        }
        return false;
    }

    @Override
    public void requestQuery(String keyword) {
        loadUrl(keyword);
    }


    /**
     * Returns "" when nothing matches, when the host is not exactly m.sm.cn, or when novelid
     * splits into three or more parts. The q form takes precedence over novelid.
     */
    private String getSmSearchKeyWork(String url) {
        String result = "";
        String host = UrlUtils.getHost(url);
        if (!host.equals("m.sm.cn")) return result;

        String end = "&qi=";
        // The presence of "&qi=" anywhere switches to first-word mode below. A qi that is the
        // first parameter, written "?qi=", does not count.
        boolean isAutoQuery = url.contains(end);

        // 当前搜索引擎的 url
        // 处理关键字回显问题
        Pattern sm1 = Pattern.compile("/s\\?(.+&)?q=([^&]+)");
        // Tried only when the q pattern finds nothing, and it matches novelid anywhere in the URL,
        // not just on a /s? path.
        Pattern sm2 = Pattern.compile("novelid=([^&]+)");
        Matcher sm1Matcher = sm1.matcher(url);
        Matcher sm2Matcher = sm2.matcher(url);
        try {
            if (sm1Matcher.find()) {
                if (isAutoQuery) {
                    // 带 qi 参数时只取第一个空格前的关键字
                    result = sm1Matcher.group(2).replaceFirst("%20.+", "");
                    result = URLDecoder.decode(result, "UTF-8");
                } else {
                    // Without qi the whole value is kept, so every encoded word of a multi-word
                    // query survives decoding.
                    result = sm1Matcher.group(2);
                    result = URLDecoder.decode(result, "UTF-8");
                }
            } else if (sm2Matcher.find()) {
                String group1 = sm2Matcher.group(1);
                if (!TextUtils.isEmpty(group1)) {
                    // Splits on an encoded slash and matches only the upper-case "%2F". "A%2FB"
                    // becomes "B A", and three or more parts leave result empty.
                    String[] split = group1.split("%2F");
                    if (split.length == 2) {
                        result = split[1] + " " + split[0];
                    } else if (split.length == 1) {
                        result = split[0];
                    }
                    // Decoding runs after the reorder, so the encoded parts are swapped first and
                    // then decoded together.
                    result = URLDecoder.decode(result, "UTF-8");
                }
            }
        } catch (Exception e) {
            // If decoding throws, result keeps the undecoded text assigned just before it.
            e.printStackTrace();
        }
        return result;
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
    public int getEngineIcon() {
        return R.drawable.img_shenma;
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
