/*
 * Shows a list of store goods in a two-column grid and opens a tapped item's detail page in
 * WebViewActivity after logging a click event. The goods list must be handed in through
 * setGoodsData before the view is built, because initViews gives the adapter whatever list the
 * field holds at that moment. An item decoration spaces the grid so that outer columns get wide
 * side padding and the first and last rows get extra vertical room. The lifecycle overrides
 * forward their calls to the Sensors Data tracking helper.
 */
package com.pelratec.me.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.me.adapter.JalvabexStoreGoodsRecyclerAdapter;
import com.pelratec.me.mapping.JalvabexStoreGoodsData;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PhysicalChangeFragment extends Fragment {

    private Activity mActivity;
    private Context mContext;
    private RecyclerView mVirtualCommodityRecycler;

    private JalvabexStoreGoodsRecyclerAdapter mCommodityRecyclerAdapter;

    private List<JalvabexStoreGoodsData> mGoodsData;

    public PhysicalChangeFragment() {
    }

    /**
     * Only stores the list, so it has to be called before onCreateView; a later call does not
     * reach an adapter that already exists.
     */
    public void setGoodsData(List<JalvabexStoreGoodsData> data) {
        this.mGoodsData = data;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity and context are captured once here; onCreateView inflates through mContext,
        // and the click handler checks mActivity.
        mActivity = getActivity();
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and not attached, so the fragment framework adds the returned
        // view to its container.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_store_physical_commodity, null, false);

        initViews(rootView);

        return rootView;
    }

    private void initViews(View rootView) {
        mVirtualCommodityRecycler = rootView.findViewById(R.id.phy_comm_recycler);
        // Two columns, so every item's span index is 0 or 1, which is what the spacing decoration
        // below branches on.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mVirtualCommodityRecycler.setLayoutManager(gridLayoutManager);
        setMarginOfGridLayout(mVirtualCommodityRecycler);

        mCommodityRecyclerAdapter = new JalvabexStoreGoodsRecyclerAdapter(mContext, mGoodsData);
        mVirtualCommodityRecycler.setAdapter(mCommodityRecyclerAdapter);

        mCommodityRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                UMengAgentUtils.dot(getContext(), "event_taskandstore_click_store_detail");
                // The item is looked up by adapter position, and the detail page opens only when
                // that item exists and an activity was captured in onCreate.
                final JalvabexStoreGoodsData itemData = (JalvabexStoreGoodsData) mCommodityRecyclerAdapter.getItemData(position);
                if (mActivity != null && itemData != null) {
                    WebViewActivity.openActivity(getContext(), itemData.getDetailsUrl());
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    private void setMarginOfGridLayout(RecyclerView virtualCommodityRecycler) {
        virtualCommodityRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

                lp.getSpanSize();

                int spanIndex = lp.getSpanIndex();
                // Left column: left 16dp, right 4dp. Right column: left 4dp, right 16dp. Between
                // the columns the two 4dp offsets meet, giving an 8dp gap, while each screen edge
                // gets 16dp.
                int myMargin = UnitUtils.dp2px(16);
                if (spanIndex == 0) {
                    outRect.left = myMargin;
                    outRect.right = UnitUtils.dp2px(4);
                } else if (spanIndex == 1) {
                    outRect.right = myMargin;
                    outRect.left = UnitUtils.dp2px(4);
                }

                // Positions 0 and 1 make up the first row and get 18dp above and 16dp below.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0 || childAdapterPosition == 1) {
                    outRect.top = UnitUtils.dp2px(18);
                    outRect.bottom = UnitUtils.dp2px(16);
                } else if (childAdapterPosition == parent.getChildCount() - 1
                        || childAdapterPosition == (parent.getChildCount() - 2)) {
                    // The last two positions are judged against the number of children currently
                    // attached to the RecyclerView; with 10 attached children, positions 8 and 9
                    // get an 18dp bottom.
                    outRect.bottom = UnitUtils.dp2px(18);
                } else {
                    // Other rows get only a 16dp bottom and no top, so rows sit 16dp apart.
                    outRect.bottom = UnitUtils.dp2px(16);
                }
            }
        });
    }

    /**
     * Only passes the result on to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each of the instrumented overrides calls the base method first and then reports the same
        // event to the tracking helper.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Writes nothing into the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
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
