/*
 * Runs HTTP requests with Apache HttpClient, either directly or through a proxy taken from
 * ProxyGetter, and wraps the outcome in an HttpResult that carries status code, response, error
 * code, proxy flag and cookie store. The three public entry points reject a null URL or a missing
 * network, then pass to the private getResponse. getResponse builds a new client for each call and
 * applies user agent, proxy, timeouts, retries, optional gzip and cookies. The serial variant
 * tries direct and then proxy. The parallel variant starts one direct worker and one proxy worker
 * that coordinate through a pair of latches. A static per-host map shares cookie stores across
 * calls for hosts on an allow list.
 */
package com.pelratec.common.framework.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.NetUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.common.constants.ErrCode;
import com.pelratec.common.manager.ProxyGetter;
import com.pelratec.common.mapping.ProxyData;
import com.pelratec.common.mapping.Statistic;
import com.utils.config.UrlConfigManager;
import com.utils.http.client.GZipDecompressingEntity;
import com.utils.http.client.RetryHandler;
import com.utils.log.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * <p>
 * HttpClient工具类
 * </p>
 */
@Deprecated
public class BaseHttpUtils {

    private static  final String TAG = "BaseHttpUtils";
    private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String ENCODING_GZIP = "gzip";
    private static final String LOG_RESULT = "http_result";

    /**
     * Cookie stores keyed by host. Written after a 200 response only for hosts in allowCookieWeb,
     * and read in getResponse when the caller passes no store.
     */
    private static Map<String, CookieStore> cookieStoreMap = new HashMap<String, CookieStore>();
    /**
     * Hosts whose cookie stores getResponse copies into cookieStoreMap; filled once by the static
     * block.
     */
    private static List<String> allowCookieWeb = new ArrayList<String>();
    static {
        allowCookieWeb.add("m.quyuege.com");
    }

    /**
     * Runs a proxied attempt and a direct attempt on separate threads and waits up to 15.5 seconds
     * for a 200 or for both to fail. A direct 200 wins over a proxy 200. If neither is 200, the
     * direct result is returned, or an empty HttpResult if the direct thread has not finished. The
     * guard sets errCode 204 when there is no network and 302 otherwise.
     */
    public static HttpResult getResponseWithDoubleThreadOfParallel(String url, HttpUriRequest request, int timeout, int ctimeout, int retrytime, boolean useGzip, boolean useMobileAgent, CookieStore cookieStore) {
        HttpResult httpResult = new HttpResult();
        if (url == null || url == "" || !NetUtils.isNetworkAvailable()) {
            Statistic.getInstance().recordRequest(url, null);
            if(!NetUtils.isNetworkAvailable()){
                httpResult.errCode = 204;
            }else {
                httpResult.errCode = 302;
            }
            return httpResult;
        }
        // 两个线程访问的结果
        CountDownLatch[] latch = new CountDownLatch[]{new CountDownLatch(1),new CountDownLatch(2)};

        //  是否采用代理模式
        AsyncResponseThread proxyResponseThread = new AsyncResponseThread(url, request, timeout, ctimeout, retrytime, useGzip, useMobileAgent, cookieStore, latch, true, Thread.currentThread().getId());
        // latch[0] (count 1) opens on the first 200 or once both workers have failed; latch[1]
        // (count 2) counts failures. This first worker passes isProxy true.
        proxyResponseThread.start();

        // 1. 采用代理， 2. 不采用代理模式
        AsyncResponseThread directResponseThread = new AsyncResponseThread(url, request, timeout, ctimeout, retrytime, useGzip, useMobileAgent, cookieStore, latch, false, Thread.currentThread().getId());
        // Second worker goes direct (isProxy false). Both workers receive the same request object,
        // and their results are read from the public httpResult fields after the wait.
        directResponseThread.start();

        // 监听结果并返回 首先判断 DirectResponseThread
        try{
            // Returns after 15500 ms even if neither worker has finished, so either result below
            // may still be null. The boolean that await returns is not checked.
            latch[0].await(15500L, TimeUnit.MILLISECONDS);

            HttpResult directResult = directResponseThread.httpResult;
            HttpResult proxyResult = proxyResponseThread.httpResult;

            if (directResult != null && HttpStatus.SC_OK == directResult.statusCode) {
                return  directResult;
            }  else {
                if (proxyResult != null && HttpStatus.SC_OK == proxyResult.statusCode) {
                    return  proxyResult;
                }  else {
                    // Direct thread has not finished, so a fresh HttpResult is returned even when
                    // the proxy thread produced a non-200 result.
                    if (null == directResult) {
                        return (httpResult = new HttpResult());
                    } else {
                        return  directResult;
                    }
                }
            }
        } catch (Exception ex) {
            // Reached only if the wait is interrupted or reading the results throws; the default
            // HttpResult from the top is then returned.
            ex.printStackTrace();
        }

        return httpResult;
    }

