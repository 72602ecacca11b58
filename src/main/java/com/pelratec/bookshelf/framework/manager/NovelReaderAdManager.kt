/*
 * Manages the bottom banner and the reward video ads on the novel reader page. showBannerAd sizes
 * the banner container to the screen width, hides the outer layout if the user is ad-free or a
 * skip reason applies, then loads through the inner banner controller. That controller's
 * isNotLoadAd combines a high-ecpm hold check with the reasons from isShowBannerAd. Its callbacks
 * switch the container background between the show and hide drawables and send event dots. The two
 * view references are shared by every path and are only valid between showBannerAd and
 * onDestroyBannerAd; onResume re-runs the hide check against them.
 */
package com.pelratec.bookshelf.framework.manager

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.quadalio.adwrap.AggregateADUtils
import com.quadalio.adwrap.BannerAdController
import com.quadalio.adwrap.RewardVideoAdController
import com.quadalio.common.utils.Util
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.api.AggregateAD
import com.jalvabex.baselib.BaseApplication
import com.jalvabex.baselib.utils.ActivityUtils
import com.jalvabex.baselib.utils.LogUtils
import com.jalvabex.baselib.utils.toast.ToastUtils
import com.pelratec.R
import com.pelratec.bookshelf.framework.cache.ReadSetting
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity
import com.pelratec.common.manager.AdFreeManager
import com.pelratec.me.manager.UCManager
import com.pelratec.report.umeng.UMengAgentUtils
import com.pelratec.report.umeng.UmengEventHelper
import com.pelratec.videoaward.controller.IncentiveVideoController

/**
 * 页面广告播放管理
 *
 */
class NovelReaderAdManager(private val activity: NovelReaderActivity) {

    /**
     * 激励广告
     */
    private val mRewardAdSpaceId = activity.resources.getInteger(R.integer.space_id_video_free_ad)
    /**
     * Built once with the activity's lifecycle; loadAndShowVideoAd reuses this same instance for
     * every request.
     */
    private var mRewardVideoAdController = NovelReaderRewardVideoAdController(activity, activity.lifecycle, mRewardAdSpaceId)

    /**
     * 小说阅读器广告处理
     */
    private val mBannerAdSpaceId = activity.resources.getInteger(R.integer.space_id_banner_read)
    /**
     * Refresh period for the banner, read per ad space and narrowed to Int when handed to the
     * controller below.
     */
    private val mBannerAdRefreshMillis: Long = AggregateADUtils.getDisplayDurationWithMin(mBannerAdSpaceId)
    private val mBannerAd = NovelReaderBannerAdController(activity, activity.lifecycle, mBannerAdSpaceId)
        .setRefreshMillis(mBannerAdRefreshMillis.toInt())
    /**
     * Outer layout whose visibility is toggled: set GONE by the hide check and VISIBLE when a load
     * reports no skip reason.
     */
    private var mLayoutContainerAd: View? = null
    /**
     * Inner ViewGroup that the banner is loaded into and whose background is changed; it is null
     * until showBannerAd finds banner_ad_container.
     */
    private var mBannerLayout: ViewGroup? = null

    private fun isActivityDestroyed(): Boolean = ActivityUtils.assertActivityDestroyed(activity)

    fun onResume() {
        checkAndHideBannerAd()
    }

    fun onDestroy() {
        onDestroyBannerAd()
    }

    /**
     * 展示banner广告
     */
    fun showBannerAd(layoutContainerAd: View) {
        // loadAd和destroy成对处理
        mBannerAd.onDestroy()
        // Returns after the controller reset, so a destroyed activity keeps its old references and
        // nothing new is loaded.
        if (isActivityDestroyed()) return
        mLayoutContainerAd = layoutContainerAd
        // If the container view lacks banner_ad_container, only mLayoutContainerAd is stored and
        // no ad is loaded.
        layoutContainerAd.findViewById<ViewGroup>(R.id.banner_ad_container)?.apply {
            mBannerLayout = this
            val adRatio = getBannerAdRatio()
            // Mutates the existing layoutParams in place; invalidate follows so the new size is
            // redrawn.
            this.layoutParams.width = adRatio[0]
            this.layoutParams.height = adRatio[1]
            this.invalidate()
            // 免广告直接隐藏广告
            checkAndHideBannerAd()
            // Runs after the hide check, so a successful load can later set the layout VISIBLE
            // again from the controller's loadAd.
            loadBannerAd()
        }
    }

    /**
     * 展示广告时背景处理
     */
    private fun setBannerLayoutBackgroundWithShowAd() {
        if (ReadSetting.getInstance().isNightTheme) {
            mBannerLayout?.setBackgroundResource(R.color.background_dark)
        } else {
            mBannerLayout?.setBackgroundResource(R.color.background_light)
        }
    }

