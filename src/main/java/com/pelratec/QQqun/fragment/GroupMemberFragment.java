/*
 * Lists the groups passed in through the fragment arguments on one tab page, and shows a
 * placeholder image when there are none. onCreateView inflates fragment_group_member and runs
 * initViews, which binds a GroupListRecyclerAdapter to a vertical RecyclerView and fills it via
 * refreshList. A row tap opens GroupDetailsActivity for that group's id. When that screen reports
 * the group was exited, the row with that id is dropped from the adapter.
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
 * 我加入的群
 */

public class GroupMemberFragment extends BaseTabFragment implements BaseRecyclerAdapter.OnRecyclerAdapterListener {

    /**
     * Argument key for the parcelable ArrayList of GroupData; it matches the key used by the other
     * two group fragments.
     */
    public static final String KEY_GROUP_DATA_LIST = "data_list";

    /**
     * Held so refreshList can reach img_not_group after the view is built.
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
        mRootView = inflater.inflate(R.layout.fragment_group_member, container, false);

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

        // Sends the adapter's tap and long-press events to the callbacks in this fragment.
        mGroupListRecyclerAdapter.setOnRecyclerAdapterListener(this);

        // Must follow setting the adapter and mRootView, since refreshList reads both.
        refreshList();
    }

    public void refreshList() {
        // A null adapter means onCreateView has not run yet, and the call returns without touching
        // any view.
        if (mGroupListRecyclerAdapter != null) {
            mGroupListRecyclerAdapter.refresh(getIntentOfGroupDataList());
            // Example: an empty argument list makes getItemCount 0, so the image is VISIBLE; one
            // group makes it 1 and the image becomes GONE.
            if (mGroupListRecyclerAdapter.getItemCount() <= 0) {
                mRootView.findViewById(R.id.img_not_group).setVisibility(View.VISIBLE);
            } else {
                mRootView.findViewById(R.id.img_not_group).setVisibility(View.GONE);
            }
        }
    }

    private List<GroupData> getIntentOfGroupDataList() {
        // Stays the result only if getArguments returns null.
        ArrayList<GroupData> dataList = new ArrayList<>();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Returns null when the bundle has no entry for KEY_GROUP_DATA_LIST, so that null
            // reaches the adapter instead of an empty list.
            dataList = bundle.getParcelableArrayList(KEY_GROUP_DATA_LIST);
        }

        return dataList;
    }

    @Override
    protected int getTabNameResId() {
        // String resource used as this tab's title.
        return R.string.personal_group_fragment_three;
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
        // Ignores taps once the fragment is no longer added, since getActivity would then be null.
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

        // Acts only on request code 0 with the exit-group result code; other results are ignored.
        if (requestCode == 0 && resultCode == GroupDetailsActivity.RESULT_CODE_EXIT_GROUP) {
            if (data != null) {
                // Falls back to 0 when the result carries no group_id.
                int groupId = data.getIntExtra("group_id", 0);
                if (mGroupListRecyclerAdapter != null) {
                    // Edits the adapter only; the list in the arguments stays as it was, and
                    // refreshList reloads from it.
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
