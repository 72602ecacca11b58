/*
 * Abstract base that holds the fields shared by the category item beans: a big title, a small
 * title and a cover stored as an int. Subclasses add their own fields on top. The class is a
 * public-field data holder with no behavior beyond its constructor.
 */
package com.pelratec.discover.mapping;

/**
 * 描述：书类别 Item Type 数据bean基类<br/>
 */

public abstract class BaseBookCategoryItemTypeData {

    /**
     * 大标题
     */
    public String bigTitle;

    /**
     * 小标题
     */
    public String smallTitle;

    /**
     * 封面
     */
    public int cover;

    
    /**
     * Subclass constructors call this. It sets nothing, so both titles start null and cover starts
     * at 0.
     */
    public BaseBookCategoryItemTypeData() {
    }


    private String keyAlpha = "qwert1231b4ghbw534q";


    private String keyDelta = "qwert1231b4ghbwh354tbr534q";


    private String keyBravo = "qwert1231b4ghbw53hhw4q";


    private String keyCharlie = "qwert1231b4ghjn6j5bw534q";


    private String keyEcho = "qwert1231b4g5jwnhsthbw534q";


    private String getKeyAlpha() {
        return keyAlpha;
    }


    private String getKeyDelta() {
        return keyDelta;
    }


    private String getKeyBravo() {
        return keyBravo;
    }


    private String getKeyCharlie() {
        return keyCharlie;
    }


    private String getKeyEcho() {
        return keyEcho;
    }


    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }


    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }


    private void setKeyBravo(String keyBravo) {
        this.keyBravo = keyBravo;
    }


    private void setKeyCharlie(String keyCharlie) {
        this.keyCharlie = keyCharlie;
    }


    private void setKeyEcho(String keyEcho) {
        this.keyEcho = keyEcho;
    }
}
