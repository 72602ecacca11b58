/*
 * Singleton engine that cleans text with regex rules loaded from a rules file. loadRules(String)
 * reads the file through the base class, stores its version in TransSharedPreferences and hands
 * the JSON to the private loadRules, which rebuilds the rule list. trans then passes one
 * ContentTransResult through every loaded rule in order. Until a load keeps at least one valid
 * rule, mIsInited stays false and trans returns the text unchanged.
 */
package com.qihoo.cn.noveltrans.contenttrans;

import android.text.TextUtils;

import com.jalvabex.baselib.utils.LogUtils;
import com.qihoo.cn.common.TransSharedPreferences;
import com.qihoo.cn.common.base.BaseTransEngine;
import com.qihoo.cn.common.constants.Trans;
import com.qihoo.cn.noveltrans.TransStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentTrans extends BaseTransEngine {

    private static final String TAG = "ContentTransEngine";
    public static final int TYPE = Trans.CONTENT_RULE.type;
    public static final String FILE_NAME = Trans.CONTENT_RULE.filename;
    /**
     * Created lazily by ins() with double-checked locking on the class.
     */
    private static ContentTrans ins = null;
    /**
     * Set by each load that reaches the rules array, to whether any valid rule was kept. A load
     * that fails earlier leaves this flag and the old rules as they were.
     */
    private boolean mIsInited = false;
    private static long BASE_VERSION = 1;

    private ContentTrans() {

    }

    /**
     * 获取单例
     *
     * @return ContentTrans
     */
    public static ContentTrans ins() {
        if (null == ins) {
            synchronized (ContentTrans.class) {
                if (null == ins) {
                    ins = new ContentTrans();
                }
            }
        }
        return ins;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    /**
     * 规则
     */
    private List<BaseRule> rules = new ArrayList<>();

    /**
     * Returns false at once when superLoadRule (called with true) yields nothing. The version is
     * saved before the rules are parsed, so a file whose rules array is missing or yields no valid
     * rule still updates the stored version. A missing or non-numeric version throws, is logged
     * and returns false without touching the current rules.
     */
    public synchronized boolean loadRules(String filePath) {

        String result = superLoadRule(filePath, true);
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(result);
            long nVersion = object.getLong("version");
            TransSharedPreferences.getInstance().setTransVersion(TYPE, nVersion);

            return loadRules(object);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        return false;
    }

    /**
     * The valid rules replace those of an earlier load, in array order, and trans runs them in
     * that same order.
     */
    private boolean loadRules(JSONObject rulesJson) {

        // Example: entries {action replace, regex \s+}, {action foo} and {action extract} keep
        // only the first, because foo matches no action and the extract entry has no regex. That
        // leaves one rule and mIsInited true.
        try {
            JSONArray rulesArr = rulesJson.getJSONArray("rules");
            // Cleared only after the rules array is found, so a file without it keeps the previous
            // rules.
            rules.clear();
            int ruleSize = rulesArr.length();
            for (int i = 0; i < ruleSize; i++) {
                BaseRule rule = null;
                try {
                    // optJSONObject returns null for a non-object entry, and the optString call
                    // then throws into the catch below, so only that entry is skipped.
                    JSONObject ruleObj = rulesArr.optJSONObject(i);
                    String actionName = ruleObj.optString("action");
                    // A missing action reads as an empty string, and any action other than replace
                    // or extract leaves rule null, so the entry is ignored.
                    switch (actionName) {
                        case ACTION_REPLACE:
                            rule = new ReplaceRule();
                            break;
                        case ACTION_EXTRACT:
                            rule = new ExtractRule();
                            break;
                    }

                    if (null != rule) {
                        rule.parseJson(ruleObj);
                        if (rule.isValid()) {
                            rules.add(rule);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "解析JSON发生异常");
                }
            }

            mIsInited = rules.size() > 0;
            return mIsInited;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The result starts with state START, isTransSuc false and the text unchanged; with no rules
     * loaded it is returned as is, with transTime 0. Each rule changes the same object in turn. A
     * rule that throws, for example on a bad pattern or null text, stops the remaining rules,
     * keeps the text from earlier rules and leaves isTransSuc false.
     */
    public ContentTransResult trans(String transText) {
        ContentTransResult result = new ContentTransResult();
        result.transState = TransStatus.START;
        result.isTransSuc = false;
        result.transText = transText;

        long start = System.currentTimeMillis();
        if (!mIsInited) {
            return result;
        }
        try {
            int size = rules.size();
            for (int i = 0; i < size; i++) {
                BaseRule rule = rules.get(i);
                if (null != rule) {
                    result = rule.execute(result);
                }
            }
            result.isTransSuc = true;
            // Only RUBBISH_OK is turned into SC_OK; any other state, START included, is returned
            // unchanged.
            if (result.transState == TransStatus.RUBBISH_OK) {
                result.transState = TransStatus.SC_OK;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Milliseconds spent in the rule loop only; the log divides by 1000, so 250 ms prints as
        // 0.25s.
        result.transTime = System.currentTimeMillis() - start;
        LogUtils.i(TAG, "-------------------------- 净化正文 " + result.transTime / 1000f + "s --------------------------");

        return result;
    }

    public static final String ACTION_REPLACE = "replace";
    public static final String ACTION_EXTRACT = "extract";

    /**
     * Inner base for one loaded rule: parseJson fills the fields from one rules entry, isValid
     * decides whether the entry is kept, and execute rewrites result.transText in place and
     * returns the same object.
     */
    abstract class BaseRule {
        public String action;
        public String regex;
        public String name;
        public String describe;

        public abstract void parseJson(JSONObject ruleObj);

        public abstract ContentTransResult execute(ContentTransResult result);

        /**
         * 检查规则是否有效
         *
         * @return boolean
         */
        public abstract boolean isValid();
    }


    class ReplaceRule extends BaseRule {
        public String replacement;

        @Override
        public void parseJson(JSONObject ruleObj) {
            action = ruleObj.optString("action", "");
            regex = ruleObj.optString("regex", "");
            // A missing replacement defaults to empty, so the rule then deletes every match.
            replacement = ruleObj.optString("replacement", "");
            name = ruleObj.optString("name", "");
            describe = ruleObj.optString("describe", "");
        }

        @Override
        public ContentTransResult execute(ContentTransResult result) {
            // regex is a Java pattern and $n in replacement inserts group n, so a stray $ or
            // backslash throws. Example: regex \s+ with replacement one space turns "a  b\n c"
            // into "a b c".
            result.transText = result.transText.replaceAll(regex, replacement);

            return result;
        }

        @Override
        public boolean isValid() {
            // Only action and regex are required; an empty replacement is allowed.
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(regex)) {
                return false;
            }
            return true;
        }
    }

    class ExtractRule extends BaseRule {

        @Override
        public void parseJson(JSONObject ruleObj) {
            action = ruleObj.optString("action", "");
            regex = ruleObj.optString("regex", "");

            name = ruleObj.optString("name", "");
            describe = ruleObj.optString("describe", "");
        }

        @Override
        public ContentTransResult execute(ContentTransResult result) {
            StringBuilder builder = new StringBuilder();
            // The pattern is compiled again on every call.
            Pattern pattern = Pattern.compile(regex);
            Matcher m = pattern.matcher(result.transText);
            // Keeps only the matched text, joined with nothing between matches, and no match
            // yields an empty string. Example: [0-9]+ on "a12b3" gives "123".
            while (m.find()) {
                builder.append(m.group());
            }
            result.transText = builder.toString();
            return result;
        }


        @Override
        public boolean isValid() {
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(regex)) {
                return false;
            }
            return true;
        }
    }
}
