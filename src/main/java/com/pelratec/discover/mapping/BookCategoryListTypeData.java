/*
 * Describes one category's list section: a type, a title string, a title resource id and the book
 * entries that belong to it.
 */
package com.pelratec.discover.mapping;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分类 - 列表 数据结构(每个类别一个bean)<br/>
 */

public class BookCategoryListTypeData {

    /**
     * 类型
     */
    public int type;

    /**
     * 标题
     */
    public String title;

    /**
     * 标题资源id
     */
    public int resId;

    /**
     * 分类对应的书列表数据
     */
    public List<BookCategoryListTypeDataBean> itemData = new ArrayList<>();

    
    /**
     * itemData is already an empty list when this constructor runs, so callers can add to it
     * without a null check. type and resId start at 0.
     */
    public BookCategoryListTypeData() {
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
