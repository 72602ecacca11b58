/*
 * Implements the connection strategy on top of the platform's HttpURLConnection. connect opens and
 * configures one connection, sends headers and an optional form body, and stores the connection in
 * a field that every getter and disconnect then read. Callers must call connect first. Until a
 * connection has been stored, each getter logs and returns a fallback such as 400, false, 0 or
 * null. For https URLs, connect first replaces the process-wide HttpsURLConnection socket factory
 * and hostname verifier with ones that defer to the platform's own trust manager and verifier.
 */
package com.jalvabex.baselib.utils.network.http;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.interfaces.IHttpConnectionStrategy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpURLConnectionStrategy  implements IHttpConnectionStrategy {

//----------------------------------------------------------------------------------------------
//    Constant
//----------------------------------------------------------------------------------------------
    private static final String TAG = "HttpURLConnectionStrategy";

    // platform verifier, captured before this class installs its own default
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

//----------------------------------------------------------------------------------------------
//    Member
//----------------------------------------------------------------------------------------------
    private HttpURLConnection mHttpURLConnection = null;

//----------------------------------------------------------------------------------------------
//    public Function
//----------------------------------------------------------------------------------------------
    @Override
    public void connect(final String urlStr, String method, Map<String, String> postParams, Map<String, String> requestHeads, int timeout) throws IOException {
        // An empty or null URL returns without throwing and without touching the stored
        // connection. Later getters therefore still read whatever connection an earlier call left
        // there, or report the null fallbacks.
        if(TextUtils.isEmpty(urlStr)){
            LogUtils.e(TAG, "connect error: urlStr is null");
            return;
        }
        // Any method other than GET or POST, compared case-insensitively and including null, is
        // logged and replaced by POST.
        if(!"GET".equalsIgnoreCase(method) && !"POST".equalsIgnoreCase(method)){
            LogUtils.e(TAG, "connect error: unknown method");
            method = "POST";
        }
        // A zero or negative timeout becomes 5000 ms, and the same value bounds both connecting
        // and each read. For example, a timeout of -1 gives 5 s for each.
        if(timeout<=0){
            timeout = 5000;
        }

        try {
            URL u = new URL(urlStr);
            // This must run before openConnection, because an HttpsURLConnection takes the default
            // socket factory and hostname verifier when it is created. Installing them afterwards
            // would not affect this connection.
            initHttpsURLConnection(u);

            mHttpURLConnection = (HttpURLConnection) u.openConnection();
            mHttpURLConnection.setRequestMethod(method);
            mHttpURLConnection.setDoInput(true);
            mHttpURLConnection.setConnectTimeout(timeout);
            mHttpURLConnection.setReadTimeout(timeout);
            // The fixed headers are set first so that caller headers with the same name, set
            // below, replace them.
            mHttpURLConnection.setRequestProperty("Accept", "*/*");
            mHttpURLConnection.setRequestProperty("User-Agent", "Apache-HttpClient/UNAVAILABLE (java 1.4)");
            mHttpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            mHttpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            mHttpURLConnection.setRequestProperty("Charset", "UTF-8");

            if(requestHeads!=null){
                for(String key:requestHeads.keySet()){
                    String value = requestHeads.get(key);
                    // Entries with a null key or value are skipped, but the key is still logged.
                    // Values are never logged.
                    if(key!=null && value!=null){
                        mHttpURLConnection.setRequestProperty(key, value);
                    }
                    LogUtils.i(TAG, "connect head: "+key);
                }
            }

            // A body is written only for an exact "POST" with at least one parameter. A GET, or a
            // POST without parameters, sends no body.
            if("POST".equals(method) && postParams!=null && postParams.size()>0){
                String paramStr = HttpUtils.buildQuery(postParams, "UTF-8", true);
                // setDoOutput must come before getOutputStream, which throws otherwise. Opening
                // the output stream also connects and sends the headers, so every
                // setRequestProperty call has to happen before this point.
                mHttpURLConnection.setDoOutput(true);
                OutputStream os = mHttpURLConnection.getOutputStream();
                if(os!=null){
                    os.write(paramStr.getBytes());
                    os.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "connect error: "+e.getMessage());
            // The rethrow compiles under the IOException clause because only IOException and
            // unchecked exceptions can leave the try block. Callers receive the original failure
            // after it has been logged.
            throw e;
        }
    }

    /**
     * Reading the code sends the request if it has not been sent yet. A failure while doing so, or
     * no connection at all, is reported as 400 rather than thrown.
     */
    @Override
    public int getResponseCode() {
        if(mHttpURLConnection!=null){
            try {
                return mHttpURLConnection.getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "getResponseCode error: "+e.getMessage());
                return 400;
            }
        }else{
            LogUtils.e(TAG, "getResponseCode error: mHttpURLConnection is null");
            return 400;
        }
    }

    /**
     * Every status below 400 counts as success, so a redirect such as 302 passes just like 200. A
     * failure while reading the status gives false.
     */
    @Override
    public boolean isSuccessful() {
        if(mHttpURLConnection!=null){
            try {
                return mHttpURLConnection.getResponseCode()<400;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "isSuccessful error: "+e.getMessage());
                return false;
            }
        }else{
            LogUtils.e(TAG, "isSuccessful error: mHttpURLConnection is null");
            return false;
        }
    }

    @Override
    public String getContentEncoding() {
        if(mHttpURLConnection!=null){
            return mHttpURLConnection.getContentEncoding();
        }else{
            LogUtils.e(TAG, "getContentEncoding error: mHttpURLConnection is null");
            return null;
        }
    }

    /**
     * HttpURLConnection throws here for statuses of 400 and up, so that case returns null and the
     * body has to be read through getErrorStream.
     */
    @Override
    public InputStream getInputStream() {
        if(mHttpURLConnection!=null){
            try {
                return mHttpURLConnection.getInputStream();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "getInputStream error: "+e.getMessage());
                return null;
            }
        }else{
            LogUtils.e(TAG, "getInputStream error: mHttpURLConnection is null");
            return null;
        }
    }

    @Override
    public InputStream getErrorStream() {
        // Returns null when the server sent no error body or the request succeeded, as well as
        // when there is no connection.
        if(mHttpURLConnection!=null){
            return mHttpURLConnection.getErrorStream();
        }else{
            LogUtils.e(TAG, "getErrorStream error: mHttpURLConnection is null");
            return null;
        }
    }

    @Override
    public String getContentType() {
        if(mHttpURLConnection!=null){
            return mHttpURLConnection.getContentType();
        }else{
            LogUtils.e(TAG, "getContentType error: mHttpURLConnection is null");
            return null;
        }
    }

    @Override
    public long getContentLength() {
        // The platform reports -1 when the length is unknown, widened here to long. Only a missing
        // connection yields 0.
        if(mHttpURLConnection!=null){
            return mHttpURLConnection.getContentLength();
        }else{
            LogUtils.e(TAG, "getContentLength error: mHttpURLConnection is null");
            return 0;
        }
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        if(mHttpURLConnection!=null){
            return mHttpURLConnection.getHeaderFields();
        }else{
            LogUtils.e(TAG, "getHeaderFields error: mHttpURLConnection is null");
            return null;
        }
    }

    @Override
    public void disconnect() {
        // The field keeps referring to the disconnected object, so later getters still act on it.
        if(mHttpURLConnection!=null){
            mHttpURLConnection.disconnect();
        }else{
            LogUtils.e(TAG, "disconnect error: mHttpURLConnection is null");
        }
    }

