/*
 * Reports the book sources found for a book to the server. Three public entry points, one per
 * source kind, tag the upload with a sourceType constant and funnel into asyncUploadSources, which
 * builds a JSON body on a pool thread and posts it via uploadNewBooks. The upload is
 * fire-and-forget: nothing is returned to callers, success is ignored and failures are only
 * logged.
 */
package com.pelratec.discover.search.framework.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.HttpRequestConstants;

/**
 * description 新书书源上传接口
 */
public class NewBookUploadApi {
    private static final String TAG = "NewBookUploadApi";
    /**
     * These values are written to sourceType in the JSON body; only TYPE_360 also adds bid360.
     */
    private static final int TYPE_360 = 1;
    private static final int TYPE_WEB = 2;
    private static final int TYPE_SM = 3;
    private static NewBookUploadApi sInstance;

    public interface BookCallback {

        void success(String txt);

        void failure(String errMsg);

    }

    /**
     * 上传360书源
     *
     * @param bid360      360书籍id
     * @param name        书名
     * @param author      作者
     * @param cover       封面地址
     * @param description 简介
     * @param bookSources 书源列表
     */
    public static void upload360Sources(String bid360, String name, String author, String cover, String description, int status,
                                        JSONArray bookSources) {
        asyncUploadSources(TYPE_360, bid360, name, author, cover, description, status, bookSources);
    }

    /**
     * 上传SM书源
     *
     * @param name        书名
     * @param author      作者
     * @param cover       封面地址
     * @param description 简介
     * @param bookSources 书源列表
     */
    public static void uploadSMSources(String name, String author, String cover, String description, int status,
                                       JSONArray bookSources) {
        // The empty bid360 is never sent, since bid360 is added only for TYPE_360.
        asyncUploadSources(TYPE_SM, "", name, author, cover, description, status, bookSources);
    }

    /**
     * 上传网页书源，书名、作者和书源都不能为空
     */
    public static void uploadBookFromWeb(String name, String author, JSONArray bookSources) {
        // This check is stricter than the one in asyncUploadSources: a web upload needs both name
        // and author and at least one source, or nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(author) || bookSources == null || bookSources.size() <= 0) {
            return;
        }
        // Passing -1 as status keeps the state field out of the body; null cover and description
        // likewise leave out imgurl and intro.
        asyncUploadSources(TYPE_WEB, null, name, author, null, null, -1, bookSources);
    }

    private static void asyncUploadSources(final int type, final String bid360, final String name, final String author,
                                           final String cover, final String description, final int status, final JSONArray bookSources) {
        // Skips only when name, author and sources are all empty, so a call with just a name or
        // just sources still uploads.
        if (TextUtils.isEmpty(author) && TextUtils.isEmpty(name)
                && (bookSources == null || bookSources.size() == 0)) {
            return;
        }

        // The JSON building and the POST run on the shared pool, so the caller's thread does not
        // wait on them.
        ThreadPoolManagerNormal.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("sourceType", type);
                jsonParam.put("bookName", name);
                jsonParam.put("author", author);
                jsonParam.put("bookSources", bookSources);
                if (!TextUtils.isEmpty(description)) {
                    jsonParam.put("intro", description);
                }
                if (!TextUtils.isEmpty(cover)) {
                    jsonParam.put("imgurl", cover);
                }
                // Example: upload360Sources yields sourceType 1 plus bid360, while uploadSMSources
                // yields sourceType 3 with no bid360 key.
                if (TYPE_360 == type) {
                    jsonParam.put("bid360", bid360);
                }
                // -1 means no status; any other value, including 0, is sent as state.
                if (-1 != status) {
                    jsonParam.put("state", status);
                }
                // Whatever uploadNewBooks returns is discarded here.
                uploadNewBooks(new HttpResponseListener<HttpBaseResult>(HttpBaseResult.class, new HttpResponseListener.ResponseListener<HttpBaseResult>() {
                    @Override
                    public void onSuccessResponse(HttpBaseResult result) {

                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult result) {
                        LogUtils.e(TAG, "uploadNewBooks onFailedResponse: " + result.toString());
                    }
                }), ReaderApplication.getContext(), jsonParam.toString());
            }
        });
    }

    /**
     * 向服务端添加一本新书
     */
    private static boolean uploadNewBooks(final HttpResponseListener<HttpBaseResult> listener, final Context context, String postStr) {
        HttpRequest request = new HttpRequest(HttpRequestConstants.API_BOOK_UPLOAD_NEW_BOOK_SOURCE);
        request.setResponseListener(listener);
        request.setDataParser(new JsonParser(HttpBaseResult.class));
        // Posts the raw JSON string to the new-book-source endpoint, parses the reply as
        // HttpBaseResult, and returns doPost's boolean.
        return HttpConnectManager.getInstance(context).doPost(request, postStr);
    }
}
