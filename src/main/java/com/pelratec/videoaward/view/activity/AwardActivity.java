/*
 * Hosts the reward page: a grid of video tasks, a prize list, a remaining-box counter, a progress
 * bar toward a top award, a scrolling notice and a small live chat area. Requests go through an
 * AwardPresenterImpl, which answers through the inner AwardViewImpl; that class refreshes the
 * adapters, the counters and the progress bar. Tapping a task either claims a reward already
 * earned or plays a rewarded video through AwardRewardVideoAdController, whose close callback
 * reports the view and then asks the presenter to claim and reload the list. When the user is
 * logged in, onResume starts the chat session and onPause tears it down again; push messages pass
 * through a bounded queue that EnqueueIMChatMsgRunnable drains on a pool thread, and each one is
 * shown for five seconds.
 */
package com.pelratec.videoaward.view.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.listener.SoftKeyBoardListener;
import com.pelratec.common.manager.DisposableResourceManager;
import com.pelratec.common.sdk.ShandianwSDK;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.utils.IntentUtils;
import com.pelratec.common.utils.StatusBarUtil;
import com.pelratec.discover.search.ui.activity.BrowserActivity;
import com.pelratec.me.manager.LoginLogic;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.ui.activity.JalvabexStoreActivity;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.activity.LoginVerifyActivity;
import com.pelratec.me.utils.CustomerServiceUtils;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.chat.IMGroupSession;
import com.pelratec.mimc.chat.IMSession;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.listener.AbsOnIMSessionStateChangedListener;
import com.pelratec.mimc.listener.OnMessageReceiver;
import com.pelratec.mimc.listener.OnResultListener;
import com.pelratec.mimc.view.activity.IMSessionActivity;
import com.pelratec.mimc.view.fragment.IMAwardGroupChatFragment;
import com.pelratec.mimc.widget.IMMessageLayoutManager;
import com.pelratec.mimc.widget.IMMsgItemAnimator;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.pelratec.report.umeng.UMengPushAgentUtils;
import com.pelratec.report.umeng.UmengEventHelper;
import com.pelratec.videoaward.bean.AwardPrize;
import com.pelratec.videoaward.bean.AwardTask;
import com.pelratec.videoaward.bean.TaskReward;
import com.pelratec.videoaward.bean.UserHead;
import com.pelratec.videoaward.bean.WinningRecord;
import com.pelratec.videoaward.contract.Contract;
import com.pelratec.videoaward.controller.IncentiveVideoController;
import com.pelratec.videoaward.mapping.GetAwardTaskListParams;
import com.pelratec.videoaward.mapping.GetNoticeListParams;
import com.pelratec.videoaward.mapping.GetPrizeListParams;
import com.pelratec.videoaward.mapping.GetWinningRecordListParams;
import com.pelratec.videoaward.mapping.TaskRewardParams;
import com.pelratec.videoaward.presenter.AwardPresenterImpl;
import com.pelratec.videoaward.view.adapter.AwardPrizeListRecyclerAdapter;
import com.pelratec.videoaward.view.adapter.AwardTaskListRecyclerAdapter;
import com.pelratec.videoaward.view.adapter.ChatRoomMsgRecyclerAdapter;
import com.pelratec.videoaward.view.adapter.ChatRoomUserHeadRecyclerAdapter;
import com.pelratec.videoaward.view.dialog.AwardTreasureBoxDialog;
import com.pelratec.videoaward.view.dialog.GuidePrizeRecordDialog;
import com.pelratec.videoaward.view.dialog.WinningRecordDialog;
import com.pelratec.videoaward.view.widget.AwardProgressBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * View state is read and written on the main thread; the pool thread running
 * EnqueueIMChatMsgRunnable shares only the message queue with it, and reaches the adapter and the
 * timer by posting to the main looper.
 */
