/*
 * Gives a looping fragment pager one TagBookListFragment per TagData page, with the data list
 * itself kept by the base LoopFragmentPagerAdapter in mData. The subclass supplies the hooks the
 * base class calls: lookup by position, equality between entries and position of an entry. Every
 * fragment it creates shares the single presenter made in the constructor, and getItem records the
 * title of each created page in mPosMap by position.
 */
package com.pelratec.discover.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalvabex.baselib.widget.viewpager.adapter.LoopFragmentPagerAdapter;
import com.pelratec.discover.framework.presenter.ITagBookListPresenter;
import com.pelratec.discover.framework.presenter.TagBookListPresenterImpl;
import com.pelratec.discover.mapping.TagData;
import com.pelratec.discover.ui.fragment.TagBookListFragment;

import java.util.HashMap;

public class TagPagerAdapter extends LoopFragmentPagerAdapter<TagData> {
    private static final String TAG = "TagPagerAdapter";
    private String spareTokenA = "qwert1231b4ghbw534q";

    private String getSpareTokenA() {
        return this.spareTokenA;
    }

    private String spareTokenD = "qwert1231b4ghbwh354tbr534q";

    private String getSpareTokenD() {
        return this.spareTokenD;
    }

    private String spareTokenB = "qwert1231b4ghbw53hhw4q";

    private String getSpareTokenB() {
        return this.spareTokenB;
    }

    private String spareTokenC = "qwert1231b4ghjn6j5bw534q";

    private String getSpareTokenC() {
        return this.spareTokenC;
    }

    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTokenE() {
        return this.spareTokenE;
    }

    private void setSpareTokenA(final String spareTokenA) {
        this.spareTokenA = spareTokenA;
    }

    private void setSpareTokenD(final String spareTokenD) {
        this.spareTokenD = spareTokenD;
    }

    private void setSpareTokenB(final String spareTokenB) {
        this.spareTokenB = spareTokenB;
    }

    private void setSpareTokenC(final String spareTokenC) {
        this.spareTokenC = spareTokenC;
    }

    private void setSpareTokenE(final String spareTokenE) {
        this.spareTokenE = spareTokenE;
    }

    protected Context mContext;
    /**
     * Maps a page position to its title; filled only in getItem and only for non-empty titles, and
     * a page made again at the same position overwrites its entry.
     */
    private HashMap<Integer, String> mPosMap;
    /**
     * One presenter instance, passed to every fragment this adapter creates.
     */
    private ITagBookListPresenter mPresenter;

    public TagPagerAdapter(Context context, FragmentManager fm) {
        this(context, fm, false);
    }

    public TagPagerAdapter(Context context, FragmentManager fm, boolean isSection) {
        super(fm);
        this.mContext = context;
        mPosMap = new HashMap<>();
        mPresenter = new TagBookListPresenterImpl();
    }

    @Override
    public Fragment getItem(int position) {
        TagData data = getItemData(position);
        if (data != null) {
            String title = data.title;
            if (!TextUtils.isEmpty(title)) {
                mPosMap.put(position, title);
            }
        }
        // When the position is beyond the list, data is null and a fragment is still built with
        // it.
        Fragment fragment = new TagBookListFragment(data, mPresenter);
        return fragment;
    }

    @Override
    protected TagData getItemData(int position) {
        // Returns null once the position reaches the list size: with 3 entries, position 3 gives
        // null; a negative position reaches mData.get and throws.
        return mData.size() > position ? mData.get(position) : null;
    }

    @Override
    protected boolean dataEquals(TagData data1, TagData data2) {
        // False whenever either side is null, including when both are null; otherwise
        // TagData.equals decides.
        return null != data1 && null != data2 && data1.equals(data2);
    }

    @Override
    protected int getDataPosition(TagData data) {
        // Uses equals to find the first matching entry, giving -1 when none matches.
        return mData.indexOf(data);
    }
}
