/*
 * Loads a book-source rule package: it takes JSON text, optionally passes it through
 * DesUtils.customdecrypt, and hands its "data" field to App.updateSources only when the package's
 * "version" is higher than the version stored for getType(). Subclasses supply that type and the
 * website type that tags the imported sources.
 */
package com.qihoo.cn.booksource3;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.des.DesUtils;
import com.lanrolor.fantasyhouse.App;
import com.qihoo.cn.common.TransSharedPreferences;
import com.qihoo.cn.common.base.BaseTransEngine;

public abstract class BaseBookSourceTrans extends BaseTransEngine {

    private static final String TAG = "BaseBookSourceTrans";


    /**
     * 解析书源规则
     *
     * @param jsonArray 内容
     * @param decode    是否需要解密
     * @return true or false
     */
    protected synchronized boolean loadRules(String jsonArray, boolean decode) {
        if (TextUtils.isEmpty(jsonArray)) {
            return false;
        }
        if (decode) {
            jsonArray = DesUtils.customdecrypt(jsonArray);
            if (TextUtils.isEmpty(jsonArray)) {
                return false;
            }
        }
        try {
            JSONObject ruleFile = JsonUtils.parseJson2JSONObject(jsonArray);
            if (ruleFile == null) return false;
            String data = ruleFile.getString("data");
            if (TextUtils.isEmpty(data)) return false;

            int type = getType();
            long oldVersion = TransSharedPreferences.getInstance().getTransVersion(type);
            Long newVersion = ruleFile.getLong("version");
            // Example: with stored version 5, a package with version 5 returns false and leaves
            // the sources unchanged, while version 6 goes on to updateSources.
            if (newVersion == null || newVersion <= oldVersion) {
                LogUtils.i(TAG, "无需更新 type=" + type + "version=" + oldVersion + " newVersion=" + newVersion);
                return false;
            }
            // The stored version moves only when updateSources reports success, so a failed import
            // leaves the old version and the same package is accepted again later.
            boolean updated = App.INSTANCE.updateSources(data, getWebsiteType());
            if (updated) {
                //更新引擎版本
                TransSharedPreferences.getInstance().setTransVersion(type, newVersion);
            }
            return updated;
        } catch (Exception e) {
            LogUtils.error(e);
        }
        return false;
    }

    public abstract int getWebsiteType();
}
