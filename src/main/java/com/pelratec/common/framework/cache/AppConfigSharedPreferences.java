/*
 * Caches the app configuration JSON and the time it was last refreshed in a private
 * SharedPreferences file, and reads both back. getWebHosts and getQiNiuHost parse the cached JSON
 * into AppConfigData on each call. When nothing usable is cached, they fall back to hosts built
 * into HttpRequestConstants. The getters return server-supplied values only after setAppConfigData
 * has stored a response, and defaults apply until then.
 */
package com.pelratec.common.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.mapping.AppConfigData;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置管理工具类。
 * 存储 AppConfig，获取 AppConfig
 */
public class AppConfigSharedPreferences {

    /**
     * Both keys live in the file named by NAME. Renaming either string makes values already saved
     * under the old key unreachable.
     */
    public static String KEY_APP_CONFIG_DATA = "app_config_data";
    public static String KEY_LAST_UPDATE_TIME = "last_update_time_v1";

    public static String NAME = "ft_service_mapping";

    private String tokenA = "qwert1231b4ghbw534q";
    private String tokenB = "qwert1231b4ghbw53hhw4q";
    private String tokenC = "qwert1231b4ghjn6j5bw534q";
    private String tokenD = "qwert1231b4ghbwh354tbr534q";
    private String tokenE = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 取得web接口的domain地址
     *
     * @return domain地址
     */
    public static List<String> getWebHosts() {
        // The stored JSON is read and parsed again on every call, and nothing is kept in memory
        // between calls.
        AppConfigData appConfigData = getAppConfigData(ReaderApplication.getContext());
        // The default is used for a null config, a null list or an empty list. The returned list
        // therefore always has at least one entry.
        if (appConfigData != null && appConfigData.hostList != null && !appConfigData.hostList.isEmpty()) {
            return appConfigData.hostList;
        }
        List<String> list = new ArrayList<>();
        // Only the host part of BASE_URL_HOST is kept, as extracted by UrlUtils.getHost.
        list.add(UrlUtils.getHost(HttpRequestConstants.BASE_URL_HOST));
        return list;
    }

    /**
     * 取得最新的图片资源host(如有)
     *
     * @return host
     */
    public static String getQiNiuHost() {
        AppConfigData appConfigData = getAppConfigData(ReaderApplication.getContext());
        // TextUtils.isEmpty treats both null and an empty string as missing, so either one falls
        // back to QINIU_HOST_ONLINE.
        if (appConfigData != null && !TextUtils.isEmpty(appConfigData.resourcesHost)) {
            return appConfigData.resourcesHost;
        } else {
            return HttpRequestConstants.QINIU_HOST_ONLINE;
        }
    }

    /**
     * 获取 app_config 配置实体
     *
     * @param context 上下文
     * @return AppConfigData 配置文件元信息实体
     */
    public static AppConfigData getAppConfigData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Callers in this class check the parsed result for null before using its fields.
        String json = preferences.getString(KEY_APP_CONFIG_DATA, "");
        return JsonUtils.parseJson2Obj(json, AppConfigData.class);
    }

    /**
     * 设置 app_config 配置
     *
     * @param context 上下文
     * @param json    调用接口所取得的json数据
     */
    public static void setAppConfigData(Context context, String json) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // The JSON is stored as given, without validation. apply writes to disk in the background,
        // but reads in this process see the new value immediately.
        preferences.edit().putString(KEY_APP_CONFIG_DATA, json).apply();
    }

    /**
     * 设置最后更新 app_config 配置的时间
     *
     * @param context    上下文
     * @param updateTime 最近更新 app_config 配置的时间
     */
    public static void setLastUpdateTime(Context context, long updateTime) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // The value is stored exactly as passed. This class sets no unit for it.
        preferences.edit().putLong(KEY_LAST_UPDATE_TIME, updateTime).apply();
    }

    /**
     * 获取最后更新的时间
     *
     * @param context 上下文
     * @return 最近更新 app_config 配置的时间
     */
    public static long getLastUpdateTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Returns 0 when no time was ever saved, which is older than any real timestamp.
        return preferences.getLong(KEY_LAST_UPDATE_TIME, 0);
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
