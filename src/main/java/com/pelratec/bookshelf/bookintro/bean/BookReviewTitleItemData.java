/*
 * Holds no data beyond what BookIntro provides and identifies itself only by type. Its
 * getDisplayType returns 0, which matches none of BookIntro's DISPLAY_TYPE constants. That gives
 * it the same displayType of 0 as BookListItemData, EditReviewItemData, LoadMoreItem and
 * PushBookItemData, so these classes cannot be told apart by displayType alone.
 */
package com.pelratec.bookshelf.bookintro.bean;

public class BookReviewTitleItemData extends BookIntro {

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    public BookReviewTitleItemData() {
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
     * The 0 is a constant computed without instance state, so the call from the BookIntro
     * constructor, made before this object's fields are set, still gives a defined result.
     */
    @Override
    public int getDisplayType() {
        return 0;
    }

}
