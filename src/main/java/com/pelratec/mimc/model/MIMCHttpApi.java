/*
 * Sends REST requests to the chat server covering group (topic) lists, group online users and
 * group details, the P2P contact list, P2P and group message history, adding to and removing from
 * the block list, updating a group message's extra, and forbidding a user to send in a group.
 * Every public method is static and follows the same path: join the class-wide domain with a path,
 * add the caller's token as a "token" header, build a request with or without a JSON body, and
 * enqueue it on a client derived from the shared OkHttpClient. Results come back only through
 * OnResultListener.onResult(text, ok). A successful status gives true with the raw response body,
 * and any other outcome gives false with an error text that may be empty or null. No method
 * blocks, returns a value or parses the response, so callers decode the JSON themselves.
 */
package com.pelratec.mimc.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.example.urlconfig.UrlConfigManager;
import com.jalvabex.baselib.utils.JsonUtils;
import com.pelratec.mimc.listener.OnResultListener;
import com.pelratec.mimc.mapping.ForbidSendMsgParams;
import com.pelratec.mimc.mapping.UpdateGroupMessageExtraParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The public methods keep no state between calls apart from the static domain and base client, so
 * they can be called in any order and any number of times.
 */
public class MIMCHttpApi {

    // domain mimc.chat.xiaomi.net(小米服务器)，url_config 中名为 "mimc" 的 host 可改指其他服务器
    private final static String domain = getDomain();

    /**
     * TextUtils.isEmpty treats both null and "" as missing, and either one selects the built-in
     * default, which already ends with a slash. Any other value H becomes H + "/", so domain
     * always ends with '/'. Methods whose path starts without a slash therefore join with exactly
     * one separator.
     */
    private static String getDomain() {
        String host = UrlConfigManager.getInstance().getHostUrlByName("mimc");
        return TextUtils.isEmpty(host) ? "https://mimc.chat.xiaomi.net/" : host + "/";
    }
    /**
     * Base client. Each method calls newBuilder().build() on it, and in OkHttp the derived client
     * shares this client's connection pool and dispatcher. A fresh client per call therefore opens
     * no new pools or threads.
     */
    private static OkHttpClient mOkHttpClient = new OkHttpClient();
    // 未使用的字符串字段
    private String stringKeyOne = "qwert1231b4ghbw534q";

    private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";

    private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";

    private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";

