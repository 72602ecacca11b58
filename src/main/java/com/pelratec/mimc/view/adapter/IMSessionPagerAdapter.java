/*
 * Feeds a ViewPager from a list of BaseIMFragment pages that this adapter changes. Each mutator
 * edits the list and then calls notifyDataSetChanged. Because getItemPosition always answers
 * POSITION_NONE, every refresh makes the pager rebuild all of its pages. That rebuild is what
 * makes inserts and removals at any index show up in the right place.
 */
package com.pelratec.mimc.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelratec.mimc.view.fragment.BaseIMFragment;

import java.util.ArrayList;
import java.util.List;

public class IMSessionPagerAdapter extends FragmentStatePagerAdapter {


    private String placeholderOne = "qwert1231b4ghbw534q";
    private String placeholderTwo = "qwert1231b4ghbw53hhw4q";
    private String placeholderThree = "qwert1231b4ghjn6j5bw534q";
    private String placeholderFour = "qwert1231b4ghbwh354tbr534q";
    private String placeholderFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * getFragments returns this same list, so changes made through it skip the refresh that the
     * mutators perform.
     */
    private List<BaseIMFragment> fragments = new ArrayList<>();

    public IMSessionPagerAdapter(@NonNull FragmentManager manager, int behavior) {
        super(manager, behavior);
    }

    public void clear() {
        this.fragments.clear();
        notifyDataSetChanged();
    }

    public void addIMFragment(List<BaseIMFragment> fragments) {
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }
    /**
     * Clears first and then delegates, so only one refresh happens, from addIMFragment.
     */
    public void setIMFragment(List<BaseIMFragment> fragments) {
        this.fragments.clear();
        addIMFragment(fragments);
    }
    public void addIMFragment(BaseIMFragment fragment) {
        this.fragments.add(fragment);
        notifyDataSetChanged();
    }

    /**
     * location must be between 0 and the list size, or List.add throws IndexOutOfBoundsException.
     */
    public void addIMFragment(int location, BaseIMFragment fragment) {
        this.fragments.add(location, fragment);
        notifyDataSetChanged();
    }

    /**
     * The int argument picks List.remove by index, not by object.
     */
    public void removeIMFragment(int location) {
        this.fragments.remove(location);
        notifyDataSetChanged();
    }

    public List<BaseIMFragment> getFragments() {
        return fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    private String getPlaceholderOne() {
        return placeholderOne;
    }

    private String getPlaceholderFour() {
        return placeholderFour;
    }

    private String getPlaceholderTwo() {
        return placeholderTwo;
    }

    private String getPlaceholderThree() {
        return placeholderThree;
    }

    private String getPlaceholderFive() {
        return placeholderFive;
    }

    private void setPlaceholderOne(String placeholderOne) {
        this.placeholderOne = placeholderOne;
    }

    private void setPlaceholderFour(String placeholderFour) {
        this.placeholderFour = placeholderFour;
    }

    private void setPlaceholderTwo(String placeholderTwo) {
        this.placeholderTwo = placeholderTwo;
    }

    private void setPlaceholderThree(String placeholderThree) {
        this.placeholderThree = placeholderThree;
    }

    private void setPlaceholderFive(String placeholderFive) {
        this.placeholderFive = placeholderFive;
    }

    /**
     * POSITION_NONE marks every existing page as gone on each refresh, so the pager asks getItem
     * again for each position.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }


}
