/*
 * Keeps a list of items, gives each bound holder its item through bindView, and reports row taps
 * to one ItemClickListener. onBindViewHolder joins the two. getItem supplies the item, or null
 * when the position is out of range. The click handler it installs looks the row's position up
 * again at the moment of the tap.
 */
package com.jalvabex.baselib.widget.recyclerview.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: binds each row's holder with its item and tells
 * the ItemClickListener which row was tapped. Subclasses create the holders.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseAdapter<D, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private List<D> mItems = new ArrayList<>();
    private ItemClickListener mItemClickListener;

    public List<D> getItems() {
        return mItems;
    }

    /** Replaces the items; the caller notifies the change. */
    public void setItems(List<D> items) {
        // The list is kept as given, not copied, so later changes the caller makes to it show
        // here. Null becomes an empty list.
        mItems = items == null ? new ArrayList<>() : items;
    }

    @Nullable
    public D getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bindView(getItem(position), position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because rows may have moved since binding;
            // NO_POSITION is skipped.
            int current = holder.getAdapterPosition();
            if (mItemClickListener != null && current != RecyclerView.NO_POSITION) {
                mItemClickListener.onClick(v, current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
