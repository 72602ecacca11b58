/*
 * Drives one banner slot. loadAd stores the container, runs a chain of gates and either starts an
 * AggregateBannerAd request or returns the reason it refused. The SDK callbacks update the shared
 * state (isLoading, lastLoadAdTime, errorCount, loopTime) and schedule retries through a
 * main-looper handler. That handler calls loadAd again with the stored container, so loadAd must
 * run once before any reload can happen. Lifecycle hooks from BaseAdController arm a reload on
 * resume and cancel everything on destroy.
 */
package com.quadalio.adwrap

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.quadalio.common.utils.LogUtils
import com.quadalio.common.utils.UmengUtils
import com.quadalio.common.utils.Util
import com.quadalio.core.ad.AggregateBannerAd
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.IBannerAdListener
import com.quadalio.core.api.AggregateAD
import java.util.HashMap

open class BannerAdController(activity: Activity, lifecycle: Lifecycle, private val spaceId: Int) :
    BaseAdController(activity, lifecycle), IBannerAdListener {
    private val TAG = "AdController-Banner"
    private var errorCount = 0
    private val MSG_RELOAD = 1
    private val MSG_AUTO_RELOAD = 2
    /**
     * Bound to the main looper, so every scheduled reload and its loadAd call run on the main
     * thread.
     */
    private val handler = BannerAdHandler(Looper.getMainLooper())
    private var adContainer: ViewGroup? = null
    /**
     * Delay between auto-reload ticks. A success resets it to 10 s, and an error recomputes it
     * from errorCount only while refreshMillis is positive.
     */
    private var loopTime = 10 * 1000L
    private var aggregateAd: AggregateBannerAd? = null
    private var isReshowOnResume: Boolean = false
    private var isReshowWithStop: Boolean = false
    private var notAutoDownload = false
    /**
     * A positive value starts the auto-reload loop and sets the minimum load interval in whole
     * seconds, so 45500 becomes 45 s. A value of zero or less means a 30 s minimum and no loop.
     */
    private var refreshMillis = 0
    private var isStartAutoReload = false

    /**
     * Clicks, closes and errors reset this to 0, which lets the next loadAd pass the interval
     * check at once.
     */
    private var lastLoadAdTime: Long = 0//banner广告 需要记录每次调用加载广告接口的时间
    private var isLoading = false

    init {
        addObserver()
    }

    open fun isNightModel() = false

    /**
     * Returning a non-empty string blocks the load, and that string is included in the reason
     * loadAd returns.
     */
    open fun isNotLoadAd() = ""

    fun getLastLoadAdTime() = lastLoadAdTime

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onPause() {
    }

    /**
     * Activity或者Fragment恢复时，如果需要重新展示则重新加载广告
     */
    override fun onResume() {
        if (isReshowOnResume) {
            isReshowOnResume = false
            // Posted through the handler with no delay, and loadAd still applies all of its gates.
            reloadAd(0)
        }
    }

    override fun onStop() {
        // Only takes effect after setReshowWithStop(true): a stop then marks the banner for reload
        // at the next resume.
        if (isReshowWithStop) isReshowOnResume = true
    }

    override fun onDestroy() {
        // Drops pending MSG_RELOAD and MSG_AUTO_RELOAD messages, so no loadAd runs after destroy.
        handler.removeCallbacksAndMessages(null)
        isStartAutoReload = false
        destroyAggregateAd()
        adContainer = null
        lastLoadAdTime = 0
    }


    private fun reloadAd(delayMillis: Long) {
        LogUtils.i(TAG, "reloadAd delayMillis=$delayMillis")
        // Cancelling the pending reload first makes repeated calls collapse into one, and the
        // latest delay wins.
        handler.removeMessages(MSG_RELOAD)
        handler.sendEmptyMessageDelayed(MSG_RELOAD, delayMillis)
    }

    open fun getAutoRefreshInterval(): Int {
        return 0
    }

    private fun startAutoReload() {
        // Starts the loop only once. The flag is cleared only in onDestroy.
        if (isStartAutoReload) return
        LogUtils.i(TAG, "startAutoReload")
        isStartAutoReload = true
        handler.removeMessages(MSG_AUTO_RELOAD)
        handler.sendEmptyMessageDelayed(MSG_AUTO_RELOAD, loopTime)
    }


    fun setReshowWithStop(enable: Boolean): BannerAdController {
        isReshowWithStop = enable
        return this
    }

    fun setRefreshMillis(millisTime: Int): BannerAdController {
        this.refreshMillis = millisTime
        return this
    }

    open fun getRatio(): IntArray {
        val res = activity.resources
        // Passes 640, 100 and the screen width to Util.calculateWHRatioOfWidth, then truncates
        // both results to Int.
        val pair = Util.calculateWHRatioOfWidth(640, 100, res.displayMetrics.widthPixels)
        return intArrayOf(pair[0].toInt(), pair[1].toInt())
    }

    fun setNotAutoDownload(notAutoDownload: Boolean): BannerAdController {
        this.notAutoDownload = notAutoDownload
        return this
    }


    /**
     * 发起广告请求时返回空字符串，否则返回不加载广告的原因
     */
    open fun loadAd(adContainer: ViewGroup): String {
        this.adContainer = adContainer
        val currentTime = System.currentTimeMillis()
        // The loop is armed before the other gates, so it starts even when this call is refused.
        if (refreshMillis > 0) {
            startAutoReload()
        }
        if (isActivityDestroy(activity)) {
            LogUtils.e(TAG, "Activity已经被销毁")
            return "Activity已经被销毁"
        }
        if (isPause) {
            LogUtils.e(TAG, "Activity或者Fragment不可见不加载广告")
            return "Activity或者Fragment不可见不加载广告"
        }
        if (isLoading) {
            LogUtils.e(TAG, "广告已经在加载中")
            return "广告已经在加载中"
        }
        // With refreshMillis 60000 the interval is 60 s, and a load 20 s after the last one gives
        // 20 < 60, so it is refused. When lastLoadAdTime is 0 the difference is huge and the check
        // passes.
        val loadInterval = if (refreshMillis <= 0) 30 else refreshMillis / 1000
        if ((currentTime - lastLoadAdTime) / 1000 < loadInterval) {
            val errMsg = "刷新时间" + refreshMillis / 1000 + "秒，加载间隔不足" + loadInterval + "秒，不加载广告"
            LogUtils.e(TAG, errMsg)
            return errMsg
        }
        // The timestamp is set before the remaining gates, so a load refused by isNotLoadAd, an
        // SDK pause or shielding still starts a new interval.
        lastLoadAdTime = currentTime
        val notAdMsg = isNotLoadAd()
        if (notAdMsg.isNotEmpty()) {
            val errMsg = "Not load ad，$notAdMsg"
            LogUtils.e(TAG, errMsg)
            return errMsg
        }
        if (AggregateAD.isPause()) {
            LogUtils.e(TAG, "广告SDK被暂停")
            return "广告SDK被暂停"
        }
        if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            LogUtils.e(TAG, "广告位被屏蔽")
            return "广告位被屏蔽"
        }
        isLoading = true
        // Reuses the existing ad unless it is destroyed. A reused ad keeps the container it was
        // created with, even if a different container is passed here.
        var ad: AggregateBannerAd? = aggregateAd
        if (ad != null) {
            if (ad.isDestroy()) ad = null
        }
        if (ad == null) {
            ad = AggregateBannerAd(activity, spaceId, adContainer, this)
        }
        ad.setAutoRefreshInterval(getAutoRefreshInterval())
        ad.setNightMode(isNightModel())
        val ratio = getRatio()
        ad.setRatio(ratio[0], ratio[1])
        ad.setNotAutoDownload(notAutoDownload)
        ad.load()
        ad.let { aggregateAd = it }
        UmengUtils.onEvent(activity, "ad_banner_request")
        LogUtils.w(TAG, "发起广告请求 currentTime=$currentTime")
        return ""
    }

    fun destroyAggregateAd() {
        aggregateAd?.destroy()
        aggregateAd = null
        isLoading = false
    }

    override fun onExposure(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onExposure adInfo=$adInfo")
        UmengUtils.onEvent(activity, "ad_banner_exposure")
    }

    override fun onFinish(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onFinish adInfo=$adInfo")
    }

    override fun onClickEnter(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onClickEnter adInfo=$adInfo")
        // Clearing the timestamp and setting the flag make onResume reload immediately after the
        // user returns.
        lastLoadAdTime = 0
        isReshowOnResume = true
    }

    override fun onClickClose(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onClickClose adInfo=$adInfo")
        lastLoadAdTime = 0
        // The zeroed timestamp lets this immediate reload pass the interval check.
        reloadAd(0)
    }

    override fun onError(adInfo: AdInfo?, adError: AdError?) {
        LogUtils.e(TAG, "onError adError=${adError} adInfo=${adInfo} ")
        isLoading = false
        lastLoadAdTime = 0
        errorCount++
        if (refreshMillis > 0) {
            loopTime = getNextLoopTime(errorCount)
            LogUtils.i(TAG, "下次重试时间=$loopTime")
        } else {
            // errorCount 1, 2 and 3 give delays of 15000, 30000 and 45000 ms. From the fourth
            // error on there are no retries until onReceived resets the counter.
            if (errorCount <= 3) reloadAd(errorCount * 15 * 1000L)
        }

        val map = HashMap<String, Any>()
        map["errorCount"] = errorCount.toString()
        map["errCode"] = adError?.code ?: ""
        map["errMsg"] = adError?.msg ?: ""
        map["adEntity"] = adInfo?.toString() ?: "null"
        UmengUtils.onEventObject(activity, "ad_banner_error", map)
    }

    override fun onReceived(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onReceived adInfo=$adInfo")
        isLoading = false
        // A successful load resets the backoff state.
        errorCount = 0
        loopTime = 10 * 1000L
        UmengUtils.onEvent(activity, "ad_banner_received")
    }

    override fun onRenderError(adInfo: AdInfo?, adError: AdError?) {
        LogUtils.e(TAG, "onRenderError adError=${adError} adInfo=${adInfo} ")
    }
    private fun getNextLoopTime(errorCount: Int): Long = AdControllerUtils.getNextLoopTime(errorCount)
    private inner class BannerAdHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_RELOAD -> {
                    val container = adContainer
                    if (container != null) {
                        loadAd(container)
                    }
                }
                MSG_AUTO_RELOAD -> {
                    val container = adContainer
                    if (container != null) {
                        loadAd(container)
                    }
                    // Rescheduled even when the container is null, so the loop runs until
                    // onDestroy clears the messages. The current loopTime is read each time, so
                    // error backoff changes the next tick.
                    sendEmptyMessageDelayed(MSG_AUTO_RELOAD, loopTime)
                }
            }
        }
    }
}
