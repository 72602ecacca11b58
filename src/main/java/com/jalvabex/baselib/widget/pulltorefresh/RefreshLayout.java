/*
 * Wraps a VerticalRecyclerView in a SwipeRefreshLayout so one view offers both pull-down refresh
 * and a load-more footer shown as the last list row. The two-argument constructor builds a
 * LinearLayout root that holds the list, creates the footer, and routes the base swipe callback
 * into startRefresh. The footer is attached to the list later, by setAdapter or setLoadMoreEnable.
 * Touch Y values recorded in dispatchTouchEvent feed canLoadMore, and a scroll-state listener
 * consults canLoadMore before it starts a load. Refresh and load-more exclude each other: starting
 * one stops the other and tells the interrupt listener, and callers end each one with stopRefresh
 * or stopLoadMore.
 */
package com.jalvabex.baselib.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.R;
import com.jalvabex.baselib.widget.recyclerview.Adapter;
import com.jalvabex.baselib.widget.recyclerview.VerticalRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class RefreshLayout extends SwipeRefreshLayout {
    public static final String TAG = "RefreshLayout";

    private VerticalRecyclerView mRecyclerView;
    private RefreshLayoutFooter mFooter;
    private ILoadMoreListener mILoadMoreListener;
    private IInterruptDateRequestListener mIInterruptDateRequestListener;
    private OnRefreshListener mOnRefreshListener;

    private VerticalRecyclerView.OnItemClickListener mOriginalItemListener;
    private VerticalRecyclerView.OnItemLongClickListener mOriginalItemLongListener;

    private boolean mIsEnablePullRefresh = true;
    private boolean mIsEnableLoadMore = true;
    /**
     * Set by stopLoadMore from its isFull argument. While it is true, scrolling never starts a
     * load, but a footer click still does.
     */
    private boolean mIsLoadedFull = false;
    /**
     * True from startLoadMore until stopLoadMore, and blocks further scroll-triggered loads in
     * between.
     */
    private boolean mIsLoadMoreing = false;
    /**
     * Tracks the refresh spinner state: startRefresh sets it and stopRefresh clears it.
     * canLoadMore refuses to start a load while it is true.
     */
    private boolean mIsRefreshing = false;
    /**
     * 是否已添加footer
     */
    private boolean mIsAddedFooter = false;
    private int mScaledTouchSlop;
    private int mProgressColor;
    /**
     * Finger Y at ACTION_DOWN and at ACTION_UP or ACTION_CANCEL. Their difference tells
     * canLoadMore whether the last gesture pushed the content upward.
     */
    private float mMotionDownY;
    private float mMotionUpY;
    private Drawable mLoadmoreBg;
    private LinearLayout mRootView;
    private String mLoadmoreFullText;
    private String mLoadmoreFailedText;
    private String mLoadmoreLoadingText;
    private static final int MANAGER_LINEAR_VERTICAL_ = 4;
    private int intType = 4;
    //Map<item的position,高度>
    private Map<Integer, Integer> mMapList = new HashMap<>();
    public interface ILoadMoreListener {
        void onLoadMore();
    }

    public interface IInterruptDateRequestListener{
        //上拉更多加载中，请求下拉刷新
        void onInterruptLoadMore();

        /**
         * Called when a load-more starts while a refresh is running, just before stopRefresh ends
         * that refresh.
         */
        void onInterruptRefresh();
    }

    /**
     * Scroll callback that also receives offsetY, the estimated vertical scroll distance computed
     * by unlikeVertical.
     */
    public interface IOnScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy, float offsetY);

        void onScrollStateChanged(RecyclerView recyclerView, int newState);
    }

    /**
     * Only calls super, so the root, footer and list all stay null. Only the attribute constructor
     * builds them.
     */
    public RefreshLayout(Context context) {
        super(context);

    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each of the three text attributes falls back to a string resource when it is absent from
        // XML.
        TypedArray attributes = getResources().obtainAttributes(attrs,
                R.styleable.RefreshLayout);
        mIsEnablePullRefresh = attributes.getBoolean(R.styleable.RefreshLayout_pullRefreshEnable, true);
        mIsEnableLoadMore = attributes.getBoolean(R.styleable.RefreshLayout_loadMoreEnable, true);
        mProgressColor = attributes.getColor(R.styleable.RefreshLayout_progressColor, BaseApplication.getContext().getResources().getColor(R.color.baselib_globe_theme));
        mLoadmoreBg = attributes.getDrawable(R.styleable.RefreshLayout_loadmoreBg);
        mLoadmoreFailedText = attributes.getString(R.styleable.RefreshLayout_loadmoreFailedText);
        if (mLoadmoreFailedText == null) {
            mLoadmoreFailedText = getContext().getString(R.string.refreshlayout_loadmore_failed);
        }
        mLoadmoreFullText = attributes.getString(R.styleable.RefreshLayout_loadmoreFullText);
        if (mLoadmoreFullText == null) {
            mLoadmoreFullText = getContext().getString(R.string.refreshlayout_loadmore_full);
        }
        mLoadmoreLoadingText = attributes.getString(R.styleable.RefreshLayout_loadmoreLoadingText);
        if (mLoadmoreLoadingText == null) {
            mLoadmoreLoadingText = getContext().getString(R.string.refreshlayout_loadmore_loading);
        }
        attributes.recycle();

        mRootView = new LinearLayout(getContext());
        mRootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        addView(mRootView);
        //设置是否启用下拉刷新
        setPullRefreshEnable(mIsEnablePullRefresh);
        //设置是否启用加载更多功能
        setLoadMoreEnable(mIsEnableLoadMore);
        // setLoadMoreEnable above ran while mRecyclerView was still null, so it only stored the
        // flag. The footer created here is attached to the list later, by setAdapter.
        mFooter = new RefreshLayoutFooter(context);
        // A footer click starts a load directly, for example to retry after the failed text is
        // shown.
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                performFootClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (mLoadmoreBg != null) {
            mFooter.setBackgroundDrawable(mLoadmoreBg);
        }
        // The footer starts in the loading look, and setAdapter blanks it again when attaching it.
        setFooterLoadingState();
        setColorSchemeColors(mProgressColor);

        VerticalRecyclerView recyclerView = new VerticalRecyclerView(context);
        recyclerView.setLayoutParams(new VerticalRecyclerView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        //设置RecyclerView
        setRecyclerView(recyclerView);
        // The base class keeps this internal listener, so every swipe goes through startRefresh
        // and its interlock with load-more. The caller's listener, stored by the overridden
        // setOnRefreshListener, is called from there.
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
        // The minimum upward finger travel, in pixels, that canLoadMore accepts as a pull up.
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Keeps the footer spinner the same colour as the swipe spinner, using only the first colour.
     * With no colours the previous one stays, and the footer is null-checked for calls made before
     * it exists.
     */
    @Override
    public void setColorSchemeColors(int... colors) {
        super.setColorSchemeColors(colors);
        if (colors.length > 0) {
            mProgressColor = colors[0];
        }
        if (mFooter != null) {
            mFooter.setProgressColor(mProgressColor);
        }
    }

    /***
     * 设置颜色
     * @param color
     */
    public void setProgressColor(int color) {
        mProgressColor = color;
        setColorSchemeColors(mProgressColor);
    }


    /**
     * Stores the list, installs the scroll-state listener that triggers load-more, and adds the
     * list to the root. A null argument clears the field and adds nothing.
     */
    protected <T extends VerticalRecyclerView> void setRecyclerView(T recyclerView) {
        this.mRecyclerView = recyclerView;
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    //拖动中不触发加载更多
                    if (recyclerView.getAdapter() == null || recyclerView.getChildCount() == 0
                            || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        return;
                    }
                    // Reached on IDLE or SETTLING, for example when a fling settles with the
                    // footer on screen.
                    if (canLoadMore()) {
                        setFooterLoadingState();
                        startLoadMore();
                    }
                }
            });
            mRootView.addView(mRecyclerView);
        }
    }

    /**
     * Records the finger's down and up positions without consuming anything, so canLoadMore can
     * judge the gesture once the scroll state changes after the finger lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mMotionDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMotionUpY = ev.getY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canLoadMore() {
        // Example: down at 800, up at 700, slop 24 gives 100 ≥ 24, so the content was pushed up.
        // Downward or tiny movements stop here.
        boolean moveUp = mMotionDownY - mMotionUpY >= mScaledTouchSlop;
        if (!moveUp) {
            return false;
        }

        if (mIsLoadedFull) {
            return false;
        }

        if (mIsLoadMoreing) {
            return false;
        }

        if (!mIsEnableLoadMore) {
            return false;
        }

        if (mIsRefreshing) {
            return false;
        }

        // Any exception here, such as a missing adapter or layout manager, yields false.
        try {
            int adapterCount = mRecyclerView.getAdapter().getItemCount();
            int currentPosition = mRecyclerView.getChildAdapterPosition(mFooter);
            int lastVisiblePosition = mRecyclerView.getLayoutManager().findLastVisibleItemPosition();

            // The footer must sit at the last adapter position, which is one past the other rows.
            // For example, with 21 items and 1 footer, the footer is at 20. It must also be at or
            // before the last visible position, meaning it is on screen.
            boolean isAtBottom = (currentPosition == adapterCount - getFootersCount());
            boolean hasMoreItems = isAtBottom && (currentPosition <= lastVisiblePosition);
            if (hasMoreItems) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 设置adapter
     * @param adapter
     */
    public void setAdapter(Adapter adapter) {
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
            // The footer is added only once, and only when load-more is enabled and an adapter is
            // given. It starts blank with the spinner hidden until a load begins.
            if (adapter != null && mIsEnableLoadMore && !mIsAddedFooter) {
                mFooter.setProgressBarVisible(View.GONE);
                mFooter.setFooterText("");
                mRecyclerView.addFootView(mFooter);
                mIsAddedFooter = true;
            }
        }
    }

    /**
     * 对RecyclerView做遮罩层时，调用此方法设置
     * @param view
     */
    public void setCoverView(View view) {
        // Swaps the list for the cover and turns off the swipe gesture. The list keeps its
        // adapter, and removeCoverView puts it back.
        mRootView.removeAllViews();
        mRootView.addView(view);
        setEnabled(false);
    }

    /**
     * 当rv不是遮罩层时，调用此方法取消遮罩
     */
    public void removeCoverView() {
        mRootView.removeAllViews();
        mRootView.addView(mRecyclerView);
        // Re-enables the gesture only when pull refresh is enabled.
        setEnabled(mIsEnablePullRefresh);
    }

    /**
     * 下拉刷新
     * @param listener
     */
    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        // Only stores the listener. The internal listener installed in the constructor calls
        // startRefresh, which in turn calls this one.
        this.mOnRefreshListener = listener;
    }

    /**
     * 上拉到底加载更多
     * @param listener
     */
    public void setOnLoadMoreListener(ILoadMoreListener listener) {
        this.mILoadMoreListener = listener;
    }

    public void setInterruptDateRequestListener(IInterruptDateRequestListener interruptDateRequestListener){
        mIInterruptDateRequestListener = interruptDateRequestListener;
    }

    /**
     * 给item设置点击事件
     * @param listener
     */
    public void setOnItemClickListener(VerticalRecyclerView.OnItemClickListener listener) {
        if (mRecyclerView == null) {
            return;
        }

        // Wraps whatever listener the list already has, so repeated calls chain: earlier listeners
        // still fire, before the newer one.
        final VerticalRecyclerView.OnItemClickListener originalListener = mRecyclerView.getOnItemClickListener();
        this.mOriginalItemListener = originalListener;
        mRecyclerView.setOnItemClickListener(new VerticalRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MotionEvent t) {
                // Taps on the load-more footer are swallowed, so item listeners never receive its
                // position.
                if (mRecyclerView.getChildAdapterPosition(mFooter) == position) {
                    return;
                }

                if (originalListener != null) {
                    originalListener.onItemClick(view, position, t);
                }

                if (listener != null) {
                    listener.onItemClick(view, position, t);
                }
            }
        });
    }

    public void setOnItemLongClickListener(VerticalRecyclerView.OnItemLongClickListener listener) {
        if (mRecyclerView == null) {
            return;
        }

        // Same chaining and footer filtering as setOnItemClickListener, applied to long presses.
        final VerticalRecyclerView.OnItemLongClickListener originalLongListener = mRecyclerView.getOnItemLongClickListener();
        this.mOriginalItemLongListener = originalLongListener;
        mRecyclerView.setOnItemLongClickListener(new VerticalRecyclerView.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, MotionEvent t) {
                if (mRecyclerView.getChildAdapterPosition(mFooter) == position) {
                    return;
                }

                if (originalLongListener != null) {
                    originalLongListener.onItemLongClick(view, position, t);
                }

                if (listener != null) {
                    listener.onItemLongClick(view, position, t);
                }
            }
        });
    }

    /**
     * 设置是否启用下拉刷新功能
     * @param enable
     */
    public void setPullRefreshEnable(boolean enable) {
        // The enabled state of SwipeRefreshLayout is what allows or blocks the pull gesture.
        this.mIsEnablePullRefresh = enable;
        if (!mIsEnablePullRefresh) {
            setEnabled(false);
        } else {
            setEnabled(true);
        }
    }

    /**
     * 设置是否启用加载更多功能
     * @param enable
     */
    public void setLoadMoreEnable(boolean enable) {
        // Disabling also removes the footer from the list, and enabling adds it back if it is
        // absent.
        setLoadMoreEnable(enable, !enable);
    }

    /**
     * 设置是否启用加载更多功能
     * @param enable
     * @param isRemoveFooterView 当enable为false时是否移除Footer
     */
    private void setLoadMoreEnable(boolean enable, boolean isRemoveFooterView) {
        this.mIsEnableLoadMore = enable;
        if (!mIsEnableLoadMore) {
            // When isRemoveFooterView is false, the footer stays attached and only the flag
            // changes.
            if (mIsAddedFooter && isRemoveFooterView) {
                if (mRecyclerView != null) {
                    mRecyclerView.removeFootView(mFooter);
                    mIsAddedFooter = false;
                }
            }
        } else {
            // This needs mRecyclerView. Before the list exists, only the flag changes and
            // mIsAddedFooter stays false.
            if (!mIsAddedFooter) {
                if (mRecyclerView != null) {
                    mRecyclerView.addFootView(mFooter);
                    mIsAddedFooter = true;
                }
            }
        }
    }

    private void startRefresh() {
        if (!mIsEnablePullRefresh) {
            return;
        }
        // A running load-more is cancelled first. The interrupt listener hears of it, then
        // stopLoadMore(true, false) clears the loading and full flags without changing the footer
        // text.
        if(mIsLoadMoreing){
            if(mIInterruptDateRequestListener != null){
                mIInterruptDateRequestListener.onInterruptLoadMore();
            }
            stopLoadMore(true,false);
        }
        mIsRefreshing = true;
        // The spinner is shown before the refresh listener is notified.
        setRefreshing(true);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * 调用此方法停止刷新
     */
    public void stopRefresh() {
        // Also called from startLoadMore, so a refresh interrupted by load-more ends without any
        // further refresh callback.
        setRefreshing(false);
        mIsRefreshing = false;
    }

    /**
     * Mirror of startRefresh: an active refresh is stopped and reported through onInterruptRefresh
     * before the load-more listener runs. The callers set the footer state, not this method.
     */
    private void startLoadMore() {
        if(mIsRefreshing){
            if(mIInterruptDateRequestListener != null){
                mIInterruptDateRequestListener.onInterruptRefresh();
            }
            stopRefresh();
        }
        mIsLoadMoreing = true;
        if (mILoadMoreListener != null) {
            mILoadMoreListener.onLoadMore();
        }
    }

    /**
     * 调用此方法停止加载更多
     * @param isLoadSuccess 是否加载成功
     * @param isFull 是否已加载所有
     */
    public void stopLoadMore(boolean isLoadSuccess, boolean isFull) {
        // (true, true) shows the full text, (false, any) shows the failed text, and (true, false)
        // leaves the footer as it is. mIsLoadedFull takes isFull even on failure, so (false, true)
        // shows failure yet still blocks scroll-triggered loads.
        mIsLoadedFull = isFull;
        if (mIsLoadedFull && isLoadSuccess) {
            setFooterFullState();
        } else {
            if (!isLoadSuccess) {
                setFooterLoadFailedState();
            }
        }
        mIsLoadMoreing = false;
    }

    private void setFooterFullState() {
        if (mFooter != null) {
            mFooter.setProgressBarVisible(View.GONE);
            mFooter.setFooterText(mLoadmoreFullText);
        }
    }

    private void setFooterLoadingState() {
        if (mFooter != null) {
            mFooter.setProgressBarVisible(View.VISIBLE);
            mFooter.setFooterText(mLoadmoreLoadingText);
        }
    }

    private void setFooterLoadFailedState() {
        if (mFooter != null) {
            mFooter.setProgressBarVisible(View.GONE);
            mFooter.setFooterText(mLoadmoreFailedText);
        }
    }

    /**
     * 设置加载更多失败的文字
     * @param text
     */
    public void setLoadmoreFailedText(String text) {
        // The text setters only store the value. The footer shows the new text the next time that
        // state is applied.
        mLoadmoreFailedText = text;
    }

    /**
     * 设置加载中文字
     */
    public void setLoadmoreLoadingText(String text) {
        mLoadmoreLoadingText = text;
    }

    /**
     * 设置加载完毕文字
     */
    public void setLoadmoreFullText(String text) {
        this.mLoadmoreFullText = text;
    }

    /**
     * 添加HeaderView
     * @param view
     */
    public void addHeaderView(View view) {
        mRecyclerView.addHeaderView(view);
    }

    /**
     * 移除HeaderView
     * @param view
     */
    public void removeHeaderView(View view) {
        mRecyclerView.removeHeaderView(view);
    }

    /**
     * 添加FootView
     * @param view
     */
    public void addFootView(View view) {
        // Replaces the default footer by detaching the old one first. The new view must be a
        // RefreshLayoutFooter, or the cast throws. The click listener set in the constructor stays
        // on the old footer, and mIsAddedFooter becomes true even when load-more is disabled.
        if (mFooter != null) {
            mRecyclerView.removeFootView(mFooter);
        }
        mFooter = (RefreshLayoutFooter) view;
        mFooter.setProgressColor(mProgressColor);
        mFooter.setProgressBarVisible(View.GONE);
        mFooter.setFooterText("");
        mRecyclerView.addFootView(mFooter);
        mIsAddedFooter = true;
    }

    /**
     * 移除FootView
     * @param view
     */
    public void removeFootView(View view) {
        // Only detaches the view from the list. If the view is mFooter, mIsAddedFooter stays true,
        // so setLoadMoreEnable(true) will not re-add it.
        mRecyclerView.removeFootView(view);
    }

    /**
     * 获取HeaderView的个数
     * @return
     */
    public int getHeadersCount() {
        return mRecyclerView.getHeadersCount();
    }

    /**
     * 获取FootView的个数
     * @return
     */
    public int getFootersCount() {
        // canLoadMore uses this count to locate the footer as the last adapter position.
        return mRecyclerView.getFootersCount();
    }

    /**
     * 获取默认足部view
     * @return
     */
    public RefreshLayoutFooter getDefaultFooter(){
        return mFooter;
    }

    /**
     * 添加scrollview滑动监听方法
     * @param listener
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(listener);
        }
    }

    /**
     * 设置纵向滑动监听
     * @param listener
     */
    public void addOnScrollListener(final IOnScrollListener listener) {
        if (mRecyclerView == null) {
            return;
        }
        // Each scroll also recomputes the offset and stores it in mOffsetY, which getOffsetY
        // returns.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (listener != null) {
                    listener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listener != null) {
                    listener.onScrolled(recyclerView, dx, dy, mOffsetY = unlikeVertical());
                }
            }
        });
    }

    /**
     * 移除scrollview滑动监听方法
     * @param listener
     */
    public void removeOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(listener);
        }
    }

    /**
     * 添加item之间的间隔
     * @param decor
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        if (mRecyclerView != null) {
            mRecyclerView.addItemDecoration(decor);
        }
    }

    /**
     * 设置item动画
     * @param animator
     */
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(animator);
        }
    }

    /**
     * 执行加载更多
     */
    public void performFootClick() {
        // Unlike the scroll path, this skips canLoadMore, so a load starts even when the list is
        // full, already loading, or has load-more disabled.
        if (mFooter != null) {
            setFooterLoadingState();
            startLoadMore();
        }
    }

    /**
     * 调用mRecyclerView的scrollToPosition方法
     * @param position
     */
    public void scrollToPosition(int position) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private int iposition = 0;

    /**
     * 竖直方向的滑动的监听
     * @return 竖直方向滑动的距离
     */
    public int  unlikeVertical() {
        // Estimates scroll distance as the sum of cached heights above the first visible position,
        // minus that item's top. Example: position 3 first, heights 100, 100, 120 for 0–2, top −40
        // gives 320 − (−40) = 360. Positions never seen as first visible add 0. An empty list
        // gives position −1 and a result of 0.
        int getPosition = -1;
        LinearLayoutManager layoutManager = getLinearLayoutManager();
        getPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(getPosition);
        int itemHeight = 0;
        if (firstVisibleChildView != null) {
            itemHeight = firstVisibleChildView.getHeight();   //获取一个View的高度
        }
        if (mMapList.size() == 0) {
            mMapList.put(getPosition, itemHeight);
        } else {
            if (!mMapList.containsKey(getPosition)) {   // 参数1：position，参数2：高度
                mMapList.put(getPosition, itemHeight);
            }
        }
        int top = firstVisibleChildView != null ? firstVisibleChildView.getTop() : 0;       //一个View的top属性应该是个距离Y的坐标。
        try {
            for (int i = 0; i < getPosition; i++) {   //i是小于position的值
                if (mMapList.containsKey(i)) {
                    // iposition is a field used as the running sum and is zeroed after each call,
                    // so one call's total never carries into the next.
                    iposition = (iposition + mMapList.get(i));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "计算出错" + e.toString());
        }
        int result = iposition - top;
        //重置iposition
        iposition = 0;
        return result;
    }

    public VerticalRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        // The cast assumes a LinearLayoutManager, and any other manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        return layoutManager;

    }
    /**
     * The last offset from unlikeVertical. Only scroll listeners added through
     * addOnScrollListener(IOnScrollListener) update it.
     */
    private int mOffsetY;

    public int getOffsetY() {
        return mOffsetY;
    }
}