    /**
     * 广告被隐藏背景处理
     *
     */
    private fun setBannerLayoutBackgroundWithHideAd() {
        if (ReadSetting.getInstance().isNightTheme) {
            mBannerLayout?.setBackgroundResource(R.drawable.img_reader_free_ad_banner_n)
        } else {
            mBannerLayout?.setBackgroundResource(R.drawable.img_reader_free_ad_banner_w)
        }
    }

    /**
     * 加载广告
     */
    private fun loadBannerAd() {
        // Does nothing when mBannerLayout is null, which is the case before showBannerAd or after
        // onDestroyBannerAd.
        mBannerLayout?.apply {
            mBannerAd.loadAd(this)
        }
    }

    /**
     * 检查并显示判断banner广告布局是否显示
     */
    fun checkAndHideBannerAd() {
        // The callback only ever hides the layout and never shows it; VISIBLE is restored only by
        // a load that returns an empty message.
        AdFreeManager.checkAdFreeState(object : AdFreeManager.OnAdFreeStateCallback {
            override fun onAdFreeState(adFreeState: Boolean) {
                // Any non-empty reason from isShowBannerAd counts as a reason to hide, so the
                // order of checks there decides only the reason text, not the outcome.
                if (adFreeState || isShowBannerAd().isNotEmpty()
                    // 屏蔽广告
                    || AggregateAD.isShieldingAdvertising(mBannerAdSpaceId)
                ) {
                    mLayoutContainerAd?.apply {
                        this.visibility = View.GONE
                    }
                }
            }
        })

    }

    /**
     * Passes the 640 by 100 base size and the current screen width in pixels, then truncates both
     * returned values to Int for the layout params.
     */
    private fun getBannerAdRatio(): IntArray {
        Util.calculateWHRatioOfWidth(
            640,
            100,
            activity.resources.displayMetrics.widthPixels
        ).apply {
            return intArrayOf(this[0].toInt(), this[1].toInt())
        }
    }

    /**
     * Drops only the view references; the banner controller is left as it is and is reset by the
     * next showBannerAd.
     */
    fun onDestroyBannerAd() {
        mLayoutContainerAd = null
        mBannerLayout = null
    }

    /**
     * 是否不展示广告
     */
    private fun isShowBannerAd(): String {
        // 正版源不展示广告
        if (activity.isFormalSource()) {
            return "正版源"
        }
        val info = UCManager.ins().personalInfo
        val levelInfo = info.levelInfo
        // Only an exact validLevel of 50 matches this check.
        if (levelInfo.validLevel == 50) {
            // 50级用户不展示广告
            return "50级用户"
        }
        val readSetting = ReadSetting.getInstance()
        if (!readSetting.isPortrait) { // 横屏不展示
            return "横屏"
        }
        return ""
    }

    /**
     * 展示视频广告
     */
    fun loadAndShowVideoAd() {
        if (isActivityDestroyed()) return
        // An empty message means loading started; any other text is treated as the failure reason
        // and reported.
        val msg = mRewardVideoAdController.loadAndShowAd()
        if (msg.isNotEmpty()) {
            // 统计加载失败
            UmengEventHelper.onRewardVideoLoadFailed("阅读页激励视频", msg)
        }
    }

