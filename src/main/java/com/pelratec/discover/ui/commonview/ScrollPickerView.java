/*
 * A horizontal picker. Each drag step adds to mMoveLength, and moveBySlots turns every whole slot
 * of drag into a change of mSelected. On release, half a slot is enough to step, the leftover drag
 * is dropped, and the listener hears of a new selection. onDraw draws the selected item and its
 * neighbours out from the middle through the subclass's drawItem. toIndex maps positions to data
 * indexes, wrapping them in circular mode and giving -1 past the ends otherwise.
 */
package com.pelratec.discover.ui.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal picker: the selected item sits in the middle, its neighbours on both sides. Dragging
 * moves the items by whole slots and a tap on a side item selects it. Subclasses draw the items.
 */
public abstract class ScrollPickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView view, int position);
    }

    /** Items shown at once: the selected one and two on each side. */
    private static final int VISIBLE_COUNT = 5;

    private final List<T> mData = new ArrayList<>();
    /**
     * A data index; setData resets it to 0, and moveBySlots and setSelectedPosition keep it inside
     * the data.
     */
    private int mSelected;
    /** The position the listener last heard of. */
    private int mLastNotified = -1;
    /**
     * When true, positions wrap around the data and dragging never stops at an end.
     */
    private boolean mIsCirculation;
    private OnSelectedListener mListener;
    /**
     * One fifth of the view width, in whole pixels; for example 1080 gives 216.
     */
    private int mItemWidth;
    private int mItemHeight;
    /** How far the items are dragged from their slots: positive to the right. */
    private float mMoveLength;
    private float mLastX;
    /**
     * Where the gesture began, used only to tell a tap from a drag on release.
     */
    private float mDownX;
    private final int mTouchSlop;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Draws one item.
     *
     * @param dataIndex   index of the item in data
     * @param position    slot relative to the selected item (0 is the middle)
     * @param mSelectPos  how far the items are dragged from their slots
     * @param mOffsetPos  the middle of the view plus that drag
     */
    public abstract void drawItem(Canvas canvas, @NonNull List<T> data, int dataIndex, int position, float mSelectPos, float mOffsetPos);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / VISIBLE_COUNT;
        mItemHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing can be laid out before the first size pass or without data.
        if (mData.isEmpty() || mItemWidth == 0) {
            return;
        }
        float offsetPos = getWidth() / 2f + mMoveLength;
        // The middle first, then each side outward: drawItem lays the items out from the middle.
        drawAt(canvas, 0, offsetPos);
        // Goes to VISIBLE_COUNT / 2 + 1 = 3, one slot past the visible edge, so the item sliding
        // in during a drag is already drawn.
        for (int i = 1; i <= VISIBLE_COUNT / 2 + 1; i++) {
            drawAt(canvas, -i, offsetPos);
        }
        for (int i = 1; i <= VISIBLE_COUNT / 2 + 1; i++) {
            drawAt(canvas, i, offsetPos);
        }
    }

    private void drawAt(Canvas canvas, int position, float offsetPos) {
        // -1 marks a slot past either end in non-circular mode, and that slot is skipped.
        int index = toIndex(mSelected + position);
        if (index >= 0) {
            drawItem(canvas, mData, index, position, mMoveLength, offsetPos);
        }
    }

    /** The data index for a position, or -1 where nothing is shown. */
    private int toIndex(int position) {
        int size = mData.size();
        if (mIsCirculation) {
            // The double modulo keeps negative positions in range: with size 5, position -1 gives
            // ((-1 % 5) + 5) % 5 = 4.
            return ((position % size) + size) % size;
        }
        return position >= 0 && position < size ? position : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty() || mItemWidth == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN is what keeps the following MOVE and UP events coming.
                mDownX = mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The raw drag piles up here, and moveBySlots takes whole slots out of it.
                mMoveLength += event.getX() - mLastX;
                mLastX = event.getX();
                moveBySlots(false);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop) {
                    // A tap: select the item under the finger
                    int slot = Math.round((event.getX() - getWidth() / 2f) / mItemWidth);
                    mMoveLength = -slot * mItemWidth;
                }
                // Uses the release rule, so a drag past half a slot still steps.
                moveBySlots(true);
                // Whatever drag is left over is dropped, so the items snap back into their slots.
                mMoveLength = 0;
                invalidate();
                notifySelected();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Selection changes already made during the drag are kept, but the listener is not
                // told of them.
                mMoveLength = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Turns whole slots of drag into selection changes; on release half a slot counts as one. */
    private void moveBySlots(boolean release) {
        // With 216-pixel items, the selection steps every 216 pixels while dragging and at 108
        // pixels on release.
        float limit = release ? mItemWidth / 2f : mItemWidth;
        // Dragging right moves the items right, which brings the previous item to the middle.
        while (mMoveLength >= limit && canMove(-1)) {
            mSelected = toIndex(mSelected - 1);
            mMoveLength -= mItemWidth;
        }
        while (mMoveLength <= -limit && canMove(1)) {
            mSelected = toIndex(mSelected + 1);
            mMoveLength += mItemWidth;
        }
        // At an end with no item in the drag direction, the drag is clamped to 0, so the first or
        // last item cannot be pulled off its slot.
        if (!canMove(mMoveLength > 0 ? -1 : 1)) {
            mMoveLength = 0;
        }
    }

    private boolean canMove(int step) {
        return mIsCirculation || toIndex(mSelected + step) >= 0;
    }

    private void notifySelected() {
        // Repeats of the same position are never reported twice in a row.
        if (mListener != null && mSelected != mLastNotified) {
            mLastNotified = mSelected;
            mListener.onSelected(this, mSelected);
        }
    }

    public void setData(List<? extends T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mSelected = 0;
        mMoveLength = 0;
        invalidate();
    }

    /** Moves the picker to the position without telling the listener. */
    public void setSelectedPosition(int position) {
        if (mData.isEmpty()) {
            return;
        }
        // Outside circular mode, positions are clamped to the data: with 10 items, 12 gives 9; in
        // circular mode, 12 gives 2.
        int index = mIsCirculation ? toIndex(position) : Math.max(0, Math.min(position, mData.size() - 1));
        mSelected = index;
        // Counted as already reported, so the listener is not called for this position later.
        mLastNotified = index;
        mMoveLength = 0;
        invalidate();
    }

    public void setIsCirculation(boolean isCirculation) {
        mIsCirculation = isCirculation;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    public int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public boolean isHorizontal() {
        return true;
    }

    /**
     * Same as getItemWidth, since items are laid side by side.
     */
    public int getItemSize() {
        return mItemWidth;
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    public int getItemHeight() {
        return mItemHeight;
    }
}
