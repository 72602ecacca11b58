/*
 * Shows the reward-money screen as a single list built from six fixed beans, and fetches its
 * content through the presenter. onCreate binds placeholder beans, then requests info, notices and
 * records. The presenter answers through the refresh callbacks, which update the bean at a fixed
 * position and redraw the list. Withdrawing either claims the reward directly or first collects an
 * Alipay account in a dialog. A successful submit leads to claiming the reward, and then to
 * refetching the info. Scrolling fades in the action bar background.
 */
package com.pelratec.store.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.community.mapping.OngoingActivityData;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.ui.activity.InviteFriendActivity;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.store.adapter.DrawMoneyAdapter;
import com.pelratec.store.bean.BaseDrawMoneyBean;
import com.pelratec.store.bean.DrawMoneyBtnBean;
import com.pelratec.store.bean.DrawMoneyGameEnterBean;
import com.pelratec.store.bean.DrawMoneyInviteCountAndMoneyNumBean;
import com.pelratec.store.bean.DrawMoneyNewestMsgBean;
import com.pelratec.store.bean.DrawMoneyProgressListBean;
import com.pelratec.store.bean.DrawMoneyUserNameBean;
import com.pelratec.store.bean.InviteRewardNoticeRecord;
import com.pelratec.store.bean.UserInviteRewardRecord;
import com.pelratec.store.contract.Contract;
import com.pelratec.store.presenter.DrawMoneyPresenterImpl;
import com.pelratec.store.view.dialog.DrawMoneyExplainFragmentDialog;
import com.pelratec.store.view.dialog.InputAliPayAccountFragmentDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励金主顶
 */

