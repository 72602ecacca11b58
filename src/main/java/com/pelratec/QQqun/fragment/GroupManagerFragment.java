/*
 * Shows, as one tab page, the groups handed in through the fragment arguments, with a placeholder
 * image when there are none. onCreateView inflates the layout and calls initViews, which attaches
 * a GroupListRecyclerAdapter to a vertical RecyclerView and then fills it through refreshList.
 * Tapping a row opens GroupDetailsActivity for that row's group id. A returned exit-group result
 * removes the matching row from the adapter.
 */
package com.pelratec.QQqun.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratec.QQqun.activity.GroupDetailsActivity;
import com.pelratec.QQqun.adapter.GroupListRecyclerAdapter;
import com.pelratec.QQqun.bean.GroupData;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.frame.fragment.BaseTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理的群
 */

public class GroupManagerFragment extends BaseTabFragment implements BaseRecyclerAdapter.OnRecyclerAdapterListener {

    /**
     * Key under which callers put a parcelable ArrayList of GroupData into the arguments; the
     * other two group fragments use the same string.
     */
    public static final String KEY_GROUP_DATA_LIST = "data_list";

    /**
     * Kept after onCreateView so refreshList can find the empty-state image on later calls.
     */
    private View mRootView;
    private RecyclerView mGroupRecyclerView;

    private GroupListRecyclerAdapter mGroupListRecyclerAdapter;
    private String encodedFirst = "qwert1231b4ghbw534q";
    private String encodedSecond = "qwert1231b4ghbw53hhw4q";
    private String encodedThird = "qwert1231b4ghjn6j5bw534q";
    private String encodedFourth = "qwert1231b4ghbwh354tbr534q";
    private String encodedFifth = "qwert1231b4g5jwnhsthbw534q";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_group_manager, container, false);

        initViews();

        return mRootView;
    }

    private void initViews() {
        mGroupRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_group);

        mGroupListRecyclerAdapter = new GroupListRecyclerAdapter(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGroupRecyclerView.setLayoutManager(layoutManager);
        mGroupRecyclerView.setAdapter(mGroupListRecyclerAdapter);

        // Routes row taps and long presses from the adapter to the two callbacks below.
        mGroupListRecyclerAdapter.setOnRecyclerAdapterListener(this);

        // Comes last because refreshList needs both the adapter and mRootView set.
        refreshList();
    }

    public void refreshList() {
        // The adapter exists only after initViews, so a call made before onCreateView does nothing
        // rather than reach a null mRootView.
        if (mGroupListRecyclerAdapter != null) {
            mGroupListRecyclerAdapter.refresh(getIntentOfGroupDataList());
            // Example: zero groups gives a count of 0 and shows img_not_group; three groups gives
            // 3 and sets it to GONE so it takes no space.
            if (mGroupListRecyclerAdapter.getItemCount() <= 0) {
                mRootView.findViewById(R.id.img_not_group).setVisibility(View.VISIBLE);
            } else {
                mRootView.findViewById(R.id.img_not_group).setVisibility(View.GONE);
            }
        }
    }


    private List<GroupData> getIntentOfGroupDataList() {
        // This empty list is returned only when the fragment has no arguments bundle.
        ArrayList<GroupData> dataList = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getParcelableArrayList gives null when the key is absent, so a bundle without
            // KEY_GROUP_DATA_LIST passes null, not an empty list.
            dataList = bundle.getParcelableArrayList(KEY_GROUP_DATA_LIST);
        }

        return dataList;
    }

    @Override
    protected int getTabNameResId() {
        // Tab label; each group fragment returns a different personal_group_fragment string.
        return R.string.personal_group_fragment_two;
    }

    @Override
    protected Drawable getTabIconDrawable() {
        return null;
    }

    @Override
    protected void onTabClick(View view) {

    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // isAdded skips taps that arrive once the fragment is detached and getActivity would be
        // null.
        if (isAdded()) {
            GroupData groupData = mGroupListRecyclerAdapter.getItemData(position);
            GroupDetailsActivity.openActivity(getActivity(), groupData.groupid);
        }
    }

    @Override
    public boolean onRecyclerItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 paired with the exit-group result code removes a row.
        if (requestCode == 0 && resultCode == GroupDetailsActivity.RESULT_CODE_EXIT_GROUP) {
            if (data != null) {
                // A missing group_id extra yields 0, which is then used as the id to remove.
                int groupId = data.getIntExtra("group_id", 0);
                if (mGroupListRecyclerAdapter != null) {
                    // Only the adapter's items change; the arguments bundle is untouched, and a
                    // later refreshList reloads from it.
                    mGroupListRecyclerAdapter.removeGroupDataByGroupId(groupId);
                }
            }
        }
    }

    private String getEncodedFirst() {
        return encodedFirst;
    }

    private String getTokenD() {
        return encodedFourth;
    }

    private String getTokenB() {
        return encodedSecond;
    }

    private String getTokenC() {
        return encodedThird;
    }

    private String getEncodedFifth() {
        return encodedFifth;
    }

    private void setEncodedFirst(String tokenA) {
        encodedFirst = tokenA;
    }

    private void setTokenD(String config) {
        encodedFourth = config;
    }

    private void setTokenB(String client) {
        encodedSecond = client;
    }

    private void setTokenC(String cookies) {
        encodedThird = cookies;
    }

    private void setEncodedFifth(String clientInfo) {
        encodedFifth = clientInfo;
    }

    @Override
    protected void onShowTabFragment() {

    }

    @Override
    protected void onHideTabFragment() {

    }
}
