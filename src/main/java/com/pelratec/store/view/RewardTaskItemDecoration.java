/*
 * Draws a horizontal divider under list items and reserves room for it. getItemOffsets adds
 * dividerHeight below every item. onDraw paints a rectangle of that height into that gap under
 * each attached child except the last, inset by lrPadding from the list's padded left and right
 * edges. The colour, height and inset are read once from resources in the constructor.
 */
package com.pelratec.store.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.ReaderApplication;

/**
 * 奖励金任务 item divider绘制
 */

public class RewardTaskItemDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dividerHeight;
    private int lrPadding;

    public RewardTaskItemDecoration() {
        dividerPaint.setColor(ReaderApplication.GRes().getColor(R.color.white_ebebeb));
        // getDimensionPixelSize rounds a nonzero size up to at least one pixel, so the divider
        // never has zero height.
        dividerHeight = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp1);
        lrPadding = ReaderApplication.GRes().getDimensionPixelOffset(R.dimen.dp12);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount = parent.getChildCount();
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();

        // Stopping at childCount - 1 skips the last attached child. No line is drawn under it,
        // though its bottom gap is still reserved.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            // The rectangle starts at the child's bottom edge, which is where the gap from
            // getItemOffsets begins.
            float top = child.getBottom();
            float bottom = child.getBottom() + dividerHeight;

            // Coordinates are in the list's own space. If lrPadding is 36 px on a 1080 px wide
            // list with no padding, the line spans x 36 to 1044.
            canvas.drawRect(paddingLeft +lrPadding, top, paddingRight - lrPadding, bottom, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = dividerHeight;
    }
}
