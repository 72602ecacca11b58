/*
 * Builds a horizontal row of equal-width text tabs from an array of titles and keeps the
 * highlighted tab in step with a ViewPager. Styling is read from XML attributes in the constructor
 * and can be changed later through the setters, each of which restyles the existing tabs through
 * refreshTabUI. Each tab TextView is tagged with its index in the titles array. A click sends that
 * index to the pager, and the pager's onPageSelected callback restyles every tab and highlights
 * the one whose tag equals the current item. setViewPager has to be called before addTabs or any
 * setter, because highlighting reads the pager's current item.
 */
package com.pelratec.me.ui.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @description 固定tab
 */
public class FixedTabLayout extends LinearLayout implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    public interface ITab {
        String getTabTitle();
    }

    private ViewPager viewPager;

    private int tabDrawableLocal = BOTTOM;

    /**
     * 普通字体颜色
     */
    private int tabTextColor;

    /**
     * 选中字体颜色
     */
    private int tabSelectedTextColor;

    /**
     * 普通字体大小
     */
    private int tabTextSize;

    /**
     * 选中字体大小
     */
    private int tabSelectedTextSize;

    /**
     * 底部顶部drawble
     */
    private int tabDrawable;

    /**
     * drawable与text间隔pad
     */
    private int tabDrawablePadding;

    /**
     * 是否显示底部小块
     */
    private boolean displaySlidingBlock;

    /**
     * 是否显示tab分割线
     */
    private boolean tabDisplayDivide;

    /**
     * tab分割线颜色
     */
    private int tabDivideColor;

    /**
     * tab分割线宽度
     */
    private int tabDivideWidth;

    /**
     * tab分割线高度
     */
    private int tabDivideHeight;

    /**
     * Like the other style setters, stores the value and restyles the tabs already added; tabs
     * created later read the field when they are built.
     */
    public void setTabTextColor(int tabTextColor) {
        this.tabTextColor = tabTextColor;
        refreshTabUI();
    }

    public void setTabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
        refreshTabUI();
    }

    public void setTabDrawablePadding(int tabDrawablePadding) {
        this.tabDrawablePadding = tabDrawablePadding;
        refreshTabUI();
    }

    public void setTabDrawable(int tabDrawable) {
        this.tabDrawable = tabDrawable;
        refreshTabUI();
    }

    public void setTabSelectedTextColor(int tabSelectedTextColor) {
        this.tabSelectedTextColor = tabSelectedTextColor;
        refreshTabUI();
    }

    public void setTabSelectedTextSize(int tabSelectedTextSize) {
        this.tabSelectedTextSize = tabSelectedTextSize;
        refreshTabUI();
    }

    public FixedTabLayout(Context context) {
        this(context, null);
    }

    public FixedTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // Reads the attributes by their index in R.styleable.FixedTabLayout, each with a fallback:
        // gray normal and black selected text, the dp14 dimension for both sizes, no selected
        // drawable, sliding block shown, no divider, and a black divider sized by the dp1 and dp8
        // dimensions.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedTabLayout, defStyleAttr, 0);
        tabTextColor = a.getColor(9, Color.GRAY);
        tabSelectedTextColor = a.getColor(8, Color.BLACK);
        tabTextSize = a.getDimensionPixelSize(10, getResources().getDimensionPixelOffset(R.dimen.dp14));
        tabSelectedTextSize = a.getDimensionPixelSize(7, getResources().getDimensionPixelOffset(R.dimen.dp14));
        tabDrawable = a.getResourceId(5, 0);
        tabDrawablePadding = a.getDimensionPixelSize(6, 0);
        displaySlidingBlock = a.getBoolean(1, true);
        tabDisplayDivide = a.getBoolean(0, false);
        tabDivideColor = a.getColor(2, Color.BLACK);
        tabDivideWidth = a.getDimensionPixelSize(4, getResources().getDimensionPixelSize(R.dimen.dp1));
        tabDivideHeight = a.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.dp8));
        // Every read above must come before this, since the TypedArray is handed back to the
        // system here.
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
    }

    public void addTabs(String[] tabTitles) {
        resetTabs(tabTitles);
    }

    private void resetTabs(String[] tabTitles) {
        // Clearing first makes a repeated call replace the tabs instead of appending to them.
        removeAllViews();
        final int textViewSize = tabTitles.length;
        for (int index = 0; index < textViewSize; index++) {
            String tabTitle = tabTitles[index];
            // A null title is skipped but the index still advances, so tags keep the array index:
            // {"A", null, "C"} gives tags 0 and 2, and tapping C selects page 2.
            if (tabTitle != null) {
                addTabView(tabTitle, index);
                // A divider follows every kept title except the one at the array's last index.
                if ((index < textViewSize - 1) && tabDisplayDivide) {
                    addTabDivideView();
                }
            }
        }

        // Highlights the pager's current page right away, without waiting for a page change.
        selectTab();
    }

    private void addTabView(String tabTitle, int index) {
        // A width of 0 with weight 1 splits the row equally among the tabs, while dividers keep
        // their fixed width and take no share.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        addView(createTabView(tabTitle, index), params);
    }

    private View createTabView(String tabTitle, int index) {
        TextView tabTextView = new TextView(getContext());
        tabTextView.setTag(index);
        tabTextView.setText(tabTitle);
        // The size is already in pixels from getDimensionPixelSize, so it is applied as PX;
        // otherwise it would be scaled a second time as sp.
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tabTextView.setTextColor(tabTextColor);
        tabTextView.setGravity(Gravity.CENTER);
        if (displaySlidingBlock) {
            // Unselected tabs carry the community_tab_sliing_block_rect_none drawable at the
            // bottom, and selectTab swaps in tabDrawable on the selected one.
            tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.community_tab_sliing_block_rect_none);
            tabTextView.setCompoundDrawablePadding(tabDrawablePadding);
        }
        tabTextView.setOnClickListener(this);
        return tabTextView;
    }

    private void addTabDivideView() {
        LayoutParams params = new LayoutParams(tabDivideWidth, tabDivideHeight);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(createTabDivideView(), params);
    }

    private View createTabDivideView() {
        View divideView = new View(getContext());
        divideView.setBackgroundColor(tabDivideColor);
        return divideView;
    }

    /**
     * Resets every tab to the normal style first and then lets selectTab restyle one, which is how
     * the previously selected tab loses its highlight; divider Views fail the TextView check and
     * are left alone.
     */
    private void refreshTabUI() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView tabTextView = (TextView) child;
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                tabTextView.setTextColor(tabTextColor);
                tabTextView.setGravity(Gravity.CENTER);
                if (displaySlidingBlock) {
                    tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.community_tab_sliing_block_rect_none);
                    tabTextView.setCompoundDrawablePadding(tabDrawablePadding);
                }
            }
        }

        selectTab();
    }

    private void selectTab() {
        // Each tab view carries its page index as its tag, so the tab is found by that tag
        // rather than by its child position.
        int selectTabPos = viewPager.getCurrentItem();
        TextView tabTextView = null;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Boxing the position lets equals compare it with the Integer tag; a child whose tag
            // is missing or different is passed over.
            if (child instanceof TextView && Integer.valueOf(selectTabPos).equals(child.getTag())) {
                tabTextView = (TextView) child;
                break;
            }
        }

        // If there is no such tab, for example before any tabs are added, nothing changes.
        if (tabTextView == null) {
            return;
        }

        tabTextView.setTextColor(tabSelectedTextColor);
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabSelectedTextSize);
        if (displaySlidingBlock) {
            // With no drawable attribute tabDrawable stays 0, and passing 0 leaves the selected
            // tab with no bottom drawable at all.
            tabTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tabDrawable);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Runs for swipes and for tab clicks alike, since a click only moves the pager.
        refreshTabUI();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The tag is the Integer set in createTabView; moving the pager is what later triggers
        // onPageSelected and the restyle.
        int selectTabPos = (int) view.getTag();
        viewPager.setCurrentItem(selectTabPos);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;
}
