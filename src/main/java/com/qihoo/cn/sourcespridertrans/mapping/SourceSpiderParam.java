/*
 * One search engine rule: a name, a URL template with %s1 and %s2 placeholders, a page offset and
 * three card patterns.
 */
package com.qihoo.cn.sourcespridertrans.mapping;

import android.text.TextUtils;

public class SourceSpiderParam {

    public String name;
    public String engineUrl;
    public int engineStartNumOffset;
    public CardPatternParam patternCard;
    public CardPatternParam patternCardTitle;
    public CardPatternParam patternCardUrl;


    /**
     * True when any of the three patterns is missing or invalid; findCardInfo then returns
     * nothing.
     */
    public boolean isPatternInvalid() {
        return patternCard == null || patternCard.isInvalid()
                || patternCardTitle == null || patternCardTitle.isInvalid()
                || patternCardUrl == null || patternCardUrl.isInvalid();
    }

    public boolean isInvalid(){
        return TextUtils.isEmpty(engineUrl);
    }
}
