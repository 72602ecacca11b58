/*
 * Holds string constants for login-related key names as public static finals, so other code reads
 * them without creating an instance. LOGIN_KEY_EQUAL_SIGN_SN is built from LOGIN_KEY_SN, so the
 * two stay consistent when that key changes.
 */
package com.pelratec.common.bean.exception;

// 登录异常常量
public class LoginExceptionConstants {
    /**
     * This is a compile-time constant, so code compiled against it inlines the value. Changing it
     * requires recompiling every class that uses it.
     */
    public static final String LOGIN_KEY = "ftto";
    public static final String LOGIN_KEY_SN = "sn";
    /**
     * Concatenating two constants gives another compile-time constant, here "sn=". It works as a
     * prefix when matching text such as "sn=abc" with startsWith or indexOf.
     */
    public static final String LOGIN_KEY_EQUAL_SIGN_SN = LOGIN_KEY_SN + "=";

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }
}
