/*
 * Caches comment strings under caller-chosen keys in the private SharedPreferences file
 * "book_comment". getInstance creates the singleton on first use, and its constructor assigns the
 * static mSp from the application context. Reads, writes and removals ignore empty or null keys.
 * Writes use apply, so new values are visible in memory at once while being saved to disk
 * asynchronously.
 */
package com.pelratec.bookshelf.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelratec.ReaderApplication;

/**
 * @Description: 缓存书籍评论信息
 */
public class BookCommentSharedPreferences {

    private static final String TAG = "BookCommentSharedPreferences";

    private static final String PREFS_NAME = "book_comment";

    private static BookCommentSharedPreferences instance;

    /**
     * Assigned by the private constructor. Every method using it is an instance method, so it is
     * set before any of them runs.
     */
    private static SharedPreferences mSp;

    private BookCommentSharedPreferences() {
        mSp = ReaderApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized BookCommentSharedPreferences getInstance() {
        if (instance == null) {
            instance = new BookCommentSharedPreferences();
        }
        return instance;
    }

    /**
     * 获取缓存过的评论信息
     * @param key
     * @return
     */
    public String getComment(String key) {
        // An empty or null key returns "", the same as a missing entry. Callers therefore cannot
        // tell an absent comment from a stored empty one.
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        return mSp.getString(key, "");
    }

    public void setComment(String key, String value) {
        // A null value is ignored rather than stored. Use clearComment to delete an entry.
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }

        mSp.edit().putString(key, value).apply();
    }

    public void clearComment(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        mSp.edit().remove(key).apply();
    }

    /**
     * Removes every key in this preferences file, not just comments written through setComment.
     */
    public void clearAll() {
        if (mSp != null) {
            mSp.edit().clear().apply();
        }
    }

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
