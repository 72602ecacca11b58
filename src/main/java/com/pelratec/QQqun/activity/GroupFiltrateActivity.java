/*
 * Shows a paged list of groups filtered by a tag, and lets the user start creating a group.
 * initViews requests the tag list for the filter popup and calls onSelectFinish(0), which stores
 * the tag and starts a refresh. onPullDown clears the list and builds a fresh GroupParams cursor.
 * onPullUp reuses that same cursor, which getGroupByTagsSuccess advances to the last returned row.
 * The create button shows a waiting dialog and queries the user's group status, and
 * GroupPersonalViewImpl routes the answer to a screen or a toast. A group dissolved in the details
 * screen is removed from the list when its result comes back.
 */
package com.pelratec.QQqun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.file.AssetsFileUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.QQqun.adapter.GroupListRecyclerAdapter;
import com.pelratec.QQqun.bean.GroupData;
import com.pelratec.QQqun.bean.GroupNumData;
import com.pelratec.QQqun.bean.GroupParams;
import com.pelratec.QQqun.bean.GroupTag;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.presenter.GroupPresenterImpl;
import com.pelratec.QQqun.presenter.PersonalGroupPresenterImpl;
import com.pelratec.QQqun.widget.GroupFilterPopupLayout;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.childview.CommonXRefreshView;
import com.pelratec.common.ui.dialog.DirectionDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GroupFiltrateActivity extends BaseActivity implements View.OnClickListener, GroupFilterPopupLayout.OnSelectTagListener, BaseRecyclerAdapter.OnRecyclerAdapterListener, CommonXRefreshView.OnRefreshListener {
    /**
     * Passed to GroupDetailsActivity so that onActivityResult can recognise results coming back
     * from the details screen.
     */
    public static final int REQUEST_CODE_DETAILS = 202;
    public static void openActivity(Activity activity) {
        // Starts the screen only when the caller is non-null and
        // ActivityUtils.assertActivityDestroyed returns false for it.
        if (activity != null && !ActivityUtils.assertActivityDestroyed(activity)) {
            activity.startActivity(new Intent(activity, GroupFiltrateActivity.class));
        }
    }

    private RecyclerView mGroupListRecycler;
    private GroupListRecyclerAdapter mGroupListRecyclerAdapter;
    private CommonXRefreshView mXRefresh;
    private GroupFilterPopupLayout mGroupFilterPopupWindow;
    /**
     * Paging cursor shared by three methods: onPullDown replaces it, onPullUp sends it again, and
     * the success callback writes the last row's time and id into it.
     */
    private GroupParams mLastGroupParams;
    /**
     * Tag used by the next onPullDown; initViews sets it to 0 through onSelectFinish(0).
     */
    private int mCurTag;
    private Contract.IGroupPresenter mIGroupPresenter;
    private Contract.IGroupView mIGroupView;

    private View mActionBar;
    private ImageView mBtnBack;
    private ImageView mBtnCreateGroup;
    private TextView mBtnTopList;
    private View mBtnPullDownFilter;
    private Contract.IPersonalGroupPresenter iPersonalGroupPresenter;

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_jalvabex_group);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are built before initViews, because initViews immediately calls
        // mIGroupPresenter.getTags() and starts a refresh.
        mIGroupView = new GroupViewImpl();
        mIGroupPresenter = new GroupPresenterImpl(mIGroupView);
        iPersonalGroupPresenter = new PersonalGroupPresenterImpl(new GroupPersonalViewImpl());
        setContentView(R.layout.activity_group);
        initViews();
    }

    private void initViews() {
        mActionBar = findViewById(R.id.action_bar);
        immerseStatusBar(mActionBar);
        AppCompatImageView ivQuestion = findViewById(R.id.iv_question);
        ivQuestion.setOnClickListener(view -> {
            // Reads the help text as HTML from an asset file and shows it in a dialog with a
            // confirm button at text size 17.
            new DirectionDialog(this).setContent(AssetsFileUtils.getStringFromAssets(ReaderApplication.getContext(), "什么是群聊.html")).setConfirmText(getString(R.string.reward_task_i_know)).setConfirmTextSize(17).show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnCreateGroup = (ImageView) findViewById(R.id.btn_create_group);
        mBtnTopList = (TextView) findViewById(R.id.btn_toplist);
        mBtnPullDownFilter = findViewById(R.id.btn_pull_down_filter);
        mXRefresh = (CommonXRefreshView) findViewById(R.id.x_refresh_group_list);
        mXRefresh.setPullRefreshEnable(true);
        mGroupListRecycler = (RecyclerView) findViewById(R.id.recycler_group_list);
        mGroupListRecyclerAdapter = new GroupListRecyclerAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGroupListRecycler.setLayoutManager(layoutManager);
        mGroupListRecycler.setAdapter(mGroupListRecyclerAdapter);
        mGroupFilterPopupWindow = (GroupFilterPopupLayout) findViewById(R.id.group_filter);
        mGroupFilterPopupWindow.setOnSelectTagListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnCreateGroup.setOnClickListener(this);
        mBtnTopList.setOnClickListener(this);
        mBtnPullDownFilter.setOnClickListener(this);
        mGroupListRecyclerAdapter.setOnRecyclerAdapterListener(this);
        mXRefresh.setOnRefreshListener(this);
        // Requests the tag list, which getTagsSuccess hands to the filter popup, and then requests
        // the first refresh with tag 0 before the user picks any tag.
        mIGroupPresenter.getTags();
        onSelectFinish(0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_create_group) {
            // Only starts the status query; the screen to open is decided later in
            // GroupPersonalViewImpl.getPersonalGroupNumSuccess.
            createGroup();
        } else if (v.getId() == R.id.btn_toplist) {
        } else if (v.getId() == R.id.btn_pull_down_filter) {
            mGroupFilterPopupWindow.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void createGroup() {
                // The waiting dialog stays up until one of the personal-group callbacks hides it,
                // on success or on failure.
                showWaitingDialog();
        iPersonalGroupPresenter.getPersonalGroupNum();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSelectFinish(int tag) {
        // The tag is stored first so that the pull-down started on the next line builds its params
        // with it.
        mCurTag = tag;
        mXRefresh.startRefresh();
    }

    @Override
    public void onRecyclerItemClick(View childView, int position) {
        GroupData data = mGroupListRecyclerAdapter.getItemData(position);
        // Opened for a result under REQUEST_CODE_DETAILS so that a dissolve done there can be
        // reflected in this list.
        GroupDetailsActivity.openActivity(this, data.groupid, REQUEST_CODE_DETAILS);
    }

    @Override
    public boolean onRecyclerItemLongClick(View childView, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @Override
    public void onPullDown() {
        // The list is cleared because the success callback appends rows rather than replacing
        // them.
        mGroupListRecyclerAdapter.clearAll();
        // New cursor: current tag, the current time in whole seconds, page size 60 and a zero id.
        // For example, 12345678 ms becomes 12345.
        mLastGroupParams = new GroupParams(mCurTag, System.currentTimeMillis() / 1000, ONCE_GET_LOAD_COUNT, 0);
        mIGroupPresenter.getGroupByTags(mLastGroupParams);
    }

    @Override
    public void onPullUp() {
        // Sends the same params object, so the request continues after the time and id of the last
        // row from the previous page.
        mIGroupPresenter.getGroupByTags(mLastGroupParams);
    }

    public class GroupViewImpl implements Contract.IGroupView {
        private String keyOne = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";
        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void getGroupByTagsSuccess(List<GroupData> groupData) {
            // Rows are appended to what is already shown, so pull-down and pull-up share this
            // path.
            if (mGroupListRecyclerAdapter != null) {
                mGroupListRecyclerAdapter.addAllData(groupData);
                if (!groupData.isEmpty()) {
                    // The last row of the page becomes the cursor for the next onPullUp. A null
                    // last row leaves the previous cursor in place.
                    GroupData lastRaw = groupData.get(groupData.size() - 1);
                    if (lastRaw != null) {
                        mLastGroupParams.lastRecordTime = lastRaw.updateTime;
                        mLastGroupParams.lastRecordid = lastRaw.groupid;
                    }
                    // A short page ends paging. With the page size of 60, a page of 35 rows marks
                    // loading complete, while a page of exactly 60 allows another pull-up.
                    if (groupData.size() < ONCE_GET_LOAD_COUNT) {
                        mXRefresh.setLoadComplete(true, true);
                    }
                } else {
                    // An empty page also marks loading complete.
                    mXRefresh.setLoadComplete(true, true);
                }
            }
            // Both indicators are stopped whichever pull started the request, and this also
            // happens when the adapter is null.
            mXRefresh.stopRefresh();
            mXRefresh.stopLoadMore();
        }

        @Override
        public void getGroupByTagsFailure(String message) {
            ToastUtils.showToast(GroupFiltrateActivity.this, message);
            mXRefresh.stopRefresh();
            mXRefresh.stopLoadMore();
            // On failure the single-argument setLoadComplete overload is used, after the error
            // toast is shown.
            mXRefresh.setLoadComplete(true);
        }

        @Override
        public void getTagsSuccess(List<GroupTag> groupTags) {
            // Tags can be delivered only after initViews has assigned the popup, so the null check
            // guards an earlier delivery.
            if (mGroupFilterPopupWindow != null) {
                mGroupFilterPopupWindow.refresh(groupTags);
            }
        }

        @Override
        public void getTagsFailure(String message) {
            ToastUtils.showToast(GroupFiltrateActivity.this, message);
        }

        private String getKeyOne() {
            return keyOne;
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

        private String getKeyFive() {
            return keyFive;
        }

        private void setKeyOne(String keyOne) {
            this.keyOne = keyOne;
        }

        private void setKeyDelta(String delta) {
            this.keyDelta = delta;
        }

        private void setKeyBeta(String beta) {
            this.keyBeta = beta;
        }

        private void setKeyGamma(String key) {
            this.keyGamma = key;
        }

        private void setKeyFive(String key) {
            this.keyFive = key;
        }
    }

    public class GroupPersonalViewImpl implements Contract.IPersonalGroupView {
        private String keyOne = "qwert1231b4ghbw534q";
        private String keyBeta = "qwert1231b4ghbw53hhw4q";
        private String keyGamma = "qwert1231b4ghjn6j5bw534q";
        private String keyDelta = "qwert1231b4ghbwh354tbr534q";
        private String keyFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void getGroupSuccess(List<GroupData> groupDaata) {

        }

        @Override
        public void getGroupFailure(String message) {

        }

        @Override
        public void getPersonalGroupNumSuccess(GroupNumData groupNumData) {
            // Routing order: the create flag opens the apply screen. Otherwise states 2 and 5 both
            // open the state screen with the group id and state, and any other state shows the
            // "cannot create" toast.
            if (groupNumData.create) {
                GroupApplyActivity.openActivity(GroupFiltrateActivity.this, 0);
            } else if (groupNumData.state == 2) {
                            GroupStateActivity.openActivity(GroupFiltrateActivity.this, groupNumData.groupid, groupNumData.state, 0);
            } else if (groupNumData.state == 5) {
                            GroupStateActivity.openActivity(GroupFiltrateActivity.this, groupNumData.groupid, groupNumData.state, 0);
            } else {
                            ToastUtils.showToast(GroupFiltrateActivity.this, getResources().getString(R.string.group_create_error_under_condition));
            }
            // Hidden only after the next screen or toast has been started.
            hideWaitingDialog();
        }

        @Override
        public void getPersonalGroupNumFailure(String message) {
            // The dialog is dismissed before the error message is shown.
            hideWaitingDialog();
            ToastUtils.showToast(GroupFiltrateActivity.this, message);
        }

        private String getKeyOne() {
            return keyOne;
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

        private String getKeyFive() {
            return keyFive;
        }

        private void setKeyOne(String keyOne) {
            this.keyOne = keyOne;
        }

        private void setKeyDelta(String delta) {
            this.keyDelta = delta;
        }

        private void setKeyBeta(String beta) {
            this.keyBeta = beta;
        }

        private void setKeyGamma(String key) {
            this.keyGamma = key;
        }

        private void setKeyFive(String key) {
            this.keyFive = key;
        }
    }

    /**
     * Finds the first list row with the given group id and removes it.
     */
    private void removeGroupByGroupId(int groupId) {
        if (mGroupListRecyclerAdapter != null) {
            int size = mGroupListRecyclerAdapter.getItemCount();
            // The size is read once before the loop, and the break after the single removal keeps
            // the loop from indexing past the shortened list.
            for (int i = 0; i < size; i++) {
                GroupData currentData = mGroupListRecyclerAdapter.getItemData(i);
                if (currentData != null && groupId == currentData.groupid) {
                    mGroupListRecyclerAdapter.removeItemData(currentData);
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when all three hold: the details request code, the dissolve result, and a
        // non-null intent.
        if (requestCode == REQUEST_CODE_DETAILS && resultCode == GroupDetailsActivity.RESULT_CODE_DISSOLVE && data != null) {
            // A missing "group_id" extra yields 0, so a row is removed only if some group actually
            // has id 0.
            removeGroupByGroupId(data.getIntExtra("group_id", 0));
        }
    }

    /**
     * Page size, used both as the request size in onPullDown and as the threshold below which a
     * page is treated as the last one.
     */
    private static final int ONCE_GET_LOAD_COUNT = 60;

    private String keyOne = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyFive = "qwert1231b4g5jwnhsthbw534q";

    private String getKeyOne() {
        return keyOne;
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

    private String getKeyFive() {
        return keyFive;
    }

    private void setKeyOne(String keyOne) {
        this.keyOne = keyOne;
    }

    private void setKeyDelta(String delta) {
        this.keyDelta = delta;
    }

    private void setKeyBeta(String beta) {
        this.keyBeta = beta;
    }

    private void setKeyGamma(String key) {
        this.keyGamma = key;
    }

    private void setKeyFive(String key) {
        this.keyFive = key;
    }

}
