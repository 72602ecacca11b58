package com.pelratec.me.mapping;

/**
 * 饭团币信息
 */
public class GratuityJalvabexCoinInfo {
    /** 状态 **/
    public int state;
    /** 饭团币余额 **/
    public int jalvabexCoinBlance;



    /**
     * These fields and their accessors are private. The public state and jalvabexCoinBlance above
     * are the only members other classes can use. Both ints default to 0 when unassigned, so a 0
     * balance cannot be told apart from a missing one.
     */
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
