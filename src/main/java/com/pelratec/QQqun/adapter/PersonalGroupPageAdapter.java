/*
 * Feeds fragments to a FragmentPagerAdapter in the order they were added. Pages come from
 * addFragment or addAllFragment, and the count is read from the list size.
 */
package com.pelratec.QQqun.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalGroupPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = null;


    public PersonalGroupPageAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
    }


    public void addAllFragment(List<Fragment> fragments){
        // Appends after any fragments already held; nothing here tells the pager that the count
        // changed.
        this.fragments.addAll(fragments);
    }

    public void addFragment(Fragment fragment){
        this.fragments.add(fragment);
    }


    @Override
    public Fragment getItem(int position) {
        // The position must lie in 0 to size minus 1, or List.get throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
