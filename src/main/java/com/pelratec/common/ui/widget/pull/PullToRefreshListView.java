/*
 * Supplies a vertical ListView as the content of the pull-to-refresh layout. Its inner list sends
 * empty-view calls to the wrapper, which sets them back through the accessor's internal method.
 */
package com.pelratec.common.ui.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.pelratec.common.ui.widget.pull.internal.EmptyViewMethodAccessor;

/**
 * ListView 的下拉刷新包装，纵向拉动
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(context, attrs);
        // android.R.id.list is the id ListActivity and ListFragment look for.
        listView.setId(android.R.id.list);
        return listView;
    }

    public void setSelection(int position) {
        getRefreshableView().setSelection(position);
    }

    /**
     * Non-static, so it can reach the wrapper's setEmptyView through PullToRefreshListView.this.
     */
    class InternalListView extends ListView implements EmptyViewMethodAccessor {

        InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setEmptyView(View emptyView) {
            // Goes to the wrapper, which calls setEmptyViewInternal below. Setting the empty view
            // on either object ends up in the same place without recursion.
            PullToRefreshListView.this.setEmptyView(emptyView);
        }

        @Override
        public void setEmptyViewInternal(View emptyView) {
            super.setEmptyView(emptyView);
        }
    }
}