    /**
     * banner管理
     */
    private inner class NovelReaderBannerAdController constructor(
        activity: FragmentActivity,
        lifecycle: Lifecycle,
        adSpaceId: Int
    ) :
        BannerAdController(activity, lifecycle, adSpaceId) {
        /**
         * Last received ad, cleared on click, close and error, so the high-ecpm check only sees an
         * ad that is still on screen.
         */
        private var adInfo: AdInfo? = null
        /**
         * Cached by isNotLoadAd so that onExposure can tag the exposure without re-running the
         * check.
         */
        private var isHighEcpm = false
        /**
         * Starts at 0, so the first high-ecpm check sees a huge gap and returns false.
         */
        private var lastExposureTime: Long = 0

        override fun loadAd(adContainer: ViewGroup): String {
            // An empty result from the base class is taken as a started load; in that case the
            // outer layout is made visible.
            val msg = super.loadAd(adContainer)
            if (msg.isEmpty()) {
                mLayoutContainerAd?.visibility = View.VISIBLE
            } else {
                // 广告加载失败，友盟统计加载失败
                UmengEventHelper.onBannerLoadFailed("阅读页", msg)
            }
            return msg
        }

        override fun isNotLoadAd(): String {
            // A high-ecpm hold takes priority, so isShowBannerAd is only consulted when no
            // valuable ad is being kept.
            isHighEcpm = isHighEcpmAd()
            return if (isHighEcpm) {
                "高Ecpm广告"
            } else {
                isShowBannerAd()
            }
        }

        override fun isNightModel(): Boolean {
            val readSetting = ReadSetting.getInstance()
            return readSetting.isNightTheme
        }

        override fun getRatio(): IntArray {
            return getBannerAdRatio()
        }

        override fun onReceived(adInfo: AdInfo?) {
            super.onReceived(adInfo)
            this.adInfo = adInfo
            setBannerLayoutBackgroundWithShowAd()
            UMengAgentUtils.dot(
                BaseApplication.getContext(),
                "event_check_reader_bottom_banner_received"
            )
        }

        override fun onExposure(adInfo: AdInfo?) {
            super.onExposure(adInfo)
            // Gap since the previous exposure; on the first exposure it equals the current time
            // because lastExposureTime is 0.
            val curTime = System.currentTimeMillis()
            val offsetTime = curTime - lastExposureTime
            lastExposureTime = curTime
            LogUtils.w(
                TAG, "exposure 曝光时间=" + lastExposureTime + " 与上次间隔时间=" + offsetTime
                        + " isHighEcpm=" + isHighEcpm + " adInfo=" + adInfo
            )
            UMengAgentUtils.dot(
                BaseApplication.getContext(),
                "event_check_reader_bottom_banner_exposure"
            )
            if (isHighEcpm) {
                UMengAgentUtils.dot(
                    BaseApplication.getContext(),
                    "event_check_reader_bottom_banner_exposure_high_ecpm"
                )
            }
        }

        override fun onClickEnter(adInfo: AdInfo?) {
            super.onClickEnter(adInfo)
            this.adInfo = null
        }

        override fun onClickClose(adInfo: AdInfo?) {
            super.onClickClose(adInfo)
            setBannerLayoutBackgroundWithHideAd()
            this.adInfo = null
        }

        override fun onError(adInfo: AdInfo?, adError: AdError?) {
            super.onError(adInfo, adError)
            LogUtils.e(TAG, "error adError=$adError adInfo=$adInfo ")
            this.adInfo = null
            setBannerLayoutBackgroundWithHideAd()
            val params: MutableMap<String, String> = HashMap()
            // Missing code or message become empty strings so the event map never holds nulls.
            params["errCode"] = if (adError?.code != null) adError.code else ""
            params["errMsg"] = if (adError?.msg != null) adError.msg else ""
            params["adEntity"] = if (adInfo != null) adInfo.toString() else "null"
            UMengAgentUtils.dot(
                BaseApplication.getContext(),
                "event_check_reader_bottom_banner_error",
                params
            )
        }

        /**
         * 是否是高ecpm广告展示
         */
        private fun isHighEcpmAd(): Boolean {
            val curTime = System.currentTimeMillis()
            LogUtils.i(
                TAG,
                "时间间隔=" + (curTime - lastExposureTime) + " curTime=" + curTime + " lastExposureTime=" + lastExposureTime
                        + " adInfo.sdkType=" + adInfo?.sdkType + " adInfo.ecpm=" + adInfo?.ecpm + " timeInterval=" + AggregateADUtils.getTimeInterval(
                    mBannerAdSpaceId
                ) / 1000 + " " + " displayTime=" + (AggregateADUtils.getDisplayDuration(
                    mBannerAdSpaceId
                ) + 6000)
            )
            // Null adInfo skips the block and returns false.
            adInfo?.apply {
                // Example: an interval of 30000 becomes 30 here, and an ecpm of 40 then passes the
                // threshold.
                val timeInterval = AggregateADUtils.getTimeInterval(mBannerAdSpaceId) / 1000
                // All three conditions must hold; a non-positive interval turns the hold off.
                if (this.sdkType == "gromore" && timeInterval > 0 && this.ecpm >= timeInterval) {
                    val displayDuration =
                        AggregateADUtils.getDisplayDuration(mBannerAdSpaceId) + 6000
                    // With a display duration of 20000 the limit is 26000, so an ad last exposed
                    // 10000 ms ago is kept and true is returned.
                    if (curTime - lastExposureTime < displayDuration) {
                        LogUtils.i(TAG, "高价值广告，继续展示")
                        UMengAgentUtils.dot(
                            BaseApplication.getContext(),
                            "event_check_reader_bottom_banner_high_ecpm"
                        )
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * 获取阅读器的激励视频管理
     */
    private inner class NovelReaderRewardVideoAdController constructor(
        activity: FragmentActivity,
        lifecycle: Lifecycle,
        adSpaceId: Int
    ) : RewardVideoAdController(activity, lifecycle, adSpaceId) {
        override fun onError(adInfo: AdInfo?, adError: AdError?) {
            super.onError(adInfo, adError)
            // Shows the error code after the base handling; the code text reads null when adError
            // is null.
            ToastUtils.showToast(activity, "视频错误，请稍后重试！错误代码=" + adError?.code)
        }

        override fun onReward(info: AdInfo?) {
            // 激励视频观看完成后发放免广告奖励
            if (!isActivityDestroyed()) {
                IncentiveVideoController.getInstance()
                    .watchCompleteWithFreeAd(activity)
            }
        }
    }

    companion object {
        private const val TAG = "NovelReaderAdManager"
    }

}
