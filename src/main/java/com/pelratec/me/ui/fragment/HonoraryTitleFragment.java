/*
 * Shows a vertical list of honorary title cards in a RecyclerView. The data comes from getData,
 * which builds ten local entries instead of calling any service. onCreateView inflates the layout,
 * and initViews resolves the preview callback before building the list. Spacing is set by an
 * ItemDecoration that treats the first and last positions differently. The lifecycle overrides
 * report page events to the Sensors Data SDK.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.me.adapter.HonoraryTitleRecyclerAdapter;
import com.pelratec.me.listener.ChangePreviewCallback;
import com.pelratec.me.mapping.HonoraryTitleData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HonoraryTitleFragment extends Fragment {

    private Context mContext;
    private Activity mActivity;
    private View mRootView;
    private RecyclerView mHonoraryTitleRecycler;

    private HonoraryTitleRecyclerAdapter mAdapter;

    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    private List<HonoraryTitleData> datas = new ArrayList<>();
    /**
     * Set through the setter, or taken from the host activity in initViews.
     */
    private ChangePreviewCallback mChangePreviewCallback;

    public void setChangePreviewCallback(ChangePreviewCallback changePreviewCallback) {
        mChangePreviewCallback = changePreviewCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here, and used later for inflation and for building the adapter and layout
        // manager.
        mContext = getContext();
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is built from mContext, not the inflater passed in, and is not attached,
        // because the fragment manager adds it.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_honorary_title, container, false);
        initViews();
        return mRootView;
    }


    private void initViews() {

        if (mChangePreviewCallback == null) {
            // The cast throws ClassCastException if the host activity does not implement
            // ChangePreviewCallback.
            mChangePreviewCallback = (ChangePreviewCallback) getActivity();
        }

        mHonoraryTitleRecycler = mRootView.findViewById(R.id.recycler_honorary_title);
        initHonoraryTitleRecycler();
    }

    private void getData() {

        // datas is the same list object the adapter holds, so it is cleared first; otherwise
        // re-creating the view would append ten more entries.
        datas.clear();

        // This gives ten entries whose title and content end in " - 0" through " - 9", all with
        // state 1 and the same theme drawable.
        for (int i = 0; i < 10; i++) {
            HonoraryTitleData data = new HonoraryTitleData();
            data.setContent("荣誉称号content" + " - " + i);
            data.setTitle("荣誉称号title" + " - " + i);
            data.setState(1);
            data.setTitleThemeId(R.drawable.icon_ft);
            datas.add(data);
        }
    }

    private void initHonoraryTitleRecycler() {

        getData();
        // The adapter gets the datas reference, so getData must run first or the list would be
        // empty.
        mAdapter = new HonoraryTitleRecyclerAdapter(mContext, datas);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        mHonoraryTitleRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The base call zeroes outRect, so any side not set below stays at 0.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = UnitUtils.dp2px(16);
                outRect.left = UnitUtils.dp2px(16);
                // The first card gets 14dp above it and every later card gets 10dp, so the gap
                // between cards is 10dp; a position of -1 gets no top offset.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = UnitUtils.dp2px(14);
                }
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = UnitUtils.dp2px(10);
                }
                // Only the last card gets a 14dp bottom, for example position 9 of 10. This
                // compares against datas.size(), so it relies on the adapter count matching datas.
                if (parent.getChildAdapterPosition(view) == datas.size() - 1) {
                    outRect.bottom = UnitUtils.dp2px(14);
                }
            }
        });
        mHonoraryTitleRecycler.setLayoutManager(manager);
        mHonoraryTitleRecycler.setAdapter(mAdapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Resume events are reported to the Sensors Data SDK after the framework call.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    private String getKeyAlpha() {
        return keyAlpha;
    }

    private String getKeyDelta() {
        return keyDelta;
    }

    private String getKeyBeta() {
        return keyBeta;
    }

    private String getKeyGamma() {
        return keyGamma;
    }

    private String getKeyEpsilon() {
        return keyEpsilon;
    }

    private void setKeyAlpha(String keyAlpha) {
        this.keyAlpha = keyAlpha;
    }

    private void setKeyDelta(String keyDelta) {
        this.keyDelta = keyDelta;
    }

    private void setKeyBeta(String keyBeta) {
        this.keyBeta = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.keyGamma = keyGamma;
    }

    private void setKeyEpsilon(String keyEpsilon) {
        this.keyEpsilon = keyEpsilon;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide changes are reported so tab switches count as page views.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This lets the SDK bind auto-tracking to this fragment's views.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility-hint changes are forwarded for pager-based page tracking.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
