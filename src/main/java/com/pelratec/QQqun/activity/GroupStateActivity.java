/*
 * Shows a status screen for one of the user's groups, picks a panel from the numeric state passed
 * in the launching intent, and offers buttons to cancel the application, resubmit it, cancel
 * creation, dissolve the group, or open customer service. Every confirming button shows a
 * StandardConfirmDialog, and on confirm calls the presenter's dissolutionGroup with the stored
 * groupId. mCurAction records which kind of button started the request, so the success callback in
 * GroupViewImpl can tell a resubmit from a plain removal. On success the activity hands
 * RESULT_CODE_REMOVE_GROUP and the group id back to its caller and finishes. On failure it clears
 * the action and stays open. onCreate must build the presenter and read the extras before it
 * inflates and wires the views.
 */
package com.pelratec.QQqun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.QQqun.bean.GroupDetails;
import com.pelratec.QQqun.bean.GroupIdParams;
import com.pelratec.QQqun.bean.GroupMsg;
import com.pelratec.QQqun.contract.Contract;
import com.pelratec.QQqun.presenter.GroupDetailsPresenterImpl;
import com.pelratec.R;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.ui.dialog.StandardConfirmDialog;
import com.pelratec.me.ui.activity.CustomerServiceActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GroupStateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys for the launching intent. KEY_GROUP_ID is reused as the key for the group id in
     * the result intent built in dissolutionGroupSuccess.
     */
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_GROUP_STATE = "group_state";

    /**
     * Values held in mCurAction, where 0 means nothing pending. Only ACTION_RESUBMIT changes the
     * success path. ACTION_DISSOLVE and 0 both lead straight to setting the result and finishing.
     */
    private static final int ACTION_RESUBMIT = 12;
    private static final int ACTION_DISSOLVE = 13;

    /**
     * Result code set after every successful dissolution, including the resubmit path, always
     * paired with the group id in the result data.
     */
    public static final int RESULT_CODE_REMOVE_GROUP = 301;

    /**
     * Filled by initIntentValue. groupId falls back to 0 and state to -1 when the extras are
     * absent. If getIntent() returns null, both keep the Java default 0 instead.
     */
    private int groupId;
    private int state;

    /**
     * Six click targets, each looked up in initViews and given this activity as listener, so
     * clicks reach onClick and are told apart by view id.
     */
    private TextView mBtnResubmit;
    private TextView mBtnCancelApply;
    private TextView mBtnResubmit2;
    private TextView mBtnCallCustomerService;
    private TextView mBtnCancelCreate;
    private TextView mBtnDissolveGroup;

    private String spareTokenOne = "qwert1231b4ghbw534q";
    private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
    private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

    /**
     * Assigned by each confirming button before its dialog opens, and read later in
     * dissolutionGroupSuccess. Cancelling a dialog does not reset it, but the presenter is only
     * called from a confirm, which always follows a fresh assignment. So at callback time it
     * reflects the last button tapped.
     */
    private int mCurAction = 0;

    /**
     * Created in onCreate around a GroupViewImpl, so presenter results arrive in that inner class,
     * which can reach groupId, mCurAction and the activity's dialog and result methods.
     */
    private Contract.IGroupDetailsPresenter iGroupPresenter;

    /**
     * Launches the screen with startActivityForResult, so the caller can receive
     * RESULT_CODE_REMOVE_GROUP under the requestCode it passes. groupId and state travel as int
     * extras under the two public keys.
     */
    public static void openActivity(Activity activity, int groupId, int state, int requestCode) {
        Intent intent = new Intent(activity, GroupStateActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_GROUP_STATE, state);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the extras into fields once. It must run before initViews, whose switch reads state.
     * Example: a caller that omits the state extra gets -1, which matches no case and shows no
     * status panel.
     */
    private void initIntentValue() {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getIntExtra(KEY_GROUP_ID, 0);
            state = intent.getIntExtra(KEY_GROUP_STATE, -1);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built first, then the extras are read, then the layout is set.
        // findViewById in initViews needs setContentView to have run, and its switch needs state
        // to be set already.
        iGroupPresenter = new GroupDetailsPresenterImpl(new GroupViewImpl());
        initIntentValue();
        setContentView(R.layout.activity_group_state);
        initViews();
    }

    private void initViews() {
        // Hands the action bar view to BaseActivity's immerseStatusBar before any listeners are
        // attached.
        immerseStatusBar(findViewById(R.id.action_bar));
        // Back closes the screen without calling setResult. Under Android's rules the caller then
        // sees RESULT_CANCELED rather than RESULT_CODE_REMOVE_GROUP.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            private String spareKeyOne = "qwert1231b4ghbw534q";
            private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";
            private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
            private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";
            private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                // finish() only schedules the activity to close and returns, so this analytics
                // call still runs for the click.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            private String getSpareKeyOne() {
                return spareKeyOne;
            }

            private String getSpareKeyFour() {
                return spareKeyFour;
            }

            private String getSpareKeyTwo() {
                return spareKeyTwo;
            }

            private String getSpareKeyThree() {
                return spareKeyThree;
            }

            private String getSpareKeyFive() {
                return spareKeyFive;
            }

            private void setSpareKeyOne(String spareKeyOne) {
                this.spareKeyOne = spareKeyOne;
            }

            private void setSpareKeyFour(String spareKeyFour) {
                this.spareKeyFour = spareKeyFour;
            }

            private void setSpareKeyTwo(String spareKeyTwo) {
                this.spareKeyTwo = spareKeyTwo;
            }

            private void setSpareKeyThree(String spareKeyThree) {
                this.spareKeyThree = spareKeyThree;
            }

            private void setSpareKeyFive(String spareKeyFive) {
                this.spareKeyFive = spareKeyFive;
            }
        });

        // Only states 2, 5 and 4 make a panel visible, one each. Any other value, including the -1
        // fallback or the 0 from a null intent, leaves all three untouched.
        switch (state) {
            case 2:
                //显示申请中
                findViewById(R.id.layout_applying).setVisibility(View.VISIBLE);
                break;
            case 5:
                //显示申请失败
                findViewById(R.id.layout_apply_failed).setVisibility(View.VISIBLE);
                break;
            case 4:
                //显示群组禁用
                findViewById(R.id.layout_forbidden).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // All six buttons are found and wired whatever the state. Which of them the user can reach
        // depends on which status layout was made visible above.
        mBtnResubmit = findViewById(R.id.btn_resubmit);
        mBtnCancelApply = findViewById(R.id.btn_cancel_apply);
        mBtnResubmit2 = findViewById(R.id.btn_resubmit2);
        mBtnCancelCreate = findViewById(R.id.btn_cancel_create);
        mBtnDissolveGroup = findViewById(R.id.btn_dissolve_group);
        mBtnCallCustomerService = findViewById(R.id.btn_call_cs);
        mBtnResubmit.setOnClickListener(this);
        mBtnCancelApply.setOnClickListener(this);
        mBtnResubmit2.setOnClickListener(this);
        mBtnCancelCreate.setOnClickListener(this);
        mBtnDissolveGroup.setOnClickListener(this);
        mBtnCallCustomerService.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The five confirming branches follow the same shape:
        // set mCurAction, then show a confirm dialog whose confirm starts the presenter request.
        int vId = v.getId();
        if (vId == R.id.btn_resubmit) {
            // Marks this as a resubmit, so that on success the activity opens the apply form
            // before finishing, instead of only returning the removal result.
            mCurAction = ACTION_RESUBMIT;
            new StandardConfirmDialog(this)
                    .show("确定要重新提交审核吗？", new StandardConfirmDialog.OnConfirmClickListener() {
                        private String spareKeyOne = "qwert1231b4ghbw534q";
                        private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";
                        private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
                        private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";
                        private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";

                        @Override
                        public void confirm(View view) {
                            // The waiting dialog shown here is hidden in both
                            // dissolutionGroupSuccess and dissolutionGroupFailure, so one of them
                            // must arrive to clear it.
                            showWaitingDialog("正在重新提交...");
                            // Sends the groupId read at startup, which is 0 if the caller passed
                            // no id extra.
                            iGroupPresenter.dissolutionGroup(new GroupIdParams(groupId));
                        }

                        // Dismissing does nothing: no request is sent, and mCurAction keeps the
                        // value set above until the next button tap overwrites it.
                        @Override
                        public void cancel(View view) {

                        }

                        private String getSpareKeyOne() {
                            return spareKeyOne;
                        }

                        private String getSpareKeyFour() {
                            return spareKeyFour;
                        }

                        private String getSpareKeyTwo() {
                            return spareKeyTwo;
                        }

                        private String getSpareKeyThree() {
                            return spareKeyThree;
                        }

                        private String getSpareKeyFive() {
                            return spareKeyFive;
                        }

                        private void setSpareKeyOne(String spareKeyOne) {
                            this.spareKeyOne = spareKeyOne;
                        }

                        private void setSpareKeyFour(String spareKeyFour) {
                            this.spareKeyFour = spareKeyFour;
                        }

                        private void setSpareKeyTwo(String spareKeyTwo) {
                            this.spareKeyTwo = spareKeyTwo;
                        }

                        private void setSpareKeyThree(String spareKeyThree) {
                            this.spareKeyThree = spareKeyThree;
                        }

                        private void setSpareKeyFive(String spareKeyFive) {
                            this.spareKeyFive = spareKeyFive;
                        }
                    });
        } else if (vId == R.id.btn_cancel_apply) {
            // A plain removal. On success the activity sets the removal result and finishes
            // without opening any other screen.
            mCurAction = ACTION_DISSOLVE;
            new StandardConfirmDialog(this)
                    .show("确定要撤销该群的提交审核吗？", new StandardConfirmDialog.OnConfirmClickListener() {
                        private String spareKeyOne = "qwert1231b4ghbw534q";
                        private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";
                        private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
                        private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";
                        private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";

                        @Override
                        public void confirm(View view) {
                            showWaitingDialog("正在撤销...");
                            iGroupPresenter.dissolutionGroup(new GroupIdParams(groupId));
                        }

                        @Override
                        public void cancel(View view) {

                        }

                        private String getSpareKeyOne() {
                            return spareKeyOne;
                        }

                        private String getSpareKeyFour() {
                            return spareKeyFour;
                        }

                        private String getSpareKeyTwo() {
                            return spareKeyTwo;
                        }

                        private String getSpareKeyThree() {
                            return spareKeyThree;
                        }

                        private String getSpareKeyFive() {
                            return spareKeyFive;
                        }

                        private void setSpareKeyOne(String spareKeyOne) {
                            this.spareKeyOne = spareKeyOne;
                        }

                        private void setSpareKeyFour(String spareKeyFour) {
                            this.spareKeyFour = spareKeyFour;
                        }

                        private void setSpareKeyTwo(String spareKeyTwo) {
                            this.spareKeyTwo = spareKeyTwo;
                        }

                        private void setSpareKeyThree(String spareKeyThree) {
                            this.spareKeyThree = spareKeyThree;
                        }

                        private void setSpareKeyFive(String spareKeyFive) {
                            this.spareKeyFive = spareKeyFive;
                        }
                    });
        } else if (vId == R.id.btn_resubmit2) {
            // Same flow as btn_resubmit: same action, same prompt, same request. The two ids map
            // to one behaviour, from different status panels.
            mCurAction = ACTION_RESUBMIT;
            new StandardConfirmDialog(this)
                    .show("确定要重新提交审核吗？", new StandardConfirmDialog.OnConfirmClickListener() {
                        private String spareKeyOne = "qwert1231b4ghbw534q";
                        private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";
                        private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
                        private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";
                        private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";

                        @Override
                        public void confirm(View view) {
                            showWaitingDialog("正在重新提交...");
                            iGroupPresenter.dissolutionGroup(new GroupIdParams(groupId));
                        }

                        @Override
                        public void cancel(View view) {

                        }

                        private String getSpareKeyOne() {
                            return spareKeyOne;
                        }

                        private String getSpareKeyFour() {
                            return spareKeyFour;
                        }

                        private String getSpareKeyTwo() {
                            return spareKeyTwo;
                        }

                        private String getSpareKeyThree() {
                            return spareKeyThree;
                        }

                        private String getSpareKeyFive() {
                            return spareKeyFive;
                        }

                        private void setSpareKeyOne(String spareKeyOne) {
                            this.spareKeyOne = spareKeyOne;
                        }

                        private void setSpareKeyFour(String spareKeyFour) {
                            this.spareKeyFour = spareKeyFour;
                        }

                        private void setSpareKeyTwo(String spareKeyTwo) {
                            this.spareKeyTwo = spareKeyTwo;
                        }

                        private void setSpareKeyThree(String spareKeyThree) {
                            this.spareKeyThree = spareKeyThree;
                        }

                        private void setSpareKeyFive(String spareKeyFive) {
                            this.spareKeyFive = spareKeyFive;
                        }
                    });
        } else if (vId == R.id.btn_cancel_create) {
            // Cancelling creation is also sent as dissolutionGroup with ACTION_DISSOLVE, so its
            // success path matches cancel-apply and dissolve.
            mCurAction = ACTION_DISSOLVE;
            new StandardConfirmDialog(this)
                    .show("确定要取消建群吗？", new StandardConfirmDialog.OnConfirmClickListener() {
                        private String spareKeyOne = "qwert1231b4ghbw534q";
                        private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";
                        private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
                        private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";
                        private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";

                        @Override
                        public void confirm(View view) {
                            showWaitingDialog("正在取消...");
                            iGroupPresenter.dissolutionGroup(new GroupIdParams(groupId));
                        }

                        @Override
                        public void cancel(View view) {

                        }

                        private String getSpareKeyOne() {
                            return spareKeyOne;
                        }

                        private String getSpareKeyFour() {
                            return spareKeyFour;
                        }

                        private String getSpareKeyTwo() {
                            return spareKeyTwo;
                        }

                        private String getSpareKeyThree() {
                            return spareKeyThree;
                        }

                        private String getSpareKeyFive() {
                            return spareKeyFive;
                        }

                        private void setSpareKeyOne(String spareKeyOne) {
                            this.spareKeyOne = spareKeyOne;
                        }

                        private void setSpareKeyFour(String spareKeyFour) {
                            this.spareKeyFour = spareKeyFour;
                        }

                        private void setSpareKeyTwo(String spareKeyTwo) {
                            this.spareKeyTwo = spareKeyTwo;
                        }

                        private void setSpareKeyThree(String spareKeyThree) {
                            this.spareKeyThree = spareKeyThree;
                        }

                        private void setSpareKeyFive(String spareKeyFive) {
                            this.spareKeyFive = spareKeyFive;
                        }
                    });
        } else if (vId == R.id.btn_dissolve_group) {
            // Dissolving an existing group takes the same request and success path as the other
            // removal buttons. Only the prompt and the waiting text differ.
            mCurAction = ACTION_DISSOLVE;
            new StandardConfirmDialog(this)
                    .show("确定要解散该群吗？", new StandardConfirmDialog.OnConfirmClickListener() {
                        private String spareKeyOne = "qwert1231b4ghbw534q";
                        private String spareKeyTwo = "qwert1231b4ghbw53hhw4q";
                        private String spareKeyThree = "qwert1231b4ghjn6j5bw534q";
                        private String spareKeyFour = "qwert1231b4ghbwh354tbr534q";
                        private String spareKeyFive = "qwert1231b4g5jwnhsthbw534q";

                        @Override
                        public void confirm(View view) {
                            showWaitingDialog("正在解散...");
                            iGroupPresenter.dissolutionGroup(new GroupIdParams(groupId));
                        }

                        @Override
                        public void cancel(View view) {

                        }

                        private String getSpareKeyOne() {
                            return spareKeyOne;
                        }

                        private String getSpareKeyFour() {
                            return spareKeyFour;
                        }

                        private String getSpareKeyTwo() {
                            return spareKeyTwo;
                        }

                        private String getSpareKeyThree() {
                            return spareKeyThree;
                        }

                        private String getSpareKeyFive() {
                            return spareKeyFive;
                        }

                        private void setSpareKeyOne(String spareKeyOne) {
                            this.spareKeyOne = spareKeyOne;
                        }

                        private void setSpareKeyFour(String spareKeyFour) {
                            this.spareKeyFour = spareKeyFour;
                        }

                        private void setSpareKeyTwo(String spareKeyTwo) {
                            this.spareKeyTwo = spareKeyTwo;
                        }

                        private void setSpareKeyThree(String spareKeyThree) {
                            this.spareKeyThree = spareKeyThree;
                        }

                        private void setSpareKeyFive(String spareKeyFive) {
                            this.spareKeyFive = spareKeyFive;
                        }
                    });
        } else if (vId == R.id.btn_call_cs) {
            // Opens customer service directly, with no dialog. mCurAction, the result and this
            // activity are all left unchanged.
            ActivityUtils.startActivity(this, CustomerServiceActivity.class);
        }
        // Runs for every click that reaches this method, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Gives BaseActivity a fixed page title string for this screen, the same whatever the group
     * state.
     */
    @Override
    public String getPVTitle() {
        return "我的群组";
    }

    /**
     * Receives the presenter's results. Only the dissolutionGroup success and failure callbacks
     * have bodies. All the other callbacks are empty, so their results leave this screen
     * unchanged.
     */
    private class GroupViewImpl implements Contract.IGroupDetailsView {
        private String spareTokenOne = "qwert1231b4ghbw534q";
        private String spareTokenTwo = "qwert1231b4ghbw53hhw4q";
        private String spareTokenThree = "qwert1231b4ghjn6j5bw534q";
        private String spareTokenFour = "qwert1231b4ghbwh354tbr534q";
        private String spareTokenFive = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void getGroupDetailsSuccess(GroupDetails data) {

        }

        @Override
        public void getGroupDetailsFailure(String message) {

        }

        @Override
        public void joinGroupSuccess() {

        }

        @Override
        public void joinGroupFailure(String message) {

        }

        @Override
        public void singOutGroupSuccess() {

        }

        @Override
        public void singOutGroupFailure(String message) {

        }

        @Override
        public void dissolutionGroupSuccess() {
            // The waiting dialog is closed first, because the activity finishes at the end of this
            // method.
            hideWaitingDialog();
            // The success toast appears only when DebugUtils.isDebugMode is set. In other builds,
            // success is signalled only by the screen closing.
            if (DebugUtils.isDebugMode) {
                ToastUtils.showToast(GroupStateActivity.this, "撤销成功", 0);
            }
            // Resubmitting removes the group first, then reopens the apply form
            if (mCurAction == ACTION_RESUBMIT) {
                // The action is cleared before the apply form opens, so a later callback cannot
                // repeat the resubmit. Example: tap resubmit, mCurAction becomes 12, the request
                // succeeds, the apply form opens with 0, then the result is set and this screen
                // closes.
                mCurAction = 0;
                GroupApplyActivity.openActivity(GroupStateActivity.this, 0);
            }
            // setResult runs before finish() so the caller receives code 301 and the group id in
            // onActivityResult. Both the resubmit and the removal paths reach this point.
            Intent data = new Intent();
            data.putExtra(KEY_GROUP_ID, groupId);
            setResult(RESULT_CODE_REMOVE_GROUP, data);
            finish();
        }

        @Override
        public void dissolutionGroupFailure(String message) {
            // The action is reset so that a later success is not taken as a resubmit. The activity
            // stays open, so the user can confirm again, and the presenter's message is shown in a
            // toast.
            hideWaitingDialog();
            mCurAction = 0;
            ToastUtils.showToast(GroupStateActivity.this, message, 0);
        }

        @Override
        public void leaveMessageSuccess() {

        }

        @Override
        public void leaveMessageFailure(String message) {

        }

        @Override
        public void infoModifySuccess() {

        }

        @Override
        public void infoModifyFailure(String message) {

        }

        @Override
        public void reportComplaintSuccess() {

        }

        @Override
        public void reportComplaintFailure(String message) {

        }

        @Override
        public void getMsgListSuccess(List<GroupMsg> data) {

        }

        @Override
        public void getMsgListFailure(String message) {

        }

        @Override
        public void delLeaveMessageSuccess() {

        }

        @Override
        public void delLeaveMessageFailure(String message) {

        }

        private String getSpareTokenOne() {
            return spareTokenOne;
        }

        private String getSpareTokenFour() {
            return spareTokenFour;
        }

        private String getSpareTokenTwo() {
            return spareTokenTwo;
        }

        private String getSpareTokenThree() {
            return spareTokenThree;
        }

        private String getSpareTokenFive() {
            return spareTokenFive;
        }

        private void setSpareTokenOne(String spareTokenOne) {
            this.spareTokenOne = spareTokenOne;
        }

        private void setSpareTokenFour(String spareTokenFour) {
            this.spareTokenFour = spareTokenFour;
        }

        private void setSpareTokenTwo(String spareTokenTwo) {
            this.spareTokenTwo = spareTokenTwo;
        }

        private void setSpareTokenThree(String spareTokenThree) {
            this.spareTokenThree = spareTokenThree;
        }

        private void setSpareTokenFive(String spareTokenFive) {
            this.spareTokenFive = spareTokenFive;
        }
    }
    private String getSpareTokenOne() {
        return spareTokenOne;
    }

    private String getSpareTokenFour() {
        return spareTokenFour;
    }

    private String getSpareTokenTwo() {
        return spareTokenTwo;
    }

    private String getSpareTokenThree() {
        return spareTokenThree;
    }

    private String getSpareTokenFive() {
        return spareTokenFive;
    }

    private void setSpareTokenOne(String spareTokenOne) {
        this.spareTokenOne = spareTokenOne;
    }

    private void setSpareTokenFour(String spareTokenFour) {
        this.spareTokenFour = spareTokenFour;
    }

    private void setSpareTokenTwo(String spareTokenTwo) {
        this.spareTokenTwo = spareTokenTwo;
    }

    private void setSpareTokenThree(String spareTokenThree) {
        this.spareTokenThree = spareTokenThree;
    }

    private void setSpareTokenFive(String spareTokenFive) {
        this.spareTokenFive = spareTokenFive;
    }
}
