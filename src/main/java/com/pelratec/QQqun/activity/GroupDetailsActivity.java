/*
 * Shows one group's details screen and runs the member actions on it. onCreate reads the group id
 * from the launching intent and wires a GroupDetailsPresenterImpl to the inner
 * GroupDetailsViewImpl. It then asks the presenter for the group details and the message list;
 * each result comes back through a GroupDetailsViewImpl callback, which updates the views. The
 * field details stays null until the first successful details load, and every handler that needs
 * the user's role or privileges checks it first, because getOA reads it directly. User actions
 * such as joining, leaving, dissolving, reporting, editing the intro, leaving a message or
 * deleting one go to the presenter. All of them except message deletion show a waiting dialog that
 * the matching callback hides.
 */
package com.pelratec.QQqun.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.BitmapUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.jalvabex.baselib.widget.imageview.CircleImageView;
import com.pelratec.QQqun.adapter.GroupDetailsTagRecyclerAdapter;
import com.pelratec.QQqun.adapter.GroupMsgListRecyclerAdapter;
import com.pelratec.QQqun.adapter.SimpleManagerRecyclerAdapter;
import com.pelratec.QQqun.adapter.SimpleMemberRecyclerAdapter;
import com.pelratec.QQqun.bean.DelLeaveMessageParams;
import com.pelratec.QQqun.bean.GetMsgListParams;
import com.pelratec.QQqun.bean.GroupComplaintReportParams;
import com.pelratec.QQqun.bean.GroupDetails;
import com.pelratec.QQqun.bean.GroupDetailsParams;
import com.pelratec.QQqun.bean.GroupIdParams;
import com.pelratec.QQqun.bean.GroupInfoModifyParams;
import com.pelratec.QQqun.bean.GroupMemberOA;
import com.pelratec.QQqun.bean.GroupMsg;
import com.pelratec.QQqun.bean.LeaveMessageParams;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.dialog.GroupLeaveWordDialog;
import com.pelratec.QQqun.presenter.GroupDetailsPresenterImpl;
import com.pelratec.QQqun.widget.EditGroupIntroPopupWindow;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.localreader.LocalBookBrowseActivity;
import com.pelratec.bookshelf.localreader.LocalBookImportTask;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.common.ui.dialog.StandardConfirmDialog;
import com.pelratec.common.utils.IntentUtils;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.me.utils.AutoImportLocalBookEngine;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;
import com.utils.log.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 群组详情页
 */
