/*
 * Ordered list of rules in which addRule ignores null and keeps duplicates. get reads by position
 * and throws for an index outside 0 to getSize()-1.
 */
package com.qihoo.cn.noveltrans.contenttrans;

import com.qihoo.cn.noveltrans.ITransRule;

import java.util.ArrayList;
import java.util.List;

public class ContentRule {
    List<ITransRule> mRules = new ArrayList<>();
    ContentRule() {
    }

    public void addRule(ITransRule rule)
    {
        if (null == rule)
            return;
        mRules.add(rule);
    }

    public int getSize() {
        return mRules.size();
    }

    public ITransRule get(int index) {
        return mRules.get(index);
    }
}
