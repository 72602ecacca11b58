/*
 * Profile data for one user: a user id, three counters and a follow flag added to the fields
 * inherited from PersonalInfoBase. Every value is written through a plain setter with no checks.
 * toString prints the local counters together with the inherited profile fields. The class
 * implements Serializable, so instances can be written with Java object serialization.
 */
package com.pelratec.me.mapping;

import java.io.Serializable;
import java.util.Arrays;

public class AttentionPersonalInfo extends PersonalInfoBase implements Serializable {
    /**
     * Stored as a long, unlike the int userid in BaseInviteMap, so narrowing it to int can lose
     * large values.
     */
    private long userId;
    private long visitCount; // 被访问的访问量
    private long careCount;  // 被关注的关注量
    private long fansCount;  // 被关注的粉丝量
    /**
     * Kept as an int rather than a boolean; the setter accepts any value, and this class gives no
     * meaning to particular numbers.
     */
    private int careType;     // 是否关注

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(long visitCount) {
        this.visitCount = visitCount;
    }

    public long getCareCount() {
        return careCount;
    }

    public void setCareCount(long careCount) {
        this.careCount = careCount;
    }

    public long getFansCount() {
        return fansCount;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public int getCareType() {
        return careType;
    }

    /**
     * Stored as given; no range check is made.
     */
    public void setCareType(int careType) {
        this.careType = careType;
    }

    /**
     * Leaves out userId and prints careType under the label isCare.
     */
    @Override
    public String toString() {
        // Uses Arrays.toString, so gTitles shows its elements, or the text null when the array is
        // null; the other object fields print null the same way.
        return "AttentionPersonalInfo{" +
                "visitCount=" + visitCount +
                ", careCount=" + careCount +
                ", fansCount=" + fansCount +
                ", isCare=" + careType +
                ", mUserName='" + mUserName + '\'' +
                ", mNickName='" + mNickName + '\'' +
                ", mThemeid=" + mThemeid +
                ", mHeadImgPath='" + mHeadImgPath + '\'' +
                ", mHeadBgImgPath='" + mHeadBgImgPath + '\'' +
                ", mSex=" + mSex +
                ", mPhoneNum='" + mPhoneNum + '\'' +
                ", mMail='" + mMail + '\'' +
                ", mExperience=" + mExperience +
                ", gTitles=" + Arrays.toString(gTitles) +
                '}';
    }

    private String placeholderText1 = "qwert1231b4ghbw534q";
    private String placeholderText2 = "qwert1231b4ghbw53hhw4q";
    private String placeholderText3 = "qwert1231b4ghjn6j5bw534q";
    private String placeholderText4 = "qwert1231b4ghbwh354tbr534q";
    private String junkKeyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getPlaceholderText1() {
        return placeholderText1;
    }
    private String getJunkKeyFour() {
        return placeholderText4;
    }
    private String getJunkKeyTwo() {
        return placeholderText2;
    }
    private String getJunkKeyThree() {
        return placeholderText3;
    }
    private String getJunkKeyFive() {
        return junkKeyFive;
    }

    private void setPlaceholderText1(String placeholderText1) {
        this.placeholderText1 = placeholderText1;
    }

    private void setJunkKeyFour(String placeholderText4) {
        this.placeholderText4 = placeholderText4;
    }

    private void setJunkKeyTwo(String placeholderText2) {
        this.placeholderText2 = placeholderText2;
    }

    private void setJunkKeyThree(String placeholderText3) {
        this.placeholderText3 = placeholderText3;
    }

    private void setJunkKeyFive(String junkKeyFive) {
        this.junkKeyFive = junkKeyFive;
    }
}
