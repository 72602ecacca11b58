/*
 * A Flexbox layout manager that lays children out in wrapping flex lines but answers every scroll
 * request with zero consumed pixels, so the RecyclerView it drives never moves its content by
 * scrolling. Both scroll overrides skip the superclass entirely.
 */
package com.pelratec.bookshelf.bookintro.ui.childview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 禁止滚动的 FlexboxLayoutManager
 */
public class DisabledScrollFlexboxLayoutManager extends FlexboxLayoutManager {

    private String stashOne = "qwert1231b4ghbw534q";
    private String stashTwo = "qwert1231b4ghbw53hhw4q";
    private String stashThree = "qwert1231b4ghjn6j5bw534q";
    private String stashFour = "qwert1231b4ghbwh354tbr534q";
    private String stashFive = "qwert1231b4g5jwnhsthbw534q";

    public DisabledScrollFlexboxLayoutManager(Context context) {
        // This constructor keeps the library defaults of row direction with wrapping, which would
        // normally scroll vertically.
        super(context);
    }

    private String getStashOne() {
        return stashOne;
    }

    private String getStashFour() {
        return stashFour;
    }

    private String getStashTwo() {
        return stashTwo;
    }

    private String getStashThree() {
        return stashThree;
    }

    private String getStashFive() {
        return stashFive;
    }

    private void setStashOne(String stashOne) {
        this.stashOne = stashOne;
    }

    private void setStashFour(String stashFour) {
        this.stashFour = stashFour;
    }

    private void setStashTwo(String stashTwo) {
        this.stashTwo = stashTwo;
    }

    private void setStashThree(String stashThree) {
        this.stashThree = stashThree;
    }

    private void setStashFive(String stashFive) {
        this.stashFive = stashFive;
    }

    // 不消费任何滚动距离，从而禁止滚动
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The superclass is never called, so no child is offset and no views are recycled for a
        // horizontal scroll.
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 tells RecyclerView that none of dy was used, so vertical drags and flings
        // leave the rows where layout put them.
        return 0;
    }
}
