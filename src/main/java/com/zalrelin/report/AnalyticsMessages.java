/*
 * Queues analytics events in a local EventStore and uploads its packed files on a background
 * thread. Callers append events with enqueueEventMessage and may ask isOverFlushBulkSize whether
 * enough events have built up. They then call enqueueCheckAndFlushEvent, which packs the store
 * once the flush interval has passed and posts a flush message to the Worker's HandlerThread. On
 * that thread, sendData walks the stored files from the last index down, wraps each in a signed
 * JSON envelope and POSTs it. It deletes a file on success and stops the round on the first
 * failure. appendCount and lastPackTime are guarded by the eventStore lock.
 */
package com.zalrelin.report;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zalrelin.exceptions.ConnectErrorException;
import com.zalrelin.exceptions.ResponseErrorException;
import com.zalrelin.utils.Base64Utils;
import com.zalrelin.utils.JSONUtils;
import com.zalrelin.utils.Md5Utils;
import com.zalrelin.utils.NetworkUtils;
import com.zalrelin.utils.SensorsDataUtils;
import com.zalrelin.utils.SignUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理 Event 数据上传等
 */
class AnalyticsMessages {

    /**
     * Owns the background thread that runs sendData.
     */
    private final Worker worker;
    /**
     * Process-wide instance; the first getInstance call fixes its context and report settings.
     */
    private static AnalyticsMessages instances;
    private final EventStore eventStore;
    // 是否正在上传
    private boolean isFlushing = false;
    private final Context context;
    private static final int MSG_FLUSH_QUEUE = 3;
    /**
     * Time in ms of the last pack attempt; a value of 0 makes the next interval check pass.
     */
    private long lastPackTime = 0;
    /**
     * Events appended since the last successful pack, compared against the flush bulk size.
     */
    private int appendCount = 0;
    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String TAG = "AnalyticsMessages";
    /**
     * Supplies the server URL, auth key, interval, bulk size, debug flag and exception callback
     * used by uploads.
     */
    private final FantasyReport fantasyReport;

    private AnalyticsMessages(Context context, FantasyReport fantasyReport) {
        this.context = context;
        this.eventStore = new EventStore(context);
        this.worker = new Worker();
        this.fantasyReport = fantasyReport;
    }

    /**
     * Double-checked creation. Later calls return the existing instance and ignore their
     * arguments, and the application context is stored rather than the one passed in.
     */
    public static AnalyticsMessages getInstance(Context context, FantasyReport sfReport) {
        if (instances == null) {
            synchronized (AnalyticsMessages.class) {
                if (instances == null) {
                    instances = new AnalyticsMessages(context.getApplicationContext(), sfReport);
                }
            }
        }
        return instances;
    }

