/*
 * Provides an id that is random for each install and then reused. getId first returns the cached
 * value, else reads the value saved in private shared preferences, else generates a UUID without
 * dashes and saves it. The method is synchronized, so concurrent first calls cannot generate two
 * different ids.
 */
package com.pelratec.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvabex.baselib.BaseApplication;

import java.util.UUID;

/**
 * 设备唯一标识：首次使用时生成，之后一直沿用保存的值
 */
public class UUIDManger {

    private static final String SP_NAME = "uuid_config";
    private static final String KEY_UUID = "uuid";

    private static String sId;

    public static synchronized String getId() {
        if (!TextUtils.isEmpty(sId)) {
            return sId;
        }
        Context context = BaseApplication.getContext();
        if (context == null) {
            // Without an application context an empty string is returned and nothing is cached, so
            // a later call tries again.
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UUID, id).apply();
        }
        sId = id;
        return sId;
    }
}
