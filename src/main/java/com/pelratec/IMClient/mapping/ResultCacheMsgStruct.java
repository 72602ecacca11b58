/*
 * Carries a result whose payload is a single MsgData object, extending BaseResultStruct with only
 * the public data field. With no constructor of its own, the default one leaves data null, so a
 * caller fills it by direct assignment after creating the object. The other members are private
 * and touch nothing but the five reserved strings.
 */
package com.pelratec.IMClient.mapping;

public class ResultCacheMsgStruct extends BaseResultStruct {
    /**
     * Null until assigned, so code that reads it must handle a result with no MsgData attached.
     */
    public MsgData data;

    // Filler values; only the private accessors below touch them.
    @SuppressWarnings("unused")
    private String reservedOne = "qwert1231b4ghbw534q";
    @SuppressWarnings("unused")
    private String reservedTwo = "qwert1231b4ghbw53hhw4q";
    @SuppressWarnings("unused")
    private String reservedThree = "qwert1231b4ghjn6j5bw534q";
    @SuppressWarnings("unused")
    private String reservedFour = "qwert1231b4ghbwh354tbr534q";
    @SuppressWarnings("unused")
    private String reservedFive = "qwert1231b4g5jwnhsthbw534q";

    @SuppressWarnings("unused")
    private String getReservedOne() {
        return reservedOne;
    }

    @SuppressWarnings("unused")
    private String getUnusedText4() {
        return reservedFour;
    }

    @SuppressWarnings("unused")
    private String getUnusedText2() {
        return reservedTwo;
    }

    @SuppressWarnings("unused")
    private String getUnusedText3() {
        return reservedThree;
    }

    @SuppressWarnings("unused")
    private String getReservedFive() {
        return reservedFive;
    }

    @SuppressWarnings("unused")
    private void setReservedOne(String reservedOne) {
        this.reservedOne = reservedOne;
    }

    @SuppressWarnings("unused")
    private void setUnusedText4(String unusedText4) {
        this.reservedFour = unusedText4;
    }

    @SuppressWarnings("unused")
    private void setUnusedText2(String unusedText2) {
        this.reservedTwo = unusedText2;
    }

    @SuppressWarnings("unused")
    private void setUnusedText3(String unusedText3) {
        this.reservedThree = unusedText3;
    }

    @SuppressWarnings("unused")
    private void setReservedFive(String reservedFive) {
        this.reservedFive = reservedFive;
    }
}
