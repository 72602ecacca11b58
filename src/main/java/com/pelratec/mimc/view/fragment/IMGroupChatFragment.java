/*
 * Shows a group chat inside the shared chat page and relays every user action to a group
 * presenter, which answers through the view callbacks below. The presenter is created in
 * getIMChatMessagePresenter and then given this view, the session id and the group id in
 * onCreateView, before the group is joined. Presenter answers that touch the list or the edit
 * button are mostly posted to the main thread through one Handler. Long presses save the anchor
 * view and item index in fields that the later authority, report and delete callbacks read.
 * Unlocking is done with coins or a rewarded video, with a daily ad quota kept in shared
 * preferences.
 */
package com.pelratec.mimc.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quadalio.adwrap.RewardVideoAdController;
import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.KeyboardUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.common.adapter.BaseRecyclerAdapter;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.ui.dialog.MessageDialog;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.mimc.bean.IMChatMsg;
import com.pelratec.mimc.bean.IMChatMsgTime;
import com.pelratec.mimc.chat.IMSessionManager;
import com.pelratec.mimc.contract.IMContract;
import com.pelratec.mimc.presenter.IMGroupMessagePresenterImpl;
import com.pelratec.mimc.view.activity.BookSelectActivity;
import com.pelratec.mimc.view.adapter.IMChatMessageRecyclerAdapter;
import com.pelratec.mimc.view.dialog.IMChatMessageClassifyDialog;
import com.pelratec.mimc.view.dialog.IMChatUnlockDialog;
import com.pelratec.mimc.view.dialog.IMGroupBannedToPostDialog;
import com.pelratec.report.umeng.UmengEventHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 小米群聊
 */
public class IMGroupChatFragment extends BaseIMChatPageFragment implements IMContract.IIMGroupChatMessageView {
    /**
     * Called by the base page to get its presenter; keeping the same object in a typed field gives
     * access to the group-only methods used throughout this class.
     */
    @Override
    protected IMContract.IIMChatMessagePresenter getIMChatMessagePresenter() {
        iimGroupChatMessagePresenter = new IMGroupMessagePresenterImpl();
        return iimGroupChatMessagePresenter;
    }

    /**
     * Only assigned in getIMChatMessagePresenter, so that method must have run before onCreateView
     * uses this field.
     */
    IMContract.IIMGroupChatMessagePresenter iimGroupChatMessagePresenter;
    /**
     * Created lazily on the first video-unlock request, reused after that, and released in
     * onDestroy.
     */
    RewardVideoAdController mRewardVideoAd;

    /**
     * The first is the moderator menu and the second is the report/shield menu; each is kept so a
     * second long press does not open a copy while one is still showing.
     */
    private PopupWindow popupWindow, popupWindow1;

    /**
     * 弹窗依附的view
     */
    private View mWindowAttachView;

    /**
     * Presenter callbacks post their UI work here so that adapter and view changes happen on the
     * main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 会话id
     */
    protected long mSessionId;

    /**
     * 群id
     */
    protected long mGroupId;

    /**
     * 当前选中聊天信息的位置，-1表示未选中
     */
    private int mSelectedChatMessageIndex = -1;

