/*
 * Pager whose scrolling can be turned off by attribute or setter while programmatic page changes
 * still move it. scrollTo drops any move unless scrollable or the one-shot allowance tempScroll is
 * set. Each setCurrentItem sets the allowance, and onPageScrolled ends it.
 */
package com.jalvabex.baselib.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.R;

public class ScrollableViewPager extends ViewPager {
    private boolean scrollable = true;
    /**
     * Starts equal to scrollable and is kept equal by the attribute and setCanScrollable, so with
     * scrolling on it never blocks anything.
     */
    private boolean tempScroll = true;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.ScrollableViewPager);
        scrollable = a.getBoolean(R.styleable.ScrollableViewPager_canScrollable, true);
        tempScroll = scrollable;
        a.recycle();
    }

    public boolean isCanScrollble() {
        return scrollable;
    }

    public void setCanScrollable(boolean canScrollable) {
        this.scrollable = canScrollable;
        this.tempScroll = canScrollable;
    }

    @Override
    public void setCurrentItem(int item) {
        tempScroll = true;
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        tempScroll = true;
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void scrollTo(int x, int y) {
        // With scrollable false, setCurrentItem(2, true) lets each animation frame through; a
        // later drag is dropped here once the allowance is spent.
        if (scrollable || tempScroll) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        // The allowance lasts through every frame of a smooth change and is spent once the pager
        // rests on the page it was sent to; it resets to `scrollable`.
        if (offsetPixels == 0 && position == getCurrentItem()) {
            tempScroll = scrollable;
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }
}
