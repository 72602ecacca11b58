/*
 * Maps a behavior name to a new, empty rule body for replace_match, extract_match or change_match.
 * An empty, null or unrecognised name yields null.
 */
package com.qihoo.cn.noveltrans.bean;

import android.text.TextUtils;

public class RegularHelper {
    public static BaseRegular createRegular(String behavior) {
        if (!TextUtils.isEmpty(behavior)) {
            switch (behavior) {
                case "replace_match":
                    return new ReplaceRegular();
                case "extract_match":
                    return new ExtractRegular();
                case "change_match":
                    return new ChangeRegular();
            }
        }

        return null;
    }
}