public class GroupDetailsActivity extends BaseActivity
        implements DialogInterface.OnCancelListener, View.OnClickListener, BottomSelectDialog.OnClickListener {
    /**
     * Intent extra key for the group id; extractValueFromIntent falls back to 0 when the extra is
     * absent.
     */
    public static final String INTENT_KEY_GROUP_ID = "group_id";

    //解散群，离开群
    public final static int RESULT_CODE_DISSOLVE = 101;
    /**
     * Set as the activity result by singOutGroupSuccess and dissolutionGroupSuccess, each time
     * with the group id stored under RESULT_INTENT_KEY_GROUP_ID.
     */
    public final static int RESULT_CODE_EXIT_GROUP = 102;
    public final static String RESULT_INTENT_KEY_GROUP_ID = "group_id";

    private static final String TAG = "GroupDetailsActivity";

    /**
     * Request code used for every child screen opened from here; onActivityResult reloads the
     * details only for results that come back under this code.
     */
    public static final int REQUEST_CODE_DETAILS = 9026;


    private ImageView mBtnBack;
    private ImageView mBtnLeaveWord;
    private TextView mComplaint;
    private CircleImageView mGroupHead;
    private ImageView mGroupBg;
    private View mBtnLineIntro;
    private View mBtnLineSource;
    private View mBtnLineManager;
    private View mBtnLineMember;
    private View mBtnLineUpload;
    private TextView mGroupName;
    private TextView mValueTxt;

    private View mJoinView;
    private View mManagerView;
    private TextView mBtnSeeResource;
    private TextView mBtnDissolve;
    private TextView mBtnSingOut;
    private TextView mBtnApplyJoin;


    private TextView mIntroAll;
    private TextView mIntroPart;
    private TextView mBtnPackUp;
    private TextView mBtnShowAll;

    /**
     * Built on the first call to showImportModeSelectDialog and reused afterwards; its click
     * listener is set again on every call.
     */
    private BottomSelectDialog mImportModeSelectDialog;

    private RecyclerView mGroupDetailsTagRecycler;
    private GroupDetailsTagRecyclerAdapter mGroupDetailsTagRecyclerAdapter;

    private RecyclerView mManagerIconRecycler;
    private SimpleManagerRecyclerAdapter mManagerIconAdapter;
    private RecyclerView mMemberIconRecycler;
    private SimpleMemberRecyclerAdapter mMemberRecyclerAdapter;

    private RecyclerView mGroupMsgList;
    private GroupMsgListRecyclerAdapter mMsgListRecyclerAdapter;

    /**
     * One dialog shared by all message rows; its listener is replaced on each tap of a row's more
     * button so that it holds that row's message.
     */
    private BottomSelectDialog leaveDelSelectDialog;//删除留言
    /**
     * Resolved from application resources when the class is first loaded. Index 0 is the complaint
     * entry and index 1 the report entry, matching the cases in onClick(int).
     */
    private static final String[] COMPLAINT_ITEM = new String[]{
            ReaderApplication.getContext().getResources().getString(R.string.complaint_item_one), ReaderApplication.getContext().getResources().getString(R.string.complaint_item_two)};
    private BottomSelectDialog bottomSelectDialog;

    private EditGroupIntroPopupWindow editGroupIntroPopupWindow;
    /**
     * Reused across edits; infoModifySuccess copies its intro into details, so it must still hold
     * the most recently submitted intro when that callback arrives.
     */
    private GroupInfoModifyParams infoModifyParams;

    /**
     * Sent with every presenter request; it stays 0 if the launching intent carried no id.
     */
    private int groupId;
    /**
     * Null until getGroupDetailsSuccess first delivers data; getOA dereferences it, so every path
     * that calls getOA checks it beforehand.
     */
    private GroupDetails details;
    /**
     * Remembers the last delete request so that delLeaveMessageSuccess knows which message id to
     * drop from the list.
     */
    private DelLeaveMessageParams mRecordDelLeave;

    /**
     * 打开详情页
     */
    public static void openActivity(Activity from, int groupId) {
        // Still starts the screen for a result, with request code 0.
        openActivity(from, groupId, 0);
    }
    /**
     * 打开详情页
     */
    public static void openActivity(Activity from, int groupId,int requestCode) {
        Intent intent = new Intent(from, GroupDetailsActivity.class);
        intent.putExtra(INTENT_KEY_GROUP_ID, groupId);
        // Started for a result so that the exit or dissolve result codes reach the caller's
        // onActivityResult.
        from.startActivityForResult(intent,requestCode);
    }

    /**
     * Must run before refreshDetails and loadMsgList, which both send groupId.
     */
    private void extractValueFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getIntExtra(INTENT_KEY_GROUP_ID, 0);
        }
    }

    /**
     * The view implementation is handed to the presenter, which reports every request outcome
     * through its callbacks.
     */
    private Contract.IGroupDetailsView mIGroupDetailsView;
    private Contract.IGroupDetailsPresenter mIGroupDetailsPresenter;

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_group_details);
    }

    /**
     * Created in initViews; reset after a message is submitted successfully so the next message
     * starts empty.
     */
    private GroupLeaveWordDialog groupLeaveWordDialog = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.setStatusBarColor(this, R.color.transparent, false);
        extractValueFromIntent();
        setContentView(R.layout.activity_group_details);
        mIGroupDetailsView = new GroupDetailsViewImpl();
        mIGroupDetailsPresenter = new GroupDetailsPresenterImpl(mIGroupDetailsView);

        // Views and adapters are created before the first requests go out, so the callbacks always
        // find the adapters in place.
        initViews();
        refreshDetails();
        loadMsgList();
    }

    private void refreshDetails() {
        // The dialog is closed by getGroupDetailsSuccess or getGroupDetailsFailure.
        showWaitingDialog("正在刷新群信息...");
        mIGroupDetailsPresenter.getGroupDetails(new GroupDetailsParams(groupId));
    }

    /**
     * Called from the leave-word dialog's confirm button. On success the dialog is reset and the
     * message list is reloaded.
     */
    private void submitLeaveMessage(String content) {
        LeaveMessageParams messageParams = new LeaveMessageParams();
        messageParams.content = content;
        messageParams.groupid = groupId;
        showWaitingDialog("提交中...");
        mIGroupDetailsPresenter.leaveMessage(messageParams);
    }


    /**
     * Runs without a waiting dialog; the adapter only changes when getMsgListSuccess delivers
     * data.
     */
    private void loadMsgList() {
        GetMsgListParams getMsgListParams = new GetMsgListParams();
        getMsgListParams.groupid = groupId;
        mIGroupDetailsPresenter.getMsgList(getMsgListParams);
    }


    private void initViews() {
        immerseStatusBar(findViewById(R.id.action_bar));
        findViewById(R.id.layout_img_head);
        mGroupName = (TextView) findViewById(R.id.group_name);
        mValueTxt = (TextView) findViewById(R.id.group_value);
        mComplaint = (TextView) findViewById(R.id.btn_complaint);

        mGroupBg = (ImageView) findViewById(R.id.image_group_bg);
        mGroupHead = (CircleImageView) findViewById(R.id.img_head);
        mBtnLeaveWord = (ImageView) findViewById(R.id.btn_edit_leave_word);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mBtnLineIntro = findViewById(R.id.btn_line_intro);
        mBtnLineSource = findViewById(R.id.btn_line_source);
        mBtnLineManager = findViewById(R.id.btn_line_mamger);
        mBtnLineMember = findViewById(R.id.btn_line_member);
        mBtnLineUpload = findViewById(R.id.btn_line_upload_book);
        mJoinView = findViewById(R.id.layout_join);
        mManagerView = findViewById(R.id.layout_manager);
        mBtnSeeResource = (TextView) findViewById(R.id.btn_see_source);
        mBtnDissolve = (TextView) findViewById(R.id.btn_dissolve_group);
        mBtnSingOut = (TextView) findViewById(R.id.btn_sing_out_group);
        mBtnApplyJoin = (TextView) findViewById(R.id.btn_apply_join);
        // The intro texts and their toggle buttons are looked up inside the intro row, not across
        // the whole layout.
        mIntroAll = (TextView) mBtnLineIntro.findViewById(R.id.group_intro_all);
        mIntroPart = (TextView) mBtnLineIntro.findViewById(R.id.group_intro_part);
        mBtnShowAll = (TextView) mBtnLineIntro.findViewById(R.id.show_content);
        mBtnPackUp = (TextView) mBtnLineIntro.findViewById(R.id.pack_up_content);

        mGroupDetailsTagRecycler = (RecyclerView) findViewById(R.id.recycler_group_tag);
        mGroupDetailsTagRecyclerAdapter = new GroupDetailsTagRecyclerAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mGroupDetailsTagRecycler.setLayoutManager(layoutManager);
        mGroupDetailsTagRecycler.setAdapter(mGroupDetailsTagRecyclerAdapter);

        mManagerIconRecycler = (RecyclerView) findViewById(R.id.recycler_group_manager_list);
        mManagerIconAdapter = new SimpleManagerRecyclerAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mManagerIconRecycler.setLayoutManager(linearLayoutManager);
        mManagerIconRecycler.setAdapter(mManagerIconAdapter);
        // Adds a dp_18 gap to the right of every manager icon, the last one included.
        mManagerIconRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.dp_18);
            }
        });

        mMemberIconRecycler = (RecyclerView) findViewById(R.id.recycler_group_member_list);
        mMemberRecyclerAdapter = new SimpleMemberRecyclerAdapter(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        mMemberIconRecycler.setLayoutManager(linearLayoutManager2);
        mMemberIconRecycler.setAdapter(mMemberRecyclerAdapter);
        // Same spacing scheme as the manager row, but with a dp_14 gap between member icons.
        mMemberIconRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.dp_14);
            }
        });

        mGroupMsgList = (RecyclerView) findViewById(R.id.group_msg_list);
        // The message list takes no focus, and its layout manager refuses vertical scrolling, so
        // its rows scroll only together with whatever contains the list.
        mGroupMsgList.setFocusable(false);
        mGroupMsgList.setFocusableInTouchMode(false);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mGroupMsgList.setLayoutManager(linearLayoutManager3);
        mMsgListRecyclerAdapter = new GroupMsgListRecyclerAdapter(this);
        mGroupMsgList.setAdapter(mMsgListRecyclerAdapter);
        // A one-item menu, so the position passed to its listener is not examined.
        leaveDelSelectDialog = new BottomSelectDialog(this, new String[]{"删除留言"});
        leaveDelSelectDialog.setAllTextViewDefaultColor(getResources().getColor(R.color.violet));
        mMsgListRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {

            @Override
            public void onRecyclerItemClick(View view, int position) {
                // Only taps on a row's more button act here; any other view id falls through.
                switch (view.getId()) {
                    case R.id.image_btn_more_select:
                        // getOA needs details, so taps made before the first details load resolve
                        // to null and do nothing.
                        GroupMemberOA oa = details != null ? getOA() : null;
                        if (oa != null) {
                            // Users without the leave-message management privilege get no menu at
                            // all.
                            if (!oa.hasManageLeavePermission()) {
                                return;
                            }
                            final GroupMsg msg = mMsgListRecyclerAdapter.getItemData(position);
                            view.setVisibility(View.VISIBLE);
                            // The listener is rebuilt on each tap so that the final msg captured
                            // is the row that was tapped.
                            leaveDelSelectDialog.setOnClickLinstener(new BottomSelectDialog.OnClickListener() {
                                @Override
                                public void onClick(int position) {
                                    mRecordDelLeave = new DelLeaveMessageParams();
                                    mRecordDelLeave.groupid = groupId;
                                    // Falls back to message id 0 when the adapter returned no item
                                    // for that position.
                                    mRecordDelLeave.mid = msg != null ? msg.mid : 0;
                                    // No waiting dialog is shown; the outcome arrives in
                                    // delLeaveMessageSuccess or delLeaveMessageFailure.
                                    mIGroupDetailsPresenter.delLeaveMessage(mRecordDelLeave);
                                }
                            });
                            leaveDelSelectDialog.show();
                        }
                        break;
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                return false;
            }
        });
        // Every button listed below is dispatched by view id in onClick(View).
        mBtnLeaveWord.setOnClickListener(this);
        mComplaint.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mBtnLineIntro.setOnClickListener(this);
        mBtnLineSource.setOnClickListener(this);
        mBtnLineManager.setOnClickListener(this);
        mBtnLineMember.setOnClickListener(this);
        mBtnLineUpload.setOnClickListener(this);
        mBtnSeeResource.setOnClickListener(this);
        mBtnSingOut.setOnClickListener(this);
        mBtnDissolve.setOnClickListener(this);
        mBtnApplyJoin.setOnClickListener(this);
        mBtnPackUp.setOnClickListener(this);
        mBtnShowAll.setOnClickListener(this);


        groupLeaveWordDialog = new GroupLeaveWordDialog(this);
        groupLeaveWordDialog.setOnClickListener(new GroupLeaveWordDialog.OnClickListener() {
            @Override
            public void onConfirmClick(View view, String changeTxt) {
                submitLeaveMessage(changeTxt);
            }

            @Override
            public void onCancelClick(View view) {

            }
        });

        // The activity itself is this dialog's item listener, so picking an entry calls
        // onClick(int), and cancelling calls onCancel.
        bottomSelectDialog = new BottomSelectDialog(this, COMPLAINT_ITEM);
        bottomSelectDialog.setAllTextViewDefaultColor(getResources().getColor(R.color.violet));
        bottomSelectDialog.setOnClickLinstener(this);
        bottomSelectDialog.setOnCancelListener(this);
    }

    /**
     * Does nothing before details are loaded. Without the info-management privilege it only shows
     * a toast, and only in debug log mode.
     */
    private void editIntro() {
        if (details == null) {
            return;
        }
        if (getOA().hasManageInfoPermission()) {
            // The popup is created once. Its result listener sends the edited intro to
            // updateDetailsInfo.
            if (editGroupIntroPopupWindow == null) {
                editGroupIntroPopupWindow = new EditGroupIntroPopupWindow(this);
                editGroupIntroPopupWindow.setOnIntroResultListener(new EditGroupIntroPopupWindow.OnIntroResultListener() {
                    @Override
                    public void onIntroResult(String intro) {
                        updateDetailsInfo(intro);
                    }
                });
            }
            // Prefills the popup with the intro text currently shown in the full-intro view.
            editGroupIntroPopupWindow.showAtLocation(mBtnLineIntro, Gravity.CENTER, 0, 0, mIntroAll.getText().toString());
        } else {
            if (DebugUtils.isLogDebugMode) {
                ToastUtils.showToast(this, "没有群信息管理权限");
            }
        }
    }

    /**
     * 提交信息更新
     */
    private void updateDetailsInfo(String intro) {
        // The same params object is reused; both fields are overwritten on every submission.
        if (infoModifyParams==null) {
            infoModifyParams = new GroupInfoModifyParams();
        }
        infoModifyParams.groupid = groupId;
        infoModifyParams.intro = intro;
        showWaitingDialog("正在更新群信息...");
        mIGroupDetailsPresenter.InfoModify(infoModifyParams);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Branches on the clicked view id; ids that match no branch are only tracked.
        int vID = v.getId();
        if (vID == R.id.btn_back) {
            finish();
        } else if (vID == R.id.btn_edit_leave_word) {//编辑留言
            groupLeaveWordDialog.show();
        } else if (vID == R.id.btn_complaint) {//投诉
            bottomSelectDialog.show();
        } else if (vID == R.id.btn_line_intro || vID == R.id.group_intro) {//群介绍
            editIntro();
        } else if (vID == R.id.btn_line_source) {//群资源
            if (details != null) {
                // The member-only screens are opened only after details have loaded, because getOA
                // needs them.
                GroupSourceActivity.openActivity(this, groupId, getOA(), REQUEST_CODE_DETAILS);
            }
        } else if (vID == R.id.btn_line_mamger) {//群管理员
            if (details != null) {
                // The same member screen is opened with 10 from the managers row and with 11 from
                // the members row.
                GroupMemberManageActivity.openActivity(this, groupId, 10, getOA(), REQUEST_CODE_DETAILS);
            }
        } else if (vID == R.id.btn_line_member) {//群成员
            if (details != null) {
                GroupMemberManageActivity.openActivity(this, groupId, 11, getOA(), REQUEST_CODE_DETAILS);
            }
        } else if (vID == R.id.btn_line_upload_book) {//上传图书
            ActivityUtils.startActivity(this, LocalBookBrowseActivity.class);
        } else if (vID == R.id.btn_apply_join) {//立即加入群
            showWaitingDialog("正在处理...");
            mIGroupDetailsPresenter.joinGroup(new GroupIdParams(groupId));
        } else if (vID == R.id.btn_see_source) {//看看群资源
            jumpQQqun();
        } else if (vID == R.id.btn_sing_out_group) {//退出群
            // The request is sent only after the user confirms; cancelling does nothing.
            new StandardConfirmDialog(this)
                    .show("您确认要退出群吗?",
                            new StandardConfirmDialog.OnConfirmClickListener() {
                                @Override
                                public void confirm(View v) {
                                    showWaitingDialog("正在处理...");
                                    mIGroupDetailsPresenter.singOutGroup(new GroupIdParams(groupId));
                                }

                                @Override
                                public void cancel(View v) {
                                }
                            });

        } else if (vID == R.id.btn_dissolve_group) {//解散群
            new StandardConfirmDialog(this)
                    .show("您确认要解散群吗?",
                            new StandardConfirmDialog.OnConfirmClickListener() {
                                @Override
                                public void confirm(View v) {
                                    showWaitingDialog("正在处理...");
                                    mIGroupDetailsPresenter.dissolutionGroup(new GroupIdParams(groupId));
                                }

                                @Override
                                public void cancel(View v) {
                                }
                            });
        }
        //收起
        else if (vID == R.id.pack_up_content) {
            // The two buttons switch between the full and partial intro layouts, keeping exactly
            // one of them visible.
            findViewById(R.id.layout_intro_all).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_intro_part).setVisibility(View.GONE);
        } else if (vID == R.id.show_content) {
            findViewById(R.id.layout_intro_all).setVisibility(View.GONE);
            findViewById(R.id.layout_intro_part).setVisibility(View.VISIBLE);
        }
        // Runs after whichever branch matched, so every click is tracked, including back.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);//sensor
    }

    private void jumpQQqun() {
        // Uses the QQ group key from the loaded details. When joinQQGroup returns false, a toast
        // says QQ is missing or unsupported.
        if (!IntentUtils.joinQQGroup(this, details.qqGroupKey)) {
            ToastUtils.showToast(this, "未安装手机QQ或安装的版本不支持");
        }
    }

    /**
     * 展示上传模式选择弹框
     */
    private void showImportModeSelectDialog() {
        // Entry 0 opens the manual local-book browser; entry 1 scans folders and imports
        // automatically.
        if (mImportModeSelectDialog == null) {
            mImportModeSelectDialog = new BottomSelectDialog(this, new String[]{
                    "手动导入", "自动导入"});
        }
        mImportModeSelectDialog.setOnClickLinstener(new BottomSelectDialog.OnClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        mImportModeSelectDialog.dismiss();
                        ActivityUtils.startActivity(GroupDetailsActivity.this, LocalBookBrowseActivity.class);
                        break;
                    case 1:
                        mImportModeSelectDialog.dismiss();
                        //启动导入
                        File file = new File("/mnt/sdcard" + "/tencent/QQfile_recv");
                        File file2 = new File("/mnt/sdcard" + "/tencent/TIMfile_recv");
                        if (!file.exists() || !file.isDirectory()) {
                            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/QQfile_recv");
                            file2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/TIMfile_recv");
                        }
                        List<File> dictionaryList = new ArrayList<File>();
                        dictionaryList.add(file);
                        dictionaryList.add(file2);
                        final AutoImportLocalBookEngine engine = new AutoImportLocalBookEngine(dictionaryList);
                        // Tapping the waiting dialog asks the engine to stop scanning.
                        showWaitingDialog("正在扫描目录...", new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                engine.setStop(true);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        engine.setOnStateListener(new AutoImportLocalBookEngine.OnStateListener() {
                            @Override
                            public void onProgress(File currentFile) {
                                Log.info(TAG, currentFile.toString());
                            }

                            @Override
                            public void onResult(final List<File> fileList) {
                                hideWaitingDialog();
                                if (fileList.isEmpty()) {
                                    ToastUtils.showToast(GroupDetailsActivity.this, "没有匹配的本地书籍");
                                    return;
                                }
                                //导入
                                LocalBookImportTask task = new LocalBookImportTask();
                                task.importLocalBook(fileList, new LocalBookImportTask.ImportLocalBookListener() {
                                    @Override
                                    public void onImportSuccess() {
                                        ToastUtils.showToast(GroupDetailsActivity.this, R.string.message_imported_success);
                                    }

                                    @Override
                                    public void onImportFail(String e) {
                                        ToastUtils.showToast(GroupDetailsActivity.this, "导入失败");
                                    }
                                });
                            }
                        });
                        // Started only after the listener is attached, so no progress or result
                        // callback is missed.
                        engine.start();
                        break;
                }

            }
        });
        mImportModeSelectDialog.setAllTextViewDefaultColor(getResources().getColor(R.color.violet));
        mImportModeSelectDialog.show();
    }

    /**
     * Required by DialogInterface.OnCancelListener; cancelling the complaint dialog needs no
     * action.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onClick(int position) {
        // Items from the complaint dialog: 0 opens the complaint screen under
        // REQUEST_CODE_DETAILS, and 1 sends a report immediately.
        switch (position) {
            case 0://投诉
                GroupSourceComplaintActivity.openActivity(this, groupId, REQUEST_CODE_DETAILS);
                break;
            case 1://举报
                report();
                break;
        }
    }

    private void report() {
        showWaitingDialog("正在处理...");
        // Sends a fixed report for this group; the presenter answers through
        // reportComplaintSuccess or reportComplaintFailure.
        mIGroupDetailsPresenter.reportComplaint(new GroupComplaintReportParams(groupId, null, "群传播违法内容", 2));
    }

    /**
     * Builds a new object on every call from the current role type and privilege list. Because it
     * reads details directly, callers must make sure details is non-null.
     */
    private GroupMemberOA getOA() {
        GroupMemberOA groupMemberOA = new GroupMemberOA();
        groupMemberOA.type = details.type;
        groupMemberOA.privilegeList = details.privilegeList;
        return groupMemberOA;
    }

    /**
     * Stores the data before the isFinishing check, so details is kept even when the views are not
     * updated.
     */
    private void updatePersonalPanel(GroupDetails param) {
        details = param;
        if (isFinishing()) {
            return;
        }
        // A null list skips that adapter's refresh, and the rows already shown stay as they were.
        if (mGroupDetailsTagRecyclerAdapter != null && param.tagList != null) {
            //标签列表更新
            mGroupDetailsTagRecyclerAdapter.refresh(param.tagList);
        }
        //管理员更新
        if (mManagerIconAdapter != null && param.managerList != null) {
            mManagerIconAdapter.refresh(param.managerList);
        }
        //群成员更新
        if (mMemberRecyclerAdapter != null && param.memberList != null) {
            mMemberRecyclerAdapter.refresh(param.memberList);
        }
        // The avatar is loaded into the background view, and on completion it is replaced by a
        // blurred version.
        ReaderImageLoader.getInstance().displayImage(param.avatarUrl, mGroupBg, ImageDisplayOptions.userHeadBgOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                try {
                    // Blurs a mutable ARGB_8888 copy instead of the loader's own bitmap, with
                    // radius 6. Any exception is caught and printed so a failed blur cannot crash
                    // the screen.
                    Bitmap blurBitmap = BitmapUtils.doBlur(bitmap.copy(Bitmap.Config.ARGB_8888, true), 6, true);
                    mGroupBg.setImageBitmap(blurBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        // The same avatar URL is shown unblurred in the round head view.
        ReaderImageLoader.getInstance().displayImage(param.avatarUrl, mGroupHead, ImageDisplayOptions.userHeadOptions);
        mIntroAll.setText(param.intro);
        mIntroPart.setText(param.intro);
        // The line count is only known after layout, so it is read in a pre-draw pass. The
        // listener removes itself, so it runs once per update; returning false cancels that one
        // frame so the next frame draws with the new button state.
        mIntroAll.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                mIntroAll.getViewTreeObserver().removeOnPreDrawListener(this);
                // More than two lines shows the expand button: a 3-line intro shows it, while a
                // 2-line intro hides it.
                if (mIntroAll.getLineCount() > 2) {
                    mBtnShowAll.setVisibility(View.VISIBLE);
                } else {
                    mBtnShowAll.setVisibility(View.GONE);
                }

                return false;
            }
        });
        TextView mSourceNum = mBtnLineSource.findViewById(R.id.source_num);
        // A book count of 0 or less shows the "not added" text; for example, 5 is shown through
        // the variate_source_num format.
        if (param.booknum <= 0) {
            mSourceNum.setText("未添加");
        } else {
            mSourceNum.setText(String.format(ReaderApplication.getContext().getString(R.string.variate_source_num), param.booknum));
        }

        TextView mManagerNum = mBtnLineManager.findViewById(R.id.manager_num);
        mManagerNum.setText(String.format(ReaderApplication.getContext().getString(R.string.variate_person_num), param.adminNum));

        TextView mMemberNum = mBtnLineMember.findViewById(R.id.member_num);
        mMemberNum.setText(String.format(ReaderApplication.getContext().getString(R.string.variate_person_num), param.num));

        mGroupName.setText(param.name);
        // Prepending an empty string turns the numeric reputation into text.
        mValueTxt.setText("" + param.reputationPoint);
        mBtnLeaveWord.setVisibility(View.VISIBLE);
        // 角色类型(0 游客，1 创建者，2 管理员，3 群成员)
        if (param.type == 0) {
            mJoinView.setVisibility(View.VISIBLE);
            mManagerView.setVisibility(View.GONE);
            mComplaint.setVisibility(View.GONE);
        } else if (param.type == 2 || param.type == 3) {
            mJoinView.setVisibility(View.GONE);
            mManagerView.setVisibility(View.VISIBLE);
            mBtnSingOut.setVisibility(View.VISIBLE);
            mBtnDissolve.setVisibility(View.GONE);
            mComplaint.setVisibility(View.VISIBLE);
        } else if (param.type == 1) {
            mJoinView.setVisibility(View.GONE);
            mManagerView.setVisibility(View.VISIBLE);
            mBtnSingOut.setVisibility(View.GONE);
            mBtnDissolve.setVisibility(View.VISIBLE);
            mComplaint.setVisibility(View.VISIBLE);
        }
        // The message adapter gets a new privilege snapshot on every panel update, so row
        // permissions follow the latest details.
        if (mMsgListRecyclerAdapter != null) {
            mMsgListRecyclerAdapter.setOa(getOA());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results under REQUEST_CODE_DETAILS that carry data are examined. The three listed
        // result codes read is_change the same way, and any other code leaves isChanged false.
        if(REQUEST_CODE_DETAILS == requestCode) {
            if(data!=null){
                boolean isChanged = false;
                if(1379 == resultCode){
                    isChanged = data.getBooleanExtra("is_change",false);
                }else if(1384==resultCode){
                    isChanged = data.getBooleanExtra("is_change",false);
                }else if(2874892 == resultCode){
                    isChanged = data.getBooleanExtra("is_change",false);
                }
                // A changed child screen triggers a full reload of the details, with its own
                // waiting dialog.
                if(isChanged) {
                    //刷新一下
                    refreshDetails();
                }
            }
        }
    }

    /**
     * Receives each presenter outcome. Success paths update views or finish with a result, and
     * failure paths hide the waiting dialog and show the message.
     */
    private class GroupDetailsViewImpl implements Contract.IGroupDetailsView {

        @Override
        public void getGroupDetailsSuccess(GroupDetails param) {
            // The panel is updated before the waiting dialog is hidden.
            updatePersonalPanel(param);
            hideWaitingDialog();
        }

        @Override
        public void getGroupDetailsFailure(String message) {
            hideWaitingDialog();
            ToastUtils.showToast(GroupDetailsActivity.this, message);
            hideWaitingDialog();
        }

        @Override
        public void reportComplaintSuccess() {
            // After a successful report the details are reloaded, which shows a new waiting
            // dialog.
            ToastUtils.showToast(GroupDetailsActivity.this, "投诉成功");
            hideWaitingDialog();
            //刷新下数据
            refreshDetails();
        }

        @Override
        public void reportComplaintFailure(String message) {
            hideWaitingDialog();
            ToastUtils.showToast(GroupDetailsActivity.this, message);
        }

        @Override
        public void joinGroupSuccess() {
            hideWaitingDialog();
            ToastUtils.showToast(GroupDetailsActivity.this, "加入成功");
            // Opens the group in QQ with the key from the previously loaded details, then reloads
            // them to show the new role.
            jumpQQqun();
            //刷新下数据
            refreshDetails();
        }

        @Override
        public void joinGroupFailure(String message) {
            hideWaitingDialog();
            ToastUtils.showToast(GroupDetailsActivity.this, message);
        }

        @Override
        public void singOutGroupSuccess() {
            hideWaitingDialog();
            ToastUtils.showToast(GroupDetailsActivity.this, "退出成功");
            Intent intent = new Intent();
            intent.putExtra(RESULT_INTENT_KEY_GROUP_ID, groupId);
            // The result is set before finish so that the caller receives the group id together
            // with RESULT_CODE_EXIT_GROUP.
            GroupDetailsActivity.this.setResult(RESULT_CODE_EXIT_GROUP, intent);
            finish();
        }

        @Override
        public void singOutGroupFailure(String message) {
            hideWaitingDialog();
            ToastUtils.showToast(GroupDetailsActivity.this, message);
        }

        @Override
        public void dissolutionGroupSuccess() {
            hideWaitingDialog();
            ToastUtils.showToast(GroupDetailsActivity.this, "解散成功");
            Intent intent = new Intent();
            intent.putExtra(RESULT_INTENT_KEY_GROUP_ID, groupId);
            // As with leaving the group, the result carries the group id, here with
            // RESULT_CODE_DISSOLVE.
            GroupDetailsActivity.this.setResult(RESULT_CODE_DISSOLVE, intent);
            finish();
        }

        @Override
        public void dissolutionGroupFailure(String message) {
            hideWaitingDialog();
            ToastUtils.showToast(GroupDetailsActivity.this, message);
        }

        @Override
        public void infoModifySuccess() {
            // Updates the intro locally from the submitted params instead of fetching again, then
            // redraws the whole panel from the same details object.
            ToastUtils.showToast(GroupDetailsActivity.this, "修改成功");
            //更新群介绍
            details.intro = infoModifyParams.intro;
            updatePersonalPanel(details);
            hideWaitingDialog();
        }

        @Override
        public void infoModifyFailure(String errorMsg) {
            ToastUtils.showToast(GroupDetailsActivity.this, errorMsg);
            hideWaitingDialog();
        }

        @Override
        public void getMsgListSuccess(List<GroupMsg> data) {
            // Replaces the shown messages with the fetched list.
            if (mMsgListRecyclerAdapter != null) {
                mMsgListRecyclerAdapter.refresh(data);
            }
        }

        @Override
        public void getMsgListFailure(String errorMsg) {

        }

        @Override
        public void leaveMessageSuccess() {
            hideWaitingDialog();
            ToastUtils.showToast(GroupDetailsActivity.this, "提交成功");
            if (groupLeaveWordDialog != null) {
                // Clears the submitted text from the dialog, then reloads the list so the new
                // message appears.
                groupLeaveWordDialog.reset();
            }
            loadMsgList();
        }

        @Override
        public void leaveMessageFailure(String errorMsg) {
            hideWaitingDialog();
            ToastUtils.showToast(GroupDetailsActivity.this, errorMsg);
        }

        @Override
        public void delLeaveMessageSuccess() {
            ToastUtils.showToast(GroupDetailsActivity.this, "删除成功");

            if (mMsgListRecyclerAdapter != null && mRecordDelLeave != null) {
                // Removes the deleted row locally by the remembered message id, without reloading
                // the list.
                mMsgListRecyclerAdapter.removeItemByMid(mRecordDelLeave.mid);
            }
        }

        @Override
        public void delLeaveMessageFailure(String errorMsg) {
            hideWaitingDialog();
            ToastUtils.showToast(GroupDetailsActivity.this, errorMsg);
        }
    }

}
