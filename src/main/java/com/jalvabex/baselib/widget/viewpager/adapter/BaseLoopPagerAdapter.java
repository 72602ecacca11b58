/*
 * getCount adds the two copy pages, and toRealPosition undoes the one-page shift; both give 0 when
 * there are no pages.
 */
package com.jalvabex.baselib.widget.viewpager.adapter;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter for LoopViewPager: getItemCount() is the number of real pages; the pager shows
 * two more, a copy of the last page before the first and of the first after the last.
 */
public abstract class BaseLoopPagerAdapter extends PagerAdapter {

    public abstract int getItemCount();

    @Override
    public int getCount() {
        int count = getItemCount();
        return count <= 0 ? 0 : count + 2;
    }

    /** The real page shown at pager position: 0 shows the last page, count + 1 the first. */
    public int toRealPosition(int position) {
        int count = getItemCount();
        if (count <= 0) {
            return 0;
        }
        // With three pages, pager positions 0 to 4 give 2, 0, 1, 2, 0. Java's % keeps the sign, so
        // position 0 yields -1, which the next line corrects.
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }
}
