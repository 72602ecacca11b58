/*
 * Supplies fragments and tab titles to a ViewPager from two parallel lists given at construction.
 * The page count comes from the fragment list alone. Positions beyond either list yield null
 * rather than throwing.
 */
package com.pelratec.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;
    private List<String> mTabTitles;

    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments,
                              List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTabTitles = titles;
    }

    //得到每个item
    @Override
    public Fragment getItem(int position) {
        return mFragments != null && mFragments.size() > position ? mFragments.get(position) : null;
    }

    //每个fragment对应的id值
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds each fragment's tag from this id, so the instance hash ties
        // a saved fragment to its object rather than its position. Out-of-range positions fall
        // back to the default id.
        return mFragments != null && mFragments.size() > position ? mFragments.get(position).hashCode() : super.getItemId(position);
    }

    //viewpager中的fragment个数
    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    //重写这个方法，将设置每个Tab的标题
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up separately, so a title list shorter than the fragment list gives
        // null titles for the last pages.
        return mTabTitles != null && mTabTitles.size() > position ? mTabTitles.get(position) : null;
    }


}
