/*
 * Detects when the app returns from the background and decides whether to show a wake-up
 * full-screen video ad or a wake-up splash screen. onActivityStopped and onTrimMemory set the
 * background flags and the leave time. The next onActivityResumed consumes those flags, marks
 * STATE_BACK_TO_FRONT and stamps the return time. showRestartAd then asks canShowAd, whose
 * interval check compares the two timestamps. When the splash opens, or the video closes, errors
 * or finishes, isWeakSplash is armed so that the next resumed non-splash activity shows the
 * free-ad dialog, whose button loads a reward video. init must run before any activity stops,
 * because onActivityStopped force-unwraps the PowerManager.
 */
package com.pelratec.common.loading.controller

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.quadalio.adwrap.AggregateADUtils
import com.quadalio.adwrap.FullVideoAdController
import com.quadalio.adwrap.RewardVideoAdController
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.api.AggregateAD
import com.example.urlconfig.UrlConfigManager
import com.jalvabex.baselib.BaseApplication
import com.jalvabex.baselib.utils.ActivityUtils
import com.jalvabex.baselib.utils.CommonUtils
import com.jalvabex.baselib.utils.DebugUtils
import com.jalvabex.baselib.utils.FastRequestRestrictUtils
import com.jalvabex.baselib.utils.LogUtils
import com.jalvabex.baselib.utils.UrlUtils
import com.jalvabex.baselib.utils.toast.ToastUtils
import com.pelratec.R
import com.pelratec.ReaderApplication
import com.pelratec.bookshelf.ui.activity.BaseReaderActivity
import com.pelratec.bookshelf.ui.activity.CustomReaderBgActivity
import com.pelratec.common.MainActivity
import com.pelratec.common.loading.ui.LoadingActivity
import com.pelratec.common.loading.ui.SplashActivity
import com.pelratec.common.manager.AdFreeManager
import com.pelratec.common.ui.activity.WebViewActivity
import com.pelratec.common.ui.dialog.FreeAdEnterCardDialog
import com.pelratec.me.ui.activity.AccountModifyActivity
import com.pelratec.me.ui.activity.EditPersonalHeadActivity
import com.pelratec.me.ui.activity.LoginVerifyActivity
import com.pelratec.report.umeng.UMengAgentUtils
import com.pelratec.report.umeng.UmengEventHelper
import com.pelratec.videoaward.controller.IncentiveVideoController

/**
 * APP唤醒闪屏
 */
class RestartSplashController private constructor() : Application.ActivityLifecycleCallbacks {

    /**
     * Set by onTrimMemory and cleared on the next resume; either this or wentToBackground makes
     * that resume count as a return to the front.
     */
    private var background: Boolean = false

    /**
     * Set by onActivityStopped when another app is on top or the screen is off; cleared together
     * with background on the next resume.
     */
    private var wentToBackground: Boolean = false

    /**
     * Armed after a wake-up splash is opened or the wake-up video ends; the next resumed activity
     * that is not SplashActivity consumes it to show the free-ad dialog.
     */
    private var isWeakSplash: Boolean = false

    /**
     * Preferred host for ad controllers; getLoadAdActivity drops it once it is destroyed.
     */
    private var mainActivity: FragmentActivity? = null

    /**
     * Cached controller, reused only while it is bound to the same host activity.
     */
    private var fullScreenVideoAd: FullVideoAdController? = null

    private var rewardVideoAd: RewardVideoAdController? = null

    /**
     * Cached dialog, kept only while it belongs to the activity now being resumed.
     */
    private var mFreeAdEnterCardDialog: FreeAdEnterCardDialog? = null

    /**
     * While true, reader activities are excluded from wake-up ads.
     */
    private var mIsAutoSpeakMode: Boolean = false

    /**
     * Stays null until init; onActivityStopped needs it.
     */
    private var mPowerManager: PowerManager? = null

    companion object {
        private const val TAG = "RestartSplashController"

        /**
         * Values for sAppState; canShowAd only allows ads in STATE_BACK_TO_FRONT.
         */
        private const val STATE_NORMAL = 0
        private const val STATE_BACK_TO_FRONT = 1
        private const val STATE_FRONT_TO_BACK = 2
        /**
         * Fallback interval in seconds, used when the ad SDK reports a non-positive interval;
         * canShowAd multiplies it by 1000.
         */
        private var DEFAULT_RESTART_TIME: Int = 20

        private var sAppState: Int = 0
        /**
         * Both timestamps are in milliseconds; their difference is the time spent in the
         * background.
         */
        private var frontToBackTime: Long = 0
        private var backToFrontTime: Long = 0

        private var mInstance: RestartSplashController? = null

        @JvmStatic
        val instance: RestartSplashController?
            get() {
                // Created lazily on first access; the second null check inside the lock stops two
                // threads that both saw null from each creating an instance.
                if (mInstance == null) {
                    synchronized(RestartSplashController::class.java) {
                        if (mInstance == null) {
                            mInstance = RestartSplashController()
                        }
                    }
                }
                return mInstance
            }

    }

