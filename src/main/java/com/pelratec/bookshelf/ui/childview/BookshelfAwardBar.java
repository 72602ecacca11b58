/*
 * A FrameLayout that hosts an auto-rotating banner of billboard cards, picks which built-in cards
 * to show, and handles taps on them. changeAwardBarState records the host activity, shows a single
 * leading card at once, then asks the presenter for the server list and the newest game-centre
 * record. Presenter results come back through BillboardListViewImpl, which puts the leading card
 * and the game card at the front of the list and hands the same list to both the banner and the
 * click listener. A tap is dispatched by billboard type to the login screen, a reward video, the
 * game SDK or a generic jump. Reward videos go through one controller whose callbacks share the
 * isTaskStarting and isGetReward flags with initVideoAd.
 */
package com.pelratec.bookshelf.ui.childview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.core.ad.data.AdError;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.api.AggregateAD;
import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.security.SecurityList;
import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.FastRequestRestrictUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.framework.presenter.BillboardListPresenterImpl;
import com.pelratec.bookshelf.framework.presenter.IBillboardListPresenter;
import com.pelratec.bookshelf.framework.view.IBillboardListView;
import com.pelratec.bookshelf.mapping.AwardProgressBillboard;
import com.pelratec.bookshelf.mapping.BillBoard;
import com.pelratec.bookshelf.mapping.FreeAdBillboard;
import com.pelratec.bookshelf.mapping.GameDrawMoneyBillboard;
import com.pelratec.bookshelf.mapping.NotLoginBillboard;
import com.pelratec.bookshelf.ui.activity.ReadToTailActivity;
import com.pelratec.common.MainActivity;
import com.pelratec.common.manager.ActivityJumpController;
import com.pelratec.common.sdk.duoyou.DYSDK;
import com.pelratec.common.utils.MultipleAppCompatUtils;
import com.pelratec.common.utils.imageload.CommonImageLoaderUtils;
import com.pelratec.me.manager.UCManager;
import com.pelratec.report.umeng.UMengAgentUtils;
import com.pelratec.report.umeng.UmengEventHelper;
import com.pelratec.videoaward.controller.IncentiveVideoController;
import com.pelratec.videoaward.view.activity.LoginFreeAdActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 进入有奖广告栏
 */
public class BookshelfAwardBar extends FrameLayout {

    /**
     * Passed to LoginFreeAdActivity when the not-logged-in card is tapped, and compared in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_FREE_AD = 291;//登录免广告页的请求码

    /**
     * Reward types: initVideoAd stores one in mRewardType, and onClickClose reads it to choose
     * which completion call credits the reward; VIDEO_TYPE_GET_EX also makes loadAndShowAd receive
     * false.
     */
    private static final int VIDEO_TYPE_FREE_AD = 0;
    private static final int VIDEO_TYPE_GET_EX = 1;
    private final Banner mBanner;
    /**
     * One listener instance serves both the banner and BillboardListViewImpl, so the list it
     * indexes on click is the list the banner displays.
     */
    private final MyOnBannerListener onBannerListener;
    /**
     * Its results arrive through the BillboardListViewImpl built in the constructor, not through
     * this class directly.
     */
    private final IBillboardListPresenter iBillboardListPresenter;

    /**
     * Null until changeAwardBarState runs; used by the destroyed check and passed to the
     * reward-completion calls.
     */
    private Activity mActivity;

    /**
     * The four built-in cards are created once and reused, so the same objects sit in every list;
     * setProgressValue and setDuoyouNewestDrawMoneyRecord change their fields in place and then
     * restart the banner so the views are rebound.
     */
    private final NotLoginBillboard mNotLoginBillboard;
    private final AwardProgressBillboard mAwardProgressBillboard;
    private final FreeAdBillboard mFreeAdBillboard;
    private final GameDrawMoneyBillboard mGameDrawMoneyBillboard;
    private final int mRewardSpaceId;
    /**
     * Stays null when the constructing context is not a FragmentActivity, and initVideoAd then
     * does nothing.
     */
    @Nullable
    private RewardVideoAdController mRewardVideoAdController = null;
    private int mRewardType = VIDEO_TYPE_FREE_AD;
    /**
     * Set by onReward and consumed by onClickClose, so a reward counts only once the ad has been
     * closed.
     */
    private boolean isGetReward = false;
    /**
     * Blocks a second video load until an error, finish or close callback, or a failed load,
     * clears it.
     */
    private boolean isTaskStarting = false;//是否有正在进行的任务

