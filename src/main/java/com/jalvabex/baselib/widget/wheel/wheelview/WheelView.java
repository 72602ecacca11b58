/*
 * Turns a ListView into a fixed-height wheel. Top and bottom padding of half the wheel's rows lets
 * any row, the first and last included, rest in the middle slot. Every selection ends in
 * setSelection, which scrolls the row into that slot, has the adapter highlight it and notifies
 * the listener; a scroll coming to rest and a tap both lead there. Data, style and sizing take
 * effect only once setWheelAdapter has been called.
 */
package com.jalvabex.baselib.widget.wheel.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.jalvabex.baselib.widget.wheel.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

/**
 * A picker wheel: a list showing wheelSize rows (3 unless set) whose middle row is the selected
 * item. A scroll that comes to rest, or a tap on a row, selects the row at the middle.
 */
public class WheelView<T> extends ListView {

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /** Colours (ARGB) and text size (sp) of the rows. */
    public static class WheelViewStyle {
        public int textColor = 0xFF999999;
        public int selectedTextColor = 0xFF333333;
        public float textSize = 16;
    }

    private ArrayWheelAdapter<T> mAdapter;
    private OnWheelItemSelectedListener<T> mListener;
    private int mWheelSize = 3;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Zero-height dividers keep rows exactly one item height apart, which the padding and
        // centre-line arithmetic rely on.
        setDividerHeight(0);
        setClipToPadding(false);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    selectMiddleRow();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        setOnItemClickListener((parent, view, position, id) -> setSelection(position));
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mAdapter = adapter;
        setAdapter(adapter);
        layoutRows();
    }

    public void setWheelData(List<T> list) {
        if (mAdapter != null) {
            mAdapter.setData(list);
        }
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = Math.max(1, wheelSize);
        layoutRows();
    }

    public void setStyle(WheelViewStyle style) {
        if (mAdapter != null && style != null) {
            mAdapter.setTextStyle(style.textColor, style.selectedTextColor, style.textSize);
        }
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void setSelection(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        // The row's top goes to the top padding edge, which is the middle slot. With wheelSize 5
        // and 120px rows the padding is 240, so the row spans 240 to 360 of a 600px view.
        setSelectionFromTop(position, getPaddingTop());
        mAdapter.setSelection(position);
        if (mListener != null) {
            mListener.onItemSelected(position, mAdapter.getItem(position));
        }
    }

    private void layoutRows() {
        if (mAdapter == null) {
            return;
        }
        int itemHeight = mAdapter.getItemHeight();
        // Integer division: size 4 gets two rows of padding on each side. The selected row then
        // spans 2h to 3h of a 4h view, and its top lies on the centre line that selectMiddleRow
        // tests.
        int pad = (mWheelSize / 2) * itemHeight;
        setPadding(0, pad, 0, pad);
        applyHeight(itemHeight * mWheelSize);
    }

    private void applyHeight(int height) {
        if (getLayoutParams() != null) {
            getLayoutParams().height = height;
            requestLayout();
        }
    }

    private void selectMiddleRow() {
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The bottom edge is exclusive, so a row boundary on the centre line belongs to the
            // lower row. Child index plus the first visible position gives the adapter position.
            // If no child covers the centre, nothing is selected.
            if (child.getTop() <= middle && child.getBottom() > middle) {
                setSelection(getFirstVisiblePosition() + i);
                return;
            }
        }
    }
}
