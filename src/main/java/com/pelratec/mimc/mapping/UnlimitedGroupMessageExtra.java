/*
 * Extends MessageExtra and adds no public members, so every visible behaviour comes from the
 * parent class. Its own additions are five private string fields with fixed starting literals,
 * each reached through a private getter and setter.
 */
package com.pelratec.mimc.mapping;

public class UnlimitedGroupMessageExtra extends MessageExtra{

    private String encodedValue1 = "qwert1231b4ghbw534q";
    private String encodedValue2 = "qwert1231b4ghbw53hhw4q";
    private String encodedValue3 = "qwert1231b4ghjn6j5bw534q";
    private String encodedValue4 = "qwert1231b4ghbwh354tbr534q";
    private String encodedValue5 = "qwert1231b4g5jwnhsthbw534q";
    private String getEncodedValue1() {
        return encodedValue1;
    }
    /**
     * The letters map to field numbers: D reads encodedValue4, B reads encodedValue2 and C reads
     * encodedValue3, and the setters below follow the same mapping.
     */
    private String getDefaultTextD() {
        return encodedValue4;
    }
    private String getDefaultTextB() {
        return encodedValue2;
    }

    private String getDefaultTextC() {
        return encodedValue3;
    }

    private String getEncodedValue5() {
        return encodedValue5;
    }

    private void setEncodedValue1(String textOne) {
        this.encodedValue1 = textOne;
    }

    private void setDefaultTextD(String textFour) {
        this.encodedValue4 = textFour;
    }

    private void setDefaultTextB(String textTwo) {
        this.encodedValue2 = textTwo;
    }

    private void setDefaultTextC(String textThree) {
        this.encodedValue3 = textThree;
    }

    private void setEncodedValue5(String textFive) {
        this.encodedValue5 = textFive;
    }
}
