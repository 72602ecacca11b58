/*
 * Builds a pull-to-refresh list by inflating a layout that holds an XRefreshView around a
 * RecyclerView. It hands the RecyclerView to the subclass to set up its adapter, and routes
 * pull-down and pull-up gestures to the abstract onRefresh and onLoadMore hooks. The constructor
 * calls isDisplayTopDivider and initCommunityRecyclerAdapter before any subclass constructor body
 * runs, so those overrides must not rely on subclass fields being set. Subclasses drive the widget
 * state through startRefresh, stopRefresh and notMore. They can also adjust the header and footer
 * views in the config hooks before those views are attached.
 */
package com.pelratec.community.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.pelratec.R;
import com.pelratec.me.ui.childview.ListFooterView;
import com.pelratec.me.ui.childview.ListHeaderView;

public abstract class BaseRecyclerRefreshLayout extends FrameLayout {
    private View mRootView;
    private RecyclerView refreshRecyclerView;
    private XRefreshView mXRefreshView;

    private ListFooterView listFooterView;
    private ListHeaderView listHeaderView;

    public BaseRecyclerRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public BaseRecyclerRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent, so the XML root's layout size attributes are not applied;
        // addView then gives it this FrameLayout's default layout params.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_base_recycler_refresh, null, false);
        addView(mRootView);
        if (isDisplayTopDivider()) {
            mRootView.findViewById(R.id.iv_frame_divider).setVisibility(VISIBLE);
        } else {
            mRootView.findViewById(R.id.iv_frame_divider).setVisibility(GONE);
        }
        refreshRecyclerView = mRootView.findViewById(R.id.community_recycler);
        // Runs during construction, before the subclass constructor body, so the subclass's own
        // fields are still unset when this override executes.
        initCommunityRecyclerAdapter(context, refreshRecyclerView);

        // Must come after the inflation above, because it looks up the XRefreshView inside
        // mRootView.
        initXRefreshView(context);
    }

    /**
     * Adds the view to the footer_layout container; if the layout has no view with that id, the
     * call does nothing.
     */
    protected void setTopListFooterView(View view) {
        ViewGroup ll = mRootView.findViewById(R.id.footer_layout);
        if (ll != null) {
            ll.addView(view);
        }
    }

    protected void setShowBottomShadow(boolean showBottomShadow) {
        // There is no null check, so the inflated layout must contain bottom_iv_frame_divider.
        View divider = mRootView.findViewById(R.id.bottom_iv_frame_divider);
        if (showBottomShadow) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }


    protected abstract boolean isDisplayTopDivider();

    private void initXRefreshView(Context context) {
        mXRefreshView = mRootView.findViewById(R.id.xrefresh_all_recommend);
        //setting
        mXRefreshView.setPinnedTime(600);
        mXRefreshView.setMoveForHorizontal(true);
        // Auto load-more is off, so loading more relies on the pull-up gesture enabled below.
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setPinnedContent(false);
        mXRefreshView.setPullRefreshEnable(true);
        mXRefreshView.setPullLoadEnable(true);
        //listener
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
                BaseRecyclerRefreshLayout.this.onRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                BaseRecyclerRefreshLayout.this.onLoadMore();
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        listFooterView = new ListFooterView(context);
        listHeaderView = new ListHeaderView(context);
        // The config hooks run before the views are handed to XRefreshView, so subclass changes
        // are in place from the first display.
        configListFooterView(listFooterView);
        configListHeaderView(listHeaderView);
        mXRefreshView.setCustomFooterView(listFooterView);
        mXRefreshView.setCustomHeaderView(listHeaderView);
    }

    protected void configListFooterView(ListFooterView listFooterView) {

    }

    protected void configListHeaderView(ListHeaderView listHeaderView) {

    }


    protected @Nullable
    View findViewByIdFromRootView(@IdRes int id) {
        // Returns null when there is no root view, and also when the id is not found inside it.
        if (mRootView == null) {
            return null;
        }
        return mRootView.findViewById(id);
    }

    protected void scrollToTop() {
        if (refreshRecyclerView != null) {
            refreshRecyclerView.scrollToPosition(0);
        }
    }

    protected void startRefresh() {
        if (mXRefreshView != null) {
            mXRefreshView.startRefresh();
        }
    }

    protected void stopRefresh() {
        if (mXRefreshView != null) {
            // Stops both the refresh and the load-more states, so one call ends whichever request
            // just finished.
            mXRefreshView.stopRefresh();
            mXRefreshView.stopLoadMore();
        }
    }

    protected void notMore() {
        // Supplies the default footer message for the no-more state.
        notMore("没有更多了~");
    }

    protected void notMore(String text) {
        if (listFooterView != null) {
            listFooterView.notMore(text);
        }
        if (mXRefreshView != null) {
            // After the footer text is set, the XRefreshView is told there is nothing more to
            // load.
            mXRefreshView.setLoadComplete(true);
        }
    }


    // 由子类初始化recyclerview的adapter
    protected abstract void initCommunityRecyclerAdapter(Context context, RecyclerView refreshRecyclerView);

    //下拉刷新
    protected abstract void onRefresh();

    //上拉加载更多
    protected abstract void onLoadMore();

    //预加载更多 可以和上拉加载更多一致
    protected abstract void onPreload();
}
