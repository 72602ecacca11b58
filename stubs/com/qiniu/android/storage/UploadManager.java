// Stand-in for the Qiniu SDK (com.qiniu:qiniu-android-sdk 7.5.2), whose upload hosts are fixed inside it, so nothing
// the app sets could point them at this machine. Only what the app calls: put(bytes, key, token, handler, options)
// posts the bytes to POST {host}/qiniu/upload?key=&token= on a background thread, where {host} is the url_config
// entry "jalvabex" (the server stand-in, standin.server.UploadApi, plays the storage there);
// no fixed address. The storage answers {errCode, msg, data}: errCode 000000 means it kept the bytes under the key.
// The handler hears the result on the main thread, as with the SDK.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.example.urlconfig.UrlConfigManager;
import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UploadManager {

    private static final ExecutorService UPLOADS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "qiniu-upload");
        t.setDaemon(true);
        return t;
    });

    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /** options: the SDK's UploadOptions, which the app never builds (it passes null); not used here. */
    public void put(final byte[] data, final String key, final String token, final UpCompletionHandler complete,
                    Object options) {
        UPLOADS.execute(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                String host = UrlConfigManager.getInstance().getHostUrlByName(UrlConfigManager.NAME_URL_JALVABEX);
                // A null key or token makes URLEncoder.encode throw, so the handler gets status -1
                // with the exception text, whereas the Qiniu SDK accepts a null key and lets the
                // storage name the file by its content hash.
                HttpURLConnection c = (HttpURLConnection) new URL(host + "/qiniu/upload?key="
                        + URLEncoder.encode(key, "UTF-8") + "&token=" + URLEncoder.encode(token, "UTF-8")).openConnection();
                c.setConnectTimeout(config.connectTimeout * 1000);
                c.setReadTimeout(config.responseTimeout * 1000);
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "application/octet-stream");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(data);
                }
                int status = c.getResponseCode();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                }
                JSONObject answer = new JSONObject(body.toString("UTF-8"));
                boolean kept = "000000".equals(answer.optString("errCode"));
                response = kept ? answer.optJSONObject("data") : answer;
                info = new ResponseInfo(status, kept ? null : answer.optString("msg", "refused"));
            } catch (Exception e) {
                info = new ResponseInfo(-1, String.valueOf(e));
            }
            final ResponseInfo result = info;
            final JSONObject json = response;
            new Handler(Looper.getMainLooper()).post(() -> complete.complete(key, result, json));
        });
    }
}
