/*
 * Base class for renderers of one row kind in the book introduction list: each one has a fixed
 * view type, inflates its own holder and binds one element of its data type into it.
 */
package com.pelratec.bookshelf.bookintro.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelratec.bookshelf.bookintro.adapter.holder.BaseBookIntroViewHolder;
import com.pelratec.bookshelf.bookintro.bean.BookIntro;

public abstract class BaseIntroItem<T extends BookIntro> {
    /**
     * The only constructor always overwrites this default.
     */
    protected int mItemType = -1;

    public BaseIntroItem(int itemType) {
        this.mItemType = itemType;
    }

    public int getItemViewType() {
        return mItemType;
    }

    public abstract BaseBookIntroViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindViewHolder(Context context, BaseBookIntroViewHolder holder, T itemData, int position);
}
