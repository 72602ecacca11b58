/*
 * Pages a fixed list of views, adding the view for a position when it is shown and removing it
 * when it is destroyed.
 */
package com.pelratec.community.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager over ready-made views: page i is the i-th view of the list.
 */
public class ViewPagerAdapter<V extends View> extends PagerAdapter {

    private final List<V> mPages;

    public ViewPagerAdapter(List<V> pages) {
        // A null list becomes empty, giving zero pages. Otherwise the caller's list is kept, not a
        // copy.
        mPages = pages == null ? new ArrayList<>() : pages;
    }

    public V getPage(int position) {
        return mPages.get(position);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        V page = mPages.get(position);
        // A view can have only one parent, so it is taken out of any old one first; otherwise
        // addView would throw.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in the list and is added back when the page returns.
        container.removeView((View) object);
    }
}
