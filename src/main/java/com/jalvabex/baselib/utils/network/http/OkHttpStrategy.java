/*
 * Implements the same connection strategy with OkHttp. connect builds a client with the given
 * timeouts, sends a GET or a form-encoded POST synchronously, and keeps the Response in a field
 * that the getters and disconnect read. Until a response is stored, each getter logs and returns a
 * fallback such as 400, false, 0 or null. Unlike the HttpURLConnection strategy, success means a
 * 2xx status, the error stream carries the status message, and the content type is only the
 * top-level type.
 */
package com.jalvabex.baselib.utils.network.http;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.interfaces.IHttpConnectionStrategy;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStrategy implements IHttpConnectionStrategy {

//----------------------------------------------------------------------------------------------
//    Constant
//----------------------------------------------------------------------------------------------
    private static final String TAG = "OkHttpStrategy";

//----------------------------------------------------------------------------------------------
//    Member
//----------------------------------------------------------------------------------------------
    private Response mResponse = null;

//----------------------------------------------------------------------------------------------
//    public Function
//----------------------------------------------------------------------------------------------
    @Override
    public void connect(String urlStr, String method, Map<String, String> postParams, Map<String, String> requestHeads, int timeout) throws IOException {
        // An empty URL returns quietly and keeps any earlier response, so the getters keep
        // reporting it.
        if(TextUtils.isEmpty(urlStr)){
            LogUtils.e(TAG, "connect error: urlStr is null");
            return;
        }
        if(!"GET".equalsIgnoreCase(method) && !"POST".equalsIgnoreCase(method)){
            LogUtils.e(TAG, "connect error: unknown method");
            method = "POST";
        }

        try {
            // A zero or negative timeout becomes 5000 ms, used for both connect and read.
            if(timeout<=0){
                timeout = 5000;
            }

            // A new client, with its own connection pool, is built on every call, so connections
            // are not shared between connect calls.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();

            Request.Builder builder =  new Request.Builder();
            builder.url(urlStr);

            // The defaults go into a HashMap first so that putAll lets caller headers with the
            // identical key replace them. Keys that differ only in case are both kept. Headers.of
            // throws on a null name or value, and that exception reaches the catch below.
            Map<String, String> headers = new HashMap<>();
            headers.put("Accept", "*/*");
            headers.put("User-Agent", "Apache-HttpClient/UNAVAILABLE (java 1.4)");
            headers.put("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            headers.put("Connection", "Keep-Alive");
            headers.put("Charset", "UTF-8");
            if(requestHeads!=null && requestHeads.size()>0){
                headers.putAll(requestHeads);
            }
            builder.headers(Headers.of(headers));

            // A POST always gets a form body. A GET sends none, because the builder defaults to
            // GET.
            if("POST".equalsIgnoreCase(method)){
                RequestBody requestBody = getRequestBody(postParams);
                if(requestBody!=null){
                    builder.post(requestBody);
                }else{
                    LogUtils.e(TAG, "connect error: post method body is null");
                }
            }

            // execute blocks the calling thread until the response headers arrive. Timeouts and
            // unreachable hosts surface as IOException, which is rethrown after logging.
            mResponse = okHttpClient.newCall(builder.build()).execute();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "connect error: "+e.getMessage());
            throw e;
        }
    }

    @Override
    public int getResponseCode() {
        if(mResponse!=null){
            return mResponse.code();
        }else{
            LogUtils.e(TAG, "getResponseCode error: mResponse is null");
            return 400;
        }
    }

    @Override
    public boolean isSuccessful() {
        if(mResponse!=null){
            // OkHttp treats only codes 200 to 299 as successful, so a 304 returns false here.
            return mResponse.isSuccessful();
        }else{
            LogUtils.e(TAG, "isSuccessful error: mResponse is null");
            return false;
        }
    }

    @Override
    public String getContentEncoding() {
        if(mResponse!=null){
            return mResponse.header("Content-Encoding");
        }else{
            LogUtils.e(TAG, "getContentEncoding error: mResponse is null");
            return null;
        }
    }

    @Override
    public InputStream getInputStream() {
        if(mResponse!=null){
            ResponseBody body = mResponse.body();
            if(body!=null){
                // The stream can be read once, and disconnect closes it.
                return body.byteStream();
            }else{
                LogUtils.e(TAG, "getInputStream error: body is null");
                return null;
            }
        }else{
            LogUtils.e(TAG, "getInputStream error: mResponse is null");
            return null;
        }
    }

    @Override
    public InputStream getErrorStream() {
        if(mResponse!=null){
            // Returns the status reason phrase, for example "Not Found" for a 404, rather than the
            // response body. An empty phrase gives null.
            String message = mResponse.message();
            if(!TextUtils.isEmpty(message)){
                return new ByteArrayInputStream(message.getBytes());
            }else{
                LogUtils.e(TAG, "getErrorStream error: message is null");
                return null;
            }
        }else{
            LogUtils.e(TAG, "getErrorStream error: mResponse is null");
            return null;
        }
    }

    @Override
    public String getContentType() {
        if(mResponse!=null){
            ResponseBody body = mResponse.body();
            if(body!=null){
                MediaType mediaType = body.contentType();
                if(mediaType!=null){
                    // Returns only the top-level type, for example "text" for "text/html;
                    // charset=utf-8", without the subtype or parameters.
                    return mediaType.type();
                }else{
                    LogUtils.e(TAG, "getContentType error: mediaType is null");
                    return null;
                }

            }else{
                LogUtils.e(TAG, "getContentType error: body is null");
                return null;
            }
        }else{
            LogUtils.e(TAG, "getContentType error: mResponse is null");
            return null;
        }
    }

    @Override
    public long getContentLength() {
        if(mResponse!=null){
            ResponseBody body = mResponse.body();
            if(body!=null){
                // OkHttp gives -1 when the length is unknown. A missing response or body gives 0.
                return body.contentLength();
            }
        }
        return 0;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        if(mResponse!=null){
            Headers headers = mResponse.headers();
            if(headers!=null){
                // toMultimap lower-cases header names, so callers must look up keys such as
                // "content-type".
                return headers.toMultimap();
            }else{
                LogUtils.e(TAG, "getHeaderFields error: headers is null");
                return null;
            }
        }else{
            LogUtils.e(TAG, "getHeaderFields error: mResponse is null");
            return null;
        }
    }

    @Override
    public void disconnect() {
        if(mResponse!=null){
            try {
                // Closing releases the body and its connection, after which a stream from
                // getInputStream can no longer be read.
                mResponse.close();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(TAG, "disconnect error: "+e.getMessage());
            }
        }else{
            LogUtils.e(TAG, "disconnect error: mResponse is null");
        }
    }

//----------------------------------------------------------------------------------------------
//    private Function
//----------------------------------------------------------------------------------------------
    private static RequestBody getRequestBody(Map<String ,String> params){
        // Without parameters, the body is a single pre-encoded field named POST with the value
        // POST.
        if(params==null || params.size()==0){
            return new FormBody.Builder()
                    .addEncoded("POST", "POST")
                    .build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for(Map.Entry<String ,String > entry:params.entrySet()){
            // addEncoded takes names and values as already encoded. Keys are sent as given, and
            // values are URL-encoded here, so "a b&c" becomes "a+b%26c".
            builder.addEncoded(entry.getKey(), encodeValue(entry.getValue()));
        }
        return builder.build();
    }

    private static String encodeValue(String value){
        // Null and empty values both become an empty string.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

}