    /**
     * Tries a direct request first and, only if that gives no 200 response, a second request
     * through the proxy. The caller gets whichever result came last.
     */
    public static HttpResult getResponseWithDoubleThreadOfSerial(String url, HttpUriRequest request, int timeout, int ctimeout, int retrytime, boolean useGzip, boolean useMobileAgent, CookieStore cookieStore) {
        HttpResult httpResult = new HttpResult();
        if (url == null || url == "" || !NetUtils.isNetworkAvailable()) {
            Statistic.getInstance().recordRequest(url, null);
            if(!NetUtils.isNetworkAvailable()){
                httpResult.errCode = 204;
            }else {
                httpResult.errCode = 302;
            }
            return httpResult;
        }
        // 首先采用非代理模式
        httpResult = getResponseWithErrCode(url, request, timeout, ctimeout, retrytime, useGzip, useMobileAgent, cookieStore, false);
        // 采用代理模式
        if (httpResult == null || httpResult.statusCode != HttpStatus.SC_OK || httpResult.response == null) {
            // Each call through getResponseWithErrCode checks network availability again before it
            // sends anything.
            httpResult = getResponseWithErrCode(url, request, timeout, ctimeout, retrytime, useGzip, useMobileAgent, cookieStore, true);
        }
        return httpResult;
    }

    /**
     * Single attempt with the same guards as the other entry points; useProxy decides whether
     * getResponse tries to route through the proxy.
     */
    public static HttpResult getResponseWithErrCode(String url, HttpUriRequest request, int timeout, int ctimeout, int retrytime, boolean useGzip, boolean useMobileAgent, CookieStore cookieStore, boolean useProxy) {
        HttpResult httpResult = new HttpResult();
        if (url == null || url == "" || !NetUtils.isNetworkAvailable()) {
            Statistic.getInstance().recordRequest(url, null);
            if(!NetUtils.isNetworkAvailable()){
                httpResult.errCode = 204;
            }else {
                httpResult.errCode = 302;
            }
            return httpResult;
        }
        return getResponse(url, request, timeout, ctimeout, retrytime, useGzip, useMobileAgent, cookieStore, useProxy);
    }
    
