/*
 * Shows a single selectable wheel by reusing the shared three-wheel layout and hiding its second
 * and third columns. Construction inflates the layout. init then fills the wheel with strings and
 * moves it to a starting index. Callers attach a selection listener to learn what was picked.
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
 * 目前只有一层的div
 */
@SuppressLint("ViewConstructor")
public class WheelOneView extends LinearLayout {
    private WheelView mWeelView;

    private List<String> mDataList1 = new ArrayList<>();
    private int mSelectedPos1 = 0;

    public WheelOneView(Context context) {
        super(context);
        initView();
    }

    public WheelOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WheelOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * A null list or a negative position keeps the previous value, so a first call with null and
     * -1 shows an empty wheel at index 0. Each call builds a new adapter before the data and
     * selection are applied.
     */
    public void init(int pos1, List<String> dataList1) {
        if (dataList1 != null) {
            this.mDataList1 = dataList1;
        }
        if (pos1 >= 0) {
            this.mSelectedPos1 = pos1;
        }
        mWeelView.setWheelAdapter(new ArrayWheelAdapter<String>(getContext()));
        mWeelView.setWheelData(mDataList1);
        mWeelView.setSelection(mSelectedPos1);
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_wheel_common, this);
        mWeelView = (WheelView) findViewById(R.id.wv_first);
        findViewById(R.id.lay_second).setVisibility(GONE);
        findViewById(R.id.lay_third).setVisibility(GONE);
    }

    /**
     * A null listener is ignored, so a listener already on the wheel stays in place.
     */
    public void setOnWheelViewListener(WheelView.OnWheelItemSelectedListener<String> listener) {
        if (listener != null) {
            mWeelView.setOnWheelItemSelectedListener(listener);
        }
    }

    public void setStyle(WheelView.WheelViewStyle style){
        mWeelView.setStyle(style);
    }
}
