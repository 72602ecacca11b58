/*
 * Lays RecyclerView items out as a horizontal row of pages, where each page is a grid of rows by
 * columns cells sharing the usable width and height equally. A single offsetX holds the scroll
 * state. Every layout and scroll scraps the attached views, places each item from its page and
 * cell index minus offsetX, and attaches only the items that overlap the view. PagingScrollHelper
 * reads the page width, page size and offset to snap to page boundaries.
 */
package com.pelratec.common.ui.horizontalayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向分页布局：每页 rows 行 columns 列，按页从左到右排列
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int rows;
    private final int columns;
    private int offsetX = 0;

    public HorizontalPageLayoutManager(int rows, int columns) {
        // Both are clamped to at least 1, so the page size is never 0 and the divisions below
        // cannot fail.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public int getPageSize() {
        return rows * columns;
    }

    public int getPageCount() {
        // Ceiling division: 10 items in 2x4 pages of 8 give 2 pages, and 0 items give 0.
        return (getItemCount() + getPageSize() - 1) / getPageSize();
    }

    /** 一页的宽度，用于分页滚动 */
    public int getPageWidth() {
        return getUsableWidth();
    }

    public int getOffsetX() {
        return offsetX;
    }

    private int getMaxOffsetX() {
        // The last page starts after (pages - 1) widths; e.g. 3 pages at width 1080 allow offsets
        // up to 2160.
        return Math.max(0, (getPageCount() - 1) * getUsableWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            return;
        }
        // Clamped after the data shrinks, so the offset never points past the last page.
        offsetX = Math.min(offsetX, getMaxOffsetX());
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getUsableWidth();
        int itemWidth = pageWidth / columns;
        int itemHeight = getUsableHeight() / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / getPageSize();
            int index = i % getPageSize();
            // Example: in a 2x3 grid with page width 900, item 7 sits on page 1 in cell 1 (row 0,
            // column 1), so left is 900 + 300 - offsetX.
            int left = getPaddingLeft() + page * pageWidth + (index % columns) * itemWidth - offsetX;
            int top = getPaddingTop() + (index / columns) * itemHeight;
            // Items wholly outside the view width are never fetched, so only visible items get
            // views.
            if (left + itemWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // The space of the rest of the page is passed as already used, so the room left for
            // the child is exactly one cell, minus margins.
            measureChildWithMargins(child, pageWidth - itemWidth, getUsableHeight() - itemHeight);
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
        }
        // Views scrapped at the start and not reused are recycled; a copy of the scrap list is
        // iterated because recycleView removes entries from it.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: offset 2000, max 2160 and dx 300 clamp to 2160 and report 160 consumed, which
        // tells RecyclerView the rest of the scroll hit the edge.
        int newOffset = Math.max(0, Math.min(getMaxOffsetX(), offsetX + dx));
        int consumed = newOffset - offsetX;
        offsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page that contains position, not to the item itself; the new
        // offset takes effect on the next layout.
        offsetX = Math.min(getMaxOffsetX(), (position / getPageSize()) * getUsableWidth());
        requestLayout();
    }
}
