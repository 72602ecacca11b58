/*
 * Renders the closing row of the book introduction list by putting a ready-made view from the item
 * data into the holder's container, rather than binding fields. Creation and binding are separate
 * calls, and binding only works on a holder this item created.
 */
package com.pelratec.bookshelf.bookintro.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelratec.R;
import com.pelratec.bookshelf.bookintro.adapter.holder.BaseBookIntroViewHolder;
import com.pelratec.bookshelf.bookintro.adapter.holder.EndViewHolder;
import com.pelratec.bookshelf.bookintro.bean.EndViewData;

public class EndItem extends BaseIntroItem<EndViewData> {
    public EndItem(int itemType) {
        super(itemType);
    }

    @Override
    public EndViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        EndViewHolder holder = null;
        // Without an inflater, null is returned and no layout is inflated.
        if (inflater != null) {
            View view = inflater.inflate(R.layout.item_book_comment_express_view, parent, false);
            holder = new EndViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Context context, BaseBookIntroViewHolder holder, EndViewData itemData, int position) {
        // If any argument is missing, the container is left untouched and may still hold a view
        // from an earlier binding.
        if (context == null ||  holder == null  || itemData == null) {
            return;
        }
        EndViewHolder typedHolder = (EndViewHolder) holder;
        // Clear the recycled container so it holds only this item's endView; Android throws if
        // endView is still attached to another parent, so it is detached from that parent first.
        typedHolder.adContainer.removeAllViews();
        if (itemData.endView.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemData.endView.getParent()).removeView(itemData.endView);
        }
        typedHolder.adContainer.addView(itemData.endView);
    }
}
