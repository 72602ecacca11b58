/*
 * Plain holder for three public int values about a gratuity, with no constructor or logic; each
 * field stays 0 until assigned.
 */
package com.pelratec.me.mapping;

/**
 * Has the same public fields as BeGratuityWayInfo, but the two are separate types and cannot be
 * passed in place of each other.
 */
public class BeGratuityInfo {
    /**
     * Identifies the goods item given; kept as an int with no range check.
     */
    public int gratuityGoodsId;
    public int gratuityNum; //打赏数量
    public int gratuityPeopleNum; //给多少人打赏

    private String placeholderText1 = "qwert1231b4ghbw534q";
    private String placeholderText2 = "qwert1231b4ghbw53hhw4q";
    private String placeholderText3 = "qwert1231b4ghjn6j5bw534q";
    private String placeholderText4 = "qwert1231b4ghbwh354tbr534q";
    private String placeholderText5 = "qwert1231b4g5jwnhsthbw534q";

    private String getPlaceholderText1() {
        return placeholderText1;
    }
    private String getPlaceholderText4() {
        return placeholderText4;
    }
    private String getPlaceholderText2() {
        return placeholderText2;
    }
    private String getPlaceholderText3() {
        return placeholderText3;
    }
    private String getPlaceholderText5() {
        return placeholderText5;
    }

    private void setPlaceholderText1(String placeholderText1) {
        this.placeholderText1 = placeholderText1;
    }

    private void setPlaceholderText4(String placeholderText4) {
        this.placeholderText4 = placeholderText4;
    }

    private void setPlaceholderText2(String placeholderText2) {
        this.placeholderText2 = placeholderText2;
    }

    private void setPlaceholderText3(String placeholderText3) {
        this.placeholderText3 = placeholderText3;
    }

    private void setPlaceholderText5(String placeholderText5) {
        this.placeholderText5 = placeholderText5;
    }
}