    /**
     * The ids are read from the arguments and handed to the presenter before super.onCreateView
     * builds the page; if there are no arguments, both ids stay 0. The button starts out showing
     * an unlock count of 0 until setUnlockCount or setNoUnlockCount replaces it, and joinMIGroup
     * is called only once the view exists.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        iimGroupChatMessagePresenter.setIMMessageView(this);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            mSessionId = arguments.getLong("key_session_id");
            mGroupId = arguments.getLong("key_group_id");
        }
        iimGroupChatMessagePresenter.setSessionId(mSessionId);
        iimGroupChatMessagePresenter.setGroupId(mGroupId);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mBtnEditMsg.setText(ReaderApplication.GRes().getString(R.string.mimc_chat_remaining_unlock_count_format, 0));
        iimGroupChatMessagePresenter.joinMIGroup();
        return view;
    }

    /**
     * Releases the ad controller and clears the field, so a later unlock builds a new controller.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRewardVideoAd != null) {
            mRewardVideoAd.onDestroy();
            mRewardVideoAd = null;
        }
    }

    @Override
    protected void initViews(@NonNull View view) {
        super.initViews(view);

        // A plain click only does something on a failed message's state icon; a long press asks
        // the presenter which actions the user may take.
        mIMMsgRecyclerAdapter.setOnRecyclerAdapterListener(new BaseRecyclerAdapter.OnRecyclerAdapterListener() {
            @Override
            public void onRecyclerItemClick(View view, int pos) {
                IMChatMsg imChatMsg = null;
                // Guards the index, because a click can arrive for a position the adapter no
                // longer has.
                if (pos >= 0 && pos < mIMMsgRecyclerAdapter.getItemCount()) {
                    imChatMsg = mIMMsgRecyclerAdapter.getItemData(pos);
                }
                if (view.getId() == R.id.state_failed && imChatMsg != null) {
                    FragmentActivity topActivity = getActivity();
                    // The dialog needs a live activity; a detached or destroyed fragment skips the
                    // prompt.
                    if (!ActivityUtils.assertActivityDestroyed(topActivity)) {
                        MessageDialog messageDialog = new MessageDialog(topActivity);
                        messageDialog.setMessage(R.string.mimc_chat_message_retry_dialog_content);
                        messageDialog.setTitle(R.string.alert_title);
                        messageDialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        // A final copy, because the anonymous listener can only capture an
                        // effectively final variable.
                        final IMChatMsg finalImChatMsg = imChatMsg;
                        messageDialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
                            @SensorsDataInstrumented
                            @Override
                            public void onClick(View v) {
                                messageRetry(finalImChatMsg);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        messageDialog.show();
                    }
                }
            }

            @Override
            public boolean onRecyclerItemLongClick(View view, int pos) {
                // The anchor and index are stored before the async authority check, because
                // longPressCheckAuthorityResult and deleteMessageSuccess read them later.
                // Returning true consumes the long press.
                mWindowAttachView = view;
                mSelectedChatMessageIndex = pos;
                IMChatMsg chatMsg = mIMMsgRecyclerAdapter.getItemData(pos);
                if (chatMsg != null) {
                    iimGroupChatMessagePresenter.longPressCheckAuthority(chatMsg);
                }
                return true;
            }
        });

        mIMMsgRecyclerAdapter.setOnMsgLongClickListener(new IMChatMessageRecyclerAdapter.OnMsgLongClickListener() {
            @Override
            public boolean onMsgLongClick(View v, View view, int pos) {
                // The same as the item long press, except that the popup anchors to the first view
                // argument.
                mWindowAttachView = v;
                mSelectedChatMessageIndex = pos;
                IMChatMsg chatMsg = mIMMsgRecyclerAdapter.getItemData(pos);
                if (chatMsg != null) {
                    iimGroupChatMessagePresenter.longPressCheckAuthority(chatMsg);
                }
                return true;
            }
        });
    }

    /**
     * 消息重发
     *
     * @param msg 消息内容
     */
    protected void messageRetry(@NonNull IMChatMsg msg) {
        if (msg == null) {
            return;
        }

        mIMMsgRecyclerAdapter.removeItemData(msg);
        iimGroupChatMessagePresenter.sendMsg(msg.msg, msg.type);
    }

    @Override
    protected void getChatHistory() {
        return;
    }

    @Override
    protected void prepareSendMessage() {
        iimGroupChatMessagePresenter.prepareSendMessage();
    }

    /**
     * 计划要选书加群了
     */
    private boolean isMoreSelect;
    /**
     * The flag makes the next canSendMessage open book selection instead of the text editor; both
     * paths share the presenter's send check.
     */
    @Override
    protected void prepareMoreSelect() {
        isMoreSelect = true;
        iimGroupChatMessagePresenter.prepareSendMessage();
    }

