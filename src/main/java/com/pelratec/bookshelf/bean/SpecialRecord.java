/*
 * Book-type record built on BaseSpecialRecord. It adds a lowest discount, an activity id, a gift
 * count and a gift source, each in a private field behind a getter and setter pair, and it fixes
 * its display type. Fields start at zero or null and keep whatever a setter last stored, with no
 * range or null checks.
 */
package com.pelratec.bookshelf.bean;

public class SpecialRecord extends BaseSpecialRecord {

    /**
     * This is a compile-time constant, so code that reads it gets the value inlined when that code
     * is compiled.
     */
    public static final int USER_GIFT_PACK_ID = 10000001;

    private int mLowestDiscount;
    private int mActivityId;
    private int mGiftCount;
    private String mGiftSource;

    public void setLowestDiscount(int lowestDiscount) {
        mLowestDiscount = lowestDiscount;
    }
    public int getLowestDiscount() {
        return mLowestDiscount;
    }
    public void setActivityId(int activityId) {
        mActivityId = activityId;
    }
    public int getActivityId() {
        return mActivityId;
    }

    /**
     * Returns the inherited DISPLAY_TYPE_BOOK for every instance, whatever the field values.
     */
    @Override
    public int getDisplayType() {
        return DISPLAY_TYPE_BOOK;
    }

    public int getGiftCount() {
        return mGiftCount;
    }

    /**
     * The parameter has the field's name, so the this. prefix is what makes the store reach the
     * field. Without it the parameter would be assigned to itself and the count would stay 0.
     */
    public void setGiftCount(int mGiftCount) {
        this.mGiftCount = mGiftCount;
    }

    public String getGiftSource() {
        return mGiftSource;
    }

    public void setGiftSource(String giftSource) {
        this.mGiftSource = giftSource;
    }
    private String spareTokenOne = "qwert1231b4ghbw534q";
    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";
    private String getSpareTokenOne() {
        return spareTokenOne;
    }
    private String getSpareTextFour() {
        return spareTokenFour;
    }
    private String getSpareTextTwo() {
        return spareTokenTwo;
    }
    private String getSpareTextThree() {
        return spareTokenThree;
    }
    private String getSpareTokenFive() {
        return spareTokenFive;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }
    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }
    private void setSpareTextTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private void setSpareTextThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }
}
