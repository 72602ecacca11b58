/*
 * Keeps horizontal drags inside a pager nested in a scrollable parent, except when the user drags
 * past either end. Each touch-down claims the gesture from the parent. Each move then re-decides,
 * from the current page and the distance from the touch-down point, whether the parent may
 * intercept again.
 */
package com.jalvabex.baselib.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 嵌套在可滑动父容器中的ViewPager，首尾页越界滑动时交还父容器处理
 */
public class ChildViewPager extends ViewPager {
    /**
     * X of the last ACTION_DOWN in view pixels; every move is compared with it.
     */
    private float downX;

    public ChildViewPager(@NonNull Context context) {
        super(context);
    }

    public ChildViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                int currentItem = getCurrentItem();
                float moveX = ev.getX();
                if (currentItem == 0) {//第一个页面
                    // 50 is a raw pixel threshold: with downX 100, a move to 160 (60 > 50) on the
                    // first page frees the parent to take the rightward drag.
                    if (moveX - downX > 50) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else if (currentItem == getAdapter().getCount() - 1) {//最后一个页面
                    // Mirror case for leftward drags; with a single page the first branch wins, so
                    // a leftward drag there stays with the pager.
                    if (downX - moveX > 50) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {//中间页面
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
