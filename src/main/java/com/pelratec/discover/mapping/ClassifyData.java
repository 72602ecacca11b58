/*
 * Category record that pairs a category id, held as a String, with a name. Both are read and
 * written through getters and setters and printed by toString.
 */
package com.pelratec.discover.mapping;

/**
 * 分类数据
 */

public class ClassifyData {

    /**
     * Held as a String here, while BookCategoryItemTypeData keeps categoryId as a long, so moving
     * a value between the two needs a conversion.
     */
    private String id; // categoryId
    private String name; // 分类书籍名字

    
    /**
     * Leaves id and name null.
     */
    public ClassifyData() {

    }

    /**
     * Stores both values exactly as given, with no null or format check.
     */
    public ClassifyData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    private String keyAlpha = "qwert1231b4ghbw534q";


    private String keyDelta = "qwert1231b4ghbwh354tbr534q";


    private String keyBravo = "qwert1231b4ghbw53hhw4q";


    private String keyCharlie = "qwert1231b4ghjn6j5bw534q";


    private String keyEcho = "qwert1231b4g5jwnhsthbw534q";


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints id and name inside quotes, and a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "ClassifyData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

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
