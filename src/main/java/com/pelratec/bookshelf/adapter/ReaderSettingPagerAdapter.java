/*
 * Pages a ViewPager over a list of views built in advance. Each page's key object is the view
 * itself, so isViewFromObject is an identity check. instantiateItem attaches a view to the
 * container and destroyItem detaches it, while the list keeps every view alive between those
 * calls.
 */
package com.pelratec.bookshelf.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ReaderSettingPagerAdapter extends PagerAdapter {
    private List<View> views;

    public List<View> getViews() {
        return views;
    }

    public ReaderSettingPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return null == views ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A position past the end adds nothing and returns null as the page object.
        if (views == null || position >= views.size()) {
            return null;
        }
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (views == null || position >= views.size()) {
            return;
        }
        // Removes the view at the position rather than the passed object. These are the same view
        // as long as the list is not changed between instantiate and destroy.
        container.removeView(views.get(position));
    }

    private String dummyKeyOne = "qwert1231b4ghbw534q";

    private String getDummyKeyOne() {
        return dummyKeyOne;
    }

    private String dummyKeyFour = "qwert1231b4ghbwh354tbr534q";

    private String getDummyKeyFour() {
        return dummyKeyFour;
    }

    private String dummyKeyTwo = "qwert1231b4ghbw53hhw4q";

    private String getDummyKeyTwo() {
        return dummyKeyTwo;
    }

    private String dummyKeyThree = "qwert1231b4ghjn6j5bw534q";

    private String getDummyKeyThree() {
        return dummyKeyThree;
    }

    private String dummyKeyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getDummyKeyFive() {
        return dummyKeyFive;
    }

    private void setDummyKeyOne(String dummyKeyOne) {
        this.dummyKeyOne = dummyKeyOne;
    }

    private void setDummyKeyFour(String dummyKeyFour) {
        this.dummyKeyFour = dummyKeyFour;
    }

    private void setDummyKeyTwo(String dummyKeyTwo) {
        this.dummyKeyTwo = dummyKeyTwo;
    }

    private void setDummyKeyThree(String dummyKeyThree) {
        this.dummyKeyThree = dummyKeyThree;
    }

    private void setDummyKeyFive(String dummyKeyFive) {
        this.dummyKeyFive = dummyKeyFive;
    }
}