    /**
     * Any received response sets statusCode; response and cookieStore are set only on 200. errCode
     * is 201 for a refused host connection and 205 for any other Throwable, a null params object
     * or a failed proxy fetch.
     */
    private static HttpResult getResponse(String url, HttpUriRequest request, int timeout, int ctimeout, int retrytime, boolean useGzip, boolean useMobileAgent, CookieStore cookieStore, boolean useProxy) {
        HttpResult httpResult = new HttpResult();
        DefaultHttpClient httpClient;
        HttpResponse httpResponse = null;
        try {
            // The prefix test is case-sensitive. https URLs get a registry with plain http on 80
            // and the default SSL factory on 443 behind a thread-safe manager; other URLs use the
            // default client.
            if (url.startsWith("https")) {
                // 使用默认的证书与主机名校验
                SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

                SchemeRegistry schemeRegistry = new SchemeRegistry();
                schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", sf, 443));

                HttpParams params = new BasicHttpParams();
                ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
                httpClient = new DefaultHttpClient(manager, params);
            } else {
                httpClient = new DefaultHttpClient();
            }

            HttpParams httpParams = httpClient.getParams();
            // A client without params cannot be configured, so the call ends here with 205.
            if (httpParams == null) {
                httpResult.errCode = 205;
                return httpResult;
            }

            // useMobileAgent picks between a mobile Android browser string and a desktop Windows
            // browser string.
            if (useMobileAgent) {
                httpParams.setParameter(CoreProtocolPNames.USER_AGENT,
                        "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/46.0.2490.76 Mobile Safari/537.36");
            } else {
                httpParams.setParameter(CoreProtocolPNames.USER_AGENT,
                        "Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/53.0.2785.89 Safari/537.36");
            }

            // Proxy data is fetched synchronously only when the cached map is null or empty, and a
            // failed fetch ends the call with 205. Without a valid "jalvabex" entry the request
            // goes out directly and isProxy stays false.
            if (useProxy) {
                Map<String, ProxyData> proxyDataMap = ProxyGetter.getInstance().getProxyMap();
                if (proxyDataMap == null || proxyDataMap.isEmpty()) {
                    if (!syncProxyData()) {
                        httpResult.errCode = 205;
                        return httpResult;
                    }
                    proxyDataMap = ProxyGetter.getInstance().getProxyMap();
                }

                if (proxyDataMap.containsKey("jalvabex")) {
                    ProxyData proxyData = proxyDataMap.get("jalvabex");
                    if (null != proxyData && proxyData.isVaild()) {
                        // Credentials are scoped to the proxy's host and port. isProxy is set only
                        // here, so it reports that the proxy route was actually applied.
                        httpClient.getCredentialsProvider().setCredentials(new AuthScope(proxyData.proxyHost, proxyData.proxyPort), new UsernamePasswordCredentials(proxyData.proxyUser, proxyData.proxyPassword));
                        httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(proxyData.proxyHost, proxyData.proxyPort.intValue()));
                        httpResult.isProxy = true;
                    }
                }
            }
            // ctimeout bounds connection setup and timeout bounds socket reads, both in
            // milliseconds.
            HttpConnectionParams.setConnectionTimeout(httpParams, ctimeout);
            HttpConnectionParams.setSoTimeout(httpParams, timeout);
            httpClient.setHttpRequestRetryHandler(new RetryHandler(retrytime));

            if (useGzip) {
                httpClient.addRequestInterceptor(new HttpRequestInterceptor() {

                    @Override
                    public void process(final HttpRequest request, final HttpContext context) throws HttpException, IOException {
                        // An Accept-Encoding header already set by the caller is left unchanged.
                        if (!request.containsHeader(HEADER_ACCEPT_ENCODING)) {
                            request.addHeader(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
                        }
                    }
                });

                httpClient.addResponseInterceptor(new HttpResponseInterceptor() {

                    @Override
                    public void process(final HttpResponse response, final HttpContext context) throws HttpException, IOException {
                        HttpEntity entity = response.getEntity();
                        if (entity == null) {
                            return;
                        }
                        Header ceheader = entity.getContentEncoding();
                        if (ceheader != null) {
                            HeaderElement[] codecs = ceheader.getElements();
                            for (HeaderElement codec : codecs) {
                                // Matches gzip case-insensitively inside a Content-Encoding list
                                // such as "deflate, gzip", wraps the entity once and stops at the
                                // first match.
                                if (codec.getName().equalsIgnoreCase(ENCODING_GZIP)) {
                                    response.setEntity(new GZipDecompressingEntity(response.getEntity()));
                                    return;
                                }
                            }
                        }
                    }
                });
            }

            // A caller-supplied store always wins. Otherwise the cached store for the host is
            // applied only when UrlConfigManager classes the URL as URL_TYPE_OTHER.
            if (cookieStore != null) {
                httpClient.setCookieStore(cookieStore);
            } else if (cookieStoreMap.containsKey(UrlUtils.getHost(url))) {
                CookieStore store = cookieStoreMap.get(UrlUtils.getHost(url));
                if (store != null && UrlConfigManager.getUrlType(url) == UrlConfigManager.URL_TYPE_OTHER) {
                    httpClient.setCookieStore(store);
                }
            }

            // Failures here, including retries that run out, land in the catch block below.
            httpResponse = httpClient.execute(request);

            int statusCode = httpResponse.getStatusLine().getStatusCode();
            String reasonPhrase = httpResponse.getStatusLine().getReasonPhrase();
            httpResult.statusCode = statusCode;
            // Non-200 responses return with only statusCode set, so callers must check statusCode
            // before reading response or reasonPhrase.
            if (statusCode != HttpStatus.SC_OK) {
                if (DebugUtils.isLogDebugMode) {
                    Log.debug(TAG, "getResponse Fail statusCode:" + statusCode + ", statusLine:" + httpResponse.getStatusLine().toString() + "Proxy: " + useProxy + ", URL: " + url);
                }
                return httpResult;
            }

            httpResult.response = httpResponse;
            httpResult.reasonPhrase = reasonPhrase;
            if (DebugUtils.isLogDebugMode) {
                Log.info(LOG_RESULT, "url = " + url + " status = " + statusCode);
            }
            httpResult.cookieStore = httpClient.getCookieStore();
            // Caches this client's store for the host only when the host is on the allow list, so
            // later calls without a store can reuse its cookies.
            for (String web : allowCookieWeb) {
                if (!TextUtils.isEmpty(web) && web.equals(UrlUtils.getHost(url))) {
                    cookieStoreMap.put(web, httpClient.getCookieStore());
                }
            }
        } catch (Throwable e) {
            // Catches Throwable, so Errors also become error code 205 instead of propagating.
            if (e instanceof HttpHostConnectException) {
                httpResult.errCode = 201;
            } else {
                httpResult.errCode = 205;
            }

        } finally {
            // Runs for every path inside the try, including the early 205 returns, and passes a
            // null response whenever execution failed or never happened.
            Statistic.getInstance().recordRequest(url, httpResponse);;
        }
        return httpResult;
    }

