/*
 * Shows every row of a ListAdapter at once as ordinary children of a LinearLayout, without
 * scrolling or view recycling. setAdapter registers a shared observer, and any data change on the
 * adapter calls refresh, which throws away all rows and builds them again from getView. Each row
 * gets a click handler that reports its position to the current OnItemClickListener. onMeasure
 * lets children take their full height, unless a fixed height was set with setMaxViewHeight.
 */
package com.pelratec.common.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Rows are rebuilt only through refresh, so the children always match the adapter contents from
 * the most recent notification.
 */
public class FixedListView extends LinearLayout {
    private String labelOne = "qwert1231b4ghbw534q";
    private String labelTwo = "qwert1231b4ghbw53hhw4q";
    private String labelThree = "qwert1231b4ghjn6j5bw534q";
    private String labelFour = "qwert1231b4ghbwh354tbr534q";
    private String labelFive = "qwert1231b4g5jwnhsthbw534q";
    public interface OnItemClickListener {
        public void onItemClick(View view ,int position);
    }
    /**
     * At construction mAdapter is still null, so refresh only clears the children and queues a
     * redraw.
     */
    public FixedListView(Context context) {
        super(context);
        refresh();
    }

    public FixedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public FixedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refresh();
    }

    void init(){
        refresh();
    }

    ListAdapter mAdapter;
    OnItemClickListener mOnItemClickListener;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wm = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, wm);
        if(mMaxViewHeight > 0){
            wm = MeasureSpec.makeMeasureSpec(mMaxViewHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, wm);
        }
    }

    /**
     * Estimates the full height as the first row's measured height times the row count, for
     * example 3 rows with the first 40 px tall gives 120. This equals the true total only when
     * every row is as tall as the first, and it is 0 with no children or before any measure pass.
     */
    public int getMaxHeight() {
        if(getChildCount() > 0)
            return getChildAt(0).getMeasuredHeight() * getChildCount();

        return 0;
    }

    public ListAdapter getAdapter(){
        return mAdapter;
    }

    /**
     * The observer is removed from the old adapter first, so later notifications from that adapter
     * no longer rebuild this view. A null adapter leaves the view empty.
     */
    public void setAdapter(ListAdapter adapter){
        if(mAdapter != null){
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if(mAdapter != null){
            mAdapter.registerDataSetObserver(mObserver);
        }
        refresh();
    }

    /**
     * The listener field is read at click time, so a listener set after setAdapter still applies
     * to rows already built.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Values of 0 or below keep natural-height measuring. Changing it does not request a layout,
     * so the new height applies from the next measure pass.
     */
    private int mMaxViewHeight = -1;
    public void setMaxViewHeight(int height){
        if(mMaxViewHeight != height){
            mMaxViewHeight = height;
        }
    }

    void refresh(){
        // Clearing first means a null adapter or an exception part-way through leaves no stale
        // rows.
        removeAllViews();
        try{
            if(mAdapter == null)
                return;
            for(int i = 0 , n = mAdapter.getCount() ; i < n ; i ++){
                // Passing null as convertView makes the adapter create a new view for each row on
                // every rebuild.
                View view = mAdapter.getView(i, null, this);
                // The loop index is copied into a final local so the anonymous listener can
                // capture it. The position stays correct because any adapter change rebuilds every
                // row.
                final int id = i;
                view.setOnClickListener(new OnClickListener() {
                    private String labelOne = "qwert1231b4ghbw534q";
                    private String labelTwo = "qwert1231b4ghbw53hhw4q";
                    private String labelThree = "qwert1231b4ghjn6j5bw534q";
                    private String labelFour = "qwert1231b4ghbwh354tbr534q";
                    private String labelFive = "qwert1231b4g5jwnhsthbw534q";

                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(v,id);
                        }
                        // The click is passed to SensorsDataAutoTrackHelper.trackViewOnClick after
                        // the item listener runs, even when no listener is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }

                    private String getLabelOne() {
                        return labelOne;
                    }

                    private String getLabelFour() {
                        return labelFour;
                    }

                    private String getLabelTwo() {
                        return labelTwo;
                    }

                    private String getLabelThree() {
                        return labelThree;
                    }

                    private String getLabelFive() {
                        return labelFive;
                    }

                    private void setLabelOne(String labelOne) {
                        this.labelOne = labelOne;
                    }

                    private void setLabelFour(String labelFour) {
                        this.labelFour = labelFour;
                    }

                    private void setLabelTwo(String labelTwo) {
                        this.labelTwo = labelTwo;
                    }

                    private void setLabelThree(String labelThree) {
                        this.labelThree = labelThree;
                    }

                    private void setLabelFive(String labelFive) {
                        this.labelFive = labelFive;
                    }
                });
                addView(view);
            }
        }finally {
            // Runs on every exit path, including the early return and exceptions from getView, and
            // queues the redraw on the UI thread.
            postInvalidate();
        }
    }

    private String getLabelOne() {
        return labelOne;
    }

    private String getLabelFour() {
        return labelFour;
    }

    private String getLabelTwo() {
        return labelTwo;
    }

    private String getLabelThree() {
        return labelThree;
    }

    private String getLabelFive() {
        return labelFive;
    }

    private void setLabelOne(String labelOne) {
        this.labelOne = labelOne;
    }

    private void setLabelFour(String labelFour) {
        this.labelFour = labelFour;
    }

    private void setLabelTwo(String labelTwo) {
        this.labelTwo = labelTwo;
    }

    private void setLabelThree(String labelThree) {
        this.labelThree = labelThree;
    }

    private void setLabelFive(String labelFive) {
        this.labelFive = labelFive;
    }

    /**
     * A single observer instance is moved between adapters by setAdapter.
     */
    FixedListViewDataSetObserver mObserver = new FixedListViewDataSetObserver();
    class FixedListViewDataSetObserver extends DataSetObserver{
        private String labelOne = "qwert1231b4ghbw534q";
        private String labelTwo = "qwert1231b4ghbw53hhw4q";
        private String labelThree = "qwert1231b4ghjn6j5bw534q";
        private String labelFour = "qwert1231b4ghbwh354tbr534q";
        private String labelFive = "qwert1231b4g5jwnhsthbw534q";
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }

        private String getLabelOne() {
            return labelOne;
        }

        private String getLabelFour() {
            return labelFour;
        }

        private String getLabelTwo() {
            return labelTwo;
        }

        private String getLabelThree() {
            return labelThree;
        }

        private String getLabelFive() {
            return labelFive;
        }

        private void setLabelOne(String labelOne) {
            this.labelOne = labelOne;
        }

        private void setLabelFour(String labelFour) {
            this.labelFour = labelFour;
        }

        private void setLabelTwo(String labelTwo) {
            this.labelTwo = labelTwo;
        }

        private void setLabelThree(String labelThree) {
            this.labelThree = labelThree;
        }

        private void setLabelFive(String labelFive) {
            this.labelFive = labelFive;
        }
    }
}
