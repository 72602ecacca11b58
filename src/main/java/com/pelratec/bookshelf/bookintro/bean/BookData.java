/*
 * Represents a pushed-book entry in the book-introduction list. It carries one view reference and
 * reports DISPLAY_TYPE_PUSHBOOK (2), which the BookIntro constructor stores in displayType during
 * construction.
 */
package com.pelratec.bookshelf.bookintro.bean;

import com.pelratec.common.ui.childview.PushBookView;

public class BookData extends BookIntro{

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Public and not set by the constructor, so it stays null until a caller assigns a
     * PushBookView; code reading it has to allow for null.
     */
    public PushBookView pushBookView;

    public BookData() {
        super();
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
     * Returns the constant 2 directly. The superclass constructor calls this before pushBookView
     * is set, so the result cannot depend on instance state.
     */
    @Override
    public int getDisplayType() {
        return DISPLAY_TYPE_PUSHBOOK;
    }

}