    fun init(context: Context) {
        mPowerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    /**
     * Only MainActivity is recorded, and a newer MainActivity replaces the older one.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (activity is MainActivity) {
            this.mainActivity = activity
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        // Skipping SplashActivity delays the dialog until the user is back on a real page after
        // the splash closes.
        if (isWeakSplash && activity !is SplashActivity) {
            isWeakSplash = false
            showFreeAdEnterCardDialog(activity);
        }
        //程序可能是从后台切换到前台了
        if (!background && !wentToBackground) {
            // Neither flag set means the resume came from navigation inside the app.
            sAppState = STATE_NORMAL
        } else {
            // Clearing both flags means only the first resume after a return triggers an ad. The
            // timestamp feeds the interval check in canShowAd.
            background = false
            wentToBackground = false
            sAppState = STATE_BACK_TO_FRONT
            backToFrontTime = System.currentTimeMillis()
            // Other activity types still count as a return but show no ad.
            if (activity is FragmentActivity) {
                showRestartAd(activity)
            }
        }
    }

    private fun showRestartAd(activity: FragmentActivity) {
        val spaceIdRestartSplash = BaseApplication.getContext().resources.getInteger(R.integer.space_id_splash_wake_up)
        val spaceIdRestartVideo = BaseApplication.getContext().resources.getInteger(R.integer.space_id_full_video_wake_up)
        //检查VIP等免广告类型状态
        AdFreeManager.checkAdFreeState(object : AdFreeManager.OnAdFreeStateCallback {
            override fun onAdFreeState(adFree: Boolean) {
                // The adFree argument is not read; free-ad status is checked again inside
                // canShowAd through AggregateAD.isPause. The video takes priority, and the splash
                // is tried only when the video is refused.
                if (canShowAd(activity, spaceIdRestartVideo)) {//唤醒视频优先展示
                    if (DebugUtils.isLogDebugMode) {
                        ToastUtils.showToast(activity, "唤醒视频", 0);
                        LogUtils.i(TAG, "唤醒视频");
                    }
                    showFullScreenVideoAd(activity)
                } else if (canShowAd(activity, spaceIdRestartSplash)) {
                    if (DebugUtils.isLogDebugMode) {
                        ToastUtils.showToast(activity, "唤醒闪屏", 0);
                        LogUtils.i(TAG, "唤醒闪屏");
                    }
                    SplashActivity.openActivity(2, activity)
                    // Arms the free-ad dialog for the first non-splash resume after the splash.
                    isWeakSplash = true
                }
            }
        })
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        val isScreenOn = mPowerManager!!.isScreenOn
        // Stopping one activity while another of this app is on top and the screen is on resets
        // the state to normal, so switching between the app's own pages never counts as leaving.
        if (!CommonUtils.isCurAppTop(BaseApplication.getContext()) || !isScreenOn) {
            //程序可能是切换到其它应用了
            sAppState = STATE_FRONT_TO_BACK
            frontToBackTime = System.currentTimeMillis()
            wentToBackground = true
        } else {
            sAppState = STATE_NORMAL
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    fun onTrimMemory(level: Int) {
        // Levels other than these three leave background unchanged, but sAppState is still
        // recomputed from it below.
        when (level) {
            TRIM_MEMORY_UI_HIDDEN,              //进入后台
            TRIM_MEMORY_BACKGROUND -> background = true//背景极低
            TRIM_MEMORY_COMPLETE//后台进程可能被回收
            -> background = !CommonUtils.isCurAppTop(BaseApplication.getContext())
        }
        if (background) {
            // Each background-level trim overwrites the leave time, so the interval is measured
            // from the latest such callback.
            frontToBackTime = System.currentTimeMillis()
            sAppState = STATE_FRONT_TO_BACK
        } else {
            sAppState = STATE_NORMAL
        }
    }

    private fun canShowAd(activity: Activity, adId: Int): Boolean {
        // These first two refusals are not reported. The later ones report a reason event, but
        // only for the two wake-up space ids.
        if (notShowAd(activity)) {
            return false
        } else if (sAppState != STATE_BACK_TO_FRONT) {
            return false
        }
        val spaceIdSplashRestart = activity.resources.getInteger(R.integer.space_id_splash_wake_up)
        val spaceIdVideoRestart = activity.resources.getInteger(R.integer.space_id_full_video_wake_up)

        if (AggregateAD.isPause()) {
            if (adId == spaceIdSplashRestart) {
                UmengEventHelper.onSplashLoadFailed("唤醒闪屏", "免广告")
            } else if (adId == spaceIdVideoRestart) {
                UmengEventHelper.onFullVideoLoadFailed("唤醒视频", "免广告")
            }
            return false
        }
        if (AggregateADUtils.isShieldingAdvertising(adId)) {
            if (adId == spaceIdSplashRestart) {
                UmengEventHelper.onSplashLoadFailed("唤醒闪屏", "广告位被屏蔽")
            } else if (adId == spaceIdVideoRestart) {
                UmengEventHelper.onFullVideoLoadFailed("唤醒视频", "广告位被屏蔽")
            }
            return false
        }
        val interval = AggregateAD.getRouseTimeInterval(adId)
        // interval is used as is, so it is treated as milliseconds. Example with the default:
        // leave at 100000 and return at 115000 gives 15000, which is not greater than 20000, so
        // the ad is refused and the interval reason is reported. The comparison is strict, so a
        // gap exactly equal to the interval is also refused.
        val intervalTime = if (interval <= 0) DEFAULT_RESTART_TIME * 1000L else interval

        if (backToFrontTime - frontToBackTime > intervalTime) {
            return true
        }
        if (adId == spaceIdSplashRestart) {
            UmengEventHelper.onSplashLoadFailed("唤醒闪屏", "未到间隔时间")
        } else if (adId == spaceIdVideoRestart) {
            UmengEventHelper.onFullVideoLoadFailed("唤醒视频", "未到间隔时间")
        }
        return false
    }

    private fun notShowAd(activity: Activity): Boolean {
        val isContain = activity is LoadingActivity
                || activity is LoginVerifyActivity //验证登录页面不展示
                || activity is AccountModifyActivity //修改个人信息不展示
                || activity is EditPersonalHeadActivity //编辑头像不展示
                || activity is CustomReaderBgActivity //阅读背景设置不展示
                || activity is BaseReaderActivity && mIsAutoSpeakMode //自动朗读时不展示
                || activity is SplashActivity
        if (isContain) {
            return true
        }
        // A web page suppresses ads only when both the URL and the configured site name are
        // non-empty and the URL lacks that name. Pages on the configured host, or any empty value,
        // still allow ads.
        if (activity is WebViewActivity) {
            val url = activity.getUrl()
            val targetURl = UrlConfigManager.getInstance().getHostUrlByName("jalvabex")
            val webHost = UrlUtils.getHost(targetURl)
            val websiteName = UrlUtils.getWebsiteName(webHost)
            return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(websiteName) && !url.contains(websiteName)
        }
        return false
    }

    fun setAutoSpeakMode(status: Boolean) {
        mIsAutoSpeakMode = status
    }

    /********************** RestartSplashFullVideoAdController ********************************/
    private inner class RestartSplashFullVideoAdController : FullVideoAdController {

        /**
         * An inner class, so its callbacks can set the outer isWeakSplash; closing, an error and
         * finishing each arm the free-ad dialog.
         */
        constructor(activity: FragmentActivity, lifecycle: Lifecycle, spaceId: Int) : super(activity, lifecycle, spaceId)

        override fun onClickClose(adInfo: AdInfo?) {
            super.onClickClose(adInfo)
            isWeakSplash = true
        }

        override fun onError(adInfo: AdInfo?, adError: AdError?) {
            super.onError(adInfo, adError)
            isWeakSplash = true
        }

        override fun onFinish(adInfo: AdInfo?) {
            super.onFinish(adInfo)
            isWeakSplash = true
        }
    }

    private fun showFullScreenVideoAd(activity: FragmentActivity) {
        // Cleared first so that a resume while the video is loading or playing does not open the
        // dialog over it.
        isWeakSplash = false
        val adActivity = getLoadAdActivity(activity)
        if (ActivityUtils.assertActivityDestroyed(adActivity)) {
            UmengEventHelper.onRewardVideoLoadFailed("唤醒视频", "Activity已经销毁")
            return
        }
        val spaceIdFullVideo = activity.resources.getInteger(R.integer.space_id_full_video_wake_up)

        // A controller bound to a different activity is destroyed, and a new one is built below
        // for the current host.
        if (fullScreenVideoAd == null || fullScreenVideoAd?.activity !== adActivity) {
            destroyFullScreenVideoAd()
        }

        val fullVideoAdController = fullScreenVideoAd
                ?: RestartSplashFullVideoAdController(adActivity, adActivity.lifecycle, spaceIdFullVideo)
        // A non-empty string means failure; the controller is cached anyway.
        val error = fullVideoAdController.loadAndShowAd()
        if (error.isNotEmpty()) {
            UmengEventHelper.onFullVideoLoadFailed("唤醒视频", error)
        }
        fullScreenVideoAd = fullVideoAdController
        LogUtils.w(TAG, "全屏视频加载")
    }

    private fun destroyFullScreenVideoAd() {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd!!.onDestroy()
            fullScreenVideoAd = null
        }
    }

