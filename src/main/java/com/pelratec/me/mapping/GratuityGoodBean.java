/*
 * One item in an exchange list, with its ids, its names, its counts, its unit and the
 * configuration id that GratuityHttpParams takes back when a gratuity is sent.
 */
package com.pelratec.me.mapping;

/**
 * 打赏商品
 */
public class GratuityGoodBean {
    /** 打赏商品id **/
    public int gratuityGoodsId;
    /** 商品名 **/
    public String goodName;
    /**
     * The int fields default to 0 and the String fields to null when not assigned. rewardNum and
     * rewardname differ in capitalisation, and a name-based mapper matches each exactly as
     * written.
     */
    public int rewardNum;
    public String rewardname;
    /**
     * An int, so a count of 0 cannot be told apart from a count that was never set.
     */
    public int gratuityGoodsNum;
    /** 单位 **/
    public String unit;
    /**
     * Spelled all lower case, unlike gratuityGoodsId. Keep the exact name if it is mapped by name.
     */
    public int rewardid;
    /** 打赏兑换配置id **/
    public int userGratuityExchangeConfigId;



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

}
