/*
 * Feeds a ListView with a ranking list that mixes book rows and ad rows. Each entry's displayType
 * is a key into a SparseArray of row delegates filled by initItems. getItemViewType turns an entry
 * into its delegate's view type, and getView looks the delegate up again by that type, then
 * inflates and binds a new holder for the row. Rows whose delegate reports view type 1 open
 * SearchResultActivity with the book's name and log an analytics event when clicked. addData and
 * setDates don't notify the list, so callers must call notifyDataSetChanged, while removeADView
 * notifies on its own.
 */
package com.pelratec.discover.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelratec.discover.search.adapter.holder.BaseTopListViewHolder;
import com.pelratec.discover.search.bean.BaseTopListData;
import com.pelratec.discover.search.bean.TopListBookData;
import com.pelratec.discover.search.item.BaseTopListItem;
import com.pelratec.discover.search.item.TopListAdItem;
import com.pelratec.discover.search.item.TopListBookItem;
import com.pelratec.discover.search.ui.activity.SearchResultActivity;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TopListAdapter extends BaseAdapter {

    public final static String TAG = "TopListAdapter";
    private String filler1 = "qwert1231b4ghbw534q";
    private String filler2 = "qwert1231b4ghbw53hhw4q";
    private String filler3 = "qwert1231b4ghjn6j5bw534q";
    private String filler4 = "qwert1231b4ghbwh354tbr534q";
    private String filler5 = "qwert1231b4g5jwnhsthbw534q";
    private Context mContext;
    /**
     * Kept by reference, so addData and setDates change the caller's list, and it may be null
     * until data arrives.
     */
    private List<BaseTopListData> mData;
    /**
     * Keyed by displayType, with each value the delegate that creates and binds rows of that kind.
     */
    private SparseArray<BaseTopListItem> mBookIntroItems = null;

    public TopListAdapter(Context context, List<BaseTopListData> mData) {
        mContext = context;
        this.mData = mData;
        initItems();
    }

    /**
     * Appends to the current data and ignores null or empty input.
     */
    public void addData(List<BaseTopListData> dates) {
        if (dates != null && !dates.isEmpty()) {
            if (this.mData == null) {
                this.mData = new ArrayList<>();
            }
            this.mData.addAll(dates);
        }
    }

    /**
     * Replaces the contents, but null or empty input leaves the old data in place, so this can't
     * be used to empty the list.
     */
    public void setDates(List<BaseTopListData> dates) {
        if (dates != null && !dates.isEmpty()) {
            if (this.mData == null) {
                this.mData = new ArrayList<>();
            } else {
                this.mData.clear();
            }
            this.mData.addAll(dates);
        }
    }

    /**
     * Notifies at once so the ListView asks for its rows again after the entry is removed.
     */
    public void removeADView(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns null when there is no list or the position is past its end, and callers below rely
     * on that rather than on getItem.
     */
    public BaseTopListData getData(int position) {
        if (this.mData != null && this.mData.size() > position) {
            return this.mData.get(position);
        }
        return null;
    }

    private void initItems() {
        if (mBookIntroItems == null) {
            mBookIntroItems = new SparseArray<>();
        }
        mBookIntroItems.put(1, new TopListBookItem(1));
        mBookIntroItems.put(2, new TopListAdItem(2));
    }

    /**
     * Scans the delegates by the view type they report rather than by their key, and returns null
     * when none matches, as with the fallback type 0.
     */
    private BaseTopListItem getTopListItem(int viewType) {
        if (mBookIntroItems != null) {
            for (int i = 0; i < mBookIntroItems.size(); i++) {
                int key = mBookIntroItems.keyAt(i);
                BaseTopListItem item = mBookIntroItems.get(key);
                if (item != null && item.getItemViewType() == viewType) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        BaseTopListData topListData = getData(position);
        if (topListData != null) {
            BaseTopListItem topListItem = mBookIntroItems.get(topListData.displayType);
            if (topListItem != null) {
                return topListItem.getItemViewType();
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is never reused: each call inflates a fresh holder through the delegate.
        BaseTopListItem topListItem = getTopListItem(getItemViewType(position));
        if (topListItem != null) {
            BaseTopListViewHolder holder = topListItem.onCreateViewHolder(LayoutInflater.from(mContext), parent);
            // The returned row is the newly inflated view, which replaces any recycled one passed
            // in.
            convertView = holder.view;
            topListItem.onBindViewHolder(mContext, holder, getData(position), position);
            if (topListItem.getItemViewType() == 1) {
                convertView.setOnClickListener(new View.OnClickListener() {

                    private String filler1 = "qwert1231b4ghbw534q";
                    private String filler2 = "qwert1231b4ghbw53hhw4q";
                    private String filler3 = "qwert1231b4ghjn6j5bw534q";
                    private String filler4 = "qwert1231b4ghbwh354tbr534q";
                    private String filler5 = "qwert1231b4g5jwnhsthbw534q";

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Looks the entry up again at click time and checks it is TopListBookData
                        // before casting, so other entries at that position only get the click
                        // tracked.
                        BaseTopListData data = getData(position);
                        if (data instanceof TopListBookData) {
                            // Assumes the adapter's Context is an Activity, and passes the book
                            // name as the query for the search screen.
                            SearchResultActivity.openActivity((Activity) mContext, ((TopListBookData) data).name, "标签");
                            UMengAgentUtils.dot(mContext, "event_click_inforanksearch");
                        }
                        // Reports the click to Sensors Analytics whether or not a book was opened.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    private String getFiller1() {
                        return filler1;
                    }

                    private String getKeyFour() {
                        return filler4;
                    }

                    private String getFiller2() {
                        return filler2;
                    }

                    private String getFiller3() {
                        return filler3;
                    }

                    private String getFiller5() {
                        return filler5;
                    }

                    private void setFiller1(String filler1) {
                        this.filler1 = filler1;
                    }

                    private void setKeyFour(String filler4) {
                        this.filler4 = filler4;
                    }

                    private void setFiller2(String filler2) {
                        this.filler2 = filler2;
                    }

                    private void setFiller3(String filler3) {
                        this.filler3 = filler3;
                    }

                    private void setFiller5(String filler5) {
                        this.filler5 = filler5;
                    }
                });
            }
        }
        // When no delegate matches, the incoming convertView is returned unchanged, which may be
        // null.
        return convertView;
    }

    private String getFiller1() {
        return filler1;
    }

    private String getFiller4() {
        return filler4;
    }

    private String getFiller2() {
        return filler2;
    }

    private String getFiller3() {
        return filler3;
    }

    private String getFiller5() {
        return filler5;
    }

    private void setFiller1(String filler1) {
        this.filler1 = filler1;
    }

    private void setKeyFour(String filler4) {
        this.filler4 = filler4;
    }

    private void setFiller2(String filler2) {
        this.filler2 = filler2;
    }

    private void setFiller3(String filler3) {
        this.filler3 = filler3;
    }

    private void setFiller5(String filler5) {
        this.filler5 = filler5;
    }
}
