/*
 * Performs blocking HTTP requests on HttpURLConnection and shapes the replies into maps. The
 * public doGetConnect, doPostConnect and doGet methods build the URL and body, optionally merged
 * with the signed common parameters from withBaseParams. They then call execute, which opens the
 * connection through open, stores cookies through saveCookies, follows up to five redirects by
 * recursion and reads the body with readAll. Cookies live in HttpCookieManager's single instance:
 * open sends the ones stored for each URL, and saveCookies adds new ones. downLoadFile streams to
 * a file and reports through its FileCallback instead of throwing.
 */
package com.jalvabex.baselib.utils.network.http;

import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.jalvabex.baselib.proxy.HttpBaseParamManagerProxy;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.ParamsSignUtils;
import com.jalvabex.baselib.utils.network.http.cookie.HttpCookieManager;
import com.jalvabex.baselib.utils.network.http.download.FileBrokenCallback;
import com.jalvabex.baselib.utils.network.http.download.FileCallback;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpProxyParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * The HTTP transport under HttpConnectManager: one blocking request on HttpURLConnection, with the
 * app's cookies sent and stored, gzip bodies unpacked, and the reply returned as a map:
 * "result" the body, "set-cookie" the cookies the server set (name=value; ...).
 * A status of 400 or more throws HttpConnectionResultException.
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";

    /**
     * Keys of the result maps; KEY_RESPONSE_CODE and KEY_RESPONSE_MSG appear only in doGet's map.
     */
    private static final String KEY_RESULT = "result";
    private static final String KEY_SET_COOKIE = "set-cookie";
    private static final String KEY_RESPONSE_CODE = "response_code";
    private static final String KEY_RESPONSE_MSG = "response_msg";

    /**
     * readAll stops with an IOException once a body passes 20,971,520 bytes, counted after gzip
     * unpacking; downLoadFile is not limited by this.
     */
    private static final int MAX_CONTENT_LENGTH = 20 * 1024 * 1024;
    private static final int BUFFER_SIZE = 8192;

    /**
     * The common parameters (app, version, channel, ids, timestamp) and their sign, added to
     * params as text.
     */
    @SuppressWarnings("unchecked")
    public static void addBaseParams(Map<String, ?> params) {
        // Values are written through putText, so a null from the proxy leaves that name out, and
        // it is then neither sent nor signed.
        Map<String, Object> map = (Map<String, Object>) params;
        HttpBaseParamManagerProxy proxy = HttpBaseParamManagerProxy.getInstance();
        putText(map, "app_no", proxy.getAppNo());
        putText(map, "interfaceCode", proxy.getInterfaceCode());
        putText(map, "platform", proxy.getPlatform());
        putText(map, "channel", proxy.getChannel());
        putText(map, "uuid", proxy.getUid());
        putText(map, "sensorid", proxy.getSensorId());
        putText(map, "packageName", proxy.getPackageName());
        putText(map, "versionName", proxy.getVersionName());
        putText(map, "timestamp", proxy.getTimestamp());
        // The debug flag is added before signing, so the sign covers it.
        if (DebugUtils.isDebugMode) {
            putText(map, "debug", 1);
        }
        // A copy is signed because signForParametersV2 removes "sign" from the map it gets; the
        // new sign then replaces any old one in params.
        map.put("sign", ParamsSignUtils.signForParametersV2(new HashMap<>(map)));
    }

    private static void putText(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            // Values are stored as their String.valueOf text, e.g. the integer 1 becomes "1".
            map.put(key, String.valueOf(value));
        }
    }

    /** name=value pairs joined by '&', values url-encoded in charset when encode is set. */
    public static String buildQuery(Map<String, ?> params, String charset, boolean encode)
            throws UnsupportedEncodingException {
        // Null or empty params give "", which buildUrl treats as no query.
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Entries with a null or empty name are skipped; a null value is sent empty, so
            // {a=null} gives "a=".
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            String value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
            if (query.length() > 0) {
                query.append('&');
            }
            // URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c"; names are never
            // encoded.
            query.append(entry.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(value, charset) : value);
        }
        return query.toString();
    }

    /** url with query appended (after '?' or '&'); with addBaseParams the signed common parameters too. */
    public static String buildUrl(String url, String query, boolean addBaseParams)
            throws UnsupportedEncodingException {
        if (addBaseParams) {
            // The common parameters are always UTF-8 url-encoded, however query itself was built.
            String baseQuery = buildQuery(withBaseParams(null), "UTF-8", true);
            query = TextUtils.isEmpty(query) ? baseQuery : query + "&" + baseQuery;
        }
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        // A url that already has a query gets '&': "h/p?x=1" with "y=2" gives "h/p?x=1&y=2", and
        // "h/p" gives "h/p?y=2".
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /** The common parameters, then params (which win), and the sign over all of them. */
    private static Map<String, Object> withBaseParams(Map<String, ?> params) {
        // Insertion order puts the common parameters first, then the caller's, with sign last, and
        // the query is built in that order.
        Map<String, Object> merged = new LinkedHashMap<>();
        addBaseParams(merged);
        // addBaseParams signs the common parameters alone; that sign is dropped so the one
        // computed after merging covers the caller's values too.
        merged.remove("sign");
        if (params != null) {
            // Caller values replace common ones with the same name, e.g. a caller "channel"
            // overrides the proxy's, and they are kept as given, not turned into text.
            merged.putAll(params);
        }
        // The signer sorts by name, so the map's order has no effect on the sign.
        merged.put("sign", ParamsSignUtils.signForParametersV2(new HashMap<>(merged)));
        return merged;
    }

    public static Map<String, String> doGetConnect(String url, Map<String, String> params,
                                                   Map<String, String> heads, HttpProxyParams proxyParams,
                                                   int timeout) throws IOException {
        // A plain GET: the body comes back as UTF-8 text, and no common parameters are added.
        return doGetConnect(url, params, heads, proxyParams, timeout, false, false);
    }

    public static Map<String, String> doGetConnect(String url, Map<String, String> params,
                                                   Map<String, String> heads, HttpProxyParams proxyParams,
                                                   int timeout, boolean needResultBase64,
                                                   boolean addBaseParam) throws IOException {
        // With addBaseParam the caller's params are merged with the signed common parameters
        // before encoding; otherwise only params are sent, without a sign.
        String query = buildQuery(addBaseParam ? withBaseParams(params) : params, "UTF-8", true);
        // false is passed because any common parameters are already part of query.
        String fullUrl = buildUrl(url, query, false);
        // The redirect count starts at 0; execute follows at most five hops.
        Response response = execute("GET", fullUrl, null, null, heads, proxyParams, timeout, 0);
        // "result" holds the body as UTF-8 text, or as Base64 when needResultBase64 is set, which
        // keeps binary bodies intact.
        return response.toResultMap(needResultBase64);
    }

    /** POST of a text body; a JSON object body gets the common parameters and the sign. */
    public static Map<String, String> doPostConnect(String url, String data, Map<String, String> uriParam,
                                                    Map<String, String> heads, HttpProxyParams proxyParams,
                                                    int timeout, boolean needResultBase64) throws IOException {
        // A null body is sent as an empty text/plain body.
        String body = data == null ? "" : data;
        String type = "text/plain; charset=UTF-8";
        // Only text starting with '{' after trimming is parsed as a JSON object; a JSON array or
        // any other text is sent unchanged as text/plain.
        if (body.trim().startsWith("{")) {
            // The parsed object is a Map, so it is merged with the common parameters and signed
            // like a form, then serialised again as the body.
            body = JSON.toJSONString(withBaseParams(JSON.parseObject(body)));
            type = "application/json; charset=UTF-8";
        }
        return doPost(url, body.getBytes(StandardCharsets.UTF_8), type, uriParam, heads, proxyParams,
                timeout, needResultBase64);
    }

    /** POST of a form (application/x-www-form-urlencoded) with the common parameters and the sign. */
    public static Map<String, String> doPostConnect(String url, Map<String, Object> data, Map<String, String> uriParam,
                                                    Map<String, String> heads, HttpProxyParams proxyParams,
                                                    int timeout, boolean needResultBase64) throws IOException {
        // The form body has the same shape as a query string: common parameters, caller values,
        // then sign, all UTF-8 url-encoded.
        byte[] body = buildQuery(withBaseParams(data), "UTF-8", true).getBytes(StandardCharsets.UTF_8);
        return doPost(url, body, "application/x-www-form-urlencoded; charset=UTF-8", uriParam, heads,
                proxyParams, timeout, needResultBase64);
    }

    /** POST of raw bytes (application/octet-stream). */
    public static Map<String, String> doPostConnect(String url, byte[] data, Map<String, String> uriParam,
                                                    Map<String, String> heads, HttpProxyParams proxyParams,
                                                    int timeout, boolean needResultBase64) throws IOException {
        // Raw bytes get no common parameters and no sign; uriParam can still add query parameters,
        // and a null array sends a POST without a body.
        return doPost(url, data, "application/octet-stream", uriParam, heads, proxyParams, timeout,
                needResultBase64);
    }

    private static Map<String, String> doPost(String url, byte[] body, String contentType,
                                              Map<String, String> uriParam, Map<String, String> heads,
                                              HttpProxyParams proxyParams, int timeout,
                                              boolean needResultBase64) throws IOException {
        // uriParam becomes the URL's query, encoded but not signed; the body carries the payload.
        String fullUrl = buildUrl(url, buildQuery(uriParam, "UTF-8", true), false);
        Response response = execute("POST", fullUrl, body, contentType, heads, proxyParams, timeout, 0);
        return response.toResultMap(needResultBase64);
    }

    /**
     * GET of a page as bytes: "result" byte[], "response_code" Integer, "response_msg" String.
     * No common parameters are added (the url may be any site).
     */
    public static Map<String, Object> doGet(String url, Map<String, String> heads,
                                            HttpProxyParams proxyParams, int timeout) throws IOException {
        // Like the other requests, this throws HttpConnectionResultException for a status of 400
        // or more, so the stored code is always below 400: a 2xx, or a 3xx that execute did not
        // follow.
        Response response = execute("GET", url, null, null, heads, proxyParams, timeout, 0);
        Map<String, Object> map = new HashMap<>();
        // The body stays as raw bytes, so the caller chooses the charset; set-cookie is null when
        // the reply set no cookies.
        map.put(KEY_RESULT, response.body);
        map.put(KEY_RESPONSE_CODE, response.code);
        map.put(KEY_RESPONSE_MSG, response.message);
        map.put(KEY_SET_COOKIE, response.setCookie);
        return map;
    }

    public static void downLoadFile(String fileUrl, FileCallback callBack) {
        // A fresh download: nothing is appended and no extra headers are sent.
        downLoadFile(fileUrl, callBack, false, 0, null);
    }

    /**
     * Saves fileUrl into the callback's file. With append (a broken download resumed) the bytes
     * from startIndex on are requested with a Range header and appended.
     */
    public static void downLoadFile(String fileUrl, FileCallback callBack, boolean append, long startIndex,
                                    Map<String, String> heads) {
        HttpURLConnection connection = null;
        try {
            Map<String, String> requestHeads = new HashMap<>();
            // the file is saved as sent, so ask for it unpacked
            requestHeads.put("Accept-Encoding", "identity");
            if (heads != null) {
                // Caller headers are put after the default, so they can replace Accept-Encoding.
                requestHeads.putAll(heads);
            }
            // Resuming needs both append and bytes to skip; append with startIndex 0 is a full
            // download.
            boolean resume = append && startIndex > 0;
            if (resume) {
                // Asks for everything from startIndex on, e.g. "bytes=1024-" after 1024 saved
                // bytes; it is put after the caller headers, so it wins over a caller Range.
                requestHeads.put("Range", "bytes=" + startIndex + "-");
            }
            // No proxy and a fixed 15 s timeout. open first sets Accept-Encoding to gzip, and the
            // identity value in requestHeads, applied after it, replaces it.
            connection = open("GET", fileUrl, null, null, requestHeads, null, 15000);
            int code = connection.getResponseCode();
            // open turns automatic redirects off, so they are followed by hand here: each hop
            // reuses the same headers, Range included, and the loop stops after five hops.
            for (int redirects = 0; code >= 300 && code < 400 && redirects < 5
                    && connection.getHeaderField("Location") != null; redirects++) {
                // Location is resolved against the current URL, so a relative value such as
                // "/f.zip" works.
                String next = new URL(connection.getURL(), connection.getHeaderField("Location")).toString();
                connection.disconnect();
                connection = open("GET", next, null, null, requestHeads, null, 15000);
                code = connection.getResponseCode();
            }
            if (code >= 400) {
                // The catch below turns this into a failed result that carries the status code.
                throw new HttpConnectionResultException(code, connection.getResponseMessage());
            }
            // a server that ignores the Range header sends the whole file again
            boolean appending = resume && code == HttpURLConnection.HTTP_PARTIAL;
            // The content length covers only the bytes this reply sends, so for a 206 the saved
            // startIndex is added: 1000 saved plus 4000 sent gives a total of 5000.
            long total = connection.getContentLengthLong() + (appending ? startIndex : 0);
            File file = callBack.getFile();
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // Progress starts at the saved size when appending, so onProgress reports bytes for
            // the whole file, not just this session.
            long progress = appending ? startIndex : 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, appending)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    progress += n;
                    // onProgress is called on the calling thread after each chunk of up to 8192
                    // bytes.
                    callBack.onProgress(progress, total);
                }
            }
            // Called only after both streams are closed, so the file is complete on disk by then.
            callBack.onSuccessResponse(file);
        } catch (Exception e) {
            LogUtils.e(TAG, "downLoadFile error: " + e + " url=" + fileUrl);
            // Only HTTP status failures carry a status code; timeouts and other I/O errors report
            // 0.
            int status = e instanceof HttpConnectionResultException
                    ? ((HttpConnectionResultException) e).getErrorCode() : 0;
            callBack.onFailedResponse(new HttpBaseFailedResult(HttpBaseFailedResult.STATUS_CODE_FAILED,
                    HttpExceptionUtils.transformExceptionToMessage(e, fileUrl), null, status));
        } finally {
            // Runs after success and after failure; the connections of earlier redirect hops were
            // already closed inside the loop.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * One reply: status code, status message, raw body bytes, and the cookie text returned by
     * saveCookies.
     */
    private static class Response {
        int code;
        String message;
        byte[] body;
        String setCookie;

        Map<String, String> toResultMap(boolean base64) {
            Map<String, String> map = new HashMap<>();
            // With base64 the bytes are encoded without line breaks; otherwise they are decoded as
            // UTF-8, whatever charset the reply declares.
            map.put(KEY_RESULT, base64 ? Base64.encodeToString(body, Base64.NO_WRAP)
                    : new String(body, StandardCharsets.UTF_8));
            map.put(KEY_SET_COOKIE, setCookie);
            return map;
        }
    }

    private static Response execute(String method, String url, byte[] body, String contentType,
                                    Map<String, String> heads, HttpProxyParams proxyParams, int timeout,
                                    int redirects) throws IOException {
        // Each call opens a new connection, and the finally always disconnects it, including on
        // every redirect hop.
        HttpURLConnection connection = open(method, url, body, contentType, heads, proxyParams, timeout);
        try {
            Response response = new Response();
            response.code = connection.getResponseCode();
            response.message = connection.getResponseMessage();
            // Cookies are saved before the redirect check, so cookies set by a redirecting reply
            // are stored and sent on the next hop, because open reads them from HttpCookieManager;
            // only the last hop's cookie text ends up in the returned Response.
            response.setCookie = saveCookies(url, connection.getHeaderFields());
            String location = connection.getHeaderField("Location");
            // A 3xx with a Location is followed while fewer than five hops have been taken; after
            // that, a 3xx is read and returned like any reply under 400.
            if (response.code >= 300 && response.code < 400 && location != null && redirects < 5) {
                // Location is resolved against the current request URL, so relative paths work.
                String next = new URL(new URL(url), location).toString();
                // 307/308 repeat the request, the others turn into a GET
                boolean keep = response.code == 307 || response.code == 308;
                // The same heads, proxy and timeout are reused on every hop.
                return execute(keep ? method : "GET", next, keep ? body : null, contentType, heads,
                        proxyParams, timeout, redirects + 1);
            }
            if (response.code >= 400) {
                // Thrown before any body is read; the finally still disconnects.
                throw new HttpConnectionResultException(response.code, response.message);
            }
            InputStream in = connection.getInputStream();
            // Because open sets Accept-Encoding itself, the connection does not unpack gzip on its
            // own, so a gzip reply is wrapped here before reading.
            if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new MultiMemberGZIPInputStream(in);
            }
            // readAll closes the stream and enforces MAX_CONTENT_LENGTH.
            response.body = readAll(in);
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String method, String url, byte[] body, String contentType,
                                          Map<String, String> heads, HttpProxyParams proxyParams,
                                          int timeout) throws IOException {
        URL u = new URL(url);
        HttpURLConnection connection;
        // The proxy is used only when isValid accepts it; otherwise the connection opens without
        // an explicit proxy.
        if (proxyParams != null && proxyParams.isValid()) {
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyParams.hostname, proxyParams.port));
            connection = (HttpURLConnection) u.openConnection(proxy);
            if (!TextUtils.isEmpty(proxyParams.user)) {
                // Proxy credentials go out as Basic auth, with a null password sent empty: user
                // "u" and password "p" give "Basic dTpw".
                String auth = proxyParams.user + ":" + (proxyParams.password == null ? "" : proxyParams.password);
                connection.setRequestProperty("Proxy-Authorization",
                        "Basic " + Base64.encodeToString(auth.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            }
        } else {
            connection = (HttpURLConnection) u.openConnection();
        }
        // A timeout of 0 or less falls back to 5000 ms, used for both connecting and reading.
        int t = timeout > 0 ? timeout : 5000;
        connection.setConnectTimeout(t);
        connection.setReadTimeout(t);
        // Redirects are off so execute and downLoadFile can follow them themselves with a five-hop
        // limit; execute also stores the cookies of each hop.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(method);
        // Set before the caller heads, so a caller Accept-Encoding replaces it.
        connection.setRequestProperty("Accept-Encoding", "gzip");
        // The cookies stored for this URL are joined into one Cookie header, e.g. "a=1; b=2".
        List<Cookie> cookies = HttpCookieManager.getInstance().getCookies(url);
        if (!cookies.isEmpty()) {
            StringBuilder header = new StringBuilder();
            for (Cookie cookie : cookies) {
                if (header.length() > 0) {
                    header.append("; ");
                }
                header.append(cookie.name()).append('=').append(cookie.value());
            }
            connection.setRequestProperty("Cookie", header.toString());
        }
        if (contentType != null) {
            // Also set before the caller heads, so heads can override the content type.
            connection.setRequestProperty("Content-Type", contentType);
        }
        if (heads != null) {
            for (Map.Entry<String, String> head : heads.entrySet()) {
                // Entries with a null name or value are skipped.
                if (head.getKey() != null && head.getValue() != null) {
                    connection.setRequestProperty(head.getKey(), head.getValue());
                }
            }
        }
        // Writing the body starts the request, and headers cannot be set after getOutputStream, so
        // this step comes last; the stream is closed right away, and the reply is read later
        // through getResponseCode.
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        return connection;
    }

    /** Stores the cookies the reply sets and returns them as "name=value; name2=value2", or null. */
    private static String saveCookies(String url, Map<String, List<String>> headerFields) {
        // OkHttp's cookie parser needs an HttpUrl for its domain and path defaults; a URL it
        // cannot parse stores nothing.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null || headerFields == null) {
            return null;
        }
        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, List<String>> field : headerFields.entrySet()) {
            // Header names are compared ignoring case, and the null key that HttpURLConnection
            // uses for the status line is skipped.
            if (field.getKey() != null && "Set-Cookie".equalsIgnoreCase(field.getKey())) {
                for (String value : field.getValue()) {
                    headers.add("Set-Cookie", value);
                }
            }
        }
        // parseAll leaves out cookies that are malformed or not allowed for this URL's domain.
        List<Cookie> cookies = Cookie.parseAll(httpUrl, headers.build());
        if (cookies.isEmpty()) {
            return null;
        }
        // HttpCookieManager keeps the cookies for later requests, which open reads back; a copy of
        // the list is passed.
        HttpCookieManager.getInstance().addCookies(new ArrayList<>(cookies));
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : cookies) {
            if (text.length() > 0) {
                text.append("; ");
            }
            // Only names and values are returned, e.g. "sid=abc; lang=en"; attributes such as Path
            // and Expires are left out.
            text.append(cookie.name()).append('=').append(cookie.value());
        }
        return text.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // The given stream is closed here, whether reading ends normally or with an exception.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                // The size is checked after each write, so the error comes once the body passes
                // the limit, after reading at most one buffer more.
                if (out.size() > MAX_CONTENT_LENGTH) {
                    throw new IOException("Content is greater than " + MAX_CONTENT_LENGTH + " bytes");
                }
            }
            return out.toByteArray();
        }
    }
}
