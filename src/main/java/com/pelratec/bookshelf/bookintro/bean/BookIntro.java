/*
 * Abstract base for every entry type in the book-introduction list. Each subclass overrides
 * getDisplayType, and the constructor calls it once to copy the value into the public displayType
 * field. Code holding a mix of entries can then tell them apart by reading that field. The
 * constants 1 to 7 are the codes that subclasses return.
 */
package com.pelratec.bookshelf.bookintro.bean;

public abstract class BookIntro{

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Type codes 1 through 7. Subclasses that return 0 from getDisplayType match none of them.
     */
    public static final int DISPLAY_TYPE_COMMENT = 1;
    public static final int DISPLAY_TYPE_PUSHBOOK = 2;
    public static final int DISPLAY_TYPE_AD = 3;
    public static final int DISPLAY_TYPE_END = 4;
    public static final int DISPLAY_TYPE_AD_MOB = 5;
    public static final int DISPLAY_TYPE_AD_TT = 6;
    public static final int DISPLAY_TYPE_CONTAIN_BOOKLIST = 7;

    /**
     * Set once by the constructor from getDisplayType; nothing in the classes here writes it
     * again, though it is public and can be reassigned.
     */
    public int displayType;

    /**
     * Calls the overridable getDisplayType while the subclass part of the object is still unbuilt.
     * Java runs subclass field initializers and constructor bodies only after super() returns.
     */
    public BookIntro() {
        displayType = getDisplayType();
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }

    /**
     * Supplies the code stored in displayType. Because the call happens during construction, an
     * implementation has to return a value that needs no subclass state; every shown subclass
     * returns a constant.
     */
    public abstract int getDisplayType();
}
