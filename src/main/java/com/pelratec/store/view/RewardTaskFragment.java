/*
 * Drives a tab page that shows the user's coin balance and withdrawable amount, a vertical list of
 * reward tasks, a horizontal list of award games, a sign-in activity banner with a countdown, and
 * a scrolling line of withdrawal notices. refreshData fires every network request at once, and
 * each result comes back through its own view callback, which writes a field or adapter and
 * re-renders. Views are bound only inside a runnable posted from onCreateView, so callbacks and
 * helpers check views for null before touching them. Balance and amount stay in fields so
 * switchMoneyNumDisplayStatus can redraw them either in plain form or masked.
 */
package com.pelratec.store.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.core.api.AggregateAD;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.GRes;
import com.jalvabex.baselib.utils.file.AssetsFileUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.DataLinker;
import com.pelratec.common.MainActivity;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.frame.fragment.BaseTabFragment;
import com.pelratec.common.framework.cache.AppConfigSharedPreferences;
import com.pelratec.common.framework.proxy.FrameTabMenusManagerProxy;
import com.pelratec.common.manager.ActivityJumpController;
import com.pelratec.common.sdk.ShandianwSDK;
import com.pelratec.common.sdk.duoyou.DYSDK;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.dialog.DirectionDialog;
import com.pelratec.common.utils.StatusBarUtil;
import com.pelratec.common.utils.imageload.CommonImageLoaderUtils;
import com.pelratec.community.mapping.OngoingActivityData;
import com.pelratec.community.view.view.CountDownView;
import com.pelratec.me.framework.network.BountyMallHttpUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.BountyMissionItemData;
import com.pelratec.me.ui.activity.AboutContentActivity;
import com.pelratec.me.ui.activity.InviteFriendActivity;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.activity.PersonalBillActivity;
import com.pelratec.me.ui.childview.GoldFellView;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.pelratec.report.umeng.UmengEventHelper;
import com.pelratec.store.adapter.AwardGameRecyclerAdapter;
import com.pelratec.store.adapter.RewardTaskRecyclerAdapter;
import com.pelratec.store.bean.AwardGame;
import com.pelratec.store.bean.InviteRewardNoticeRecord;
import com.pelratec.store.bean.LocalAwardGame;
import com.pelratec.store.bean.RewardTask;
import com.pelratec.store.bean.StoreAccountInfo;
import com.pelratec.store.contract.Contract;
import com.pelratec.store.mapping.AwardGameParams;
import com.pelratec.store.mapping.AwardGameResult;
import com.pelratec.store.mapping.GetJalvabexCoinInfoAndRankListParams;
import com.pelratec.store.mapping.ReceiveRewardTaskParams;
import com.pelratec.store.mapping.ReceiveRewardTaskResult;
import com.pelratec.store.mapping.RewardTaskParams;
import com.pelratec.store.mapping.RewardTaskResult;
import com.pelratec.store.model.AwardGameModel;
import com.pelratec.store.model.ReceiveRewardTaskModel;
import com.pelratec.store.model.RewardTaskModel;
import com.pelratec.store.presenter.AutoDrawMoneyViewImpl;
import com.pelratec.store.presenter.AwardGamePresenter;
import com.pelratec.store.presenter.DrawMoneyPresenterImpl;
import com.pelratec.store.presenter.GetJalvabexCoinInfoAndRankListPresenterImpl;
import com.pelratec.store.presenter.ReceiveRewardTaskPresenter;
import com.pelratec.store.presenter.RewardTaskPresenter;
import com.pelratec.videoaward.controller.IncentiveVideoController;
import com.pelratec.videoaward.view.activity.AwardActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardTaskFragment extends BaseTabFragment implements View.OnClickListener {

    public static final String TAG = "RewardTaskFragment";
    View mActionBar;
    RecyclerView mTaskListRecyclerView;
    RecyclerView mAwardGameRecyclerView;
    GoldFellView mFellView;
    NestedScrollView mScrollView;


    TextView mTextViewScroll;

    TextView mResidueDrawMoney;


    private RewardTaskRecyclerAdapter mRewardTaskRecyclerAdapter;

    private AwardGameRecyclerAdapter mAwardGameRecyclerAdapter;

    TextView mCoinBalance; //我的饭团币


    TextView mActivityExplainLabel; //激励活动 说明

    //签到活动
    View mViewSignClick;
    TextView mTvSignInfo;   //签到信息
    TextView mTvSignNum;    //签到数量
    ImageView mIvSignBg;    //签到图片
    CountDownView mCountDownView;   //倒计时界面
    Group mGroupSign;   //签到的控件
    //问号
    private AppCompatImageView mIvQuestion;
    ImageView mGoToInvite;

    /**
     * Created on the first refreshData call, with autoDrawMoneyView as the view that receives its
     * results.
     */
    private Contract.IDrawMoneyPresenter iDrawMoneyPresenter;
    /**
     * Set by refreshOngoingActivity and read by onClick when the sign-in area is tapped; while it
     * is null or empty, a tap only logs the analytics event.
     */
    private String jumpActivityUrl;
    private String keyAlpha = "qwert1231b4ghbw534q";
    private String keyBeta = "qwert1231b4ghbw53hhw4q";
    private String keyGamma = "qwert1231b4ghjn6j5bw534q";
    private String keyDelta = "qwert1231b4ghbwh354tbr534q";
    private String keyEpsilon = "qwert1231b4g5jwnhsthbw534q";

    @Override
    protected int getTabNameResId() {
        return R.string.main_tab_reward_task;
    }


    @Override
    protected Drawable getTabIconDrawable() {
        return GRes.drawable(R.drawable.cb_frame_tab_reward_task_selector);
    }

    @Override
    protected void onTabClick(View view) {

    }

    /**
     * Runs each time the tab is shown, so the data is fetched again on every visit instead of only
     * once.
     */
    @Override
    protected void onShowTabFragment() {
        //如果没有登陆
        if (!UCManager.ins().isLogin()) {
            // When logged out, the balance is reset to 0 and redrawn so a figure from an earlier
            // session is not left on screen.
            moneyNum = 0;
            switchMoneyNumDisplayStatus();
        }
        FrameTabMenusManagerProxy.getInstance().setRedDotVisible(500, false, false);
        refreshData();
        startSignGif();
    }

    @Override
    protected void onHideTabFragment() {
        stopSignGif();
    }

    /**
     * Builds the placeholder item for the game list; the game click handler recognises it by its
     * LocalAwardGame type and opens the game center instead of a URL.
     */
    private LocalAwardGame getLocalAwardGame() {
        LocalAwardGame awardGameBean = new LocalAwardGame();
        awardGameBean.maintitle = "游戏点击即玩";
        awardGameBean.drawableImgResId = R.drawable.img_gamecenter;
        awardGameBean.rewardContent = "游戏中心";
        return awardGameBean;
    }

    /**
     * 显示邀请入口，隐藏签到
     */
    private void showGoToInviteVIew() {
        // Both views may still be null if this runs before the posted initViews has bound them.
        if (mGoToInvite != null) {
            mGoToInvite.setVisibility(View.VISIBLE);
        }

        if (mGroupSign != null) {
            mGroupSign.setVisibility(View.GONE);
        }
    }


    /**
     * 隐藏倒计时
     */
    private void hideCountDown() {
        // Replaces the blank image left by showCountDown with a remote GIF whose URL is the
        // configured host plus a fixed path. This runs when the countdown ends or when the
        // activity reports no next time.
        if (mIvSignBg != null) {
            String imgUrl = AppConfigSharedPreferences.getQiNiuHost() + "/jalvabex/app/img_time_show.gif";
            CommonImageLoaderUtils.loadGif(ReaderApplication.getContext(), mIvSignBg, imgUrl);
        }
        if (mCountDownView != null) {
            mCountDownView.setVisibility(View.GONE);
        }
    }

    /**
     * Gif暂停播放
     */
    private void stopSignGif() {
        // Only a GIF drawable can be paused; after showCountDown clears the image there is no
        // drawable, and this does nothing.
        if (mIvSignBg != null) {
            Drawable drawable = mIvSignBg.getDrawable();
            if (drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).stop();
            }
        }
    }

    /**
     * Gif开始播放
     */
    private void startSignGif() {
        if (mIvSignBg != null) {
            Drawable drawable = mIvSignBg.getDrawable();
            if (drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).start();
            }
        }
    }

    /**
     * 显示 倒计时
     */
    private void showCountDown(long endTimeMills) {
        if (mIvSignBg != null) {
            // Clears the image so only the countdown is shown; this also drops any GIF, so
            // start/stopSignGif have nothing to act on until hideCountDown loads one again.
            mIvSignBg.setImageResource(0);
        }
        if (mCountDownView != null) {
            mCountDownView.setVisibility(View.VISIBLE);
            // The argument is scaled by 1000 before initEndTime, so a nextTime of 90 from
            // refreshOngoingActivity becomes 90000.
            mCountDownView.initEndTime(endTimeMills * 1000)
                    .startRun()
                    .setCountDownEndListener(new CountDownView.CountDownEndListener() {
                        @Override
                        public void onCountDownEnd() {
                            hideCountDown();
                        }
                    });
        }
    }

    /**
     * Starts six independent requests: coin info, task list, game list, withdraw info, withdraw
     * notices and the ongoing activity. Their responses arrive through the callback fields below
     * in no set order, so each callback redraws only its own part.
     */
    final void refreshData() {
        if (iDrawMoneyPresenter == null) {
            iDrawMoneyPresenter = new DrawMoneyPresenterImpl(autoDrawMoneyView);
        }
        iGetJalvabexCoinInfoAndRankListPresenter.getJalvabexCoinInfoAndRankList(new GetJalvabexCoinInfoAndRankListParams());
        mTaskListDataLinker.link(new RewardTaskParams());
        mAwardGameDataLinker.link(new AwardGameParams(100, 0));
        iDrawMoneyPresenter.requestDrawMoneyInfo();
        iDrawMoneyPresenter.requestDrawMoneyNotice();
        iDrawMoneyPresenter.requestOngoingActivityData();
    }

    /**
     * Copies the returned tasks into a new list before handing it to the adapter; a failure is
     * ignored, so the last shown list stays on screen.
     */
    private final DataLinker.IView<RewardTaskResult.Data> mTaskListIView = new DataLinker.IView<RewardTaskResult.Data>() {

        @Override
        public void success(@NonNull RewardTaskResult.Data data) {
            if (mRewardTaskRecyclerAdapter != null) {
                List<RewardTask> taskList = new ArrayList<>();
                int size = data.taskList.size();
                for (int i = 0; i < size; i++) {
                    taskList.add(data.taskList.get(i));
                }
                mRewardTaskRecyclerAdapter.refresh(taskList);
            }
        }

        @Override
        public void failure(@NonNull String code, @NonNull String msg) {

        }
    };

    /**
     * Must be declared after mTaskListIView, because the initializer reads that field;
     * link(params) starts the request that ends in success or failure.
     */
    private final DataLinker mTaskListDataLinker = new DataLinker(mTaskListIView, RewardTaskPresenter.class, RewardTaskModel.class);

    private final DataLinker.IView<AwardGameResult.Data> mAwardGameIView = new DataLinker.IView<AwardGameResult.Data>() {

        @Override
        public void success(AwardGameResult.Data data) {
            if (mAwardGameRecyclerAdapter != null) {
                //如果没有屏蔽广告将游戏中心作为一个游戏的item。
                if (!AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game))) {
                    LocalAwardGame localAwardGame = getLocalAwardGame();
                    data.campaignList.add(0, localAwardGame);
                }
                mAwardGameRecyclerAdapter.refresh(data.campaignList);
            }
        }

        @Override
        public void failure(@NonNull String code, @NonNull String msg) {
            //如果列表没有数据 则显示一个游戏中心。
            if (mAwardGameRecyclerAdapter != null && mAwardGameRecyclerAdapter.getItemCount() == 0) {
                //如果没有屏蔽广告则将游戏中心作为一个游戏的item显示。
                if (!AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game))) {
                    LocalAwardGame localAwardGame = getLocalAwardGame();
                    mAwardGameRecyclerAdapter.addItemData(localAwardGame);
                }
            }
        }
    };

    private final DataLinker mAwardGameDataLinker = new DataLinker(mAwardGameIView, AwardGamePresenter.class, AwardGameModel.class);


    /**
     * One params object is reused for every claim; each click overwrites reqtime and taskId before
     * linking.
     */
    private final ReceiveRewardTaskParams receiveRewardTaskParams = new ReceiveRewardTaskParams();

    private final DataLinker.IView<ReceiveRewardTaskResult.Data> receiveTaskIView = new DataLinker.IView<ReceiveRewardTaskResult.Data>() {

        // After a successful claim the whole page is fetched again so the balance and task states
        // update, and then the falling-coin animation plays.
        @Override
        public void success(@NonNull ReceiveRewardTaskResult.Data data) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideWaitingDialog();
            }
            refreshData();
            if (mFellView != null) {
                mFellView.start();
            }
        }

        @Override
        public void failure(@NonNull String code, @NonNull String msg) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideWaitingDialog();
            }
            // The server message is shown as-is to explain why the claim failed.
            ToastUtils.showToast(ReaderApplication.getContext(), msg);
        }
    };
    private final DataLinker receiveTaskDataLinker = new DataLinker(receiveTaskIView, ReceiveRewardTaskPresenter.class, ReceiveRewardTaskModel.class);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_reward_task, container, false);
        // The status bar text color is set only while the hosting activity is still alive.
        if (!ActivityUtils.assertActivityDestroyed(getActivity())) {
            StatusBarUtil.setStatusTextColor(false, getActivity());
        }
        // Binding views and the first fetch are posted to the root view's queue, so view fields
        // stay null until this runnable runs; that is why helpers and callbacks check them.
        rootView.post(() -> {
            initViews(rootView);
            refreshData();
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        startSignGif();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopSignGif();
    }

    /**
     * Created lazily by showVideoAd, then reused for later videos and released in onDestroy.
     */
    private RewardVideoAdController mRewardVideoAd = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRewardVideoAd != null) {
            mRewardVideoAd.onDestroy();
            mRewardVideoAd = null;
        }
    }

    private void initViews(View rootView) {
        mViewSignClick = rootView.findViewById(R.id.v_sign_click);
        // Both sign-in views route to this fragment's onClick, where their cases share one branch.
        rootView.findViewById(R.id.layout_sign).setOnClickListener(this);
        mViewSignClick.setOnClickListener(this);
        mTvSignInfo = (TextView) rootView.findViewById(R.id.tv_sign_info);
        mTvSignNum = (TextView) rootView.findViewById(R.id.tv_sign_num);
        mIvSignBg = (ImageView) rootView.findViewById(R.id.iv_sign_bg);
        mCountDownView = (CountDownView) rootView.findViewById(R.id.cdv_sign_time);
        mCountDownView.setTimeBackGroundResource(R.drawable.background_radius_1_red_c5073a);//设置倒计时的背景色
        mGroupSign = (Group) rootView.findViewById(R.id.group_sign);
        mIvQuestion = (AppCompatImageView) rootView.findViewById(R.id.iv_question);
        // Shows an explanation read from a bundled HTML asset in a dialog.
        mIvQuestion.setOnClickListener(view -> {
            new DirectionDialog(getContext())
                    .setContent(AssetsFileUtils.getStringFromAssets(ReaderApplication.getContext(), "什么是饭团币.html"))
                    .setConfirmText(getString(R.string.reward_task_i_know))
                    .setConfirmTextSize(17)
                    .show();
        });

        mActionBar = rootView.findViewById(R.id.action_bar);
        mScrollView = rootView.findViewById(R.id.scroll_view);

        mTextViewScroll = rootView.findViewById(R.id.scroll_text_view);
        mResidueDrawMoney = rootView.findViewById(R.id.residue_draw_money);

        mActivityExplainLabel = rootView.findViewById(R.id.activity_explain_label);

        mCoinBalance = (TextView) rootView.findViewById(R.id.text_view_residue_money);
        mAwardGameRecyclerView = (RecyclerView) rootView.findViewById(R.id.game_list);
        mTaskListRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_tasklist);
        mFellView = (GoldFellView) rootView.findViewById(R.id.glod_fell);

        View btnDrawMoney = rootView.findViewById(R.id.btn_go_draw_money);
        btnDrawMoney.setOnClickListener(v -> {
            goDrawMoney();
            UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_cash");
        });
        // In release builds, shielding ads for the game space id also hides the withdraw button
        // and the withdrawable amount.
        if (!DebugUtils.isDevelopMode && AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game))) {
            btnDrawMoney.setVisibility(View.GONE);
            mResidueDrawMoney.setVisibility(View.GONE);
        } else {
            btnDrawMoney.setVisibility(View.VISIBLE);
            mResidueDrawMoney.setVisibility(View.VISIBLE);
        }

        mGoToInvite = (ImageView) rootView.findViewById(R.id.go_to_invite);
        mGoToInvite.setOnClickListener(v -> {
            goInviteFriends();
        });
        rootView.findViewById(R.id.btn_my_bill).setOnClickListener(v -> {
            goToPersonalBill();
        });

        // Tapping the balance toggles between showing the figures and the masked text.
        rootView.findViewById(R.id.text_view_residue_money).setOnClickListener(v -> {
            onClickSwitchMoneyNumDisplayStatus();
        });

        mAwardGameRecyclerAdapter = new AwardGameRecyclerAdapter(getContext());
        LinearLayoutManager gameLayoutManager = new LinearLayoutManager(getContext());
        gameLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mAwardGameRecyclerView.setAdapter(mAwardGameRecyclerAdapter);
        mAwardGameRecyclerView.setLayoutManager(gameLayoutManager);
        mAwardGameRecyclerView.setFocusable(false);
        mAwardGameRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAwardGameRecyclerView.addItemDecoration(new AwardGameItemDecoration(mAwardGameRecyclerAdapter));
        mAwardGameRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // A LocalAwardGame opens the game center. A game with no androidEvent opens its
                // url in a web view and logs it as jump_params. Otherwise the event is passed to
                // the jump controller and logged whatever the jump result.
                AwardGame data = (AwardGame) mAwardGameRecyclerAdapter.getItemData(position);
                if (data instanceof LocalAwardGame) {
                    //游戏中心
                    openGameCenter(2);
                } else if (data != null && getActivity() != null) {
                    if (TextUtils.isEmpty(data.androidEvent)) {
                        //没有跳转地址
                        String url = data.url;
                        WebViewActivity.openActivity(getActivity(), url);

                        Map<String, String> map = new HashMap<>();
                        map.put("jump_params", url);
                        UMengAgentUtils.dot(getActivity(), "event_click_taskbutton", map);

                    } else {
                        ActivityJumpController.getInstance().jump(data.androidEvent, false);
                        //无论jump结果如何 都要打点
                        ActivityJumpController.dotWithActivityJump(getActivity(), "event_click_taskbutton", data.androidEvent);
                    }
                }
            }


            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                return false;
            }
        });

        mRewardTaskRecyclerAdapter = new RewardTaskRecyclerAdapter(getContext());
        // The task list never scrolls vertically on its own, so its rows move with the surrounding
        // page.
        LinearLayoutManager taskLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        taskLayoutManager.setOrientation(RecyclerView.VERTICAL);

        mTaskListRecyclerView.addItemDecoration(new RewardTaskItemDecoration());
        mTaskListRecyclerView.setLayoutManager(taskLayoutManager);
        mTaskListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTaskListRecyclerView.setAdapter(mRewardTaskRecyclerAdapter);
        mTaskListRecyclerView.setFocusable(false);

        mRewardTaskRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // Logged-out users are sent to login before the task is looked at.
                if (!UCManager.ins().isLogin() && getActivity() != null) {
                    LoginActivity.openLoginActivity(getActivity());
                    return;
                }
                // Guards against a stale position from a click that arrives after the adapter data
                // changed.
                if (position < 0 || position >= mRewardTaskRecyclerAdapter.getItemCount()) {
                    return;
                }

                RewardTask data = (RewardTask) mRewardTaskRecyclerAdapter.getItemData(position);
                // A task that can be claimed is sent to the server with a waiting dialog shown;
                // the dialog is hidden in receiveTaskIView's success or failure.
                if (data != null && data.canReceive == RewardTask.CAN_RECEIVE) { //可领取
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).showWaitingDialog("正在领取中...");
                    }
                    receiveRewardTaskParams.reqtime = System.currentTimeMillis();
                    receiveRewardTaskParams.taskId = data.taskId;
                    receiveTaskDataLinker.link(receiveRewardTaskParams);

                } else if (data != null && data.canReceive == RewardTask.CAN_NOT_RECEIVE) {
                    // A task that cannot be claimed yet is dispatched by taskId to the action that
                    // completes it: a reward video, the award activity, or the game center plus a
                    // report. Any other task follows its androidEvent, or opens the main activity
                    // when it has none.
                    if (data.taskId == BountyMissionItemData.TASK_ID_SIGN_VIDEO) {
                        //观看视频
                        showVideoAd(data.taskId);
                    } else if (data.taskId == BountyMissionItemData.TASK_ID_VIDEO_APPEND) {
                        AwardActivity.openActivity(getActivity());
                    } else if (data.taskId == BountyMissionItemData.TASK_ID_DUOYOU_GAME) {
                        if (isAdded() && getActivity() != null) {
                            openGameCenter(2);
                            //上报多游游戏展示
                            BountyMallHttpUtils.asyncReportShowDuoyouGame(null);
                        }

                    } else if (data.taskId == BountyMissionItemData.TASK_ID_OPEN_DUOYOU_GAME_CENTER) {
                        if (isAdded() && getActivity() != null) {
                            openGameCenter(2);
                            //上报多游游戏中心任务完成
                            BountyMallHttpUtils.asyncReportCompleteDuoyouGameCenterTask(null);

                        }
                    } else {
                        if (TextUtils.isEmpty(data.androidEvent)) {
                            MainActivity.actionStart(RewardTaskFragment.this.getContext(), 400);
                        } else {
                            ActivityJumpController.getInstance().jump(data.androidEvent, false);
                            if (!TextUtils.isEmpty(data.tips)) {
                                ToastUtils.showToast(ReaderApplication.getContext(), data.tips);
                            }
                        }
                    }

                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int position) {
                return false;
            }
        });
        // First render with the current values, which are 0 until the coin and withdraw requests
        // answer.
        switchMoneyNumDisplayStatus();

        // The action bar fades in over the first dp_120 of scroll. Alpha is min(scrollY, height) /
        // height × 255; with height 360 px and scrollY 180 this gives 127, so the color is
        // 0x7F2B2B2B, and from 360 px on it stays at 0xFF2B2B2B.
        int height = getResources().getDimensionPixelSize(R.dimen.dp_120);
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            int scrollY = mScrollView.getScrollY();
            float ratio = ((float) (Math.min(scrollY, height)) / (float) height) * 255.0f;
            mActionBar.setBackgroundColor(((int) ratio) << 24 | 0x2b2b2b);
        });

        mResidueDrawMoney.setText(ReaderApplication.getContext().getString(R.string.txt_invite_friends_draw_money_yuan, 0.0f));

        // Selecting the TextView is what lets marquee scrolling run when the layout uses marquee
        // ellipsizing; the text here is replaced once refreshDrawMoneyNotice delivers records.
        mTextViewScroll.setSelected(true);
        mTextViewScroll.setText("提示消息提示消息提示消息提示消息提示消息提示消息提示消息提示消息");

        String string = ReaderApplication.getContext().getString(R.string.power_of_interpretation_tips);
        SpannableString spannableString = new SpannableString(string);
        int mColor = getResources().getColor(R.color.violet);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mColor);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                goRewardTaskExplain();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.violet));    //设置文字颜色
                ds.setUnderlineText(false);      //去掉下划线
            }
        };
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        mActivityExplainLabel.setMovementMethod(LinkMovementMethod.getInstance());
        // Both spans cover characters 6 through 10 of the interpretation string, so that string
        // must be at least 11 characters long or setSpan throws.
        spannableString.setSpan(colorSpan, 6, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  //设置字体颜色
        spannableString.setSpan(clickableSpan, 6, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  //设置点击事件
        mActivityExplainLabel.setText(spannableString);
    }


    /**
     * A value of 1 and a value of 2 each open a different SDK; any other value opens nothing but
     * is still logged. Every caller in this fragment passes 2.
     */
    private void openGameCenter(int from) {
        final FragmentActivity activity = getActivity();
        if (ActivityUtils.assertActivityDestroyed(activity)) {
            return;
        }
        if (from == 1) {
            DYSDK.getInstance().open(activity);
        } else if (from == 2) {
            ShandianwSDK.open(activity);
        }
        UMengAgentUtils.dot(activity, "event_click_gametask");
    }

    private void showVideoAd(int taskId) {
        if (getActivity() == null) {
            return;
        }
        final int adKey;
        if (taskId == BountyMissionItemData.TASK_ID_SIGN_VIDEO) {
            // Only the sign-video task maps to ad key 102; any other task uses 0.
            adKey = 102;
        } else {
            adKey = 0;
        }
        if (IncentiveVideoController.getInstance().canWatchVideoAd(getActivity(), adKey)) {
            if (mRewardVideoAd == null) {
                // The reward listener is attached once, when the controller is created, so it
                // keeps the taskId of that first call. When the reward report succeeds, the page
                // is refreshed.
                mRewardVideoAd = new RewardVideoAdController(getActivity(), getActivity().getLifecycle(), BaseApplication.getContext().getResources().getInteger(R.integer.space_id_video_free_ad))
                        .setRewardedListener(adInfo -> {
                            if (taskId == BountyMissionItemData.TASK_ID_SIGN_VIDEO) {
                                IncentiveVideoController.getInstance().asyncReportAward(getActivity(), new IncentiveVideoController.OnCompleteVideoReportListener() {
                                    @Override
                                    public void onCompleteVideoReportSuccess() {
                                        refreshData();
                                    }

                                    @Override
                                    public void onCompleteVideoReportFailure() {

                                    }
                                }, false);
                            }
                        });
            }
            // An empty return means the load started; a non-empty message is logged as a load
            // failure tagged with the task id.
            String errorMsg = mRewardVideoAd.loadAndShowAd(true);
            if (!TextUtils.isEmpty(errorMsg)) {
                UmengEventHelper.onRewardVideoLoadFailed("领赏金 TaskId=" + taskId, errorMsg);
            }
        }
    }

    /**
     * Opened by the clickable span in the explain label; the content is a bundled HTML asset.
     */
    public void goRewardTaskExplain() {
        AboutContentActivity.open(getActivity(),
                ReaderApplication.getContext().getString(R.string.ft_systen_explain),
                AssetsFileUtils.getStringFromAssets(getContext(), "饭团体系活动说明.html"), true);
    }

    /**
     * Withdraw, invite and bill entries all require login, and send a logged-out user to the login
     * screen instead.
     */
    public void goDrawMoney() {
        if (UCManager.ins().isLogin()) {
            WebViewActivity.openActivity(getActivity(), HttpRequestConstants.WEB_WITHDRAWAL);
        } else {
            LoginActivity.openLoginActivity(getActivity());
        }
    }

    public void goInviteFriends() {
        if (UCManager.ins().isLogin()) {
            Intent intent = new Intent(getActivity(), InviteFriendActivity.class);
            startActivity(intent);
        } else {
            LoginActivity.openLoginActivity(getActivity());
        }
    }

    public void goToPersonalBill() {
        if (UCManager.ins().isLogin()) {
            PersonalBillActivity.openActivity(getActivity());
        } else {
            LoginActivity.openLoginActivity(getActivity());
        }
    }

    private final Contract.IGetJalvabexCoinInfoAndRankListView iGetJalvabexCoinInfoAndRankListView = new Contract.IGetJalvabexCoinInfoAndRankListView() {

        @Override
        public void getJalvabexCoinInfoAndRankListSuccess(StoreAccountInfo storeAccountInfo) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideWaitingDialog();
            }
            // The balance is stored first so a later mask toggle can redraw it without another
            // request.
            moneyNum = storeAccountInfo.jalvabexCoinBlance;
            switchMoneyNumDisplayStatus();
        }

        @Override
        public void getJalvabexCoinInfoAndRankListFailure(String msg) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideWaitingDialog();
            }
        }
    };

    private final Contract.IGetJalvabexCoinInfoAndRankListPresenter iGetJalvabexCoinInfoAndRankListPresenter =
            new GetJalvabexCoinInfoAndRankListPresenterImpl(iGetJalvabexCoinInfoAndRankListView);
    /**
     * true shows real figures; false shows the masked strings.
     */
    private boolean isDisplayMoneyNum = true;
    private long moneyNum = 0;
    private double mResidueDrawMoneyNum = 0;

    public void onClickSwitchMoneyNumDisplayStatus() {
        isDisplayMoneyNum = !isDisplayMoneyNum;
        switchMoneyNumDisplayStatus();
    }

    /**
     * Returns early before initViews has bound the two TextViews. The eye icon shows the action a
     * tap will take: closed while figures are visible, open while they are masked.
     */
    public void switchMoneyNumDisplayStatus() {
        if (mCoinBalance == null || mResidueDrawMoney == null) {
            //控件没有展示出来 直接返回
            return;
        }
        if (isDisplayMoneyNum) {
            mCoinBalance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ReaderApplication.getContext().getResources().getDrawable(R.drawable.ic_eye_close), null);
            mCoinBalance.setText(String.valueOf(moneyNum));
            mResidueDrawMoney.setText(ReaderApplication.getContext().getString(R.string.txt_invite_friends_draw_money_yuan, mResidueDrawMoneyNum));
        } else {
            mCoinBalance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ReaderApplication.getContext().getResources().getDrawable(R.drawable.ic_eye_open), null);
            mCoinBalance.setText(ReaderApplication.getContext().getResources().getString(R.string.reward_ciphertext));
            mResidueDrawMoney.setText(ReaderApplication.getContext().getString(R.string.txt_invite_friends_draw_money_yuan_ciphertext));
        }
    }

    private final Contract.IDrawMoneyView autoDrawMoneyView = new AutoDrawMoneyViewImpl() {
        @Override
        public void refreshDrawMoneyInfo(int type, double provideMoney, double residueMoney, boolean status) {
            // Each override calls the base implementation first, then updates this fragment's
            // fields and views.
            super.refreshDrawMoneyInfo(type, provideMoney, residueMoney, status);
            mResidueDrawMoneyNum = residueMoney;
            switchMoneyNumDisplayStatus();
        }

        @Override
        public void refreshDrawMoneyNotice(@NonNull List<InviteRewardNoticeRecord> list, @NonNull List<Object> rollListR) {
            super.refreshDrawMoneyNotice(list, rollListR);

            StringBuilder rollSb = new StringBuilder();
            // Takes at most 200 records and stops once the text reaches 5000 characters; the
            // length is checked before each append, so the final text can pass 5000 by one entry.
            // Records without a nickname are skipped, and entries are separated by tabs.
            for (int i = 0, length = list.size(); i < length && i < 200 && rollSb.length() < 5000; i++) {
                InviteRewardNoticeRecord rw = list.get(i);
                if (rw != null && rw.userBaseInfo != null && !TextUtils.isEmpty(rw.userBaseInfo.nickname)) {
                    rollSb.append(ReaderApplication.getContext().getString(R.string.draw_money_user_msg, rw.userBaseInfo.nickname, rw.amount));
                    rollSb.append("\t");
                }
            }
            if (mTextViewScroll != null) {
                mTextViewScroll.setText(rollSb);
                mTextViewScroll.setSelected(true);
            }
        }

        @Override
        public void refreshOngoingActivity(OngoingActivityData ongoingActivityData) {
            // Returns before storing the jump URL when the views are not yet bound, so
            // jumpActivityUrl is set only after initViews.
            if (mCountDownView == null) {
                return;
            }
            jumpActivityUrl = ongoingActivityData.getJumpUrl();
            //签到活动
            if (mTvSignInfo != null) {
                mTvSignInfo.setText(ReaderApplication.getContext().getString(R.string.community_ongoing_activity_total, ongoingActivityData.getTotal()));
            }
            if (mTvSignNum != null) {
                mTvSignNum.setText(ongoingActivityData.getTodayAmount());
            }
            if (mGroupSign != null) {
                mGroupSign.setVisibility(View.VISIBLE);
            }
            if (mGoToInvite != null) {
                mGoToInvite.setVisibility(View.GONE);
            }

            // A nextTime below 1 shows the GIF instead of a countdown.
            int nextTime = ongoingActivityData.getNextTime();
            if (nextTime < 1) {
                hideCountDown();
            } else {
                showCountDown(nextTime);
            }
            //屏蔽广告
            if (AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game))) {
                showGoToInviteVIew();
            }

        }

        @Override
        public void hideOngoingActivity() {
            showGoToInviteVIew();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // layout_sign has no break and falls through, so both sign-in views share the
            // v_sign_click branch.
            case R.id.layout_sign:

            case R.id.v_sign_click://签到活动
                if (!TextUtils.isEmpty(jumpActivityUrl)) {
                    WebViewActivity.openActivity(getActivity(), jumpActivityUrl);
                }
                UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_clockin");
                break;
        }
    }
}
