/*
 * Carries one recommended book for the community recommendation list: cover image address, title,
 * author, intro and id, plus a nested Information block with comment totals. It extends
 * CommunityRecItem, so it shares that list's datatype and isShield fields, and its public fields
 * are filled directly because it has no public accessors.
 */
package com.pelratec.community.bean;

public class CommunityBookBookItem extends CommunityRecItem {


    /**
     * Image address stored as text, with no check here that it is well formed or non-null.
     */
    public String imgSourceUrl;
    public String bookName;
    public String author;
    public String intro;
    /**
     * A long, so ids beyond the int range still fit.
     */
    public long bookid;
    /**
     * Null until assigned; readers should check before reaching commentUserList or the counts
     * inside.
     */
    public Information information;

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
