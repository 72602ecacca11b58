/*
 * Caches web-wide search results per search key in the private preferences file
 * "book_search_source". Each keyReg owns up to four entries: the JSON list under keyReg itself,
 * plus keyReg with "_page", "_not_next" or "_interval_time" appended. setSearchSourceData writes
 * the list, page and time. getSearchSourceData drops the whole group once the stored time is more
 * than 30 days old. clear removes all four entries together, and checkExpired sweeps every list
 * key in the file.
 */
package com.pelratec.bookshelf.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.JsonUtils;
import com.pelratec.ReaderApplication;
import com.qihoo.cn.sourcespridertrans.mapping.SearchSpiderData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 缓存全网搜索的结果
 */
public class BookSearchSourceSharedPreferences {

    private static final String TAG = "BookSearchSourceSharedPreferences";

    private static final String PREFS_NAME = "book_search_source";
    /**
     * These suffixes mark companion entries. checkExpired skips any key ending in one of them, so
     * a search key that itself ended with a suffix would never be swept.
     */
    private static final String KEY_NOT_NEXT = "_not_next";
    private static final String KEY_PAGE = "_page";
    private static final String KEY_TIME = "_interval_time";

    /**
     * 30 * 24 * 3600 = 2,592,000, and multiplying by 1000L makes it 2,592,000,000 ms as a long.
     * That value would not fit in an int, which tops out near 2,147,000,000.
     */
    private static final long INTERVAL_TIME = 30 * 24 * 3600 * 1000L; // 超过30天

    private static BookSearchSourceSharedPreferences instance;

    private static SharedPreferences mSp;

