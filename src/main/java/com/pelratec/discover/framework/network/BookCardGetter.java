/*
 * Fetches a page of discover data for a URL through an on-disk cache, deciding per request whether
 * to reuse the cached text or download it again. asyncGet runs the lookup and download on an
 * AsyncTask, hands the text to the caller's parse, and then calls success or failure with the
 * parsed value. Cache freshness is measured from one shared time origin stored in
 * ConfigSharedPreferences, which only first-page requests reset.
 */
package com.pelratec.discover.framework.network;

import android.os.AsyncTask;

import com.jalvabex.baselib.utils.md5.Md5Utils;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.network.HttpUtils;
import com.pelratec.me.manager.UCManager;
import com.utils.Utils;
import com.utils.cache.FileCacher;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class BookCardGetter {
    private static final String TAG = "BookCardGetter";

    private static BookCardGetter mBookCardGetter;
    /**
     * Entries are keyed by the MD5 hash of the request URL with an empty sub-key.
     */
    private FileCacher<String, String> mFileCacher;

    private BookCardGetter() {
        mFileCacher = new FileCacher<>("cache/discover_card", 10);
    }

    /**
     * Lazily creates the single instance under the class lock, checking null again inside the
     * lock.
     */
    public static BookCardGetter getInstance() {
        if (mBookCardGetter == null) {
            synchronized (BookCardGetter.class) {
                if (mBookCardGetter == null) {
                    mBookCardGetter = new BookCardGetter();
                }
            }
        }
        return mBookCardGetter;
    }

    /**
     * 删除缓存
     */
    public void remove(String url) {
        if (mFileCacher == null) {
            return;
        }
        // Uses the same hash-of-URL key as asyncGet, so it deletes exactly the entry that call
        // would read.
        mFileCacher.remove(Md5Utils.hash(url), "");
    }

    public <E> AsyncTask asyncGet(String mUrl, InerCallback<E> callback, int mExpire_interval, boolean mForceGet) {
        String url = mUrl;
        // An interval of 0 falls back to 28800 seconds (8 hours).
        int expire_interval = mExpire_interval != 0 ? mExpire_interval : 28800;// 默认过期时间
        final int EXPIRE_SECOND = expire_interval;
        final boolean forceGet = mForceGet;
        final String requestUrl = url;
        // Read once when the task is created, so the age check uses the origin as it was at call
        // time.
        long timeOrigin = ConfigSharedPreferences.getInstance().getDiscoverUpdateTimeOrigin();
        AsyncTask task = new AsyncTask<Object, Object, E>() {
            String mErr = "unknown";

            @Override
            protected E doInBackground(Object... params) {
                String key = Md5Utils.hash(requestUrl);
                String response;
                long updateLatency = System.currentTimeMillis() - timeOrigin;
                try {
                    response = mFileCacher.get(key, "");
                    // Refetches when nothing is cached, when the time since the shared origin
                    // reaches the interval, or when forced. Example: with the default 28800 s, an
                    // origin 9 hours old gives 32,400,000 ms ≥ 28,800,000 ms, so the cache is
                    // bypassed.
                    if (response == null || EXPIRE_SECOND * 1000 <= updateLatency || forceGet) {
                        HttpResponse httpResponse = (HttpResponse) HttpUtils.getHttpResult(requestUrl,
                                UCManager.ins().getCookieStore()).get("response");
                        if (httpResponse == null || 200 != httpResponse.getStatusLine().getStatusCode()) {
                            // A missing or non-200 response clears response, so parse receives
                            // null even if a cached copy existed, and mErr stays "unknown".
                            response = null;
                        } else {
                            response = EntityUtils.toString(httpResponse.getEntity());
                            try {
                                if (response == null) {
                                    // 没有数据返回错误码
                                    mErr = "40000000";
                                    return callback.parse(null);
                                }
                                // 这个接口我们关注第一页后台更新时的数据
                                if (requestUrl.contains("pageNum=1"))
                                    ConfigSharedPreferences.getInstance().setDiscoverUpdateTimeOrigin(System.currentTimeMillis());
                                mFileCacher.set(key, "", response);
                            } catch (Exception e) {
                                mErr = "100001";
                            }
                        }
                    }
                } catch (Exception e) {
                    response = null;
                    mErr = "100001";
                }
                // A null parse result later becomes a failure carrying mErr.
                return callback.parse(response);
            }

            @Override
            protected void onPostExecute(E result) {
                // Runs on the main thread after doInBackground.
                super.onPostExecute(result);
                if (result == null) {
                    callback.failure(mErr);
                } else {
                    callback.success(result);
                }
            }
        };
        Utils.startAsyncTask(task);
        return task;
    }

    public interface InerCallback<E> {
        E parse(String s);

        void success(E o);

        void failure(String errorCode);
    }

    /**
     * Because parse returns the raw text unchanged, failure is reported only when no text was
     * obtained.
     */
    public abstract static class Callback implements InerCallback<String> {
        @Override
        public final String parse(String s) {
            return s;
        }

        @Override
        public abstract void success(String s);

        @Override
        public abstract void failure(String errorCode);
    }

}
