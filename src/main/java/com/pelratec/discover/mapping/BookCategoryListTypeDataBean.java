/*
 * One book entry in a list, holding a name and its collection count. It is Serializable, and
 * TopListManager also saves and restores lists of it as JSON through fastjson.
 */
package com.pelratec.discover.mapping;

import java.io.Serializable;

/**
 * 描述：分类 - 列表 数据结构(每个类别的list表里面的一个Item表项)<br/>
 */

public class BookCategoryListTypeDataBean  implements Serializable {
    /**
     * A fixed serial id keeps serialized forms readable across builds as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 3868897683290917531L;

    /**
     * 书名
     */
    public String name;

    /**
     * 收藏数
     */
    public int collector;
    

    /**
     * Builds an empty entry with name null and collector 0, for deserializers such as fastjson to
     * fill in.
     */
    public BookCategoryListTypeDataBean() {
    }

    /**
     * TopListManager uses this for its built-in default entries.
     */
    public BookCategoryListTypeDataBean(String name, int collector) {
        this.name = name;
        this.collector = collector;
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
