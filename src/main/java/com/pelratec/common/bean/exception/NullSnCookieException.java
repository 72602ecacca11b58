/*
 * Defines an unchecked exception that can carry an optional message but no cause. Because it
 * extends RuntimeException, it can be thrown from any method without a throws clause, and callers
 * choose whether to catch it.
 */
package com.pelratec.common.bean.exception;

public class NullSnCookieException extends RuntimeException {
    /**
     * Pins the serialization version, and the instance fields below are written with each
     * serialized instance. A different value here makes instances saved earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 559332430603732911L;

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Builds the exception with a null detail message, so handlers must not rely on getMessage()
     * being non-null.
     */
    public NullSnCookieException() {
    }

    /**
     * Forwards s to RuntimeException as the detail message that getMessage() later returns.
     */
    public NullSnCookieException(String s) {
        super(s);
    }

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
