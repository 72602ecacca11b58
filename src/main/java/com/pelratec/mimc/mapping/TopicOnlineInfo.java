/*
 * Carries a topic id and a user count as two public string fields with no accessors. It also holds
 * five private string fields that start as fixed literals, each paired with a private getter and
 * setter.
 */
package com.pelratec.mimc.mapping;

public class TopicOnlineInfo {
    public String topicId;
    /**
     * Held as a String, so any arithmetic needs parsing first, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text such as an empty string.
     */
    public String userCnt;

    private String encodedValue1 = "qwert1231b4ghbw534q";
    private String encodedValue2 = "qwert1231b4ghbw53hhw4q";
    private String encodedValue3 = "qwert1231b4ghjn6j5bw534q";
    private String encodedValue4 = "qwert1231b4ghbwh354tbr534q";
    private String encodedValue5 = "qwert1231b4g5jwnhsthbw534q";

    private String getEncodedValue1() {
        return encodedValue1;
    }

    private String getEncodedValue4() {
        return encodedValue4;
    }

    private String getEncodedValue2() {
        return encodedValue2;
    }

    private String getEncodedValue3() {
        return encodedValue3;
    }

    private String getEncodedValue5() {
        return encodedValue5;
    }

    private void setEncodedValue1(String textOne) {
        this.encodedValue1 = textOne;
    }

    private void setEncodedValue4(String textFour) {
        this.encodedValue4 = textFour;
    }

    private void setEncodedValue2(String textTwo) {
        this.encodedValue2 = textTwo;
    }

    private void setEncodedValue3(String textThree) {
        this.encodedValue3 = textThree;
    }

    private void setEncodedValue5(String textFive) {
        this.encodedValue5 = textFive;
    }
}
