/*
 * Base for top-list row types. Each subclass carries a view type number, inflates its own holder,
 * and binds one data item of its type into that holder.
 */
package com.pelratec.discover.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelratec.discover.search.adapter.holder.BaseTopListViewHolder;
import com.pelratec.discover.search.bean.BaseTopListData;

public abstract class BaseTopListItem<T extends BaseTopListData> {
    /**
     * -1 is only a default, because the constructor always overwrites it.
     */
    protected int mItemType = -1;


    public BaseTopListItem(int itemType) {
        mItemType = itemType;
    }

    public int getItemViewType() {
        return mItemType;
    }

    public abstract BaseTopListViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindViewHolder(Context context, BaseTopListViewHolder viewHolder, T data, int position);


}
