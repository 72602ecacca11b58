/*
 * Subclasses fill one row's views in bindView, which BaseAdapter calls on every bind with that
 * position's item, or with null when the position lies outside its list.
 */
package com.jalvabex.baselib.widget.recyclerview.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseAdapter, shown by bindView with the row's item.
 */
public abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindView(@Nullable D itemData, int position);
}
