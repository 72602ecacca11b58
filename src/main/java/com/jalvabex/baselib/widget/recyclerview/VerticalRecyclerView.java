/*
 * The constructor installs the layout manager from the overridable createLayoutManager. It then
 * passes every event the list's touch listener sees to a GestureDetector. On a single tap or a
 * long press, the detector finds the child under the touch point and calls the matching listener,
 * if one is set. Header and footer calls go to the adapter only when it is this package's Adapter;
 * otherwise they do nothing, and the counts return 0.
 */
package com.jalvabex.baselib.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list with header and footer views (through an Adapter) and item click and long-click
 * listeners that get the touched row's view, its adapter position and the event.
 */
public class VerticalRecyclerView extends RecyclerView {

    /**
     * position counts headers, since it comes from getChildAdapterPosition. It is
     * RecyclerView.NO_POSITION (-1) when the row has no adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, MotionEvent t);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, MotionEvent t);
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createLayoutManager is called here, during construction, so an override runs before the
        // subclass's own fields are initialised.
        setLayoutManager(createLayoutManager(context));
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                // A tap in a gap between rows finds no child, and no listener is called.
                if (child != null && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(child, getChildAdapterPosition(child), e);
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(child, getChildAdapterPosition(child), e);
                }
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // The detector's result is ignored and false is returned. The listener never
                // claims the gesture, so scrolling and the rows' own touch handling go on as
                // usual.
                detector.onTouchEvent(e);
                return false;
            }
        });
    }

    protected LinearLayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // Throws ClassCastException if a layout manager other than a LinearLayoutManager has been
        // set.
        return (LinearLayoutManager) super.getLayoutManager();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * Returns null when there is no adapter or it is some other RecyclerView.Adapter. The adapter
     * must therefore be set before headers or footers are added, or the calls do nothing.
     */
    private com.jalvabex.baselib.widget.recyclerview.Adapter<?> headerAdapter() {
        RecyclerView.Adapter<?> adapter = getAdapter();
        return adapter instanceof com.jalvabex.baselib.widget.recyclerview.Adapter
                ? (com.jalvabex.baselib.widget.recyclerview.Adapter<?>) adapter : null;
    }

    public void addHeaderView(View view) {
        // The adapter is looked up again for the call, so a switch of adapter in between takes
        // effect.
        if (headerAdapter() != null) {
            headerAdapter().addHeaderView(view);
        }
    }

    public void removeHeaderView(View view) {
        if (headerAdapter() != null) {
            headerAdapter().removeHeaderView(view);
        }
    }

    public void addFootView(View view) {
        if (headerAdapter() != null) {
            headerAdapter().addFootView(view);
        }
    }

    public void removeFootView(View view) {
        if (headerAdapter() != null) {
            headerAdapter().removeFootView(view);
        }
    }

    public int getHeadersCount() {
        // Returns 0 when the adapter is not this package's Adapter.
        return headerAdapter() == null ? 0 : headerAdapter().getHeadersCount();
    }

    public int getFootersCount() {
        return headerAdapter() == null ? 0 : headerAdapter().getFootersCount();
    }
}
