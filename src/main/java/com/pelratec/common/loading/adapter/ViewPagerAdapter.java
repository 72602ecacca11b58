/*
 * Supplies a ViewPager with one page per resource id passed to the constructor. All page views are
 * built up front and kept in a list, and the pager attaches and detaches those same instances as
 * the user scrolls, so no page is ever rebuilt. Every page except the last is a plain View with
 * the id as its background drawable. The last id is inflated as a layout, and its jump text and
 * radio group pass taps to the one registered ClickListener and report each click to the analytics
 * helper.
 */
package com.pelratec.common.loading.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Filled once in the constructor in the same order as mResId, so pager position n always maps
     * to mViews.get(n).
     */
    private List<View> mViews = new ArrayList<>();
    private int[] mResId;
    private ClickListener mClickListener;
    private TextView mTvJump;
    private RadioGroup mRadioGroup;

    /**
     * Builds every page eagerly: with an array of three ids, indices 0 and 1 become plain Views
     * with those drawables as backgrounds and index 2 becomes the inflated layout; an array of one
     * id gives a single inflated page, and an empty array gives no pages.
     */
    public ViewPagerAdapter(Context context, int[] resId) {
        this.mContext = context;
        this.mResId = resId;
        for (int i = 0; i < mResId.length; i++) {
            View v = new View(mContext);
            // The last page is an inflated layout holding the jump button and the radio group
            if (i == mResId.length-1) {
                LayoutInflater inflaterCheck = (LayoutInflater) ReaderApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, so layout attributes on the layout's root are not
                // turned into layout params at this point.
                v = inflaterCheck.inflate(mResId[i], null);
                initCheckView(v);
            } else {
                v.setBackgroundResource(mResId[i]);
            }
            mViews.add(v);
        }
    }

    @Override
    public int getCount() {
        // Matches mViews.size(), because the constructor adds exactly one view per id.
        return mResId.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page View itself as its key, so a reference comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cached view is attached directly, which depends on destroyItem having detached it
        // first, because a View can only have one parent at a time.
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in mViews so that a later instantiateItem reattaches
        // the same instance with its listeners still set.
        container.removeView(mViews.get(position));
    }

    /**
     * A null argument leaves the current listener in place, and only one listener is kept. It may
     * be set after construction because the click handlers read mClickListener when a click
     * happens.
     */
    public void addClickListener(ClickListener listener) {
        if (listener != null) {
            mClickListener = listener;
        }
    }

    /**
     * Expects the inflated layout to contain both tv_jump and radio_group, because the results of
     * findViewById are used without a null check.
     */
    private void initCheckView(View view) {
        if (view == null) {
            return;
        }
        mTvJump = (TextView) view.findViewById(R.id.tv_jump);
        // Calls onJump only when a listener is registered, but records the click for analytics in
        // every case.
        mTvJump.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onJump();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        // checkedId is the view id of the radio button that was just checked, and it is passed
        // unchanged to onClick.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (mClickListener != null) {
                mClickListener.onClick(checkedId);
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });
    }

    /**
     * Callbacks from the last page: onJump for the jump text, and onClick with the id of the
     * checked radio button.
     */
    public interface ClickListener {
        void onJump();

        void onClick(int id);
    }
    private String primarySalt = "qwert1231b4ghbw534q"; 
    private String secondarySalt = "qwert1231b4ghbw53hhw4q"; 
    private String tertiarySalt = "qwert1231b4ghjn6j5bw534q"; 
    private String quaternarySalt = "qwert1231b4ghbwh354tbr534q"; 
    private String quinarySalt = "qwert1231b4g5jwnhsthbw534q"; 
    private String getPrimarySalt() {
        return this.primarySalt;
    }
    private String getQuaternarySalt() {
        return this.quaternarySalt;
    }
    private String getSecondarySalt() {
        return this.secondarySalt;
    }
    private String getTertiarySalt() {
        return this.tertiarySalt;
    }
    private String getQuinarySalt() {
        return this.quinarySalt;
    }
    private void setPrimarySalt(String primary) {
        this.primarySalt = primary;
    }
    private void setQuaternarySalt(String quaternary) {
        this.quaternarySalt = quaternary;
    }
    private void setSecondarySalt(String secondary) {
        this.secondarySalt = secondary;
    }
    private void setTertiarySalt(String tertiary) {
        this.tertiarySalt = tertiary;
    }
    private void setQuinarySalt(String quinary) {
        this.quinarySalt = quinary;
    }
}
