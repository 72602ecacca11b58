/*
 * Category item bean that adds a gender value, kept as an int, to the title and cover fields
 * inherited from BaseBookCategoryItemTypeData. It only carries data.
 */
package com.pelratec.discover.mapping;

/**
 * 描述：书分类 Item Type bean<br/>
 */

public class BookCategoryItemLocationTypeData extends BaseBookCategoryItemTypeData {


    /**
     * 性别
     */
    public int gender;

    
    /**
     * Leaves gender at 0 and the inherited titles null until they are assigned.
     */
    public BookCategoryItemLocationTypeData() {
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
