/*
 * Draws a thin horizontal divider under each visible RecyclerView row, inset 16dp from both padded
 * edges, and reserves matching space below every item so the line sits in that gap rather than
 * over the next row's content.
 */
package com.pelratec.me.ui.childview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;
import com.pelratec.ReaderApplication;

public class FtTopListItemDecoration extends RecyclerView.ItemDecoration {
    private Paint dividerPaint;
    private int dividerHeight;
    /**
     * Inset applied on both the left and right sides, on top of the parent's own padding.
     */
    private int RLPaddingSize;
    private Context context;

    public FtTopListItemDecoration(Context context) {
        this.context = context;
        this.dividerHeight = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp1);
        this.RLPaddingSize = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp16);
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dividerPaint.setColor(ReaderApplication.GRes().getColor(R.color.white_ebebeb));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft() + RLPaddingSize;
        int right = parent.getWidth() - parent.getPaddingRight() - RLPaddingSize;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Each rectangle runs from the child's bottom edge down dividerHeight pixels, exactly
            // filling the gap reserved in getItemOffsets.
            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set, overwriting whatever super wrote; the last item gets this
        // gap too.
        outRect.set(0, 0, 0, dividerHeight);
    }
}