    private fun showVideoAdOfFreeAd(activity: FragmentActivity) {
        val adActivity = getLoadAdActivity(activity)
        if (ActivityUtils.assertActivityDestroyed(adActivity)) {
            UmengEventHelper.onRewardVideoLoadFailed("唤醒弹窗激励视频", "Activity已经销毁")
            return
        }
        val spaceIdVideoAwake = adActivity.resources.getInteger(R.integer.space_id_video_free_ad)

        if (rewardVideoAd == null || rewardVideoAd?.activity !== adActivity) {
            destroyRewardVideoAd()
        }
        // Because of the elvis, the reward listener is attached only to a newly built controller.
        // onReward credits the activity passed to the call that created it.
        rewardVideoAd = rewardVideoAd ?: RewardVideoAdController(adActivity, adActivity.lifecycle, spaceIdVideoAwake)
                .setRewardedListener(object : RewardVideoAdController.RewardedListener {
                    override fun onReward(adInfo: AdInfo?) {
                        IncentiveVideoController.getInstance().watchCompleteWithFreeAdNotReport(activity)
                        UmengEventHelper.onEventButtonGift(activity, "完整看完激励视频")
                    }
                })
        val error = rewardVideoAd!!.loadAndShowAd(false)
        if (error.isNotEmpty()) {
            UmengEventHelper.onRewardVideoLoadFailed("唤醒弹窗激励视频", error)
        }
    }

