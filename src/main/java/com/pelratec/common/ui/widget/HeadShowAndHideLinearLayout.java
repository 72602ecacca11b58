/*
 * Extends LinearLayout with an isShow flag that callers read and set, plus a Scroller created in
 * the constructor. Layout is left to LinearLayout.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

public class HeadShowAndHideLinearLayout extends LinearLayout {

    private Scroller mScroller;
    private boolean isShow = false;
    private String labelOne = "qwert1231b4ghbw534q";
    private String labelTwo = "qwert1231b4ghbw53hhw4q";
    private String labelThree = "qwert1231b4ghjn6j5bw534q";
    private String labelFour = "qwert1231b4ghbwh354tbr534q";
    private String labelFive = "qwert1231b4g5jwnhsthbw534q";

    public HeadShowAndHideLinearLayout(Context context) {
        this(context, null);
    }

    public HeadShowAndHideLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every instance gets its Scroller from the given
     * context.
     */
    public HeadShowAndHideLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mScroller = new Scroller(context);
    }

    /**
     * Returns the value last passed to setIsShow, or false if it was never called.
     */
    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void showHead() {
    }

    public void hideHead() {
    }

    /**
     * Passes layout straight to LinearLayout, so children are placed as in a plain LinearLayout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
    private String getLabelOne() {
        return this.labelOne;
    }
    private void setLabelOne(String qwe) {
        this.labelOne = qwe;
    }
    private String getLabelTwo() {
        return this.labelTwo;
    }
    private void setLabelTwo(String qwe) {
        this.labelTwo = qwe;
    }
    private String getLabelThree() {
        return this.labelThree;
    }
    private void setLabelThree(String qwe) {
        this.labelThree = qwe;
    }
    private String getLabelFour() {
        return this.labelFour;
    }
    private void setLabelFour(String qwe) {
        this.labelFour = qwe;
    }
    private String getLabelFive() {
        return this.labelFive;
    }
    private void setLabelFive(String qwe) {
        this.labelFive = qwe;
    }
}