    /***
     * 同步代理信息
     * @return 返回true 代理信息获取成功
     */
    private static boolean syncProxyData() {
        // Blocking fetch. Returns true only when the text is non-empty and parse yields
        // ERR_NUM_OK; in every other case the proxy cache is cleared and false is returned.
        String proxyData = ProxyGetter.getInstance().syncProxyData();
        if (!TextUtils.isEmpty(proxyData)) {
            if (ErrCode.ERR_NUM_OK.equals(ProxyGetter.getInstance().parse(proxyData))) {
                Log.error(TAG, "获取PROXY数据 成功 " + ProxyGetter.getInstance().toString());
                return true;
            } else {
                ProxyGetter.getInstance().removeCache();
                Log.error(TAG, "解析PROXY数据错误");
            }
        } else {
            ProxyGetter.getInstance().removeCache();
            Log.error(TAG, "获取PROXY数据 失败");
        }
        return false;
    }

    /**
     * Worker that makes one getResponse attempt, stores the outcome in httpResult for the waiting
     * thread, and signals the shared latch pair.
     */
    public static class AsyncResponseThread extends Thread {
        private String url;
        private HttpUriRequest request;
        private int timeout;
        private int ctimeout;
        private int retrytime;
        private boolean useGzip;
        private boolean useMobileAgent;
        private CookieStore cookieStore;
        private boolean isProxy;
        private long mainThreadId = 0L;
        private CountDownLatch[] latch;
        public HttpResult httpResult;

        public AsyncResponseThread(String url, HttpUriRequest request, int timeout, int ctimeout, int retrytime, boolean useGzip, boolean useMobileAgent, CookieStore cookieStore, @NonNull CountDownLatch[] latch, boolean isProxy, long mainThreadId) {
            this.url = url;
            this.request = request;
            this.timeout = timeout;
            this.ctimeout = ctimeout;
            this.retrytime = retrytime;
            this.useGzip = useGzip;
            this.useMobileAgent = useMobileAgent;
            this.cookieStore = cookieStore;
            this.isProxy = isProxy;
            this.mainThreadId = mainThreadId;
            this.latch = latch;
            // The check runs after the fields are assigned, so a null array fails at construction
            // instead of later inside run.
            if (null == this.latch) {
                throw new RuntimeException("AsyncResponseThread constructor error: latch is null");
            }
        }

        @Override
        public void run() {
            CountDownLatch latchSuccess = latch[0];
            CountDownLatch latchFailed = latch[1];
            httpResult = getResponse(url, request, timeout, ctimeout, retrytime, useGzip, useMobileAgent, cookieStore, isProxy);

            // A 200 opens the success latch straight away; any other outcome, including a null
            // result, counts as a failure.
            if (null != httpResult && HttpStatus.SC_OK == httpResult.statusCode) {
                latchSuccess.countDown();
            } else {
                latchFailed.countDown();
                // Worked case: the direct attempt fails first and the failure count drops to 1
                // with no other effect. The proxy attempt then fails, the count drops to 0, and
                // with the success latch still at 1 this thread opens it so the waiter stops
                // early. If the other worker already succeeded, the success latch is already 0 and
                // is left alone.
                if (0 >= latchFailed.getCount() && 1 <= latchSuccess.getCount()) {
                    latchSuccess.countDown();
                }
            }
        }
    }

}