//----------------------------------------------------------------------------------------------
//    private Function
//----------------------------------------------------------------------------------------------
    private void initHttpsURLConnection(URL u){
        // Only https URLs get the custom defaults. Plain http and null URLs leave the global
        // HttpsURLConnection settings unchanged.
        if(u==null || u.getProtocol()==null || !u.getProtocol().equalsIgnoreCase("https")){
            return;
        }
        try {
            // The defaults are rebuilt and reinstalled on every https connect. They apply to all
            // HttpsURLConnection instances created afterwards anywhere in the process.
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            sslcontext.init(null, new TrustManager[] { new MyX509TrustManager() },
                    new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new MyHostnameVerifier());
        } catch (Exception e) {
            // Failures are only logged, including the trust manager constructor finding no
            // X509TrustManager. connect then goes on with whatever defaults were already
            // installed.
            LogUtils.e(TAG, "initHttpsURLConnection error :" + e.getMessage());
        }
    }

    /**
     * Uses the verifier captured when the class loaded rather than calling
     * getDefaultHostnameVerifier. After the first install, that call would return this class and
     * recurse. A null capture rejects every host.
     */
    private class MyHostnameVerifier implements HostnameVerifier{
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return DEFAULT_HOSTNAME_VERIFIER != null && DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session);
        }
    }

    // delegates every check to the platform's default trust manager
    private class MyX509TrustManager implements X509TrustManager{
        private final X509TrustManager mDefaultTrustManager;

        /**
         * Initialising the factory with a null KeyStore loads the platform's system trust store.
         * The first X509TrustManager found is kept. If there is none, the constructor throws, so
         * the SSLContext is never initialised with an empty delegate.
         */
        MyX509TrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) trustManager;
                    break;
                }
            }
            if (defaultTrustManager == null) {
                throw new GeneralSecurityException("no default X509TrustManager");
            }
            mDefaultTrustManager = defaultTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            mDefaultTrustManager.checkClientTrusted(chain, authType);
        }
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            mDefaultTrustManager.checkServerTrusted(chain, authType);
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return mDefaultTrustManager.getAcceptedIssuers();
        }
    }
}
