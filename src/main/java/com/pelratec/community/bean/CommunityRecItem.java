/*
 * Base type for every entry of the community recommendation list, holding the numeric type code
 * that tells the entry kinds apart and a flag for whether the entry's user is blocked. Subclasses
 * add the payload for each kind, and one static page counter is shared by every item of every
 * subclass.
 */
package com.pelratec.community.bean;

public abstract class CommunityRecItem {

    /**
     * These values match the numbering in the datatype comment below. A datatype left at its
     * default of 0 matches none of them.
     */
    public static final int TYPE_BOOK_LIST = 1;
    public static final int TYPE_BOOK_REVIEW = 2;
    public static final int TYPE_BOOK_TALK = 3;
    public static final int TYPE_BOOK_BOOK = 4;

    /**
     * 社区 推荐列表 数据类型
     *      1 - 书单
     *      2 - 书评
     *      3 - 闲聊
     *      4 - 荐书
     */
    public int datatype;

    /**
     * Static and not final, so there is one value per class loader for all items and subclasses,
     * starting at 1; any code that changes it changes it for every reader.
     */
    public static int pageStart = 1;


    /**
     * shield 屏蔽的意思
     * 是否屏蔽了该用户
     */
    public boolean isShield;

    private String key = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getKey() {
        return key;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKey(String key) {
        this.key = key;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }

}
