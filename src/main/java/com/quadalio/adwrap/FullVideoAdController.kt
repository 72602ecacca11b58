/*
 * Wraps one aggregate full-screen video ad slot and caches delivered ad goods in a list, so a
 * later show can reuse them instead of requesting again. loadAd sends requests through a reused
 * AggregateFullScreenVideoAd, which answers through the listener callbacks here. onReceived
 * appends the goods and, if a show is pending, calls showAd. showAd takes the oldest cached goods
 * and holds it as showingAdGoods until it is released. The flags isLoading, isShowing and
 * isNeedShow are shared between the public calls and these callbacks.
 */
package com.quadalio.adwrap

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.quadalio.common.base.IAdGoods
import com.quadalio.common.utils.LogUtils
import com.quadalio.common.utils.UmengUtils
import com.quadalio.core.ad.AggregateFullScreenVideoAd
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.IFullScreenVideoAdListener
import com.quadalio.core.api.AggregateAD
import java.util.Collections

/**
 * 全屏视频广告控制器，有两个优化：
 * 1、如果之前已经有获取到全屏广告物料，则会复用逻辑
 * 2、全屏广告物料过期以后会自动销毁重新加载新的
 */
open class FullVideoAdController(
    activity: FragmentActivity,
    lifecycle: Lifecycle,
    private var spaceId: Int,
) : BaseAdController(activity, lifecycle), IFullScreenVideoAdListener {

    /** 全屏视频广告缓存列表*/
    private val adGoodsList = Collections.synchronizedList(mutableListOf<IAdGoods>())

    /** 是否没有自动下载图片/视频*/
    private var notAutoDownload = false

    /** 当前界面是否忙 视频播放中 校验为防止重复展示*/
    private var isShowing = false

    /** 是否处于加载中*/
    private var isLoading = false

    /** 是否需要展示*/
    private var isNeedShow = false

    /** 最近一次全屏视频广告加载时间*/
    private var lastLoadAdTime: Long = 0

    /**
     * Kept across loads and rebuilt only when it is null or destroyed.
     */
    private var aggregateAd: AggregateFullScreenVideoAd? = null

    /**
     * Goods currently on screen, already removed from adGoodsList, so releaseShowingAdGoods
     * destroys it separately.
     */
    private var showingAdGoods: IAdGoods? = null

    private val TAG = "AdController-FullVideo"

    /**
     * 全屏广告数据过期时长
     */
    private val EXPIRES_TIME = 60 * 60 * 1000

    init {
        addObserver()
    }

    /**
     * 加载并展示广告
     * activity已销毁、页面在播放全屏广告等情况会不加载广告
     * @return 错误信息，失败会返回非空字符串，成功情况会返回空字符串
     */
    fun loadAndShowAd(): String {
        // Trying the cache first means a load is requested only when nothing usable is cached and
        // no ad is on screen.
        var error = showAd()
        if (error.isNotEmpty() && !isShowing) { //如果未就绪且不在展示中，就加载广告，并标记展示标，在广告加载成功之后再展示广告
            // Set before loading so onReceived shows the goods at once; if loadAd refuses, the
            // returned string carries its reason.
            isNeedShow = true
            error = loadAd()
        }
        return error
    }

    /**
     * 获取并加载聚合广告数据
     * @return 错误信息，失败会返回非空字符串，成功情况会返回空字符串
     */
    fun loadAd(): String {
        if (isActivityDestroy(activity)) {
            val error = "Activity已销毁，无法加载广告"
            LogUtils.e(TAG, error)
            return error
        } else if (isLoading) {
            val error = "广告正在加载中"
            LogUtils.e(TAG, error)
            return error
        } else if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            val error = "广告位被屏蔽，无法加载广告"
            LogUtils.e(TAG, error)
            return error
        } else if (AggregateAD.isPause()) {
            val error = "广告SDK被暂停，无法加载广告"
            LogUtils.e(TAG, error)
            return error
        } else if (!checkAndRemoveExpiresGoods()) {
            val error = "仍有广告物料未过期且未使用，无需加载广告"
            LogUtils.e(TAG, error)
            return error
        }

        // Set before load() so a second call made before any callback hits the isLoading guard;
        // onReceived and onError clear it.
        isLoading = true

        var ad = aggregateAd
        if (ad == null || ad.isDestroy) {
            ad = AggregateFullScreenVideoAd(activity, spaceId, this)
        }
        // Applied on every load, so a value from setNotAutoDownload takes effect at the next
        // request even on a reused loader.
        ad.setNotAutoDownload(notAutoDownload)
        aggregateAd = ad

        ad.load()
        // Stamped at request time; checkAndRemoveExpiresGoods measures the whole-cache age limit
        // from this moment.
        lastLoadAdTime = System.currentTimeMillis()

        //埋点事件全屏广告-请求
        UmengUtils.onEvent(activity, "ad_full_video_request")
        LogUtils.i(TAG, "加载广告 currentTime=$lastLoadAdTime")
        return ""
    }

    /**
     * 获取并展示聚合广告数据
     * @return 错误信息，失败会返回非空字符串，成功情况会返回空字符串
     */
    fun showAd(): String {
        if (isActivityDestroy(activity)) {
            val error = "Activity已经被销毁"
            LogUtils.e(TAG, error)
            return error
        } else if (isPause) {
            val error = "Activity或者Fragment不可见不加载广告"
            LogUtils.e(TAG, error)
            return error
        } else if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            val error = "广告位被屏蔽，不展示广告"
            LogUtils.e(TAG, error)
            return error
        } else if (isShowing) {
            val error = "广告正在展示中"
            LogUtils.e(TAG, error)
            return error
        } else if (checkAndRemoveExpiresGoods()) {
            val error = "广告物料已过期，无法展示广告"
            LogUtils.e(TAG, error)
            return error
        }

        //展示广告 此时一定有广告物料
        val adGoods = adGoodsList.removeFirst()
        adGoods.showAd(activity)

        // Releasing destroys the previous goods and resets isShowing to false, so isShowing must
        // be set to true only afterwards.
        releaseShowingAdGoods()
        showingAdGoods = adGoods

        isShowing = true
        LogUtils.w(TAG, "展示广告")
        return ""
    }

    override fun onExposure(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onExposure adInfo=$adInfo")
        UmengUtils.onEvent(activity, "ad_full_video_exposure")
    }

    override fun onError(adInfo: AdInfo?, adError: AdError?) {
        LogUtils.e(TAG, "onError adError=$adError adInfo=$adInfo ")
        isShowing = false
        isLoading = false
        val argsMap = HashMap<String, Any>()
        argsMap["errCode"] = adError?.code ?: ""
        argsMap["errMsg"] = adError?.msg ?: ""
        argsMap["adEntity"] = adInfo?.toString() ?: "null"
        UmengUtils.onEventObject(activity, "ad_full_video_error", argsMap)
    }

    /**
     * Only clears the flag; the finished goods is destroyed when the next show or onDestroy
     * releases it.
     */
    override fun onFinish(adInfo: AdInfo?) = run { isShowing = false }

    override fun onVideoCached(adInfo: AdInfo?) {}

    override fun onRenderError(adInfo: AdInfo?, adError: AdError?) = run { isShowing = false }

    override fun onVideoComplete(adInfo: AdInfo?) {}

    /**
     * Unlike onFinish, a video error or a close also destroys the showing goods.
     */
    override fun onVideoError(adInfo: AdInfo?, adError: AdError?) {
        isShowing = false
        releaseShowingAdGoods()
    }

    override fun onReceived(adInfo: AdInfo?, adGoods: IAdGoods?) {
        // Read and cleared before showAd runs, so one pending request triggers at most one show;
        // if showAd refuses, the goods stay cached.
        val needShow = isNeedShow
        isNeedShow = false
        isLoading = false

        UmengUtils.onEvent(activity, "ad_full_video_received")
        LogUtils.i(TAG, "onReceived needShow=$needShow adGoods=$adGoods")
        adGoods?.let { adGoodsList.add(it) } //添加广告物料到缓存列表
        if (needShow) {
            showAd()
        }
    }

    override fun onClickEnter(adInfo: AdInfo?) {}

    override fun onClickClose(adInfo: AdInfo?) {
        isShowing = false
        releaseShowingAdGoods()
    }

    override fun onResume() {}
    override fun onPause() {}
    override fun onCreate() {}
    override fun onStart() {}
    override fun onStop() {}

    override fun onDestroy() {
        destroyAggregateAd()
        destroyAdGoodsList()
        releaseShowingAdGoods()
    }

    fun isShowing() = isShowing

    /** 检查并移除过期广告物料*/
    private fun checkAndRemoveExpiresGoods(): Boolean {
        // An empty cache counts as expired, so loadAd proceeds and showAd refuses.
        if (adGoodsList.isEmpty()) return true

        val allExpires: Boolean
        // EXPIRES_TIME is 3,600,000 ms; a check 3,600,001 ms after the last request destroys all
        // cached goods without asking each one.
        if (System.currentTimeMillis() - lastLoadAdTime > EXPIRES_TIME) {
            allExpires = true
            destroyAdGoodsList()
        } else {
            val indexList = mutableListOf<Int>() //准备过期的index集合
            // Example: with three goods where indices 0 and 2 report expired, index 2 is removed
            // first, then 0, leaving the old index 1 in front.
            for (i in adGoodsList.indices) {
                if (adGoodsList[i].isExpires()) {
                    indexList.add(i)
                }
            }
            //倒序移除，避免前面的移除导致后面的index错位
            indexList.asReversed().forEach { index ->
                adGoodsList.removeAt(index).destroy()
            }
            allExpires = false
        }
        LogUtils.i(TAG, "checkFeedsGoodsExpires 还剩" + adGoodsList.size + "个广告物料未过期且未使用 allExpires=" + allExpires)
        // Returns whether the cache ended empty, not allExpires.
        return adGoodsList.isEmpty()
    }

    fun destroyAggregateAd() {
        aggregateAd?.destroy()
        aggregateAd = null
    }

    fun destroyAdGoodsList() {
        LogUtils.i(TAG, "销毁剩余" + adGoodsList.size + "个未使用广告物料。")
        while (adGoodsList.isNotEmpty()) {
            adGoodsList.removeFirst().destroy()
        }
    }

    fun releaseShowingAdGoods() {
        showingAdGoods?.destroy()
        showingAdGoods = null
        isShowing = false
    }

    /**
     * Returns this so the setting can be chained after construction.
     */
    fun setNotAutoDownload(notAutoDownload: Boolean): FullVideoAdController {
        this.notAutoDownload = notAutoDownload
        return this
    }
}
