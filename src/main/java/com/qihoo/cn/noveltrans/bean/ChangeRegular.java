/*
 * Holds a change_match rule body. Each loadJson call turns one JSON object into a ChangeMatch that
 * names a target key and carries the path strings from its match array, then appends it to regular
 * in call order. Consumers read the entries through getRegular.
 */
package com.qihoo.cn.noveltrans.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 比如：chapter_list转换成catalog;
 * {"behavior": "change_match","regular": [
 * {"target": "catalog","match": ["$.blog_reply_cnt","$.list.[*].catalog_total_cnt", "$.total", "$.list.[*].parsed_cnt"]},
 * {"target": "chapter_list","match": ["$.list.[*].source_chapter_link","$.list.[*].source_chapter_title", "$.list.[*].is_vip", "$.list.[*].data_version"]}]}
 * <p>
 */
public class ChangeRegular extends BaseRegular<JSONObject> {
    List<ChangeMatch> regular;

    public ChangeRegular() {
        super();
        regular = new ArrayList<>();
    }

    @Override
    public void loadJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            ChangeMatch changeMatch = new ChangeMatch();
            try {
                // A missing target or match key throws before the add below, so only that entry is
                // logged and skipped, and entries already loaded stay.
                changeMatch.target = jsonObject.getString("target");
                JSONArray jsonArray = jsonObject.getJSONArray("match");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String itemStr = jsonArray.optString(i);
                        // optString gives an empty string for null items, and empty items are
                        // dropped, so match can be shorter than the JSON array.
                        if (!TextUtils.isEmpty(itemStr)) changeMatch.match.add(itemStr);
                    }
                }
                this.regular.add(changeMatch);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public List<ChangeMatch> getRegular() {
        // Returns the live list rather than a copy, so changes made by a caller alter this rule.
        return this.regular;
    }

    @Override
    public String getBehavior() {
        return "change_match";
    }

    /**
     * Inner, non-static class, so each ChangeMatch is bound to an enclosing ChangeRegular
     * instance.
     */
    public class ChangeMatch {
        String target;
        List<String> match;

        public ChangeMatch() {
            target = "";
            match = new ArrayList<>();
        }

        public String getTarget() {
            return target;
        }

        public List<String> getMatch() {
            return match;
        }
    }
}
