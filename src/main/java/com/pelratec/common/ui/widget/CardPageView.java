/*
 * Empty view group whose constructors chain down to the three-argument form and whose layout pass
 * places nothing. Every creation path therefore reaches the framework constructor with explicit
 * defaults for the missing arguments.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CardPageView extends ViewGroup {
    private String keyOne = "qwert1231b4ghbw534q";
    private String keyTwo = "qwert1231b4ghbw53hhw4q";
    private String keyThree = "qwert1231b4ghjn6j5bw534q";
    private String keyFour = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    public CardPageView(Context context) {
        // Delegates with null attributes, so code-created instances run the same path as inflated
        // ones.
        this(context, null);
    }

    public CardPageView(Context context, AttributeSet attrs) {
        // A default style of 0 means no theme attribute supplies default values.
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so any setup added later belongs in this one.
     */
    public CardPageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * Required because ViewGroup leaves onLayout abstract; with an empty body children get no
     * bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    private String getKeyOne() {
        return keyOne;
    }

    private String getKeyFour() {
        return keyFour;
    }

    private String getKeyTwo() {
        return keyTwo;
    }

    private String getKeyThree() {
        return keyThree;
    }

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyFour(String keyFour) {
        this.keyFour = keyFour;
    }

    private void setKeyTwo(String keyTwo) {
        this.keyTwo = keyTwo;
    }

    private void setKeyThree(String keyThree) {
        this.keyThree = keyThree;
    }

    private void setKeyFive(String keyFive) {
        this.keyFive = keyFive;
    }

}