    /**
     * Builds a one-row menu with an entry for each authority code: 1 keeps the boutique entry, 2
     * the mute entry and 5 the delete entry. An empty list shows nothing. Each missing code
     * removes a third of the current width. For example, with 3 px per dp the full width is 837
     * px; without 1 it becomes 558, and without 2 as well it becomes 372.
     */
    private void showManagerOptionWindow(@NonNull View view,@NonNull IMChatMsg msg, @NonNull List<Integer> authority) {
        if (authority.isEmpty()) {
            return;
        }
        int height = 54;
        int i = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp_1);
        int width = 279 * i;
        // Inflated with no parent, since the PopupWindow owns the content view.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_popup_window_message_selector, null, false);
        if (!authority.contains(1)) {
            viewGroup.findViewById(R.id.classic).setVisibility(View.GONE);
            viewGroup.findViewById(R.id.divider).setVisibility(View.GONE);
            width = width - width / 3;
        }
        if (!authority.contains(2)) {
            viewGroup.findViewById(R.id.banned_to_post).setVisibility(View.GONE);
            viewGroup.findViewById(R.id.divide1).setVisibility(View.GONE);
            width = width - width / 3;
        }
        if (!authority.contains(5)) {
            viewGroup.findViewById(R.id.delete).setVisibility(View.GONE);
            viewGroup.findViewById(R.id.divide1).setVisibility(View.GONE);
            width = width - width / 3;
        }
        popupWindow = new PopupWindow(viewGroup, width, height * i);
        //设置点击其他区域可以消失
        popupWindow.setOutsideTouchable(true);
        //获取view在屏幕上的坐标
        int[] array = new int[2];
        // Only the vertical screen position is used, to place the menu near the pressed message.
        view.getLocationOnScreen(array);
        viewGroup.findViewById(R.id.classic).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                IMChatMessageClassifyDialog imChatMessageClassifyDialog = new IMChatMessageClassifyDialog(view.getContext());
                imChatMessageClassifyDialog.setOnSelectListener(new IMChatMessageClassifyDialog.OnSelectListener() {
                    @Override
                    public void selectedBook() {
                        try {
                            // The account is parsed as an int for the presenter; a non-numeric
                            // account throws, and the exception is caught here so the dialog stays
                            // open.
                            iimGroupChatMessagePresenter.setToBoutiqueContentOfBook(Integer.parseInt(msg.account), msg.msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void selectedRecommend() {
                        try {
                            iimGroupChatMessagePresenter.setToBoutiqueContentOfRecommend(Integer.parseInt(msg.account), msg.msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                imChatMessageClassifyDialog.show();
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        viewGroup.findViewById(R.id.banned_to_post).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                IMGroupBannedToPostDialog imGroupBannedToPostDialog = new IMGroupBannedToPostDialog(view.getContext());
                imGroupBannedToPostDialog.setOnSelectListener(new IMGroupBannedToPostDialog.OnSelectListener() {
                    @Override
                    public void duration(long time) {
                        // Passes the duration picked in the dialog, along with the sender account
                        // and message text, to the presenter.
                        iimGroupChatMessagePresenter.setBannedToPost(msg.account, msg.msg, time);
                    }
                });
                imGroupBannedToPostDialog.show();

                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        viewGroup.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                iimGroupChatMessagePresenter.deleteMessage(msg);
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Shown at a fixed 10 dp from the left and 33 dp above the anchor's top. For example, with
        // i = 3 and the anchor at y = 600, the menu's top is at 501.
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 10 * i, array[1] - 33 * i);
    }

    /**
     * A fixed two-cell menu, 186 dp wide and 54 dp high, placed 20 dp from the left and 33 dp
     * above the anchor. It is stored in popupWindow1 so that canReport can tell whether it is
     * already open.
     */
    private void showReportAndShieldWindow(@NonNull View view, @NonNull IMChatMsg msg) {
        int width = 93;
        int height = 54;
        int i = ReaderApplication.GRes().getDimensionPixelSize(R.dimen.dp_1);
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_popup_window_report_shield, null, false);
        popupWindow1 = new PopupWindow(contentView, width * 2 * i, height * i);
        popupWindow1.setOutsideTouchable(true);
        int[] array = new int[2];
        view.getLocationOnScreen(array);
        contentView.findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                iimGroupChatMessagePresenter.reportMessage(msg);
                popupWindow1.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        contentView.findViewById(R.id.shield).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                iimGroupChatMessagePresenter.shieldMessage(msg);
                popupWindow1.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        popupWindow1.showAtLocation(view, Gravity.TOP | Gravity.LEFT, 10 * 2 * i, array[1] - 33 * i);
    }

    @Override
    public void addMessages(@NonNull List<IMChatMsg> chatMsgs) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mIMMsgRecyclerAdapter.addAllData(chatMsgs, false);
                    mIMMsgRecyclerAdapter.notifyItemRangeInserted(mIMMsgRecyclerAdapter.getItemCount() - chatMsgs.size(), chatMsgs.size());
                    listDown();
                } catch (Exception e) {
                    LogUtils.error(new Throwable("TextView 绘制数组越界异常", e));
                }
            }
        });
    }

