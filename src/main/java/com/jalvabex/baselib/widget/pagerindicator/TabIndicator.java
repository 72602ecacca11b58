/*
 * Shows a row of equal-width tabs that mirrors a ViewPager. setTitle inflates one child per
 * TabElement and selects the first. A tap on a tab moves the pager to it, and the page callbacks
 * update which tab is selected. When enabled, page callbacks also slide an underline that onDraw
 * paints. The underline rectangle mScrollRect is shared by calScrollRect, onPageScrolled and
 * onClick. setViewPager only stores the pager and does not add this view as its page change
 * listener.
 */
package com.jalvabex.baselib.widget.pagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalvabex.baselib.R;
import com.jalvabex.baselib.utils.UnitUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 替换tabhost
 * section tab
 *
 */
public class TabIndicator extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ArrayList<TabElement> mTitles;
    private ArrayList<View> mTitleViews;
    private ViewPager mViewPager;
    private LinearLayout.LayoutParams mLayoutParams;
    private ColorStateList mTabTextColor;
    private boolean mHasTabScroll;//是否有滑动线
    /**
     * By default the underline covers two thirds of one tab's width and sits centered in it.
     */
    private float mTabScrollRate = 2.0f / 3.0f;//滑动线的长度与每个宫格的宽度之比
    private int mScrollColor;
    private float mTabTextSize;

    /**
     * Starts at -1, which matches no Configuration orientation, so the first calScrollRect always
     * measures.
     */
    private int mOrientation = -1;
    /**
     * Cached by calScrollRect and zero until it first succeeds, so scroll or click updates before
     * that place the underline at zero width.
     */
    private int mHeight, mWidth;
    private int mTabScrollHeight;//滑动线的高度

    private Paint mPaint;
    private Context mContext;
    private Rect mScrollRect;

    public TabIndicator(Context context) {
        this(context, null);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The underline thickness is fixed at 2dp and cannot be set from attributes.
        mTabScrollHeight = UnitUtils.dp2px(context,2);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabIndicator);
            int id = array.getResourceId(R.styleable.TabIndicator_tabTitleTextColor, 0);
            if (id != 0) {
                mTabTextColor = this.mContext.getResources().getColorStateList(id);
            }
            // Holds a color resource id rather than a color; init resolves it to a color.
            mScrollColor = array.getResourceId(R.styleable.TabIndicator_tabScrollColor, R.color.baselib_globe_theme);
            // A value of 0 means the inflated layout's own text size is kept.
            mTabTextSize = array.getDimensionPixelSize(R.styleable.TabIndicator_tabTitleTextSize, 0);
            mHasTabScroll = array.getBoolean(R.styleable.TabIndicator_hasTabScroll, false);
            mTabScrollRate = array.getFloat(R.styleable.TabIndicator_tabScrollLength, 2.0f / 3.0f);
            array.recycle();
        }
        init();
    }

    private void init() {
        setWillNotDraw(false);
        // Width 0 with weight 1 gives every tab an equal share. The same params object is reused
        // for every child.
        mLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        mLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        mPaint = new Paint();
        mPaint.setColor(mContext.getResources().getColor(mScrollColor != 0 ? mScrollColor : R.color.baselib_globe_theme));
        // A placeholder that lets onDraw's null check pass until calScrollRect replaces it.
        mScrollRect = new Rect(1, 1, 1, 1);
    }

    public void setTitle(ArrayList<TabElement> titles) {
        mTitles = titles;
        initialTabs();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    /**
     * With a null or empty list, old children stay on screen while mTitleViews becomes empty.
     */
    private void initialTabs() {
        mTitleViews = new ArrayList<>();
        if (mTitles != null && mTitles.size() > 0) {
            for (int i = 0; i < mTitles.size(); i++) {
                mTitleViews.add(initialTitleView(mTitles.get(i)));
            }
            removeAllViews();
            for (int i = 0; i < mTitleViews.size(); i++) {
                addView(mTitleViews.get(i), mLayoutParams);
            }
            // The first tab is marked selected whatever the pager's current item is.
            mTitleViews.get(0).setSelected(true);
        }

    }

    private View initialTitleView(final TabElement element) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tabhost_indicator, null);
        TextView textView = view.findViewById(R.id.tabhost_indicator);
        // A positive resource id wins, and the string label is used otherwise.
        if(element.mLabelResId > 0) {
            textView.setText(element.mLabelResId);
        } else {
            textView.setText(element.mLabelStr);
        }
        if (mTabTextColor == null) {
            textView.setTextColor(mContext.getResources().getColorStateList(R.color.state_text_tab_title_color));
        } else {
            textView.setTextColor(mTabTextColor);
        }
        if (mTabTextSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0,element.mIconResId,0,0);
        textView.setTag(textView.getText());
        view.setOnClickListener(this);
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHasTabScroll && mScrollRect != null) {
            calScrollRect();
            canvas.drawRect(mScrollRect, mPaint);
        }
    }

    private void calScrollRect() {
        int currentOritation = getResources().getConfiguration().orientation;
        // Re-measures only on the first draw or after an orientation change. A size change within
        // the same orientation keeps the old width.
        if (mHeight == 0 || mOrientation != currentOritation) {
            // Returns before caching the size, so the next draw tries again.
            if (mTitles == null || mViewPager == null) {
                return;
            }
            mOrientation = currentOritation;
            mWidth = getWidth();
            mHeight = getHeight();
            mScrollRect = new Rect(0, mHeight - mTabScrollHeight, 0, mHeight);

            // For width 900, 3 tabs, rate 2/3 and item 1: the cell is 300, left = 300 + 50 = 350,
            // and right = 350 + 300 - 100 = 550. That is a 200px line centered in the middle cell.
            mScrollRect.left = (int) ((mWidth * mViewPager.getCurrentItem()) / mTitles.size() + mWidth * (1 - mTabScrollRate) * 0.5 / mTitles.size());
            mScrollRect.right = (mScrollRect.left + mWidth / mTitles.size()
                    - (int) ((mWidth * (1 - mTabScrollRate) / mTitles.size())));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mHasTabScroll) {
            // positionOffset moves the line by that fraction of a cell. With the same numbers,
            // position 0 and offset 0.5 give left = 0 + 150 + 50 = 200.
            mScrollRect.left = (int) ((mWidth * position) / mTitles.size() + mWidth * positionOffset / mTitles.size() + mWidth * (1 - mTabScrollRate) * 0.5 / mTitles.size());
            mScrollRect.right = (mScrollRect.left + mWidth / mTitles.size()
                    - (int) ((mWidth * (1 - mTabScrollRate) / mTitles.size())));
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Leaves exactly one tab selected and hides the dot on the newly selected tab.
        for (int j = 0; j < mTitleViews.size(); j++) {
            mTitleViews.get(j).setSelected(j == position);
        }
        showOrHidePointIndicator(position,false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Clicks on views that are not tabs skip navigation but are still tracked below.
        if (mTitleViews.contains(view)) {
            if (mViewPager != null) {
                int currentIndex = mViewPager.getCurrentItem();
                // Tapping the tab that is already current does not call setCurrentItem.
                if (!mTitleViews.get(currentIndex).equals(view)) {// 未选中才跳
                    mViewPager.setCurrentItem(mTitleViews.indexOf(view), true);
                }
                // Snaps the underline to the pager's new current item right away, without waiting
                // for scroll callbacks.
                if (mHasTabScroll) {

                    mScrollRect.left = (int) ((mWidth * mViewPager.getCurrentItem()) / mTitles.size()
                            + mWidth * (1 - mTabScrollRate) * 0.5 / mTitles.size());
                    mScrollRect.right = (mScrollRect.left + mWidth / mTitles.size()
                            - (int) ((mWidth * (1 - mTabScrollRate) / mTitles.size())));
                    invalidate();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * @param isShow 是否显示小红点
     */
    public void showOrHidePointIndicator(int index, boolean isShow) {
        // An index at or past the tab count is ignored.
        if (index < mTitleViews.size()) {
            ImageView mImageView = mTitleViews.get(index).findViewById(R.id.point_indicator);
            int visibility = mImageView.getVisibility();
            mImageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Holds the label and top icon for one tab. Each constructor leaves the other label field at
     * its default, null or 0.
     */
    public static class TabElement{
        int mIconResId;
        String mLabelStr;
        int mLabelResId;

        public TabElement(int labelResId,int iconResId){
            mLabelResId = labelResId;
            mIconResId = iconResId;
        }

        public TabElement(String labelStr,int iconResId){
            mLabelStr = labelStr;
            mIconResId = iconResId;
        }
    }
}
