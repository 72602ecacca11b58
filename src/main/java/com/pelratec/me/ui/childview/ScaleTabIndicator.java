/*
 * A TabIndicator that enlarges the selected title by 1.2 and, when a sliding block is set, moves
 * it with the pager. initialTabs and onPageSelected rescale the titles, and onPageScrolled turns
 * the scroll position into a start ratio for the block.
 */
package com.pelratec.me.ui.childview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.pelratec.common.ui.widget.TabIndicator;
import com.pelratec.common.ui.widget.TabIndicatorSlidingBlock;

/**
 * A TabIndicator whose selected title is drawn larger, and which moves a separate sliding block
 * under the titles as the pager scrolls.
 */
public class ScaleTabIndicator extends TabIndicator {

    private static final float SELECTED_SCALE = 1.2f;
    /**
     * Optional; without it only the title scaling happens.
     */
    private TabIndicatorSlidingBlock mSlidingBlock;

    public ScaleTabIndicator(Context context) {
        super(context);
    }

    public ScaleTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlidingBlock(TabIndicatorSlidingBlock slidingBlock) {
        mSlidingBlock = slidingBlock;
    }

    @Override
    protected void initialTabs() {
        super.initialTabs();
        // The first title starts out enlarged.
        scaleTitles(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // At least two titles are needed because the ratio divides by the count minus one.
        if (mSlidingBlock != null && mTitles != null && mTitles.size() > 1) {
            mSlidingBlock.setTotalWidth(mSlidingBlock.getWidth());
            // Example: with 3 titles, position 1 and offset 0.5 give 1.5 / 2 = 0.75.
            mSlidingBlock.setStartRatioX((position + positionOffset) / (mTitles.size() - 1));
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        scaleTitles(position);
    }

    private void scaleTitles(int selected) {
        // Null until the base class has built the titles.
        if (mTitleViews == null) {
            return;
        }
        for (int i = 0; i < mTitleViews.size(); i++) {
            View view = mTitleViews.get(i);
            float scale = i == selected ? SELECTED_SCALE : 1f;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
