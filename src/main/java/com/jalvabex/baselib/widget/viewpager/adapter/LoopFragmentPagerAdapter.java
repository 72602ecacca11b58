/*
 * instantiateItem and destroyItem queue fragment adds and removes on one shared transaction, begun
 * by whichever runs first and committed at once in finishUpdate. For each live fragment, the two
 * maps record the data item and real position it was built for. getItemPosition checks them
 * against the current data, so the pager rebuilds only the fragments whose data moved or went
 * away.
 */
package com.jalvabex.baselib.widget.viewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A looping pager of fragments, one per data item. After setData and notifyDataSetChanged, pages
 * whose data moved or went away are rebuilt (dataEquals and getDataPosition tell which).
 */
public abstract class LoopFragmentPagerAdapter<T> extends BaseLoopPagerAdapter {

    private final FragmentManager mFragmentManager;
    protected List<T> mData = new ArrayList<>();
    private final Map<Fragment, T> mFragmentData = new HashMap<>();
    private final Map<Fragment, Integer> mFragmentPosition = new HashMap<>();
    private FragmentTransaction mCurTransaction;

    public LoopFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /** The fragment for real page position. */
    public abstract Fragment getItem(int position);

    protected abstract T getItemData(int position);

    protected abstract boolean dataEquals(T data1, T data2);

    protected abstract int getDataPosition(T data);

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        int real = toRealPosition(position);
        Fragment fragment = getItem(real);
        mFragmentData.put(fragment, getItemData(real));
        mFragmentPosition.put(fragment, real);
        mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = (Fragment) object;
        mFragmentData.remove(fragment);
        mFragmentPosition.remove(fragment);
        mCurTransaction.remove(fragment);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Committing immediately adds the fragments' views before the pager matches them
            // through isViewFromObject. Allowing state loss lets the commit run after the host has
            // saved its state. Clearing the field makes the next update start a new transaction.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        T data = mFragmentData.get(object);
        Integer oldPosition = mFragmentPosition.get(object);
        int newPosition = getDataPosition(data);
        // Example: a fragment built for real position 1 whose data now sits at 2 gets
        // POSITION_NONE, so the pager destroys and rebuilds it. Data gone from the list (a
        // negative position), or no longer equal, does the same.
        if (oldPosition == null || newPosition < 0 || newPosition != oldPosition
                || !dataEquals(data, getItemData(newPosition))) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }
}
