/*
 * Shows the user's invite list in a pull-to-refresh list and passes clicks and load-more requests
 * to the host activity through the IInviteFriendView interface. Callers push guide, friend and
 * banner data in through the public methods. Each of these does nothing until the adapter exists,
 * and the adapter is created only when the view is first built. Empty friend pages end load-more
 * on the RefreshLayout, while banner results and stopLoadMore turn it back on. The inflated root
 * view is kept and reused across onCreateView calls, so the adapter and its loaded rows survive
 * view recreation.
 */
package com.pelratec.me.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.widget.pulltorefresh.RefreshLayout;
import com.pelratec.R;
import com.pelratec.me.adapter.MyInviteAdapter;
import com.pelratec.me.framework.view.IInviteFriendView;
import com.pelratec.me.mapping.BaseInviteMap;
import com.pelratec.me.mapping.InviteBannerMap;
import com.pelratec.me.mapping.InviteFriendMap;
import com.pelratec.me.mapping.InviteGuideMap;
import com.pelratec.me.ui.activity.AddGuidePersonActivity;
import com.pelratec.me.ui.activity.InviteFriendActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MyInviteFragment extends Fragment implements RefreshLayout.ILoadMoreListener {

    private static final String TAG = "MyInviteFragment";

    private View mRootView;
    /**
     * Set in onCreate and set again when the view is first built, so it holds the fragment's
     * context once attached.
     */
    private Context mContext;

    private IInviteFriendView mInviteFriendView;
    private MyInviteAdapter mAdapter;

    private RefreshLayout mRvInvite;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, wiring and adapter creation happen only on the first call. Later calls return
        // the same view with its existing data.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_my_invite, container, false);
            mContext = getContext();
            // The cast requires the host to be InviteFriendActivity. Any other host activity
            // throws ClassCastException here.
            mInviteFriendView = (InviteFriendActivity) getActivity();
            initData();
            initView();
        }
        // A reused root can still be attached to the previous container. Detaching it avoids the
        // "child already has a parent" IllegalStateException when the new container adds it.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initData() {
    }

    private void initView() {
        if (null == mRootView) {
            return;
        }
        mRvInvite = (RefreshLayout) mRootView.findViewById(R.id.recycler_card_view);
        mRvInvite.setOnLoadMoreListener(this);
        mRvInvite.setLoadmoreFullText("");
        // If the fragment is not attached, mAdapter stays null, and every public data method below
        // returns without effect.
        if (isAdded()) {
            mAdapter = new MyInviteAdapter(getActivity());
            mRvInvite.setAdapter(mAdapter);
            mAdapter.setOnClickListener(new MyInviteAdapter.OnClickListener() {
                @Override
                public void onClick(View view, int position) {
                    BaseInviteMap data = mAdapter.getItem(position);
                    // A guide row whose userid is 0 opens AddGuidePersonActivity with request code
                    // 101 on any click, before the view id is checked.
                    if (null != data && data.userid == 0 && data instanceof InviteGuideMap) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AddGuidePersonActivity.class);
                        ActivityUtils.startActivityForResult(MyInviteFragment.this.getActivity(), intent, 101);
                        return;
                    }
                    int viewID = view.getId();
                    if (viewID == R.id.tv_attention) {
                        // Follow requests go out only for rows with a positive userid. A row with
                        // userid 0 is ignored here.
                        if (null != data && data.userid > 0) {
                            mInviteFriendView.setCareFriend(data, 0, position);
                        }
                    } else if (viewID == R.id.layout_invite) {
                        if (null != data) {
                            // Unlike the follow branch, this passes any non-null row's userid,
                            // including 0.
                            mInviteFriendView.openOtherPersonActivity(data.userid);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns -1 when no adapter exists yet, otherwise whatever the adapter reports for that user.
     */
    public int getUserPosition(int userId) {
        if (null == mAdapter) {
            return -1;
        }

        return mAdapter.getUserPosition(userId);
    }

    public BaseInviteMap getInviteFriend(int position) {
        if (null == mAdapter) {
            return null;
        }

        return mAdapter.getItem(position);
    }

    /**
     * 刷新数据
     */
    public void notifyDataSetChanged() {
        if (null == mAdapter) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    /***
     * 指导员数据
     */
    public void setGuideData(InviteGuideMap data) {
        if (null == mAdapter) {
            return;
        }
        mAdapter.setGuideData(data);
    }

    /**
     * 第一次加载的数据
     */
    public void setInviteFriendData(List<InviteFriendMap> list) {
        if (null == mAdapter) {
            return;
        }
        // A non-null empty page means no more pages, so load-more stops with its second flag
        // false. A null list leaves the footer unchanged but is still passed to the adapter.
        if (null != list && list.isEmpty()) {
            if (null != mRvInvite) {
                mRvInvite.stopLoadMore(true, false);
            }
        }
        mAdapter.setInviteFriendData(list);
    }

    /**
     * 加载更多
     */
    public void addInviteFriendData(List<InviteFriendMap> list) {
        if (null == mAdapter) {
            return;
        }
        // Same end-of-data rule as the first page: an empty page stops load-more, and a null list
        // does not.
        if (null != list && list.isEmpty()) {
            if (null != mRvInvite) {
                mRvInvite.stopLoadMore(true, false);
            }
        }
        mAdapter.addInviteFriendData(list);
    }

    public void addInviteBanner(InviteBannerMap data) {
        if (null == mAdapter)
            return;
        // Any non-null banner result re-enables load-more, even when its banner list is empty. The
        // banner is only handed to the adapter when it has entries.
        if (null != data) {
            if (null != mRvInvite) {
                mRvInvite.stopLoadMore(true, true);
            }
        }
        if (null != data && !data.bannerList.isEmpty()) {
            mAdapter.setInviteBanner(data);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshInviteFriendData(BaseInviteMap data, int position) {
        if (null == mAdapter) {
            return;
        }
        mAdapter.refreshInviteFriendData(data, position);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each Sensors-instrumented override calls super first and then reports the lifecycle or
     * visibility change to the Sensors Data analytics SDK.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /***
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The host activity's return value decides the second flag: true keeps load-more
        // available, false marks the list as finished. Both fields are assigned during view
        // creation, so this relies on the view having been built.
        boolean ret = mInviteFriendView.loadMoreInviteFriend();
        mRvInvite.stopLoadMore(true, ret);
    }

    /**
     * Lets the host end a pending load-more while keeping further loads possible. It does nothing
     * before the view exists.
     */
    public void stopLoadMore() {
        if (null != mRvInvite) {
            mRvInvite.stopLoadMore(true, true);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
