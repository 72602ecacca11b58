/*
 * Creates and binds the full top-list book row, whose rank comes from data.num rather than from
 * the list position. Binding writes the rank badge, name, author, description and cover image into
 * a TopBookViewHolder.
 */
package com.pelratec.discover.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.utils.imageload.BookCoverUtils;
import com.pelratec.discover.search.adapter.holder.BaseTopListViewHolder;
import com.pelratec.discover.search.adapter.holder.TopBookViewHolder;
import com.pelratec.discover.search.bean.TopListBookData;

/**
 * 用途：
 * 榜单书籍的Item,创建并绑定TopBookViewHolder
 */

public class TopListBookItem extends BaseTopListItem<TopListBookData> {
    public TopListBookItem(int itemType) {
        super(itemType);
    }

    @Override
    public BaseTopListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        if (inflater != null) {
            View inflateView = inflater.inflate(R.layout.listview_item_toplist_book, parent, false);
            return new TopBookViewHolder(inflateView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(Context context, BaseTopListViewHolder viewHolder, TopListBookData data, int position) {
        if (context != null && viewHolder != null && data != null) {
            TopBookViewHolder topBookViewHolder = (TopBookViewHolder) viewHolder;
            // The rank text uses data.num, so a list in a different order still shows each book's
            // own rank.
            topBookViewHolder.textViewNum.setText("NO." + data.num);
            // White text and the number background are set first on every bind, so a recycled
            // holder from a lower rank gets the top style back.
            topBookViewHolder.textViewNum.setTextColor(context.getResources().getColor(R.color.white));
            topBookViewHolder.layoutNumBg.setBackgroundResource(R.drawable.rectangle_bg_num);
            // Ranks above 3 switch to color_ccc text on a transparent background. For example, num
            // 4 shows NO.4 without the badge, while num 3 keeps the badge.
            if (data.num > 3) {
                topBookViewHolder.textViewNum.setTextColor(context.getResources().getColor(R.color.color_ccc));
                topBookViewHolder.layoutNumBg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
            topBookViewHolder.textViewBookName.setText(data.name);
            topBookViewHolder.textViewAuthor.setText("作者：" + data.author);
            topBookViewHolder.textViewDesc.setText(data.description);
            // The cover loads with the application context, not the context passed in.
            BookCoverUtils.loadCover(ReaderApplication.getContext(), topBookViewHolder.imageViewCover, data.cover);
        }
    }
}
