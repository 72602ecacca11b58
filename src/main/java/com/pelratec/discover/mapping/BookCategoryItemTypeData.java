/*
 * Category item bean that adds a category id and a source type to the inherited titles and cover.
 * Its toString prints all five fields.
 */
package com.pelratec.discover.mapping;

import androidx.annotation.NonNull;

/**
 * 描述：书分类 Item Type bean<br/>
 */

public class BookCategoryItemTypeData extends BaseBookCategoryItemTypeData {

    /**
     * 类型数据来源:掌阅
     */
    public static final int TYPE_SOURCE_IREADER = 1;

    /**
     * 类型数据来源:SM
     */
    public static final int TYPE_SOURCE_SM = 2;

    /**
     * 类别Id
     */
    public long categoryId;

    /**
     * 类别数据来源, {@link #TYPE_SOURCE_IREADER} {@link #TYPE_SOURCE_SM}
     */
    public int type;

    /**
     * Inherited fields are listed here by hand, so a new field in the base class only appears in
     * this output if it is added here too.
     */
    @NonNull
    @Override
    public String toString() {
        return "BookCategoryItemTypeData{" +
                "categoryId=" + categoryId +
                ", type=" + type +
                ", bigTitle='" + bigTitle + '\'' +
                ", smallTitle='" + smallTitle + '\'' +
                ", cover=" + cover +
                '}';
    }

    
    /**
     * type starts at 0, which matches neither source constant until it is set.
     */
    public BookCategoryItemTypeData() {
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