    private fun destroyRewardVideoAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd!!.onDestroy()
            rewardVideoAd = null
        }
    }

    private fun showFreeAdEnterCardDialog(context: Activity) {
        if (AggregateAD.isPause()) {
            UmengEventHelper.onRewardVideoLoadFailed("唤醒弹窗激励视频", "免广告")
            return
        }
        if (mFreeAdEnterCardDialog != null) {
            // A dialog built for another activity is dismissed if it is showing and then
            // discarded, because a dialog is tied to the activity it was created with.
            if (mFreeAdEnterCardDialog!!.initContext !== context) {
                if (mFreeAdEnterCardDialog!!.isShowing) {
                    mFreeAdEnterCardDialog!!.dismiss()
                }
                mFreeAdEnterCardDialog = null
            }
        }
        if (mFreeAdEnterCardDialog == null) {
            mFreeAdEnterCardDialog = newFreeAdEnterCardDialog(context)
        }
        mFreeAdEnterCardDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    private fun newFreeAdEnterCardDialog(context: Activity): FreeAdEnterCardDialog {
        val dialog = FreeAdEnterCardDialog(context)
        dialog.setFreeAdClickListener(View.OnClickListener {
            // Repeated taps within the throttle window for this key are ignored; hosts that are
            // not a FragmentActivity ignore the tap.
            if (FastRequestRestrictUtils.isFast("FreeAdEnterCardDialog_FreeAdClick")) {
                return@OnClickListener
            }
            if (context is FragmentActivity) {
                showVideoAdOfFreeAd(context)
                // 友盟上报
                UMengAgentUtils.dot(ReaderApplication.getContext(), "event_click_videohours")
            }
        })
        return dialog
    }

    private fun getLoadAdActivity(activity: FragmentActivity): FragmentActivity {

        // MainActivity is preferred as the ad host; a destroyed or never-seen one falls back to
        // the activity passed in.
        if (ActivityUtils.assertActivityDestroyed(mainActivity)) {
            LogUtils.e(TAG, "MainActivity未初始化或已经销毁，无法使用MainActivity初始化广告。")
            mainActivity = null
        }
        return mainActivity ?: return activity
    }
}
