/*
 * Shows three side-by-side string wheels from the shared layout, each filled from its own list and
 * position. The wheels are independent: scrolling one never changes another's data. init gives
 * each wheel a listener that stores the new index in that wheel's position field, saves the index
 * it replaced in one shared field, and records which wheel moved. After any scroll, the getters
 * report the three current positions, the previous position of the wheel that last moved, and that
 * wheel. setItemHeight only affects the rows if it is called before init.
 */
package com.jalvabex.baselib.widget.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvabex.baselib.R;
import com.jalvabex.baselib.widget.wheel.wheelview.WheelView;
import com.jalvabex.baselib.widget.wheel.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 目前只有三层的div
 */
@SuppressLint("ViewConstructor")
public class WheelThreeView extends LinearLayout {
    private WheelView mWv1;
    private WheelView mWv2;
    private WheelView mWv3;

    /**
     * Starts as the first wheel, then points at whichever wheel most recently reported a
     * selection.
     */
    private WheelView mLastScollView;

    private List<String> mDataList1 = new ArrayList<>();
    private List<String> mDataList2 = new ArrayList<>();
    private List<String> mDataList3 = new ArrayList<>();
    private int mSelectedPos1 = 0;
    private int mSelectedPos2 = 0;
    private int mSelectedPos3 = 0;

    /**
     * Shared by all three wheels. It holds the index that the most recently moved wheel had before
     * its change, not a value taken from another wheel.
     */
    private int mLastSelectedPos = 0;

    /**
     * Row height handed to each adapter. 0 means the adapters are built without a height argument.
     */
    private int mItemHeight = 0;

    public WheelThreeView(Context context) {
        super(context);
        initView();
    }

    public WheelThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WheelThreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Non-positive heights are ignored, so once a height is set it cannot be reset to 0 through
     * this method.
     */
    public void setItemHeight(int height) {
        if (height > 0) {
            mItemHeight = height;
        }
    }

    /**
     * A null list or a negative position keeps the prior value for that wheel. Each wheel is set
     * up in the same order: adapter, data, selection, then listener. Calling init again replaces
     * all three adapters.
     */
    public void init(int pos1, List<String> dataList1, int pos2, List<String> dataList2, int pos3, List<String> dataList3) {
        if (dataList1 != null) {
            this.mDataList1 = dataList1;
        }
        if (dataList2 != null) {
            this.mDataList2 = dataList2;
        }
        if (dataList3 != null) {
            this.mDataList3 = dataList3;
        }
        if (pos1 >= 0) {
            this.mSelectedPos1 = pos1;
        }
        if (pos2 >= 0) {
            this.mSelectedPos2 = pos2;
        }
        if (pos3 >= 0) {
            this.mSelectedPos3 = pos3;
        }

        if (mItemHeight > 0) {
            mWv1.setWheelAdapter(new ArrayWheelAdapter<String>(getContext(), mItemHeight));
        } else {
            mWv1.setWheelAdapter(new ArrayWheelAdapter<String>(getContext()));
        }
        mWv1.setWheelData(mDataList1);
        mWv1.setSelection(mSelectedPos1);
        mWv1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object item) {
                // Example: the first wheel sits at 2 and the user scrolls it to 5.
                // mLastSelectedPos becomes 2, mSelectedPos1 becomes 5, and the first wheel becomes
                // the last-scrolled view.
                mLastSelectedPos = mSelectedPos1;
                mSelectedPos1 = index;
                mLastScollView = mWv1;
            }
        });

        if (mItemHeight > 0) {
            mWv2.setWheelAdapter(new ArrayWheelAdapter<String>(getContext(), mItemHeight));
        } else {
            mWv2.setWheelAdapter(new ArrayWheelAdapter<String>(getContext()));
        }
        mWv2.setWheelData(mDataList2);
        mWv2.setSelection(mSelectedPos2);
        mWv2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object item) {
                mLastSelectedPos = mSelectedPos2;
                mSelectedPos2 = index;
                mLastScollView = mWv2;
            }
        });

        if (mItemHeight > 0) {
            mWv3.setWheelAdapter(new ArrayWheelAdapter<String>(getContext(), mItemHeight));
        } else {
            mWv3.setWheelAdapter(new ArrayWheelAdapter<String>(getContext()));
        }
        mWv3.setWheelData(mDataList3);
        mWv3.setSelection(mSelectedPos3);
        mWv3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object item) {
                mLastSelectedPos = mSelectedPos3;
                mSelectedPos3 = index;
                mLastScollView = mWv3;
            }
        });
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_wheel_common, this);
        mWv1 = (WheelView) findViewById(R.id.wv_first);
        mWv2 = (WheelView) findViewById(R.id.wv_second);
        mWv3 = (WheelView) findViewById(R.id.wv_third);
        mLastScollView = mWv1;
        // mSelectedPos1 is still 0 at this point, so the shared previous position also starts at
        // 0.
        mLastSelectedPos = mSelectedPos1;
    }

    public WheelView getWv1() {
        return mWv1;
    }

    public WheelView getWv2() {
        return mWv2;
    }

    public WheelView getWv3() {
        return mWv3;
    }

    /**
     * Applies the same visible-item count to all three wheels so their columns stay the same size.
     */
    public void setWheelSize(int size) {
        mWv1.setWheelSize(size);
        mWv2.setWheelSize(size);
        mWv3.setWheelSize(size);
    }

    public int getSelectedPos1() {
        return mSelectedPos1;
    }

    public int getSelectedPos2() {
        return mSelectedPos2;
    }

    public int getSelectedPos3() {
        return mSelectedPos3;
    }

    public int getLastSelectedPos() {
        return mLastSelectedPos;
    }

    public WheelView getLastScollView() {
        return mLastScollView;
    }
}
