/*
 * One regular expression plus the capture group to read from each match; invalid when the pattern
 * is empty or the index is negative.
 */
package com.qihoo.cn.sourcespridertrans.mapping;

import android.text.TextUtils;

public class CardPatternParam {

    public String pattern;
    public int index;

    @Override
    public String toString() {
        return "CardPatternParam{" +
                "pattern='" + pattern + '\'' +
                ", index=" + index +
                '}';
    }

    public boolean isInvalid() {
        return TextUtils.isEmpty(pattern) || index < 0;
    }

}
