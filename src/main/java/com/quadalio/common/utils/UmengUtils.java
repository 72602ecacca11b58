/*
 * Thin wrappers over MobclickAgent event reporting that catch any Throwable, including errors
 * thrown by the analytics library itself, so reporting never fails the caller; failures are logged
 * only when LogUtils.DEBUG is true.
 */
package com.quadalio.common.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟统计埋点
 */
public class UmengUtils {

    public static void onEvent(Context context, String eventId) {
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (Throwable e) {
            LogUtils.e("AggregateAD", "埋点失败：" + e.getMessage());
        }
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        try {
            MobclickAgent.onEventObject(context, eventId, map);
        } catch (Throwable e) {
            LogUtils.e("AggregateAD", "埋点失败：" + e.getMessage());
        }
    }
}
