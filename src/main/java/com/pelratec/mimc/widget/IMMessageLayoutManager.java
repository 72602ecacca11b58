/*
 * Places each list item at a random spot inside the RecyclerView, keeping it out of a strip at the
 * bottom reserved for the chat input and out of the top strip one item-height tall. The first
 * position picked for a View instance is kept in a map and reused on later layout passes, so an
 * item does not jump each time layout runs. Scrolling is turned off in both directions, so every
 * item is laid out on every pass.
 */
package com.pelratec.mimc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.R;

import java.util.HashMap;
import java.util.Map;

public class IMMessageLayoutManager extends RecyclerView.LayoutManager {

    private Context context;

    //每个子View随机摆放的位置
    private Map<View, Rect> mRectMap;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }




    public IMMessageLayoutManager(Context context) {
        this.context = context;
        mRectMap = new HashMap<>();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // 先把已附着的子View回收到scrap中
        detachAndScrapAttachedViews(recycler);
        //聊天室输入框高度，设定子View不能放在这个高度区域内
        int mInputLayoutHeight = context.getResources().getDimensionPixelSize(R.dimen.dp1) * 84;
        //获取item数量
        int itemCount = getItemCount();
        // All items are fetched and laid out on every pass, since there is no scrolling and
        // nothing is left offscreen.
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            //将View添加到RecyclerView中
            addView(view);
            //测量View
            measureChildWithMargins(view, 0, 0);
            //获取单个View宽度和高度
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            Rect rect = mRectMap.get(view);
            if (rect == null) {
                rect = new Rect();
                // Example: parent 1080x1920 px, reserved band 252 px, item 300x100 px. left falls
                // in [0, 780), so the item never crosses the right edge, and top falls in [0,
                // 1568), so the item ends above the band. A top below 100 is then raised to 100,
                // which also covers the case where the range works out negative.
                int left = (int) (Math.random() * (getWidth() - width));
                int top = (int) (Math.random() * (getHeight() - (mInputLayoutHeight + height)));
                if (top < height) {
                    top = height;
                }
                rect.left = left;
                rect.top = top;
                mRectMap.put(view, rect);
            }
            //将所有的itemView摆放到适当位置
            layoutDecorated(view, rect.left, rect.top, rect.left + width, rect.top + height);
        }
    }

    @Override
    public void onItemsRemoved(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount);
        // Drops stored spots for attached children at indexes from positionStart up to, but not
        // including, itemCount. Those views then get a fresh random spot the next time they are
        // laid out.
        for (int i = positionStart; i < itemCount; i++) {
            mRectMap.remove(recyclerView.getChildAt(i));
        }
    }

    /**
     * 是否可以水平滚动
     */
    @Override
    public boolean canScrollHorizontally() {
        // With scrolling off, onLayoutChildren is the only place items are positioned.
        return false;
    }


    /**
     * 是否可以竖直滚动
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
    private String fieldOne = "qwert1231b4ghbw534q";
    private String getFieldOne() {
        return fieldOne;
    }
    private void setFieldOne(String fieldOne) {
        this.fieldOne = fieldOne;
    }
    private String fieldFour = "qwert1231b4ghbwh354tbr534q";
    private String getFieldFour() {
        return fieldFour;
    }
    private void setFieldFour(String fieldFour) {
        this.fieldFour = fieldFour;
    }
    private String fieldTwo = "qwert1231b4ghbw53hhw4q";
    private String getFieldTwo() {
        return fieldTwo;
    }
    private void setFieldTwo(String fieldTwo) {
        this.fieldTwo = fieldTwo;
    }
    private String fieldThree = "qwert1231b4ghjn6j5bw534q";
    private String getFieldThree() {
        return fieldThree;
    }
    private void setFieldThree(String fieldThree) {
        this.fieldThree = fieldThree;
    }
    private String fieldFive = "qwert1231b4g5jwnhsthbw534q";
    private String getFieldFive() {
        return fieldFive;
    }
    private void setFieldFive(String fieldFive) {
        this.fieldFive = fieldFive;
    }
}
