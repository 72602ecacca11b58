/*
 * Hot-review tab page whose only own behavior is returning tab type 2 to
 * BaseTabBookReviewPageView; everything else is inherited. The five string fields are reachable
 * only through private accessors.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 最热评论列表界面
 */
public class TabHotBookReviewPageView extends BaseTabBookReviewPageView {

    /**
     * The constructors chain down to the three-argument form with a null attribute set and a zero
     * default style.
     */
    public TabHotBookReviewPageView(Context context) {
        this(context, null);
    }

    public TabHotBookReviewPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabHotBookReviewPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getTabType() {
        // A fixed value read by the base class, distinct from the 1 returned by
        // TabNewestBookReviewPageView.
        return 2;
    }

    /**
     * Private strings, each read and written only through the private accessors below.
     */
    private String tokenOne = "qwert1231b4ghbw534q";
    private String tokenTwo = "qwert1231b4ghbw53hhw4q";
    private String tokenThree = "qwert1231b4ghjn6j5bw534q";
    private String tokenFour = "qwert1231b4ghbwh354tbr534q";
    private String tokenFive = "qwert1231b4g5jwnhsthbw534q";

    private String getTokenOne() {
        return tokenOne;
    }

    private String getTokenFour() {
        return tokenFour;
    }

    private String getTokenTwo() {
        return tokenTwo;
    }

    private String getTokenThree() {
        return tokenThree;
    }

    private String getTokenFive() {
        return tokenFive;
    }

    private void setTokenOne(String tokenOne) {
        this.tokenOne = tokenOne;
    }

    private void setTokenFour(String tokenFour) {
        this.tokenFour = tokenFour;
    }

    private void setTokenTwo(String tokenTwo) {
        this.tokenTwo = tokenTwo;
    }

    private void setTokenThree(String tokenThree) {
        this.tokenThree = tokenThree;
    }

    private void setTokenFive(String tokenFive) {
        this.tokenFive = tokenFive;
    }
}
