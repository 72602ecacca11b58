// Stand-in for XRefreshView (com.andview.refreshview, not served): a vertical container of header, content and
// footer. startRefresh (once the view is in a window)/stopRefresh drive the header states; a load-more is reported to
// the listener when the content (a RecyclerView or AbsListView) scrolls to its end, or with auto load-more off when a
// finger pulls the content up past its end and lets go (dispatchTouchEvent); none while one runs or after setLoadComplete(true).
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends LinearLayout {

    /**
     * Null until setCustomHeaderView, and likewise the footer: this stub makes no default header
     * or footer, so without custom ones no refresh or load state is shown, while the library
     * supplies default ones.
     */
    private View mHeaderView;
    private View mFooterView;
    private XRefreshViewListener mListener;
    /**
     * Only gates startRefresh here: this stub has no pull-down gesture, so the header never
     * follows a finger and onRelease and onHeaderMove are never called, unlike the library, which
     * drags the header and refreshes on release.
     */
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = false;
    private boolean mAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mLoadComplete;
    private int mPinnedTime;
    private boolean mRefreshOnAttach;
    private View mContentView;
    private float mLastY;
    /** How far the finger down now has moved up while the content was at its end. */
    private float mPulledUp;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child == mHeaderView || child == mFooterView) {
            return;
        }
        if (mFooterView != null) {
            // content added after the footer: the footer stays below it
            removeView(mFooterView);
            addView(mFooterView);
        }
        mContentView = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        onContentBottom();
                    }
                }
            });
        } else if (child instanceof AbsListView) {
            ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (total > 0 && first + visible >= total) {
                        onContentBottom();
                    }
                }
            });
        }
    }

    private void onContentBottom() {
        if (!mPullLoadEnable || mLoadingMore || mLoadComplete || mRefreshing) {
            return;
        }
        if (!mAutoLoadMore) {
            if (mFooterView instanceof IFooterCallBack) {
                ((IFooterCallBack) mFooterView).callWhenNotAutoLoadMore(this);
            }
            return;
        }
        startLoadMore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mPulledUp = 0;
        } else if (action == MotionEvent.ACTION_MOVE && ev.getY() < mLastY
                && mContentView != null && !mContentView.canScrollVertically(1)) {
            mPulledUp += mLastY - ev.getY();
        } else if (action == MotionEvent.ACTION_UP && !mAutoLoadMore
                && mPulledUp > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // released after a pull up past the end: the load-more that auto load-more off leaves to the user
            mPulledUp = 0;
            if (mPullLoadEnable && !mLoadingMore && !mLoadComplete && !mRefreshing) {
                startLoadMore();
            }
        }
        mLastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    public void startLoadMore() {
        mLoadingMore = true;
        if (mFooterView instanceof IFooterCallBack) {
            ((IFooterCallBack) mFooterView).onStateRefreshing();
        }
        if (mListener != null) {
            mListener.onLoadMore(false);
        }
    }

    public void setCustomHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (header instanceof IHeaderCallBack) {
            IHeaderCallBack callBack = (IHeaderCallBack) header;
            callBack.onStateNormal();
            callBack.hide();
        }
    }

    public void setCustomFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (footer instanceof IFooterCallBack) {
            ((IFooterCallBack) footer).show(mPullLoadEnable);
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        if (mFooterView instanceof IFooterCallBack) {
            ((IFooterCallBack) mFooterView).show(enable);
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /**
     * Empty in this stub, so the library's release-to-load switch has no effect; the release path
     * in dispatchTouchEvent depends only on auto load-more being off.
     */
    public void enableReleaseToLoadMore(boolean enable) {
    }

    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = pinnedTime;
    }

    /**
     * Empty in this stub, as is setMoveForHorizontal below; the library uses both to change how
     * the content moves during a pull.
     */
    public void setPinnedContent(boolean pinned) {
    }

    public void setMoveForHorizontal(boolean move) {
    }

    public void startRefresh() {
        if (!mPullRefreshEnable || mRefreshing) {
            return;
        }
        if (!isAttachedToWindow()) {
            // the header can show only in a window: the refresh starts once the view is attached
            mRefreshOnAttach = true;
            return;
        }
        mRefreshing = true;
        if (mHeaderView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) mHeaderView).show();
            ((IHeaderCallBack) mHeaderView).onStateRefreshing();
        }
        if (mListener != null) {
            mListener.onRefresh();
            mListener.onRefresh(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRefreshOnAttach) {
            mRefreshOnAttach = false;
            startRefresh();
        }
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    public void stopRefresh(boolean success) {
        mRefreshing = false;
        if (mHeaderView instanceof IHeaderCallBack) {
            final IHeaderCallBack callBack = (IHeaderCallBack) mHeaderView;
            callBack.onStateFinish(success);
            callBack.setRefreshTime(System.currentTimeMillis());
            postDelayed(callBack::hide, mPinnedTime);
        }
    }

    public void stopLoadMore() {
        mLoadingMore = false;
        if (mFooterView instanceof IFooterCallBack) {
            ((IFooterCallBack) mFooterView).onStateFinish(true);
        }
    }

    public void setLoadComplete(boolean complete) {
        mLoadComplete = complete;
        mLoadingMore = false;
        if (complete && mFooterView instanceof IFooterCallBack) {
            ((IFooterCallBack) mFooterView).onStateComplete();
        }
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