    /**
     * Reads the stream to its end in 8192-byte chunks and returns all the bytes; the caller closes
     * the stream.
     */
    private static byte[] slurp(final InputStream inputStream) throws IOException {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int nRead;
        final byte[] data = new byte[8192];

        while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, nRead);
        }

        buffer.flush();
        return buffer.toByteArray();
    }

    /**
     * Returns whether the store accepted the event; any exception is logged and reported as false.
     */
    boolean enqueueEventMessage(JSONObject event) {
        try {
            synchronized (eventStore) {
                boolean result = eventStore.append(event);
                if (!result) {
                    SALog.printStackTrace("Failed to enqueue the event: " + event);
                }
                // Counted even when the append failed, so failed writes still move toward the
                // bulk-size threshold.
                appendCount++;
                return result;
            }
        } catch (Exception e) {
            SALog.i(TAG, "enqueueEventMessage error:" + e);
        }
        return false;
    }

    /**
     * True once appendCount reaches the bulk size, e.g. 100 events with a size of 100. Zeroing
     * lastPackTime then makes the next enqueueCheckAndFlushEvent pack at once, because the elapsed
     * time is then measured from 0.
     */
    boolean isOverFlushBulkSize() {
        synchronized (eventStore) {
            boolean result = appendCount >= fantasyReport.getFlushBulkSize();
            if (result) {
                lastPackTime = 0;
            }
            return result;
        }
    }

    void enqueueCheckAndFlushEvent() {
        try {
            synchronized (eventStore) {
                long time = System.currentTimeMillis();
                SALog.i(TAG, "间隔=" + ((time - lastPackTime) / 1000) + " currentTimeMillis=" + time + " lastPackTime=" + lastPackTime);
                // Whole seconds since the last pack must exceed the interval. With an interval of
                // 15, 16000 ms elapsed gives 16 and packs, while 15999 ms gives 15 and waits.
                if (((time - lastPackTime) / 1000) > fantasyReport.getFlushInterval()) {
                    boolean result = eventStore.pack();
                    SALog.i(TAG, "打包数据 pack=" + result);
                    // The flush is posted whether or not pack succeeded, so files already in the
                    // store are still sent.
                    flush();
                    // Only a successful pack resets the count. lastPackTime moves on either way,
                    // so after a failed pack the next attempt waits a full interval.
                    if (result) {
                        appendCount = 0;
                    }
                    lastPackTime = time;
                } else {
                    SALog.i(TAG, " 未到超过间隔时间无法打包");
                }
            }
        } catch (Exception e) {
            SALog.i(TAG, "enqueueCheckAndFlushEvent error:" + e);
        }
    }

    /**
     * Hands the upload to the worker thread, so sendData never runs on the caller's thread.
     */
    private void flush() {
        try {
            Message m = Message.obtain();
            m.what = MSG_FLUSH_QUEUE;
            worker.runMessage(m);
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

    /**
     * 发送数据到服务器
     */
    @SuppressWarnings("ConstantConditions")
    private void sendData() {
        List<EventFile> eventFileList;
        try {
            if (TextUtils.isEmpty(fantasyReport.getServerUrl())) {
                SALog.i(TAG, "Server url is null or empty.");
                return;
            }

            // No upload while offline; the files stay for a later flush.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }

            // 同一时间只允许有一个线程发送数据
            if (isFlushing) {
                return;
            }

            // 标记为正在发送数据
            isFlushing = true;
            eventFileList = eventStore.query();
        } catch (Exception e) {
            // The flag is cleared when the checks or the query throw, so later flushes are not
            // blocked.
            SALog.printStackTrace(e);
            isFlushing = false;
            return;
        }
        SALog.i(TAG, String.format("本次需要上传%d个事件文件", eventFileList.size()));
        // 对符合条件的事件文件进行发送
        int size = eventFileList.size();
        while (size > 0) {
            //删除状态标识
            boolean isDeleteEvents = true;
            String exception = null;
            // Files are taken from the end of the list; size is both the loop counter and the next
            // index plus one.
            EventFile eventFile = eventFileList.get(size - 1);
            // A null entry is skipped without any delete.
            if (eventFile == null) {
                size--;
                continue;
            }
            //  默认删除本地过期数据
            String filename = eventFile.getName();
            String rawMsg = eventFile.getEventsString(); // 原始数据
            try {
                // 发送数据
                if (!TextUtils.isEmpty(rawMsg)) {
                    JSONObject object = wrapRequestParams(rawMsg);
                    String data = object.toString();
                    // The signature covers the exact JSON string that is posted and travels in the
                    // jyklcsign header.
                    String sign = signParams(data);
                    if (!TextUtils.isEmpty(sign)) {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("jyklcsign", sign);
                        sendHttpRequest(fantasyReport.getServerUrl(), headers, data, rawMsg, false);
                    } else {
                        String sid = object.optString("sid", "null");
                        // A missing signature is handled like a send failure, so the file is kept
                        // and the round ends.
                        throw new RuntimeException("Sign empty, sid=" + sid);
                    }
                }
            } catch (Exception e) {
                // Any failure keeps the current file and ends the round by zeroing size; the
                // remaining files wait for the next flush.
                isDeleteEvents = false;
                exception = "Exception: " + e.getMessage();
                IReportExceptionCallback exceptionCallback = fantasyReport.getReportExceptionCallback();
                if (exceptionCallback != null) {
                    exceptionCallback.onException(e);
                }
                // 发送失败时停止本轮上传
                size = 0;
            } finally {
                if (!TextUtils.isEmpty(exception)) {
                    SALog.i(TAG, exception);
                }
                // 发送成功时删除本地数据，失败时保留
                if (isDeleteEvents) {
                    // Reached only when sendHttpRequest returned without throwing or nothing was
                    // sent.
                    eventStore.delete(filename);
                    size--;
                    SALog.w(TAG, String.format(Locale.CHINA, "Events flushed. [left = %d]", size));
                }
            }

        }
        // Cleared after the loop so the next posted flush can run.
        isFlushing = false;
    }

    /**
     * Builds the upload envelope from four values: the Base64 of the raw events, the current time
     * in ms, the application id, and a sid derived from those three. The report's request params
     * are turned into an object by JSONUtils.makeNewObject and passed with the envelope to
     * JSONUtils.mergeDistinctProperty. The envelope is then returned.
     */
    private JSONObject wrapRequestParams(String rawMsg) throws JSONException {
        JSONObject object = new JSONObject();
        String eventData = Base64Utils.base64(rawMsg);
        long timestamp = System.currentTimeMillis();
        String pkgName = fantasyReport.getApplicationId();
        String sid = getSid(eventData, timestamp, pkgName);
        object.put("eventData", eventData);
        object.put("timestamp", timestamp);
        object.put("packageName", pkgName);
        object.put("sid", sid);
        JSONObject dataParams = JSONUtils.makeNewObject(fantasyReport.getRequestParams());
        JSONUtils.mergeDistinctProperty(dataParams, object);

        return object;
    }

    private String getSid(String data, long timestamp, String pkg) {
        // Hashes timestamp, data and package joined in that order; e.g. timestamp 1000, data xyz
        // and package a.b hash the string 1000xyza.b.
        String sid = Md5Utils.hash(timestamp + data + pkg);
        // Falls back to SensorsDataUtils.getUUID when the hash comes back empty.
        if (TextUtils.isEmpty(sid)) {
            sid = SensorsDataUtils.getUUID();
        }
        return sid;
    }

    private String signParams(String result) {
        String signResult = "";
        // An empty result makes sendData abort the current file.
        signResult = SignUtil.getSign(result, fantasyReport.getAuthKey());

        return signResult;
    }

    /**
     * 发送 http 请求并处理网络、重定向等
     *
     * @param strUrl        上传地址
     * @param headers       请求头
     * @param postBody      数据
     * @param eventsString  原始数据（上报失败时，打印日志使用）
     * @param orientedCheck 是否重定向过
     * @throws ConnectErrorException  IOException
     * @throws ResponseErrorException 响应码或返回数据表示失败
     */
    private void sendHttpRequest(final String strUrl, final Map<String, String> headers, final String postBody,
                                 final String eventsString, final boolean orientedCheck)
            throws ConnectErrorException, ResponseErrorException {

        //请求返回码
        int responseCode = 0;
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        BufferedOutputStream bout = null;
        try {
            final URL url = new URL(strUrl);
            conn = (HttpURLConnection) url.openConnection();
            if (null == conn) {
                SALog.i(TAG, String.format("can not connect %s, it shouldn't happen", url.toString()), null);
                return;
            }
            //发送post请求
            if (TextUtils.isEmpty(postBody)) {
                // Returns without a request and without throwing, so sendData goes on to delete
                // the file.
                return;
            }
            // A non-null headers map is used directly, so the default Content-Type is also added
            // to the caller's map.
            Map<String, String> requestHeaders = headers == null ? new HashMap<String, String>() : headers;
            if (!requestHeaders.containsKey("Content-Type")) {
                requestHeaders.put("Content-Type", "application/json; charset=UTF-8");
            }
            addRequestProperty(conn, requestHeaders);
            // Fixed-length mode needs the exact UTF-8 byte count of the body written below; a
            // different count makes the write fail.
            conn.setFixedLengthStreamingMode(postBody.getBytes(CHARSET_UTF8).length);
            conn.setDoOutput(true);
            // Connect and read each time out after 5 seconds. A timeout is an IOException and so
            // becomes a ConnectErrorException.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("POST");
            out = conn.getOutputStream();
            bout = new BufferedOutputStream(out);
            bout.write(postBody.getBytes(CHARSET_UTF8));
            bout.flush();
            //获取返回码
            responseCode = conn.getResponseCode();
            SALog.i(TAG, "responseCode: " + responseCode);
            // At most one redirect is followed. The recursive call passes true, so a second
            // redirect response is treated as a normal reply.
            if (!orientedCheck && NetworkUtils.needRedirects(responseCode)) {
                String location = NetworkUtils.getLocation(conn, strUrl);
                if (!TextUtils.isEmpty(location)) {
                    // The first connection is closed before the redirected request opens a new
                    // one.
                    closeStream(bout, out, null, conn);
                    sendHttpRequest(location, headers, postBody, eventsString, true);
                    return;
                }
            }
            // 返回 HTTP Response
            try {
                in = conn.getInputStream();
            } catch (FileNotFoundException e) {
                in = conn.getErrorStream();
            }

            // When getInputStream throws FileNotFoundException for an error status, the body was
            // taken from the error stream instead.
            final byte[] responseBody = slurp(in);
            // Closed and nulled here so the closeStream call in finally does not close it again.
            in.close();
            in = null;
            final String response = new String(responseBody, "UTF-8");
            //debug模式打印相关日志
            if (fantasyReport.isDebugMode()) {
                String jsonEvents = JSONUtils.formatJson(eventsString);
                if (responseCode >= HttpURLConnection.HTTP_OK
                        && responseCode < HttpURLConnection.HTTP_MULT_CHOICE) {
                    SALog.i(TAG, "valid message: \n" + jsonEvents);
                } else {
                    SALog.i(TAG, "invalid message: \n" + jsonEvents);
                    SALog.i(TAG, String.format(Locale.CHINA,
                            "ret_code: %d", responseCode));
                    SALog.i(TAG, String.format(Locale.CHINA,
                            "ret_content: %s", response));
                }
            }

            // Success needs both a 2xx status and an errCode of 000000. For example, status 200
            // with any other errCode still throws ResponseErrorException carrying 200.
            boolean result = isResultSucceed(response);
            // 发送失败
            if (responseCode < HttpURLConnection.HTTP_OK ||
                    responseCode >= HttpURLConnection.HTTP_MULT_CHOICE || !result) {
                throw new ResponseErrorException(String.format(
                        "flush failure with response '%s', the response code is '%d'",
                        response, responseCode), responseCode);
            }
        } catch (IOException e) {
            // Connect, write, read and timeout errors are wrapped here, while a
            // ResponseErrorException thrown above passes through unchanged.
            throw new ConnectErrorException(e);
        } finally {
            // Runs on every path, including after a redirect whose first connection was already
            // closed.
            closeStream(bout, out, in, conn);
        }
    }

    /**
     * False for an empty body, malformed JSON or a missing errCode, because getString throws
     * JSONException in that case.
     */
    private boolean isResultSucceed(String response) {
        boolean result = false;
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject object = new JSONObject(response);
                result = object.getString("errCode").equals("000000");
            }
        } catch (JSONException e) {
            SALog.i(TAG, "服务器返回数据异常 response=" + response, e);
        }
        return result;
    }

    private void addRequestProperty(HttpURLConnection conn, Map<String, String> headers) {
        if (null != headers && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Pairs with an empty key or value are skipped.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    conn.addRequestProperty(key, value);
                }
            }
        }
    }

    /**
     * Closes each resource in its own try, so one failure does not stop the rest; errors are only
     * logged.
     */
    private void closeStream(BufferedOutputStream bout, OutputStream out,
                             InputStream in, HttpURLConnection conn) {
        // 关闭流，断开连接
        if (bout != null) {
            try {
                bout.close();
            } catch (Exception e) {
                SALog.i(TAG, e.getMessage());
            }
        }
        if (out != null) {
            try {
                out.close();
            } catch (Exception e) {
                SALog.i(TAG, e.getMessage());
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                SALog.i(TAG, e.getMessage());
            }
        }
        if (conn != null) {
            try {
                conn.disconnect();
            } catch (Exception e) {
                SALog.i(TAG, e.getMessage());
            }
        }
    }

    private boolean isDeleteEventsByCode(int responseCode) {
        // 上传出错，本地保留
        if (responseCode == HttpURLConnection.HTTP_NOT_FOUND
                || responseCode == HttpURLConnection.HTTP_FORBIDDEN
                || (responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR &&
                responseCode < 600)) {
            return false;
        }
        return true;
    }

    private class Worker {
        // 锁对象
        private final Object mHandlerLock = new Object();
        private Handler mHandler;

        /**
         * A dedicated low-priority HandlerThread handles all messages in order, so uploads run one
         * at a time.
         */
        Worker() {
            // 实例化HandlerThread线程
            final HandlerThread thread = new HandlerThread("com.zalrelin.report.android.sdk.AnalyticsMessages.Worker",
                    Thread.MIN_PRIORITY);
            thread.start();
            // The handler can be built right after start() because getLooper waits until the
            // thread's looper exists.
            mHandler = new AnalyticsMessageHandler(thread.getLooper());
        }

        void runMessage(Message msg) {
            synchronized (mHandlerLock) {
                if (mHandler == null) {
                    SALog.i(TAG, "Dead worker dropping a message: " + msg.what);
                } else {
                    mHandler.sendMessage(msg);
                }
            }
        }

        /**
         * The delay is in milliseconds, as for sendMessageDelayed.
         */
        void runMessageOnce(Message msg, long delay) {
            synchronized (mHandlerLock) {
                if (mHandler == null) {
                    SALog.i(TAG, "Dead worker dropping a message: " + msg.what);
                } else {
                    // Only posts the message if none of the same kind is pending
                    if (!mHandler.hasMessages(msg.what)) {
                        mHandler.sendMessageDelayed(msg, delay);
                    }
                }
            }
        }

        //注意 HandlerThread中不能直接更新UI
        private class AnalyticsMessageHandler extends Handler {
            AnalyticsMessageHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                // Runtime exceptions are logged and swallowed, so the looper thread keeps
                // processing later flushes.
                try {
                    if (msg.what == MSG_FLUSH_QUEUE) {
                        sendData();
                    } else {
                        SALog.i(TAG, "Unexpected message received by SensorsData worker: " + msg);
                    }
                } catch (final RuntimeException e) {
                    SALog.i(TAG, "Worker threw an unhandled exception", e);
                }
            }
        }
    }
}
