/*
 * Adds page snapping to a RecyclerView that uses HorizontalPageLayoutManager. A scroll listener
 * records the offset when a drag starts, and once scrolling stops it smooth-scrolls to the nearest
 * page. A fling listener replaces the default fling and moves one page forward or back from the
 * page where the drag began. Both listeners do nothing until setUpRecycleView or
 * updateLayoutManger has found that layout manager on the view, so updateLayoutManger must be
 * called again if the manager is set later.
 */
package com.pelratec.common.ui.horizontalayoutmanager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页滚动：停下时对齐到最近的一页，快速滑动时翻到相邻一页
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private HorizontalPageLayoutManager mLayoutManager;
    private int mStartOffset;

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (mLayoutManager == null) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mStartOffset = mLayoutManager.getOffsetX();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Rounding picks the nearest page: offset 1700 at page width 1080 gives 1.57, so
                // page 2. The smooth scroll ends in idle again, where dx is 0 and nothing more
                // happens.
                snapToPage(Math.round((float) mLayoutManager.getOffsetX() / Math.max(1, mLayoutManager.getPageWidth())));
            }
        }
    };

    private final RecyclerView.OnFlingListener mOnFlingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            if (mLayoutManager == null || velocityX == 0) {
                return false;
            }
            // Measured from the drag start, not the current offset, so a fling moves at most one
            // page from where the drag began; positive velocity goes to the next page.
            int startPage = mStartOffset / Math.max(1, mLayoutManager.getPageWidth());
            snapToPage(velocityX > 0 ? startPage + 1 : startPage - 1);
            // Returning true consumes the fling, so RecyclerView does not run its own.
            return true;
        }
    };

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(mOnFlingListener);
        // The listener is removed first so that calling setup twice does not register it twice.
        recyclerView.removeOnScrollListener(mOnScrollListener);
        recyclerView.addOnScrollListener(mOnScrollListener);
        updateLayoutManger();
    }

    public void updateLayoutManger() {
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof HorizontalPageLayoutManager) {
            mLayoutManager = (HorizontalPageLayoutManager) mRecyclerView.getLayoutManager();
        }
    }

    private void snapToPage(int page) {
        int pageCount = mLayoutManager.getPageCount();
        // Clamped to existing pages; with 0 items pageCount - 1 is -1 and the outer max gives page
        // 0.
        page = Math.max(0, Math.min(page, pageCount - 1));
        int dx = page * mLayoutManager.getPageWidth() - mLayoutManager.getOffsetX();
        if (dx != 0) {
            mRecyclerView.smoothScrollBy(dx, 0);
        }
    }

    /** 滚动到第 page 页 */
    public void scrollToPosition(int page) {
        if (mLayoutManager != null) {
            // Converts a page number to the position of its first item.
            mLayoutManager.scrollToPosition(page * mLayoutManager.getPageSize());
        }
    }
}
