/*
 * Shows a recommended-book row by moving a ready-made view from the item data into a container
 * inside the holder's layout, which is the same layout the end row uses. The same view object can
 * be attached again on every bind.
 */
package com.pelratec.bookshelf.bookintro.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.bookshelf.bookintro.adapter.holder.BaseBookIntroViewHolder;
import com.pelratec.bookshelf.bookintro.adapter.holder.PushBookViewHolder;
import com.pelratec.bookshelf.bookintro.bean.BookData;

/**
 * 推荐书籍词条View处理
 */

public class PushBookItem extends BaseIntroItem<BookData> {

    public PushBookItem(int itemType) {
        super(itemType);
    }

    @Override
    public PushBookViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        PushBookViewHolder holder = null;
        // A null inflater gives a null holder rather than an exception.
        if (inflater != null) {
            View view = inflater.inflate(R.layout.item_book_comment_express_view, parent, false);
            holder = new PushBookViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Context context, BaseBookIntroViewHolder holder, BookData itemData, int position) {
        // If any argument is missing, nothing is bound and the container keeps its previous
        // content.
        if (context == null ||  holder == null  || itemData == null) {
            return;
        }
        // The cast throws ClassCastException for holders created by other row types.
        PushBookViewHolder typedHolder = (PushBookViewHolder) holder;
        // Clear the recycled container so it shows only this item's pushBookView; Android throws
        // if that view still has another parent, so it is detached from that parent first.
        typedHolder.adContainer.removeAllViews();
        if (itemData.pushBookView.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemData.pushBookView.getParent()).removeView(itemData.pushBookView);
        }
        typedHolder.adContainer.addView(itemData.pushBookView);
    }
}
