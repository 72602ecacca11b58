/*
 * Base for rule parameters built from a JSON object. Its behavior string picks, through
 * RegularHelper, which BaseRegular subclass is created, and each element of the regular array is
 * then passed to that instance's loadJson in array order. A null object leaves behavior empty and
 * regular null.
 */
package com.qihoo.cn.noveltrans;

import com.qihoo.cn.noveltrans.bean.BaseRegular;
import com.qihoo.cn.noveltrans.bean.RegularHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 规则的最基本参数抽象基类，包括动作，规则正文
 */
public abstract class BaseParams {

    public String behavior;

    /**
     * 规则匹配正文
     */
    public BaseRegular regular;

    public BaseParams(JSONObject jsonObject) throws JSONException {
        this.behavior = "";
        if (jsonObject == null) {
            return;
        }

        //根据 behavior 创建对应的 regular 实例
        this.behavior = jsonObject.optString("behavior");
        regular = RegularHelper.createRegular(behavior);

        // getJSONArray throws when the key is missing, so a non-null object must carry regular
        // even when the behavior is unknown.
        JSONArray jsonArray = jsonObject.getJSONArray("regular");
        if (regular != null && jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element must be of the type the chosen subclass expects: a JSONObject for
                // change_match, a String for the others.
                regular.loadJson(jsonArray.get(i));
            }
        }
    }

}