    public BookshelfAwardBar(@NonNull Context context) {
        this(context, null);
    }

    public BookshelfAwardBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookshelfAwardBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with a null root and added with addView, so the child gets FrameLayout's
        // default match-parent layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_bookshelf_ad_bar, null, false);
        addView(v);
        mBanner = (Banner) v.findViewById(R.id.billboard_banner);
        //切换动画
        mBanner.setBannerAnimation(Transformer.Default);
        //自动轮播
        mBanner.isAutoPlay(true);
        //轮播时间
        mBanner.setDelayTime(3000);
        //指示器位置
        mBanner.setIndicatorGravity(0);
        //样式
        mBanner.setBannerStyle(0);
        //images
        mBanner.setImages(new ArrayList<>());
        //布局加载
        mBanner.setImageLoader(new ImageLoaderInterface<View>() {
            @SuppressLint("InflateParams")
            @Override
            public View createImageView(Context context, Object o) {
                View v;
                if (o instanceof NotLoginBillboard) {
                    v = LayoutInflater.from(context).inflate(R.layout.layout_award_enter_of_not_login, null, false);
                } else if (o instanceof AwardProgressBillboard) {
                    v = LayoutInflater.from(context).inflate(R.layout.layout_award_progress_bar, null, false);
                } else if (o instanceof FreeAdBillboard) {
                    v = LayoutInflater.from(context).inflate(R.layout.layout_award_free_ad, null, false);
                } else if (o instanceof GameDrawMoneyBillboard) {
                    v = LayoutInflater.from(context).inflate(R.layout.layout_award_draw_money, null, false);
                } else {
                    v = LayoutInflater.from(context).inflate(R.layout.layout_item_award_banner, null, false);
                }
                return v;
            }

            @Override
            public void displayImage(Context context, Object o, View view) {
                // The banner may pass a null view; binding is skipped then.
                if (view == null) {
                    return;
                }
                // The generic BillBoard branch is checked last because the four special cards are
                // BillBoard subtypes too and would otherwise be caught by it.
                if (o instanceof AwardProgressBillboard) {
                    setProgress(view, ((AwardProgressBillboard) o).progress);
                } else if (o instanceof NotLoginBillboard) {
                    //设置文字
                    TextView tip = (TextView) view.findViewById(R.id.award_progress_tip);
                    tip.setText(((NotLoginBillboard) o).title);
                } else if (o instanceof FreeAdBillboard) {
                    //设置文字
                    TextView tip = (TextView) view.findViewById(R.id.award_progress_tip);
                    tip.setText(((FreeAdBillboard) o).title);
                } else if (o instanceof GameDrawMoneyBillboard) {
                    //设置文字
                    TextView tip = (TextView) view.findViewById(R.id.award_progress_tip);
                    // Parsed as HTML because setDuoyouNewestDrawMoneyRecord copies the presenter's
                    // record text into this title.
                    tip.setText(Html.fromHtml(((GameDrawMoneyBillboard) o).title));
                } else if (o instanceof BillBoard) {

                    //设置文字
                    TextView tip = (TextView) view.findViewById(R.id.award_progress_tip);
                    //设置背景
                    ImageView bg = (ImageView) view.findViewById(R.id.progress_bg);

                    // Server-supplied billboards get their text from title and their background
                    // image from imgUrl.
                    BillBoard billBoard = (BillBoard) o;
                    tip.setText(billBoard.title);
                    CommonImageLoaderUtils.load(ReaderApplication.getContext(), bg, billBoard.imgUrl);
                }
            }
        });
        //开始轮播
        mBanner.startAutoPlay();
        // The listener holds only a weak reference back to this bar.
        onBannerListener = new MyOnBannerListener(this);
        mBanner.setOnBannerListener(onBannerListener);
        // The view implementation keeps weak references to the banner and listener, so presenter
        // callbacks after teardown find them gone and skip the update.
        iBillboardListPresenter = new BillboardListPresenterImpl(new BillboardListViewImpl(mBanner, onBannerListener));

        mNotLoginBillboard = new NotLoginBillboard();
        // The string resource is formatted with 1 as its argument; the free-ad card below uses the
        // same text.
        mNotLoginBillboard.title = ReaderApplication.getContext().getString(R.string.get_ad_free_hours_2, 1);

        mAwardProgressBillboard = new AwardProgressBillboard();

