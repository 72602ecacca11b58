/*
 * Holds a replace_match rule body: each loadJson call appends the given string unchecked to match
 * in call order, and getMatch returns that list.
 */
package com.qihoo.cn.noveltrans.bean;

import java.util.ArrayList;
import java.util.List;

public class ReplaceRegular extends BaseRegular<String> {

    List<String> match;

    public ReplaceRegular() {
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
        return "replace_match";
    }

}
