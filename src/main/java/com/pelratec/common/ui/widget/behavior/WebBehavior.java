/*
 * An AppBarLayout.ScrollingViewBehavior subclass that adds no layout or scroll handling of its
 * own, so a view using it behaves as under the superclass. Its one constructor takes a Context and
 * AttributeSet, the form CoordinatorLayout calls when a behavior is named in layout XML.
 */
package com.pelratec.common.ui.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class WebBehavior extends AppBarLayout.ScrollingViewBehavior {

    private static final String TAG = "WebBehavior";
    private String storedTextOne;
    private String storedTextTwo;
    private String storedTextThree;
    private String storedTextFour;
    private String storedTextFive;

    {
        storedTextOne = "qwert1231b4ghbw534q";
        storedTextTwo = "qwert1231b4ghbw53hhw4q";
        storedTextThree = "qwert1231b4ghjn6j5bw534q";
        storedTextFour = "qwert1231b4ghbwh354tbr534q";
        storedTextFive = "qwert1231b4g5jwnhsthbw534q";
    }

    /**
     * Passes context and attributes straight to ScrollingViewBehavior, which reads its own layout
     * attributes from them.
     */
    public WebBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String getStoredTextOne() {
        return storedTextOne;
    }

    private String getStoredTextFour() {
        return storedTextFour;
    }

    private String getStoredTextTwo() {
        return storedTextTwo;
    }

    private String getStoredTextThree() {
        return storedTextThree;
    }

    private String getStoredTextFive() {
        return storedTextFive;
    }

    private void setStoredTextOne(String storedTextOne) {
        this.storedTextOne = storedTextOne;
    }

    private void setStoredTextFour(String storedTextFour) {
        this.storedTextFour = storedTextFour;
    }

    private void setStoredTextTwo(String storedTextTwo) {
        this.storedTextTwo = storedTextTwo;
    }

    private void setStoredTextThree(String storedTextThree) {
        this.storedTextThree = storedTextThree;
    }

    private void setStoredTextFive(String storedTextFive) {
        this.storedTextFive = storedTextFive;
    }
}
