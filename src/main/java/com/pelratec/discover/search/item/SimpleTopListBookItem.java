/*
 * Creates and binds the compact top-list book row, which takes its number from the list position
 * rather than from the data. Binding sets the divider, the number badge style, the name and a
 * search-count line from monthuv. Both branches of each of these choices set the field, so a
 * recycled holder keeps no old state.
 */
package com.pelratec.discover.search.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.discover.search.adapter.holder.BaseTopListViewHolder;
import com.pelratec.discover.search.adapter.holder.SimpleTopBookViewHolder;
import com.pelratec.discover.search.bean.TopListBookData;

/**
 * 用途：
 * 简版榜单书籍的Item,创建并绑定SimpleTopBookViewHolder
 */
public class SimpleTopListBookItem extends BaseTopListItem<TopListBookData> {
    // 前三名的序号背景
    private static final int[] BGIDS = {R.drawable.shape_simple_toplist_bg_num_one, R.drawable.shape_simple_toplist_bg_num_two, R.drawable.shape_simple_toplist_bg_num_three};

    public SimpleTopListBookItem(int itemType) {
        super(itemType);
    }

    @Override
    public BaseTopListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        if (inflater != null) {
            View inflateView = inflater.inflate(R.layout.layout_item_simple_toplist_book, parent, false);
            return new SimpleTopBookViewHolder(inflateView);
        }
        // A null inflater yields a null holder, which callers must handle.
        return null;
    }

    @Override
    public void onBindViewHolder(Context context, BaseTopListViewHolder viewHolder, TopListBookData data, int position) {
        if (context != null && viewHolder != null && data != null) {
            // The cast assumes the holder came from this item's onCreateViewHolder. Any other
            // holder type throws ClassCastException.
            SimpleTopBookViewHolder simpleTopBookViewHolder = (SimpleTopBookViewHolder) viewHolder;
            // Only rows after the first show a divider.
            if (position == 0) {
                simpleTopBookViewHolder.mDivider.setVisibility(View.GONE);
            } else {
                simpleTopBookViewHolder.mDivider.setVisibility(View.VISIBLE);
            }

            // Only positions 0 to 2 get a top-three background and white text. Later rows get
            // the layout's plain number back, also in a holder that showed a top-three row.
            if (position < BGIDS.length) {
                simpleTopBookViewHolder.mNumber.setBackgroundResource(BGIDS[position]);
                simpleTopBookViewHolder.mNumber.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                simpleTopBookViewHolder.mNumber.setBackgroundResource(0);
                simpleTopBookViewHolder.mNumber.setTextColor(context.getResources().getColor(R.color.theme_text_color_1));
            }
            // Position is 0-based, so position 0 shows NO.1 and position 4 shows NO.5.
            simpleTopBookViewHolder.mNumber.setText("NO." + (position + 1));
            simpleTopBookViewHolder.mBookName.setText(data.name);


            // An empty or null monthuv clears the text instead of showing the suffix alone.
            if (!TextUtils.isEmpty(data.monthuv)) {
                simpleTopBookViewHolder.mBookUV.setText(data.monthuv + "在搜");
            } else {
                simpleTopBookViewHolder.mBookUV.setText("");
            }
        }
    }
}
