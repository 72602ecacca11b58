/*
 * Wraps the pull-to-refresh view so that pull-up loading starts enabled, pull-down refresh starts
 * disabled, and both gestures report to one OnRefreshListener as onPullDown or onPullUp. The view
 * registers itself as its own XRefreshViewListener and turns library callbacks into that
 * interface. startRefresh, stopRefresh and setRefreshFinish share the isRefreshFinish flag, which
 * decides whether a delayed refresh still starts. The two-argument setters post their work to a
 * Handler, waiting PINNED_TIME when asked, so callers can defer state changes until the pinned
 * header or footer has been shown.
 */
package com.pelratec.common.ui.childview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.andview.refreshview.XRefreshView;
import com.pelratec.me.ui.childview.ListFooterView;
import com.pelratec.me.ui.childview.ListHeaderView;

public class CommonXRefreshView extends XRefreshView implements XRefreshView.XRefreshViewListener {

    /**
     * Milliseconds startRefresh waits before it starts the library refresh.
     */
    private static int DEFAULT_DELAY = 200;
    /**
     * Milliseconds passed to setPinnedTime, and also the wait the two-argument setters use when
     * needDelay is true.
     */
    public static int PINNED_TIME = 500;

    /**
     * 刷新监听
     */
    private OnRefreshListener onRefreshListener;

    private Handler handler;

    private ListFooterView listFooterView;
    private ListHeaderView listHeaderView;

    /**
     * Set by stopRefresh and read by the delayed task in startRefresh; true means the refresh
     * already ended and must not be started.
     */
    private boolean isRefreshFinish;

    public CommonXRefreshView(Context context) {
        this(context, null);
    }

    public CommonXRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A no-argument Handler binds to the Looper of the thread building the view, so every
        // posted task runs on that thread.
        this.handler = new Handler();

        this.init(context);
    }

    private void init(Context context) {
        this.setPinnedTime(PINNED_TIME);
        // This runs before the header view is created, which is why the override checks
        // listHeaderView for null.
        this.setPullRefreshEnable(false);
        this.setPullLoadEnable(true);// 设置是否可以上拉加载
        listFooterView = new ListFooterView(context);
        listHeaderView = new ListHeaderView(context);

        this.setCustomFooterView(listFooterView);
        this.setCustomHeaderView(listHeaderView);
        this.setXRefreshViewListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshFinish(boolean refreshFinish) {
        isRefreshFinish = refreshFinish;
        // Passing false marks a refresh as ongoing and switches the footer to its refreshing
        // state; true only records the flag.
        if (!isRefreshFinish) {
            listFooterView.setRefreshing();
        }
    }

    @Override
    public void startRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onPullDown();
        }
        // Detach the listener while the delayed refresh starts, then restore it
        final OnRefreshListener listener = onRefreshListener;
        onRefreshListener = null;
        // Example: if stopRefresh runs 100 ms after this call, the flag is true when the 200 ms
        // task fires, so the library refresh is skipped; the listener is restored either way.
        isRefreshFinish = false;
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRefreshFinish) {
                    CommonXRefreshView.super.startRefresh();
                }
                onRefreshListener = listener;
            }
        }, DEFAULT_DELAY);
    }

    @Override
    public void stopLoadMore() {
        super.stopLoadMore();
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        isRefreshFinish = true;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefresh(boolean isPullDown) {
        if (onRefreshListener != null) {
            onRefreshListener.onPullDown();
        }
    }

    @Override
    public void onLoadMore(boolean isSilence) {
        if (onRefreshListener != null) {
            onRefreshListener.onPullUp();
        }
    }

    @Override
    public void onRelease(float direction) {

    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {

    }

    @Override
    public void setPullRefreshEnable(boolean enable) {
        super.setPullRefreshEnable(enable);

        // Disabling refresh blanks the header text; enabling it leaves the text as it is.
        if (!enable) {
            if (listHeaderView != null) {
                listHeaderView.setText("");
            }
        }
    }

    @Override
    public void setLoadComplete(boolean complete) {
        super.setLoadComplete(complete);
        // Only a true value changes the footer, which then shows its no-more-items text.
        if (complete && listFooterView != null) {
            listFooterView.notMore("没有更多了~");
        }
    }

    public void setPullRefreshEnable(final boolean enable, boolean needDelay) {
        // Even with no delay the task is posted, so it runs after the current message rather than
        // at once.
        int delay = 0;
        if (needDelay) {
            delay = PINNED_TIME;
        }
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setPullRefreshEnable(enable);
            }
        }, delay);
    }


    public void setLoadComplete(final boolean hasComplete, boolean needDelay) {
        int delay = 0;
        if (needDelay) {
            delay = PINNED_TIME;
        }
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLoadComplete(hasComplete);
            }
        }, delay);
    }


    public interface OnRefreshListener {
        void onPullDown();

        void onPullUp();
    }
}
