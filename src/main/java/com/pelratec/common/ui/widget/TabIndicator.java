/*
 * Builds a row of tab views from a list of TabElement entries and keeps it in step with a
 * ViewPager. Each setter stores its value and then rebuilds every tab through initialTabs, which
 * inflates one view per element, adds optional dividers between tabs and selects the first.
 * setViewPager makes the indicator the pager's page listener. Page events then update which tab is
 * selected and, when the scroll bar is enabled, slide a bar drawn along the bottom of the row;
 * they are then passed on to the listener set through setOnPageChangedListener. Tapping a tab
 * moves the pager to that tab's index.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.log.Log;

import java.util.ArrayList;

/**
 * 指示器，下栏展示图标
 */
public class TabIndicator extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Values for mIconDirection that choose which side of the label gets the tab icon in
     * initialTitleView; any other value leaves the label without an icon.
     */
    public static final int ICON_LEFT = 0;
    public static final int ICON_TOP = 1;
    public static final int ICON_RIGHT = 2;
    public static final int ICON_BOTTOM = 3;

    /**
     * Share of each tab's width covered by the scroll bar; the remaining third is split evenly on
     * both sides.
     */
    protected final float mTabScrollRate = 0.6666667f;
    // 展示的标题集合
    protected ArrayList<TabElement> mTitles;
    /**
     * Tab views in the same order as mTitles, so a tab's index here is its page index; the
     * layout's child indices differ once dividers are added.
     */
    protected ArrayList<View> mTitleViews;
    protected ViewPager mViewPager;
    protected LinearLayout.LayoutParams mLayoutParams;
    protected Context mContent;
    protected boolean mIsIconLeft;
    protected int mIconDirection = ICON_TOP;

    // 指示器高度
    protected int mTabScrollHeight;

    protected ColorStateList mTabTextColor;
    // text大小
    protected float mTabTextSize;

    protected boolean mHasTabScroll, mHasDivider;

    protected int mDividerColor, mDividerPadding;

    /**
     * Stays -1 until the first onPageSelected call.
     */
    protected int mCurrentPosition = -1;

    /**
     * When true, each tab is added with the shared weight-1 params, so tabs split the width
     * equally; when false, tabs keep their own width.
     */
    protected boolean isWidthFull = true;

    private Rect mScrollRect;
    private Paint mPaint;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Width, height and orientation from the last bar calculation; onMeasure compares them with
     * fresh values to decide when to recompute, and -1 makes the first orientation check differ.
     */
    private int mWidth, mHeight, mOrientation = -1;
    private String labelOne = "qwert1231b4ghbw534q";
    private String labelTwo = "qwert1231b4ghbw53hhw4q";
    private String labelThree = "qwert1231b4ghjn6j5bw534q";
    private String labelFour = "qwert1231b4ghbwh354tbr534q";
    private String labelFive = "qwert1231b4g5jwnhsthbw534q";

    private final String TAG = "TabIndicator";

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = context;
        if (isInEditMode()) {
            return;
        }
        mTabScrollHeight = getResources().getDimensionPixelOffset(R.dimen.tabhost_scroll_height);
        if (attrs != null) {
            // Attributes are read by their position in the TabIndicator styleable array, so each
            // index here must match that array's order.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabIndicator);
            mTabTextColor = typedArray.getColorStateList(9);
            mTabTextSize = typedArray.getDimensionPixelSize(6, 0);
            mHasTabScroll = typedArray.getBoolean(3, false);
            mHasDivider = typedArray.getBoolean(2, false);
            mDividerColor = typedArray.getColor(0, 0xFFCCCCCC);
            // Divider inset from top and bottom, 11dp unless the attribute is set.
            mDividerPadding = typedArray.getDimensionPixelSize(1, UnitUtils.dp2px(11));
            isWidthFull = typedArray.getBoolean(10, true);
            typedArray.recycle();
        }
        init();
    }


    private void init() {
        // LinearLayout skips onDraw by default; clearing this flag lets the scroll bar be drawn.
        setWillNotDraw(false);
        //自动填充空间
        mLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        mPaint = new Paint();
        // Bar colour; setPaintColor replaces it.
        mPaint.setColor(getResources().getColor(R.color.bottom_tab_text_color));
    }

    /**
     * Like every setter below, this ends in initialTabs, which recreates all tab views, selects
     * the first and clears the bar until the next measure.
     */
    public void setPaintColor(int color) {
        mPaint.setColor(color);
        initialTabs();
    }

    public void setTitle(ArrayList<TabElement> titles) {
        mTitles = titles;
        initialTabs();
    }

    public void setTitle(ArrayList<TabElement> titles, boolean isIconLeft) {
        mTitles = titles;
        mIsIconLeft = isIconLeft;
        initialTabs();
    }

    public void setTitle(ArrayList<TabElement> titles, int iconDirection) {
        mTitles = titles;
        mIconDirection = iconDirection;
        initialTabs();
    }

    /**
     * Uses one colour for every state, so selection no longer changes the text colour.
     */
    public void setTabTextColor(int textColor) {
        mTabTextColor = createColorStateList(textColor, textColor, textColor, textColor);
        initialTabs();
    }

    public void setIconDirection(int iconDirection) {
        mIconDirection = iconDirection;
        initialTabs();
    }

    protected ArrayList<View> getTitleViews() {
        return mTitleViews;
    }

    /**
     * ColorStateList picks the colour of the first state set the view matches, so order matters:
     * pressed-and-enabled wins over focused, and the empty set at the end is the fallback. The
     * unable argument is paired with state_window_focused.
     */
    private ColorStateList createColorStateList(
            int normal, int pressed, int focused, int unable) {
        int[] colors = new int[]{pressed, focused, normal, focused, unable, normal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled, android.R.attr.state_focused};
        states[2] = new int[]{android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused};
        states[4] = new int[]{android.R.attr.state_window_focused};
        states[5] = new int[]{};
        return new ColorStateList(states, colors);
    }


    /**
     * setOnPageChangeListener keeps a single listener, so this replaces any listener the pager
     * had; other code should register through setOnPageChangedListener to still get page events.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * 初始化 Tab View
     */
    protected void initialTabs() {
        // Drops every child, dividers included, and the old view list before building fresh views.
        removeAllViews();
        mTitleViews = new ArrayList<>();
        if (mTitles != null && mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); ++i) {
                mTitleViews.add(initialTitleView(mTitles.get(i)));
            }
            for (int i = 0; i < mTitleViews.size(); ++i) {
                // 满屏幕均分
                if (isWidthFull) {
                    addView(mTitleViews.get(i), mLayoutParams);
                } else {
                    addView(mTitleViews.get(i));
                }
                // 添加分割线
                if (i < mTitleViews.size() - 1 && mHasDivider) {
                    // Added after every tab but the last, so n tabs get n-1 dividers.
                    initialDividerView();
                }
            }
            // Only the first tab is marked selected, whatever page the pager shows, until the next
            // onPageSelected.
            mTitleViews.get(0).setSelected(true);
        }
        // An empty rectangle, so onDraw paints nothing until onMeasure has real sizes. A zero
        // height makes the next onMeasure compute the bar again.
        mScrollRect = new Rect(1, 1, 1, 1);
        mHeight = 0;
    }

    /**
     * 创建分割线
     */
    private void initialDividerView() {
        View dividerView = new View(mContent);
        dividerView.setBackgroundColor(mDividerColor);
        // 1dp wide and full height, minus mDividerPadding at top and bottom.
        LayoutParams lp = new LayoutParams(UnitUtils.dp2px(1), ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, mDividerPadding, 0, mDividerPadding);
        addView(dividerView, lp);
    }

    /**
     * 初始化标签 TabView
     */
    protected View initialTitleView(TabIndicator.TabElement tabElement) {
        // Inflated with a null parent, so the tab's layout params come from addView in
        // initialTabs.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tabhost_indicator, null);
        TextView iView = (TextView) tabView.findViewById(R.id.tabhost_indicator);
        // A positive resource id takes priority over the string label.
        if (tabElement.mLabelResId > 0) {
            iView.setText(tabElement.mLabelResId);
        } else {
            iView.setText(tabElement.mLabelStr);
        }

        if (mTabTextColor != null) {
            iView.setTextColor(mTabTextColor);
        }

        // Applied in raw pixels because the size was read as a pixel dimension; zero keeps the
        // layout's own size.
        if (mTabTextSize > 0) {
            iView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        }
        iView.setCompoundDrawablePadding(tabElement.mDrawablePadding);

        switch (mIconDirection) {
            case ICON_LEFT:
                iView.setCompoundDrawablesWithIntrinsicBounds(tabElement.mIconResId, 0, 0, 0);
                break;
            case ICON_TOP:
                iView.setCompoundDrawablesWithIntrinsicBounds(0, tabElement.mIconResId, 0, 0);
                break;
            case ICON_RIGHT:
                iView.setCompoundDrawablesWithIntrinsicBounds(0, 0, tabElement.mIconResId, 0);
                break;
            case ICON_BOTTOM:
                iView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tabElement.mIconResId);
                break;
        }
        // All tabs share this indicator as click listener; onClick finds the page from the view's
        // index.
        tabView.setOnClickListener(this);
        return tabView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw indicator
        if (mHasTabScroll && mScrollRect != null) {
            canvas.drawRect(mScrollRect, mPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int newOrientation = getResources().getConfiguration().orientation;
        int wm = getMeasuredWidth();

        // && binds tighter than ||, so this recomputes when a positive width differs from the last
        // one, when mHeight is 0 (as initialTabs leaves it) or when orientation changed, and in
        // each case only once titles and a pager are set.
        if ((wm > 0 && wm != mWidth || mHeight == 0 || mOrientation != newOrientation)
                && mTitles != null && mViewPager != null) {
            mOrientation = newOrientation;
            mWidth = wm;
            mHeight = getMeasuredHeight();
            // The bar spans the bottom mTabScrollHeight pixels; left and right are set below.
            mScrollRect = new Rect(0, mHeight - mTabScrollHeight, 0, mHeight);
            // 指示条占 tab 宽度的 mTabScrollRate，剩余部分两侧均分
            mScrollRect.left = (int) (mWidth * mViewPager.getCurrentItem() / mTitles.size() + mWidth * (1 - mTabScrollRate) * .5 / mTitles.size());
            // Example with width 900, three tabs and current item 1: left ≈ 300 + 900×(1/3)×0.5/3
            // = 350 and right ≈ 350 + 300 − 100 = 550, give or take a pixel from float truncation.
            mScrollRect.right = mScrollRect.left + mWidth / mTitles.size() - (int) (mWidth * (1 - mTabScrollRate) / mTitles.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mHasTabScroll) {
            // Same formula as onMeasure with positionOffset added, so the bar moves smoothly
            // between tabs; for width 900, three tabs, position 0 and offset 0.5, left ≈ 0 + 150 +
            // 50 = 200. It relies on mWidth from the last onMeasure recompute.
            mScrollRect.left = (int) (mWidth * position / mTitles.size() + mWidth * positionOffset / mTitles.size() + mWidth * (1 - mTabScrollRate) * .5 / mTitles.size());
            mScrollRect.right = mScrollRect.left + mWidth / mTitles.size() - (int) (mWidth * (1 - mTabScrollRate) / mTitles.size());
            // Needed because onDraw reads mScrollRect.
            invalidate();
        }

        // Forwarded after the bar update, whether or not the bar is shown.
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Marks exactly one tab selected, or none if position is past the list.
        for (int i = 0; i < mTitleViews.size(); ++i) {
            View iView = mTitleViews.get(i);
            iView.setSelected(i == position);
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
        // Stored after the forwarded callback, so the listener still sees the previous value
        // through getCurrentPosition.
        mCurrentPosition = position;
        Log.info(TAG, "onPageSelected position:" + position);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Ignores views that are not current tabs, such as views from a replaced tab set.
        if (v != null && mTitleViews.contains(v)) {
            if (mViewPager != null) {
                // 避免切换相同的数据，重新刷新片段
                if (!mTitleViews.get(mViewPager.getCurrentItem()).equals(v)) {
                    // Jumps straight to the page without smooth scrolling.
                    mViewPager.setCurrentItem(mTitleViews.indexOf(v), false);
                }
            }
        }
        // Runs for every click, including ignored ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示/隐藏圆点指示
     *
     * @param index    第几项指示view
     * @param isDispay true--展示， false--不展示
     */
    public void showOrHidePointIndicator(int index, boolean isDispay) {

        // Indices at or past the tab count are ignored; each tab layout must contain
        // point_indicator.
        if (index < mTitleViews.size()) {
            View viewIndex = mTitleViews.get(index);
            ImageView pointIndicatorView = viewIndex.findViewById(R.id.point_indicator);
            int visibility = pointIndicatorView.getVisibility();
            pointIndicatorView.setVisibility(isDispay ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Receives every pager event after the indicator has handled it.
     */
    public void setOnPageChangedListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * 指示器Tab元素
     */
    public static class TabElement {
        /**
         * Shown only when mLabelResId is not positive.
         */
        String mLabelStr;
        int mLabelResId;
        int mIconResId;
        /**
         * Gap between label and icon; zero unless the three-argument constructor is used.
         */
        int mDrawablePadding;
        private String labelOne = "qwert1231b4ghbw534q";
        private String labelTwo = "qwert1231b4ghbw53hhw4q";
        private String labelThree = "qwert1231b4ghjn6j5bw534q";
        private String labelFour = "qwert1231b4ghbwh354tbr534q";
        private String labelFive = "qwert1231b4g5jwnhsthbw534q";

        public TabElement(int labelResId, int iconResId) {
            mLabelResId = labelResId;
            mIconResId = iconResId;
        }

        public TabElement(String labelStr, int iconResId) {
            mLabelStr = labelStr;
            mIconResId = iconResId;
        }

        public TabElement(String labelStr, int iconResId, int drawablePadding) {
            mLabelStr = labelStr;
            mIconResId = iconResId;
            mDrawablePadding = drawablePadding;
        }

        private String getLabelOne() {
            return labelOne;
        }

        private String getLabelFour() {
            return labelFour;
        }

        private String getLabelTwo() {
            return labelTwo;
        }

        private String getLabelThree() {
            return labelThree;
        }

        private String getLabelFive() {
            return labelFive;
        }

        private void setLabelOne(String labelOne) {
            this.labelOne = labelOne;
        }

        private void setLabelFour(String labelFour) {
            this.labelFour = labelFour;
        }

        private void setLabelTwo(String labelTwo) {
            this.labelTwo = labelTwo;
        }

        private void setLabelThree(String labelThree) {
            this.labelThree = labelThree;
        }

        private void setLabelFive(String labelFive) {
            this.labelFive = labelFive;
        }
    }


    private String getLabelOne() {
        return labelOne;
    }

    private String getLabelFour() {
        return labelFour;
    }

    private String getLabelTwo() {
        return labelTwo;
    }

    private String getLabelThree() {
        return labelThree;
    }

    private String getLabelFive() {
        return labelFive;
    }

    private void setLabelOne(String labelOne) {
        this.labelOne = labelOne;
    }

    private void setLabelFour(String labelFour) {
        this.labelFour = labelFour;
    }

    private void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    private void setLabelThree(String labelThree) {
        this.labelThree = labelThree;
    }

    private void setLabelFive(String labelFive) {
        this.labelFive = labelFive;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }
}
