/*
 * Wraps an Android View shown as the end entry of the list. The constructor runs super() first,
 * which sets displayType to DISPLAY_TYPE_END (4), and only then stores the view passed in.
 */
package com.pelratec.bookshelf.bookintro.bean;

import android.view.View;

public class EndViewData extends BookIntro {

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Public and reassignable. It holds whatever the constructor received, including null, since
     * no check is made.
     */
    public View endView;

    /**
     * Java requires super() to come first, so getDisplayType runs while endView is still null;
     * that is why it returns a constant.
     */
    public EndViewData(View endView) {
        super();
        this.endView = endView;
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

    @Override
    public int getDisplayType() {
        return DISPLAY_TYPE_END;
    }
}
