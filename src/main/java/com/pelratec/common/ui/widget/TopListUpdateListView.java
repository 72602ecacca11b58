package com.pelratec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.pelratec.R;

public class TopListUpdateListView extends UpdateListView {

    public TopListUpdateListView(Context context) {
        this(context, null);
    }

    public TopListUpdateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void nomore() {
        removeFooterView(mMoreView);
        addFooterView(LayoutInflater.from(mContext).inflate(R.layout.layout_toplist_no_more, null, false));
    }
}
