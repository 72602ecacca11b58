/*
 * Gathers comment information for a book: total commenters, comment count, an update time and a
 * list of commenting users. CommunityBookBookItem holds one of these in its information field.
 */
package com.pelratec.community.bean;

import java.util.List;

public class Information {

    public int commentUserNum; // 评论总人数
    public int commentNum;
    /**
     * A long, so it can hold values beyond the int range; no unit is set in this class.
     */
    public long updatetime;

    /**
     * Null until assigned. Nothing here ties its size to commentUserNum, so the two can differ.
     */
    public List<UserInformation> commentUserList;

    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyAlpha() {
        return keyAlpha;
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

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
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