    @Override
    public void addMessage(@NonNull IMChatMsg chatMsg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mIMMsgRecyclerAdapter.addItemData(chatMsg, false);
                    mIMMsgRecyclerAdapter.notifyItemInserted(mIMMsgRecyclerAdapter.getItemCount() - 1);
                    listDown();
                } catch (Exception e) {
                    LogUtils.error(new Throwable("TextView 绘制数组越界异常", e));
                }
            }
        });
    }


    @Override
    public void setChatHistory(@NonNull List<IMChatMsg> chatHistory) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mIMMsgRecyclerAdapter.refresh(chatHistory);
                    listDown();
                    handleBookSelectRecord();
                } catch (Exception e) {
                    LogUtils.error(new Throwable("TextView 绘制数组越界异常", e));
                }
            }
        });
    }

    @Override
    public void sendMessageFail(@NonNull String packedId, @NonNull String reason) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(ReaderApplication.getContext(), reason);
                if (mIMMsgRecyclerAdapter != null) {
                    mIMMsgRecyclerAdapter.setIMChatMsgStateByPackedId(-1, packedId);
                }
            }
        });
    }

    @Override
    public void sendMessageSuccess(@NonNull String packedId) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIMMsgRecyclerAdapter != null) {
                    mIMMsgRecyclerAdapter.setIMChatMsgStateByPackedId(1, packedId);
                }
            }
        });
    }

    @Override
    public void messageSent(@NonNull IMChatMsg sentMsg) {
        mMainHandler.post(() -> {
            //当前消息的上一条消息是否需要创建IMChatTime插入到消息列表
            IMChatMsg msg = mIMMsgRecyclerAdapter.getItemData(mIMMsgRecyclerAdapter.getItemCount() - 1);
            // A time row is only considered after a real message, and the session manager returns
            // null when none is needed between that message's timestamp and now. addMessage posts
            // again, so the time row and the sent message are appended in later passes, in that
            // order.
            if (msg != null && !(msg instanceof IMChatMsgTime)) {
                IMChatMsgTime time = IMSessionManager.getInstance().tryCreateIMChatMsgTime(msg.timestamp, System.currentTimeMillis());
                if (time != null) {
                    addMessage(time);
                }
            }
            // Added in the sending state until sendMessageSuccess or sendMessageFail updates it by
            // packed id.
            sentMsg.state = IMChatMsg.STATE_SENDING;
            addMessage(sentMsg);
            if (mEditChatMessage != null) {
                mEditChatMessage.setText("");
            }
        });
    }

    @Override
    public void messageUnSend(@NonNull String reason) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(ReaderApplication.getContext(), reason);
            }
        });
    }

    @Override
    public void setAutoScrollDown(boolean autoScroll) {
        isAutoScrollDown = autoScroll;
    }

    @Override
    public void setUnlockCount(@IntRange(from = 1, to = Integer.MAX_VALUE) int count) {
        mBtnEditMsg.setText(ReaderApplication.GRes().getString(R.string.mimc_chat_remaining_unlock_count_format, count));
    }

    /**
     * Resets the button to 0 and offers the unlock dialog with the number of video unlocks left
     * today.
     */
    @Override
    public void setNoUnlockCount() {
        mBtnEditMsg.setText(ReaderApplication.GRes().getString(R.string.mimc_chat_remaining_unlock_count_format, 0));
        Context context = getContext();
        if (context != null) {
            IMChatUnlockDialog imChatUnlockDialog = new IMChatUnlockDialog(context);
            // The quota is per calendar day, keyed on the time of the last ad unlock. On another
            // day the stored count is reset to 3 before the dialog opens, so the user sees 3
            // again.
            long time = ConfigSharedPreferences.getInstance().getLastUnlockGroupOfVideoAdTime();
            int remindCount = 3;
            if (DateUtils.isSameDay(time, System.currentTimeMillis())) {
                //视频广告剩余次数
                remindCount = ConfigSharedPreferences.getInstance().getUnlockGroupCount();
            } else {
                //第二天重置次数
                ConfigSharedPreferences.getInstance().setUnlockGroupCount(3);
            }
            imChatUnlockDialog.show(remindCount);
            imChatUnlockDialog.setCallback(new IMChatUnlockDialog.Callback() {
                @Override
                public void onFtCoinUnlock(View view) {
                    iimGroupChatMessagePresenter.joinGroupOfFtCoin();
                }

                @Override
                public void onShowVideoAd(View view) {
                    //判断视频广告剩余次数
                    if (ConfigSharedPreferences.getInstance().getUnlockGroupCount() == 0) {
                        ToastUtils.showToast(ReaderApplication.getContext(), "你今天的解锁次数已经用完！");
                        return;
                    }
                    final int adSize = BaseApplication.getContext().getResources().getInteger(R.integer.space_id_video_free_ad);
                    FragmentActivity activity = getActivity();
                    if (ActivityUtils.assertActivityDestroyed(activity)) {
                        return;
                    }
                    // The rewarded listener is bound only when the controller is created, so every
                    // later reward runs the same join, decrement and timestamp update.
                    if (mRewardVideoAd == null) {
                        mRewardVideoAd = new RewardVideoAdController(activity, activity.getLifecycle(), adSize)
                                .setRewardedListener(adInfo -> {
                                    iimGroupChatMessagePresenter.joinGroupOfAd();
                                    //减少视频广告剩余次数
                                    int unlockCount = ConfigSharedPreferences.getInstance().getUnlockGroupCount();
                                    // Each reward lowers the daily count by one and stamps the
                                    // time, which the same-day check above reads the next time the
                                    // dialog opens.
                                    ConfigSharedPreferences.getInstance().setUnlockGroupCount(unlockCount - 1);
                                    ConfigSharedPreferences.getInstance().setLastUnlockGroupOfVideoAdTime(System.currentTimeMillis());
                                });
                    }
                    final String random_id = mRewardVideoAd.loadAndShowAd(true);
                    // A non-empty id from loadAndShowAd is reported as a failed rewarded-video
                    // load.
                    if (!TextUtils.isEmpty(random_id)) {
                        UmengEventHelper.onRewardVideoLoadFailed("解锁加群", random_id);
                    }
                }
            });
        }
    }

    @Override
    public void requestUnlockCountFail(@NonNull String reason) {
        ToastUtils.showToast(ReaderApplication.getContext(),reason);
    }

    @Override
    public void joinGroupSuccess() {
        ToastUtils.showToast(ReaderApplication.getContext(),"加入群成功！");
    }

    @Override
    public void joinGroupFail(@NonNull String reason) {
        ToastUtils.showToast(ReaderApplication.getContext(),reason);
    }

    @Override
    public void setToBoutiqueContentSuccess(@NonNull String reason) {
        // Shows a fixed success message; the reason argument is not used.
        ToastUtils.showToast(ReaderApplication.getContext(),"加精成功");
    }

    @Override
    public void setToBoutiqueContentFail(String reason,String reason1) {
        ToastUtils.showToast(ReaderApplication.getContext(),reason);
    }

    /**
     * The first argument is compared with the logged-in user's id. When they match, the muted
     * account is the current user and a self-mute notice is shown; otherwise it is treated as a
     * moderator action. When no user is logged in, account stays null and equals returns false.
     */
    @Override
    public void setBannedToPostSuccess(@NonNull String reason, long time) {
        String account = null;
        String id = "";
        if (UCManager.ins().isLogin()) {
            PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
            if (personalInfo != null) {
                id = personalInfo.mUserId;
                account = id;
            }
        }
        if (reason.equals(account)) {
            ToastUtils.showToast(ReaderApplication.getContext(),"因发送非法消息，你已被禁言2小时！");
        } else {
            ToastUtils.showToast(ReaderApplication.getContext(),"禁言成功");
        }
    }

    @Override
    public void setBannedToPostFail(String reason,String reason1, long time) {
        ToastUtils.showToast(ReaderApplication.getContext(), reason);
    }

    @Override
    public void requestUserInfoFail(@NonNull String reason) {
        ToastUtils.showToast(ReaderApplication.getContext(), reason);
    }

    /**
     * Both button-text updates are posted, since these callbacks may come from a non-main thread.
     */
    @Override
    public void setCanSpeak() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mBtnEditMsg.setText("跟他们聊聊吧");
            }
        });
    }

    @Override
    public void setBannedToPost() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mBtnEditMsg.setText("已经被禁言");
            }
        });
    }

    @Override
    public void longPressCheckAuthorityResult(@NonNull IMChatMsg msg, @NonNull List<Integer> authority) {
        // Opens the moderator menu only if none is already showing, anchored to the view saved at
        // the last long press.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow == null || !popupWindow.isShowing()) {
                    showManagerOptionWindow(mWindowAttachView, msg, authority);
                }
            }
        });
    }

    @Override
    public void canReport(@NonNull IMChatMsg msg) {
        // Opens the report/shield menu only if it is not already open, using the saved anchor
        // view.
        if (popupWindow1 == null || !popupWindow1.isShowing()) {
            showReportAndShieldWindow(mWindowAttachView, msg);
        }
    }

    @Override
    public void canSendMessage() {
        if (isMoreSelect) {
            BookSelectActivity.openActivity(getActivity());
        }else {
            mLayoutMessageEdit.setVisibility(View.VISIBLE);
            KeyboardUtils.displayKeyboard(mEditChatMessage);
        }
        isMoreSelect = false;
    }

    @Override
    public void reportMessageSuccess(@NonNull IMChatMsg msg) {
        ToastUtils.showToast(ReaderApplication.getContext(), "举报成功");
        // Refreshes the whole list so the reported message is drawn again.
        if (mIMMsgRecyclerAdapter != null) {
            mIMMsgRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void reportMessageFailed(@NonNull IMChatMsg msg, @NonNull String reason) {
        ToastUtils.showToast(ReaderApplication.getContext(), reason);
    }

    /**
     * Uses the index saved at the last long press. For example, with the selection at 4 and 8
     * rows, index 5 is checked and removed if it is a time row. It is removed before the message
     * itself, because removing the message first would shift that row to index 4. Errors in this
     * step are caught so the message is still removed.
     */
    @Override
    public void deleteMessageSuccess(@NonNull IMChatMsg msg) {
        if (mIMMsgRecyclerAdapter != null) {
            try {
                if (mSelectedChatMessageIndex + 1 >= 0 && mSelectedChatMessageIndex + 1 < mIMMsgRecyclerAdapter.getItemCount()) {
                    IMChatMsg chatMsg = mIMMsgRecyclerAdapter.getItemData(mSelectedChatMessageIndex + 1);
                    if (chatMsg instanceof IMChatMsgTime) {
                        mIMMsgRecyclerAdapter.removeItemData(mSelectedChatMessageIndex + 1, false);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            mIMMsgRecyclerAdapter.removeItemData(msg, false);
            mIMMsgRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteMessageFailed(@NonNull IMChatMsg msg, @NonNull String reason) {
        ToastUtils.showToast(ReaderApplication.getContext(), reason);
    }

    @Override
    public void shieldingMessageSuccess(@NonNull IMChatMsg msg) {
        // Shows a localized success message; the list is not changed here.
        ToastUtils.showToast(ReaderApplication.getContext(), ReaderApplication.GRes().getString(R.string.mimc_chat_group_shield_user_success));
    }

    @Override
    public void shieldingMessageFailed(@NonNull IMChatMsg msg, @NonNull String reason) {
        ToastUtils.showToast(ReaderApplication.getContext(), reason);
    }
}
