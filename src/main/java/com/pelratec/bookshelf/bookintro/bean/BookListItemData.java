/*
 * Groups several ContainBookList entries into one list item through its public bookList field. Its
 * getDisplayType returns 0, which is none of BookIntro's DISPLAY_TYPE codes, so its displayType is
 * 0 after construction.
 */
package com.pelratec.bookshelf.bookintro.bean;

import java.util.List;

public class BookListItemData extends BookIntro {

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Null until a caller assigns it, because the constructor leaves it unset. Each element is
     * itself a BookIntro whose own displayType is DISPLAY_TYPE_CONTAIN_BOOKLIST (7).
     */
    public List<ContainBookList> bookList;

    public BookListItemData() {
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
     * Returns 0 as a constant, so the value stored by BookIntro's constructor needs no state from
     * this class.
     */
    @Override
    public int getDisplayType() {
        return 0;
    }

}
