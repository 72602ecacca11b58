/*
 * Caches the system avatar-frame and pendant data as JSON strings in one SharedPreferences file,
 * together with the time each was last updated. A single lazily created instance serves all
 * callers. Getters return an empty string or 0 when nothing has been stored.
 */
package com.pelratec.me.framework.cache;

import android.content.SharedPreferences;

import com.pelratec.ReaderApplication;

/**
 * 缓存系统头像框和挂件的
 */

public class UserHeadSharedPreferences {
    private SharedPreferences mSp;
    private static UserHeadSharedPreferences instance;

    private static final String PREFS_NAME = "systemHeads";
    private static final String KEY_HEAD = "headsJson";
    private static final String KEY_PENDANT = "pendant";
    private static final String KEY_UPDATE_PENDANT_TIME = "updatePendantTime";
    private static final String KEY_UPDATE_HEAD_TIME = "updateHeadTime";

    private UserHeadSharedPreferences() {
        // Mode 0 is Context.MODE_PRIVATE, so the prefs file is private to the app.
        mSp = ReaderApplication.getContext().getSharedPreferences(PREFS_NAME, 0);
    }


    /**
     * The null check outside the lock skips locking once the instance exists; the second check
     * inside the lock stops two threads from each creating an instance.
     */
    public static UserHeadSharedPreferences getInstance() {
        if (instance == null) {
            synchronized (UserHeadSharedPreferences.class) {
                if (instance == null) {
                    instance = new UserHeadSharedPreferences();
                }
            }
        }
        return instance;
    }


    public String getHeadJson() {
        return mSp.getString(KEY_HEAD, "");
    }

    public void setHeadJson(String headJson) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // later getHeadJson sees the new value straight away.
        mSp.edit().putString(KEY_HEAD, headJson).apply();
    }

    public void setPendantJson(String pendantJson) {
        mSp.edit().putString(KEY_PENDANT, pendantJson).apply();
    }

    public String getPendantJson() {
        return mSp.getString(KEY_PENDANT, "");
    }

    public void setPendantUpdateTime(long pendantUpdateTime) {
        mSp.edit().putLong(KEY_UPDATE_PENDANT_TIME, pendantUpdateTime).apply();
    }

    public long getPendantUpdateTime() {
        // Returns 0 when never set, so on a first run any stored time compares as newer.
        return mSp.getLong(KEY_UPDATE_PENDANT_TIME, 0);
    }

    public void setHeadUpdateTime(long headUpdateTime) {
        mSp.edit().putLong(KEY_UPDATE_HEAD_TIME, headUpdateTime).apply();
    }

    public long getHeadUpdateTime() {
        return mSp.getLong(KEY_UPDATE_HEAD_TIME, 0);
    }
}