        mFreeAdBillboard = new FreeAdBillboard();
        mFreeAdBillboard.title = ReaderApplication.getContext().getString(R.string.get_ad_free_hours_2, 1);

        mGameDrawMoneyBillboard = new GameDrawMoneyBillboard();
        // Shown until setDuoyouNewestDrawMoneyRecord replaces it with the newest record.
        mGameDrawMoneyBillboard.title = "游戏中心";


        // The controller is bound to the FragmentActivity's lifecycle and to the space id read
        // from resources.
        mRewardSpaceId = context.getResources().getInteger(R.integer.space_id_video_free_ad);
        if (mRewardVideoAdController == null) {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                mRewardVideoAdController = new AwardBarRewardVideoAdController(activity, activity.getLifecycle(), mRewardSpaceId);
            }
        }
    }

    /**
     * Non-static so its callbacks can update the bar's shared flags and read mRewardType and
     * mActivity.
     */
    private class AwardBarRewardVideoAdController extends RewardVideoAdController {

        public AwardBarRewardVideoAdController(@NonNull FragmentActivity activity, @NonNull Lifecycle lifecycle, int spaceId) {
            super(activity, lifecycle, spaceId);
        }

        @Override
        public void onReward(AdInfo adInfo) {
            // Only marks the reward; crediting waits for onClickClose.
            super.onReward(adInfo);
            isGetReward = true;
        }

        @Override
        public void onError(AdInfo adInfo, AdError error) {
            // Clears the in-progress flag so the user can retry; the toast shows the error code,
            // or the text null when no error object is given.
            super.onError(adInfo, error);
            isTaskStarting = false;
            ToastUtils.showToast(mActivity, "视频错误，请稍后重试！错误代码=" + (error == null ? "null" : error.getCode()));
        }

        @Override
        public void onClickClose(@Nullable AdInfo adInfo) {
            // Example: the user watches a GET_EX video, onReward sets isGetReward, and on close
            // watchComplete runs with 101; with any other type watchCompleteWithFreeAd runs. The
            // flag is reset first so a repeated close cannot credit twice.
            super.onClickClose(adInfo);
            isTaskStarting = false;
            if (isGetReward) {
                isGetReward = false;
                //加时，并报道刷新UI
                if (mRewardType == VIDEO_TYPE_GET_EX) {
                    IncentiveVideoController.getInstance().watchComplete(mActivity, 101);
                } else {
                    IncentiveVideoController.getInstance().watchCompleteWithFreeAd(mActivity);
                }
            }
        }

        @Override
        public void onFinish(@Nullable AdInfo adInfo) {
            // Another path that ends the task, so a later tap can start a new video.
            super.onFinish(adInfo);
            isTaskStarting = false;
        }
    }

    /**
     * Leading card rule: while AggregateAD is paused, the progress card always shows; otherwise a
     * logged-in user gets the free-ad card and a logged-out user gets the not-login card.
     * BillboardListViewImpl repeats the same rule when the full list arrives.
     */
    public void changeAwardBarState(@NonNull Activity activity) {
        mActivity = activity;
        if (onBannerListener != null) {
            onBannerListener.setActivity(activity);
        }
        List<BillBoard> list = new ArrayList<>();
        if (UCManager.ins().isLogin()) {
            if (AggregateAD.isPause()) {
                list.add(mAwardProgressBillboard);
            } else {
                list.add(mFreeAdBillboard);
            }
        } else {
            if (AggregateAD.isPause()) {
                list.add(mAwardProgressBillboard);
            } else {
                list.add(mNotLoginBillboard);
            }

        }
        // Shows the leading card at once, before the presenter answers; the listener's list is not
        // set here.
        if (mBanner != null) {
            mBanner.setImages(list);
            mBanner.start();
        }
        // Both queries answer through BillboardListViewImpl, which replaces this one-card list.
        iBillboardListPresenter.queryBillboardList();
        iBillboardListPresenter.queryDuoyouDrawMoneyNewestRecord();

        //屏蔽了游戏广告位，或主页要求隐藏时，就不显示进入有奖广告栏
        if (AggregateAD.isShieldingAdvertising(BaseApplication.getContext().getResources().getInteger(R.integer.space_id_game))
                || (MultipleAppCompatUtils.isHideBookshelfAwardBar() && activity instanceof MainActivity)) {
            // Hidden when the game space id is shielded, or when the host is MainActivity and
            // MultipleAppCompatUtils asks for the bar to be hidden.
            setVisibility(GONE);
        } else {
            //否则显示进入有奖广告栏
            setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike the free-ad path, this one first asks IncentiveVideoController whether a video may be
     * watched for 101.
     */
    private void showVideoAdOfGetEx(@NonNull Activity activity) {
        if (!IncentiveVideoController.getInstance().canWatchVideoAd(activity, 101)) {
            return;
        }
        initVideoAd(VIDEO_TYPE_GET_EX);
    }

    /**
     * Only the shared card's field changes; banner.start rebinds the views, and displayImage then
     * calls setProgress with the new value.
     */
    public void setProgressValue(int progress) {
        if (mAwardProgressBillboard != null) {
            mAwardProgressBillboard.progress = progress;
            if (mBanner != null) {
                mBanner.start();
            }
        }
    }

    /**
     * Example: 85 sets the bar to 85, the label to 85% and the tip to step 3; 93 gives step 4.
     * Values outside 0–100 leave the tip as it was. Locale.US keeps the digits ASCII.
     */
    private void setProgress(@NonNull View v, int progress) {
        //设置文字
        TextView tip = (TextView) v.findViewById(R.id.award_progress_tip);
        //设置进度
        ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progress_bar_award);
        TextView progressText = (TextView) v.findViewById(R.id.progress_bar_award_text);
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (progressText != null) {
            progressText.setText(String.format(Locale.US, "%d%%", progress));
        }

        if (tip != null) {
            if (progress >= 0 && progress <= 40) {
                tip.setText(ReaderApplication.getContext().getString(R.string.award_progress_step1));
            } else if (progress >= 41 && progress <= 80) {
                tip.setText(ReaderApplication.getContext().getString(R.string.award_progress_step2));
            } else if (progress >= 81 && progress <= 90) {
                tip.setText(ReaderApplication.getContext().getString(R.string.award_progress_step3));
            } else if (progress >= 91 && progress <= 95) {
                tip.setText(ReaderApplication.getContext().getString(R.string.award_progress_step4));
            } else if (progress >= 96 && progress <= 100) {
                tip.setText(ReaderApplication.getContext().getString(R.string.award_progress_step5));
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        if (requestCode == REQUEST_CODE_FREE_AD && resultCode == 309) {
        }
    }

    private void showVideoAdOfFreeAd(@NonNull Activity activity) {
        initVideoAd(VIDEO_TYPE_FREE_AD);
    }

    /**
     * The order matters: the guards run first, then both flags and mRewardType are set before
     * loading, so callbacks fired during loadAndShowAd already see the new task.
     */
    private void initVideoAd(int rewardType) {

        if (isActivityDestroyed()) {
            return;
        }

        if (mRewardVideoAdController == null) {
            return;
        }

        if (isTaskStarting) {
            ToastUtils.showToast(BaseApplication.getContext(), "任务正在进行中，请稍候");
            return;
        }
        isTaskStarting = true;
        isGetReward = false;
        mRewardType = rewardType;
        // Returns a message on failure; a non-empty message means no video will run.
        String loadFailedMessage = mRewardVideoAdController.loadAndShowAd(rewardType != VIDEO_TYPE_GET_EX);
        if (!TextUtils.isEmpty(loadFailedMessage)) {
            // Clears the flag because no callback will follow a failed load; the failure is
            // reported only when the context is MainActivity or ReadToTailActivity.
            isTaskStarting = false;
            //加载失败
            if (getContext() instanceof MainActivity) {
                UmengEventHelper.onRewardVideoLoadFailed("书架图文广告栏", loadFailedMessage);
            } else if (getContext() instanceof ReadToTailActivity) {
                UmengEventHelper.onRewardVideoLoadFailed("阅读结束页图文广告栏", loadFailedMessage);
            }
        }
    }

    boolean isActivityDestroyed() {
        return ActivityUtils.assertActivityDestroyed(mActivity);
    }

    /**
     * Static, with weak references, so the banner's listener does not keep the bar or the activity
     * alive.
     */
    static class MyOnBannerListener implements OnBannerListener {
        private final WeakReference<BookshelfAwardBar> barWeakReference;
        private WeakReference<Activity> activityWeakReference;
        /**
         * Set only by BillboardListViewImpl, and it is the same list object the banner shows, so
         * click positions line up with the cards.
         */
        private List<BillBoard> billBoardList;

        public MyOnBannerListener(@NonNull BookshelfAwardBar barWeakReference) {
            this.barWeakReference = new WeakReference<>(barWeakReference);
        }

        public void setActivity(@NonNull Activity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        public void setBillBoardList(List<BillBoard> billBoardList) {
            this.billBoardList = billBoardList;
        }

        //轮播点击监听
        @Override
        public void OnBannerClick(int position) {
            BillBoard billBoard = SecurityList.get(billBoardList, position);
            BookshelfAwardBar bookshelfAwardBar = barWeakReference.get();
            // The activity reference is null until setActivity runs, and each branch below that
            // needs it is skipped then.
            Activity activity = activityWeakReference == null ? null : activityWeakReference.get();
            if (bookshelfAwardBar != null) {
                if (billBoard instanceof NotLoginBillboard) {
                    if (activity != null) {
                        LoginFreeAdActivity.Companion.openActivity(activity, 1, REQUEST_CODE_FREE_AD);
                    }
                } else if (billBoard instanceof AwardProgressBillboard) {
                    // Both video cards use the same key and 3000 ms window, so taps on either are
                    // throttled together.
                    if (activity != null && !FastRequestRestrictUtils.isFast("showBannerAd", 3000)) {
                        bookshelfAwardBar.showVideoAdOfGetEx(activity);
                    }
                } else if (billBoard instanceof FreeAdBillboard) {
                    if (activity != null && !FastRequestRestrictUtils.isFast("showBannerAd", 3000)) {
                        bookshelfAwardBar.showVideoAdOfFreeAd(activity);
                    }
                } else if (billBoard instanceof GameDrawMoneyBillboard) {
                    //点击进入游戏
                    if (activity != null) {
                        // The game card opens the game SDK and records a click event.
                        DYSDK.getInstance().open(activity);
                        UMengAgentUtils.dot(activity, "event_click_gamebook");
                    }
                } else if (billBoard != null) {
                    // Any other billboard carries a jump value that ActivityJumpController follows
                    // and reports.
                    ActivityJumpController.getInstance().jump(billBoard.jump);
                    ActivityJumpController.dotWithActivityJump(activity, "event_click_race", billBoard.jump);
                }
            }


        }
    }

    /**
     * Inner, not static, because it inserts the bar's own built-in cards.
     */
    class BillboardListViewImpl implements IBillboardListView {
        private final WeakReference<Banner> bannerWeakReference;
        private final WeakReference<MyOnBannerListener> weakReference;

        public BillboardListViewImpl(Banner banner, MyOnBannerListener myOnBannerListener) {
            this.bannerWeakReference = new WeakReference<>(banner);
            this.weakReference = new WeakReference<>(myOnBannerListener);
        }

        @Override
        public void setBillboardList(@NonNull List<BillBoard> billBoards) {
            // Changes the presenter's list in place. Example: a server list [A, B] for a
            // logged-out user with ads not paused becomes [not-login card, game card, A, B].
            if (UCManager.ins().isLogin()) {
                if (AggregateAD.isPause()) {
                    SecurityList.add(billBoards, 0, mAwardProgressBillboard);
                } else {
                    SecurityList.add(billBoards, 0, mFreeAdBillboard);
                }
            } else {
                if (AggregateAD.isPause()) {
                    SecurityList.add(billBoards, 0, mAwardProgressBillboard);
                } else {
                    SecurityList.add(billBoards, 0, mNotLoginBillboard);
                }
            }
            SecurityList.add(billBoards, 1, mGameDrawMoneyBillboard);
            // The listener gets the list before the banner starts, so a tap on a new card resolves
            // against the new list.
            MyOnBannerListener myOnBannerListener = weakReference.get();
            if (myOnBannerListener != null) {
                myOnBannerListener.setBillBoardList(billBoards);
            }
            Banner banner = bannerWeakReference.get();
            if (banner != null) {
                banner.setImages(billBoards);
                banner.start();
            }
        }

        @Override
        public void setDuoyouNewestDrawMoneyRecord(@NonNull List<String> records) {
            // Only the first record is used; an empty list or a null first entry leaves the game
            // card's title unchanged.
            if (!records.isEmpty()) {
                String record = SecurityList.get(records, 0);
                if (record != null) {
                    //设置到游戏中心广告
                    mGameDrawMoneyBillboard.title = record;
                    //展示到游戏中心广告
                    Banner banner = bannerWeakReference.get();
                    if (banner != null) {
                        banner.start();
                    }
                }
            }
        }
    }
}
