/*
 * Holds an extract_match rule body: each loadJson call appends the given string unchecked to
 * match, and getMatch returns that list directly.
 */
package com.qihoo.cn.noveltrans.bean;

import java.util.ArrayList;
import java.util.List;

public class ExtractRegular extends BaseRegular<String> {
    List<String> match;

    public ExtractRegular() {
        super();
        match = new ArrayList<>();
    }

    @Override
    public void loadJson(String jsonObject) {
        match.add(jsonObject);
    }

    public List<String> getMatch() {
        return match;
    }

    @Override
    public String getBehavior() {
        return "extract_match";
    }
}
