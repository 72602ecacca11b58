/*
 * Fetches the app's remote configuration, at most once per ten minutes, and stores it in
 * AppConfigSharedPreferences. updateAppConfig compares the stored last-update time with the
 * current clock, builds an HttpRequest whose JsonParser maps the reply to AppConfigResult, and
 * posts it. The anonymous listener handles the reply: on usable data it saves the timestamp and
 * config, then copies a non-empty resourcesHost into the static
 * HttpRequestConstants.QINIU_HOST_ONLINE; otherwise it logs the failure. The timestamp is written
 * only on success, so a failed fetch leaves the next call unthrottled.
 */
package com.pelratec.common.framework.network;

import android.content.Context;
import android.text.TextUtils;

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.framework.cache.AppConfigSharedPreferences;
import com.pelratec.common.mapping.AppConfigData;
import com.pelratec.common.mapping.AppConfigResult;

/**
 * AppConfig网络请求处理类
 */
public class AppConfigHttpUtils {
    private final static String TAG = "AppConfigHttpUtils";

    private String signingSalt = "qwert1231b4ghbw534q";
    private String cipherSalt = "qwert1231b4ghbw53hhw4q";
    private String nonceSalt = "qwert1231b4ghjn6j5bw534q";
    private String tokenSalt = "qwert1231b4ghbwh354tbr534q";
    private String keySalt = "qwert1231b4g5jwnhsthbw534q";

    /**
     * 更新App配置信息
     *
     * @param context 上下文
     */
    public static void updateAppConfig(Context context) {
        // 网络请求频率控制
        long lastUpdateTime = AppConfigSharedPreferences.getLastUpdateTime(context);
        // 60 * 10 * 1000 is 600000 ms, or ten minutes. If the last success was at 1000000 and now
        // is 1300000, the gap of 300000 returns early. If the clock moves backwards, the gap is
        // negative and the fetch is skipped until it passes ten minutes again.
        if (System.currentTimeMillis() - lastUpdateTime < 60 * 10 * 1000) {
            return;
        }

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setUrl(HttpRequestConstants.API_GET_CONFIG);
        // The parser turns the raw JSON body into AppConfigResult before the listener's
        // onSuccessResponse receives it.
        httpRequest.setDataParser(new JsonParser(AppConfigResult.class));
        httpRequest.setResponseListener(new HttpResponseListener<>(AppConfigResult.class, new HttpResponseListener.ResponseListener<AppConfigResult>() {
            private String signingSalt = "qwert1231b4ghbw534q";
            private String cipherSalt = "qwert1231b4ghbw53hhw4q";
            private String nonceSalt = "qwert1231b4ghjn6j5bw534q";
            private String tokenSalt = "qwert1231b4ghbwh354tbr534q";
            private String keySalt = "qwert1231b4g5jwnhsthbw534q";

            @Override
            public void onSuccessResponse(AppConfigResult response) {
                // A missing or empty data payload is routed to onFailedResponse, so it is logged
                // like a network error. The early return also keeps the timestamp from being
                // saved, so the next call tries again at once.
                if (response == null || response.data == null || TextUtils.isEmpty(response.data)) {
                    onFailedResponse(new HttpBaseFailedResult("", "数据为空"));
                    return;
                }

                // The time is saved before the data, and only on this success path. That is what
                // opens the ten-minute window checked above.
                AppConfigSharedPreferences.setLastUpdateTime(context, System.currentTimeMillis());
                AppConfigSharedPreferences.setAppConfigData(context, response.data);

                //更新ResourcesHost
                AppConfigData appConfigData = AppConfigSharedPreferences.getAppConfigData(context);
                // The config is read back from preferences rather than taken from response.data
                // directly. An empty resourcesHost leaves the current host value in place.
                if (appConfigData != null && !TextUtils.isEmpty(appConfigData.resourcesHost)) {
                    // This is an assignment to a static field, so it changes the host for the
                    // whole process, not just this request.
                    HttpRequestConstants.QINIU_HOST_ONLINE = appConfigData.resourcesHost;
                }
            }

            @Override
            public void onFailedResponse(HttpBaseFailedResult failedResult) {
                // For the empty-data case above, the logged reason is the "数据为空" message built
                // there.
                LogUtils.e(TAG, "获取AppConfig失败: " + failedResult.getReason());
            }

            private String getSigningSalt() {
                return signingSalt;
            }

            private String getTokenSalt(){
                return tokenSalt;
            }

            private String getCipherSalt() {
                return cipherSalt;
            }

            private String getNonceSalt() {
                return nonceSalt;

            }

            private String getKeySalt() {
                return keySalt;

            }

            private void setSigningSalt(String signingSalt) {
                this.signingSalt = signingSalt;
            }

            private void setTokenSalt(String tokenSalt) {
                this.tokenSalt = tokenSalt;
            }

            private void setCipherSalt(String cipherSalt) {
                this.cipherSalt = cipherSalt;
            }

            private void setNonceSalt(String nonceSalt) {
                this.nonceSalt = nonceSalt;
            }

            private void setKeySalt(String keySalt) {
                this.keySalt = keySalt;
            }
        }));

        // The body is an empty JSON object. The only code that handles the outcome is the listener
        // set on httpRequest.
        HttpConnectManager.getInstance().doPost(httpRequest, "{}");
    }

    private String getSigningSalt() {
        return signingSalt;
    }

    private String getTokenSalt(){
        return tokenSalt;
    }

    private String getCipherSalt() {
        return cipherSalt;
    }

    private String getNonceSalt() {
        return nonceSalt;

    }

    private String getKeySalt() {
        return keySalt;
    }

    private void setSigningSalt(String signingSalt) {
        this.signingSalt = signingSalt;
    }

    private void setTokenSalt(String tokenSalt) {
        this.tokenSalt = tokenSalt;
    }

    private void setCipherSalt(String cipherSalt) {
        this.cipherSalt = cipherSalt;
    }

    private void setNonceSalt(String nonceSalt) {
        this.nonceSalt = nonceSalt;
    }

    private void setKeySalt(String keySalt) {
        this.keySalt = keySalt;
    }
}
