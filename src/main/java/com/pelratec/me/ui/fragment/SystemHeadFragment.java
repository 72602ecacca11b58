/*
 * Shows system avatars in a six-span grid where header-type rows fill the width and other items
 * take two spans each, three to a row. The data is read from UserHeadController's map before the
 * view is built, and the entry whose key matches the user's current theme id is marked as in use.
 * Taps on an item's use button or on its body send that item's theme id to a ChangePreviewCallback
 * and then redraw the whole list. The callback comes from setChangePreviewCallback, or failing
 * that from the host activity, and refresh and resetPreview let the host redraw the list or clear
 * the preview selection.
 */
package com.pelratec.me.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.me.adapter.UserHeadRecyclerAdapter;
import com.pelratec.me.listener.ChangePreviewCallback;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.manager.UserHeadController;
import com.pelratec.me.mapping.UserHeadData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.log.Log;

import java.util.HashMap;

public class SystemHeadFragment extends Fragment {
    private static final String TAG = "SystemHeadFragment";
    private View mRootView;
    private Context mContext;
    private Activity mActivity;

    private RecyclerView mSystemHeadRecycler;
    private UserHeadRecyclerAdapter mAdapter;
    private HashMap<Integer, UserHeadData> datas;

    private UserHeadData mCurrentSelectUserHead;

    private ChangePreviewCallback mChangePreviewCallback;

    public SystemHeadFragment() {
    }

    /**
     * Has to be called before onCreateView to take effect over the fallback in initViews, which
     * otherwise casts the host activity.
     */
    public void setChangePreviewCallback(ChangePreviewCallback listener){
        this.mChangePreviewCallback = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container for its layout parameters but not attached, since the
        // fragment framework attaches it.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_system_head, container, false);

        // The data is loaded before initViews because initUserHeadList hands this map to the
        // adapter.
        datas = getUserHeadDataStatus();
        initViews();




        return mRootView;
    }


    private void initViews() {
        if (mChangePreviewCallback == null) {
            // If the host activity does not implement ChangePreviewCallback, this cast throws
            // ClassCastException.
            mChangePreviewCallback = (ChangePreviewCallback) getActivity();
        }

        mSystemHeadRecycler = mRootView.findViewById(R.id.system_head_recycler);

        initUserHeadList(datas);
    }

    private HashMap<Integer, UserHeadData> getUserHeadDataStatus() {
        // The map is keyed by theme id. With a current theme id of 5, the entry under key 5 gets
        // setUsing(true), while other entries' flags are left as they are. A null or empty map is
        // returned unchanged.
        HashMap<Integer, UserHeadData> userHeadDataMap = UserHeadController.getInstance().getUserHeadDataMap();
        int themeId = UCManager.ins().getPersonalInfo().getThemeId();
        if (userHeadDataMap != null && !userHeadDataMap.isEmpty()){
            UserHeadData item = userHeadDataMap.get(themeId);
            if (item != null){
                item.setUsing(true);
            }
        }

        return userHeadDataMap;
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    private void initUserHeadList(HashMap<Integer, UserHeadData> datas) {
        // Six spans: TYPE_ONE items take all 6, so they fill a row, and all other items take 2.
        // Items in a full row of three therefore start at span index 0, 2 and 4, the indices the
        // decoration checks.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter is read from the RecyclerView when layout asks for span sizes, which
                // works because the adapter is set just below, before any layout pass.
                int itemViewType = mSystemHeadRecycler.getAdapter().getItemViewType(position);
                if (itemViewType == UserHeadRecyclerAdapter.TYPE_ONE) {
                    return 6;
                } else {
                    return 2;
                }
            }
        });
        setCardMarginOfGridLayout(mSystemHeadRecycler);
        mSystemHeadRecycler.setLayoutManager(gridLayoutManager);
        mAdapter = new UserHeadRecyclerAdapter(mContext, datas);
        mSystemHeadRecycler.setAdapter(mAdapter);
        mAdapter.setOnClickCallback(new UserHeadRecyclerAdapter.OnClickCallback() {
            @Override
            public void onClick(View view, int position) {
                Log.info(TAG, position + "");
                // The tapped item is kept in a field before the switch, so both branches send its
                // theme id.
                mCurrentSelectUserHead = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.button_use:
                        if (mChangePreviewCallback != null){
                            // The use button passes false and a tap on the item body passes true
                            // as the second argument.
                            mChangePreviewCallback.changeHeadPreview(mCurrentSelectUserHead.getThemeid(), false);
                        }
                        break;

                    case R.id.layout_item:
                        if (mChangePreviewCallback != null) {
                            mChangePreviewCallback.changeHeadPreview(mCurrentSelectUserHead.getThemeid(), true);
                        }
                        break;

                    default:
                        break;
                }
                // The whole list is redrawn after every click, including clicks on other views.
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Does nothing until onCreateView has created the adapter.
     */
    public void refresh(){
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void resetPreview() {
        if (mAdapter != null) {
            // Delegates clearing of the preview selection to the adapter, and is likewise a no-op
            // before the adapter exists.
            mAdapter.resetPreviewSelect();
        }
    }

    private void setCardMarginOfGridLayout(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

                lp.getSpanSize();

                int spanIndex = lp.getSpanIndex();
                // Span 0 gets a 20dp left edge, span 2 gets 8dp on both sides, and span 4 gets a
                // 20dp right edge. This yields 8dp gaps between the three columns and 20dp at the
                // screen edges. Full-width items start at span 0, so they also get the 20dp left
                // offset.
                int normalMargin = UnitUtils.dp2px(8);
                int largeMargin = UnitUtils.dp2px(20);
                if (spanIndex == 0) {
                    outRect.left = largeMargin;
                } else if (spanIndex == 2) {
                    outRect.left = normalMargin;
                    outRect.right = normalMargin;
                } else if (spanIndex == 4) {
                    outRect.right = largeMargin;
                }

                // Every item gets an 8dp bottom and no top, so rows are 8dp apart.
                outRect.bottom = UnitUtils.dp2px(8);
            }
        });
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