    private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 查询不限制在线人数的群
     *
     * @param token             token
     * @param onResultListener
     */
    public static void queryUnlimitedGroups(String token, OnResultListener<String> onResultListener) {
        // Derived client with the base client's settings. It is built per call but shares the base
        // client's connections.
        OkHttpClient okHttpClient = mOkHttpClient.newBuilder().build();
        // GET with the token as its only input. The request has no topic, paging or filter
        // parameters. Request.Builder parses the URL and adds the header here, before the try, so
        // a malformed domain or a null token throws straight to the caller.
        Request request = new Request.Builder()
                .url(domain + "/api/uctopic/topics")
                .addHeader("token", token)
                .get()
                .build();
        Call call = null;
        // Covers only the synchronous newCall/enqueue steps. Network and HTTP problems never reach
        // the catch below; they arrive later in onFailure or onResponse.
        try {
            call = okHttpClient.newCall(request);
            // enqueue returns at once. The callback runs later on an OkHttp worker thread, so a
            // listener that updates views must post back to the main thread itself.
            call.enqueue(new Callback() {
                private String stringKeyOne = "qwert1231b4ghbw534q";
                private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
                private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
                private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
                private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onFailure(Call call, IOException e) {
                    if (onResultListener != null){
                        // An IOException may carry no message, so the listener can receive null
                        // together with false.
                        onResultListener.onResult(e.getMessage(), false);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // When no listener was given, the response is ignored and the body is not
                    // read.
                    if (onResultListener != null){
                        if (response.isSuccessful()) {
                            // string() reads the whole body into memory and decodes it with the
                            // response charset, or UTF-8 when none is declared. It can be called
                            // only once per response.
                            String body = response.body().string();
                            onResultListener.onResult(body, true);
                        }else {
                            // Reports the HTTP reason phrase, for example "Not Found" for 404.
                            // Over HTTP/2 the phrase is empty, so the listener may receive "" with
                            // false.
                            onResultListener.onResult(response.message(), false);
                        }
                    }
                }

                private String getStringKeyOne() {
                    return stringKeyOne;
                }

                private String getStringKeyFour() {
                    return stringKeyFour;
                }

                private String getStringKeyTwo() {
                    return stringKeyTwo;
                }

                private String getStringKeyThree() {
                    return stringKeyThree;
                }

                private String getStringKeyFive() {
                    return stringKeyFive;
                }

                private void setStringKeyOne(String stringKeyOne) {
                    this.stringKeyOne = stringKeyOne;
                }

                private void setStringKeyFour(String stringKeyFour) {
                    this.stringKeyFour = stringKeyFour;
                }

                private void setStringKeyTwo(String stringKeyTwo) {
                    this.stringKeyTwo = stringKeyTwo;
                }

                private void setStringKeyThree(String stringKeyThree) {
                    this.stringKeyThree = stringKeyThree;
                }

                private void setStringKeyFive(String stringKeyFive) {
                    this.stringKeyFive = stringKeyFive;
                }
            });
        } catch (Exception e) {
            // A synchronous failure is only printed here. The listener is not called in this case.
            e.printStackTrace();
        }
    }

    /**
     * 解除拉黑
     *
     * @param token
     * @param account
     * @param onResultListener
     */
    public static void cancelBlockList(String token, String account, OnResultListener onResultListener) {
        // account is appended directly as the blackAccount query parameter. For example, account
        // u1 ends the URL with /api/blacklist/?blackAccount=u1. A null account becomes the text
        // null in the query.
        String url = domain + "/api/blacklist/?" + "blackAccount=" + account;
        // This method keeps the builder and builds the client inside the try. The resulting client
        // is the same kind of derived client the other methods build before their try.
        OkHttpClient.Builder builder = mOkHttpClient.newBuilder();
        // DELETE with no body, so the account reaches the server only through the query string.
        // The token header and the URL are checked here, outside the try.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .addHeader("Content-Type", "application/json")
                .delete()
                .build();
        try {
            // Building the derived client inside the try means a failure here is printed, not
            // thrown to the caller.
            OkHttpClient okHttpClient = builder.build();
            Call call = okHttpClient.newCall(request);
            // The callback runs on an OkHttp worker thread once the DELETE completes or fails.
            call.enqueue(new Callback() {
                private String stringKeyOne = "qwert1231b4ghbw534q";
                private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
                private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
                private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
                private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onFailure(Call call, IOException e) {
                    if (onResultListener != null) {
                        // An I/O failure reports the exception message, which may be null.
                        onResultListener.onResult(e.getMessage(), false);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before the listener check, so it is consumed even when no
                    // listener was given. A successful status sends the raw body with true.
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        if (onResultListener != null) {
                            onResultListener.onResult(body, true);
                        }
                    } else {
                        if (onResultListener != null) {
                            // A non-2xx status sends the reason phrase with false. That phrase may
                            // be empty over HTTP/2.
                            onResultListener.onResult(response.message(), false);
                        }
                    }
                }

                private String getStringKeyOne() {
                    return stringKeyOne;
                }

                private String getStringKeyFour() {
                    return stringKeyFour;
                }

                private String getStringKeyTwo() {
                    return stringKeyTwo;
                }

                private String getStringKeyThree() {
                    return stringKeyThree;
                }

                private String getStringKeyFive() {
                    return stringKeyFive;
                }

                private void setStringKeyOne(String stringKeyOne) {
                    this.stringKeyOne = stringKeyOne;
                }

                private void setStringKeyFour(String stringKeyFour) {
                    this.stringKeyFour = stringKeyFour;
                }

                private void setStringKeyTwo(String stringKeyTwo) {
                    this.stringKeyTwo = stringKeyTwo;
                }

                private void setStringKeyThree(String stringKeyThree) {
                    this.stringKeyThree = stringKeyThree;
                }

                private void setStringKeyFive(String stringKeyFive) {
                    this.stringKeyFive = stringKeyFive;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 添加拉黑
    public static void addBlockList(String token, String account, OnResultListener onResultListener) {
        // Same derived client as the other methods; it shares the base client's pool and
        // dispatcher.
        OkHttpClient okHttpClient = mOkHttpClient.newBuilder().build();
        // Hand-built JSON with one key. Account u1 gives {"blackAccount":"u1"}, and the value is
        // inserted between the quotes exactly as passed.
        String json = "{" +
                "\"blackAccount\":\"" + account + "\"" +
                "}";
        // The charset in this media type makes RequestBody.create encode the JSON string as UTF-8
        // bytes.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        // Same path as cancelBlockList. This method sends POST with the account in the body, where
        // cancelBlockList sends DELETE with the account in the query.
        Request request = new Request.Builder()
                .url(domain + "/api/blacklist/")
                .addHeader("token", token)
                .addHeader("Content-Type", "application/json")
                .post(RequestBody.create(mediaType, json))
                .build();
        Call call = null;
        try {
            call = okHttpClient.newCall(request);
            // The listener is called once from a worker thread: from onFailure for I/O errors or
            // from onResponse for any HTTP status.
            call.enqueue(new Callback() {
                private String stringKeyOne = "qwert1231b4ghbw534q";
                private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
                private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
                private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
                private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onFailure(Call call, IOException e) {
                    if (onResultListener != null) {
                        // An I/O error reports its message, possibly null, with false.
                        onResultListener.onResult(e.getMessage(), false);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // On a 2xx status the raw body is read and passed on. As in cancelBlockList,
                    // the body is read before checking for a listener.
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        if (onResultListener != null) {
                            onResultListener.onResult(body, true);
                        }
                    } else {
                        if (onResultListener != null) {
                            // Any other status reports the reason phrase with false.
                            onResultListener.onResult(response.message(), false);
                        }
                    }
                }

                private String getStringKeyOne() {
                    return stringKeyOne;
                }

                private String getStringKeyFour() {
                    return stringKeyFour;
                }

                private String getStringKeyTwo() {
                    return stringKeyTwo;
                }

                private String getStringKeyThree() {
                    return stringKeyThree;
                }

                private String getStringKeyFive() {
                    return stringKeyFive;
                }

                private void setStringKeyOne(String stringKeyOne) {
                    this.stringKeyOne = stringKeyOne;
                }

                private void setStringKeyFour(String stringKeyFour) {
                    this.stringKeyFour = stringKeyFour;
                }

                private void setStringKeyTwo(String stringKeyTwo) {
                    this.stringKeyTwo = stringKeyTwo;
                }

                private void setStringKeyThree(String stringKeyThree) {
                    this.stringKeyThree = stringKeyThree;
                }

                private void setStringKeyFive(String stringKeyFive) {
                    this.stringKeyFive = stringKeyFive;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询P2P用户信息
     *
     * @param token            Token
     * @param onResultListener
     * @description: 通过token获取拉取P2P单聊用户列表
     */
    public static void querySingleSession(String token, OnResultListener<String> onResultListener) {
        // Derived client, built per call.
        OkHttpClient okHttpClient = mOkHttpClient.newBuilder().build();
        // GET of the contact list with msgExtraFlag=false fixed in the query. The token is the
        // only per-user input; no account or paging values are sent.
        Request request = new Request.Builder()
                .url(domain + "/api/contact/v2?msgExtraFlag=false")
                .addHeader("token", token)
                .addHeader("Content-Type", "application/json")
                .get()
                .build();
        Call call = null;
        try {
            call = okHttpClient.newCall(request);
            // The result is delivered asynchronously on an OkHttp worker thread.
            call.enqueue(new Callback() {
                private String stringKeyOne = "qwert1231b4ghbw534q";
                private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
                private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
                private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
                private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onFailure(Call call, IOException e) {
                    if (onResultListener != null) {
                        // An I/O error gives false and the exception message, which may be null.
                        onResultListener.onResult(e.getMessage(), false);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The listener is checked first, so with no listener the body is never read.
                    // This matches queryUnlimitedGroups, not the block-list methods.
                    if (onResultListener != null) {
                        if (response.isSuccessful()) {
                            String body = response.body().string();
                            // Passes the contact-list JSON unparsed. Callers decode it themselves.
                            onResultListener.onResult(body, true);
                        } else {
                            // A non-2xx status passes the reason phrase, which is empty over
                            // HTTP/2.
                            onResultListener.onResult(response.message(), false);
                        }
                    }
                }

                private String getStringKeyOne() {
                    return stringKeyOne;
                }

                private String getStringKeyFour() {
                    return stringKeyFour;
                }

                private String getStringKeyTwo() {
                    return stringKeyTwo;
                }

                private String getStringKeyThree() {
                    return stringKeyThree;
                }

                private String getStringKeyFive() {
                    return stringKeyFive;
                }

                private void setStringKeyOne(String stringKeyOne) {
                    this.stringKeyOne = stringKeyOne;
                }

                private void setStringKeyFour(String stringKeyFour) {
                    this.stringKeyFour = stringKeyFour;
                }

                private void setStringKeyTwo(String stringKeyTwo) {
                    this.stringKeyTwo = stringKeyTwo;
                }

                private void setStringKeyThree(String stringKeyThree) {
                    this.stringKeyThree = stringKeyThree;
                }

                private void setStringKeyFive(String stringKeyFive) {
                    this.stringKeyFive = stringKeyFive;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询群组在线用户
     *
     * @param token            token
     * @param topicId          群id
     * @param onResultListener 回调
     */
    public static void queryUnlimitedGroupOnlineUsers(String token, long topicId, OnResultListener<String> onResultListener) {
        // Derived client, built per call.
        OkHttpClient okHttpClient = mOkHttpClient.newBuilder().build();
        // topicId travels as a request header, not in the URL. String.valueOf turns 1001 into the
        // header topicId: 1001. Negative or zero ids are sent unchanged.
        Request request = new Request.Builder()
                .url(domain + "/api/uctopic/onlineinfo")
                .addHeader("token", token)
                .addHeader("topicId", String.valueOf(topicId))
                .get()
                .build();
        Call call = null;
        try {
            call = okHttpClient.newCall(request);
            // The listener fires once, from a worker thread, after the GET completes or fails.
            call.enqueue(new Callback() {
                private String stringKeyOne = "qwert1231b4ghbw534q";
                private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
                private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
                private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
                private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onFailure(Call call, IOException e) {
                    if (onResultListener != null) {
                        // Connection-level failure: false with a possibly null message.
                        onResultListener.onResult(e.getMessage(), false);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // With no listener the response is dropped unread.
                    if (onResultListener != null){
                        if (response.isSuccessful()) {
                            String body = response.body().string();

                            // The online-user JSON is passed through as received.
                            onResultListener.onResult(body, true);
                        }else {
                            // A non-2xx status gives the reason phrase with false.
                            onResultListener.onResult(response.message(), false);
                        }
                    }

                }

                private String getStringKeyOne() {
                    return stringKeyOne;
                }

                private String getStringKeyFour() {
                    return stringKeyFour;
                }

                private String getStringKeyTwo() {
                    return stringKeyTwo;
                }

                private String getStringKeyThree() {
                    return stringKeyThree;
                }

                private String getStringKeyFive() {
                    return stringKeyFive;
                }

                private void setStringKeyOne(String stringKeyOne) {
                    this.stringKeyOne = stringKeyOne;
                }

                private void setStringKeyFour(String stringKeyFour) {
                    this.stringKeyFour = stringKeyFour;
                }

                private void setStringKeyTwo(String stringKeyTwo) {
                    this.stringKeyTwo = stringKeyTwo;
                }

                private void setStringKeyThree(String stringKeyThree) {
                    this.stringKeyThree = stringKeyThree;
                }

                private void setStringKeyFive(String stringKeyFive) {
                    this.stringKeyFive = stringKeyFive;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询P2U（群）历史消息
     *
     * @param token            Token
     * @param account          发消息用户
     * @param topicId          群id
     * @param fromTime         开始时间戳
     * @param toTime           结束时间戳
     * @param count            消息条数
     * @param onResultListener
     */
    public static void pullP2UHistory(String token, String account, String topicId, String fromTime, String toTime, int count, OnResultListener<String> onResultListener) {
        // All five values are written as quoted JSON strings, count included. For example, account
        // a, topicId 7, fromTime 100, toTime 200 and count 20 give {"account":"a", "topicId":"7",
        // "utcFromTime":"100", "utcToTime":"200","count":"20"}. A null String argument becomes the
        // text null inside its quotes.
        String json = "{\"account\":\"" + account + "\", \"topicId\":\"" + topicId + "\", \"utcFromTime\":\"" + fromTime + "\", \"utcToTime\":\"" + toTime + "\",\"count\":\"" + count + "\"}";
        // The UTF-8 charset here decides how RequestBody.create encodes the JSON.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        OkHttpClient okHttpClient = mOkHttpClient.newBuilder().build();
        // The path has no leading slash, so joined with the domain's trailing slash it yields a
        // single separator. The Accept header asks for UTF-8 JSON in the reply.
        Request request = new Request.Builder()
                .url(domain + "api/msg/p2u/queryOnCount/")
                .addHeader("Accept", "application/json;charset=UTF-8")
                .addHeader("token", token)
                .post(RequestBody.create(mediaType, json))
                .build();
        try {
            // The Call is not kept, so nothing outside the callback can cancel this request.
            okHttpClient.newCall(request).enqueue(new Callback() {
                private String stringKeyOne = "qwert1231b4ghbw534q";
                private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
                private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
                private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
                private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onFailure(Call call, IOException e) {
                    if (onResultListener != null) {
                        // An I/O failure gives false with the exception message, which can be
                        // null.
                        onResultListener.onResult(e.getMessage(), false);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read only when a listener exists and the status is 2xx.
                    // Otherwise the response is not consumed here.
                    if (response.isSuccessful()) {
                        if (onResultListener != null) {
                            // The raw history JSON is returned unparsed. Callers decode the
                            // messages and their timestamps.
                            onResultListener.onResult(response.body().string(), true);
                        }
                    } else {
                        if (onResultListener != null) {
                            // A non-2xx status reports the reason phrase with false.
                            onResultListener.onResult(response.message(), false);
                        }
                    }
                }

                private String getStringKeyOne() {
                    return stringKeyOne;
                }

                private String getStringKeyFour() {
                    return stringKeyFour;
                }

                private String getStringKeyTwo() {
                    return stringKeyTwo;
                }

                private String getStringKeyThree() {
                    return stringKeyThree;
                }

                private String getStringKeyFive() {
                    return stringKeyFive;
                }

                private void setStringKeyOne(String stringKeyOne) {
                    this.stringKeyOne = stringKeyOne;
                }

                private void setStringKeyFour(String stringKeyFour) {
                    this.stringKeyFour = stringKeyFour;
                }

                private void setStringKeyTwo(String stringKeyTwo) {
                    this.stringKeyTwo = stringKeyTwo;
                }

                private void setStringKeyThree(String stringKeyThree) {
                    this.stringKeyThree = stringKeyThree;
                }

                private void setStringKeyFive(String stringKeyFive) {
                    this.stringKeyFive = stringKeyFive;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询P2P历史消息
     *
     * @param token            Token
     * @param account          发消息用户UserName
     * @param toAccount        接收消息用户UserName
     * @param fromTime         开始时间戳
     * @param toTime           结束时间戳
     * @param onResultListener
     */
    public static void pullP2PHistory(String token, String toAccount, String account, String fromTime, String toTime, int msgcount, OnResultListener<String> onResultListener) {
        // The second parameter fills toAccount, and the third parameter, account, fills
        // fromAccount. msgcount is sent as a quoted string like the rest. For example, toAccount
        // b, account a and msgcount 30 yield "toAccount":"b", "fromAccount":"a" and "count":"30".
        String json = "{\"toAccount\":\"" + toAccount + "\", \"fromAccount\":\"" + account + "\", \"utcFromTime\":\"" + fromTime + "\", \"utcToTime\":\"" + toTime + "\",\"count\":\"" + msgcount + "\"}";
        // UTF-8 media type for the body. This method sends no Content-Type header of its own, so
        // OkHttp takes it from the body.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        OkHttpClient okHttpClient = mOkHttpClient.newBuilder().build();
        // No leading slash, so the path joins the domain's trailing slash cleanly. This is the P2P
        // counterpart of the P2U path used by pullP2UHistory.
        Request request = new Request.Builder()
                .url(domain + "api/msg/p2p/queryOnCount/")
                .addHeader("Accept", "application/json;charset=UTF-8")
                .addHeader("token", token)
                .post(RequestBody.create(mediaType, json))
                .build();
        try {
            // The callback runs once on a worker thread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                private String stringKeyOne = "qwert1231b4ghbw534q";
                private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
                private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
                private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
                private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onFailure(Call call, IOException e) {
                    if (onResultListener != null) {
                        // An I/O failure passes the exception message, possibly null, with false.
                        onResultListener.onResult(e.getMessage(), false);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // On 2xx the whole body is read and handed over as a string.
                    if (response.isSuccessful()) {
                        if (onResultListener != null) {
                            onResultListener.onResult(response.body().string(), true);
                        }
                    } else {
                        if (onResultListener != null) {
                            // An error status always gives an empty string, not the reason phrase,
                            // so the listener sees only false and cannot learn the status from the
                            // text.
                            onResultListener.onResult("", false);
                        }
                    }
                }

                private String getStringKeyOne() {
                    return stringKeyOne;
                }

                private String getStringKeyFour() {
                    return stringKeyFour;
                }

                private String getStringKeyTwo() {
                    return stringKeyTwo;
                }

                private String getStringKeyThree() {
                    return stringKeyThree;
                }

                private String getStringKeyFive() {
                    return stringKeyFive;
                }

                private void setStringKeyOne(String stringKeyOne) {
                    this.stringKeyOne = stringKeyOne;
                }

                private void setStringKeyFour(String stringKeyFour) {
                    this.stringKeyFour = stringKeyFour;
                }

                private void setStringKeyTwo(String stringKeyTwo) {
                    this.stringKeyTwo = stringKeyTwo;
                }

                private void setStringKeyThree(String stringKeyThree) {
                    this.stringKeyThree = stringKeyThree;
                }

                private void setStringKeyFive(String stringKeyFive) {
                    this.stringKeyFive = stringKeyFive;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询群组信息，包括群名称，群主等信息
     *
     * @param token            Token
     * @param topicId          topic id
     * @param onResultListener 回调
     */
    public static void queryUnlimitedGroupsInfo(String token, long topicId, OnResultListener<String> onResultListener) {
        // Derived client, built per call.
        OkHttpClient okHttpClient = mOkHttpClient.newBuilder().build();
        // Same header scheme as queryUnlimitedGroupOnlineUsers: the token and the decimal topicId
        // go in headers, and the GET has no query string.
        Request request = new Request.Builder()
                .url(domain + "/api/uctopic/topic")
                .addHeader("token", token)
                .addHeader("topicId", String.valueOf(topicId))
                .get()
                .build();
        try {
            // The Call is not retained, so the request runs to completion or failure with no way
            // to cancel it from here.
            okHttpClient.newCall(request).enqueue(new Callback() {
                private String stringKeyOne = "qwert1231b4ghbw534q";
                private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
                private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
                private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
                private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onFailure(Call call, IOException e) {
                    if (onResultListener != null) {
                        // A network failure gives false and a message that may be null.
                        onResultListener.onResult(e.getMessage(), false);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        if (onResultListener != null) {
                            // The group-info JSON is passed through as received.
                            onResultListener.onResult(response.body().string(), true);
                        }
                    } else {
                        if (onResultListener != null) {
                            // Like pullP2PHistory, an error status sends an empty string rather
                            // than the reason phrase.
                            onResultListener.onResult("", false);
                        }
                    }
                }

                private String getStringKeyOne() {
                    return stringKeyOne;
                }

                private String getStringKeyFour() {
                    return stringKeyFour;
                }

                private String getStringKeyTwo() {
                    return stringKeyTwo;
                }

                private String getStringKeyThree() {
                    return stringKeyThree;
                }

                private String getStringKeyFive() {
                    return stringKeyFive;
                }

                private void setStringKeyOne(String stringKeyOne) {
                    this.stringKeyOne = stringKeyOne;
                }

                private void setStringKeyFour(String stringKeyFour) {
                    this.stringKeyFour = stringKeyFour;
                }

                private void setStringKeyTwo(String stringKeyTwo) {
                    this.stringKeyTwo = stringKeyTwo;
                }

                private void setStringKeyThree(String stringKeyThree) {
                    this.stringKeyThree = stringKeyThree;
                }

                private void setStringKeyFive(String stringKeyFive) {
                    this.stringKeyFive = stringKeyFive;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新消息extra
     *
     * @param token            token
     * @param account          群发送消息用户account
     * @param topicId          群id
     * @param sequence         消息唯一标识
     * @param extra            需要更新的 extra
     * @param onResultListener
     */
    public static void updateGroupMessageExtra(@NonNull String token, String account, String topicId, String sequence, String extra, OnResultListener<String> onResultListener) {
        // The arguments are copied into a params object and serialized by JsonUtils, so the JSON
        // key names follow that class's fields rather than being written here. @NonNull on token
        // is only a static-analysis hint; a null token still fails at addHeader, before the try.
        UpdateGroupMessageExtraParams updateGroupMessageExtraParams = new UpdateGroupMessageExtraParams();
        updateGroupMessageExtraParams.account = account;
        updateGroupMessageExtraParams.topicId = topicId;
        updateGroupMessageExtraParams.sequence = sequence;
        updateGroupMessageExtraParams.extra = extra;
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        // Serialization happens before the request is built, so any exception from JsonUtils
        // reaches the caller directly.
        String json = JsonUtils.parseObj2Json(updateGroupMessageExtraParams);
        OkHttpClient okHttpClient = mOkHttpClient.newBuilder().build();
        // The Content-Type header here is the same as the body's media type, so the value sent is
        // the same whichever one OkHttp applies.
        Request request = new Request.Builder()
                .url(domain + "/api/msg/p2u/extra/update")
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("Accept", "application/json;charset=UTF-8")
                .addHeader("token", token)
                .post(RequestBody.create(mediaType, json))
                .build();
        try {
            Call call = okHttpClient.newCall(request);
            // The listener is called once, on an OkHttp worker thread.
            call.enqueue(new Callback() {
                private String stringKeyOne = "qwert1231b4ghbw534q";
                private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
                private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
                private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
                private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onFailure(Call call, IOException e) {
                    if (onResultListener != null) {
                        // An I/O error gives false and a message that may be null.
                        onResultListener.onResult(e.getMessage(), false);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        if (onResultListener != null) {
                            // On 2xx the server's reply body is passed on unparsed.
                            onResultListener.onResult(response.body().string(), true);
                        }
                    } else {
                        if (onResultListener != null) {
                            // A non-2xx status gives an empty string with false, so the cause is
                            // not reported.
                            onResultListener.onResult("", false);
                        }
                    }
                }

                private String getStringKeyOne() {
                    return stringKeyOne;
                }

                private String getStringKeyFour() {
                    return stringKeyFour;
                }

                private String getStringKeyTwo() {
                    return stringKeyTwo;
                }

                private String getStringKeyThree() {
                    return stringKeyThree;
                }

                private String getStringKeyFive() {
                    return stringKeyFive;
                }

                private void setStringKeyOne(String stringKeyOne) {
                    this.stringKeyOne = stringKeyOne;
                }

                private void setStringKeyFour(String stringKeyFour) {
                    this.stringKeyFour = stringKeyFour;
                }

                private void setStringKeyTwo(String stringKeyTwo) {
                    this.stringKeyTwo = stringKeyTwo;
                }

                private void setStringKeyThree(String stringKeyThree) {
                    this.stringKeyThree = stringKeyThree;
                }

                private void setStringKeyFive(String stringKeyFive) {
                    this.stringKeyFive = stringKeyFive;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts user, topicid and forbidSeconds to the forbidsendmsg path as a JSON-serialized
     * ForbidSendMsgParams. forbidSeconds is copied unchanged, so zero or negative values go to the
     * server as given.
     */
    public static void forbidSendMsg(@NonNull String token, String user, String topicid, long forbidSeconds, OnResultListener<String> onResultListener) {
        ForbidSendMsgParams forbidSendMsgParams = new ForbidSendMsgParams();
        forbidSendMsgParams.topicid = topicid;
        forbidSendMsgParams.user = user;
        forbidSendMsgParams.forbidSeconds = forbidSeconds;
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        // JsonUtils decides the key names and how the long forbidSeconds is written.
        String json = JsonUtils.parseObj2Json(forbidSendMsgParams);
        OkHttpClient okHttpClient = mOkHttpClient.newBuilder().build();
        // No Content-Type or Accept header is added. OkHttp sets Content-Type from the body's
        // UTF-8 JSON media type.
        Request request = new Request.Builder()
                .url(domain + "/api/uctopic/forbidsendmsg")
                .addHeader("token", token)
                .post(RequestBody.create(mediaType, json))
                .build();
        try {
            // The result arrives asynchronously, once, on a worker thread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                private String stringKeyOne = "qwert1231b4ghbw534q";
                private String stringKeyTwo = "qwert1231b4ghbw53hhw4q";
                private String stringKeyThree = "qwert1231b4ghjn6j5bw534q";
                private String stringKeyFour = "qwert1231b4ghbwh354tbr534q";
                private String stringKeyFive = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onFailure(Call call, IOException e) {
                    if (onResultListener != null) {
                        // A transport failure gives false with a possibly null message.
                        onResultListener.onResult(e.getMessage(), false);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read only on a 2xx status with a listener present.
                    if (response.isSuccessful()) {
                        if (onResultListener != null) {
                            onResultListener.onResult(response.body().string(), true);
                        }
                    } else {
                        if (onResultListener != null) {
                            // Any other status reports an empty string with false, as the other
                            // topic-update methods do.
                            onResultListener.onResult("", false);
                        }
                    }
                }

                private String getStringKeyOne() {
                    return stringKeyOne;
                }

                private String getStringKeyFour() {
                    return stringKeyFour;
                }

                private String getStringKeyTwo() {
                    return stringKeyTwo;
                }

                private String getStringKeyThree() {
                    return stringKeyThree;
                }

                private String getStringKeyFive() {
                    return stringKeyFive;
                }

                private void setStringKeyOne(String stringKeyOne) {
                    this.stringKeyOne = stringKeyOne;
                }

                private void setStringKeyFour(String stringKeyFour) {
                    this.stringKeyFour = stringKeyFour;
                }

                private void setStringKeyTwo(String stringKeyTwo) {
                    this.stringKeyTwo = stringKeyTwo;
                }

                private void setStringKeyThree(String stringKeyThree) {
                    this.stringKeyThree = stringKeyThree;
                }

                private void setStringKeyFive(String stringKeyFive) {
                    this.stringKeyFive = stringKeyFive;
                }
            });
        } catch (Exception e) {
            // An exception thrown by newCall or enqueue is only printed, and the listener is not
            // told.
            e.printStackTrace();
        }
    }

    private String getStringKeyOne() {
        return stringKeyOne;
    }

    private String getStringKeyFour() {
        return stringKeyFour;
    }

    private String getStringKeyTwo() {
        return stringKeyTwo;
    }

    private String getStringKeyThree() {
        return stringKeyThree;
    }

    private String getStringKeyFive() {
        return stringKeyFive;
    }

    private void setStringKeyOne(String stringKeyOne) {
        this.stringKeyOne = stringKeyOne;
    }

    private void setStringKeyFour(String stringKeyFour) {
        this.stringKeyFour = stringKeyFour;
    }

    private void setStringKeyTwo(String stringKeyTwo) {
        this.stringKeyTwo = stringKeyTwo;
    }

    private void setStringKeyThree(String stringKeyThree) {
        this.stringKeyThree = stringKeyThree;
    }

    private void setStringKeyFive(String stringKeyFive) {
        this.stringKeyFive = stringKeyFive;
    }
}
