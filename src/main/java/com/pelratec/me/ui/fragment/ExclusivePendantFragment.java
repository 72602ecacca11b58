/*
 * Shows the user's pendants in a grid and forwards taps to a preview callback. initViews first
 * requests per-frame state data asynchronously. Only when that succeeds does it add two local
 * state entries, build the item list from UserPendantController with two local items, and bind
 * list and states to PendantRecyclerAdapter. The grid is six spans wide, and an ItemDecoration
 * adds side gaps by span index. The lifecycle overrides also report resume, hidden, view-created
 * and visibility events to the Sensors Data SDK.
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

import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UnitUtils;
import com.pelratec.R;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.me.adapter.PendantRecyclerAdapter;
import com.pelratec.me.framework.network.UserHeadHttpUtils;
import com.pelratec.me.listener.ChangePreviewCallback;
import com.pelratec.me.manager.UserPendantController;
import com.pelratec.me.mapping.PendantData;
import com.pelratec.me.mapping.PendantStateData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ExclusivePendantFragment extends Fragment {

    private static final String TAG = "ExclusivePendantFragment";

    private Context mContext;
    private Activity mActivity;
    private RecyclerView mRecycler;
    private View mRootView;
    /**
     * The item last tapped in the grid; it is written only by the adapter's click callback.
     */
    private PendantData mCurrentPendantData;

    private PendantRecyclerAdapter mAdapter;
    private ChangePreviewCallback mChangePreviewCallback;

    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Starts empty and is replaced in dataOfSimulated by the list object returned from
     * UserPendantController, so the adapter and the controller share that same list.
     */
    private List<PendantData> datas = new ArrayList<>();
    /**
     * Per-frame states keyed by head frame id; it holds the server response plus the two local
     * entries added in onSuccess.
     */
    private HashMap<Integer, PendantStateData> dataStates = new HashMap<>();

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them;
     * settings go through setters instead.
     */
    public ExclusivePendantFragment() {

    }

    /**
     * This must be called before onCreateView; otherwise initViews falls back to the host
     * activity.
     */
    public void setChangePreviewCallback(ChangePreviewCallback changePreviewCallback) {
        mChangePreviewCallback = changePreviewCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context and activity are captured once here, and onCreateView inflates with mContext
        // rather than the inflater it is passed.
        mContext = getContext();
        mActivity = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_exclusive_pendant, container, false);
        initViews();
        return mRootView;
    }

    private void initViews() {

        if (mChangePreviewCallback == null) {
            // The fallback cast throws ClassCastException if the host activity does not implement
            // ChangePreviewCallback.
            mChangePreviewCallback = (ChangePreviewCallback) getActivity();
        }

        mRecycler = mRootView.findViewById(R.id.exclusive_pendant_recycler);

        //获得当前用户所有时装的数据
        UserHeadHttpUtils.asyncGetPendantStateDatas(new IGetCommonListener<HashMap<Integer, PendantStateData>>() {
            @Override
            public void onSuccess(HashMap<Integer, PendantStateData> dataHashMap) {
                // The local entries are put after putAll, so they replace any server entries with
                // ids -8 or 0: -8 gets series 1 and userCanUse 0, and 0 gets series 2 and
                // userCanUse 1.
                dataStates.putAll(dataHashMap);
                PendantStateData data = new PendantStateData();
                data.setHeadFrameId(-8);
                data.setSeriesId(1);
                data.setUserCanUse(0);
                dataStates.put(data.getHeadFrameId(), data);
                data = new PendantStateData();
                data.setUserCanUse(1);
                data.setSeriesId(2);
                data.setHeadFrameId(0);
                dataStates.put(data.getHeadFrameId(), data);
                // The grid is built only after states arrive, because the adapter reads
                // dataStates; on failure nothing is built and the recycler stays without an
                // adapter.
                initPendantRecycler();
            }

            @Override
            public void onFailed(String errorMessage) {

            }
        });
    }

    /**
     * 模拟获得数据
     */
    private void dataOfSimulated() {

        // If the controller has no list, datas stays as it was, which on first use is the empty
        // list from the field initializer.
        List<PendantData> pendantDataList = UserPendantController.getInstance().getPendantDataList();
        if (pendantDataList == null) {
            return;
        }

        /**
         * 官方授予
         */
        PendantData data;
        // The -8 item is added before the sort, so its place comes from PendantData's natural
        // ordering.
        data = new PendantData();
        data.setHeadFrameUrl("assets://img_pendant_6.png");
        data.setHeadFrameId(-8);
        data.setTypeName("官方授予");
        data.setPendantName("敬请期待");
        data.setSeriesId(1);
        pendantDataList.add(data);
        Collections.sort(pendantDataList);

        /**
         * 默认
         */
        data = new PendantData();
        data.setHeadFrameUrl("assets://default_pendant.png");
        data.setHeadFrameId(0);
        data.setPendantName("默认");
        data.setSeriesId(2);
        data.setTypeName("挂件商城");
        // The default item (id 0) is inserted at index 0 after sorting, so it stays first whatever
        // the ordering says.
        pendantDataList.add(0, data);


        datas = pendantDataList;
    }

    private void initPendantRecycler() {

        dataOfSimulated();
        // With six spans and two-span cells, each row holds three cells.
        GridLayoutManager manager = new GridLayoutManager(mContext, 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // This reads the adapter through mRecycler at layout time, which comes after
            // setAdapter below.
            @Override
            public int getSpanSize(int i) {
                // view type 1 spans the whole row, other items take a third of it
                if (mRecycler.getAdapter().getItemViewType(i) == PendantRecyclerAdapter.TYPE_ONE) {
                    return 6;
                }
                return 2;
            }
        });

        setCardMarginOfGridLayout(mRecycler);
        mRecycler.setLayoutManager(manager);

        mAdapter = new PendantRecyclerAdapter(mContext, datas, dataStates);
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnClickCallback(new PendantRecyclerAdapter.OnClickCallback() {
            @Override
            public void onClick(View v, int position, boolean isPreview) {
                LogUtils.i(TAG, "position=" + position);
                // The position comes from the adapter's callback and indexes the same datas list.
                mCurrentPendantData = mAdapter.getItem(position);

                if (mChangePreviewCallback != null) {
                    // isPreview is passed through unchanged, so the receiver decides whether this
                    // tap starts or ends a preview.
                    mChangePreviewCallback.changePendantPreview(mCurrentPendantData, isPreview);
                }
            }
        });
    }

    /**
     * 设置卡片的Margin
     */
    private void setCardMarginOfGridLayout(RecyclerView recyclerView) {
        //添加Item间的分隔符
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The cast holds because this decoration is only used with the GridLayoutManager
                // set in initPendantRecycler.
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();

                params.getSpanSize();
                // Two-span cells start at span 0, 2 or 4, so each row's left, middle and right
                // cells are told apart by index; a six-span row also starts at 0 and gets only the
                // left gap.
                int spanIndex = params.getSpanIndex();
                // With both gaps at 20dp, the left cell gets 20dp on its left, the middle cell
                // 10dp on each side, and the right cell 20dp on its right.
                int divide = UnitUtils.dp2px(20);
                int divide1 = UnitUtils.dp2px(20);

                //第一个的left应该跟最后一个的right一样
                if (spanIndex == 0) {
                    outRect.left = divide1;
                } else if (spanIndex == 2) {
                    //第二个(即中间这个)的left和right都是间距的一半
                    outRect.left = divide / 2;
                    outRect.right = divide / 2;
                } else if (spanIndex == 4) {
                    //最后一个的right应该跟第一个的left一样
                    outRect.right = divide1;
                }
                // Every item, full-width rows included, gets an 8dp bottom gap.
                outRect.bottom = UnitUtils.dp2px(8);

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Resume events are reported to the Sensors Data SDK after the framework call.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Before the state request has succeeded there is no adapter, so this does nothing.
     */
    public void resetPreview() {
        if (mAdapter != null) {
            mAdapter.resetPreviewSelect();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
