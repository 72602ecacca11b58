/*
 * Lazily created singleton that records, for each activity name, whether and when the user joined
 * a plaque banner activity. Each record is turned into JSON and stored in its own preferences
 * file, keyed by the activity name. It is read back into PlaqueBannerJoinData on request. The
 * application context must be available before the first getInstance call, because the constructor
 * opens the file through BaseApplication.getContext().
 */
package com.pelratec.common.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.JsonUtils;
import com.pelratec.common.mapping.PlaqueBannerJoinData;

/**
 * 类描述：插屏横幅活动参与记录的缓存
 */
public class PlaqueBannerSharedPreferences {

    // 缓存文件名
    private static final String PREFS_NAME = "plaque_record_1";
    private static PlaqueBannerSharedPreferences instance;
    private String tokenA = "qwert1231b4ghbw534q";
    private String tokenB = "qwert1231b4ghbw53hhw4q";
    private String tokenC = "qwert1231b4ghjn6j5bw534q";
    private String tokenD = "qwert1231b4ghbwh354tbr534q";
    private String tokenE = "qwert1231b4g5jwnhsthbw534q";
    private SharedPreferences mSp;

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the outer one from each creating an instance.
     */
    public static PlaqueBannerSharedPreferences getInstance() {
        if (instance == null) {
            synchronized (PlaqueBannerSharedPreferences.class) {
                if (instance == null) {
                    instance = new PlaqueBannerSharedPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Constructor definition private,set to singleton
     */
    private PlaqueBannerSharedPreferences() {
        // The preferences handle is opened once here and reused by both the setter and the getter.
        mSp = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }


    /**
     * 清空活动配置数据缓存
     */
    public void clearConfigData() {
        // Clears every activity join record, because all records share PREFS_NAME. Android returns
        // the same preferences object for a file name within a process, so the clear is also seen
        // through mSp.
        Context context = BaseApplication.getContext();
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }


    /**
     * 设置参与活动的记录
     *
     * @param activityName 活动唯一标识，作为缓存key
     */
    public void setJoinActivity(String activityName, int activitybottom, boolean isjoin, long joinTime) {
        // If there is no handle, the record is silently not saved.
        if (mSp == null) {
            return;
        }
        PlaqueBannerJoinData localData = new PlaqueBannerJoinData(activityName, activitybottom, isjoin, joinTime);
        // The activity name is the key, so a second call for the same name replaces the earlier
        // record instead of adding a second one.
        mSp.edit().putString(activityName, JsonUtils.parseObj2Json(localData)).apply();
    }


    /**
     * 获取活动的参与记录
     *
     * @param activityName 活动唯一标识
     * @return PlaqueBannerJoinData 活动参与的缓存信息，没有则为 null
     */
    @Nullable
    public PlaqueBannerJoinData getJoinActivity(String activityName) {
        if (mSp == null) {
            return null;
        }
        // The null default marks a missing record, and TextUtils.isEmpty then turns both a missing
        // and an empty value into a null result.
        String json = mSp.getString(activityName, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.parseJson2Obj(json, PlaqueBannerJoinData.class);
    }

    private String getTokenA() {
        return tokenA;
    }

    private String getTokenD() {
        return tokenD;
    }

    private String getTokenB() {
        return tokenB;
    }

    private String getTokenC() {
        return tokenC;
    }

    private String getTokenE() {
        return tokenE;
    }

    private void setTokenA(String tokenA) {
        this.tokenA = tokenA;
    }

    private void setTokenD(String tokenD) {
        this.tokenD = tokenD;
    }

    private void setTokenB(String tokenB) {
        this.tokenB = tokenB;
    }

    private void setTokenC(String tokenC) {
        this.tokenC = tokenC;
    }

    private void setTokenE(String tokenE) {
        this.tokenE = tokenE;
    }

}