public class AwardActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AwardActivity";
    private NestedScrollView scroll;
    private ImageView back;
    private TextView mLookWinningRecord;
    /**
     * Award task list.
     */
    private RecyclerView mTaskList;
    /**
     * Prize list.
     */
    private RecyclerView mPrizeList;
    /**
     * Open a treasure chest.
     */
    private View mBtnOpenBox;
    /**
     * Opens the store.
     */
    private View mBtnJmpBounty;
    /**
     * Progress bar of the excellent award.
     */
    private AwardProgressBar mAwardProgress;
    /**
     * Progress percentage text.
     */
    private TextView mAwardProgressText;
    /**
     * Tip text for the current progress step.
     */
    private TextView mAwardProgressTip;
    /**
     * Number of remaining boxes
     */
    private TextView mResidueBoxNum;
    /**
     * Scrolling notice text.
     */
    private TextView mNotifyTextView;
    private LinearLayout awardTop;
    private FrameLayout chatRoomContainer;
    private RecyclerView mRecyclerUserHeadQueue;
    private RecyclerView mRecyclerIMMessage;
    private View mIMLoginLayout;
    /**
     * Button for the chat session and the chat window it toggles.
     */
    private TextView mBtnChangeIMWindow;
    private FrameLayout mIMWindow;
    /**
     * Contact customer service
     */
    private TextView mContactService;
    private AwardPrizeListRecyclerAdapter prizeListRecyclerAdapter;
    private AwardTaskListRecyclerAdapter taskListRecyclerAdapter;
    private ChatRoomMsgRecyclerAdapter chatRoomMsgRecyclerAdapter;
    private ChatRoomUserHeadRecyclerAdapter chatRoomUserHeadRecyclerAdapter;
    /**
     * Award presenter
     */
    private Contract.IAwardPresenter iAwardPresenter;
    private WinningRecordDialog winningRecordDialog;
    private AwardRewardVideoAdController mRewardVideoAdController;
    /**
     * Set when a video ad starts loading and cleared by the ad controller's close, finish and
     * error callbacks, or at once when loading reports an error code; while it is true a second
     * task tap only shows a toast, so only one ad runs at a time.
     */
    private boolean isShowAdStart = false;
    /**
     * Main-thread handler used to delay the treasure box dialog in onResume.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Animates the top padding of the chat window: a padding of zero is read as unfolded by
     * isUnfoldForIMWindow, and the button label is switched when the animation ends.
     */
    private ValueAnimator IMWindowOpenAnim = new ValueAnimator();
    /**
     * Number of boxes taken from the launching intent; onResume shows the treasure box dialog when
     * it is above zero and then sets it back to 0, so each value is shown once.
     */
    private int addBoxCount = 0;
    public static final String KEY_ADD_BOX_COUNT = "add_box_count";
    /**
     * Remaining box count from the last task-list response; the open-box button only opens the web
     * page when it is not zero.
     */
    private int boxNum = 0;
    /**
     * Topic id of the award group session, filled in by startMIMC and passed to IMSessionActivity;
     * it stays null until the session list has been loaded.
     */
    private String mSessionId;
    /**
     * Latest result received by onActivityResult, kept until startMIMC builds the group chat
     * fragment, passes it on and clears it.
     */
    private BookSelectRecord record;
    /**
     * Hands chat messages from the main thread to the consumer thread; with a capacity of 1000,
     * offer returns false and drops the message once the queue is full.
     */
    private BlockingQueue<IMChatMsg> imChatMsgBlockingQueue = new LinkedBlockingQueue<>(1000);
    private EnqueueIMChatMsgRunnable mEnqueueIMChatMsgRunnable;
    /**
     * Topic id of the push group whose listener feeds the queue; onDestroy unbinds the listener by
     * this id.
     */
    private String mPushSessionId;
    /**
     * Runs the delayed removal of each shown chat message; onDestroy cancels it, and the consumer
     * holds it only weakly.
     */
    private Timer timer = new Timer();

    public static void openActivity(Activity activity) {
        openActivity(activity, 0);
    }

    /**
     * The extra is read back by initIntentValue, both on creation and in onNewIntent.
     */
    public static void openActivity(Activity activity, int addBoxCount) {
        Intent in = new Intent(activity, AwardActivity.class);
        in.putExtra(KEY_ADD_BOX_COUNT, addBoxCount);
        activity.startActivity(in);
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_ft_award);
    }

    /**
     * A null intent leaves the current count unchanged; a missing extra resets it to 0.
     */
    private void initIntentValue(Intent intent) {
        if (intent == null) {
            return;
        }
        addBoxCount = intent.getIntExtra(KEY_ADD_BOX_COUNT, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.setStatusBarColor(this, R.color.transparent, false);
        initIntentValue(getIntent());
        UmengEventHelper.onEventPageGift(this);
        UMengAgentUtils.dot(ReaderApplication.getContext(), "event_page_reward");
        // The presenter is created before the layout is inflated, but its first requests are only
        // made from initData and onResume, after initView has bound every view the callbacks
        // touch.
        iAwardPresenter = new AwardPresenterImpl(new AwardViewImpl());
        setContentView(R.layout.activity_award2);
        immerseStatusBar(findViewById(R.id.award_top));
        // Makes room for the transparent status bar: the progress background, the chat container
        // and the session window are moved down, and the top image is made taller, each by the
        // status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View progressBg = findViewById(R.id.progress_bg);
            View topImg = findViewById(R.id.top_img);
            View chatRoomContainer = findViewById(R.id.chat_room_container);
            ConstraintLayout.LayoutParams progressBgLp = (ConstraintLayout.LayoutParams) progressBg.getLayoutParams();
            progressBgLp.topMargin += DeviceUtils.getStatusBarHeight(this);
            progressBg.setLayoutParams(progressBgLp);
            topImg.getLayoutParams().height += DeviceUtils.getStatusBarHeight(this);

            ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) chatRoomContainer.getLayoutParams();
            clp.topMargin += DeviceUtils.getStatusBarHeight(this);

            ConstraintLayout.LayoutParams messagingSessionWindowLayout = (ConstraintLayout.LayoutParams) findViewById(R.id.session_window).getLayoutParams();
            messagingSessionWindowLayout.topMargin += DeviceUtils.getStatusBarHeight(this);
        }
        findViewById(R.id.btn_back).setOnClickListener(this);
        initView();
        initData();
        // Fades in the background of the top bar as the page scrolls.
        scroll.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        int scrollY = scroll.getScrollY();
                        if (scrollY > 255) {
                            scrollY = 255;
                        }
                        // The clamped scroll offset becomes the alpha byte over the fixed RGB
                        // 0x2b2b2b; for example a scroll of 128 gives 0x802b2b2b (half opaque),
                        // and any scroll of 255 or more gives a fully opaque bar.
                        awardTop.setBackgroundColor((scrollY << 24) | (0x2b2b2b));
                    }
                });
        /**
         * Scroll so that the chat window is fully visible
         */
        final View chatRoom = findViewById(R.id.simple_chat_session_window);
        // After a one-second delay, so that layout has settled, checks whether the bottom of the
        // chat window lies below the screen and scrolls the page if it does.
        chatRoom.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                chatRoom.getLocationOnScreen(location);
                int screenHeight = chatRoom.getResources().getDisplayMetrics().heightPixels;
                // On API 19 and below the status bar height is subtracted from the display height
                // before the comparison.
                if (android.os.Build.VERSION.SDK_INT <= 19) {
                    screenHeight = screenHeight - StatusBarUtil.getStatusBarHeight(chatRoom.getContext());
                }
                location[1] += chatRoom.getHeight();
                // The bottom edge on screen minus the screen height; for example a bottom at 2100
                // on a 1920-pixel screen gives 180, and the page is scrolled to y = 180, while a
                // result of 0 or less means the window already fits and nothing is done.
                int offset = location[1] - screenHeight;
                if (offset > 0) {
                    scroll.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll.smoothScrollTo(0, offset);
                        }
                    });
                }
            }
        }, 1000);
    }

    private void initView() {
        scroll = (NestedScrollView) findViewById(R.id.scroll);
        awardTop = (LinearLayout) findViewById(R.id.award_top);
        chatRoomContainer = (FrameLayout) findViewById(R.id.chat_room_container);
        mTaskList = (RecyclerView) findViewById(R.id.recycler_award_task_list);
        mPrizeList = (RecyclerView) findViewById(R.id.recycler_prize_list);
        mContactService = (TextView) findViewById(R.id.contact_service);
        mResidueBoxNum = (TextView) findViewById(R.id.txt_residue_box_num);
        mBtnOpenBox = findViewById(R.id.btn_open_box);
        mAwardProgressText = (TextView) findViewById(R.id.txt_progress_per);
        mAwardProgress = (AwardProgressBar) findViewById(R.id.award_progress);
        mAwardProgressTip = (TextView) findViewById(R.id.award_progress_tip);
        mBtnJmpBounty = findViewById(R.id.btn_jmp_bounty);
        mIMLoginLayout = findViewById(R.id.im_login_layout);
        // Login button inside the placeholder that onResume shows instead of the chat window when
        // nobody is logged in.
        mIMLoginLayout.findViewById(R.id.btn_go_login).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LoginVerifyActivity.openActivity(AwardActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        taskListRecyclerAdapter = new AwardTaskListRecyclerAdapter(this);
        View btnEnterGame = findViewById(R.id.btn_enter_game_page);
        btnEnterGame.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ShandianwSDK.open(AwardActivity.this);
                UMengAgentUtils.dot(AwardActivity.this, "event_click_gamereward");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The game entry is hidden when the ad SDK reports the game space id as shielded.
        if (AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game))) {
            btnEnterGame.setVisibility(View.GONE);
        } else {
            btnEnterGame.setVisibility(View.VISIBLE);
        }
        // The tasks are laid out in a three-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mTaskList.setLayoutManager(gridLayoutManager);
        mTaskList.setFocusable(false);
        final int dp1 = getResources().getDimensionPixelSize(R.dimen.dp1);
        // Every position receives 5dp on the left and 5dp on the right, so neighbouring cells end
        // up 10dp apart.
        mTaskList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = mTaskList.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    outRect.left =  5 * dp1;
                    outRect.right = 5 * dp1;
                } else if (childAdapterPosition == taskListRecyclerAdapter.getItemCount() - 1) {
                    outRect.right = 5 * dp1;
                    outRect.left = 5 * dp1;
                } else {
                    outRect.right = 5 * dp1;
                    outRect.left = 5 * dp1;
                }
            }
        });
        mTaskList.setAdapter(taskListRecyclerAdapter);
        taskListRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View v, int itemPosition) {
                // A tap first sends a logged-out user to login; a logged-in user either claims or
                // watches.
                if (!UCManager.ins().isLogin()) {
                    LoginActivity.openLoginActivity(AwardActivity.this);
                } else {
                    AwardTask taskData = (AwardTask) taskListRecyclerAdapter.getItemData(itemPosition);
                    if (taskData != null) {
                        // A positive receivedNum means a reward is ready, so it is claimed at once
                        // with campaign id 2; the success and failure callbacks both reload the
                        // task list.
                        if (taskData.receivedNum > 0) {
                            showWaitingDialog("正在领取...");
                            iAwardPresenter.taskReward(new TaskRewardParams(2L, taskData.taskid));
                        } else {
                            // completeTimeInterval is compared in seconds, so it is multiplied by
                            // 1000 to match the millisecond clock; until that time has passed the
                            // task cannot be done, and only debug builds say so with a toast.
                            if (System.currentTimeMillis() > taskData.completeTimeInterval * 1000L) {
                                showVideoAd(taskData);
                            } else {
                                if (DebugUtils.isDebugMode) {
                                    ToastUtils.showToast(AwardActivity.this, "不可完成状态");
                                }
                            }
                        }
                        UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_rewardbox");
                    }
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View v, int itemPosition) {
                return false;
            }
        });
        prizeListRecyclerAdapter = new AwardPrizeListRecyclerAdapter(this);
        // Vertical scrolling is turned off so that the enclosing NestedScrollView moves the prize
        // list together with the rest of the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPrizeList.setLayoutManager(linearLayoutManager);
        mPrizeList.setAdapter(prizeListRecyclerAdapter);
        // Each prize item gets a 14dp top, left and right margin.
        mPrizeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = getResources().getDimensionPixelSize(R.dimen.dp14);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.dp14);
                outRect.left = getResources().getDimensionPixelSize(R.dimen.dp14);
            }
        });
        mPrizeList.setFocusable(false);
        mNotifyTextView = (TextView) findViewById(R.id.scroll_text_view);
        mLookWinningRecord = (TextView) findViewById(R.id.btn_look_winning_record);
        mLookWinningRecord.setOnClickListener(this);
        winningRecordDialog = new WinningRecordDialog(this);
        /**
         * Customer Service Tips Wording Styling
         */
        String text = ReaderApplication.getContext().getString(R.string.award_contact_customer_service, CustomerServiceUtils.getOfficeQQ());
        SpannableString spanText = new SpannableString(text);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(getResources().getColor(R.color.tf_award_color_tip_contact_service));
        // The span covers characters 7 to 10 of the formatted text; these fixed indices depend on
        // the wording of the string resource and the length of the inserted number, and must be
        // moved if either changes.
        spanText.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                IntentUtils.jumpQQ(AwardActivity.this, CustomerServiceUtils.getOfficeQQ());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                /**
                 * Remove underlining
                 */
                ds.setUnderlineText(false);
            }
        }, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(whiteSpan, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContactService.setText(spanText);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
        mContactService.setMovementMethod(LinkMovementMethod.getInstance());
        mBtnOpenBox.setOnClickListener(this);
        mBtnJmpBounty.setOnClickListener(this);
        initChatRoomView();
    }

    /**
     * Sets up the user-head strip, the message list, the fold animation for the chat window, the
     * consumer runnable and the keyboard listener.
     */
    private void initChatRoomView() {
        mRecyclerUserHeadQueue = (RecyclerView) findViewById(R.id.recycler_chat_user_queue);
        mRecyclerIMMessage = (RecyclerView) findViewById(R.id.system_message_recycler);
        mBtnChangeIMWindow = (TextView) findViewById(R.id.change_IM_window);
        mRecyclerUserHeadQueue.setFocusable(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatRoomMsgRecyclerAdapter = new ChatRoomMsgRecyclerAdapter(this);
        chatRoomUserHeadRecyclerAdapter = new ChatRoomUserHeadRecyclerAdapter(this);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerUserHeadQueue.setLayoutManager(horizontalLayoutManager);
        mRecyclerUserHeadQueue.setAdapter(chatRoomUserHeadRecyclerAdapter);
        // Each head after the first gets a negative left offset of 10dp, so the avatars overlap
        // along the horizontal strip.
        mRecyclerUserHeadQueue.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childPosition = parent.getChildAdapterPosition(view);
                if (childPosition != 0) {
                    outRect.left = -getResources().getDimensionPixelSize(R.dimen.dp10);
                }
            }
        });
        // 300 ms linear animation; each frame writes the animated int as the window's top padding,
        // and only while the window exists.
        IMWindowOpenAnim.setDuration(300);
        IMWindowOpenAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mIMWindow != null) {
                    int paddingTop = (int) animation.getAnimatedValue();
                    mIMWindow.setPadding(0, paddingTop, 0, 0);
                }
            }
        });
        IMWindowOpenAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Once the animation has finished, the label and arrow are chosen from the final
            // padding: the collapse text with an up arrow when the window is unfolded, otherwise
            // the unfold text with a down arrow.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mBtnChangeIMWindow != null) {
                    if (isUnfoldForIMWindow()) {
                        mBtnChangeIMWindow.setText(R.string.back_up_im_window);
                        mBtnChangeIMWindow.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_triangle_w_up), null);
                    } else {
                        mBtnChangeIMWindow.setText(R.string.unfold_im_window);
                        mBtnChangeIMWindow.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_triangle_w_d), null);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        IMWindowOpenAnim.setInterpolator(new LinearInterpolator());
        mBtnChangeIMWindow.setOnClickListener(this);
        // A logged-in user's own avatar goes into the head strip first, keyed by their user id so
        // that later messages from them are not added again.
        if (UCManager.ins().isLogin()) {
            PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
            if (personalInfo != null) {
                UserHead userHead = new UserHead(personalInfo.mHeadImgPath);
                userHead.userId = personalInfo.mUserId;
                addHeadToList(userHead);
            }
        }
        IMMessageLayoutManager layoutManager = new IMMessageLayoutManager(this);
        mRecyclerIMMessage.setLayoutManager(layoutManager);
        IMMsgItemAnimator itemAnimator = new IMMsgItemAnimator();
        itemAnimator.setRemoveDuration(500);
        itemAnimator.setAddDuration(500);
        mRecyclerIMMessage.setItemAnimator(itemAnimator);
        mRecyclerIMMessage.setAdapter(chatRoomMsgRecyclerAdapter);
        // The runnable is created once here and restarted in every onResume; it receives the
        // adapter, the queue and the timer and keeps each of them only through a weak reference.
        mEnqueueIMChatMsgRunnable = new EnqueueIMChatMsgRunnable(chatRoomMsgRecyclerAdapter, imChatMsgBlockingQueue, timer);
        // When the soft keyboard opens, scrolls the page so that the bottom view sits right above
        // it.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                View bottomView = findViewById(R.id.bottom);
                if (bottomView != null) {
                    float scrollY = scroll.getScrollY();
                    int[] location = new int[2];
                    bottomView.getLocationOnScreen(location);

                    int screenHeight = bottomView.getResources().getDisplayMetrics().heightPixels;
                    if (android.os.Build.VERSION.SDK_INT <= 19) {
                        screenHeight = screenHeight - StatusBarUtil.getStatusBarHeight(bottomView.getContext());
                    }
                    // Space between the top of the bottom view and the top of the keyboard; for
                    // example a 1920 screen, an 800 keyboard and a view at 1300 give -180, so the
                    // page scrolls to scrollY + 180 and lifts the view by 180 pixels.
                    int offset = screenHeight - height - location[1];
                    scroll.smoothScrollTo(0, (int) (scrollY - offset));
                }
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    /**
     * Keeps a queue of avatars with the newest first and no user id twice; heads with a null user
     * id are skipped, and callers reach this on the main thread.
     */
    private void addHeadToList(UserHead userHead) {
        if (userHead == null || chatRoomUserHeadRecyclerAdapter == null || userHead.userId == null) {
            return;
        }
        List<Object> allData = chatRoomUserHeadRecyclerAdapter.getAllData();
        boolean isInsert = true;
        if (allData != null) {
            for (int i = 0, size = allData.size(); i < size; i++) {
                Object o = allData.get(i);
                if (o instanceof UserHead) {
                    UserHead listedHead = (UserHead) o;
                    if (userHead.userId.equals(listedHead.userId)) {
                        isInsert = false;
                        break;
                    }
                }
            }
        }
        if (isInsert) {
            // keep at most 10 heads in the queue
            if (chatRoomUserHeadRecyclerAdapter.getItemCount() >= 10) {
                int removePosition = chatRoomUserHeadRecyclerAdapter.getItemCount() - 1;
                chatRoomUserHeadRecyclerAdapter.removeItemData(removePosition, false);
                chatRoomUserHeadRecyclerAdapter.notifyItemRemoved(removePosition);
            }
            chatRoomUserHeadRecyclerAdapter.insertItemData(0, userHead, false);
            chatRoomUserHeadRecyclerAdapter.notifyItemInserted(0);
        }
    }

    /**
     * Unfolded means the chat window exists and has no top padding; with no window the result is
     * false.
     */
    private boolean isUnfoldForIMWindow() {
        return mIMWindow == null ? false : mIMWindow.getPaddingTop() == 0;
    }

    /**
     * Maps the task to an ad space and an award type: tasks 1 and 2 use the free video space with
     * type 100, task 3 uses the experience reward space with type 101, and any other id keeps adId
     * -1 and type 0.
     */
    private void showVideoAd(AwardTask taskData) {
        int adId = -1, awardType = 0;
        if (taskData.taskid == 1) {
            adId = BaseApplication.getContext().getResources().getInteger(R.integer.space_id_video_free_ad);
            awardType = 100;
        } else if (taskData.taskid == 2) {
            adId = BaseApplication.getContext().getResources().getInteger(R.integer.space_id_video_free_ad);
            awardType = 100;
        } else if (taskData.taskid == 3) {
            adId = BaseApplication.getContext().getResources().getInteger(R.integer.space_id_video_experience_reward);
            awardType = 101;
        }
        // IncentiveVideoController decides from the award type whether a video may be watched now;
        // when it says no, nothing happens.
        if (IncentiveVideoController.getInstance().canWatchVideoAd(this, awardType)) {
            if (!isShowAdStart) {
                isShowAdStart = true;
                if (mRewardVideoAdController != null) {
                    mRewardVideoAdController.onDestroy();
                    mRewardVideoAdController = null;
                }
                // Any earlier controller is destroyed first, so only one is tied to the activity
                // lifecycle; setTaskId then also clears the reward flag left over from an earlier
                // video.
                mRewardVideoAdController = new AwardRewardVideoAdController(this, getLifecycle(), adId);
                mRewardVideoAdController.setTaskId(taskData.taskid);
                String errCode = mRewardVideoAdController.loadAndShowAd(true);
                // A non-empty error code means the ad could not be shown, so the busy flag is
                // cleared at once and the failure is reported with the task id.
                if (!TextUtils.isEmpty(errCode)) {
                    isShowAdStart = false;
                    UmengEventHelper.onRewardVideoLoadFailed("饭团福利 TaskId=" + taskData.taskid, errCode);
                }
            } else {
                ToastUtils.showToast(this, "任务正在进行中，请稍候");
            }
        }
    }

    /**
     * Writes boxNum into the counter's format string.
     */
    public void refreshUIOfBoxNum() {
        mResidueBoxNum.setText(getResources().getString(R.string.residue_box_num, boxNum));
    }

    /**
     * A null notice keeps the text already shown; selecting the TextView lets a marquee-ellipsized
     * TextView start scrolling.
     */
    public void refreshUIOfNotice(String notice) {
        if (notice == null) {
            return;
        }
        mNotifyTextView.setSelected(true);
        mNotifyTextView.setText(notice);
    }

    /**
     * Only the box count is taken from the new intent; onResume, which follows, shows the dialog.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntentValue(intent);
    }

    /**
     * Chains several asynchronous calls: login, then a session refresh, then, on the main thread,
     * the award history, the push group listener and the group chat fragment; a failed login stops
     * the chain.
     */
    private void startMIMC() {
        IMSessionManager.getInstance().login(new IMSessionManager.OnLoginListener() {
            @Override
            public void onLogin(boolean isSuccess) {
                if (!isSuccess) {
                    return;
                }
                IMSessionManager.getInstance().updateSessions(new OnResultListener<List<IMSession>>() {
                    @Override
                    public void onResult(List<IMSession> imSessions, boolean isFromCache) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Without an award session mSessionId keeps its earlier value, and
                                // the history is requested with it.
                                IMGroupSession imSession = IMSessionManager.getInstance().getAwardIMSession();
                                if (imSession != null) {
                                    mSessionId = imSession.miTopicId;
                                }
                                // History messages only feed the head strip through
                                // mAwardMessageReceiver; they are not put in the display queue.
                                IMSessionManager.getInstance().pullP2UHistory(mSessionId, new OnResultListener<List<IMChatMsg>>() {
                                    @Override
                                    public void onResult(List<IMChatMsg> imChatMsgs, boolean isFromCache) {
                                        if (imChatMsgs != null) {
                                            mAwardMessageReceiver.onMessageReceives(imChatMsgs);
                                        }
                                    }
                                });
                                IMGroupSession awardPushIMSession = IMSessionManager.getInstance().getAwardPushIMSession();
                                if (awardPushIMSession != null) {
                                    mPushSessionId = awardPushIMSession.miTopicId;
                                    // Any earlier listener for this group is removed before
                                    // binding, so resuming the page again does not deliver every
                                    // push message twice.
                                    IMSessionManager.getInstance().unBindGroupOnIMSessionStateChangedListener(mPushSessionId);
                                    IMSessionManager.getInstance().bindGroupOnIMSessionStateChangedListener(mPushSessionId, new AbsOnIMSessionStateChangedListener() {
                                        @Override
                                        public void receive(@NonNull final IMChatMsg msg) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Messages are handed to the queue on the main
                                                    // thread; the consumer thread takes them from there.
                                                    imChatMsgBlockingQueue.offer(msg);
                                                }
                                            });
                                        }

                                        @Override
                                        public void receives(@NonNull final List<IMChatMsg> msgs) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    for (IMChatMsg m : msgs) {
                                                        imChatMsgBlockingQueue.offer(m);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    IMSessionManager.getInstance().joinUnlimitedGroup(mPushSessionId);
                                }
                                // Skipped if the fragment is still attached under its tag, so it
                                // is not added twice.
                                Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_page_im_award_group_chat");
                                if (fragment == null) {
                                    IMSessionManager.getInstance().getAwardSessionId(new IMSessionManager.OnAwardSessionIdListener() {
                                        @Override
                                        public void onAwardSessionId(final long sessionId, final long groupId) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    IMAwardGroupChatFragment imAwardGroupChatFragment = new IMAwardGroupChatFragment();
                                                    // A result received while the fragment did not exist
                                                    // yet is passed to it before it is added, and record
                                                    // is then cleared so that it is passed on only once.
                                                    if (record != null) {
                                                        imAwardGroupChatFragment.onActivityResult(record.requestCode, record.resultCode, record.data);
                                                    }
                                                    Bundle bundle = new Bundle();
                                                    bundle.putLong("key_session_id", sessionId);
                                                    bundle.putLong("key_group_id", groupId);
                                                    imAwardGroupChatFragment.setArguments(bundle);
                                                    try {
                                                        // commitAllowingStateLoss is used because this
                                                        // callback can arrive after the activity's state has
                                                        // been saved, when a plain commit would throw; any
                                                        // other failure is only printed.
                                                        getSupportFragmentManager().beginTransaction().add(R.id.chat_room_container, imAwardGroupChatFragment, "tag_page_im_award_group_chat").commitAllowingStateLoss();
                                                    } catch (Throwable throwable) {
                                                        throwable.printStackTrace();
                                                    }
                                                    record = null;
                                                }
                                            });

                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Undoes startMIMC: the group chat fragment is removed, so the next onResume adds a new one,
     * and the session is logged out.
     */
    private void stopMIMC() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("tag_page_im_award_group_chat");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        IMSessionManager.getInstance().logout();
    }

    /**
     * Turns incoming messages into avatar heads using the sender's avatar and account; the head
     * list itself is changed only on the main thread.
     */
    private OnMessageReceiver mAwardMessageReceiver = new OnMessageReceiver() {
        @Override
        public void onMessageReceive(final IMChatMsg message) {
            // A null message is ignored; otherwise its account becomes the user id, which
            // addHeadToList uses to skip repeats.
            if (message == null) {
                return;
            }
            final UserHead userHead = new UserHead(message.userAvatar);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userHead.userId = message.account;
                    addHeadToList(userHead);
                }
            });
        }

        @Override
        public void onMessageReceives(List<IMChatMsg> list) {
            // The heads are built on the calling thread and added in one main-thread pass; null
            // entries are skipped, and the list itself must not be null.
            int size = list.size();
            final List<UserHead> userHeads = new ArrayList<>();
            UserHead userHead;
            IMChatMsg imChatMsg;
            for (int i = 0; i < size; i++) {
                imChatMsg = list.get(i);
                if (imChatMsg != null) {
                    userHead = new UserHead(imChatMsg.userAvatar);
                    userHead.userId = imChatMsg.account;
                    userHeads.add(userHead);
                }
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0, size = userHeads.size(); i < size; i++) {
                        addHeadToList(userHeads.get(i));
                    }
                }
            });
        }

        @Override
        public void onSendMessageFail(String errorMsg) {

        }

        @Override
        public void onSendMessageSuccess(String pkId) {

        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Runs on every return to the page: the task list is reloaded and its refresh timer restarted,
     * a pending box dialog is shown, and the chat is started or replaced by the login prompt.
     */
    @Override
    protected void onResume() {
        super.onResume();
        iAwardPresenter.getAwardTaskList(new GetAwardTaskListParams(2L));
        if (taskListRecyclerAdapter != null) {
            taskListRecyclerAdapter.startRefreshTime();
        }
        // The dialog waits one second before it is shown, and the count is reset inside the
        // runnable, so it appears once per intent value.
        if (addBoxCount > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AwardTreasureBoxDialog treasureBoxDialog = new AwardTreasureBoxDialog(AwardActivity.this);
                    treasureBoxDialog.show(addBoxCount);
                    addBoxCount = 0;
                }
            }, 1000);
        }
        View simpleChatSessionWindow = findViewById(R.id.simple_chat_session_window);
        // Logged-in users get the chat window, the chat session and a running consumer on the
        // thread pool; everyone else sees the login placeholder.
        if (UCManager.ins().isLogin()) {
            startMIMC();
            mIMLoginLayout.setVisibility(View.INVISIBLE);
            simpleChatSessionWindow.setVisibility(View.VISIBLE);
            // The flag must be set before the runnable is handed to the pool, because its loop
            // ends as soon as it reads false.
            mEnqueueIMChatMsgRunnable.setRunning(true);
            ThreadPoolManagerNormal.execute(mEnqueueIMChatMsgRunnable);
        } else {
            mIMLoginLayout.setVisibility(View.VISIBLE);
            simpleChatSessionWindow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops the task refresh, syncs the user level, stops the consumer and leaves the chat
     * session.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (taskListRecyclerAdapter != null) {
            taskListRecyclerAdapter.stopRefreshTime();
        }
        /**
         * Synchronize user level information
         */
        new LoginLogic().syncLevelInfo();
        // Clearing the flag alone does not end the loop while it is blocked in take, so an empty
        // queue gets the signal message to wake it; a queue that still holds a message wakes it
        // with that message instead.
        mEnqueueIMChatMsgRunnable.setRunning(false);
        if (imChatMsgBlockingQueue.size() == 0) {
            imChatMsgBlockingQueue.offer(new EnqueueIMChatMsgRunnable.IMChatMsgInterruptedSignal());
        }
        stopMIMC();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Cancelling the timer drops any message removals still scheduled; with the field set to null,
     * the consumer's weak reference to the timer can be cleared, and it then stops scheduling.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            timer = null;
        }
        mEnqueueIMChatMsgRunnable = null;
        // Removes the push group listener bound in startMIMC; a null id is passed as it stands if
        // the session never loaded.
        IMSessionManager.getInstance().unBindGroupOnIMSessionStateChangedListener(mPushSessionId);
    }

    /**
     * The waiting dialog is hidden by the first presenter callback that arrives; the task list is
     * requested from onResume instead.
     */
    private void initData() {
        showWaitingDialog();
        iAwardPresenter.getPrizeList(new GetPrizeListParams(2L));
        iAwardPresenter.getNoticeList(new GetNoticeListParams(2L));
    }

    /**
     * Routes clicks on the back, winning record, open box, store and chat buttons by view id, then
     * reports the click to the analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_look_winning_record) {
            if (!UCManager.ins().isLogin()) {
                LoginActivity.openLoginActivity(AwardActivity.this);
            } else {
                // The dialog is shown before the request, and the first page of up to 100 records
                // for campaign 2 fills it later; a failed request fills it with null.
                winningRecordDialog.show();
                GetWinningRecordListParams getWinningRecordListParams = new GetWinningRecordListParams();
                getWinningRecordListParams.campaignid = 2L;
                getWinningRecordListParams.pagesize = 100;
                getWinningRecordListParams.pagenum = 0;
                iAwardPresenter.getWinningRecordList(getWinningRecordListParams);
            }
        } else if (id == R.id.btn_open_box) {
            // With no boxes left only a toast is shown; either way the push tag is added.
            if (boxNum == 0) {
                ToastUtils.showToast(this, "没有礼盒了，快去做任务领取吧~");
            } else {
                WebViewActivity.openActivity(this, HttpRequestConstants.WEB_AWARD_ACTIVITY_INCENTIVE_VIDEO_INDEX);
            }
            UMengPushAgentUtils.addTags("benefit");
        } else if (id == R.id.btn_jmp_bounty) {
            JalvabexStoreActivity.openActivity(this);
        } else if (id == R.id.change_IM_window) {
            // mSessionId is null until startMIMC has resolved the award session.
            IMSessionActivity.openActivity(this, mSessionId, "scene_award");
            UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_chatreward");
        } else if (id == R.id.btn_go_login) {
            if (!UCManager.ins().isLogin()) {
                LoginActivity.openLoginActivity(this);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clamps the progress to 100, draws the bar with a floor of 5%, moves the percentage label
     * over the bar's end and picks a tip for the range.
     */
    private void refreshExcellentAwardProgress(float progress) {
        if (progress > 100) {
            progress = 100;
        }
        // the bar shows at least 5%
        final float ratio = (progress < 5 ? 5 : progress) / 100;
        int percentage = (int) (ratio * 100);
        mAwardProgressText.setText((int) progress + "%");
        mAwardProgress.setProgress(percentage);
        mAwardProgress.post(new Runnable() {
            @Override
            public void run() {
                int width = mAwardProgress.getWidth();
                int[] location = new int[2];
                mAwardProgress.getLocationOnScreen(location);
                float textWidth = getTextWidth(mAwardProgressText.getText().toString(), mAwardProgressText.getTextSize());
                // Centres the label over the bar's end: the end is ratio times the bar width plus
                // a fixed 60dp start offset, minus half the text width; for example ratio 0.5 on a
                // 600-pixel bar puts the label's centre 300 pixels past that offset. This runs in
                // a post because the width is 0 before layout.
                float translationX = ratio * width + ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp60) - textWidth / 2;
                mAwardProgressText.setTranslationX(translationX);
            }
        });
        // Tip ranges are 0–40, 41–80, 81–90, 91–95 and 96–100; a negative value, or a fraction
        // falling between two ranges, matches nothing and the previous tip stays.
        if (mAwardProgressTip != null) {
            if (progress >= 0 && progress <= 40) {
                mAwardProgressTip.setText(ReaderApplication.getContext().getString(R.string.award_progress_step1));
            } else if (progress >= 41 && progress <= 80) {
                mAwardProgressTip.setText(ReaderApplication.getContext().getString(R.string.award_progress_step2));
            } else if (progress >= 81 && progress <= 90) {
                mAwardProgressTip.setText(ReaderApplication.getContext().getString(R.string.award_progress_step3));
            } else if (progress >= 91 && progress <= 95) {
                mAwardProgressTip.setText(ReaderApplication.getContext().getString(R.string.award_progress_step4));
            } else if (progress >= 96 && progress <= 100) {
                mAwardProgressTip.setText(ReaderApplication.getContext().getString(R.string.award_progress_step5));
            }
        }
    }

    /**
     * Presenter callbacks: each one first hides the waiting dialog, and a failure shows its
     * message in a toast, except the reward failure, which silently reloads the task list.
     */
    private class AwardViewImpl implements Contract.IAwardView {
        @Override
        public void getAwardTaskListSuccess(final List<AwardTask> result, int boxNum, int excellentAwardProgress) {
            hideWaitingDialog();
            AwardActivity.this.boxNum = boxNum;
            refreshUIOfBoxNum();
            if (taskListRecyclerAdapter != null) {
                List<AwardTask> awardTaskList = new ArrayList<>();
                for (int i = 0, size = result.size(); i < size; i++) {
                    AwardTask item = result.get(i);
                    if (item != null) {
                        int taskid = item.taskid;
                        // Null tasks and tasks whose ad space is shielded are left out of the
                        // list.
                        if (!isShield(taskid)) {
                            awardTaskList.add(item);
                        }
                    }
                }
                taskListRecyclerAdapter.refresh(awardTaskList);
                taskListRecyclerAdapter.startRefreshTime();
            }
            refreshExcellentAwardProgress(excellentAwardProgress);
        }

        @Override
        public void getAwardTaskListFailure(String errorMsg) {
            hideWaitingDialog();
            ToastUtils.showToast(AwardActivity.this, errorMsg);
        }

        @Override
        public void getPrizeListSuccess(List<AwardPrize> result) {
            hideWaitingDialog();
            if (prizeListRecyclerAdapter != null) {
                prizeListRecyclerAdapter.refresh(result);
            }
        }

        @Override
        public void getPrizeListFailure(String errorMsg) {
            hideWaitingDialog();
            ToastUtils.showToast(AwardActivity.this, errorMsg);
        }

        @Override
        public void getWinningRecordListSuccess(List<WinningRecord> result) {
            hideWaitingDialog();
            if (winningRecordDialog != null) {
                winningRecordDialog.refreshWinningRecordList(result);
            }
        }

        @Override
        public void getWinningRecordListFailure(String errorMsg) {
            hideWaitingDialog();
            ToastUtils.showToast(AwardActivity.this, errorMsg);
            if (winningRecordDialog != null) {
                winningRecordDialog.refreshWinningRecordList(null);
            }
        }

        /**
         * After a claim the waiting dialog is replaced with one for the reload, so the box count
         * and task states are read again from the server.
         */
        @Override
        public void taskRewardSuccess(List<TaskReward> result) {
            hideWaitingDialog();
            showWaitingDialog("刷新任务列表...");
            iAwardPresenter.getAwardTaskList(new GetAwardTaskListParams(2L));
        }

        @Override
        public void taskRewardFailure(String errorMsg) {
            hideWaitingDialog();
            iAwardPresenter.getAwardTaskList(new GetAwardTaskListParams(2L));
        }

        @Override
        public void getNoticeListSuccess(String notice) {
            hideWaitingDialog();
            refreshUIOfNotice(notice);
        }

        @Override
        public void getNoticeListFailure(String errorMsg) {
            hideWaitingDialog();
            ToastUtils.showToast(AwardActivity.this, errorMsg);
        }
    }

    /**
     * Shows the prize-record guide once: the flag is turned off before the dialog opens, so later
     * calls do nothing.
     */
    private void showGuideView() {
        if (DisposableResourceManager.getInstance().isOn(DisposableResourceManager.RESOURCE_GUIDE_AWARD_PRIZE_RECORD)) {
            DisposableResourceManager.getInstance().turnOff(DisposableResourceManager.RESOURCE_GUIDE_AWARD_PRIZE_RECORD);
            GuidePrizeRecordDialog guidePrizeRecordDialog = new GuidePrizeRecordDialog(this);
            guidePrizeRecordDialog.show(mLookWinningRecord);
        }
    }

    /**
     * Ad controller bound to one task: it records whether the reward callback fired and, when the
     * ad closes, reports the completed view and then claims the task's reward.
     */
    private class AwardRewardVideoAdController extends RewardVideoAdController {

        private int taskId = 0;
        private boolean isGetReward = false;

        public AwardRewardVideoAdController(@NonNull FragmentActivity activity, @NonNull Lifecycle lifecycle, int adPage) {
            super(activity, lifecycle, adPage);
        }

        /**
         * Only the flag is set here; the claim waits for the close callback, so it happens after
         * the user leaves the video.
         */
        @Override
        public void onReward(AdInfo adInfo) {
            super.onReward(adInfo);
            isGetReward = true;
            if (DebugUtils.isDebugMode) {
                ToastUtils.showToast(AwardActivity.this, "获取奖励");
            }
        }

        @Override
        public void onReceived(AdInfo adInfo, IAdGoods iAdGoods) {
            super.onReceived(adInfo, iAdGoods);
        }

        /**
         * The busy flag is cleared on every close; the report and claim follow only when a reward
         * was earned, and the flag is reset first so that a second close cannot claim again.
         */
        @Override
        public void onClickClose(AdInfo adInfo) {
            super.onClickClose(adInfo);
            isShowAdStart = false;
            if (isGetReward) {
                isGetReward = false;
                // Task 1 is reported with asyncReportOther; tasks 2 and 3 use watchComplete with
                // the award types 100 and 101 that showVideoAd chose for them. On success the
                // reward is claimed with campaign id 2; on failure only an error toast is shown.
                if (taskId == 1) {
                    UmengEventHelper.onEventClickVideo1(AwardActivity.this, "完整看完激励视频");
                    IncentiveVideoController.getInstance().asyncReportOther(AwardActivity.this, new IncentiveVideoController.OnCompleteVideoReportListener() {
                        @Override
                        public void onCompleteVideoReportSuccess() {
                            showWaitingDialog("正在领取...");
                            iAwardPresenter.taskReward(new TaskRewardParams(2L, taskId));
                        }

                        @Override
                        public void onCompleteVideoReportFailure() {
                            ToastUtils.showToast(BaseApplication.getContext(), "服务器错误");
                        }
                    });
                } else if (taskId == 3) {
                    UmengEventHelper.onEventClickVideo3(AwardActivity.this, "完整看完激励视频");
                    IncentiveVideoController.getInstance().watchComplete(AwardActivity.this, 101, new IncentiveVideoController.OnCompleteVideoReportListener() {
                        @Override
                        public void onCompleteVideoReportSuccess() {
                            showWaitingDialog("正在领取...");
                            iAwardPresenter.taskReward(new TaskRewardParams(2L, taskId));
                        }

                        @Override
                        public void onCompleteVideoReportFailure() {
                            ToastUtils.showToast(BaseApplication.getContext(), "服务器错误");
                        }
                    });
                } else if (taskId == 2) {
                    UmengEventHelper.onEventClickVideo2(AwardActivity.this, "完整看完激励视频");
                    IncentiveVideoController.getInstance().watchComplete(AwardActivity.this, 100, new IncentiveVideoController.OnCompleteVideoReportListener() {
                        @Override
                        public void onCompleteVideoReportSuccess() {
                            showWaitingDialog("正在领取...");
                            iAwardPresenter.taskReward(new TaskRewardParams(2L, taskId));
                        }

                        @Override
                        public void onCompleteVideoReportFailure() {
                            ToastUtils.showToast(BaseApplication.getContext(), "服务器错误");
                        }
                    });
                }
            }
        }

        /**
         * Clearing the busy flag here also lets a new ad start when the video ends without the
         * close callback.
         */
        @Override
        public void onFinish(@Nullable AdInfo adInfo) {
            super.onFinish(adInfo);
            isShowAdStart = false;
        }

        /**
         * A null error is shown as code 0; an unwatched video is reported for tasks 1, 2 and 3.
         */
        @Override
        public void onError(AdInfo adInfo, AdError adError) {
            super.onError(adInfo, adError);
            isShowAdStart = false;
            ToastUtils.showToast(AwardActivity.this, "暂无视频 ErrCode=" + (adError == null ? 0 : adError.getCode()));
            if (taskId == 1) {
                UmengEventHelper.onEventClickVideo1(AwardActivity.this, "未完整看完激励视频");
            } else if (taskId == 2) {
                UmengEventHelper.onEventClickVideo2(AwardActivity.this, "未完整看完激励视频");
            } else if (taskId == 3) {
                UmengEventHelper.onEventClickVideo3(AwardActivity.this, "未完整看完激励视频");
            }
        }

        /**
         * Resets the reward flag as well, so a new task never starts out marked as rewarded.
         */
        public void setTaskId(int taskId) {
            this.taskId = taskId;
            isGetReward = false;
        }
    }

    /**
     * Uses the same id-to-space mapping as showVideoAd; ids other than 1, 2 and 3 are never
     * shielded.
     */
    private boolean isShield(int videoType) {
        boolean isShield = false;
        if (videoType == 1) {
            isShield = AggregateAD.isShieldingAdvertising(BaseApplication.getContext().getResources().getInteger(R.integer.space_id_video_free_ad));
        } else if (videoType == 2) {
            isShield = AggregateAD.isShieldingAdvertising(BaseApplication.getContext().getResources().getInteger(R.integer.space_id_video_free_ad));
        } else if (videoType == 3) {
            isShield = AggregateAD.isShieldingAdvertising(BaseApplication.getContext().getResources().getInteger(R.integer.space_id_video_experience_reward));
        }
        return isShield;
    }

    /**
     * Get the width of a string of characters at the given text size
     */
    public float getTextWidth(String str, float textSize) {
        // Measures with a new Paint that has only the text size set, not the TextView's typeface.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(str);
    }

    /**
     * Keeps the latest result, replacing any earlier one still waiting, so that startMIMC can pass
     * it to a group chat fragment created afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (record == null) {
            record = new BookSelectRecord();
        }
        record.requestCode = requestCode;
        record.resultCode = resultCode;
        record.data = data;
    }

    /**
     * Holder for the three arguments of one onActivityResult call.
     */
    private class BookSelectRecord {
        public int requestCode;
        public int resultCode;
        public Intent data;
    }

    /**
     * http and https VIEW intents open in the in-app BrowserActivity and are not passed on; every
     * other intent, or a null one, goes through the normal startActivity.
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri data = intent.getData();
                if (data != null) {
                    final String scheme = data.getScheme();
                    if ("http".equals(scheme) || "https".equals(scheme)) {
                        BrowserActivity.openActivity(this, data.toString(), true);
                        return;
                    }
                }
            }
        }
        super.startActivity(intent, options);
    }

    /**
     * Timer task that takes one shown message off the chat list; both references are weak, so it
     * keeps neither the message nor the adapter alive.
     */
    private static class SystemMessageTimerTask extends TimerTask {

        private WeakReference<IMChatMsg> imChatMsgSoftReference;
        private WeakReference<ChatRoomMsgRecyclerAdapter> msgRecyclerAdapterSoftReference;
        private static Handler mMainHandler = new Handler(Looper.getMainLooper());

        public SystemMessageTimerTask(IMChatMsg imChatMsg, ChatRoomMsgRecyclerAdapter msgRecyclerAdapter) {
            this.imChatMsgSoftReference = new WeakReference<>(imChatMsg);
            this.msgRecyclerAdapterSoftReference = new WeakReference<>(msgRecyclerAdapter);
        }

        @Override
        public void run() {
            // The Timer thread may not touch the adapter, so the removal is posted to the main
            // looper.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatRoomMsgRecyclerAdapter chatRoomMsgRecyclerAdapter = msgRecyclerAdapterSoftReference.get();
                    IMChatMsg imChatMsg = imChatMsgSoftReference.get();
                    if (chatRoomMsgRecyclerAdapter != null && imChatMsg != null) {
                        chatRoomMsgRecyclerAdapter.removeItemData(imChatMsg, false);
                        // Messages are appended at the end and each one is removed five seconds
                        // after it was shown, so the oldest, at position 0, expires first and that
                        // position is the one reported.
                        chatRoomMsgRecyclerAdapter.notifyItemRemoved(0);
                    }
                }
            });
        }
    }

    /**
     * Drains the message queue on a pool thread and shows at most one message per second; it stops
     * when isRunning is cleared and the loop wakes, or when the queue or the adapter has been
     * collected.
     */
    private static class EnqueueIMChatMsgRunnable implements Runnable {
        private WeakReference<ChatRoomMsgRecyclerAdapter> adapterSoftReference;
        private WeakReference<Timer> timerSoftReference;
        private WeakReference<BlockingQueue<IMChatMsg>> blockingQueueSoftReference;
        private Handler mMainHandler = new Handler(Looper.getMainLooper());
        private boolean isRunning;

        public void setRunning(boolean running) {
            isRunning = running;
        }

        public EnqueueIMChatMsgRunnable(ChatRoomMsgRecyclerAdapter adapter, BlockingQueue<IMChatMsg> blockingQueue, Timer timer) {
            this.adapterSoftReference = new WeakReference<>(adapter);
            this.blockingQueueSoftReference = new WeakReference<>(blockingQueue);
            this.timerSoftReference = new WeakReference<>(timer);
        }

        @Override
        public void run() {
            while (isRunning) {
                ChatRoomMsgRecyclerAdapter adapter = adapterSoftReference.get();
                BlockingQueue<IMChatMsg> queue = blockingQueueSoftReference.get();
                // The activity holds both objects, so a null reference means they have been
                // collected and the thread ends.
                if (queue == null || adapter == null) {
                    return;
                }
                IMChatMsg imChatMsg = null;
                try {
                    imChatMsg = queue.take();
                    // The wake-up signal is never shown; continue goes back to the isRunning
                    // check, which ends the loop after onPause.
                    if (imChatMsg instanceof IMChatMsgInterruptedSignal) {
                        continue;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (imChatMsg != null && imChatMsg.msg != null) {
                    try {
                        // The one-second pause paces the messages; for example three arriving
                        // together are shown at 1, 2 and 3 seconds and removed at 6, 7 and 8. An
                        // interrupted take leaves the message null, so it is skipped.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    IMChatMsg finalIMChatMsg = imChatMsg;
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter == null) {
                                return;
                            }
                            if (finalIMChatMsg == null) {
                                return;
                            }
                            // Once the timer has been collected after onDestroy, the message is
                            // not added either, so nothing is shown without a scheduled removal.
                            Timer timer = timerSoftReference.get();
                            if (timer == null) {
                                return;
                            }
                            try {
                                adapter.addItemData(finalIMChatMsg, false);
                                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                                // Each message is added at the end of the list and given a removal
                                // five seconds later; a failure here is only printed.
                                timer.schedule(new SystemMessageTimerTask(finalIMChatMsg, adapter), 5 * 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }

        /**
         * Queued only to wake the blocked consumer so it can stop.
         */
        public static class IMChatMsgInterruptedSignal extends IMChatMsg {

        }
    }
}
