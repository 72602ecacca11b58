/*
 * Builds and refreshes the personal tab: a user panel (name, level, signature, avatar with
 * pendant, header background), social and gratuity counts, two three-avatar rank previews,
 * remaining ad-free time, and a grid of entries that open other screens. onCreateView inflates the
 * layout once and caches it, and findView then initView wire the views on that first pass.
 * onResume and the "ACTION_USER_INFO" broadcast both rebuild the panel through
 * resetPersonalPannel. onShowTabFragment updates the message badge and requests rank data,
 * throttled to once per ten seconds. Every click goes to onClick, which dispatches on view id, and
 * many entries open the login screen when no user is logged in.
 */
package com.pelratec.me.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.BitmapUtils;
import com.jalvabex.baselib.utils.DeviceUtils;
import com.jalvabex.baselib.utils.SystemBarUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.QQqun.activity.GroupPersonalActivity;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.framework.cache.ReadSetting;
import com.pelratec.bookshelf.localreader.LocalBookBrowseActivity;
import com.pelratec.bookshelf.localreader.LocalBookImportTask;
import com.pelratec.bookshelf.newcache.ui.activity.CacheActivity;
import com.pelratec.bookshelf.ui.activity.ReadRecordActivity;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.constants.HttpRequestConstants;
import com.pelratec.common.frame.fragment.BaseTabFragment;
import com.pelratec.common.framework.cache.UserSharedPreferences;
import com.pelratec.common.framework.proxy.FrameTabMenusManagerProxy;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.manager.AdFreeManager;
import com.pelratec.common.sdk.ShandianwSDK;
import com.pelratec.common.sdk.duoyou.DYSDK;
import com.pelratec.common.ui.activity.WebViewActivity;
import com.pelratec.common.ui.dialog.BottomSelectDialog;
import com.pelratec.common.ui.widget.LineLayout;
import com.pelratec.common.ui.widget.SwitchButton;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.common.utils.MultipleAppCompatUtils;
import com.pelratec.common.utils.imageload.ImageDisplayOptions;
import com.pelratec.common.utils.imageload.UserHeadImageUtils;
import com.pelratec.community.bean.GratuityInfo;
import com.pelratec.community.view.activity.FTTopListActivity;
import com.pelratec.community.view.activity.UserShieldActivity;
import com.pelratec.discover.ui.activity.BookSourceManageActivity;
import com.pelratec.me.bean.GratuityGoolsId;
import com.pelratec.me.bean.ManyCount;
import com.pelratec.me.contract.Contract;
import com.pelratec.me.framework.network.AttentionHttpUtils;
import com.pelratec.me.framework.presenter.GratuityNumPresenterImpl;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.manager.UserHeadController;
import com.pelratec.me.manager.UserPendantController;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.UserLevelSharedPreferences;
import com.pelratec.me.receiver.CustomBroadcast;
import com.pelratec.me.ui.activity.CustomerServiceActivity;
import com.pelratec.me.ui.activity.JalvabexStoreActivity;
import com.pelratec.me.ui.activity.InviteFriendActivity;
import com.pelratec.me.ui.activity.LoginActivity;
import com.pelratec.me.ui.activity.MyAttentionActivity;
import com.pelratec.me.ui.activity.PersonalBookListActivity;
import com.pelratec.me.ui.activity.PersonalGradeActivity;
import com.pelratec.me.ui.activity.PersonalGratuityTopListActivity;
import com.pelratec.me.ui.activity.PersonalInfoActivity;
import com.pelratec.me.ui.activity.PersonalMsgActivity;
import com.pelratec.me.ui.activity.SettingActivity;
import com.pelratec.me.ui.childview.PendantCircleHeadView;
import com.pelratec.me.utils.AutoImportLocalBookEngine;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.pelratec.store.bean.InviteRank;
import com.pelratec.store.bean.RichesRank;
import com.pelratec.store.bean.StoreAccountInfo;
import com.pelratec.store.mapping.GetJalvabexCoinInfoAndRankListParams;
import com.pelratec.store.presenter.GetJalvabexCoinInfoAndRankListPresenterImpl;
import com.pelratec.videoaward.view.activity.AwardActivity;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.utils.ReaderImageLoader;
import com.utils.Utils;
import com.utils.config.UrlConfigManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseTabFragment implements View.OnClickListener, Contract.IGratuityNumView {

    private static String TAG = "PersonalFragment";

    /**
     * Avatar view with a pendant overlay; filled by resetPersonalPannel, and clicking it opens the
     * profile screen or the login screen.
     */
    private PendantCircleHeadView mPendantCircleHead;

    /**
     * Inflated layout kept across onCreateView calls, so views, listeners and the receiver are set
     * up only once per fragment instance.
     */
    private View mRootView;

    private LineLayout mDuoyouCenter;
    private LineLayout mQuestionFeedback ;
    private LineLayout mCacheBtn ;
    private LineLayout mImportLocalBtn ;
    private LineLayout mSourcesManage ;
    private LineLayout mReadRecordBtn ;
    private LineLayout mUploadBookshelfBtn ;
    private LineLayout mMyBookList ;
    private LineLayout mMyGroup ;
    private LineLayout mMyBookTalk ;
    private View mUserShield ;
    private ImageView mGradeView ;
    private LineLayout mGradeTask ;

    private TextView mUserName ;
    private TextView mTextSmallGrade ;
    private TextView mSignature ;
    private TextView mSettingText ;
    private TextView mAccessTotalNum ;
    private TextView mAttentionNum ;
    private TextView mFansNum ;

    private TextView mInviteFriendsText;

    private ImageView mHeadBg;

    private ImageView mFttsapp ;

    private TextView mMsgCount ;

    private View mViewAccessTotal  ;

    private View mBtnNight , mBtnEnterMyMessage, mBtnEnterFTParadise,
            mBtnEnterFTStore,mBtnEnterFTAward  ;

    private SwitchButton mSbtnNight ;

    /**
     * Snapshot taken from UCManager on each logged-in resetPersonalPannel; it is not cleared when
     * the user is logged out.
     */
    private PersonalInfo mPersonalInfo;

    /**
     * Host activity captured in onCreate, before any view exists; used to start screens, register
     * and unregister the receiver, and show dialogs.
     */
    private Activity mParent;

    /**
     * Set by registerBroadcastReceiver; onDestroy unregisters it only when non-null, so a fragment
     * whose view was never created skips that call.
     */
    private CustomBroadcast mReceiver;

    private View mViewAttention ;
    private View mViewFans ;

    /**
     * Held in a field so the dialog's own click callback can dismiss it.
     */
    private BottomSelectDialog mImportModeSelectDialog;

    private TextView mGratuityNum  ;

    private View mGratuityLayout ;

    private TextView mGratuityAddNum ;

    private View mLayoutLocalTyrantsList, mLayoutInviteList;

    /**
     * Last non-null rank response accepted by setStoreAccountInfo.
     */
    private StoreAccountInfo accountInfo;

    private View mLayoutOtherEnter, mLayoutTopListEnter;

    private TextView mTyrantTopListPeopleNumView, mFansTopListPeopleNumView;

    /**
     * Starts at 0, so the first refreshTopListInfo call always passes the ten-second check.
     */
    private long lastRefreshTopListInfoTimestamp;

    private TextView mNoAdTime;

    /**
     * Callback for the rank presenter. Success and failure both hide the waiting dialog when the
     * fragment is still attached (getActivity is null once detached). Only success updates the
     * rank views.
     */
    private com.pelratec.store.contract.Contract.IGetJalvabexCoinInfoAndRankListView iGetJalvabexCoinInfoAndRankListView = new com.pelratec.store.contract.Contract.IGetJalvabexCoinInfoAndRankListView() {
        @Override
        public void getJalvabexCoinInfoAndRankListSuccess(StoreAccountInfo info) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideWaitingDialog();
            }
            setStoreAccountInfo(info);
        }

        @Override
        public void getJalvabexCoinInfoAndRankListFailure(String msg) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).hideWaitingDialog();
            }
        }
    };

    /**
     * Created at field initialization with the callback above, so it exists before onCreate and
     * every refresh reuses the same presenter.
     */
    private com.pelratec.store.contract.Contract.IGetJalvabexCoinInfoAndRankListPresenter iGetJalvabexCoinInfoAndRankListPresenter = new GetJalvabexCoinInfoAndRankListPresenterImpl(iGetJalvabexCoinInfoAndRankListView);

    @Override
    public String getPVTitle() {
        // Page-view title read from a string resource through the application context, so it works
        // even while the fragment is detached.
        return ReaderApplication.getContext().getString(R.string.pv_title_me);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured here rather than in onCreateView, because onDestroy and the click handlers rely
        // on it even after the view is gone.
        mParent = getActivity();
    }

    @Override
    protected Drawable getTabIconDrawable() {
        // Selector drawable whose state changes the tab icon between selected and unselected.
        return ReaderApplication.getContext().getResources().getDrawable(R.drawable.cb_frame_tab_me_selector);
    }

    @Override
    protected void onTabClick(View tabView) {
    }

    @Override
    protected int getTabNameResId() {
        return R.string.main_tab_me;
    }

    @Override
    protected void onShowTabFragment() {
        // On becoming visible the badge takes the current count from UCManager, and the tab red
        // dot is switched off because the messages are now on screen.
        refreshMsgCount(UCManager.ins().getMsgCount());
        FrameTabMenusManagerProxy.getInstance().setRedDotVisible(400, false, false);

        SensorsStatHelper.onPageStart(this);

        // Subject to the ten-second throttle in refreshTopListInfo, so quick tab switching does
        // not send repeated requests.
        refreshTopListInfo();
        // Asks the controllers to update head and pendant data each time the tab is shown.
        UserHeadController.getInstance().updateHeadData();
        UserPendantController.getInstance().updatePendantData();
    }

    @Override
    protected void onHideTabFragment() {
        // When the tab is hidden the red dot is shown again only if UCManager reports a new
        // message.
        FrameTabMenusManagerProxy.getInstance().setRedDotVisible(400,
                UCManager.ins().hasNewMsg(), false);

        SensorsStatHelper.onPageEnd(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and wired only on the first call. Later calls return the same
        // view with its listeners and state intact.
        if (mRootView == null) {
            //获取layout中对应的View对象
            mRootView = inflater.inflate(R.layout.fragment_personal, container, false);

            ((BaseActivity)getActivity()).immerseStatusBar(mRootView.findViewById(R.id.layout_user_panel));

            // findView must run before initView, because initView sets listeners on the fields
            // that findView fills; reversing them would dereference null views.
            findView(mRootView);
            initView();
        }

        // A cached root can still be attached to the container of an earlier view cycle. Adding a
        // view that already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup)mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so changes made in other screens, such as login, profile edits or
        // the night theme, show up when the user returns.
        resetPersonalPannel();
        resetNightMode();
        UMengAgentUtils.onResumeToFragment(mParent);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMengAgentUtils.onPauseToFragment(mParent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered on mParent, so it is unregistered on the same activity.
        if(mReceiver != null) {
            mParent.unregisterReceiver(mReceiver);
        }
    }

    /**
     * Binds every view field and sets visibility that depends on configuration: the paradise
     * button label, the entry grid and rank row, the invite-friends link, and status-bar padding
     * for the header.
     */
    private void findView(View parent) {
        mLayoutOtherEnter = parent.findViewById(R.id.other_enter);
        mLayoutTopListEnter = parent.findViewById(R.id.top_list_enter);
        mCacheBtn = (LineLayout) parent.findViewById(R.id.line_cache);
        mImportLocalBtn = (LineLayout)parent.findViewById(R.id.line_import_local);
        mReadRecordBtn = (LineLayout)parent.findViewById(R.id.line_read_record);
        mUploadBookshelfBtn = (LineLayout)parent.findViewById(R.id.line_sync_bookshelf);
        mSourcesManage = (LineLayout) parent.findViewById(R.id.line_sources_manage);
        mMyBookList = (LineLayout) parent.findViewById(R.id.line_my_book_list);
        mMyGroup = (LineLayout) parent.findViewById(R.id.line_my_group);
        mMyBookTalk = (LineLayout)parent.findViewById(R.id.line_my_book_talk);
        mGradeView = (ImageView) parent.findViewById(R.id.img_big_grade) ;

        mDuoyouCenter = (LineLayout) parent.findViewById(R.id.line_duoyou_enter);

        mUserShield = parent.findViewById(R.id.line_shield);

        mGradeTask = (LineLayout) parent.findViewById(R.id.line_grade_task);

        mQuestionFeedback = (LineLayout)parent.findViewById(R.id.line_question_feedback);
        mMsgCount = (TextView)parent.findViewById(R.id.text_view_msg_coutn);

        mInviteFriendsText = (TextView)parent.findViewById(R.id.btn_inviting_friends);

        mSettingText = (TextView)parent.findViewById(R.id.btn_setting);

        mPendantCircleHead = (PendantCircleHeadView) parent.findViewById(R.id.personal_head_Image);

        mViewAccessTotal = parent.findViewById(R.id.relative_layout_access);
        mViewAttention = parent.findViewById(R.id.relative_layout_attention);
        mViewFans = parent.findViewById(R.id.relative_layout_fans);

        mAccessTotalNum = (TextView)parent.findViewById(R.id.text_view_access_total_num);
        mAttentionNum = (TextView)parent.findViewById(R.id.text_view_attention_num);
        mFansNum = (TextView)parent.findViewById(R.id.text_view_fans_num);

        mNoAdTime = parent.findViewById(R.id.tv_no_ad_time);
        mGratuityNum = parent.findViewById(R.id.text_view_gratuity_num);
        mGratuityAddNum = parent.findViewById(R.id.text_view_gratuity_add_count);

        mGratuityLayout = parent.findViewById(R.id.relative_layout_gratuity);

        mUserName = (TextView)parent.findViewById(R.id.text_view_user_name);
        mTextSmallGrade = (TextView)parent.findViewById(R.id.text_view_small_grade);
        mSignature = (TextView)parent.findViewById(R.id.text_view_signature);

        mSbtnNight = (SwitchButton)parent.findViewById(R.id.switch_btn_night);

        mBtnNight = parent.findViewById(R.id.view_btn_night);

        mHeadBg = (ImageView)parent.findViewById(R.id.image_head_bg);

        mTyrantTopListPeopleNumView = parent.findViewById(R.id.tyrant_toplist_num);

        mFansTopListPeopleNumView = parent.findViewById(R.id.fans_toplist_num);

        mLayoutLocalTyrantsList = parent.findViewById(R.id.layout_list_of_local_tyrants);

        mLayoutInviteList = parent.findViewById(R.id.layout_list_of_fans);

        mBtnEnterFTAward = parent.findViewById(R.id.btn_enter_ft_award);

        mBtnEnterFTParadise = parent.findViewById(R.id.btn_enter_ft_paradise);

        mBtnEnterFTStore = parent.findViewById(R.id.btn_enter_ft_store);

        mBtnEnterMyMessage = parent.findViewById(R.id.btn_enter_my_message);

        // The label depends on whether ads for the game space id are shielded; onClick uses the
        // same check to choose where the button leads.
        if (AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game))) {
            // 屏蔽广告
            ((TextView)mBtnEnterFTParadise).setText(R.string.enter_coin_go);
        } else {
            ((TextView)mBtnEnterFTParadise).setText(R.string.enter_ft_paradise);
        }

        // The entry grid and the rank row are shown or hidden together from one flag.
        if (MultipleAppCompatUtils.isHidePersonalOf4IconAndTopList()) {
            mLayoutOtherEnter.setVisibility(View.GONE);
            mLayoutTopListEnter.setVisibility(View.GONE);
        } else {
            mLayoutOtherEnter.setVisibility(View.VISIBLE);
            mLayoutTopListEnter.setVisibility(View.VISIBLE);
        }

        // The invite-friends link has its own flag, separate from the grid.
        if (MultipleAppCompatUtils.isHidePersonalOfInviteFriend()) {
            mInviteFriendsText.setVisibility(View.GONE);
        } else {
            mInviteFriendsText.setVisibility(View.VISIBLE);
        }

        mFttsapp = (ImageView)parent.findViewById(R.id.img_fttsapp);

        // From KitKat on, the header background grows by the status bar height so it reaches under
        // the immersive status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = mHeadBg.getLayoutParams();
            params.height += SystemBarUtils.getStatusBarHeight(ReaderApplication.getContext());
            mHeadBg.setLayoutParams(params);
        }

        // Posted so it runs after the current layout pass. It adds the status bar height to the
        // grid's top margin; it runs once because findView runs only on first inflation. The cast
        // requires the grid's parent to be a FrameLayout.
        parent.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLayoutOtherEnter.getLayoutParams();
                layoutParams.topMargin += DeviceUtils.getStatusBarHeight(ReaderApplication.getContext());
                mLayoutOtherEnter.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * Points every tappable view at this fragment's onClick, sets the starting visibility of the
     * ad-free label and the entry center, then registers the user-info receiver.
     */
    private void initView() {
        mCacheBtn.setOnClickListener(this);
        mImportLocalBtn.setOnClickListener(this);
        mSourcesManage.setOnClickListener(this);
        mReadRecordBtn.setOnClickListener(this);
        mUploadBookshelfBtn.setOnClickListener(this);

        mSettingText.setOnClickListener(this);
        mInviteFriendsText.setOnClickListener(this);

        mMyBookList.setOnClickListener(this);
        mMyGroup.setOnClickListener(this);
        mMyBookTalk.setOnClickListener(this);

        mTextSmallGrade.setOnClickListener(this);
        mGradeView.setOnClickListener(this);

        mDuoyouCenter.setOnClickListener(this);

        mUserShield.setOnClickListener(this);

        mPendantCircleHead.setOnClickListener(this);

        mSignature.setOnClickListener(this);
        mUserName.setOnClickListener(this);

        mQuestionFeedback.setOnClickListener(this);

        mGradeTask.setOnClickListener(this);

        mViewAccessTotal.setOnClickListener(this);
        mViewAttention.setOnClickListener(this);
        mViewFans.setOnClickListener(this);

        mBtnNight.setOnClickListener(this);

        mGratuityLayout.setOnClickListener(this);

        mLayoutLocalTyrantsList.setOnClickListener(this);

        mLayoutInviteList.setOnClickListener(this);

        mBtnEnterFTAward.setOnClickListener(this);

        mBtnEnterFTParadise.setOnClickListener(this);

        mBtnEnterFTStore.setOnClickListener(this);

        mBtnEnterMyMessage.setOnClickListener(this);

        // Hidden at first; refreshFreeAdTimeUI shows it only when a positive ad-free duration
        // comes back.
        if (mNoAdTime != null) {
            mNoAdTime.setVisibility(View.GONE);
        }

        if (mDuoyouCenter != null) {
            // A true result means ads for the game space id are shielded, and the entry is hidden.
            boolean haveDuoNews = AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game));
            if (haveDuoNews) {
                // 屏蔽广告
                mDuoyouCenter.setVisibility(View.GONE);
            } else {
                mDuoyouCenter.setVisibility(View.VISIBLE);
            }
        }
        // Registered here, so it happens once per fragment instance because initView runs only on
        // the first inflation.
        registerBroadcastReceiver();
    }

    /**
     * Sends at most one rank request per ten seconds. Example: a request at t=100000 ms blocks
     * calls until t=110000, and a call at 105000 does nothing. The timestamp is set when the
     * request is sent, so a failed request also blocks retries for ten seconds.
     */
    private void refreshTopListInfo() {
        // 限制10秒只能刷新一次
        if (lastRefreshTopListInfoTimestamp + 10 * 1000L <= System.currentTimeMillis()) {
            iGetJalvabexCoinInfoAndRankListPresenter.getJalvabexCoinInfoAndRankList(new GetJalvabexCoinInfoAndRankListParams());
            lastRefreshTopListInfoTimestamp = System.currentTimeMillis();
        }
    }

    /**
     * A null response is ignored and the previous avatars and numbers stay. Otherwise up to three
     * avatars are filled from each list, and both rank numbers are set.
     */
    private void setStoreAccountInfo(StoreAccountInfo accountInfo) {
        if (accountInfo == null) {
            return;
        }

        this.accountInfo = accountInfo;

        // Slot ids in display order; entry i of a list goes to slot i.
        int[] tyrantIds = new int[3];
        tyrantIds[0] = R.id.tyrant_head_one;
        tyrantIds[1] = R.id.tyrant_head_two;
        tyrantIds[2] = R.id.tyrant_head_three;

        int[] fansIds = new int[3];
        fansIds[0] = R.id.fans_head_one;
        fansIds[1] = R.id.fans_head_two;
        fansIds[2] = R.id.fans_head_three;

        if (accountInfo.richesRankList != null) {
            RichesRank rank;
            int size = accountInfo.richesRankList.size();
            // The loop stops at the smaller of three and the list size. With one entry, only the
            // first slot is loaded and the other two keep whatever image they had.
            for (int i = 0; i < tyrantIds.length && i < size; ++i) {
                PendantCircleHeadView circleHeadView = (PendantCircleHeadView) mRootView.findViewById(tyrantIds[i]);
                rank = accountInfo.richesRankList.get(i);
                // A null entry skips its slot and leaves the old image there.
                if (rank != null) {
                    UserHeadImageUtils.loadHead(ReaderApplication.getContext(), circleHeadView.getHeadImage(), rank.userimg);
                }
            }
        }

        if (accountInfo.inviteRankList != null) {
            InviteRank rank;
            int size = accountInfo.inviteRankList.size();
            for (int i = 0; i < fansIds.length && i < size; i++) {
                PendantCircleHeadView circleHeadView = (PendantCircleHeadView) mRootView.findViewById(fansIds[i]);
                rank = accountInfo.inviteRankList.get(i);
                if (rank != null) {
                    UserHeadImageUtils.loadHead(ReaderApplication.getContext(), circleHeadView.getHeadImage(), rank.userimg);
                }
            }
        }

        // Only a positive rank is shown as a number; 0 or a negative value shows the not-on-list
        // text. The same rule applies to the invite count below.
        mTyrantTopListPeopleNumView.setText(accountInfo.userInRichesRank > 0 ?
                "" + accountInfo.userInRichesRank
                : ReaderApplication.GRes().getString(R.string.jalvabex_store_not_on_list));
        mFansTopListPeopleNumView.setText(accountInfo.userInInviteSum > 0 ?
                "" + accountInfo.userInInviteSum
                : ReaderApplication.GRes().getString(R.string.jalvabex_store_not_on_tribute));
    }

    /**
     * One if-else chain over the clicked view id; at most one branch runs. The click is always
     * passed to trackViewOnClick at the end, including ids that match no branch.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.layout_list_of_local_tyrants) {
            FTTopListActivity.openActivity(mParent, 0);
        } else if(v.getId() == R.id.layout_list_of_fans) {
            if (UCManager.ins().isLogin()) {
                InviteFriendActivity.openActivity(mParent);
            } else {
                goLogin();
            }
        } else if(v.getId() == R.id.btn_enter_ft_paradise) {
            // With game ads shielded the button opens a web page; otherwise it opens ShandianwSDK
            // and records an analytics event.
            if (AggregateAD.isShieldingAdvertising(ReaderApplication.getContext().getResources().getInteger(R.integer.space_id_game))) {
                WebViewActivity.openActivity(mParent, HttpRequestConstants.WEB_NEW_ACTIVITY);
            } else {
                ShandianwSDK.open(getActivity());

                UMengAgentUtils.dot(mParent, "event_click_gameme");
            }
        } else if(v.getId() == R.id.btn_enter_ft_store) {
            JalvabexStoreActivity.openActivity(mParent);
        } else if(v.getId() == R.id.view_btn_night) {
            // Flips the stored theme, then reads it back to set the switch, so the switch always
            // matches the setting. nightModeChanged(true) tells the host activity to apply the
            // change.
            ReadSetting.getInstance().setNightTheme(!ReadSetting.getInstance().isNightTheme());
            if(ReadSetting.getInstance().isNightTheme()) {
                mSbtnNight.setChecked(true);
                UMengAgentUtils.dot(mParent, "event_mine_nightmode_on");
            } else {
                mSbtnNight.setChecked(false);
                UMengAgentUtils.dot(mParent, "event_mine_nightmode_off");
            }
            ((BaseActivity)mParent).nightModeChanged(true);
        } else if(v.getId() == R.id.btn_setting) {
            ActivityUtils.startActivity(mParent, SettingActivity.class);
        } else if(v.getId() == R.id.line_cache) {
            CacheActivity.openActivity(getActivity());
        } else if(v.getId() == R.id.line_import_local) {
            ActivityUtils.startActivity(mParent, LocalBookBrowseActivity.class);
        } else if(v.getId() == R.id.line_shield) {
            ActivityUtils.startActivity(mParent, UserShieldActivity.class);
        } else if(v.getId() == R.id.btn_inviting_friends) {
            UMengAgentUtils.dot(mParent, "event_click_invitefriend");
            if (UCManager.ins().isLogin()) {
                InviteFriendActivity.openActivity(getActivity());
            } else {
                goLogin();
            }
        } else if(v.getId() == R.id.line_read_record) {
            ActivityUtils.startActivity(getActivity(), ReadRecordActivity.class);
        } else if (v.getId() == R.id.line_sync_bookshelf) {
            // isFastClick drops rapid repeat taps so only one upload starts. The analytics events
            // are still recorded on every tap.
            if (!Utils.isFastClick()) {
                syncBookshelf();
            }
            UMengAgentUtils.dot(mParent, "event_click_addtocloud");
            SensorsStatHelper.sensorsOnClick("mine_upload");
        } else if(v.getId() == R.id.text_view_user_name
                || v.getId() == R.id.text_view_signature
                || v.getId() == R.id.personal_head_Image) {
            // Name, signature and avatar all lead to the same profile screen when logged in.
            if (UCManager.ins().isLogin()) {
                Intent intent = new Intent(mParent, PersonalInfoActivity.class);
                ActivityUtils.startActivity(mParent, intent);
            } else {
                goLogin();
            }
        } else if(v.getId() == R.id.img_big_grade
                || v.getId() == R.id.text_view_small_grade) {
            // Both grade views, and the grade-task row further down, open the same grade screen
            // and record the same event.
            if (UCManager.ins().isLogin()) {
                ActivityUtils.startActivity(getActivity(), PersonalGradeActivity.class);
            } else {
                goLogin();
            }
            UMengAgentUtils.dot(mParent, "event_click_mylevel");
        } else if(v.getId() == R.id.line_my_book_list) {
            if(UCManager.ins().isLogin()) {
                PersonalBookListActivity.openActivity(mParent);
            } else {
                goLogin();
            }
        } else if(v.getId() == R.id.line_my_group) {
            if(UCManager.ins().isLogin()) {
                GroupPersonalActivity.openActivity(mParent);
            } else {
                goLogin();
            }
        } else if(v.getId() == R.id.line_my_book_talk) {
            if(UCManager.ins().isLogin()) {
                // The page URL comes from the config entry "WEB_PERSONAL_ANY_TALK".
                WebViewActivity.openActivity(mParent, UrlConfigManager.getInstance().getFormatUrl("WEB_PERSONAL_ANY_TALK"));
            } else {
                goLogin();
            }
        } else if(v.getId() == R.id.btn_enter_my_message) {
            if(UCManager.ins().isLogin()) {
                ActivityUtils.startActivity(getActivity(), PersonalMsgActivity.class);
            } else {
                goLogin();
            }
            // This event is recorded whether or not the user is logged in.
            UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_memessage");
        } else if(v.getId() == R.id.btn_enter_ft_award) {
            AwardActivity.openActivity(mParent);
            UMengAgentUtils.dot(mParent, "event_click_rewardad");
        } else if(v.getId() == R.id.line_grade_task) {
            if(UCManager.ins().isLogin()) {
                ActivityUtils.startActivity(getActivity(), PersonalGradeActivity.class);
            } else {
                goLogin();
            }
            UMengAgentUtils.dot(mParent, "event_click_mylevel");
        } else if(v.getId() == R.id.line_question_feedback) {
            ActivityUtils.startActivity(mParent, CustomerServiceActivity.class);
        } else if(v.getId() == R.id.relative_layout_fans) {
            if(UCManager.ins().isLogin()) {
                UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_myrelation");
                // The fans row passes 1 to MyAttentionActivity, while the attention row below
                // passes 0.
                MyAttentionActivity.openActivity(getActivity(), 1);
            } else {
                goLogin();
            }
        } else if(v.getId() == R.id.relative_layout_attention) {
            if(UCManager.ins().isLogin()) {
                UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_myrelation");
                MyAttentionActivity.openActivity(getActivity(), 0);
            } else {
                goLogin();
            }
        } else if(v.getId() == R.id.relative_layout_gratuity) {
            if(UCManager.ins().isLogin()) {
                // The uid string is parsed as an int. A non-numeric uid throws, the exception is
                // printed and the screen does not open, but the presenter below still runs.
                try {
                    PersonalGratuityTopListActivity.openActivity(getActivity(),
                            Integer.parseInt(UCManager.ins().getUid()), 1);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                // A new presenter is made on every click, with this fragment as its view.
                // clearAddGratuityNum is the view method that hides the added-count badge.
                Contract.IGratuityNumPresenter gratuityNumPresenter = new GratuityNumPresenterImpl();
                gratuityNumPresenter.setView(this);
                gratuityNumPresenter.asyncClearGratuityAddNum();
            } else {
                goLogin();
            }

        } else if(v.getId() == R.id.line_duoyou_enter) {
            // Opens DYSDK with the current activity.
            DYSDK.getInstance().open(getActivity());
        } else if (v.getId() == R.id.line_sources_manage) {
            startActivity(new Intent(getActivity(), BookSourceManageActivity.class));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Offers two modes in a bottom dialog: position 0 opens manual file browsing, and position 1
     * scans two fixed folders for books and imports what is found.
     */
    private void showImportModeSelectDialog() {
        mImportModeSelectDialog = new BottomSelectDialog(mParent, new String[]{"手动导入", "自动导入"});
        mImportModeSelectDialog.setOnClickLinstener(new BottomSelectDialog.OnClickListener() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        mImportModeSelectDialog.dismiss();
                        ActivityUtils.startActivity(mParent, LocalBookBrowseActivity.class);
                        break;
                    case 1:
                        mImportModeSelectDialog.dismiss();
                        // 存放文件夹
                        File dirBefore = new File("/mnt/sdcard"
                                + "/tencent/QQfile_recv");
                        File dirAfter = new File("/mnt/sdcard"
                                + "/tencent/TIMfile_recv");
                        // If the first folder under the fixed mount path is missing or is not a
                        // directory, both paths are rebuilt under the external storage root. The
                        // second folder is never checked on its own.
                        if (!dirBefore.exists() || !dirBefore.isDirectory()) {
                            dirBefore = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + "/tencent/QQfile_recv");
                            dirAfter = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + "/tencent/TIMfile_recv");
                        }
                        List<File> dirs = new ArrayList<>();
                        dirs.add(dirBefore);
                        dirs.add(dirAfter);
                        // The engine scans the listed folders. The waiting dialog's click handler
                        // sets the engine's stop flag.
                        final AutoImportLocalBookEngine engine = new AutoImportLocalBookEngine(dirs);
                        ((BaseActivity) mParent).showWaitingDialog("正在扫描目录...", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                engine.setStop(true);

                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        // The listener is attached before engine.start so results reach it.
                        // onResult hides the waiting dialog, shows a toast when no books matched,
                        // and otherwise passes the files to LocalBookImportTask.
                        engine.setOnStateListener(new AutoImportLocalBookEngine.OnStateListener() {
                            @Override
                            public void onProgress(File curFile) {

                            }

                            @Override
                            public void onResult(List<File> bookFiles) {
                                ((BaseActivity) mParent).hideWaitingDialog();
                                if (bookFiles.isEmpty()) {
                                    ToastUtils.showToast(mParent, "没有匹配的本地书籍");
                                } else {
                                    // 导入书籍
                                    LocalBookImportTask task = new LocalBookImportTask();
                                    task.importLocalBook(bookFiles, new LocalBookImportTask.ImportLocalBookListener() {
                                        @Override
                                        public void onImportSuccess() {
                                            ToastUtils.showToast(mParent, R.string.message_imported_success);
                                        }

                                        @Override
                                        public void onImportFail(String msg) {
                                            // The failure message from the import task is shown
                                            // with a suffix appended.
                                            ToastUtils.showToast(mParent, msg + " - 导入失败");
                                        }
                                    });
                                }
                            }
                        });
                        // Starts the scan once the dialog and listener are in place.
                        engine.start();
                        break;
                }
            }
        });
        // All option texts are set to the violet color before the dialog is shown.
        mImportModeSelectDialog.setAllTextViewDefaultColor(mParent.getResources().getColor(R.color.violet));
        mImportModeSelectDialog.show();
    }

    /**
     * Every login-gated entry in onClick uses this helper.
     */
    private void goLogin() {
        LoginActivity.openLoginActivity(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the switch from the stored theme. It does nothing until findView has set mSbtnNight,
     * for example on a resume before the view exists.
     */
    public void resetNightMode() {
        if(mSbtnNight != null) {
            if(ReadSetting.getInstance().isNightTheme()) {
                mSbtnNight.setChecked(true);
            } else {
                mSbtnNight.setChecked(false);
            }
        }
    }

    /**
     * Registers a receiver for "ACTION_USER_INFO" on the host activity that rebuilds the user
     * panel. onDestroy unregisters it.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_USER_INFO");
        mReceiver = new CustomBroadcast();
        mReceiver.setBroadReceiver(new CustomBroadcast.OnBroadReceiver() {
            @Override
            public void onReceiver(Context context, Intent intent) {
                // The action is checked again inside the callback, so any other intent delivered
                // to this receiver is ignored.
                if(intent != null && "ACTION_USER_INFO".equals(intent.getAction())) {
                    resetPersonalPannel();
                }
            }
        });
        mParent.registerReceiver(mReceiver, filter);
    }

    /**
     * Grade icon shown when no user is logged in.
     */
    private int defaultGradeDrawable = R.drawable.icon_show_lv0;
    /**
     * Rebuilds the user panel. When logged in it fills text and images from UCManager and fetches
     * counts asynchronously. When logged out it resets every field to a placeholder. Both branches
     * then set the app icon's visibility and query the ad-free time.
     */
    public void resetPersonalPannel() {

        if(UCManager.ins().isLogin()) {
            // Re-read on each call so edits from other screens show up.
            mPersonalInfo = UCManager.ins().getPersonalInfo();

            mUserName.setText(mPersonalInfo.getUserName());
            // The level text is built from a format string, with the valid level as its argument.
            String grade = String.format(ReaderApplication.getContext().getString(R.string.personal_level_num), mPersonalInfo.getValidLevel());
            mTextSmallGrade.setText(grade);
            mSignature.setText(mPersonalInfo.getUserSignature());
            // Each icon covers five levels, so the index is level / 5; level 12 picks index 2.
            // A level past the last bucket uses the last icon; a negative level throws here.
            mGradeView.setImageResource(UserLevelSharedPreferences.BIG_GRADE_ICON[Math.min(mPersonalInfo.getValidLevel() / 5, UserLevelSharedPreferences.BIG_GRADE_ICON.length - 1)]);
            PersonalInfo info = UCManager.ins().getPersonalInfo();

            // Head and pendant images load from the paths in the current personal info.
            UserHeadImageUtils.loadHead(ReaderApplication.getContext(), mPendantCircleHead.getHeadImage(), info.mHeadImgPath);
            UserHeadImageUtils.loadPendant(ReaderApplication.getContext(), mPendantCircleHead.getPendantImage(), info.mPendantUrl);

            // The header background loads asynchronously. The callback falls back to the gradient
            // drawable when no bitmap arrives and the fragment is still added, since getResources
            // needs an attached fragment. Any bitmap is then passed to addColorSkin with
            // Color.BLACK and 51 before it is shown.
            ReaderImageLoader.getInstance().displayImage(mPersonalInfo.getHeadBgImg(), mHeadBg, ImageDisplayOptions.userHeadBgOptions, new SimpleImageLoadingListener(){
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage == null && PersonalFragment.this.isAdded()) {
                        loadedImage = BitmapFactory.decodeResource(getResources(), R.drawable.background_gradient_9d8bf2_to_6453e1);
                    }
                    if(loadedImage != null) {
                        Bitmap addColorSkinBitmap = BitmapUtils.addColorSkin(loadedImage, Color.BLACK, 51);
                        if(addColorSkinBitmap != null) {
                            mHeadBg.setImageBitmap(addColorSkinBitmap);
                        }
                    }
                }
            });

            // Visit, attention and fan counts, gratuity data and the ad-free flags come back in
            // one asynchronous call.
            AttentionHttpUtils.ins().asyncGetManyCount(new IGetCommonListener<ManyCount>() {
                @Override
                public void onSuccess(ManyCount result) {
                    mAccessTotalNum.setText(result.visitCount + "");
                    mAttentionNum.setText(result.careCount + "");
                    mFansNum.setText(result.fansCount + "");
                    if(result.gratuityInfoList != null
                            && !result.gratuityInfoList.isEmpty()) {
                        List<GratuityInfo> infoList = result.gratuityInfoList;
                        if (infoList != null && !infoList.isEmpty()) {
                            int i = 0;
                            GratuityInfo info = null;
                            int size = infoList.size();
                            // Takes the first non-null entry whose goods id is the flower id. The
                            // loop stops at the first match, at the end of the list, or after
                            // 10000 entries, whichever comes first.
                            while (info == null && i < size && i < 10000) {
                                GratuityInfo gratuityInfo = infoList.get(i);
                                if (gratuityInfo != null && gratuityInfo.gratuityGoodsId == GratuityGoolsId.ID_GOOD_FLOWER) {
                                    info = gratuityInfo;
                                }
                                i++;
                            }
                            if (info != null) {
                                mGratuityNum.setText(info.gratuityNum + "");
                                // The added-count badge appears only for a positive count; zero or
                                // less hides it.
                                if (info.addGratuityNum > 0) {
                                    mGratuityAddNum.setText(info.addGratuityNum + "");
                                    mGratuityAddNum.setVisibility(View.VISIBLE);
                                } else {
                                    mGratuityAddNum.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    SensorsStatHelper.profileSetOfOnce(mParent, "fans_count", result.fansCount); // 粉丝数量
                    SensorsStatHelper.profileSetOfOnce(mParent, "focus_count", result.careCount); // 关注数量

                    // Only a value of 1 marks the user as ad-free; any other value clears the
                    // flag.
                    if (result.isCleanAdvertisement == 1) {
                        UCManager.ins().getPersonalInfo().setCleanAdvertisement(true);
                    } else {
                        UCManager.ins().getPersonalInfo().setCleanAdvertisement(false);
                    }

                    // The clean time is copied into the shared personal info, saved to
                    // preferences, and then the ad-free state is rechecked before the label is
                    // refreshed.
                    PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
                    personalInfo.setAdvertisementCleanTime(result.advertisementCleanTime);
                    UserSharedPreferences.getInstance().setUserInfo(personalInfo);
                    AdFreeManager.checkAdFreeState();
                    refreshFreeAdTimeUI();
                }

                @Override
                public void onFailed(String msg) {
                    mAccessTotalNum.setText("0");
                    mAttentionNum.setText("0");
                    mFansNum.setText("0");
                    mGratuityAddNum.setVisibility(View.GONE);
                    mMsgCount.setVisibility(View.GONE);
                    mGratuityNum.setText("0");
                }
            });

        } else {
            // Logged-out placeholders: no-login name, level 0, empty signature, zero counts,
            // default head, a transparent pendant and the gradient background.
            mUserName.setText(ReaderApplication.getContext().getString(R.string.no_login));
            String grade = String.format(ReaderApplication.getContext().getString(R.string.personal_level_num), 0);
            mTextSmallGrade.setText(grade);
            mSignature.setText("");
            mAccessTotalNum.setText("0");
            mAttentionNum.setText("0");
            mFansNum.setText("0");
            mNoAdTime.setVisibility(View.GONE);
            mGradeView.setImageResource(defaultGradeDrawable);
            mPendantCircleHead.setHeadImage(R.drawable.default_head);
            mPendantCircleHead.setPendantImage(new ColorDrawable(getResources().getColor(R.color.transparent)));
            mHeadBg.setImageDrawable(getResources().getDrawable(R.drawable.background_gradient_9d8bf2_to_6453e1));
            mMsgCount.setVisibility(View.GONE);
            mMsgCount.setText("0");
            mGratuityAddNum.setVisibility(View.GONE);
            mGratuityNum.setText("0");
        }
        // The app icon is hidden when LocationIsolateUtils reports an isolated location.
        if(LocationIsolateUtils.isIsolateLocation()) {
            mFttsapp.setVisibility(View.GONE);
        }else {
            mFttsapp.setVisibility(View.VISIBLE);
        }

        // Queried in both branches; the logged-in path queries again after its count response
        // arrives.
        refreshFreeAdTimeUI();
    }

    /**
     * 刷新免广告UI
     */
    private void refreshFreeAdTimeUI() {
        // The callback holds the label only weakly, so a pending query does not keep the view
        // alive.
        AdFreeManager.queryAdFreeTotalDuration(new RefreshOnAdFreeTotalDurationCallback(mNoAdTime));
    }

    /**
     * 刷新消息数量View
     */
    public void refreshMsgCount(int msgCount) {
        // Can be called from onShowTabFragment before findView runs, in which case there is
        // nothing to update.
        if(mMsgCount == null ) {
            return;
        }

        // Badge ranges: 0 or less hides it, 1 to 99 shows the exact number, and above 99 shows
        // "99+". For example, 7 shows "7" and 150 shows "99+".
        if(0 >= msgCount) {
            mMsgCount.setVisibility(View.GONE);
            mMsgCount.setText("0");
        } else if(99 >= msgCount) {
            mMsgCount.setVisibility(View.VISIBLE);
            mMsgCount.setText(msgCount + "");
        } else if(99 < msgCount) {
            mMsgCount.setVisibility(View.VISIBLE);
            mMsgCount.setText("99+");
        }
    }

    /**
     * Uploads the bookshelf when logged in, otherwise opens login. A toast is shown first, then
     * the upload runs on a worker thread from ThreadPoolManagerNormal. Its success and failure
     * both show the returned text as a toast, using the application context because the fragment
     * may be gone by then.
     */
    private void syncBookshelf() {
        if(UCManager.ins().isLogin()) {
            ToastUtils.showToast(
                    ReaderApplication.getContext(),
                    getString(R.string.personal_item_syncing_bookshelf)
            );
            ThreadPoolManagerNormal.execute(new Runnable() {
                @Override
                public void run() {
                    BookshelfController.getInstance()
                            .uploadBooksOnBookshelf(new IGetCommonListener<String>() {
                                @Override
                                public void onFailed(String msg) {
                                    ToastUtils.showToast(ReaderApplication.getContext(), msg);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    ToastUtils.showToast(ReaderApplication.getContext(), result);
                                }
                            });
                }
            });
        } else {
            // 启动登录
            LoginActivity.openLoginActivity(getActivity());
        }
    }

    @Override
    public void clearAddGratuityNum() {
        // Called on the view through the gratuity presenter; the null check covers calls made
        // before the view exists.
        if (mGratuityAddNum != null) {
            mGratuityAddNum.setVisibility(View.GONE);
        }
    }

    /**
     * A static nested class keeps no reference to the fragment; only the label is held, and only
     * weakly.
     */
    private static class RefreshOnAdFreeTotalDurationCallback implements AdFreeManager.OnAdFreeTotalDurationCallback {
        private WeakReference<TextView> reference;

        public RefreshOnAdFreeTotalDurationCallback(TextView view) {
            reference = new WeakReference<>(view);
        }

        @Override
        public void onAdFreeTotalDuration(long adFreeTotalDuration, long adFreeUsedTotalDurationAnalog, long adFreeUsedTotalDurationNoAnalog) {
            TextView textView = reference.get();
            // A total of zero or less hides the label, when it still exists, and stops here.
            if (adFreeTotalDuration <= 0) {
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                return;
            }

            // The label may already have been collected; nothing is left to update.
            if (textView == null) {
                return;
            }

            textView.setVisibility(View.VISIBLE);
            // 不足一小时按一小时计
            int hour = (int) (adFreeTotalDuration / (3600 * 1000.0)) + (adFreeTotalDuration % (3600 * 1000.0) > 0 ? 1 : 0);
            // The hour count is formatted into the label text.
            textView.setText(String.format("免广告仅剩%d小时", hour));
        }
    }
}
