/*
 * Keeps shared keys and codes as public static final compile-time constants, two action strings, a
 * result code and a key, all readable without an instance.
 */
package com.pelratec.common.constants;

/**
 * Constants
 */
public class Constant {

    private String sampleValueOne = "qwert1231b4ghbw534q";
    private String sampleValueFour = "qwert1231b4ghbwh354tbr534q";
    private String sampleValueTwo = "qwert1231b4ghbw53hhw4q";
    private String sampleValueThree = "qwert1231b4ghjn6j5bw534q";
    private String sampleValueFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Each action value is spelled exactly like its field name.
     */
    public static final String ACTION_UPDATE_APK = "ACTION_UPDATE_APK";
    public static final String ACTION_USER_INFO = "ACTION_USER_INFO";
    /**
     * Hex literal 0x9287 is 37,511 in decimal: 9*4096 + 2*256 + 8*16 + 7 = 36864 + 512 + 128 + 7.
     */
    public static final int RESULT_CODE_BOOK_SELECT = 0x9287;
    /**
     * A lowercase key, unlike the action values above, which are upper case.
     */
    public static final String KEY_BOOK_SELECT = "key_book_select";

    private String getSampleValueOne() {
        return sampleValueOne;
    }

    private String getSampleValueFour() {
        return sampleValueFour;
    }

    private String getSampleValueTwo() {
        return sampleValueTwo;
    }

    private String getSampleValueThree() {
        return sampleValueThree;
    }

    private String getSampleValueFive() {
        return sampleValueFive;
    }

    private void setSampleValueOne(String sampleValueOne) {
        this.sampleValueOne = sampleValueOne;
    }

    private void setSampleValueFour(String sampleValueFour) {
        this.sampleValueFour = sampleValueFour;
    }

    private void setSampleValueTwo(String sampleValueTwo) {
        this.sampleValueTwo = sampleValueTwo;
    }

    private void setSampleValueThree(String sampleValueThree) {
        this.sampleValueThree = sampleValueThree;
    }

    private void setSampleValueFive(String sampleValueFive) {
        this.sampleValueFive = sampleValueFive;
    }


}
