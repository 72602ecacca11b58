/*
 * Shows a list of shielded items in a three-column grid, either book lists or users depending on
 * the fragment argument, and lets the user select all, invert the selection, unshield entries, or
 * add shield types through a dialog. onCreateView inflates the layout, then initViews builds the
 * adapter, grid and buttons, and initData reads the type, creates the presenter with this fragment
 * as its view and asks it for data. The presenter answers through showData, which stores the list
 * in mDataList and refreshes the adapter. The span lookup, the selection buttons, the dialog's
 * type list and the delete call all read that same mDataList, and selection is kept as a flag on
 * each entry.
 */
package com.pelratec.community.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.security.SecurityList;
import com.pelratec.R;
import com.pelratec.common.frame.fragment.BaseTabFragment;
import com.pelratec.community.mapping.BaseShieldData;
import com.pelratec.community.mapping.ShieldBookListData;
import com.pelratec.community.mapping.ShieldListTypeData;
import com.pelratec.community.mapping.ShieldOtherUserData;
import com.pelratec.community.mapping.ShieldTitleData;
import com.pelratec.community.presenter.IShieldPresenter;
import com.pelratec.community.presenter.ShieldPresenterImpl;
import com.pelratec.community.view.IShieldView;
import com.pelratec.community.view.adapter.UserShieldRecyclerAdapter;
import com.pelratec.community.view.dialog.ShieldAddTypeDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ShieldBookListFragment extends BaseTabFragment
        implements View.OnClickListener, IShieldView {
    private static final String TAG = "ShieldBookListFragment";
    /**
     * Argument key for the list type: 1 requests book lists and 2 requests users; any other value,
     * or no arguments at all, leaves mDataType at 0 so requestData issues nothing.
     */
    public static final String KEY_DATA_TYPE = "data_type";
    private View mRootView;
    private Context mContext;
    // 数据
    private List<BaseShieldData> mDataList;
    private int mDataType;
    // 控件
    private RecyclerView mRecyclerView;
    private UserShieldRecyclerAdapter mAdapter;
    private TextView mTvSelectAll;
    private TextView mTvUnselected;
    private TextView mTvDel;
    // Presenter
    private IShieldPresenter mShieldPresenter;
    // dialog
    private ShieldAddTypeDialog mAddTypeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken here, before onCreateView, because the adapter, grid manager and dialog are all
        // built with this context.
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_user_shield, container, false);
        // Views are set up before initData so the adapter exists by the time the presenter calls
        // showData.
        initViews();
        initData();
        return mRootView;
    }

    @Override
    protected Drawable getTabIconDrawable() {
        return null;
    }

    @Override
    protected int getTabNameResId() {
        return 0;
    }

    @Override
    protected void onTabClick(View currentTab) {
    }

    @Override
    protected void onShowTabFragment() {
    }

    @Override
    protected void onHideTabFragment() {
    }

    private void initData() {
        getDataType();
        // The presenter must exist before requestData runs, since requestData returns early while
        // it is null.
        mShieldPresenter = new ShieldPresenterImpl(this);
        requestData();
    }

    @Override
    public void requestData() {
        if (mShieldPresenter == null) {
            return;
        }
        if (mDataType == 1) {// 书单
            mShieldPresenter.getShieldBookList();
        } else if (mDataType == 2) {// 用户
            mShieldPresenter.getShieldUserList();
        }
    }

    private void initViews() {
        // 列表
        mRecyclerView = mRootView.findViewById(R.id.recycler_view);
        mAdapter = new UserShieldRecyclerAdapter(mContext);
        // 布局管理器
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        // With three columns, a type entry takes one cell so three fit per row, while titles,
        // other users, book lists and any other or null entry fill the whole row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                BaseShieldData baseData = SecurityList.get(mDataList, position);
                if (baseData instanceof ShieldTitleData) {
                    return 3;
                } else if (baseData instanceof ShieldOtherUserData
                        || baseData instanceof ShieldBookListData) {
                    return 3;
                } else if (baseData instanceof ShieldListTypeData) {
                    return 1;
                }
                return 3;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // 功能按钮
        // 全选
        mTvSelectAll = mRootView.findViewById(R.id.tv_select_all);
        mTvSelectAll.setOnClickListener(this);
        // 反选
        mTvUnselected = mRootView.findViewById(R.id.tv_move);
        // The tv_move view is reused as the invert button, so its text is replaced here.
        mTvUnselected.setText("反选");
        mTvUnselected.setOnClickListener(this);
        // 删除
        mTvDel = mRootView.findViewById(R.id.tv_delete);
        mTvDel.setText("取消屏蔽");
        mTvDel.setOnClickListener(this);
        // 设置添加屏蔽事件
        mAdapter.setAddShieldTypeListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 获取屏蔽类型的列表
                List<ShieldListTypeData> typeList = new ArrayList<>();
                // Only type entries from the current list are handed to the dialog; a null or
                // empty list gives the dialog an empty list.
                if (mDataList != null && !mDataList.isEmpty()) {
                    for (BaseShieldData baseShieldData : mDataList) {
                        if (baseShieldData instanceof ShieldListTypeData) {
                            typeList.add((ShieldListTypeData) baseShieldData);
                        }
                    }
                }
                // The dialog is built once and reused on later clicks; its listener forwards the
                // chosen types to the presenter's changeShieldType.
                if (mAddTypeDialog == null) {
                    mAddTypeDialog = new ShieldAddTypeDialog(mContext);
                    mAddTypeDialog.setListener(new ShieldAddTypeDialog.IGetShieldListener() {
                        @Override
                        public void onShield(List<ShieldListTypeData> typeList) {
                            if (mShieldPresenter != null) {
                                mShieldPresenter.changeShieldType(typeList);
                            }
                        }
                    });
                }
                mAddTypeDialog.show(typeList);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * initData ignores the returned value and relies only on this method setting mDataType.
     */
    private int getDataType() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDataType = bundle.getInt(KEY_DATA_TYPE);
        }
        return mDataType;
    }


    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showWaitingDialog() {

    }

    @Override
    public void hideWaitingDialog() {

    }

    @Override
    public void showData(List<BaseShieldData> dataList) {
        // The same list is kept for the span lookup, the selection buttons and the delete call, so
        // later selection changes act on these entries.
        mDataList = dataList;
        if (mAdapter != null) {
            mAdapter.refresh(mDataList);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_move:
                // 反选
                unselected();
                // Selection only changes the entries' flags, so the adapter is told to redraw
                // afterwards.
                notifyDataChange();
                break;
            case R.id.tv_select_all:
                // 全选
                selectAll();
                notifyDataChange();
                break;
            case R.id.tv_delete:
                // 取消屏蔽
                if (mShieldPresenter != null) {
                    // The whole list is passed, including unselected, title and type entries.
                    mShieldPresenter.deleteShield(mDataList);
                }
                break;
            default:
                break;
        }
        // Every click is reported to the analytics helper after it is handled, including ids that
        // fall to default.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void selectAll() {
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        for (BaseShieldData baseShieldData : mDataList) {
            // Every entry is marked, title and type entries included.
            baseShieldData.setSelected(true);
        }
    }

    private void unselected() {
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        for (BaseShieldData baseShieldData : mDataList) {
            // Each flag is flipped on its own, so entries [selected, unselected] become
            // [unselected, selected].
            baseShieldData.setSelected(!baseShieldData.isSelected());
        }
    }

    private void notifyDataChange() {
        // A click can arrive before the adapter exists, so this guard avoids a null call.
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

}
