/*
 * Keeps a name-to-host-URL table for the app, first filled with one built-in entry and then
 * overlaid with a config saved in SharedPreferences. The single instance builds the table in its
 * constructor. syncUrlConfigFromServer posts the applied version. A newer, non-empty reply is only
 * written back to preferences as JSON. So getHostUrlByName sees that reply only after loadLocal
 * runs again, and in this code loadLocal runs only at construction.
 */
package com.example.urlconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.JsonParser;
import com.jalvabex.baselib.utils.network.http.HttpConnectManager;
import com.jalvabex.baselib.utils.network.http.HttpRequest;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;

import java.util.HashMap;

public class UrlConfigManager {

    /**
     * Public lookup key for the built-in host; pass it to getHostUrlByName.
     */
    public static final String NAME_URL_JALVABEX = "jalvabex";
    private static final String VALUE_URL_JALVABEX = "http://api.books.example";

    private static final String TAG = "UrlConfigManager";
    /**
     * Version of the config applied to mHosts. It stays 0 until loadLocal accepts a saved config,
     * and it is the version sent to the server.
     */
    private int mCurrentVersion = 0;
    /**
     * Shared callback for every sync request; it reads mSp and mCurrentVersion of the singleton.
     */
    private HttpResponseListener<UpdateConfigResult> mListener = new HttpResponseListener<>(
            UpdateConfigResult.class, new HttpResponseListener.ResponseListener<UpdateConfigResult>() {
        @Override
        public void onSuccessResponse(UpdateConfigResult result) {
            // Saves only a reply with a payload, at least one host and a version above the applied
            // one. For example, ver 3 against a current 2 is saved, and ver 2 is dropped. mHosts
            // and mCurrentVersion are not changed here; loadLocal parses the saved JSON at the
            // next construction.
            if (result != null && result.dataJson != null
                    && result.dataJson.hosts != null && result.dataJson.hosts.size() > 0
                    && result.dataJson.ver > mCurrentVersion) {
                LogUtils.e(TAG, "onSuccessResponse version:" + result.dataJson.ver);
                mSp.edit().putString(CONFIG_PREF_KEY, JsonUtils.parseObj2Json(result.dataJson)).apply();
            }
        }

        @Override
        public void onFailedResponse(HttpBaseFailedResult result) {
            LogUtils.e(TAG, "onFailedResponse:" + result.getReason());
        }
    });
    private HashMap<String, String> mHosts = new HashMap<>();

    public static UrlConfigManager getInstance() {
        return ourInstance;
    }

    /**
     * Created eagerly when the class loads, so BaseApplication.getContext() must already return a
     * context by then.
     */
    private static final UrlConfigManager ourInstance = new UrlConfigManager();

    private static final String CONFIG_PREF_NAME = "url_config";
    private static final String CONFIG_PREF_KEY = "pref_config";

    private static final String UPDATE_CONFIG_URL = "";
    private SharedPreferences mSp;

    private UrlConfigManager() {
        mSp = BaseApplication.getContext().getSharedPreferences(CONFIG_PREF_NAME, Context.MODE_PRIVATE);
        // The default goes in before the saved config, so a saved entry under the same name
        // replaces it.
        loadDefault();
        loadLocal();
    }

    private void loadDefault() {
        mHosts.put(NAME_URL_JALVABEX, VALUE_URL_JALVABEX);
    }

    private void loadLocal() {
        // The empty default means nothing was saved, so the table keeps only the built-in entry.
        String configStr = mSp.getString(CONFIG_PREF_KEY, "");
        if (!TextUtils.isEmpty(configStr)) {
            UpdateConfigResultWrapper wrapper = JsonUtils.parseJson2Obj(configStr,
                    UpdateConfigResultWrapper.class);

            // The saved config is applied only if it parsed, is newer and lists hosts. Because
            // mCurrentVersion is still 0 at construction, any saved ver of 1 or more qualifies.
            if (wrapper != null && wrapper.ver > mCurrentVersion && wrapper.hosts != null
                    && wrapper.hosts.size() > 0) {
                LogUtils.e(TAG, "loadLocal version:" + wrapper.ver);
                mCurrentVersion = wrapper.ver;
                // 使用新的配置
                for (ConfigItem item : wrapper.hosts) {
                    // Entries with an empty name or value are skipped one by one; the rest add to
                    // or replace existing values.
                    if (!TextUtils.isEmpty(item.name) && !TextUtils.isEmpty(item.value)) {
                        mHosts.put(item.name, item.value);
                        LogUtils.e(TAG, "loadLocal " + item.name + ":" + item.value);
                    }
                }
            }
        }

    }


    public String getHostUrlByName(String name) {
        // Returns null for a name that is not in the table.
        return mHosts.get(name);
    }

    /**
     * Returns whatever doPost reports; the reply itself is delivered to mListener.
     */
    public boolean syncUrlConfigFromServer() {
        UpdateConfigParam param = new UpdateConfigParam();
        param.version = mCurrentVersion;

        String paramStr = JsonUtils.parseObj2Json(param);

        HttpRequest request = new HttpRequest(UPDATE_CONFIG_URL);
        request.setResponseListener(mListener);
        request.setDataParser(new JsonParser(UpdateConfigResult.class));

        return HttpConnectManager.getInstance(BaseApplication.getContext()).doPost(request, paramStr);
    }
}
