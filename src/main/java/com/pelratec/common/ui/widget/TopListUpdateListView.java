/*
 * Swaps the paging list's loading footer for a dedicated no-more footer when nothing is left to
 * load, and a reset swaps it back. The no-more view is inflated once and reused.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.pelratec.R;

public class TopListUpdateListView extends UpdateListView {

    private View mNoMoreView;

    public TopListUpdateListView(Context context) {
        this(context, null);
    }

    public TopListUpdateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void nomore() {
        // Removing mNoMoreView before adding it stops repeated calls from stacking duplicate
        // footers.
        removeFooterView(mMoreView);
        if (mNoMoreView == null) {
            mNoMoreView = LayoutInflater.from(mContext).inflate(R.layout.layout_toplist_no_more, null, false);
        }
        removeFooterView(mNoMoreView);
        addFooterView(mNoMoreView);
    }

    @Override
    public void resetLoad() {
        // nomore() swapped the loading footer for the no-more one; swap it back.
        if (mNoMoreView != null && removeFooterView(mNoMoreView)) {
            addFooterView(mMoreView);
        }
        super.resetLoad();
    }
}
