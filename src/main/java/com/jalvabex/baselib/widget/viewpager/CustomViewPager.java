/*
 * Sizes the pager's height to one page's content instead of its own layout. Callers register page
 * views by position and call resetHeight when the page changes. onMeasure then measures the
 * registered view at current, summing rows for a ListView, and forces that height with EXACTLY.
 * Heights are cached per position, so a page is measured once unless checkNeedReset writes a new
 * value; touch paging can be switched off separately.
 */
package com.jalvabex.baselib.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewPager extends ViewPager {
    /**
     * Last height applied by onMeasure, in pixels; it carries over when no view or cache entry
     * exists for the current position.
     */
    private int height = 0;

    //保存position与对应的高度
    private HashMap<Integer, Integer> heights = new HashMap<>();

    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<>();
    private int current;
    private int requestHeight;
    private int lastReMeasureHeight;
    private boolean scrollble = true;


    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;
        // The page counts as registered when the map holds more entries than current; the child is
        // measured with an UNSPECIFIED height so it reports its full content height.
        if (mChildrenViews.size() > current) {//第一次初始化或重置
            View child = mChildrenViews.get(current);
            if (child instanceof ListView) {
                height = getListViewHeight((ListView) child);
            } else {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();
            }
        }
        // A positive cached height wins over the fresh measurement, so later content growth is
        // ignored until checkNeedReset replaces it; a cached zero is overwritten on the next pass.
        if (heights.get(current) != null && heights.get(current) > 0) {
            height = heights.get(current);
        } else {
            heights.put(current, height);
        }

        heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }


    /**
     * 测量出自己viewPager的高度
     *
     * @param current
     */
    public void resetHeight(int current) {
        this.current = current;
        requestHeight = 0;
        if (mChildrenViews.size() > current) {//第一次初始化或重置
            // The cast requires the pager's parent to produce LinearLayout params; height here is
            // whatever the last onMeasure left.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }


    /**
     * 保存position与对应的View
     */
    public void setObjectForPosition(View view, int position) {
        mChildrenViews.put(position, view);
    }


    /**
     * 获得ListView实际高度
     */
    private int getListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }

        int totalHeight = 0;
        int width = MeasureSpec.makeMeasureSpec(listView.getWidth(), MeasureSpec.UNSPECIFIED);
        View view = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Reuses the previous row as convertView. For 3 rows of 40px with a 2px divider the
            // result is 120 + 2 * 2 = 124.
            view = adapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            view.measure(width, MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        return totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, touches are consumed and dropped, so dragging cannot page.
        if (!scrollble) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    /**
     * A height of 200 on a density-3.0 screen is cached as 600px, and the layout pass then applies
     * it if position is current.
     */
    public void checkNeedReset(int position, int height) {
        //按dp换算为像素后保存该位置的高度
        heights.put(position, (int) ((getResources().getDisplayMetrics().density) * height));
        requestLayout();
    }

    public void onPageFinished(int position, int height) {
        if (current == position) {
            requestLayout();
        }
    }
}
