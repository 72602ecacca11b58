/*
 * Carries one comment entry for the list: a BookIntroCommentData payload and an int number, both
 * public and left unset by the constructor. It reports DISPLAY_TYPE_COMMENT (1), which BookIntro's
 * constructor copies into displayType.
 */
package com.pelratec.bookshelf.bookintro.bean;

import com.pelratec.bookshelf.bookintro.mapping.BookIntroCommentData;

public class CommentData extends BookIntro {

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Defaults to 0 and is assigned only by callers; the class itself never reads or changes it.
     */
    public int number;
    /**
     * Null until a caller assigns it, since the constructor only runs super().
     */
    public BookIntroCommentData bookCommentData;

    public CommentData() {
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
     * Returns the constant 1 regardless of number and bookCommentData. Both are still at their
     * defaults when BookIntro's constructor makes this call.
     */
    @Override
    public int getDisplayType() {
        return DISPLAY_TYPE_COMMENT;
    }

}
