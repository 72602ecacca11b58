/*
 * Models the load-more row of the list and holds its progress in the public state field. The four
 * STATE constants (1 to 4) are the values callers assign to state, which starts at 0, matching
 * none of them. getDisplayType returns 0, so displayType is 0 and does not follow the state.
 */
package com.pelratec.bookshelf.bookintro.bean;

public class LoadMoreItem extends BookIntro {

    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Codes 1 to 4 for state; the default 0 of a freshly built item is none of these.
     */
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOAD_FAILED = 2;
    public static final int STATE_NOT_MORE = 3;
    public static final int STATE_LOADED = 4;


    /**
     * Nothing in this class changes it after construction. Callers set it, and a newly built item
     * has 0 until they do.
     */
    public int state;

    public LoadMoreItem() {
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
     * Returns 0 whatever the value of state, so the display type never reflects the loading
     * progress.
     */
    @Override
    public int getDisplayType() {
        return 0;
    }

}
