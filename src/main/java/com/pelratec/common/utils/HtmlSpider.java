/*
 * Downloads a page's HTML over HTTP GET and decodes it to a string, going direct or through the
 * "jalvabex" proxy taken from ProxyGetter. In serial mode the proxy is tried after a failed direct
 * request. In parallel mode the direct request runs on the caller's thread while the proxied one
 * runs on a pool thread, and two latches let the caller stop waiting early. Each download picks a
 * charset by byte detection, checks it against the charset last cached for the same host, may
 * re-decode using a meta-tag charset, and then updates that static cache. Every outcome is
 * reported in a DownloadResult rather than thrown.
 */
package com.pelratec.common.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.threadpool.ThreadPoolManager;
import com.jalvabex.baselib.utils.CharsetDetector;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.jalvabex.baselib.utils.network.http.HttpConnectionResultException;
import com.jalvabex.baselib.utils.network.http.HttpExceptionUtils;
import com.jalvabex.baselib.utils.network.http.HttpUtils;
import com.jalvabex.baselib.utils.network.http.mapping.HttpProxyParams;
import com.pelratec.common.manager.ProxyGetter;
import com.pelratec.common.mapping.ProxyData;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

/**
 * HTML工具类
 */

public class HtmlSpider {
    private static final String TAG = "HtmlSpider";

    /**
     * errorCode value meaning the body was fetched and decoded; any other value is a failure code
     * (610, 601 or one mapped from an exception).
     */
    public static final int STATE_CODE_SUCCESS = 0;

    /**
     * Last charset used per host, shared by all threads (the parallel mode writes it from two
     * threads at once). It is read before decoding as the fallback and the comparison value, and
     * written after each successful decode.
     */
    private static ConcurrentHashMap<String, String> mLaseCharset = new ConcurrentHashMap<>();

    private static final String DEFAULT_CHARSET = "utf-8";


    /**
     * Count for the failure latch: both the direct and the proxied request must fail before it
     * reaches zero.
     */
    private static final int LATCH_COUNT_SECOND = 2;

    /**
     * Count for the main latch: one count-down (first success, or both failed) releases the
     * waiting caller.
     */
    private static final int LATCH_COUNT_MAIN = 1;

    /**
     * Milliseconds passed to each HTTP request; the parallel wait uses this plus 1000, so 6000 ms.
     */
    private static final int CONNECT_TIMEOUT = 5000;

    //默认， 仅直连请求
    public static final int MODE_NORMAL = 0;

    //串行模式， 优先请求非代理模式，失败后再走代理模式
    public static final int MODE_SERIAL = 1;

    //并行模式， 多线程模式
    public static final int MODE_PARALLEL = 2;

    private String seedA = "qwert1231b4ghbw534q";
    private String seedB = "qwert1231b4ghbw53hhw4q";
    private String seedC = "qwert1231b4ghjn6j5bw534q";
    private String seedD = "qwert1231b4ghbwh354tbr534q";
    private String seedE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 下载HTML
     *
     * @return
     */
    public static DownloadResult downloadHtml(String request) {
        // Always direct and with the mobile User-Agent, whatever proxy mode ProxyGetter holds.
        return downloadHtml(request, false, MODE_NORMAL);
    }

    /**
     * 下载HTML
     *
     * @return
     */
    public static DownloadResult downloadHtml(String request, boolean usePc) {

        // 获取代理模式
        int proxyModel = ProxyGetter.getInstance().getModel();

        // The mode comes from ProxyGetter, so callers of this overload follow the globally
        // configured proxy strategy.
        return downloadHtml(request, usePc, proxyModel);
    }

