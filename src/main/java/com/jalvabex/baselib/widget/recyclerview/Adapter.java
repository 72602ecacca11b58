/*
 * Lays out positions as headers, then the subclass's rows, then footers, and shifts each position
 * before handing it to the subclass. Each header or footer gets a view type of its own, taken from
 * one of two ranges near Integer.MIN_VALUE. onCreateViewHolder maps that type back to the view,
 * and onBindViewHolder skips it. Any change to the headers or footers calls notifyDataSetChanged,
 * so the whole list rebinds.
 */
package com.jalvabex.baselib.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter with header and footer views around the subclass's own rows. Subclasses
 * implement the "_" methods for their rows only; positions given to them start at their first row.
 */
public abstract class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types start at Integer.MIN_VALUE and footer types at Integer.MIN_VALUE / 2, each
     * counting up by index. getItemViewType_ must return values outside both ranges, or
     * onCreateViewHolder will take that row for a fixed view.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public Adapter() {
    }

    /** Subclasses keep the context they inflate with themselves. */
    public Adapter(Context context) {
    }

    public abstract VH onCreateViewHolder_(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder_(VH holder, int position);

    public abstract int getItemCount_();

    /**
     * By default every subclass row has view type 0.
     */
    public int getItemViewType_(int position) {
        return 0;
    }

    public void addHeaderView(View view) {
        // Ignores null and a view that is already present. A view can appear only once, because it
        // can have only one parent.
        if (view != null && !mHeaderViews.contains(view)) {
            mHeaderViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        // Does nothing when the view was never added.
        if (mHeaderViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void addFootView(View view) {
        if (view != null && !mFooterViews.contains(view)) {
            mFooterViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFootView(View view) {
        if (mFooterViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFooterViews.size();
    }

    @Override
    public final int getItemCount() {
        return mHeaderViews.size() + getItemCount_() + mFooterViews.size();
    }

    /**
     * With 2 headers, 5 rows and 1 footer: position 1 gives TYPE_HEADER_BASE + 1, position 7 gives
     * TYPE_FOOTER_BASE + 0, and position 4 asks getItemViewType_(2).
     */
    @Override
    public final int getItemViewType(int position) {
        int headers = mHeaderViews.size();
        if (position < headers) {
            return TYPE_HEADER_BASE + position;
        }
        int rows = getItemCount_();
        if (position >= headers + rows) {
            return TYPE_FOOTER_BASE + position - headers - rows;
        }
        return getItemViewType_(position - headers);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Checks the header range first and the footer range next. Any other type is passed to the
        // subclass.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
            return new FixedViewHolder(mHeaderViews.get(viewType - TYPE_HEADER_BASE));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + mFooterViews.size()) {
            return new FixedViewHolder(mFooterViews.get(viewType - TYPE_FOOTER_BASE));
        }
        return onCreateViewHolder_(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are shown as they are; nothing is bound to them.
        if (holder instanceof FixedViewHolder) {
            return;
        }
        // Subtracts the header count so that the subclass sees 0 for its first row.
        onBindViewHolder_((VH) holder, position - mHeaderViews.size());
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // Detaches the view from any earlier parent, because ViewGroup.addView throws
            // IllegalStateException for a child that still has one.
            if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
        }
    }
}
