/*
 * Wraps one AggregateSplashAd for a single ad space and container. loadAd refuses to start when
 * the activity is destroyed, a load is running, the space is shielded or the ad SDK is paused.
 * Each listener callback logs and reports analytics where relevant, then forwards the event to the
 * optional splashAdListener. isLoading is set by loadAd and cleared only by onReceived, onError or
 * destroyAggregateAd, so further loads are refused until one of these runs. onDestroy releases the
 * ad instance and drops the listener.
 */
package com.quadalio.adwrap

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.quadalio.common.data.InternalBehavior
import com.quadalio.common.utils.LogUtils
import com.quadalio.common.utils.UmengUtils
import com.quadalio.core.ad.AggregateSplashAd
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.ISplashAdListener
import com.quadalio.core.api.AggregateAD

import java.util.HashMap

/**
 * 开屏广告控制器。
 *
 * 负责开屏广告的加载生命周期与展示流程，并向外派发广告事件回调。
 */
open class SplashAdController(
    activity: FragmentActivity,
    lifecycle: Lifecycle,
    private var spaceId: Int
) : BaseAdController(activity, lifecycle), ISplashAdListener {

    private val TAG = "AdController-Splash"

    private var lastLoadAdTime: Long = 0
    /**
     * Guards against overlapping requests; there is no goods queue here, since onReceived only
     * reports arrival to the listener.
     */
    private var isLoading = false

    private var aggregateAd: AggregateSplashAd? = null

    /** 开屏广告事件监听器 */
    private var splashAdListener: ISplashAdListener? = null

    /** 是否禁用自动下载（需要设置在 load 之前才生效） */
    private var notAutoDownload = false

    init {
        addObserver()
    }

    /**
     * 加载广告。未调用 [initAggregateAd] 时会自动创建。
     * @param adContainer 开屏广告容器视图。
     */
    fun loadAd(adContainer: ViewGroup): String {
        // 判断 Activity 是否已销毁，避免无效加载广告
        if (isActivityDestroy(activity)){
            LogUtils.e(TAG, "Activity已销毁，无法加载广告")
            return "Activity已销毁，无法加载广告"
        }

        // 判断广告是否正在加载中，避免重复请求
        if (isLoading){
            LogUtils.e(TAG, "广告正在加载中")
            return "广告正在加载中"
        }

        if (AggregateADUtils.isShieldingAdvertising(spaceId)){
            LogUtils.e(TAG, "广告位被屏蔽，无法加载广告")
            return "广告位被屏蔽，无法加载广告"
        }

        // Like the checks above, this refusal comes before isLoading is set, so a later call can
        // retry once the SDK resumes.
        if (AggregateAD.isPause()) {
            LogUtils.e(TAG, "广告SDK被暂停")
            return "广告SDK被暂停"
        }

        // Set only after every check passes, so a refused call never blocks later loads.
        isLoading = true

        val splashAd = createOrGetAggregateAd(adContainer)
        splashAd.load()

        lastLoadAdTime = System.currentTimeMillis()

        UmengUtils.onEvent(activity, "ad_shine_request")
        LogUtils.i(TAG, "加载广告 currentTime=$lastLoadAdTime")
        return ""
    }

    /**
     * 主动初始化 AggregateSplashAd。
     */
    fun initAggregateAd(adContainer: ViewGroup) {
        createOrGetAggregateAd(adContainer)
    }

    /**
     * 创建或获取开屏广告实例。
     */
    private fun createOrGetAggregateAd(adContainer: ViewGroup): AggregateSplashAd {
        // A null or destroyed instance makes takeIf return null and a new one is built; a reused
        // instance keeps the container it was built with, so adContainer matters only on creation.
        val oldAggregateAd = this.aggregateAd.takeIf { it?.isDestroy != true }
        if (oldAggregateAd != null) {
            // Reapplied each time so setNotAutoDownload called before loadAd also reaches a reused
            // instance.
            oldAggregateAd.setNotAutoDownload(notAutoDownload)
            this.aggregateAd = oldAggregateAd
            return oldAggregateAd
        }

        val newAggregateAd = AggregateSplashAd(activity, spaceId, adContainer, this)
        newAggregateAd.setNotAutoDownload(notAutoDownload)
        this.aggregateAd = newAggregateAd
        return newAggregateAd
    }

    override fun onExposure(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onExposure adInfo=$adInfo")
        UmengUtils.onEvent(activity, "ad_shine_exposure")
        splashAdListener?.onExposure(adInfo)
    }

    override fun onError(adInfo: AdInfo?, adError: AdError?) {
        LogUtils.e(TAG, "onError adError=$adError adInfo=$adInfo ")
        // Clears the load guard so a failed request can be retried. In the report, a missing code
        // or message becomes an empty string and a missing adInfo the text "null".
        isLoading = false

        val eventMap: MutableMap<String, Any> = HashMap()
        eventMap["errCode"] = adError?.code ?: ""
        eventMap["errMsg"] = adError?.msg ?: ""
        eventMap["adEntity"] = adInfo?.toString() ?: "null"
        UmengUtils.onEventObject(activity, "ad_shine_error", eventMap)
        splashAdListener?.onError(adInfo, adError)
    }

    /**
     * Finishing, render errors and clicks leave isLoading unchanged and only forward the event.
     */
    override fun onFinish(adInfo: AdInfo?) {
        splashAdListener?.onFinish(adInfo)
    }

    override fun onRenderError(adInfo: AdInfo?, adError: AdError?) {
        splashAdListener?.onRenderError(adInfo, adError)
    }

    override fun onClickEnter(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onClickEnter adInfo=$adInfo")
        splashAdListener?.onClickEnter(adInfo)
    }

    override fun onClickClose(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onClickClose adInfo=$adInfo")
        splashAdListener?.onClickClose(adInfo)
    }

    override fun onReceived(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onReceived adInfo=$adInfo")
        // Clearing the guard here lets loadAd run again once content has arrived.
        isLoading = false
        UmengUtils.onEvent(activity, "ad_shine_received")
        splashAdListener?.onReceived(adInfo)
    }

    override fun onCreate() {

    }

    override fun onPause() {

    }

    override fun onResume() {

    }

    override fun onStart() {

    }

    override fun onStop() {

    }

    override fun onDestroy() {
        destroyAggregateAd()
        // Dropped after the ad is destroyed, so no later callback reaches the caller's listener.
        splashAdListener = null
    }

    /**
     * 销毁开屏广告实例，释放底层广告资源。
     */
    private fun destroyAggregateAd() {
        aggregateAd?.destroy()
        aggregateAd = null
        // Reset together with the instance, so a load refused as in progress cannot outlast
        // destruction.
        isLoading = false
    }

    /**
     * 设置开屏广告事件监听器。
     */
    fun setSplashAdListener(splashAdListener: ISplashAdListener): SplashAdController {
        this.splashAdListener = splashAdListener
        return this
    }

    /**
     * 查询聚合广告底层实例的内部行为配置。
     *
     * @return 当 [aggregateAd] 存在时返回对应 [InternalBehavior]，否则返回 null。
     */
    fun queryBehavior(): InternalBehavior? {
        return aggregateAd?.queryBehavior()
    }

    /**
     * 设置是否禁用自动下载。
     * 需要设置在 [loadAd] 之前才生效。
     */
    fun setNotAutoDownload(notAutoDownload: Boolean): SplashAdController {
        this.notAutoDownload = notAutoDownload
        return this
    }

}
