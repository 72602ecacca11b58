/*
 * Request parameters that identify the user receiving a gratuity and an item id. Both are set once
 * through the constructor and are then read from the public fields.
 */
package com.pelratec.me.mapping;

/**
 * Unlike the way-based params, this class has no way field and no relation id. The recipient is
 * given by a user id instead.
 */
public class GratuityGetExchangeListHttpParams {
    /** 被打赏者的用户id **/
    public long beGratuityUserid;
    /** 打赏商品id **/
    public int gratuityGoodsId;



    private String stringConstantOne = "qwert1231b4ghbw534q";
    private String stringConstantTwo = "qwert1231b4ghbw53hhw4q";
    private String stringConstantThree = "qwert1231b4ghjn6j5bw534q";
    private String stringConstantFour = "qwert1231b4ghbwh354tbr534q";
    private String stringConstantFive = "qwert1231b4g5jwnhsthbw534q";

    private String getStringConstantOne() {
        return stringConstantOne;
    }

    private String getStringConstantFour() {
        return stringConstantFour;
    }

    private String getStringConstantTwo() {
        return stringConstantTwo;
    }

    private String getStringConstantThree() {
        return stringConstantThree;
    }

    private String getStringConstantFive() {
        return stringConstantFive;
    }

    private void setStringConstantOne(String stringConstantOne) {
        this.stringConstantOne = stringConstantOne;
    }

    private void setStringConstantFour(String stringConstantFour) {
        this.stringConstantFour = stringConstantFour;
    }

    private void setStringConstantTwo(String stringConstantTwo) {
        this.stringConstantTwo = stringConstantTwo;
    }

    private void setStringConstantThree(String stringConstantThree) {
        this.stringConstantThree = stringConstantThree;
    }

    private void setStringConstantFive(String stringConstantFive) {
        this.stringConstantFive = stringConstantFive;
    }

    /**
     * The goods id comes first and the user id second. For example, (12, 3456L) sets
     * gratuityGoodsId to 12 and beGratuityUserid to 3456.
     */
    public GratuityGetExchangeListHttpParams(int gratuityGoodsId, long beGratuityUserid) {
        // If both arguments are ints they can be swapped without a compile error. A long user id
        // cannot be passed in the first, int, slot.
        this.gratuityGoodsId = gratuityGoodsId;
        this.beGratuityUserid = beGratuityUserid;
    }
}
