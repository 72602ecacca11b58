/*
 * Sends JSON POST requests off the calling thread and hands the parsed reply to a callback. Each
 * async method wraps a background job in an AsyncTask from getAsyncTask or getAsyncTaskV2 and
 * starts it with Utils.startAsyncTaskUseFTExecutor. The job calls a sync method that looks up the
 * URL by key, posts the params as fastjson text and parses the reply into the requested class.
 * There are two parallel families, one for BaseHttpParams/BaseHttpResult and one for the
 * DataLinker model types.
 */
package com.pelratec.common.framework.network;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSONObject;
import com.pelratec.common.DataLinker;
import com.pelratec.common.bean.BaseHttpResult;
import com.pelratec.common.listener.OnResultCallback;
import com.pelratec.common.mapping.BaseHttpParams;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

public class HttpRequestHelper {

    /**
     * Builds an untyped task whose background result goes unchanged to the callback in
     * onPostExecute, which AsyncTask runs on the main thread.
     */
    private static AsyncTask getAsyncTask(final OnBackgroundExecutor onBackgroundExecutor, final OnResultCallback onResultCallback) {
        return new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                // A missing executor is not an error: the task still completes and the callback
                // receives null.
                if (onBackgroundExecutor == null) {
                    return null;
                }
                return onBackgroundExecutor.onBackground();
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // The callback may be null for fire-and-forget calls, and the result is then
                // dropped.
                if (onResultCallback != null) {
                    onResultCallback.onResult(result);
                }
            }

        };
    }


    /**
     * Same flow as getAsyncTask, but both the result and the callback are typed to
     * DataLinker.BaseModelResult.
     */
    private static AsyncTask getAsyncTaskV2(final OnBackgroundExecutor<DataLinker.BaseModelResult> onBackgroundExecutor, final DataLinker.OnResultCallback onResultCallback) {
        return new AsyncTask<Object, Object, DataLinker.BaseModelResult>() {

            @Override
            protected DataLinker.BaseModelResult doInBackground(Object... params) {
                if (onBackgroundExecutor == null) {
                    return null;
                }
                return onBackgroundExecutor.onBackground();
            }

            @Override
            protected void onPostExecute(DataLinker.BaseModelResult result) {
                super.onPostExecute(result);
                if (onResultCallback != null) {
                    onResultCallback.onResult(result);
                }
            }

        };
    }

    /**
     * 异步 post请求
     */
    public static void asyncCommonPostJson(final String urlApiKey, final BaseHttpParams params, final Class<? extends BaseHttpResult> resultClass, final OnResultCallback onResultCallback) {
        // The task is built and started in one step, so a fresh AsyncTask is used for each
        // request, as AsyncTask instances run only once.
        Utils.startAsyncTaskUseFTExecutor(getAsyncTask(new OnBackgroundExecutor() {
            @Override
            public Object onBackground() {
                return syncCommonPostJson(urlApiKey, params, resultClass);
            }
        }, onResultCallback));
    }


    /**
     * 通用解析方式
     */
    public static void asyncCommonPostJsonV2(final String urlApiKey, final DataLinker.BaseModelParams params, final Class<? extends
            DataLinker
            .HttpModelResult> resultClass, final DataLinker.OnResultCallback<DataLinker.HttpModelResult> onResultCallback) {
        Utils.startAsyncTaskUseFTExecutor(getAsyncTaskV2(new OnBackgroundExecutor() {
            @Override
            public Object onBackground() {
                return syncCommonPostJsonV2(urlApiKey, params, resultClass);
            }
        }, onResultCallback));
    }

    private static DataLinker.HttpModelResult syncCommonPostJsonV2(String urlApiKey, DataLinker.BaseModelParams params, Class<? extends
            DataLinker
                    .HttpModelResult> resultClass) {
        try {
            // The key goes through UrlConfigManager, so an unknown key fails in the lookup or in
            // the post and ends in the catch below.
            String json = HttpUtils.postJsonData(UrlConfigManager.getInstance().getUrl(urlApiKey), JSONObject.toJSONString(params));
            return JSONObject.parseObject(json, resultClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocks the calling thread until the reply is parsed, so it should be called from a
     * background thread.
     */
    public static BaseHttpResult syncCommonPostJson(String urlApiKey, BaseHttpParams params, Class<? extends BaseHttpResult> resultClass) {
        try {
            String json = HttpUtils.postJsonData(UrlConfigManager.getInstance().getUrl(urlApiKey), JSONObject.toJSONString(params));
            return JSONObject.parseObject(json, resultClass);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 开启异步请求
     */
    public static void startAsyncTaskInTheFtExecutor(final OnBackgroundExecutor onBackgroundExecutor, final OnResultCallback onResultCallback) {
        Utils.startAsyncTaskUseFTExecutor(getAsyncTask(onBackgroundExecutor, onResultCallback));
    }

    public static void startAsyncTaskInTheFtExecutorV2(final OnBackgroundExecutor onBackgroundExecutor, final DataLinker.OnResultCallback onResultCallback) {
        Utils.startAsyncTaskUseFTExecutor(getAsyncTaskV2(onBackgroundExecutor, onResultCallback));
    }

    /**
     * Work to run on the background thread; its return value becomes the task result.
     */
    public interface OnBackgroundExecutor<T> {
        public T onBackground();
    }

}
