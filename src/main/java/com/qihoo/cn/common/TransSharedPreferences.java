/*
 * Wraps the private TRANS_CONFIG preferences file, which holds the time of the last successful
 * rule-list request (used by TransManager to throttle checks) and one rule version per engine
 * type. Writes use apply(), so they reach storage asynchronously. The file is opened on the first
 * getInstance(), so BaseApplication's context must exist by then.
 */
package com.qihoo.cn.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvabex.baselib.BaseApplication;

public class TransSharedPreferences {

    private static final String PREFS_NAME = "TRANS_CONFIG";
    private final SharedPreferences mSp;

    private static final String KEY_LAST_REQUEST_TIME = "key_lrd";
    private static final String KEY_ENGINE_VERSION = "key_engine_version";
    private static TransSharedPreferences instance = null;

    public static TransSharedPreferences getInstance() {
        if (instance == null) {
            synchronized (TransSharedPreferences.class) {
                if (instance == null) {
                    instance = new TransSharedPreferences();
                }
            }
        }
        return instance;
    }

    private TransSharedPreferences() {
        mSp = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public long getLastRequestTime() {
        if (mSp == null) return 0L;
        // -1 means no request has succeeded yet and disables the throttle; a missing handle gives
        // 0, which also passes because the elapsed time is huge.
        return mSp.getLong(KEY_LAST_REQUEST_TIME, -1L);
    }

    public void setLastRequestTime(long value) {
        if (mSp == null) return;
        mSp.edit().putLong(KEY_LAST_REQUEST_TIME, value).apply();
    }

    /**
     * 保存引擎版本
     *
     * @param type    类型
     * @param version 版本
     */
    public void setTransVersion(int type, long version) {
        if (mSp == null) return;
        // The type number is appended to the key prefix, so each type has its own slot; unset
        // types read back as 0.
        mSp.edit().putLong(KEY_ENGINE_VERSION + type, version).apply();
    }

    /**
     * 获取引擎版本
     *
     * @param type 类型
     */
    public long getTransVersion(int type) {
        if (mSp == null) return 0L;
        return mSp.getLong(KEY_ENGINE_VERSION + type, 0);
    }
}
