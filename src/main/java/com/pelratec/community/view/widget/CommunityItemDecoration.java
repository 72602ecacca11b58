/*
 * Draws a thin divider under each visible list row and reserves the same space below every row.
 * getItemOffsets adds dividerHeight to each row's bottom, and onDraw paints a rectangle of that
 * height into the gap. Both must use the same height, or the line would overlap the next row or
 * leave a blank strip.
 */
package com.pelratec.community.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;

/**
 * 帖子列表item增加一条分割线
 */
public class CommunityItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;//绘制分割线的画笔
    private int dividerHeight;//分割线的高度，及item增加的bottom

    public CommunityItemDecoration(Context context) {
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(R.color.sys_bg));
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        int l = parent.getPaddingLeft();
        int r = parent.getWidth() - parent.getPaddingRight();

        // Only children currently attached to the RecyclerView are visited, so lines are drawn
        // just for rows on screen, each starting at the child's bottom edge.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            //分割线左右按父布局的内边距缩进
            c.drawRect(l, child.getBottom(), r, child.getBottom() + dividerHeight, dividerPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = dividerHeight;
    }
}