public class DrawMoneyActivity extends BaseActivity implements DrawMoneyAdapter.OnClickButtonListener, Contract.IDrawMoneyView,
        InputAliPayAccountFragmentDialog.OnSubmitDrawMoneyListener {
    /**
     * The adapter holds the six beans in the order set by bindDrawMoneyData. Positions 1, 4 and 5
     * are read back by index elsewhere.
     */
    private DrawMoneyAdapter mDrawMoneyAdapter;
    RecyclerView mDrawMoneyRecyclerView;
    View mActionBar;
    private DrawMoneyExplainFragmentDialog mExplainFragmentDialog;
    private Contract.IDrawMoneyPresenter mIDrawMoneyPresenter;
    /**
     * Set only when the account dialog is opened from onClickSubmitDrawMoney.
     * submitAliPayAccountSuccess dismisses it.
     */
    private InputAliPayAccountFragmentDialog mInputAliPayAccountFragmentDialog;
    private static final String TAG_DRAW_MONEY_EXPLAIN_FRAGMENT = "drawMoneyExplainDialog";
    private static final String TAG_SUBMIT_DRAW_MONEY_FRAGMENT = "submitDrawMoney";
    /**
     * Total vertical scroll since creation, used to compute the action bar alpha.
     */
    private int mDy = 0;

    @Override
    public String getPVTitle() {
        return getResources().getString(R.string.pv_title_draw_money);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_money);
        mDrawMoneyRecyclerView = findViewById(R.id.draw_money_recycler_view);
        mActionBar = findViewById(R.id.action_bar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mDrawMoneyAdapter = new DrawMoneyAdapter(this);
        mDrawMoneyRecyclerView.setLayoutManager(layoutManager);
        mDrawMoneyRecyclerView.setAdapter(mDrawMoneyAdapter);
        mDy = 0;
        // Scroll distance over which the action bar goes from transparent to opaque.
        int limit = getResources().getDimensionPixelSize(R.dimen.dp_120);
        mDrawMoneyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so scrolling back lowers mDy and the bar fades again. If mDy is
                // half of limit, alpha is (int)(0.5 * 255) = 127, giving colour 0x7F4684F0. At or
                // beyond limit, alpha is 255 and the bar is fully opaque.
                mDy += dy;
                // action bar fades in over the first "limit" pixels of scrolling
                mActionBar.setBackgroundColor(
                        ((int) (Math.min(mDy, limit) / (float) limit * 255) << 24) | 0x4684f0);
            }
        });
        // Must run before the presenter requests, because the refresh callbacks expect beans to
        // already exist at positions 1, 4 and 5.
        bindDrawMoneyData();
        mExplainFragmentDialog = new DrawMoneyExplainFragmentDialog();
        mDrawMoneyAdapter.setOnClickButtonListener(this);
        mIDrawMoneyPresenter = new DrawMoneyPresenterImpl(this);
        // Hidden again by refreshDrawMoneyInfo or handleError. The notice and record callbacks do
        // not hide it.
        showWaitingDialog();
        mIDrawMoneyPresenter.requestDrawMoneyInfo();
        mIDrawMoneyPresenter.requestDrawMoneyNotice();
        mIDrawMoneyPresenter.requestDrawMoneyRecords();
        findViewById(R.id.btn_back).setOnClickListener(view -> {
            DrawMoneyActivity.this.onClickBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog found under this tag after the activity is recreated is a restored instance
        // that lacks the listener, so the listener is set again here.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_SUBMIT_DRAW_MONEY_FRAGMENT);
        if (fragment instanceof InputAliPayAccountFragmentDialog) {
            ((InputAliPayAccountFragmentDialog) fragment).setOnSubmitDrawMoneyListener(this);
        }
    }

    /**
     * Order matters: user name, invite count and money, button, game entry, newest messages,
     * progress list. The invite bean starts with zero counts and no account added, so withdrawing
     * before info arrives only shows the no-money toast.
     */
    private void bindDrawMoneyData() {
        List<BaseDrawMoneyBean> BaseDrawMoneyBeans = new ArrayList<>();
        DrawMoneyUserNameBean drawMoneyUserNameBean =
                new DrawMoneyUserNameBean(UCManager.ins().getPersonalInfo().getUserName());
        DrawMoneyInviteCountAndMoneyNumBean drawMoneyInviteCountAndMoneyNumBean =
                new DrawMoneyInviteCountAndMoneyNumBean(0, 0, 0, false);
        DrawMoneyBtnBean drawMoneyBtnBean = new DrawMoneyBtnBean();
        DrawMoneyGameEnterBean drawMoneyGameEnterBean
                = new DrawMoneyGameEnterBean();
        DrawMoneyNewestMsgBean drawMoneyNewestMsgBean = new DrawMoneyNewestMsgBean();
        DrawMoneyProgressListBean drawMoneyProgressListBean = new DrawMoneyProgressListBean();
        BaseDrawMoneyBeans.add(drawMoneyUserNameBean);
        BaseDrawMoneyBeans.add(drawMoneyInviteCountAndMoneyNumBean);
        BaseDrawMoneyBeans.add(drawMoneyBtnBean);
        BaseDrawMoneyBeans.add(drawMoneyGameEnterBean);
        BaseDrawMoneyBeans.add(drawMoneyNewestMsgBean);
        BaseDrawMoneyBeans.add(drawMoneyProgressListBean);
        mDrawMoneyAdapter.addAllData(BaseDrawMoneyBeans);
    }

    public void onClickBack() {
        finish();
    }

    @Override
    @MainThread
    public void onClickDrawMoneyExplain() {
        mExplainFragmentDialog.show(getSupportFragmentManager(), TAG_DRAW_MONEY_EXPLAIN_FRAGMENT);
    }

    @Override
    @MainThread
    public void onClickSubmitDrawMoney() {
        if (null == mDrawMoneyAdapter) {
            return;
        }
        // Position 1 holds the invite count and money bean, as placed by bindDrawMoneyData.
        DrawMoneyInviteCountAndMoneyNumBean drawMoneyInviteCountAndMoneyNumBean =
                (DrawMoneyInviteCountAndMoneyNumBean) mDrawMoneyAdapter.getItemData(1);
        if (null == drawMoneyInviteCountAndMoneyNumBean) return;
        // Three cases. If there is money and an account is on file, the reward is claimed at once.
        // If there is money but no account, the account dialog opens with the amount. Otherwise a
        // toast says there is no amount to withdraw.
        if (drawMoneyInviteCountAndMoneyNumBean.forMoneyNum > 0 && drawMoneyInviteCountAndMoneyNumBean.isAddAliPayAccount) {
            mIDrawMoneyPresenter.receiveInviteReward();
        } else if (drawMoneyInviteCountAndMoneyNumBean.forMoneyNum > 0) {
            mInputAliPayAccountFragmentDialog = new InputAliPayAccountFragmentDialog();
            mInputAliPayAccountFragmentDialog.setOnSubmitDrawMoneyListener(this);
            Bundle bundle = new Bundle();
            // The dialog receives the withdrawable amount, plus the phone number only when a user
            // is logged in.
            bundle.putDouble("key_draw_money", drawMoneyInviteCountAndMoneyNumBean.forMoneyNum);

            if (UCManager.ins().isLogin()) {
                bundle.putString("key_phone_num", UCManager.ins().getPersonalInfo().mPhoneNum);
            }
            mInputAliPayAccountFragmentDialog.setArguments(bundle);
            mInputAliPayAccountFragmentDialog.show(getSupportFragmentManager(), TAG_SUBMIT_DRAW_MONEY_FRAGMENT);
        } else {
            ToastUtils.showToast(getApplicationContext(), "没有可提现金额!");
        }
    }

    @Override
    @MainThread
    public void onSubmitDrawMoney(String aliPayAccount, String phoneNum) {
        // Called by the account dialog. On success the presenter calls submitAliPayAccountSuccess,
        // and on failure handleError.
        mIDrawMoneyPresenter.submitAliPayAccount(aliPayAccount, phoneNum);
    }

    @Override
    @MainThread
    public void onClickContinueInviteFriends() {
        // Inviting requires a logged-in user, so a guest is sent to login instead.
        if (UCManager.ins().isLogin()) {
            startActivity(new Intent(this, InviteFriendActivity.class));
        } else {
            LoginActivity.openLoginActivity(this);
        }
    }

    @Override
    @MainThread
    public void refreshDrawMoneyInfo(int inviteCount, double totalMoneyNum, double forMoneyNum, boolean isAddAliPayAccount) {
        // Ends the waiting dialog shown in onCreate, including when it is called again after a
        // reward claim.
        hideWaitingDialog();
        if (null != mDrawMoneyAdapter) {
            DrawMoneyInviteCountAndMoneyNumBean drawMoneyInviteCountAndMoneyNumBean =
                    (DrawMoneyInviteCountAndMoneyNumBean) mDrawMoneyAdapter.getItemData(1);
            if (null != drawMoneyInviteCountAndMoneyNumBean) {
                // The bean is changed in place, and notifyDataSetChanged rebinds every row from
                // the new values. The withdraw decision in onClickSubmitDrawMoney reads these
                // fields.
                drawMoneyInviteCountAndMoneyNumBean.inviteCount = inviteCount;
                drawMoneyInviteCountAndMoneyNumBean.totalMoneyNum = totalMoneyNum;
                drawMoneyInviteCountAndMoneyNumBean.forMoneyNum = forMoneyNum;
                drawMoneyInviteCountAndMoneyNumBean.isAddAliPayAccount = isAddAliPayAccount;
                mDrawMoneyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @MainThread
    public void refreshDrawMoneyNotice(
            @NonNull List<InviteRewardNoticeRecord> inviteRewardNoticeRecords, @NonNull List<Object> avatarList) {
        if (null != mDrawMoneyAdapter) {
            // Position 4 is the newest-messages bean. The notice list and avatar list replace its
            // previous contents.
            DrawMoneyNewestMsgBean drawMoneyNewestMsgBean =
                    (DrawMoneyNewestMsgBean) mDrawMoneyAdapter.getItemData(4);
            if (null != drawMoneyNewestMsgBean) {
                drawMoneyNewestMsgBean.drawMoneyMsgBeans = inviteRewardNoticeRecords;
                drawMoneyNewestMsgBean.headList = avatarList;
                mDrawMoneyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @MainThread
    public void refreshDrawMoneyRecords(@NonNull List<UserInviteRewardRecord> inviteRewardRecords) {
        if (null != mDrawMoneyAdapter) {
            DrawMoneyProgressListBean drawMoneyProgressListBean =
                    (DrawMoneyProgressListBean) mDrawMoneyAdapter.getItemData(5);
            if (null != drawMoneyProgressListBean) {
                drawMoneyProgressListBean.progressBeans = inviteRewardRecords;
                mDrawMoneyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    @MainThread
    public void submitAliPayAccountSuccess() {
        ToastUtils.showToast(getApplicationContext(), R.string.toast_submit_success);
        if (null != mInputAliPayAccountFragmentDialog) {
            // Closes the account dialog before claiming the reward with the account now on file.
            mInputAliPayAccountFragmentDialog.dismiss();
        }
        mIDrawMoneyPresenter.receiveInviteReward();
    }

    @Override
    public void receiveInviteRewardSuccess() {
        ToastUtils.showToast(getApplicationContext(), R.string.toast_submit_success);
        // Refetches the info so the amounts and account flag shown reflect the claim.
        mIDrawMoneyPresenter.requestDrawMoneyInfo();
    }

    @Override
    public void refreshOngoingActivity(OngoingActivityData data) {
    }

    @Override
    public void hideOngoingActivity() {
    }

    @Override
    @MainThread
    public void handleError(boolean unAuthorized, @NonNull String msg) {
        // Always hides the waiting dialog and toasts the message. An unauthorized error also opens
        // the login screen.
        hideWaitingDialog();
        if (unAuthorized) {
            LoginActivity.openLoginActivity(this);
        }
        ToastUtils.showToast(getApplicationContext(), msg);
    }
}
