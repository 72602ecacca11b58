/*
 * Represents an advertisement entry in the book-introduction list. It adds no data of its own, so
 * its only role is to report DISPLAY_TYPE_AD (3), which the BookIntro constructor copies into
 * displayType when the object is built.
 */
package com.pelratec.bookshelf.bookintro.bean;

public class ADData extends BookIntro {

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    public ADData() {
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
     * Returns the constant 3 without reading any instance field. BookIntro calls this method from
     * its constructor, before this class's field initializers have run, so an override that read
     * its own fields would see null or zero there.
     */
    @Override
    public int getDisplayType() {
        return DISPLAY_TYPE_AD;
    }
}
