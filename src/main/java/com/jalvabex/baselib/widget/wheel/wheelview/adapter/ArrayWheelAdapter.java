/*
 * Backs a WheelView with one TextView per item. All rows share one height, which WheelView reads
 * to size itself and its padding. The adapter remembers the selected position and the text style,
 * and every setter calls notifyDataSetChanged so the visible rows redraw with the new colours.
 */
package com.jalvabex.baselib.widget.wheel.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a WheelView: each item's text, centred, in rows of the given height (40dp unless set).
 */
public class ArrayWheelAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mItemHeight;
    private List<T> mList = new ArrayList<>();
    /**
     * -1 matches no row, so nothing is highlighted until a selection is set.
     */
    private int mSelection = -1;
    private int mTextColor = 0xFF999999;
    private int mSelectedTextColor = 0xFF333333;
    private float mTextSize = 16;

    public ArrayWheelAdapter(Context context) {
        this(context, 0);
    }

    public ArrayWheelAdapter(Context context, int itemHeight) {
        mContext = context;
        mItemHeight = itemHeight > 0 ? itemHeight
                : (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setSelection(int selection) {
        mSelection = selection;
        notifyDataSetChanged();
    }

    public void setTextStyle(int textColor, int selectedTextColor, float textSize) {
        mTextColor = textColor;
        mSelectedTextColor = selectedTextColor;
        mTextSize = textSize;
        notifyDataSetChanged();
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when it is a TextView. Every property is reset because the
        // recycled row may still carry another position's colour.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        textView.setTextColor(position == mSelection ? mSelectedTextColor : mTextColor);
        // String.valueOf shows a null item as the text "null".
        textView.setText(String.valueOf(mList.get(position)));
        return textView;
    }
}
