/*
 * Replaces the vertical linear layout that VerticalRecyclerView creates with a three-column
 * GridLayoutManager by overriding createLayoutManager. Without a lookup, every row takes one
 * column.
 */
package com.jalvabex.baselib.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * VerticalRecyclerView laid out in a grid of three columns; a SpanSizeLookup lets a row take
 * several columns.
 */
public class GridRecyclerView extends VerticalRecyclerView {

    private static final int SPAN_COUNT = 3;

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LinearLayoutManager createLayoutManager(Context context) {
        // Runs from the superclass constructor, before this class's instance fields are set, so it
        // uses only a static constant and its argument.
        return new GridLayoutManager(context, SPAN_COUNT);
    }

    /**
     * For example, a lookup that returns 3 for position 0 makes a header there fill the full
     * width. The cast throws ClassCastException if a non-grid layout manager has since been set.
     */
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup lookup) {
        ((GridLayoutManager) getLayoutManager()).setSpanSizeLookup(lookup);
    }
}
