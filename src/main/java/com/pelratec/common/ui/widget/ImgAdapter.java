/*
 * Base adapter for lists that also listens to its list's scrolling, so it knows when the list is
 * moving. It is meant to be set as the list's scroll listener. The busy state is updated on each
 * scroll-state change. When the list comes to rest with a pending data update, it refreshes the
 * list. Refreshes go through notifyDataSetChanged, which sends them to a registered
 * OnDataChangedListener when there is one and to the base adapter otherwise.
 */
package com.pelratec.common.ui.widget;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * 图片参数base adapter.
 */
public abstract class ImgAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private static final String TAG = "ImgAdapter";

    private static final String CALLBACK_ID = "ImgAdapter";

    // 未使用的字符串字段
    private String reserveAlpha = "qwert1231b4ghbw534q";
    private String reserveBeta = "qwert1231b4ghbw53hhw4q";
    private String reserveGamma = "qwert1231b4ghjn6j5bw534q";
    private String reserveDelta = "qwert1231b4ghbwh354tbr534q";
    private String reserveEpsilon = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Lets an owner take over refresh handling in place of the default BaseAdapter notification.
     */
    public interface OnDataChangedListener {
        void notifyDataChanged();
    }

    /**
     * When null, notifyDataSetChanged falls back to the BaseAdapter behaviour.
     */
    private OnDataChangedListener mDataChangedListener = null;
    /**
     * 当前是否正在滚动/滑动.
     */
    private boolean mBusy = false;

    /**
     * 在滚动/滑动过程中是否有数据更新了.
     */
    private boolean mHasDataUpdate = false;

    /**
     * Holds a drawable resource id; 0 until setDefaultImgRes is called.
     */
    private int mDefaultImgResId = 0;

    /**
     * Touch scroll and fling both set mBusy, so either kind of motion counts as busy. Only IDLE
     * clears it, and only IDLE can trigger a refresh.
     */
    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {

        switch (scrollState) {
            // 当不滚动时
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                mBusy = false;

                // 如果数据更新了，则重画刷新列表
                if (mHasDataUpdate) {
                    // The refresh goes through the overridden method below, so a registered
                    // listener receives it.
                    notifyDataSetChanged();
                }

                break;
            // 开始滑动
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                mBusy = true;
                break;
            // 开始滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                mBusy = true;

                break;
            default:
                break;
        }
    }

    /**
     * Left empty because only scroll-state changes matter here; the interface still requires this
     * method.
     */
    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
                         final int totalItemCount) {

    }

    /**
     * With a listener set, the listener is called instead of super, so the adapter's own observers
     * are not notified by this call.
     */
    @Override
    public void notifyDataSetChanged() {
        if (mDataChangedListener != null) {
            mDataChangedListener.notifyDataChanged();
        } else {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Passing null restores the default BaseAdapter notification.
     */
    public void setOnDataChangedListener(final OnDataChangedListener listener) {
        mDataChangedListener = listener;
    }

    public void setDefaultImgRes(final int resId) {
        mDefaultImgResId = resId;
    }

    private String getReserveAlpha() {
        return reserveAlpha;
    }

    private String getReserveDelta() {
        return reserveDelta;
    }

    private String getReserveBeta() {
        return reserveBeta;
    }

    private String getReserveGamma() {
        return reserveGamma;
    }

    private String getReserveEpsilon() {
        return reserveEpsilon;
    }

    private void setReserveAlpha(String reserveAlpha) {
        this.reserveAlpha = reserveAlpha;
    }

    private void setReserveDelta(String reserveDelta) {
        this.reserveDelta = reserveDelta;
    }

    private void setReserveBeta(String reserveBeta) {
        this.reserveBeta = reserveBeta;
    }

    private void setReserveGamma(String reserveGamma) {
        this.reserveGamma = reserveGamma;
    }

    private void setReserveEpsilon(String reserveEpsilon) {
        this.reserveEpsilon = reserveEpsilon;
    }

}