    private BookSearchSourceSharedPreferences() {
        mSp = ReaderApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized BookSearchSourceSharedPreferences getInstance() {
        if (instance == null) {
            instance = new BookSearchSourceSharedPreferences();
        }
        return instance;
    }

    /**
     * 当前关键字搜索是否已全部加载完成
     *
     * @param keyReg
     * @return
     */
    public boolean isNotNext(String keyReg) {
        if (TextUtils.isEmpty(keyReg)) {
            return false;
        }
        // A missing flag reads as false, meaning more pages may follow.
        return mSp != null && mSp.getBoolean(keyReg + KEY_NOT_NEXT, false);
    }

    public void setNotNext(String keyReg, boolean isNoNext) {
        if (TextUtils.isEmpty(keyReg)) {
            return;
        }
        mSp.edit().putBoolean(keyReg + KEY_NOT_NEXT, isNoNext).apply();
    }

    public int getPage(String keyReg) {
        if (TextUtils.isEmpty(keyReg)) {
            return 0;
        }
        return mSp.getInt(keyReg + KEY_PAGE, 0);
    }

    /**
     * Page and time are only written through setSearchSourceData, so they always belong to a
     * stored list.
     */
    private void setPage(String keyReg, int page) {
        if (TextUtils.isEmpty(keyReg)) {
            return;
        }
        mSp.edit().putInt(keyReg + KEY_PAGE, page).apply();
    }

    public long getCacheTime(String keyReg) {
        if (TextUtils.isEmpty(keyReg)) {
            return 0;
        }

        return mSp.getLong(keyReg + KEY_TIME, 0);
    }

    private void setCacheTime(String keyReg, long time) {
        if (TextUtils.isEmpty(keyReg)) {
            return;
        }

        mSp.edit().putLong(keyReg + KEY_TIME, time).apply();
    }

    /**
     * 缓存列表是否存在
     *
     * @param keyReg
     * @return
     */
    public boolean contains(String keyReg) {
        // Checks only the list entry and ignores its age, so it can return true for data that
        // getSearchSourceData would discard as expired.
        return mSp != null && mSp.contains(keyReg);
    }

    /**
     * 获取全网搜索的结果
     *
     * @param keyReg
     * @return
     */
    @NonNull
    public List<SearchSpiderData> getSearchSourceData(String keyReg) {
        List<SearchSpiderData> searchSpiderDataList = new ArrayList<>();
        if (TextUtils.isEmpty(keyReg)) {
            return searchSpiderDataList;
        }

        long nowTime = DateUtils.getTimestampMs();

        // With no stored time this is 0, so nowTime - 0 exceeds the interval. The key is then
        // cleared, including a not-next flag set without a list. Example: a list saved at time T
        // and read at T plus 31 days is cleared and returns empty.
        long local_put_time = getCacheTime(keyReg);
        if (nowTime - local_put_time > INTERVAL_TIME) {
            clear(keyReg);

            return searchSpiderDataList;
        }

        String data = mSp.getString(keyReg, "");
        if (TextUtils.isEmpty(data)) {
            return searchSpiderDataList;
        }

        // A failed parse yields null, which falls back to the empty list so the @NonNull result
        // always holds.
        List<SearchSpiderData> list =  JsonUtils.parseJson2List(data, SearchSpiderData.class);
        if (list == null) {
            return searchSpiderDataList;
        }

        return list;
    }

    /**
     * 存储全网搜索的结果
     * @param keyReg
     * @param list
     */
    public void setSearchSourceData(String keyReg, List<SearchSpiderData> list, int page, long time) {
        if (TextUtils.isEmpty(keyReg)) {
            return;
        }

        // A null or empty list clears all four entries, including the not-next flag, instead of
        // storing an empty list.
        if (list == null || list.isEmpty()) {
            clear(keyReg);
            return;
        }

        String data = JsonUtils.parseList2Json(list);

        // The list, the page and the time are each saved by a separate apply. The not-next flag is
        // left as it was.
        mSp.edit().putString(keyReg, data).apply();

        setPage(keyReg, page);
        setCacheTime(keyReg, time);
    }

    public void clear(String keyReg) {
        if (TextUtils.isEmpty(keyReg)) {
            return;
        }

        // Uses one editor, so all four removals are applied together.
        SharedPreferences.Editor editor = mSp.edit();
        editor.remove(keyReg);
        editor.remove(keyReg + KEY_PAGE);
        editor.remove(keyReg + KEY_NOT_NEXT);
        editor.remove(keyReg + KEY_TIME);
        editor.apply();
    }

    public void clearAll() {
        if (mSp != null) {
            mSp.edit().clear().apply();
        }
    }

    /**
     * 过期检查
     */
    public void checkExpired() {
        if (mSp == null) {
            return;
        }

        Map<String, ?> maps = mSp.getAll();
        if (maps == null || maps.isEmpty()) {
            return;
        }

        // Expired keys are collected while iterating and cleared only after the loop ends.
        List<String> removeKeys = new ArrayList<>();
        for (String keyReg : maps.keySet()) {
            // Only list keys drive expiry. Their companion entries are removed by clear along with
            // them.
            if (keyReg.endsWith(KEY_NOT_NEXT) || keyReg.endsWith(KEY_PAGE) || keyReg.endsWith(KEY_TIME)) {
                continue;
            }

            // Reuses the same 30-day rule as getSearchSourceData, so a list with no stored time is
            // always removed here.
            if (DateUtils.getTimestampMs() - getCacheTime(keyReg) > INTERVAL_TIME) {
                removeKeys.add(keyReg);
            }
        }

        for (int i = 0; i < removeKeys.size(); i++) {
            clear(removeKeys.get(i));
        }
    }

    // ================ 以下都是重复参数设置


    private String tokenAlpha = "qwert1231b4ghbw534q";
    private String getTokenAlpha() {
        return tokenAlpha;
    }
    private String tokenDelta = "qwert1231b4ghbwh354tbr534q";
    private String getTokenDelta() {
        return tokenDelta;
    }
    private String tokenBravo = "qwert1231b4ghbw53hhw4q";
    private String getTokenBravo() {
        return tokenBravo;
    }
    private String tokenCharlie = "qwert1231b4ghjn6j5bw534q";
    private String getTokenCharlie() {
        return tokenCharlie;
    }
    private String tokenEcho = "qwert1231b4g5jwnhsthbw534q";
    private String getTokenEcho() {
        return tokenEcho;
    }
    private void setTokenAlpha(String tokenAlpha) {
        this.tokenAlpha = tokenAlpha;
    }
    private void setTokenDelta(String tokenDelta) {
        this.tokenDelta = tokenDelta;
    }
    private void setTokenBravo(String tokenBravo) {
        this.tokenBravo = tokenBravo;
    }
    private void setTokenCharlie(String tokenCharlie) {
        this.tokenCharlie = tokenCharlie;
    }
    private void setTokenEcho(String tokenEcho) {
        this.tokenEcho = tokenEcho;
    }
}
