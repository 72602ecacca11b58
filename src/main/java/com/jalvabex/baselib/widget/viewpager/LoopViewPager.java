/*
 * Wraps a looping pager: outer positions are shifted by one, and positions 0 and count + 1 act as
 * edge pages. On reaching one of them, the pager jumps without animation to the matching real
 * page. innerListener, registered in the constructor, does those jumps and forwards callbacks to
 * the single listener from setPageChangeListener, with positions mapped back by toRealPosition.
 * isListenerInvalidWithOnce mutes forwarding while a programmatic jump settles.
 */
package com.jalvabex.baselib.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.widget.viewpager.adapter.BaseLoopPagerAdapter;

/**
 * 无限轮播的ViewPager
 */
public class LoopViewPager extends ViewPager {
    public static final String TAG = "LoopViewPager";
    private BaseLoopPagerAdapter mBaseAdapter;
    private int count;
    /**
     * Set before each setCurrentItem and cleared once the target is current or the next
     * onPageSelected has been handled, so callbacks caused by that change are not forwarded.
     */
    private boolean isListenerInvalidWithOnce = false;
    OnPageChangeListener mOnPageChangeListener;
    private int currentItem;

    public LoopViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
        // innerListener is a field initializer, so it is already built when the constructor body
        // runs.
        addOnPageChangeListener(innerListener);
    }

    public LoopViewPager(@NonNull Context context) {
        this(context, null);
    }

    private Context mContext;

    private void init() {
        if (mContext == null) {
            return;
        }
    }

    public void setAdapter(@Nullable BaseLoopPagerAdapter adapter) {
        super.setAdapter(adapter);
        this.mBaseAdapter = adapter;
        // count is the number of real items; setCurrentItem(0, false) then lands on outer position
        // 1.
        count = adapter == null ? 0 : adapter.getItemCount();
        setCurrentItem(0, false);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    private OnPageChangeListener innerListener = new OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mOnPageChangeListener != null && !isListenerInvalidWithOnce) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
            currentItem = getCurrentItem();
            count = mBaseAdapter.getItemCount();
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE://切换结束，非滑动状态
                    // With count 3, idle at 0 jumps to 3 and idle at 4 jumps to 1, both showing
                    // the same real item as before.
                    if (currentItem == 0) {
                        setSuperCurrentItem(count, false);
                    } else if (currentItem == count + 1) {
                        setSuperCurrentItem(1, false);
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING://开始拖动

                    // Repeats the jump when a drag starts, so a drag that begins on an edge page
                    // continues from the equivalent real page.
                    if (currentItem == count + 1) {
                        setSuperCurrentItem(1, false);
                    } else if (currentItem == 0) {
                        setSuperCurrentItem(count, false);
                    }

                    break;
                case ViewPager.SCROLL_STATE_SETTLING://正在滑向目标页
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mOnPageChangeListener != null && !isListenerInvalidWithOnce) {
                mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }

        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            if (mOnPageChangeListener != null && !isListenerInvalidWithOnce) {
                mOnPageChangeListener.onPageSelected(toRealPosition(position));
            }
            isListenerInvalidWithOnce = false;
        }
    };

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        isListenerInvalidWithOnce = true;
        // Caller positions are real-item indices, hence the + 1.
        setSuperCurrentItem(item + 1, smoothScroll);
    }

    private void setSuperCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        if (getCurrentItem() == item) {
            isListenerInvalidWithOnce = false;
        }

    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        this.mOnPageChangeListener = listener;
    }

    public int getCurrentItemCompat() {
        return currentItem;
    }

    @Override
    @Deprecated
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
    }

    public int toRealPosition(int position) {
        if (count <= 0) {
            return 0;
        }
        // Java's % keeps the sign of the dividend, so position 0 with count 3 gives -1, which is
        // lifted to 2; position 4 gives 0.
        int realPosition = (position - 1) % count;
        if (realPosition < 0) {
            realPosition += count;
        }
        return realPosition;
    }
}
