/*
 * Shows one group's member list or its manager list, and lets a user with the matching permission
 * enter a selection state to promote members, demote managers or remove members. onCreate reads
 * the intent extras and builds the presenter around the inner view callback class. initViews then
 * wires the list, dialog and buttons and starts a pull refresh that pages members in through the
 * presenter. The bottom dialog and the submit button move mCurEditMode between states. submit
 * collects the checked rows' user ids and hands them to the presenter, and each success callback
 * sets isChange and leaves through onBackPressed, which returns that flag to the caller.
 */
package com.pelratec.QQqun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.QQqun.adapter.GroupMemberManageRecyclerAdapter;
import com.pelratec.QQqun.bean.GroupMember;
import com.pelratec.QQqun.bean.GroupMemberOA;
import com.pelratec.QQqun.bean.GroupMemberParams;
import com.pelratec.QQqun.bean.GroupMemberSettingParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.presenter.GroupMemberManagePresenterImpl;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.childview.CommonXRefreshView;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.common.ui.dialog.StandardConfirmDialog;
import com.pelratec.me.ui.activity.OtherPersonDetailActivity;

import java.util.ArrayList;
import java.util.List;

/*
 * 类说明：
 * 群成员设置，用来管理/设置群成员和管理员的页面
 * <p>
*/
public class GroupMemberManageActivity extends BaseActivity implements View.OnClickListener,
        BaseRecyclerAdapter.OnRecyclerAdapterListener,
        CommonXRefreshView.OnRefreshListener ,
        BottomSelectDialog.OnClickListener{

    private int groupId;
    private GroupMemberOA oa;
    private ImageView mBtnBack;
    private TextView mModeTitle;
    private TextView mBtnSubmit;
    private TextView mEmpty;
    private CommonXRefreshView mMemberRefreshView;
    private RecyclerView mMemberRecyclerView;
    private GroupMemberManageRecyclerAdapter mGroupMemberManageRecyclerAdapter;

    /**
     * Set once in getIntentValue and never changed afterwards; only TYPE_MANAGE_MANAGER or
     * TYPE_MANAGE_MEMBER get past that check, so every later branch on it assumes one of those
     * two.
     */
    private int mCurManageMode;//当前是管理群成员模式，还是管理管理员模式
    /**
     * Null means the next load starts from page 0; onPullDown sets it back to null, and
     * getMembersSuccess advances its pagestart.
     */
    private GroupMemberParams mMemberParams;//获取成员列表的参数
    private Contract.IGroupMemberManagePresenter mIGroupMemberManagePresenter;

    /**
     * Boolean extra put into the result intent by onBackPressed; it becomes true only after a set
     * or delete call succeeds.
     */
    public static final String INTENT_KEY_RESULT_IS_CHANGE = "is_change";//返回给上一个界面的结果

    public static final String KEY_MANAGE_MODE = "manage_mode";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_OA = "oa";

    public static final int TYPE_MANAGE_MANAGER = 10;//管理管理员
    public static final int TYPE_MANAGE_MEMBER = 11;//管理群成员

    /**
     * Passed to setResult on every exit through onBackPressed, whether or not anything changed, so
     * the caller must read the extra rather than the code.
     */
    public static final int RESULT_CODE_RESOURCE = 1384;
    /**
     * Page size sent to the presenter; a returned page shorter than this marks the list as fully
     * loaded.
     */
    public static final int ONCE_GET_COUNT = 100;//一次获取多少个

    /*界面的状态有四种，
    * 未编辑状态：可以点击头像查看用户详情，或弹出操作选择框
    * 设置状态：可以对群成员进行设置
    * 删除状态：可以对群成员进行删除
    * 添加状态：可以对群成员进行添加
    * */
    public static final int NONE_MODE = 99;//未编辑状态
    public static final int EDIT_DEL_MODE = 100;//连续状态，多选-删除
    public static final int EDIT_ADD_MODE = 101;//连续状态，多选-添加
    public static final int EDIT_SETTING_MODE = 102;//设置群管理员

    /**
     * Drives submit, onRecyclerItemClick and onKeyDown; any state other than NONE_MODE makes the
     * back key return to NONE_MODE instead of closing the page.
     */
    private int mCurEditMode = NONE_MODE;//当前所处的编辑状态

    /**
     * Lists MANAGER_SELECT_ITEM_LIST or MEMBER_SELECT_ITEM_LIST, and the tapped index arrives in
     * onClick(int), so the order of those arrays must match the positions handled there. Both
     * arrays are static and filled from ReaderApplication's context when the class loads.
     */
    private BottomSelectDialog mSelectDialog;//选择器
    private StandardConfirmDialog mStandardConfirmDialog;
    //用户想要管理群成员时要选择的按钮
    private static final String[] MEMBER_SELECT_ITEM_LIST = {
            ReaderApplication.getContext().getString(R.string.setting_mamanger),
            ReaderApplication.getContext().getString(R.string.del_group_member)};
    //用户管理管理员时"删除群管理员"
    private static final String[] MANAGER_SELECT_ITEM_LIST = {
            ReaderApplication.getContext().getString(R.string.del_group_manager)};

    /**
     * Raised only by the success callbacks in GroupMemberManageViewImpl.
     */
    private boolean isChange;

    private String sessionKeyOne = "qwert1231b4ghbw534q";
 private String sessionKeyTwo = "qwert1231b4ghbw53hhw4q";
    private String sessionKeyThree = "qwert1231b4ghjn6j5bw534q";
    private String sessionKeyFour = "qwert1231b4ghbwh354tbr534q";
    private String sessionKeyFive = "qwert1231b4g5jwnhsthbw534q";
    /**
     * Starts the page for a result, so the caller gets INTENT_KEY_RESULT_IS_CHANGE back under
     * requestCode. manageType must be TYPE_MANAGE_MANAGER or TYPE_MANAGE_MEMBER, or getIntentValue
     * throws.
     */
    public static void openActivity(Activity activity, int groupId, int manageType, GroupMemberOA oa, int requestCode) {
        Intent intent = new Intent(activity, GroupMemberManageActivity.class);
        intent.putExtra(KEY_MANAGE_MODE, manageType);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_OA, oa);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A missing KEY_MANAGE_MODE defaults to 0 and fails the mode check below. A missing group id
     * becomes 0, and a missing oa stays null, which keeps the submit button hidden in updateOA.
     */
    private void getIntentValue(Intent intent) {
        if (intent == null) {
            return;
        }
        mCurManageMode = intent.getIntExtra(KEY_MANAGE_MODE, 0);
        groupId =  intent.getIntExtra(KEY_GROUP_ID, 0);
        oa = intent.getParcelableExtra(KEY_OA);

        if (mCurManageMode != TYPE_MANAGE_MANAGER && mCurManageMode != TYPE_MANAGE_MEMBER){
            throw new RuntimeException("unsupported management mode!");
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, because the adapter flag, the dialog items, the titles and
        // the empty text all branch on mCurManageMode.
        getIntentValue(getIntent());
        // The presenter reports back through the inner view class, whose callbacks update this
        // activity's views and fields.
        mIGroupMemberManagePresenter = new GroupMemberManagePresenterImpl(new GroupMemberManageViewImpl());
        setContentView(R.layout.activity_group_member_mamage);
        initViews();
    }

    private void initViews() {
        immerseStatusBar(findViewById(R.id.action_bar));
        mBtnBack = findViewById(R.id.btn_back);
        mModeTitle = findViewById(R.id.mode_title);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mEmpty = findViewById(R.id.empty);

        mMemberRefreshView = findViewById(R.id.refresh_recycler_member);
        mMemberRecyclerView = findViewById(R.id.recycler_member);

        // The second argument is true in member mode and false in manager mode.
        mGroupMemberManageRecyclerAdapter = new GroupMemberManageRecyclerAdapter(this,
                mCurManageMode!=TYPE_MANAGE_MANAGER);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMemberRecyclerView.setLayoutManager(linearLayoutManager);
        mMemberRecyclerView.setAdapter(mGroupMemberManageRecyclerAdapter);
        mGroupMemberManageRecyclerAdapter.setOnRecyclerAdapterListener(this);

        mBtnBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        // Manager mode gets the one-item list and member mode the two-item list; onClick(int)
        // depends on this split.
        boolean isManager = mCurManageMode == TYPE_MANAGE_MANAGER;
        mSelectDialog = new BottomSelectDialog(this, isManager?
                MANAGER_SELECT_ITEM_LIST:MEMBER_SELECT_ITEM_LIST);
        mSelectDialog.setAllTextViewDefaultColor(getResources().getColor(R.color.violet));
        mSelectDialog.setOnClickLinstener(this);

        mMemberRefreshView.setOnRefreshListener(this);

       mStandardConfirmDialog = new StandardConfirmDialog(this);

        // Runs after the title view and adapter exist, because enterNoneMode writes to both.
        // updateOA then decides whether the submit button shows at all.
        enterNoneMode();
        updateOA();

        if (mCurManageMode == TYPE_MANAGE_MEMBER){
            mEmpty.setText("还未添加群成员哦~");
        }else if (mCurManageMode == TYPE_MANAGE_MANAGER){
            mEmpty.setText("还未设置管理员哦~");
        }

        //开启下拉刷新并开始刷新
        mMemberRefreshView.setPullRefreshEnable(true);
        mMemberRefreshView.startRefresh();
    }

    /**
     * 根据权限决定是否显示管理按钮
     * 一种是管理群成员的权限
     * 一种是管理管理员的权限
     */
    private void updateOA() {
        // Hidden first, so a null oa or a missing permission leaves it hidden. For example,
        // manager mode with only member permission keeps it gone.
        mBtnSubmit.setVisibility(View.GONE);
        if (oa == null){
            return;
        }
        if (oa.hasManageManagerPermission() && mCurManageMode == TYPE_MANAGE_MANAGER){
            mBtnSubmit.setVisibility(View.VISIBLE);
        }else if (oa.hasManageMemberPermission() && mCurManageMode == TYPE_MANAGE_MEMBER){
            mBtnSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载下一页成员列表
     */
    private void loadNextMemberList(){
        // Built on the first call and after each pull-down reset, with page 0 and size 100. rtype
        // is 1 in manager mode and 0 in member mode, and type is always 0. Later calls reuse the
        // same object, whose pagestart getMembersSuccess raises by one, so the third successful
        // load asks for page 2.
        if (mMemberParams == null){
            mMemberParams = new GroupMemberParams();
            mMemberParams.groupid = groupId;
            mMemberParams.pagestart = 0;
            mMemberParams.pageSize = ONCE_GET_COUNT;
            mMemberParams.rtype = 0;
            mMemberParams.type = 0;

            if (mCurManageMode == TYPE_MANAGE_MANAGER){
                mMemberParams.rtype = 1;//有管理员权限的
                mMemberParams.type = 0;
            }else if (mCurManageMode == TYPE_MANAGE_MEMBER){
                mMemberParams.rtype = 0;//未获取有管理员权限的
                mMemberParams.type = 0;
            }
        }

        mIGroupMemberManagePresenter.getMembers(mMemberParams);
    }

    /**
     * 无编辑模式
     */
    private void enterNoneMode(){
        // Each enter method sets the state first, then the title, the submit label and the
        // adapter's mode, so the submit and click handlers always see the state that matches the
        // screen.
        mCurEditMode = NONE_MODE;
        if (mCurManageMode == TYPE_MANAGE_MEMBER){
            mModeTitle.setText(getString(R.string.group_member));
        }else if (mCurManageMode == TYPE_MANAGE_MANAGER){
            mModeTitle.setText(getString(R.string.group_manager));
        }
        mBtnSubmit.setText(getString(R.string.manage));
        mGroupMemberManageRecyclerAdapter.changeToNoneMode();
    }

    /**
     * 邀请加群模式
     */
    private void enterAddMode(){
        mCurEditMode = EDIT_ADD_MODE;

        mModeTitle.setText(getString(R.string.invite_new_member));
        mBtnSubmit.setText(getString(R.string.complete));
        mGroupMemberManageRecyclerAdapter.changeToAddMode();
    }

    /**
     * 删除模式
     */
    private void enterDelMode(){
        mCurEditMode = EDIT_DEL_MODE;
        if (mCurManageMode == TYPE_MANAGE_MEMBER){
            mModeTitle.setText(getString(R.string.del_group_member));
        }else if (mCurManageMode == TYPE_MANAGE_MANAGER){
            mModeTitle.setText(getString(R.string.del_group_manager));
        }

        mBtnSubmit.setText(getString(R.string.delete));
        mGroupMemberManageRecyclerAdapter.changeToDelMode();
    }

    /**
     * 设置群管理员模式
     */
    private void enterSettingMode(){
        mCurEditMode = EDIT_SETTING_MODE;
        mModeTitle.setText(getString(R.string.setting_mamanger));
        mBtnSubmit.setText(getString(R.string.complete));
        mGroupMemberManageRecyclerAdapter.changeToSettingMode();
    }

    /**
     * 设置群成员
     */
    private void setMember(){
        // Reached from the delete state in manager mode, where it turns the checked managers back
        // into ordinary members. Positions whose item is null are skipped. If nothing is checked,
        // no request is sent and the page stays in its current state.
        List<Integer> checkedList = mGroupMemberManageRecyclerAdapter.getAllCheckedPosition();
        GroupMemberSettingParams settingParams = new GroupMemberSettingParams();
        settingParams.groupid = groupId;
        List<Long> useridlist = new ArrayList<>();
        for (int i = 0 ; i < checkedList.size(); i++){
            GroupMember member = mGroupMemberManageRecyclerAdapter.getItemData(checkedList.get(i));
            if (member != null){
                useridlist.add(member.userid);
            }
       }

        settingParams.useridlist = useridlist;
        if (! useridlist.isEmpty()){
            mIGroupMemberManagePresenter.settingMembers(settingParams);
        }
    }

    /**
     * 添加群成员
     */
    private void addMember() {
    }

    /**
     * 删除群成员
     */
    private void delMember() {
        // Collects user ids from checked rows in the same way as setMember and sends them to
        // delMembers. An empty selection sends nothing.
        List<Integer> checkedList = mGroupMemberManageRecyclerAdapter.getAllCheckedPosition();
        GroupMemberSettingParams settingParams = new GroupMemberSettingParams();
        settingParams.groupid = groupId;
        List<Long> useridlist = new ArrayList<>();
        for (int i = 0 ; i < checkedList.size(); i++){
            GroupMember member = mGroupMemberManageRecyclerAdapter.getItemData(checkedList.get(i));
            if (member != null){
                useridlist.add(member.userid);
            }
        }

        settingParams.useridlist = useridlist;
        if (! useridlist.isEmpty()){
            mIGroupMemberManagePresenter.delMembers(settingParams);
        }
    }

    /**
     * 设置群管理员
     */
    private void setManager() {
        // Used from EDIT_SETTING_MODE to promote the checked members. It builds the id list like
        // the other two and skips the request when that list is empty.
        List<Integer> checkedList = mGroupMemberManageRecyclerAdapter.getAllCheckedPosition();
        GroupMemberSettingParams settingParams = new GroupMemberSettingParams();
        settingParams.groupid = groupId;
        List<Long> useridlist = new ArrayList<>();
        for (int i = 0 ; i < checkedList.size(); i++){
            GroupMember member = mGroupMemberManageRecyclerAdapter.getItemData(checkedList.get(i));
            if (member != null){
                useridlist.add(member.userid);
            }
        }

        settingParams.useridlist = useridlist;
        if (! useridlist.isEmpty()){
            mIGroupMemberManagePresenter.settingManagers(settingParams);
        }
    }

    /**
     * Receives the presenter's results. As a non-static inner class it reads and writes the
     * activity's fields and views directly.
     */
    private class GroupMemberManageViewImpl implements Contract.IGroupMemberManageView{
        private String sessionKeyOne = "qwert1231b4ghbw534q";
        private String sessionKeyTwo = "qwert1231b4ghbw53hhw4q";
        private String sessionKeyThree = "qwert1231b4ghjn6j5bw534q";
        private String sessionKeyFour = "qwert1231b4ghbwh354tbr534q";
        private String sessionKeyFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void getMembersSuccess(List<GroupMember> memberList) {
            // The end of the list is reached when the result is null, empty or shorter than a
            // page. For example, 37 rows against a page size of 100 marks loading complete.
            if (memberList == null || memberList.isEmpty() || memberList.size() < mMemberParams.pageSize){
                mMemberRefreshView.setLoadComplete(true,true);
            }

            // pagestart counts pages, not rows: it moves up by one per successful load, whatever
            // the number of rows returned.
            if (mGroupMemberManageRecyclerAdapter != null){
                mGroupMemberManageRecyclerAdapter.addAllData(memberList);
                mMemberParams.pagestart += 1;
            }

            // Both spinners are stopped, because either a pull-down or a pull-up may have led
            // here.
            mMemberRefreshView.setPullRefreshEnable(false,true);
            mMemberRefreshView.stopLoadMore();
            mMemberRefreshView.stopRefresh();

            // The empty hint shows only when the adapter holds no rows after this page is
            // appended.
            if (mGroupMemberManageRecyclerAdapter != null && mGroupMemberManageRecyclerAdapter.getItemCount() <= 0) {
                mEmpty.setVisibility(View.VISIBLE);
            }else {
                mEmpty.setVisibility(View.GONE);
            }
        }

        @Override
        public void getMembersFailure(String errroMsg) {
            ToastUtils.showToast(GroupMemberManageActivity.this, errroMsg);
            mMemberRefreshView.stopLoadMore();
            mMemberRefreshView.stopRefresh();
        }

        @Override
        public void delMembersSuccess() {
            isChange = true;
            if (DebugUtils.isLogDebugMode) {
                ToastUtils.showToast(GroupMemberManageActivity.this, "删除群成员成功");
            }

            onBackPressed();
        }

        @Override
        public void delMembersFailure(String errrooMsg) {
            ToastUtils.showToast(GroupMemberManageActivity.this, errrooMsg);
        }

        @Override
        public void settingManagersSuccess() {
            isChange = true;
            if (DebugUtils.isLogDebugMode) {
                ToastUtils.showToast(GroupMemberManageActivity.this, "设置管理员成功");
            }
            onBackPressed();
        }

        @Override
        public void settingManagerFailure(String errrooMsg) {
            ToastUtils.showToast(GroupMemberManageActivity.this, errrooMsg);
        }

        @Override
        public void settingMembersSuccess() {
            isChange = true;
            if (DebugUtils.isLogDebugMode) {
                ToastUtils.showToast(GroupMemberManageActivity.this, "设置群成员成功");
            }
            onBackPressed();
        }

        @Override
        public void settingMembersFailure(String errrooMsg) {
            ToastUtils.showToast(GroupMemberManageActivity.this, errrooMsg);
        }

        private String getSessionKeyOne() {
            return sessionKeyOne;
        }

        private String getSessionKeyFour() {
            return sessionKeyFour;
        }

        private String getSessionKeyTwo() {
            return sessionKeyTwo;
        }

        private String getSessionKeyThree() {
            return sessionKeyThree;
        }

        private String getSessionKeyFive() {
            return sessionKeyFive;
        }

        private void setSessionKeyOne(String sessionKeyOne) {
            this.sessionKeyOne = sessionKeyOne;
        }

        private void setSessionKeyFour(String sessionKeyFour) {
            this.sessionKeyFour = sessionKeyFour;
        }

        private void setSessionKeyTwo(String sessionKeyTwo) {
            this.sessionKeyTwo = sessionKeyTwo;
        }

        private void setSessionKeyThree(String sessionKeyThree) {
            this.sessionKeyThree = sessionKeyThree;
        }

        private void setSessionKeyFive(String sessionKeyFive) {
            this.sessionKeyFive = sessionKeyFive;
        }
    }

    /**
     * In NONE_MODE the submit button opens the action dialog instead of sending anything. In the
     * other states it sends the current selection. The delete state means demoting managers in
     * manager mode and removing members in member mode.
     */
    private void submit(){
        switch (mCurEditMode){
            case NONE_MODE:
                //如果是无编辑模式，那么提交弹起选择框
                //选择框提供的是群成员可以进行的操作
                mSelectDialog.show();
                break;
            case EDIT_ADD_MODE:
                addMember();
                break;
            case EDIT_DEL_MODE:
                //管理员模式下把选中的管理员设为普通成员，成员模式下删除群成员
                if (mCurManageMode == TYPE_MANAGE_MANAGER) {
                    setMember();
                } else if (mCurManageMode == TYPE_MANAGE_MEMBER) {
                    delMember();
                }
                break;
            case EDIT_SETTING_MODE:
                //设置群管理员
                setManager();
                break;
        }
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        switch (mCurEditMode){
            case NONE_MODE:
                //打开用户的详情页面
                GroupMember member = mGroupMemberManageRecyclerAdapter.getItemData(position);
                if (member != null) {
                    OtherPersonDetailActivity.openActivity(this, member.userid);
                }
                break;
            case EDIT_ADD_MODE:
                //选中/取消选中
                mGroupMemberManageRecyclerAdapter.check(position);
                break;
            case EDIT_DEL_MODE:
                //选中/取消选中
                mGroupMemberManageRecyclerAdapter.check(position);
                break;
            case EDIT_SETTING_MODE:
                //选中/取消选中
                mGroupMemberManageRecyclerAdapter.check(position);
                break;
        }
    }

    @Override
    public boolean onRecyclerItemLongClick(View view, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public String getPVTitle() {
        // This page reports an empty title.
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    public void onClick(int position) {
        switch (position) {
            case 0:
                if (mCurManageMode == TYPE_MANAGE_MEMBER){
                    //设置管理员
                    enterSettingMode();
                }else if (mCurManageMode == TYPE_MANAGE_MANAGER){
                    //管理员模式下，删除群管理员
                    enterDelMode();
                }
                break;
            case 1:
                enterDelMode();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while a selection state is active and returns to NONE_MODE. Only
        // from NONE_MODE does the key reach the default handling and close the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mCurEditMode != NONE_MODE){
            enterNoneMode();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPullDown() {
        // Clearing the params makes loadNextMemberList rebuild them from page 0.
        mMemberParams = null;
        loadNextMemberList();
    }

    @Override
    public void onPullUp() {
        // Continues from the pagestart left by the last successful load.
        loadNextMemberList();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the page, so the caller always
        // receives the isChange flag. btn_back calls this directly, so that button closes the page
        // even while a selection state is active.
        Intent intent = new Intent();
        intent.putExtra(INTENT_KEY_RESULT_IS_CHANGE, isChange);
        setResult(RESULT_CODE_RESOURCE, intent);
        super.onBackPressed();
    }
    private String getSessionKeyOne() {
        return sessionKeyOne;
    }
    private String getKeyDelta() {
        return sessionKeyFour;
    }
    private String getKeyBeta() {
        return sessionKeyTwo;
    }
    private String getKeyGamma() {
        return sessionKeyThree;
    }
    private String getSessionKeyFive() {
        return sessionKeyFive;
    }
    private void setSessionKeyOne(String sessionKeyOne) {
        this.sessionKeyOne = sessionKeyOne;
    }
    private void setSessionKeyFour(String sessionKeyFour) {
        this.sessionKeyFour = sessionKeyFour;
    }
    private void setKeyBeta(String sessionKeyTwo) {
        this.sessionKeyTwo = sessionKeyTwo;
    }
    private void setKeyGamma(String sessionKeyThree) {
        this.sessionKeyThree = sessionKeyThree;
    }
    private void setSessionKeyFive(String sessionKeyFive) {
        this.sessionKeyFive = sessionKeyFive;
    }
}
