/*
 * Pager whose drag paging can be locked from a layout attribute or from code. While locked,
 * neither onInterceptTouchEvent nor onTouchEvent claims touches, so drags pass to children or go
 * unhandled. dispatchTouchEvent asks the parent not to intercept on every event, locked or not.
 */
package com.jalvabex.baselib.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.R;

/**
 * 可以锁定滑动的ViewPager
 */
public class LockableViewPager extends ViewPager {
    private boolean mLockSlide = false;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor reads the attribute; the code-only constructor starts unlocked.
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.LockableViewPager);
        mLockSlide = a.getBoolean(R.styleable.LockableViewPager_lockSlide, false);
        a.recycle();
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            if(mLockSlide){
                // Returning false leaves the event unconsumed, so a locked pager does not receive
                // the rest of the gesture.
                return false;
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            // 异常时视为已消费
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if(mLockSlide){
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // 异常时视为已拦截
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    /**
     * 设置是否锁定页面滑动（true:不可滑动，false:可滑动）
     */
    public void setPagingLock(boolean lockSlide) {
        this.mLockSlide = lockSlide;
    }
}
