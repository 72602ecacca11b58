/*
 * Reports bottom-out state to a host callback once a scroll settles. Every time scrolling comes to
 * rest, the view asks whether it can still scroll downward and passes the inverted answer to the
 * callback.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that tells its BottomOutCallback, after each scroll, whether the list has reached
 * its bottom, so the host can load the next page.
 */
public class PullUpUpdateRecyclerView extends RecyclerView {

    public interface BottomOutCallback {
        void onBottom(RecyclerView recyclerView, boolean isBottom);
    }

    private BottomOutCallback mBottomOutCallback;

    public PullUpUpdateRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullUpUpdateRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomOutCallback(BottomOutCallback callback) {
        mBottomOutCallback = callback;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only the idle state is checked, so a fling reports once, after it stops, not on every
        // frame. The callback gets both true and false results, so the host must filter them. With
        // no callback set, nothing happens.
        if (state == SCROLL_STATE_IDLE && mBottomOutCallback != null) {
            // canScrollVertically(1) is false when no content remains below, so isBottom is true
            // exactly then.
            mBottomOutCallback.onBottom(this, !canScrollVertically(1));
        }
    }
}
