/*
 * Shows, as one tab page, the groups passed in through the fragment arguments, with a placeholder
 * image when the list is empty. onCreateView inflates fragment_group_owner and calls initViews,
 * which hooks a GroupListRecyclerAdapter to a vertical RecyclerView and loads it through
 * refreshList. A row tap chooses a screen by the group's state: GroupStateActivity for states 2, 4
 * and 5, otherwise GroupDetailsActivity. A remove result from the first or a dissolve result from
 * the second takes that group's row out of the adapter.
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
import com.pelratec.QQqun.activity.GroupStateActivity;
import com.pelratec.QQqun.adapter.GroupListRecyclerAdapter;
import com.pelratec.QQqun.bean.GroupData;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.frame.fragment.BaseTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我创建的群
 */

public class GroupOwnerFragment extends BaseTabFragment implements BaseRecyclerAdapter.OnRecyclerAdapterListener {

    /**
     * Key for the parcelable ArrayList of GroupData in the arguments, shared in value with the
     * other two group fragments.
     */
    public static final String KEY_GROUP_DATA_LIST = "data_list";

    /**
     * Retained so refreshList can find img_not_group again later.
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
        mRootView = inflater.inflate(R.layout.fragment_group_owner, container, false);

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

        // Delivers the adapter's tap and long-press events to this fragment's callbacks.
        mGroupListRecyclerAdapter.setOnRecyclerAdapterListener(this);

        // Placed after the adapter and mRootView are set because refreshList depends on both.
        refreshList();
    }

    public void refreshList() {
        // Before onCreateView the adapter is null, so the call is a no-op instead of touching a
        // null mRootView.
        if (mGroupListRecyclerAdapter != null) {
            mGroupListRecyclerAdapter.refresh(getIntentOfGroupDataList());
            // Example: no groups gives a count of 0 and makes the image VISIBLE; two groups gives
            // 2 and sets it to GONE.
            if (mGroupListRecyclerAdapter.getItemCount() <= 0) {
                mRootView.findViewById(R.id.img_not_group).setVisibility(View.VISIBLE);
            } else {
                mRootView.findViewById(R.id.img_not_group).setVisibility(View.GONE);
            }
        }
    }


    private List<GroupData> getIntentOfGroupDataList() {
        // Returned only when the fragment has no arguments bundle.
        ArrayList<GroupData> dataList = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle missing KEY_GROUP_DATA_LIST makes this return null, which then replaces the
            // empty default.
            dataList = bundle.getParcelableArrayList(KEY_GROUP_DATA_LIST);
        }

        return dataList;
    }

    @Override
    protected int getTabNameResId() {
        // Title resource for this tab.
        return R.string.personal_group_fragment_one;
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
        // Skips taps arriving after the fragment is detached, when getActivity would be null.
        if (isAdded()) {
            GroupData groupData = mGroupListRecyclerAdapter.getItemData(position);
            // Example: state 4 goes to GroupStateActivity, while state 1 or 3 falls to the details
            // screen.
            if (groupData.state == 2 || groupData.state == 5 || groupData.state == 4) {
                // Passes the group id, its state and a trailing 0.
                GroupStateActivity.openActivity(getActivity(), groupData.groupid,
                        groupData.state, 0);
            } else {
                GroupDetailsActivity.openActivity(getActivity(), groupData.groupid);
            }
        }
    }

    @Override
    public boolean onRecyclerItemLongClick(View view, int position) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a remove result from GroupStateActivity under request code 0; a missing group_id
        // becomes id 0.
        if (requestCode == 0 && resultCode == GroupStateActivity.RESULT_CODE_REMOVE_GROUP) {
            if (data != null) {
                int groupId = data.getIntExtra("group_id", 0);
                if (mGroupListRecyclerAdapter != null) {
                    mGroupListRecyclerAdapter.removeGroupDataByGroupId(groupId);
                }
            }
        }

        // Checked separately from the block above, for a dissolve result from
        // GroupDetailsActivity; both remove the row only from the adapter, not from the arguments.
        if (requestCode == 0 && resultCode == GroupDetailsActivity.RESULT_CODE_DISSOLVE) {
            if (data != null) {
                int groupId = data.getIntExtra("group_id", 0);
                if (mGroupListRecyclerAdapter != null) {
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

    private void setEncodedFirst(String newTokenA) {
        encodedFirst = newTokenA;
    }

    private void setTokenD(String newConfig) {
        encodedFourth = newConfig;
    }

    private void setTokenB(String newClient) {
        encodedSecond = newClient;
    }

    private void setTokenC(String newCookies) {
        encodedThird = newCookies;
    }

    private void setEncodedFifth(String newClientInfo) {
        encodedFifth = newClientInfo;
    }

    @Override
    protected void onShowTabFragment() {

    }

    @Override
    protected void onHideTabFragment() {

    }
}
