/*
 * Wraps an aggregate interstitial ad for one ad space, keeping received ad goods in a queue and
 * showing them on request. loadAd starts a request only when no unexpired goods remain. The SDK
 * calls back into the listener methods, which add goods to the queue, clear the loading and
 * showing flags, and show right away when loadAndShowAd asked for it. Expiry is checked before
 * every load or show, and onDestroy releases the ad object, the queue and the ad being shown.
 */
package com.quadalio.adwrap

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.quadalio.common.base.IAdGoods
import com.quadalio.common.utils.LogUtils
import com.quadalio.common.utils.UmengUtils
import com.quadalio.core.ad.AggregateInterstitialAd
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.IInterstitialAdListener
import com.quadalio.core.api.AggregateAD

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class InterstitialAdController(
    activity: FragmentActivity, lifecycle: Lifecycle,
    private var spaceId: Int,
) : BaseAdController(activity, lifecycle), IInterstitialAdListener {
    /**
     * One hour in milliseconds; past this since the last load, every queued goods is treated as
     * expired.
     */
    private val EXPIRES_TIME = 1 * 60 * 60 * 1000
    private val TAG = "AdController-Interstitial"

    private var aggregateAd: AggregateInterstitialAd? = null
    /**
     * Filled by onReceived and drained from the front by showAd, so the oldest goods is shown
     * first.
     */
    private val adGoodsList = Collections.synchronizedList(mutableListOf<IAdGoods>())
    private var isLoading = false
    private var isShowing = false
    /**
     * Set by loadAndShowAd before a load; onReceived reads it once and clears it, so only that
     * load's result is shown at once.
     */
    private var isNeedShow = false
    private var showingAdGoods: IAdGoods? = null
    /**
     * Stamped when a request starts and compared with EXPIRES_TIME for the whole queue.
     */
    private var lastLoadAdTime: Long = 0
    private var notAutoDownload: Boolean = false

    init {
        addObserver()
    }

    /**
     * Shows queued goods if possible; otherwise marks a pending show and loads. A non-empty return
     * is the load error, not the show error.
     */
    fun loadAndShowAd(): String {
        var errMsg = showAd()
        if (errMsg.isEmpty()) {
            return errMsg
        } else {
            if (errMsg.isNotEmpty() && !isShowing) {
                isNeedShow = true
                errMsg = loadAd()
                if (errMsg.isEmpty()) {
                    return errMsg
                }
            }
        }
        return errMsg
    }

    fun loadAd(): String {
        if (isActivityDestroy(activity)) {
            LogUtils.e(TAG, "Activity已销毁，无法加载广告")
            return "Activity已销毁，无法加载广告"
        }
        // 广告加载中
        if (isLoading) {
            LogUtils.e(TAG, "广告正在加载中")
            return "广告正在加载中"
        }
        if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            LogUtils.e(TAG, "广告位被屏蔽，无法加载广告")
            return "广告位被屏蔽，无法加载广告"
        }
        if (AggregateAD.isPause()) {
            LogUtils.e(TAG, "广告SDK被暂停，无法加载广告")
            return "广告SDK被暂停，无法加载广告"
        }
        // 检查并删除过期的广告物料
        val isListEmpty = checkAndRemoveExpiresGoods()
        if (!isListEmpty) {
            LogUtils.e(TAG, "仍有广告物料未过期且未使用，无需加载广告")
            return "仍有广告物料未过期且未使用，无需加载广告"
        }
        isLoading = true

        // 复用未销毁的广告对象，否则新建
        val aggregateAd = (aggregateAd?.takeIf { !it.isDestroy() } ?: null)
            ?: AggregateInterstitialAd(activity, spaceId, this)
        aggregateAd.apply {
            this@InterstitialAdController.aggregateAd = this
            // Applied on each load, so a setNotAutoDownload change takes effect at the next
            // request.
            setNotAutoDownload(notAutoDownload)
        }.load()
        lastLoadAdTime = System.currentTimeMillis()

        UmengUtils.onEvent(activity, "ad_insert_request")
        LogUtils.i(TAG, "加载广告 currentTime=${lastLoadAdTime}")
        return ""
    }

    fun showAd(): String {
        if (isActivityDestroy(activity)) {
            LogUtils.e(TAG, "Activity已经被销毁")
            return "Activity已经被销毁"
        }
        if (isPause) {
            LogUtils.e(TAG, "Activity或者Fragment不可见不加载广告")
            return "Activity或者Fragment不可见不加载广告"
        }
        if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            LogUtils.e(TAG, "广告位被屏蔽，不展示广告")
            return "广告位被屏蔽，不展示广告"
        }
        if (isShowing) {
            LogUtils.e(TAG, "广告正在展示中")
            return "广告正在展示中"
        }
        // True here also covers a queue that was empty to begin with.
        if (checkAndRemoveExpiresGoods()) {
            LogUtils.e(TAG, "广告物料已过期，无法展示广告")
            return "广告物料已过期，无法展示广告"
        }
        val adGoods = adGoodsList.removeFirst()
        adGoods.showAd(activity)
        LogUtils.w(TAG, "展示广告")

        // Destroys the previously shown goods; it also clears isShowing, so the flag must be set
        // again after it.
        releaseShowingAdGoods()
        this.showingAdGoods = adGoods
        isShowing = true
        return ""
    }

    override fun onExposure(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onExposure adInfo=${adInfo}")
        UmengUtils.onEvent(activity, "ad_insert_exposure")
    }

    override fun onError(adInfo: AdInfo?, adError: AdError?) {
        LogUtils.e(TAG, "onError adError=${adError} adInfo=${adInfo} ")
        // Both flags are reset so a later loadAd or showAd is not blocked by a failed request or
        // display.
        isShowing = false
        isLoading = false

        val map = HashMap<String,Any>()
        map["errCode"] = adError?.code ?: ""
        map["errMsg"] = adError?.msg ?: ""
        map["adEntity"] = adInfo?.toString() ?: "null"
        UmengUtils.onEventObject(activity, "ad_insert_error", map)
    }

    override fun onFinish(adInfo: AdInfo?) {
        // Only the flag is reset; the goods stays in showingAdGoods until the next show, a close
        // or onDestroy.
        isShowing = false
    }

    override fun onRenderError(adInfo: AdInfo?, adError: AdError?) {
        isShowing = false
    }

    override fun onReceived(adInfo: AdInfo?, adGoods: IAdGoods?) {
        // Read before clearing, because showAd below may be the caller's pending request.
        val needShow = isNeedShow
        isNeedShow = false
        isLoading = false

        UmengUtils.onEvent(activity, "ad_insert_received")
        LogUtils.i(TAG, "onReceived needShow=${needShow} adGoods=${adGoods}")

        if (adGoods != null) {
            adGoodsList.add(adGoods)
        }
        if (needShow) {
            // The returned error is ignored; if showing fails, the goods stays queued for a later
            // showAd.
            showAd()
        }
    }

    override fun onClickEnter(adInfo: AdInfo?) {

    }

    override fun onClickClose(adInfo: AdInfo?) {
        // Unlike onFinish, a close also destroys the shown goods right away.
        isShowing = false
        releaseShowingAdGoods()
    }

    override fun onCreate() {

    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        // Destroys the ad object, then the unused queue, then the goods on screen.
        destroyAggregateAd()
        destroyAdGoodsList()
        releaseShowingAdGoods()
    }

    fun isShowing() = isShowing

    private fun checkAndRemoveExpiresGoods(): Boolean {
        if (adGoodsList.isEmpty()) return true
        // 物料是否已过期
        val allExpires = System.currentTimeMillis() - lastLoadAdTime > EXPIRES_TIME
        // For example, with 3,700,000 ms since the last load, the whole queue is destroyed without
        // checking each item.
        if (allExpires) {
            destroyAdGoodsList()
        } else {
            val expiresIndexList = ArrayList<Int>()
            adGoodsList.indices.forEach {
                if (adGoodsList[it].isExpires()) {
                    expiresIndexList.add(it)
                }
            }
            // 从后往前删除，避免下标偏移
            expiresIndexList.asReversed().forEach {
                adGoodsList.removeAt(it).destroy()
            }
        }
        LogUtils.i(TAG, "checkFeedsGoodsExpires 还剩${adGoodsList.size}个广告物料未过期且未使用 allExpires=${allExpires}")
        return adGoodsList.isEmpty()
    }

    fun destroyAggregateAd() {
        aggregateAd?.destroy()
        aggregateAd = null
    }

    fun destroyAdGoodsList() {
        LogUtils.i(TAG, "销毁剩余${adGoodsList.size}个未使用广告物料。")
        while (adGoodsList.isNotEmpty()) {
            // Each goods is destroyed as it leaves the queue, so none is dropped without destroy.
            adGoodsList.removeFirst().destroy()
        }
    }

    fun releaseShowingAdGoods() {
        showingAdGoods?.destroy()
        showingAdGoods = null
        isShowing = false
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    fun setNotAutoDownload(notAutoDownload: Boolean): InterstitialAdController {
        this.notAutoDownload = notAutoDownload
        return this
    }
}
