/*
 * Lets a user check book resources of one group in a paged list and submit a complaint that they
 * do not match. A caller opens it with openActivity, passing a group id and a request code.
 * onCreate wires a presenter to the inner view implementation and builds the list, then starts a
 * refresh. Pull-down clears the list and drops the shared params, while pull-up reuses them. The
 * inner view's callbacks append each page and advance params.pagestart. A successful complaint
 * returns the is_change result and closes the screen.
 */
package com.pelratec.QQqun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.QQqun.adapter.GroupSourceRecyclerAdapter;
import com.pelratec.QQqun.bean.GroupComplaintReportParams;
import com.pelratec.QQqun.bean.GroupSource;
import com.pelratec.QQqun.bean.GroupSourceParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.presenter.GroupSourceComplaintPresenterImpl;
import com.pelratec.R;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.childview.CommonXRefreshView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GroupSourceComplaintActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerAdapter.OnRecyclerAdapterListener, CommonXRefreshView.OnRefreshListener {

    /**
     * Extra that carries the group id from openActivity to initIntentValue.
     */
    public static final String KEY_GROUP_ID = "group_id";
    /**
     * Extra key and result code set together on a successful complaint, so a caller checks for
     * RESULT_CODE_IS_CHANGE rather than RESULT_OK.
     */
    public static final String INTENT_RESULT_KEY_IS_CHANGE = "is_change";
    public static final int RESULT_CODE_IS_CHANGE = 2874892;
    /**
     * Page size for each request; a page shorter than this marks the end of the list.
     */
    public static final int ONCE_LOAD_COUNT = 50;
    /**
     * Read and written only by the private accessors near the end of the class.
     */
    private String stringSlotA = "qwert1231b4ghbw534q";
    private String stringSlotB = "qwert1231b4ghbw53hhw4q";
    private String stringSlotC = "qwert1231b4ghjn6j5bw534q";
    private String stringSlotD = "qwert1231b4ghbwh354tbr534q";
    private String stringSlotE = "qwert1231b4g5jwnhsthbw534q";

    private int groupId;
    private GroupSourceParams params;
    private boolean isChange;//资源是否改变，进行了投诉说明资源有改变，需要刷新
    private CommonXRefreshView refreshView;
    private RecyclerView mSourceRecyclerView;
    private GroupSourceRecyclerAdapter mGroupSourceRecyclerAdapter;
    private TextView mSubmit;
    private ImageView mBtnBack;
    private Contract.IMemberComplaintPresenter iMemberComplaintPresenter;
    /**
     * Starting at 0 makes the first submit's delta equal to the current epoch time, so it always
     * passes the throttle in complaint.
     */
    private long lastComplaintTime = 0L;

    /**
     * startActivityForResult routes the complaint result back to the caller's onActivityResult
     * with the given requestCode.
     */
    public static void openActivity(Activity fromActivity, int groupId, int requestCode){
        Intent intent = new Intent(fromActivity,GroupSourceComplaintActivity.class);
        intent.putExtra(KEY_GROUP_ID,groupId);
        fromActivity.startActivityForResult(intent,requestCode);
    }

    /**
     * If there is no intent or no extra, groupId stays 0.
     */
    private void initIntentValue() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        groupId = intent.getIntExtra(KEY_GROUP_ID, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntentValue();
        // The presenter is created before initViews, which ends by starting a refresh, so it is
        // already set when loading goes through it.
        iMemberComplaintPresenter = new GroupSourceComplaintPresenterImpl(new GroupSourceComplaintViewImpl());
        setContentView(R.layout.activity_group_source_complaint);
        initViews();
    }

    private void initViews() {
        View actionBar = findViewById(R.id.action_bar);
        immerseStatusBar(actionBar);
        mBtnBack = findViewById(R.id.btn_back);
        mSubmit = findViewById(R.id.btn_submit);
        refreshView = findViewById(R.id.refresh_layout);
        mSourceRecyclerView = findViewById(R.id.recycler_group_source);

        mGroupSourceRecyclerAdapter = new GroupSourceRecyclerAdapter(this, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSourceRecyclerView.setLayoutManager(layoutManager);
        mSourceRecyclerView.setAdapter(mGroupSourceRecyclerAdapter);
        // Edit mode lets the user mark items; each item click calls check(position).
        mGroupSourceRecyclerAdapter.enterEditMode();
        mGroupSourceRecyclerAdapter.setOnRecyclerAdapterListener(this);
        mBtnBack.setOnClickListener(this);
        mSubmit.setOnClickListener(this);

        refreshView.setOnRefreshListener(this);
        refreshView.setPullRefreshEnable(true);
        refreshView.startRefresh();
    }

    /**
     * The same params object is reused for every page. It is built only when null, which happens
     * on first use or after a pull-down, starting at pagestart 0; each page that arrives advances it.
     */
    private void loadNextResource(){
        if (params == null) {
            params = new GroupSourceParams();
            params.groupid = groupId;
            params.pagestart = 0;
            params.pageSize = ONCE_LOAD_COUNT;
        }

        // The page comes back through the inner view's getGroupSourceSuccess or
        // getGroupSourceFailure.
        iMemberComplaintPresenter.getGroupSources(params);
    }

    @Override
    public void onRecyclerItemClick(View itemView, int position) {
        mGroupSourceRecyclerAdapter.check(position);
    }

    @Override
    public boolean onRecyclerItemLongClick(View itemView, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

    private void complaint(){
        // Submits closer than 3000*2 = 6000 ms apart are refused. For example, with the last
        // submit at 10,000 a submit at 15,999 is refused (delta 5,999) and one at 16,001 passes.
        long nowTimestamp = System.currentTimeMillis();
        long deltaTimestamp = nowTimestamp - lastComplaintTime;
        if (deltaTimestamp <= 3000*2){
            ToastUtils.showToast(this,"您的操作太频繁了~",0);
            return;
        }
        // The time is stored before the empty-selection check, so a submit with nothing checked
        // still starts a new 6-second window.
        lastComplaintTime = nowTimestamp;

        // Checked positions are mapped to adapter items, and each item's gbookid goes into the
        // report.
        List<Integer> checkPosition = mGroupSourceRecyclerAdapter.getAllCheckedPosition();
        List<Integer> bookids = new ArrayList<>();
        int size = checkPosition.size();
        if (size <= 0){
            ToastUtils.showToast(this, "您没有选择任何书籍", 0);
            return;
        }
        for (int i = 0; i < size; i++) {
            int pos = checkPosition.get(i);
            GroupSource groupSource = mGroupSourceRecyclerAdapter.getItemData(pos);
            bookids.add(groupSource.gbookid);
        }

        // The complaint always has type 1 and a fixed content text; only the group id and the
        // resource ids vary.
        GroupComplaintReportParams reportParams = new GroupComplaintReportParams();
        reportParams.type = 1;
        reportParams.content = "没有找到匹配的书籍资源";
        reportParams.groupid = groupId;
        reportParams.resourceids = bookids;

        // The dialog is hidden in both groupSourceComplaintSuccess and
        // groupSourceComplaintFailure.
        showWaitingDialog("正在处理...");
        iMemberComplaintPresenter.groupSourcesComplaint(reportParams);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();

        } else if (id == R.id.btn_submit) {
            this.complaint();
        }
        // The tracking call runs after either branch, including after finish().
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPullDown() {
        // Setting params to null makes loadNextResource rebuild them from page 0 after the list is
        // cleared.
        mGroupSourceRecyclerAdapter.clearAll();
        params = null;
        loadNextResource();
    }

    @Override
    public void onPullUp() {
        // Reuses params, whose pagestart the last successful page has already advanced.
        loadNextResource();
    }

    /**
     * Receives presenter results and works directly on the outer activity's params, adapter and
     * refresh view.
     */
    private class GroupSourceComplaintViewImpl implements Contract.IMemberComplaintView {
        private String stringSlotA = "qwert1231b4ghbw534q";
        private String stringSlotB = "qwert1231b4ghbw53hhw4q";
        private String stringSlotC = "qwert1231b4ghjn6j5bw534q";
        private String stringSlotD = "qwert1231b4ghbwh354tbr534q";
        private String stringSlotE = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void groupSourceComplaintSuccess() {
            hideWaitingDialog();
            // setResult is called before finish so the caller receives the is_change extra.
            isChange = true;
            Intent intent = new Intent();
            intent.putExtra(INTENT_RESULT_KEY_IS_CHANGE, isChange);
            setResult(RESULT_CODE_IS_CHANGE,intent);
            finish();
            if (DebugUtils.isDebugMode){
                ToastUtils.showToast(GroupSourceComplaintActivity.this,"投诉成功",0);
            }
        }

        @Override
        public void groupSourceComplaintFailure(String message) {
            hideWaitingDialog();
            ToastUtils.showToast(GroupSourceComplaintActivity.this,message,0);
        }

        @Override
        public void getGroupSourceSuccess(List<GroupSource> sources) {
            // Because && binds tighter than ||, a null or empty list marks loading complete
            // whatever the refreshView check says, and that check applies only to the short-page
            // case. For example, 30 items with pageSize 50 marks it complete, while exactly 50
            // leaves loading more enabled.
            if (sources == null || sources.isEmpty() || sources.size() < params.pageSize && refreshView != null) {
                refreshView.setLoadComplete(true);
            }
            if (mGroupSourceRecyclerAdapter != null) {
                mGroupSourceRecyclerAdapter.addAllData(sources);
            }
            // pagestart counts pages, so the next pull-up asks for the page after this one.
            params.pagestart++;

            if (refreshView != null) {
                refreshView.setPullRefreshEnable(false, true);
            }
            // Both indicators are stopped because the page may answer either a pull-down or a
            // pull-up.
            refreshView.stopRefresh();
            refreshView.stopLoadMore();
        }

        @Override
        public void getGroupSourceFailure(String message) {
            // params.pagestart is left unchanged here, so the next pull-up asks for the same page
            // again.
            ToastUtils.showToast(GroupSourceComplaintActivity.this, message, 0);
            if (refreshView != null) {
                refreshView.stopRefresh();
                refreshView.stopLoadMore();
            }
        }

        /**
         * These accessors only read and write the inner class's own copies of the slot strings.
         */
        private String getStringSlotA() {
            return stringSlotA;
        }

        private String getStringSlotD() {
            return stringSlotD;
        }

        private String getStringSlotB() {
            return stringSlotB;
        }

        private String getStringSlotC() {
            return stringSlotC;
        }

        private String getStringSlotE() {
            return stringSlotE;
        }

        private void setStringSlotA(String stringSlotA) {
            this.stringSlotA = stringSlotA;
        }

        private void setStringSlotD(String stringSlotD) {
            this.stringSlotD = stringSlotD;
        }

        private void setStringSlotB(String stringSlotB) {
            this.stringSlotB = stringSlotB;
        }

        private void setStringSlotC(String stringSlotC) {
            this.stringSlotC = stringSlotC;
        }

        private void setStringSlotE(String stringSlotE) {
            this.stringSlotE = stringSlotE;
        }
    }


    private String getStringSlotA() {
        return stringSlotA;
    }

    /**
     * getKeyDelta, getKeyBeta and getKeyGamma (with their setters) read and write stringSlotD,
     * stringSlotB and stringSlotC respectively.
     */
    private String getKeyDelta() {
        return stringSlotD;
    }

    private String getKeyBeta() {
        return stringSlotB;
    }

    private String getKeyGamma() {
        return stringSlotC;
    }

    private String getStringSlotE() {
        return stringSlotE;
    }

    private void setStringSlotA(String stringSlotA) {
        this.stringSlotA = stringSlotA;
    }

    private void setKeyDelta(String stringSlotD) {
        this.stringSlotD = stringSlotD;
    }

    private void setKeyBeta(String stringSlotB) {
        this.stringSlotB = stringSlotB;
    }

    private void setKeyGamma(String stringSlotC) {
        this.stringSlotC = stringSlotC;
    }

    private void setStringSlotE(String stringSlotE) {
        this.stringSlotE = stringSlotE;
    }

    @Override
    public String getPVTitle() {
        // This screen reports an empty string as its page title.
        return "";
    }
}
