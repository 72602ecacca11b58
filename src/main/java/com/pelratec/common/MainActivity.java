/*
 * Hosts the main screen. onCreate may reopen the last-read book, starts push, sets the layout and
 * calls init(). init() registers lifecycle callbacks, reports analytics profile data, sets push
 * tags, imports book sources once, schedules a delayed node latency test, and then adds a
 * MainFragment showing the requested tab. Intents that reach the existing instance switch tabs
 * through onNewIntent. Each onResume refreshes the reward-setback count, throttled, and the
 * reward-task red dot. The latest count lives in the static rewardSetbacks and is published
 * through RewardSetbacksObservable. onDestroy clears that observable's observers and unregisters
 * the callbacks that initData registered.
 */
package com.pelratec.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.DateUtils;
import com.jalvabex.baselib.utils.DebugUtils;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.PermissionUtils;
import com.jalvabex.baselib.utils.WID;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.controller.BookshelfController;
import com.pelratec.bookshelf.controller.ReadEndPlaqueAdManager;
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity;
import com.pelratec.common.base.BaseActivity;
import com.pelratec.common.frame.constant.TabMenusKeyConstants;
import com.pelratec.common.frame.fragment.MainFragment;
import com.pelratec.common.framework.cache.AppVersionSharedPreferences;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.framework.network.AmazonNodeTestApi;
import com.pelratec.common.framework.proxy.FrameTabMenusManagerProxy;
import com.pelratec.common.listener.IGetCommonListener;
import com.pelratec.common.listener.RewardSetbacksObservable;
import com.pelratec.common.loading.controller.RestartSplashController;
import com.pelratec.common.manager.ActivityJumpController;
import com.pelratec.common.manager.StatisticManager;
import com.pelratec.common.manager.UniqueIdentifierManager;
import com.pelratec.common.mapping.AmazonNodeTestData;
import com.pelratec.common.mapping.AmazonNodeTestReport;
import com.pelratec.common.utils.AppUtils;
import com.pelratec.common.utils.IntentUtils;
import com.pelratec.common.utils.LocationIsolateUtils;
import com.pelratec.community.mapping.GetOngoingActivityDataResult;
import com.pelratec.community.network.CommunityHttpApi;
import com.pelratec.community.view.fragment.CommunityFragment;
import com.pelratec.discover.framework.cache.LocationTopListSharedPreferences;
import com.pelratec.me.framework.network.JalvabexStoreHttpUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.me.manager.UserHeadController;
import com.pelratec.me.manager.UserPendantController;
import com.pelratec.me.mapping.PersonalInfo;
import com.pelratec.me.mapping.UserCurrencyAccountInfo;
import com.pelratec.me.utils.CustomerServiceUtils;
import com.pelratec.report.sensors.SensorsStatHelper;
import com.pelratec.report.umeng.UMengPushAgentUtils;
import com.pelratec.report.umeng.UMengSdk;
import com.pelratec.videoaward.contract.Contract;
import com.pelratec.videoaward.mapping.GetRewardSetbacksParams;
import com.pelratec.videoaward.presenter.RewardSetbacksPresenterImpl;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.lanrolor.fantasyhouse.help.BookHelp;
import com.lanrolor.fantasyhouse.manager.BookSourceQualityManager;
import com.qihoo.cn.common.manager.TransManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    /**
     * Intent extra and fragment-argument key for the tab id. It is read by init() and onNewIntent
     * and written into MainFragment's arguments by showMainFragment.
     */
    public static final String TAB_ID = "tabindex";

    //社区界面对应的 TabId
    public static final String COMMUNITY_TAB_ID = "COMMUNITY_TAB_ID";

    /**
     * Stays null until showMainFragment runs from init(), which is why onNewIntent and onKeyDown
     * check it before use.
     */
    private MainFragment mMainFragment = null;
    /**
     * Time of the last back press that no fragment handled. Starting at zero makes the first press
     * only show the hint, because the current time minus zero far exceeds the two-second window.
     */
    private long mBackKeyDownTime = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * the delayed node test and the popup runnables run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Set to true after the first red-dot request and never reset here, so each activity instance
     * asks for ongoing-activity data at most once.
     */
    private boolean isRequestOngoingActivityData = false;
    /**
     * The same instance registered in initData must be passed to
     * unregisterActivityLifecycleCallbacks in onDestroy; a fresh object would not be removed.
     */
    private ReadEndPlaqueAdManager mReadEndPlaqueAdManager = null;
    /**
     * Shared across instances. iRewardSetbacksView compares each new count against this value
     * before storing it, to decide whether to mark the observable as changed.
     */
    public static int rewardSetbacks = 0;

    /**
     * Starts at zero so the first refreshRewardSetbacks call always passes the 1.5-second check.
     */
    private long lastGetRewardSetbacksTime = 0;

    /**
     * Two-second window within which a second back press exits.
     */
    private static final long BACK_KEY_DOWN_TIMEOUT = 2 * 1000;

    /**
     * The timestamp is stored before the request is sent, so a request that fails still blocks
     * retries for 1.5 s. For example, calls at 10,000 ms and 11,000 ms send only the first request
     * (1,000 is not above 1,500), while a call at 11,600 ms sends again.
     */
    public void refreshRewardSetbacks() {
        //两次请求至少间隔 1.5 秒
        if (System.currentTimeMillis() - lastGetRewardSetbacksTime > 1500) {
            lastGetRewardSetbacksTime = System.currentTimeMillis();
            iRewardSetbacksPresenter.getRewardSetbacks(new GetRewardSetbacksParams(2));
        }
    }

    @Override
    public String getPVTitle() {
        return ReaderApplication.getContext().getString(R.string.pv_title_main);
    }

    // 跳转到首页
    public static void actionStart(Context context, int tabIndex, int communityChildTabIndex) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt(MainActivity.TAB_ID, tabIndex);
        bundle.putInt(MainActivity.COMMUNITY_TAB_ID, communityChildTabIndex);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // 跳转到首页
    public static void actionStart(Context context, int tabIndex) {
        // Passes -1 for the community child tab, the same value onNewIntent falls back to when the
        // extra is absent.
        actionStart(context, tabIndex, -1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The -1 defaults mean an intent without TAB_ID leaves the current tab alone; any value of
        // 0 or more switches tabs.
        int tabId = intent.getIntExtra(TAB_ID, -1);
        int communityChildTabId = intent.getIntExtra(MainActivity.COMMUNITY_TAB_ID, -1);
        if (tabId >= 0 && mMainFragment != null) {
            mMainFragment.showTabFragment(tabId);
            // 200 为社区 Tab
            if (tabId == TabMenusKeyConstants.TAB_MENU_ID_COMMUNITY) {
                // The cast assumes the fragment registered under the community id is a
                // CommunityFragment. A null result means that fragment does not exist yet, and the
                // child page is skipped.
                CommunityFragment communityFragment = (CommunityFragment) mMainFragment.getFragment(TabMenusKeyConstants.TAB_MENU_ID_COMMUNITY);
                if (communityFragment != null) {
                    communityFragment.setCurrentPage(communityChildTabId);
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reader is launched before setContentView and init(), so MainActivity still finishes
        // building its own screen underneath the reader.
        if (ConfigSharedPreferences.getInstance().isReaderLastShow()) {
            Book book = BookshelfController.getInstance().getLastReadBook();
            // Nothing opens when there is no last-read book or its URL is empty.
            if (null != book && !TextUtils.isEmpty(book.getBookUrl())) {
                NovelReaderActivity.Companion.openActivity(this, book.getBookUrl(), 6);
            }
        }

        // 启动推送
        UMengSdk.pushStart(this);

        setContentView(R.layout.activity_main);

        if (savedInstanceState != null) {
            //对于mainActivity， fragment 再次被加载，将之前的保留fragment清空
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        // Must come after setContentView, because showMainFragment adds the fragment into
        // R.id.fl_main_frame from this layout.
        init();
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        if (intent == null) {
            return;
        }
        String body = intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            return;
        }

        try {
            JSONObject msgJson = new JSONObject(body);
            UMessage message = new UMessage(msgJson);
            //处理推送自定义载荷
            if (!TextUtils.isEmpty(message.custom)) {
                ActivityJumpController.getInstance().jump(message.custom);
            }
        } catch (JSONException e) {
            LogUtils.e(TAG, "Message intent body: " + body);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Runs on every resume. The reward-setback refresh is throttled to one request per 1.5 s,
        // and the red-dot request is sent once per instance and only while logged in.
        super.onResume();
        checkAdFree();
        refreshRewardSetbacks();
        refreshRewardTaskRedDot();
        // The first-run flag is cleared on the first resume after install. Because amazonNodeTest
        // already returned during that first onCreate, the node test is skipped on the very first
        // launch and runs only on later creations.
        if (ConfigSharedPreferences.getInstance().getIsFirstRun()) {
            ConfigSharedPreferences.getInstance().setIsFirstRun(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 亚马逊节点延迟检测
     */
    private void amazonNodeTest() {
        if (ConfigSharedPreferences.getInstance().getIsFirstRun()) {
            return;
        }
        mHandler.postDelayed(() -> {
            AmazonNodeTestApi.getAmazonNodeTest(new AmazonNodeTestListener(this));
        }, 22 * 1000);
    }

    /**
     * A static nested class, so it holds no reference to the activity. Everything it needs comes
     * from the data passed in or from application-level singletons.
     */
    static class AmazonReportRunnable implements Runnable {
        private String spareTokenA = "qwert1231b4ghbw534q";
        private String spareTokenB = "qwert1231b4ghbw53hhw4q";
        private String spareTokenC = "qwert1231b4ghjn6j5bw534q";
        private String spareTokenD = "qwert1231b4ghbwh354tbr534q";
        private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";
        private final AmazonNodeTestData data;

        public AmazonReportRunnable(AmazonNodeTestData data) {
            this.data = data;
        }

        @Override
        public void run() {
            int times = data.times;
            // The interval arrives in seconds and is converted to milliseconds; the 1000L literal
            // makes the multiplication long. Example: an interval of 3,600 becomes 3,600,000 ms.
            // Non-positive times or interval, or a null or empty node list, end the run before any
            // timestamp is saved.
            long interval = data.interval * 1000L;
            List<AmazonNodeTestData.Node> amazonList = data.amazonList;
            if (interval <= 0 || times <= 0 || amazonList == null || amazonList.isEmpty()) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            long amazonCheckTime = ConfigSharedPreferences.getInstance().getAmazonCheckTime();
            // Throttles across launches through a persisted timestamp. Example: with the last
            // check at T and an interval of 3,600,000 ms, a run at T + 1,000,000 returns early,
            // while a run at T + 4,000,000 proceeds.
            if (currentTimeMillis - amazonCheckTime <= interval) {
                return;
            }
            // The check time is saved before any node is tested, so a run that stops partway still
            // counts as done for the full interval.
            ConfigSharedPreferences.getInstance().setAmazonCheckTime(currentTimeMillis);
            for (AmazonNodeTestData.Node amazon : amazonList) {
                // Nodes are tested one after another on this worker thread. Null entries and
                // entries with an empty URL are skipped and produce no report.
                if (amazon == null || TextUtils.isEmpty(amazon.url)) {
                    continue;
                }
                long delay = 0;
                // Sums the wall-clock time of each checkNodeUrl call. Example: times = 3 with
                // durations of 120, 80 and 100 ms gives delay = 300, and 300 / 3 = 100 ms is
                // reported. Division is safe because times > 0 was checked above; integer division
                // truncates, so 301 / 3 also gives 100.
                for (int i = 0; i < times; i++) {
                    long startTimeMillis = System.currentTimeMillis();
                    AmazonNodeTestApi.checkNodeUrl(amazon.url);
                    delay += System.currentTimeMillis() - startTimeMillis;
                }
                AmazonNodeTestReport dataReport = new AmazonNodeTestReport();
                dataReport.setId(amazon.id);
                dataReport.setNodeName(amazon.nodeName);
                dataReport.setDelay(delay / times);
                // One analytics event is sent per tested node, carrying its id, name and average
                // delay.
                SensorsStatHelper.sensorsNodeTest(ReaderApplication.getContext(), dataReport);
            }
        }

        private String getSpareTokenA() {
            return spareTokenA;
        }

        private String getSpareTokenD() {
            return spareTokenD;
        }

        private String getSpareTokenB() {
            return spareTokenB;
        }

        private String getSpareTokenC() {
            return spareTokenC;
        }

        private String getSpareTokenE() {
            return spareTokenE;
        }

        private void setSpareTokenA(String spareTokenA) {
            this.spareTokenA = spareTokenA;
        }

        private void setSpareTokenD(String spareTokenD) {
            this.spareTokenD = spareTokenD;
        }

        private void setSpareTokenB(String spareTokenB) {
            this.spareTokenB = spareTokenB;
        }

        private void setSpareTokenC(String spareTokenC) {
            this.spareTokenC = spareTokenC;
        }

        private void setSpareTokenE(String spareTokenE) {
            this.spareTokenE = spareTokenE;
        }
    }

    /**
     * A logged-in user is new for seven days from account creation; otherwise the seven days count
     * from the app's first load. 7 × 24 × 60 × 60 × 1000 = 604,800,000 fits in an int before
     * widening to long. Example: an account created three days ago (259,200,000 ms) is under the
     * limit and gets the tag. Because the tag is added or deleted on every run, it drops off on
     * the first launch after the week ends.
     */
    private void setUMengNewUserTag() {
        boolean isNewUser = false;
        boolean isLogin = UCManager.ins().isLogin();
        long oneWeekMilliSecond = 7 * 24 * 60 * 60 * 1000;
        if (isLogin) {
            // 注册 7 天内为新用户
            isNewUser = System.currentTimeMillis() - UCManager.ins().getPersonalInfo().getCreateTime() < oneWeekMilliSecond;
        } else {
            // 安装 7 天内为新用户
            isNewUser = System.currentTimeMillis() - ConfigSharedPreferences.getInstance().getAppFirstLoadTimestamp() < oneWeekMilliSecond;
        }

        if (isNewUser) {
            // 添加新用户 Tag
            UMengPushAgentUtils.addTags("new_user");
        } else {
            // 清除新用户 Tag
            UMengPushAgentUtils.deleteTags("new_user");
        }
        // In debug mode only, the current tags are fetched with a null callback.
        if (DebugUtils.isDebugMode) {
            UMengPushAgentUtils.getTags(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears every observer of the shared RewardSetbacksObservable, not only ones this
        // activity added. It then unregisters the exact callback instances from initData and runs
        // the cache and source-quality cleanup.
        super.onDestroy();
        RewardSetbacksObservable.getInstance().deleteObservers();
        Application application = getApplication();
        application.unregisterActivityLifecycleCallbacks(RestartSplashController.getInstance());
        application.unregisterActivityLifecycleCallbacks(mReadEndPlaqueAdManager);

        //清理无效缓存
        BookHelp.INSTANCE.clearRemovedCache();
        TransManager.getInstance().checkAllSourceQuality();
        BookSourceQualityManager.INSTANCE.deleteAncientData();
    }


    @Override
    public void setContentView(int layoutResID, boolean transStatus) {
        super.setContentView(layoutResID, transStatus);
    }

    /**
     * Because super is skipped, fragment and view state is not written into outState. init()
     * builds a new MainFragment on every onCreate either way.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // 不调用 super，不保存实例状态
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            if (null != data) {
                // 根据返回来源尝试弹出应用市场评分
                String action = data.getAction();
                attemptShowMarketScorePopupWindow(action);
            }
        }
    }

    /**
     * Shows the prompt 200 ms later only if all three hold: the result's action is "reader", the
     * reader has been entered at least 100 times, and today is not the day of the first app load.
     * Example: action "reader", count 100, first load yesterday leads to a show; the same values
     * on install day do not.
     */
    private void attemptShowMarketScorePopupWindow(String action) {
        // 从阅读器返回、进入阅读器次数达到 100 次，且不是首次启动当天时弹出评分
        boolean todayFirstEnter = DateUtils.isSameDay(System.currentTimeMillis(), ConfigSharedPreferences.getInstance().getAppFirstLoadTimestamp());
        boolean comeFromReader = "reader".equals(action);
        boolean isMarketScoreEnter = ConfigSharedPreferences.getInstance().getEnterReaderCount() >= 100;
        if (comeFromReader && isMarketScoreEnter && !todayFirstEnter) {
            if (mHandler == null) {
                mHandler = new Handler();
            }
            mHandler.postDelayed(() -> showMarketScorePopupWindow(), 200);
        }
    }

    /**
     * Runs 200 ms after it is posted, so it first checks isFinishing. It shows a full-screen popup
     * on a translucent background anchored to the main frame and records that the prompt has been
     * shown as soon as it appears.
     */
    private void showMarketScorePopupWindow() {
        if (isFinishing()) {
            return;
        }
        PopupWindow popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popup_window_market_score, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        Drawable backgroundDrawable = getResources().getDrawable(R.color.transparent_99000000);
        popupWindow.setBackgroundDrawable(backgroundDrawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.anim.popup_enter_bt);
        popupWindow.showAtLocation((View) findViewById(R.id.fl_main_frame), Gravity.CENTER, 0, 0);
        ConfigSharedPreferences.getInstance().setAlreadyEnterMarkerScore(true);

        ImageView[] stars = new ImageView[]{
                contentView.findViewById(R.id.star_1),
                contentView.findViewById(R.id.star_2),
                contentView.findViewById(R.id.star_3),
                contentView.findViewById(R.id.star_4),
                contentView.findViewById(R.id.star_5)
        };
        // Giving the body its own click listener consumes taps inside the dialog body, so they do
        // not reach the dismissing listener on the surrounding content view.
        contentView.findViewById(R.id.body).setOnClickListener(SensorsDataAutoTrackHelper::trackViewOnClick);
        // A tap on the dimmed area outside the body dismisses the popup.
        contentView.setOnClickListener(v -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        for (ImageView star : stars) {
            star.setOnClickListener(v -> {
                // Maps the tapped star to a zero-based level. Stars up to and including that level
                // are filled and the rest emptied. Example: tapping star_4 gives level 3, which
                // fills stars 1 to 4 and empties star 5.
                int level = -1;
                int vId = v.getId();
                if (vId == R.id.star_1) {
                    level = 0;
                } else if (vId == R.id.star_2) {
                    level = 1;
                } else if (vId == R.id.star_3) {
                    level = 2;
                } else if (vId == R.id.star_4) {
                    level = 3;
                } else if (vId == R.id.star_5) {
                    level = 4;
                }

                if (level > -1) {
                    for (int i = 0; i < stars.length; i++) {
                        if (i <= level) {
                            stars[i].setImageDrawable(getResources().getDrawable(R.drawable.ic_star_pre_socre));
                        } else {
                            stars[i].setImageDrawable(getResources().getDrawable(R.drawable.ic_star_de_socre));
                        }
                    }
                    if (mHandler == null) {
                        mHandler = new Handler();
                    }
                    // Copied into an effectively final local so the delayed lambda can capture it.
                    int finalLevel = level;
                    mHandler.postDelayed(() -> {
                        // After 500 ms, a rating of four or five stars (level 3 or 4) opens the
                        // app market, provided the activity is still alive; lower ratings only
                        // close the popup. Either way the popup is dismissed.
                        if (finalLevel >= 3 && !isFinishing()) {
                            // 去应用市场评分
                            IntentUtils.openAppMarket(this, AppUtils.getPackageName(ReaderApplication.getContext()));
                        }
                        popupWindow.dismiss();
                    }, 500);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean eventFlag = false;
        if (mMainFragment != null) {
            eventFlag = mMainFragment.onKeyDown(keyCode, event);
        }

        if (!eventFlag) {
            //点击两次返回键退出
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                ToastUtils.showToast(this, getString(R.string.system_quit_hint));
                if (System.currentTimeMillis() - mBackKeyDownTime < BACK_KEY_DOWN_TIMEOUT) {
                    ToastUtils.cancel();
                    onBackPressed();
                }
                mBackKeyDownTime = System.currentTimeMillis();
                return true;
            }
        }
        if (eventFlag) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        ConfigSharedPreferences.getInstance().isRequestAllPermission();

        initData();

        // Falls back to 0 if reading the intent throws, and to the bookshelf tab id when the extra
        // is absent.
        int tabIndex = 0;
        try {
            tabIndex = getIntent().getIntExtra(TAB_ID, TabMenusKeyConstants.TAB_MENU_ID_BOOKSHELF);
        } catch (Exception e) {
            LogUtils.e(TAG, "error get intent");
        }

        showMainFragment(tabIndex);
    }

    /**
     * Missing personal info leaves the defaults of no ad-free and level 0. The level is sent as a
     * string, while the ad-free flag and book count keep their own types.
     */
    private void reportUserInfo() {
        int bookShelfTotal = BookshelfController.getInstance().getBookShelfTotal();
        String pushToken = ConfigSharedPreferences.getInstance().getUMengToken();
        boolean hasNoAd = false;
        int userLevel = 0;
        PersonalInfo personalInfo = UCManager.ins().getPersonalInfo();
        if (personalInfo != null) {
            hasNoAd = personalInfo.getCleanAdvertisement();
            userLevel = personalInfo.getValidLevel();
        }

        SensorsStatHelper.profileSet(this, "serial_num", WID.getSerialNumber());
        SensorsStatHelper.profileSet(this, "oaid", UniqueIdentifierManager.getInstance().getOAID());
        SensorsStatHelper.profileSet(this, "user_level", "" + userLevel);
        SensorsStatHelper.profileSet(this, "has_ad_free", hasNoAd);
        SensorsStatHelper.profileSet(this, "book_count", bookShelfTotal);
        SensorsStatHelper.profileSet(this, "push_token", pushToken);

        // coin_amount 仅上报一次
        boolean todayCanReportCoinAmount = SensorsStatHelper.canAddToProfile("coin_amount");
        if (todayCanReportCoinAmount) {
            if (!UCManager.ins().isLogin()) {
                return;
            }
            JalvabexStoreHttpUtils.asyncGetUserAccountInfo(new IGetCommonListener<UserCurrencyAccountInfo>() {
                private String spareTokenA = "qwert1231b4ghbw534q";
                private String spareTokenB = "qwert1231b4ghbw53hhw4q";
                private String spareTokenC = "qwert1231b4ghjn6j5bw534q";
                private String spareTokenD = "qwert1231b4ghbwh354tbr534q";
                private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

                @Override
                public void onSuccess(UserCurrencyAccountInfo result) {
                    SensorsStatHelper.profileSetOfOnce(MainActivity.this, "coin_amount", result.getBalance());
                }

                private String getSpareTokenA() {
                    return spareTokenA;
                }

                private String getSpareTokenD() {
                    return spareTokenD;
                }

                private String getSpareTokenB() {
                    return spareTokenB;
                }

                private String getSpareTokenC() {
                    return spareTokenC;
                }

                private String getSpareTokenE() {
                    return spareTokenE;
                }

                private void setSpareTokenA(String spareTokenA) {
                    this.spareTokenA = spareTokenA;
                }

                private void setSpareTokenD(String spareTokenD) {
                    this.spareTokenD = spareTokenD;
                }

                private void setSpareTokenB(String spareTokenB) {
                    this.spareTokenB = spareTokenB;
                }

                private void setSpareTokenC(String spareTokenC) {
                    this.spareTokenC = spareTokenC;
                }

                private void setSpareTokenE(String spareTokenE) {
                    this.spareTokenE = spareTokenE;
                }

                @Override
                public void onFailed(String failReason) {
                }
            });
        }
    }

    private void initData() {
        // RestartSplashController is initialized before it is registered. Both registrations are
        // undone in onDestroy, and because each onCreate creates a new ReadEndPlaqueAdManager,
        // that pairing has to hold per instance.
        RestartSplashController.getInstance().init(this);
        Application application = getApplication();
        application.registerActivityLifecycleCallbacks(RestartSplashController.getInstance());
        mReadEndPlaqueAdManager = new ReadEndPlaqueAdManager();
        application.registerActivityLifecycleCallbacks(mReadEndPlaqueAdManager);

        // 上报应用启动
        StatisticManager.getInstance().reportAppRun();

        // 神策上报用户信息
        reportUserInfo();
        // UMeng 新用户 Tag 设置
        setUMengNewUserTag();
        // 初始化正常源
        initNormalSource();

        //获取个人中心头像基础数据
        UserHeadController.getInstance().updateHeadData();
        //获取用户挂件基础数据
        UserPendantController.getInstance().updatePendantData();

        // 获取客服信息
        CustomerServiceUtils.request();

        // 获取亚马逊检查数据
        amazonNodeTest();
    }

    /**
     * 初始化正常源
     */
    private void initNormalSource() {
        // These inputs are computed on the calling thread before the task is queued; only the
        // import itself runs on the ThreadPoolManagerQuick pool.
        final int versionCode = AppVersionSharedPreferences.getLastVersionCode();
        final boolean isSellChannel = AppUtils.isSellChannel(this);
        final boolean isolateLocation = LocationIsolateUtils.isIsolateLocation();
        final boolean isCanInputNormalSource = isCanInputNormalSource(versionCode);
        ThreadPoolManagerQuick.execute(() -> {
            // 已经导入过不再导入
            if (ConfigSharedPreferences.getInstance().isImportNormalSource()) {
                return;
            }
            // Develop mode, a sell channel or an eligible version code imports unconditionally.
            // Otherwise only users outside the isolated location import; for isolated users the
            // flag stays false, so the check runs again on the next launch.
            if (DebugUtils.isDevelopMode || isSellChannel || isCanInputNormalSource) {
                // 卖量时直接导入正常源
                TransManager.getInstance().initNormalBookSource();
                ConfigSharedPreferences.getInstance().setImportNormalSource(true);
                return;
            }
            // 还没有导入正常源的情况下，不在隔离区域的用户才导入正常源
            if (!isolateLocation) {
                TransManager.getInstance().initNormalBookSource();
                ConfigSharedPreferences.getInstance().setImportNormalSource(true);
            }
        });
    }

    /**
     * 判断是否可以写入正常源
     */
    private boolean isCanInputNormalSource(int versionCode) {
        if (versionCode <= 0) {
            return false;
        }
        boolean isCanInputNormalSource = false;
        switch (AppUtils.getPackageName(this)) {
            case "com.pelratec":
                isCanInputNormalSource = versionCode <= 198;
                break;
            case "com.fantuankanshujbk":
                isCanInputNormalSource = versionCode <= 123;
                break;
            case "com.momokanshu":
                isCanInputNormalSource = versionCode <= 43;
                break;
            case "com.mianfeizssq":
                isCanInputNormalSource = versionCode <= 25;
                break;
            case "com.mfxsqimaoshucheng":
                isCanInputNormalSource = versionCode <= 25;
                break;
            case "com.TXThuaihuaimaoyueduqi":
                isCanInputNormalSource = versionCode <= 6;
                break;
            case "com.quanbenxiaoshutingyuedushenqi":
                isCanInputNormalSource = versionCode <= 8;
                break;
            case "com.wkxsxs":
                isCanInputNormalSource = versionCode <= 5;
                break;
            case "com.mfxxsqxjyt":
            case "com.fantuanqwmfxsjuqian":
                isCanInputNormalSource = true;
                break;
        }
        return isCanInputNormalSource;
    }

    /**
     * 请求任务进行中的活动数据
     */
    private void refreshRewardTaskRedDot() {
        // A logged-out resume returns without setting the request flag, so a resume after logging
        // in still sends the request.
        if (!UCManager.ins().isLogin()) {
            return;
        }
        if (!isRequestOngoingActivityData) {
            CommunityHttpApi.getOngoingActivityData(mOngoingActivityListener);
            isRequestOngoingActivityData = true;
        }
    }

    /**
     * Created when the activity is constructed. On success the reward-task tab's red dot is shown
     * once the current timestamp has reached a non-negative nextCompleteTime. Example:
     * nextCompleteTime 1,000 with a current timestamp of 1,200 shows it; a negative value or a
     * later time leaves it unchanged. Nothing here hides the dot, and failures are only logged.
     */
    HttpResponseListener<GetOngoingActivityDataResult> mOngoingActivityListener = new HttpResponseListener<GetOngoingActivityDataResult>(GetOngoingActivityDataResult.class, new HttpResponseListener.ResponseListener<GetOngoingActivityDataResult>() {
        private String spareTokenA = "qwert1231b4ghbw534q";
        private String spareTokenB = "qwert1231b4ghbw53hhw4q";
        private String spareTokenC = "qwert1231b4ghjn6j5bw534q";
        private String spareTokenD = "qwert1231b4ghbwh354tbr534q";
        private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

        @Override
        public void onSuccessResponse(GetOngoingActivityDataResult responseResult) {
            if (responseResult.data != null && responseResult.data.taskInfo != null) {
                //（下一次完成任务的时间）
                if (responseResult.data.taskInfo.nextCompleteTime >= 0) {
                    //如果当前时间大于等于下一次完成任务的时间，则设置小红点
                    if (DateUtils.getTimestamp() - responseResult.data.taskInfo.nextCompleteTime >= 0) {
                        FrameTabMenusManagerProxy.getInstance().setRedDotVisible(TabMenusKeyConstants.TAB_MENU_ID_REWARD_TASK, true, false);
                    }
                }
            }
        }

        @Override
        public void onFailedResponse(HttpBaseFailedResult errorResult) {
            LogUtils.e(TAG, "getOngoingActivityData onFailedResponse " + errorResult.getReason());
        }

        private String getSpareTokenA() {
            return spareTokenA;
        }

        private String getSpareTokenD() {
            return spareTokenD;
        }

        private String getSpareTokenB() {
            return spareTokenB;
        }

        private String getSpareTokenC() {
            return spareTokenC;
        }

        private String getSpareTokenE() {
            return spareTokenE;
        }

        private void setSpareTokenA(String spareTokenA) {
            this.spareTokenA = spareTokenA;
        }

        private void setSpareTokenD(String spareTokenD) {
            this.spareTokenD = spareTokenD;
        }

        private void setSpareTokenB(String spareTokenB) {
            this.spareTokenB = spareTokenB;
        }

        private void setSpareTokenC(String spareTokenC) {
            this.spareTokenC = spareTokenC;
        }

        private void setSpareTokenE(String spareTokenE) {
            this.spareTokenE = spareTokenE;
        }
    });

    /**
     * 获取服务器 TOP 榜数据
     */
    private void getSeverTopListData() {
        if (!LocationTopListSharedPreferences.getInstance().isInit()) {
            LocationTopListSharedPreferences.getInstance().requestData();
        }
    }

    /**
     * A tab index of 0 sets no arguments at all. commitAllowingStateLoss lets the add go through
     * even when the activity's state has already been saved.
     */
    private void showMainFragment(int tabIndex) {
        mMainFragment = new MainFragment();
        if (tabIndex != 0) {
            Bundle data = new Bundle();
            data.putInt(TAB_ID, tabIndex);
            mMainFragment.setArguments(data);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.fl_main_frame, mMainFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Per instance, so the permission-request event is reported once for each activity instance.
     */
    private boolean isFirstOnRequestPermissionsResult = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean denied = false;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                denied = true;
                break;
            }
        }
        if (denied) {
            ToastUtils.showToast(this, getString(R.string.toast_permission_denied_malfunction_app));
        }

        if (isFirstOnRequestPermissionsResult) {
            isFirstOnRequestPermissionsResult = false;

            // 首次权限回调时上报
            SensorsStatHelper.sensorsOnClick("loading_permission_request");
        }

        // 不管选择了开启权限还是关闭权限，都把该标记设置成 true，防止多次请求权限。
        ConfigSharedPreferences.getInstance().setRequestAllPermission(true);
    }

    private void requestAllPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();

            //请求位置信息
            if (!PermissionUtils.checkPermissionForApi23(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            int len = permissions.size();
            if (len > 0) {
                PermissionUtils.requestPermissionForApi23(this, permissions.toArray(new String[len]));
            }
        }
    }

    private void checkAdFree() {
    }

    private String spareTokenA = "qwert1231b4ghbw534q";
    private String spareTokenB = "qwert1231b4ghbw53hhw4q";

    private String spareTokenC = "qwert1231b4ghjn6j5bw534q";
    private String spareTokenD = "qwert1231b4ghbwh354tbr534q";
    private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";

    private String getSpareTokenA() {
        return spareTokenA;
    }

    private String getKeyDelta() {
        return spareTokenD;
    }

    private String getKeyBeta() {
        return spareTokenB;
    }

    private String getKeyGamma() {
        return spareTokenC;
    }

    private String getSpareTokenE() {
        return spareTokenE;
    }

    private void setSpareTokenA(String spareTokenA) {
        this.spareTokenA = spareTokenA;
    }

    private void setSpareTokenD(String spareTokenD) {
        this.spareTokenD = spareTokenD;
    }

    private void setKeyBeta(String keyBeta) {
        this.spareTokenB = keyBeta;
    }

    private void setKeyGamma(String keyGamma) {
        this.spareTokenC = keyGamma;
    }

    private void setSpareTokenE(String spareTokenE) {
        this.spareTokenE = spareTokenE;
    }

    //上层UI通知
    private final Contract.IRewardSetbacksView iRewardSetbacksView = new Contract.IRewardSetbacksView() {
        @Override
        public void getRewardSetbacksSuccess(int rewardSetbacks) {
            if (MainActivity.rewardSetbacks != rewardSetbacks) {
                RewardSetbacksObservable.getInstance().setChanged();
            }
            MainActivity.rewardSetbacks = rewardSetbacks;
            RewardSetbacksObservable.getInstance().notifyObservers(rewardSetbacks);
        }

        @Override
        public void getRewardSetbacksFailure(String message) {
            // Failure messages appear as toasts only in debug mode; otherwise the failure is
            // silent.
            if (DebugUtils.isDebugMode) {
                ToastUtils.showToast(MainActivity.this, message);
            }
        }


        private String spareTokenA = "qwert1231b4ghbw534q";
        private String spareTokenB = "qwert1231b4ghbw53hhw4q";

        private String spareTokenC = "qwert1231b4ghjn6j5bw534q";
        private String spareTokenD = "qwert1231b4ghbwh354tbr534q";

        private String spareTokenE = "qwert1231b4g5jwnhsthbw534q";
        private String getSpareTokenA() {
            return spareTokenA;
        }

        private String getSpareTokenD() {
            return spareTokenD;
        }

        private String getSpareTokenB() {
            return spareTokenB;
        }

        private String getSpareTokenC() {
            return spareTokenC;
        }

        private String getSpareTokenE() {
            return spareTokenE;
        }
        private void setSpareTokenA(String spareTokenA) {
            this.spareTokenA = spareTokenA;
        }

        private void setSpareTokenD(String spareTokenD) {
            this.spareTokenD = spareTokenD;
        }

        private void setSpareTokenB(String spareTokenB) {
            this.spareTokenB = spareTokenB;
        }

        private void setSpareTokenC(String spareTokenC) {
            this.spareTokenC = spareTokenC;
        }

        private void setSpareTokenE(String spareTokenE) {
            this.spareTokenE = spareTokenE;
        }
    };

    /**
     * Field initializers run in source order, so iRewardSetbacksView is already assigned when it
     * is passed here. Declaring this field above it would pass null to the presenter.
     */
    private final Contract.IRewardSetbacksPresenter iRewardSetbacksPresenter = new RewardSetbacksPresenterImpl(iRewardSetbacksView);

}
