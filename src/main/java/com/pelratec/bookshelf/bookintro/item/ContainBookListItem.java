package com.pelratec.bookshelf.bookintro.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.bookshelf.bookintro.adapter.holder.BaseBookIntroViewHolder;
import com.pelratec.bookshelf.bookintro.adapter.holder.ContainBookListViewHolder;
import com.pelratec.bookshelf.bookintro.bean.ContainBookList;

/**
 * 书籍详情：广告ItemView
 */

public class ContainBookListItem extends BaseIntroItem<ContainBookList>{
    public ContainBookListItem(int itemType) {
        super(itemType);
    }

    /**
     * Shares the container layout with EndItem and PushBookItem; the shown content is a view
     * carried by the data.
     */
    @Override
    public ContainBookListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_book_comment_express_view, parent, false);
        ContainBookListViewHolder holder = new ContainBookListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Context context, BaseBookIntroViewHolder holder, ContainBookList itemData, int position) {
        if (context == null ||  holder == null  || itemData == null) {
            return;
        }
        ContainBookListViewHolder typedHolder = (ContainBookListViewHolder) holder;
        // Holders are recycled, so the old child is removed first or views would stack. Android
        // throws if itemData.view still has another parent, so it is detached from that parent first.
        typedHolder.adContainer.removeAllViews();
        if (itemData.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemData.view.getParent()).removeView(itemData.view);
        }
        typedHolder.adContainer.addView(itemData.view);

    }
}
