/*
 * Makes a ListView lay items out as a grid by wrapping the caller's adapter in an inner row
 * adapter, where each list row shows up to mNumColums items side by side in a horizontal
 * LinearLayout. setAdapter keeps the caller's adapter and always hands the ListView the row
 * adapter, which reads mNumColums live, so changing the column count changes the row count and
 * positions on the next layout. Item clicks also pass through wrappers. With one column a row
 * click is forwarded as an item click. With more columns, per-cell listeners report the item
 * position stored in each cell's tag.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelratec.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class GridView extends ListView {
    public GridView(Context context) {
        super(context);
    }
    private String labelOne = "qwert1231b4ghbw534q";
    private String labelTwo = "qwert1231b4ghbw53hhw4q";
    private String labelThree = "qwert1231b4ghjn6j5bw534q";
    private String labelFour = "qwert1231b4ghbwh354tbr534q";
    private String labelFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Items per row; setNumColumns turns any value below 1 into 1.
     */
    private int mNumColums = 1;
    public GridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * Row adapter actually given to the ListView; created on the first setAdapter call and reused
     * afterwards.
     */
    private GridViewAdapter mAdpter = null;

    /**
     * Bit tested in the inner adapter's view type; when set, the row's first item is drawn alone
     * as the whole row.
     */
    public static final int GRIDVIEW_ITEM_TYPE_FULL_LINE = 1;
    /**
     * Caller's adapter that holds the real items; every row lookup goes through it.
     */
    private ListAdapter mInerAdpter = null;
    /**
     * Keeps the first selector seen in mDefaultSelector before replacing it with a transparent
     * one. Row focus is allowed only in single-column mode, and requestLayout rebuilds rows for
     * the new count.
     */
    public void setNumColumns(int numColumns) {
        this.mNumColums = numColumns;
        if (mDefaultSelector == null) {
            mDefaultSelector = getSelector();
        }
        if (mNumColums > 1) {
            setSelector(new ColorDrawable(Color.TRANSPARENT));
            setItemsCanFocus(false);
        } else if (mNumColums <= 1) {
            mNumColums = 1;
            setSelector(new ColorDrawable(Color.TRANSPARENT));
            setItemsCanFocus(true);
        }
        requestLayout();
    }

    /**
     * Holds the ListView selector as it was before the first setNumColumns call replaced it.
     */
    private Drawable mDefaultSelector = null;
    private AdapterView.OnItemClickListener mItemClickListener = null;
    private AdapterView.OnItemLongClickListener mItemLongClickListener = null;
    /**
     * Stores the caller's listener and registers the wrapper instead, so every row click first
     * passes through mItemClickWrapListener.
     */
    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mItemClickListener = listener;
        super.setOnItemClickListener(mItemClickWrapListener);
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
        super.setOnItemLongClickListener(mItemLongClickWrapListener);
    }

    /**
     * In multi-column mode a row click covers several items, so it is only tracked and not
     * forwarded; cell clicks reach the caller through mClickListener. With one column the row
     * position equals the item position.
     */
    private AdapterView.OnItemClickListener mItemClickWrapListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mNumColums > 1) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(parent, view, position, id);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    /**
     * Returns false (not consumed) in multi-column mode, because per-cell long clicks are handled
     * by mLongClickListener.
     */
    private AdapterView.OnItemLongClickListener mItemLongClickWrapListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (mNumColums > 1) {
                return false;
            }
            if (mItemLongClickListener != null) {
                return mItemLongClickListener.onItemLongClick(parent, view, position, id);
            }
            return false;
        }
    };

    /**
     * Set on each cell in getView. It reads the item position stored under R.id.view_key_tag, and
     * the id comes from the row adapter's getItemId, which echoes the position. A cell at item 7
     * therefore reports position 7 and id 7. Tracking runs even without a tag.
     */
    private OnClickListener mClickListener = new OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            Object tagObj = v.getTag(R.id.view_key_tag);
            if (tagObj != null && tagObj instanceof Integer) {
                int position = (Integer)tagObj;
                if (mItemClickListener != null ) {
                    mItemClickListener.onItemClick(GridView.this, v, position, mAdpter.getItemId(position));
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Same tag lookup as mClickListener; returns the caller's result, or false when there is no
     * tag or listener.
     */
    private OnLongClickListener mLongClickListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            Object tagObj = v.getTag(R.id.view_key_tag);
            if (tagObj != null && tagObj instanceof Integer) {
                int position = (Integer)tagObj;
                if (mItemLongClickListener != null ) {
                    return mItemLongClickListener.onItemLongClick(GridView.this, v, position, mAdpter.getItemId(position));
                }
            }
            return false;
        }
    };

    /**
     * Whatever adapter is passed, the ListView receives the row adapter. Only an ImgAdapter gets a
     * data-change callback here, which refreshes the rows.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        mInerAdpter = adapter;
        if (mAdpter == null) {
            mAdpter = new GridViewAdapter();
        }
        if (mInerAdpter instanceof ImgAdapter) {
            ImgAdapter imgAdapter = (ImgAdapter) mInerAdpter;
            imgAdapter.setOnDataChangedListener(new ImgAdapter.OnDataChangedListener() {
                @Override
                public void notifyDataChanged() {
                    mAdpter.notifyDataSetChanged();
                }
            });
        }
        super.setAdapter(mAdpter);
    }

    /**
     * Converts an item index to its row by integer division, e.g. item 7 with 3 columns selects
     * row 2.
     */
    @Override
    public void setSelection(int position) {
        if (mNumColums == 1) {
            super.setSelection(position);
        } else {
            super.setSelection(position / mNumColums);
        }
    }

    /**
     * Each position of this adapter is one row, holding items position * mNumColums onward.
     */
    class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Rounds up so a partial last row still counts, e.g. 7 items in 3 columns give 3 rows;
            // no adapter gives 0.
            return mInerAdpter == null ? 0 : (int) (Math.ceil(
                    ((double) mInerAdpter.getCount() / mNumColums)));
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // Index of the row's first item in the inner adapter, e.g. row 2 with 3 columns starts
            // at 6.
            int realPosition = getRealPosition(position);
            if (mNumColums == 1) {
                view = mInerAdpter.getView(realPosition, convertView, parent);
            } else {
                // The full-line item is drawn by the inner adapter as the entire row view.
                if (isFullLineItem(position)) {
                    view = mInerAdpter.getView(realPosition, convertView, parent);
                } else {
                    // Cells in this row, e.g. 7 items in 3 columns: row 2 gets 1.
                    int count = getRealCount(realPosition);
                    // A recycled convertView is cast to LinearLayout below, so rows of this view
                    // type must always be row containers.
                    if (convertView == null) {
                        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                        convertView = new LinearLayout(getContext());
                        convertView.setLayoutParams(params);
                        ((LinearLayout) convertView).setOrientation(LinearLayout.HORIZONTAL);
                    }
                    // Splits the measured width evenly, e.g. 1080 px over 3 columns gives 360 px;
                    // it is 0 before the first measure.
                    int itemWidth = GridView.this.getMeasuredWidth() / mNumColums;
                    LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth,
                        AbsListView.LayoutParams.WRAP_CONTENT);

                    // Reuse existing cells of the row where possible, otherwise inflate new ones
                    for (int i = 0; i < count; i++) {
                        View childView = null;
                        // The inner adapter's return value is ignored when reusing, so it must
                        // bind data into the passed childView rather than return a new view.
                        if (i < ((LinearLayout) convertView).getChildCount()) {
                            childView = ((LinearLayout) convertView).getChildAt(i);
                            childView.setVisibility(VISIBLE);
                            mInerAdpter.getView(realPosition + i, childView, (ViewGroup) convertView);
                        } else {
                            childView = mInerAdpter.getView(realPosition + i, null, (ViewGroup) convertView);
                            if (childView != null) {
                                childView.setLayoutParams(itemParams);
                                ((LinearLayout) convertView).addView(childView);
                            }
                        }
                        if (childView != null) {
                            childView.setLayoutParams(itemParams);
                            // Stores the real item position that the click listeners read back.
                            childView.setTag(R.id.view_key_tag, Integer.valueOf(realPosition + i));
                            childView.setOnClickListener(mClickListener);
                            childView.setOnLongClickListener(mLongClickListener);
                        }
                    }

                    // Hides leftover cells of a recycled row, e.g. a last row with 1 item hides
                    // cells 1 and 2.
                    for (int i = count; i < mNumColums; i++) {
                        if (i < ((LinearLayout) convertView).getChildCount()) {
                            ((LinearLayout) convertView).getChildAt(i).setVisibility(GONE);
                        }
                    }
                    view = convertView;
                }
            }
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            // The row's view type is that of its first item, so rows are recycled only with rows
            // whose first item has the same type.
            return mInerAdpter.getItemViewType(getRealPosition(position));
        }

        @Override
        public int getViewTypeCount() {

            // ListView requires at least one view type, so 1 is reported when no adapter is set.
            return mInerAdpter == null ? 1 : mInerAdpter.getViewTypeCount();
        }

        private int getRealPosition(int position) {
            return position * mNumColums;
        }

        /**
         * Tests the flag bit, e.g. view type 3 counts as full line and type 2 does not.
         */
        private boolean isFullLineItem(int position) {
            int realPos = getItemViewType(position);
            return (realPos & GRIDVIEW_ITEM_TYPE_FULL_LINE) == GRIDVIEW_ITEM_TYPE_FULL_LINE;
        }

        /**
         * Clamps at the end of the data, e.g. 9 items in 3 columns: position 3 gives 3, and with 7
         * items position 6 gives 7 - 6 = 1.
         */
        private int getRealCount(int position) {

            int count = mInerAdpter.getCount();
            if (position + mNumColums <= count) {
                return mNumColums;
            }
            return count - position;
        }


        private String labelOne = "qwert1231b4ghbw534q";
        private String labelTwo = "qwert1231b4ghbw53hhw4q";
        private String labelThree = "qwert1231b4ghjn6j5bw534q";
        private String labelFour = "qwert1231b4ghbwh354tbr534q";
        private String labelFive = "qwert1231b4g5jwnhsthbw534q";
    }

    private String getLabelOne() {
        return this.labelOne;
    }
    private void setLabelOne(String qwe) {
        this.labelOne = qwe;
    }
    private String getLabelTwo() {
        return this.labelTwo;
    }
    private void setLabelTwo(String qwe) {
        this.labelTwo = qwe;
    }
    private String getLabelThree() {
        return this.labelThree;
    }
    private void setLabelThree(String qwe) {
        this.labelThree = qwe;
    }
    private String getLabelFour() {
        return this.labelFour;
    }
    private void setLabelFour(String qwe) {
        this.labelFour = qwe;
    }
    private String getLabelFive() {
        return this.labelFive;
    }
    private void setLabelFive(String qwe) {
        this.labelFive = qwe;
    }
}
