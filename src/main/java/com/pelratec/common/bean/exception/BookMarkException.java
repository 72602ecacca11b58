/*
 * Defines an unchecked exception, so methods may throw it without declaring it and callers are not
 * forced to catch it. Its three constructors cover throwing with no detail, with a message, or
 * with a message plus the exception that caused it.
 */
package com.pelratec.common.bean.exception;

public class BookMarkException extends RuntimeException {
    /**
     * Fixes the version of the serialized form, and changing it makes previously serialized
     * instances fail to deserialize. Because Throwable is Serializable, the instance String fields
     * below are part of that form too.
     */
    private static final long serialVersionUID = -4729315901421964971L;

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * getMessage() returns null for instances built this way.
     */
    public BookMarkException() {
    }

    public BookMarkException(String s) {
        super(s);
    }

    /**
     * Keeps e as the cause, so getCause() returns it and a printed stack trace shows it under a
     * "Caused by" section.
     */
    public BookMarkException(String s, Exception e) {
        super(s, e);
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
