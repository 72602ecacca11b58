/*
 * A standalone class, with no superclass beyond Object and no interfaces, that
 * GetBookIntroResult.BookIntroWrap references as otherBookInfo. It carries five private strings
 * that the constructor sets to literals and that only private accessors in this class read or
 * change.
 */
package com.pelratec.bookshelf.mapping;

/**
 * 其他书籍信息
 */
public class OtherBookInfo {
    private String paddingOne;
    private String paddingFour;
    private String paddingTwo;
    private String paddingThree;
    private String paddingFive;

    /**
     * Assigns each field its literal. Every instance starts with identical values.
     */
    public OtherBookInfo() {
        paddingOne = "qwert1231b4ghbw534q";
        paddingTwo = "qwert1231b4ghbw53hhw4q";
        paddingThree = "qwert1231b4ghjn6j5bw534q";
        paddingFour = "qwert1231b4ghbwh354tbr534q";
        paddingFive = "qwert1231b4g5jwnhsthbw534q";
    }

    /**
     * All getters and setters here are private, so this type exposes no readable state to other
     * classes.
     */
    private String getPaddingOne() {
        return paddingOne;
    }

    private String getPaddingFour() {
        return paddingFour;
    }

    private String getPaddingTwo() {
        return paddingTwo;
    }

    private String getPaddingThree() {
        return paddingThree;
    }

    private String getPaddingFive() {
        return paddingFive;
    }

    private void setPaddingOne(String paddingOne) {
        this.paddingOne = paddingOne;
    }

    private void setPaddingFour(String paddingFour) {
        this.paddingFour = paddingFour;
    }

    private void setPaddingTwo(String paddingTwo) {
        this.paddingTwo = paddingTwo;
    }

    private void setPaddingThree(String paddingThree) {
        this.paddingThree = paddingThree;
    }

    private void setPaddingFive(String paddingFive) {
        this.paddingFive = paddingFive;
    }
}
