/*
 * Singleton engine that loads the spider rule file and looks up rules for building requests and
 * parsing HTML. loadRules(String) reads the file through superLoadRule, parses it into
 * GetSourceSpiderParamResult, stores its version and fills two static maps: rule name to website
 * name, and website name to rule. Callers first map a rule name to its key with getRulerKey, then
 * pass that key to getEngineUrl and trans. Both delegate to SourceDataHandler and return null for
 * unknown keys.
 */
package com.qihoo.cn.sourcespridertrans;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.JsonUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.qihoo.cn.common.TransSharedPreferences;
import com.qihoo.cn.common.base.BaseTransEngine;
import com.qihoo.cn.common.constants.Trans;
import com.qihoo.cn.sourcespridertrans.mapping.GetSourceSpiderParamResult;
import com.qihoo.cn.sourcespridertrans.mapping.SearchSpiderData;
import com.qihoo.cn.sourcespridertrans.mapping.SourceSpiderParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SourceSpiderTrans extends BaseTransEngine {

    private static final String TAG = "SourceSpiderTrans";
    public static final int TYPE = Trans.SOURCE_SPIDER.type;
    public static final String FILE_NAME = Trans.SOURCE_SPIDER.filename;
    private static final long BASE_VERSION = 1L;
    /**
     * Keyed by the website name derived from each rule's engine URL. It is static, so every caller
     * shares it, and each successful reload clears it.
     */
    private static Map<String, SourceSpiderParam> rulerMap = new HashMap<>();
    //根据配置文件名称匹配key
    private static Map<String, String> keyMap = new HashMap<>();

    private volatile static SourceSpiderTrans instance = null;

    /**
     * Double-checked locking on the class; the volatile field makes the published instance visible
     * to other threads.
     */
    public static SourceSpiderTrans ins() {
        if (instance == null) {
            synchronized (SourceSpiderTrans.class) {
                if (instance == null) {
                    instance = new SourceSpiderTrans();
                }
            }
        }
        return instance;
    }

    private SourceSpiderTrans() {
        super();
    }

    @Override
    public int getType() {
        return TYPE;
    }

    /**
     * Returns false when the file yields no text, parsing fails or the rule list is empty. The
     * version is saved before the list is checked, so an empty list still updates the stored
     * version.
     */
    public synchronized boolean loadRules(String filePath) {
        String rule = superLoadRule(filePath, false);
        if (TextUtils.isEmpty(rule)) {
            return false;
        }
        try {
            GetSourceSpiderParamResult ruleFile = JsonUtils.parseJson2Obj(rule, GetSourceSpiderParamResult.class);
            long version = ruleFile.version;
            TransSharedPreferences.getInstance().setTransVersion(TYPE, version);
            return loadRules(ruleFile.data);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Replaces the rules of an earlier load. A later rule whose engine URL gives the same website
     * name replaces the earlier one. Null entries are skipped.
     */
    private boolean loadRules(List<SourceSpiderParam> datas) {
        if (datas == null || datas.isEmpty()) {
            return false;
        }
        keyMap.clear();
        rulerMap.clear();
        int size = datas.size();
        SourceSpiderParam d;
        for (int i = 0; i < size; i++) {
            d = datas.get(i);
            if (d != null) {
                // When two rules' hosts give the same website name, only the later rule stays in
                // rulerMap, while keyMap still maps both names to that key.
                String webName = UrlUtils.getWebsiteName(UrlUtils.getHost(d.engineUrl));
                keyMap.put(d.name, webName);
                rulerMap.put(webName, d);
            }
        }
        return true;
    }

    public List<SearchSpiderData> trans(@NonNull String key, String html) {
        SourceSpiderParam p = rulerMap.get(key);
        if (p != null) {
            return SourceDataHandler.findCardInfo(p, html);
        }
        return null;
    }

    public String getEngineUrl(@NonNull String key, String keywords, int page) {
        SourceSpiderParam p = rulerMap.get(key);
        if (p != null) {
            return SourceDataHandler.getEngineUrl(p, keywords, page);
        }
        return null;
    }

    public String getRulerKey(String ruleName) {
        Map<String, String> keyMap = SourceSpiderTrans.keyMap;
        return keyMap == null ? "" : keyMap.get(ruleName);
    }
}
