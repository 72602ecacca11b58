/*
 * Feeds a ViewPager with up to two pages built elsewhere, the change page and the search page,
 * kept in a fixed list. instantiateItem attaches the stored view for a position and returns that
 * same view as the page key. isViewFromObject matches keys by identity, and destroyItem detaches
 * the view again, so pages are reused rather than rebuilt.
 */
package com.pelratec.bookshelf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pelratec.bookshelf.ui.childview.SourceDialogChangePager;
import com.pelratec.bookshelf.ui.childview.SourceDialogSearchPager;

import java.util.ArrayList;
import java.util.List;

/**
 * description：换源换书对话框适配类
 */
public class SourceDialogPagerAdapter
    extends PagerAdapter {

    private List<View> views;

    private android.content.Context mContext;

    public SourceDialogPagerAdapter(Context context, SourceDialogChangePager childOne, SourceDialogSearchPager childTwo) {
        this.views = new ArrayList<>();
        this.mContext = context;
        // With a null context no pages are added and the count stays 0.
        if (mContext == null){
            return;
        }
        // Null children are skipped, so positions shift: without childOne, the search page sits at
        // position 0.
        if (childOne != null) {
            views.add(childOne);
        }
        if (childTwo != null) {
            views.add(childTwo);
        }
    }

    public List<View> getViews(){
        return views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = views.get(position);
        // The stored view must have no parent here, or ViewGroup.addView throws
        // IllegalStateException.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

}