    /**
     * 下载HTML
     *
     * @return
     */
    public static DownloadResult downloadHtml(String request, boolean usePc, int mode) {
        // 是否是代理连接

        final Map<String, ProxyData> localProxies = ProxyGetter.getInstance().getProxyMap();

        // Only the "jalvabex" entry is used, and only when isVaild(). Otherwise proxyParams stays
        // null and every mode falls back to a single direct request.
        HttpProxyParams proxyParams = null;
        if (localProxies.containsKey("jalvabex")) {
            ProxyData jalvabexProxy = localProxies.get("jalvabex");
            if (jalvabexProxy != null && jalvabexProxy.isVaild()) {
                proxyParams = new HttpProxyParams();
                proxyParams.port = jalvabexProxy.proxyPort;
                proxyParams.hostname = jalvabexProxy.proxyHost;
                proxyParams.password = jalvabexProxy.proxyPassword;
                proxyParams.user = jalvabexProxy.proxyUser;
            }
        }

        boolean isProxy = false;
        if (proxyParams != null) {
            isProxy = true;
        }
        DownloadResult result = null;
        // Parallel only when a usable proxy exists; MODE_PARALLEL without a proxy falls to the
        // else branch and makes one direct request.
        if (isProxy && mode == MODE_PARALLEL) {
            // 使用代理， 多线程并行请求
            CountDownLatch[] latches = new CountDownLatch[]{new CountDownLatch(LATCH_COUNT_MAIN),
                    new CountDownLatch(LATCH_COUNT_SECOND)};

            // 主线程
            CountDownLatch mainLatch = latches[0];

            // Both tasks share the same latch pair, so whichever finishes first counts down on the
            // same pair the caller waits on.
            DoubleTaskRunnable doubleTaskRunnable = new DoubleTaskRunnable(request, CONNECT_TIMEOUT, usePc,
                    proxyParams, latches);
            // The proxied request starts on the pool before the direct one, so the two overlap in
            // time.
            ThreadPoolManager.getInstance(3).execute(doubleTaskRunnable);

            // The direct request blocks this thread; by the time it returns, only the proxied
            // request can still be running.
            DownloadResult localResult = downloadHtml(request, CONNECT_TIMEOUT, usePc, null);
            // If the direct request succeeded the main latch is already zero here and the await
            // below returns at once, usually before the proxy result exists.
            countDownLatch(latches, localResult.errorCode);

            // 主要为了防止 downloadHtml() 调用超时时间超大导致的任务阻塞
            try {
                // Reached with a failed direct request, this waits until the proxy finishes
                // (success or failure) or 6000 ms pass; an interrupt is only printed and the code
                // goes on.
                mainLatch.await(CONNECT_TIMEOUT + 1000, TimeUnit.MILLISECONDS);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // 代理请求可能尚未结束，结果可能为空
            DownloadResult proxyResult = doubleTaskRunnable.getResult();

            // The direct result is kept unless the proxied one has non-empty data, errorCode 0 and
            // the direct one failed; a failed direct result is returned even when the proxy also
            // failed.
            result = localResult;
            // 如果使用代理能拿到，并且直连没有拿到，则丢给上传使用代理链接结果。
            if (proxyResult != null && !TextUtils.isEmpty(proxyResult.data)
                    && proxyResult.errorCode == STATE_CODE_SUCCESS
                    && localResult.errorCode != STATE_CODE_SUCCESS) {
                result = proxyResult;
                return result;
            }
        } else {
            // 不适用代理链接， 直接请求， 或者单线程请求模式
            result = downloadHtml(request, CONNECT_TIMEOUT, usePc, null);
            // Retry through the proxy only in serial mode with a proxy, when direct data is empty
            // or errorCode is non-zero.
            if ((TextUtils.isEmpty(result.data) || result.errorCode != 0) && mode == MODE_SERIAL && isProxy) {
                // 如果程序执行到这里，说明前面没有使用代理功能
                // 在串行状态下，直连失败，再走代理。
                DownloadResult proxyResult = downloadHtml(request, CONNECT_TIMEOUT, usePc, proxyParams);
                // The proxy result must also have HTTP 200, unlike the parallel check; otherwise
                // the failed direct result is returned.
                if (proxyResult.responseCode == HttpURLConnection.HTTP_OK
                        && proxyResult.errorCode == STATE_CODE_SUCCESS && !TextUtils.isEmpty(proxyResult.data)) {
                    return proxyResult;
                }
            }
        }
        return result;
    }

    /**
     * Performs one GET, direct when proxyParams is null, and fills a DownloadResult. Errors come
     * back as codes, and the host's cached charset is updated only after a successful decode.
     */
    private static DownloadResult downloadHtml(String request, int connectTimeOut, boolean usePc,
                                               HttpProxyParams proxyParams) {
        String host = UrlUtils.getHost(request);

        boolean isProxy = false;
        DownloadResult result = new DownloadResult();
        if (proxyParams != null) {
            isProxy = true;
        }
        result.isProxy = isProxy;

        // 不下载apk文件
        if (!TextUtils.isEmpty(request) && request.endsWith(".apk")) {
            // URLs ending in ".apk" are refused before any network call, with errorCode 610 and
            // responseCode 0.
            result.errorCode = 610;
            result.responseCode = 0;
            result.responseMsg = "Url contains '.apk'!";
            return result;
        }

        // Start time, used only for the elapsed time in the debug log.
        long nowtime = DateUtils.getTimestampMs();
        try {
            byte[] htmlBytes = null;
            Map<String, String> headers = new HashMap<>();

            // usePc picks a desktop browser User-Agent; otherwise a mobile Android one is sent.
            if (usePc) {
                headers.put("User-Agent",
                        "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61" +
                                ".0.3163.100 Safari/537.36");
            } else {
                headers.put("User-Agent",
                        "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like"
                                + " Gecko) Chrome/80.0.3987.132 Mobile Safari/537.36");
            }

            // The HTTP helper returns a map; each key is read only when its value has the expected
            // type, so a missing or odd entry leaves the default field value.
            Map<String, Object> map = HttpUtils.doGet(request, headers, proxyParams, connectTimeOut);
            if (null != map) {
                if (map.get("result") instanceof byte[]) {
                    htmlBytes = (byte[]) map.get("result");
                }
                if (map.get("response_code") instanceof Integer) {
                    result.responseCode = (int) map.get("response_code");
                }
                if (map.get("response_msg") instanceof String) {
                    result.responseMsg = (String) map.get("response_msg");
                }
            }

            // A null map, a missing body or a zero-length body all give errorCode 610, with
            // whatever response code and message were read.
            if (htmlBytes == null || htmlBytes.length == 0) {
                result.errorCode = 610;
                return result;
            }

            // Detected charset, already lowercased, with the host's cached value (or utf-8) as
            // fallback.
            String charset = getHtmlCharset(htmlBytes, request);
            // Compared against the cache before the decode below, because the finally block needs
            // the value from before this request.
            boolean isNotSameCharset = checkCharsetNotSame(charset, mLaseCharset.get(host));

            // 编码不受支持时走默认解码，不再执行下面 finally 中的处理
            boolean usedDefaultCharset = false;
            // A successful decode goes on to the finally block, which may re-decode using the meta
            // tag when the detected charset differs from the cached one.
            try {
                result.data = new String(htmlBytes, charset);
            } catch (UnsupportedEncodingException e) {
                // The charset name isn't supported, so decode with the platform default first,
                // then look for a meta-tag charset in that text and re-decode with it if possible.
                result.data = new String(htmlBytes);
                usedDefaultCharset = true;
                // 缓存解析的编码
                String matchedCharset = matcherCharset(result.data);
                if (!TextUtils.isEmpty(matchedCharset)) {
                    try {
                        result.data = new String(htmlBytes, matchedCharset);
                    } catch (UnsupportedEncodingException ex) {
                        matchedCharset = charset;
                    }
                } else {
                    matchedCharset = charset;
                }
                // Caches the meta charset, or the unsupported detected name when no usable meta
                // charset exists; the flag makes the finally block skip its own caching.
                mLaseCharset.put(host, matchedCharset);
                return result;
            } finally {
                // Runs after both the normal path and the early return above; the flag keeps it to
                // the normal path only.
                if (!usedDefaultCharset) {
                    // 如果获取 charset 和上一次获取的数据不相等，则再解析一次
                    if (!isNotSameCharset) {
                        if (DebugUtils.isLogDebugMode) {
                            LogUtils.d(TAG, "ThreadId: " + Thread.currentThread().getId() + " " + "耗时: "
                                    + (DateUtils.getTimestampMs() - nowtime) + "; charset: " + charset + "; isNotSameCharset: "
                                    + isNotSameCharset + "; isProxy: " + result.isProxy + "; isDataEmpty: " + TextUtils.isEmpty(result.data)
                                    + "; url: " + request);
                        }
                    } else {
                        // 缓存解析的编码
                        String matchedCharset = matcherCharset(result.data);
                        // Example: detected "gbk", cached "utf-8", page holds content="text/html;
                        // charset=gb2312" gives gb2312; the data is re-decoded and gb2312 is what
                        // gets cached.
                        if (!TextUtils.isEmpty(matchedCharset)) {
                            try {
                                result.data = new String(htmlBytes, matchedCharset);
                                charset = matchedCharset;
                            } catch (UnsupportedEncodingException ex) {
                            }
                        }
                    }

                    // Cached even when it equals the old value; with a same-family match (say gbk
                    // vs gb2312) the newly detected name replaces the old one.
                    mLaseCharset.put(host, charset);
                }
            }

            return result;
        } catch (SSLHandshakeException e) {
            result.errorCode = HttpExceptionUtils.transformExceptionToNo(e);
            result.responseCode = result.errorCode;
            result.responseMsg = HttpExceptionUtils.transformErrNoToString(result.responseCode);
        } catch (HttpConnectionResultException hc) {
            result.errorCode = 601;
            result.responseCode = hc.getErrorCode();
            result.responseMsg = hc.getErrorMsg();
        } catch (Exception e) {
            result.errorCode = HttpExceptionUtils.transformExceptionToNo(e);
            result.responseCode = result.errorCode;
            result.responseMsg = HttpExceptionUtils.transformErrNoToString(result.responseCode);
            LogUtils.e(TAG, "downloadHtml err:" + e.getMessage());
        }

        return result;
    }

    /**
     * Reports whether two charset names differ in a way that matters. Empty input gives false, and
     * so do two GB names or two UTF names after lowercasing and trimming: "GB2312" vs "gbk" and
     * "UTF-8" vs "utf8" both give false, while "utf-8" vs "big5" gives true.
     */
    private static boolean checkCharsetNotSame(String charset, String charsetCompare) {

        if (TextUtils.isEmpty(charset) || TextUtils.isEmpty(charsetCompare)) {
            return false;
        }

        String lowerCharset = charset.toLowerCase().trim();
        String lowerCharsetCompare = charsetCompare.toLowerCase().trim();

        // 处理 GB2312 和 GBK 这样的问题
        if (lowerCharset.contains("gb") && lowerCharsetCompare.contains("gb")) {
            return false;
        }

        //  处理 UTF-8... 和 utf8 这样的问题
        if (lowerCharset.contains("utf") && lowerCharsetCompare.contains("utf")) {
            return false;
        }

        // This last check is case-sensitive and untrimmed, so "Big5" vs "big5" returns true.
        if (charsetCompare.equals(charset)) {
            return false;
        }

        return true;
    }

    /**
     * Pulls the charset named after "charset=" in a meta tag, or returns "" if none matches.
     * Because ".+" is greedy and stops at line ends, the last charset= on the tag's line wins. For
     * content="text/html; charset=gbk" the capture stops at the quote and gives "gbk".
     */
    private static String matcherCharset(String html) {
        String charset = "";

        Matcher matcher = Pattern.compile(
                "<(META|meta).+char(s|S)et=(\")?([^\";]+)")
                .matcher(html);
        try {
            // Group 4 is the value after the optional opening quote, ending before the next quote
            // or semicolon.
            if (matcher.find()) {
                charset = matcher.group(4);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return charset;
    }

    /**
     * Chooses the decode charset, always lowercase and never null. The cached host value, or utf-8
     * with nothing cached, is used when the body is empty, detection fails or gives an unusable
     * name.
     */
    @NonNull
    private static String getHtmlCharset(byte[] htmlBytes, String request) {
        String charset;
        String host = UrlUtils.getHost(request);

        // 获取缓存的编码
        String tempCharset = mLaseCharset.get(host);
        // An empty cache entry is treated the same as none.
        if (TextUtils.isEmpty(tempCharset)) {
            // 没有缓存则使用默认编码
            tempCharset = DEFAULT_CHARSET;
        }

        if (htmlBytes == null || htmlBytes.length == 0) {
            charset = tempCharset;
        } else {
            // Detection runs over the whole byte array; a thrown exception leaves charsets null,
            // so the fallback is used.
            CharsetDetector detector = new CharsetDetector();

            String[] charsets = null;
            InputStream inputStream = new ByteArrayInputStream(htmlBytes);

            try {
                charsets = detector.detectChineseCharset(inputStream);
            } catch (Exception e) {
                // 检测失败时使用缓存的编码
            }

            if (charsets != null && charsets.length > 0) {
                // A leading "Big5" guess is passed over: the second guess is used if there is one,
                // else GB2312. For {"Big5"} the result is "gb2312"; for {"Big5","GBK"} it is
                // "gbk".
                if (charsets[0].equals("Big5")) {
                    if (charsets.length == 1) {
                        // 返回 gb2312 率高一些
                        charset = "GB2312";
                    } else {
                        charset = charsets[1];
                    }
                } else {
                    charset = charsets[0];
                }
            } else {
                charset = tempCharset;
            }
        }
        // 检测结果无效时回退到缓存或默认编码
        if (TextUtils.isEmpty(charset) || "nomatch".equals(charset) || "windows-1252".equals(charset)
                || charset.contains("ISO")) {
            // "nomatch", "windows-1252" and any name containing "ISO" (case-sensitive) are
            // rejected in favour of the cached or default charset.
            charset = tempCharset;
        }

        // Lowercased so that the case-sensitive compare in checkCharsetNotSame sees a consistent
        // form.
        return charset.toLowerCase();
    }

    /**
     * 对 CountDownLatch 数据进行修改
     *
     * @param errorCode 错误代码，其中错误代码0代表 是成功的获取到网站数据
     */
    private static void countDownLatch(CountDownLatch[] latches, int errorCode) {
        // Called once by each of the two tasks. Example: direct fails (failure latch 2 to 1),
        // proxy fails (1 to 0), so the main latch also drops to 0 and the waiting caller is
        // released.
        if (latches == null) {
            return;
        }
        CountDownLatch mainLatch = latches[0];
        CountDownLatch secondLatch = latches[1];

        // Any single success releases the main latch right away, so the caller need not wait for
        // the other request.
        if (errorCode != STATE_CODE_SUCCESS) {
            secondLatch.countDown();
            if (secondLatch.getCount() <= 0 && mainLatch.getCount() >= 1) {
                mainLatch.countDown();
            }
        } else {
            mainLatch.countDown();
        }
    }

    private String getSeedA() {
        return seedA;
    }

    private void setSeedA(String seedA) {
        this.seedA = seedA;
    }

    private String getSeedD() {
        return seedD;
    }

    private void setSeedD(String seedD) {
        this.seedD = seedD;
    }

    private String getSeedB() {
        return seedB;
    }

    private void setSeedB(String seedB) {
        this.seedB = seedB;
    }

    private String getSeedC() {
        return seedC;
    }

    private void setSeedC(String seedC) {
        this.seedC = seedC;
    }

    private String getSeedE() {
        return seedE;
    }

    private void setSeedE(String seedE) {
        this.seedE = seedE;
    }

    /**
     * Outcome of a download: data is null until a decode succeeds; errorCode 0 means success, 610
     * means an .apk URL or empty body, 601 an HTTP-layer failure.
     */
    public static class DownloadResult {
        private String seedA = "qwert1231b4ghbw534q";
        private String seedD = "qwert1231b4ghbwh354tbr534q";
        private String seedB = "qwert1231b4ghbw53hhw4q";
        private String seedC = "qwert1231b4ghjn6j5bw534q";
        private String seedE = "qwert1231b4g5jwnhsthbw534q";

        public String data = null;
        public int errorCode = STATE_CODE_SUCCESS;
        /**
         * Holds the HTTP status, or the mapped error number when an SSL or other exception
         * occurred.
         */
        public int responseCode = 0;
        public String responseMsg = "";
        //是否走代理
        public boolean isProxy;

        @Override
        public String toString() {
            return "DownloadResult{" +
                    "data='" + data + '\'' +
                    ", errorCode=" + errorCode +
                    ", responseCode=" + responseCode +
                    ", responseMsg='" + responseMsg + '\'' +
                    ", isProxy=" + isProxy +
                    '}';
        }

        private String getSeedA() {
            return seedA;
        }

        private void setSeedA(String seedA) {
            this.seedA = seedA;
        }

        private String getSeedD() {
            return seedD;
        }

        private void setSeedD(String seedD) {
            this.seedD = seedD;
        }

        private String getSeedB() {
            return seedB;
        }

        private void setSeedB(String seedB) {
            this.seedB = seedB;
        }

        private String getSeedC() {
            return seedC;
        }

        private void setSeedC(String seedC) {
            this.seedC = seedC;
        }

        private String getSeedE() {
            return seedE;
        }

        private void setSeedE(String seedE) {
            this.seedE = seedE;
        }
    }

    /**
     * Runs the proxied download on a pool thread and reports its outcome through the shared latch
     * pair.
     */
    private static class DoubleTaskRunnable implements Runnable {
        private String request;
        private int timeOut;
        private boolean usePcAgent;
        private HttpProxyParams proxyParams;
        /**
         * volatile so the caller thread sees the value written by the pool thread after the latch
         * wait.
         */
        private volatile DownloadResult result;
        private CountDownLatch[] latches;
        private String seedA = "qwert1231b4ghbw534q";
        private String seedD = "qwert1231b4ghbwh354tbr534q";
        private String seedB = "qwert1231b4ghbw53hhw4q";
        private String seedC = "qwert1231b4ghjn6j5bw534q";
        private String seedE = "qwert1231b4g5jwnhsthbw534q";

        public DoubleTaskRunnable(String request, int connectTimeOut,
                                  boolean usePcAgent, HttpProxyParams proxyParams, CountDownLatch[] latches) {
            this.request = request;
            this.proxyParams = proxyParams;
            this.timeOut = connectTimeOut;
            this.latches = latches;
            this.usePcAgent = usePcAgent;
        }

        @Override
        public void run() {
            // The result is stored before the latch count-down, so a caller released by that
            // count-down sees it set.
            result = downloadHtml(request, this.timeOut, this.usePcAgent, this.proxyParams);
            countDownLatch(latches, result.errorCode);
        }

        /**
         * May return null when read before run() finishes, for example after the wait times out or
         * when the direct request already succeeded.
         */
        public DownloadResult getResult() {
            return result;
        }

        private String getSeedA() {
            return seedA;
        }

        private void setSeedA(String seedA) {
            this.seedA = seedA;
        }

        private String getSeedD() {
            return seedD;
        }

        private void setSeedD(String seedD) {
            this.seedD = seedD;
        }

        private String getSeedB() {
            return seedB;
        }

        private void setSeedB(String seedB) {
            this.seedB = seedB;
        }

        private String getSeedC() {
            return seedC;
        }

        private void setSeedC(String seedC) {
            this.seedC = seedC;
        }

        private String getSeedE() {
            return seedE;
        }

        private void setSeedE(String seedE) {
            this.seedE = seedE;
        }
    }
}
