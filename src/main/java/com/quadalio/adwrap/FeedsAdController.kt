/*
 * Loads feeds ad goods through an ad SDK instance, caches them in a synchronized list and installs
 * them into a container view, gating every load and show on lifecycle state, shielding, SDK pause,
 * a minimum show interval and expiry. loadAndShowAd first tries showAd from the cache; if that
 * fails and its gates pass, it sets isNeedShow and calls loadAd, and the SDK later calls
 * onReceived, which fills the cache and calls showAd. Public entry points return an empty string
 * on success and a logged message on refusal. Retries, reshows after clicks and the auto-refresh
 * loop run as delayed messages on a main-looper handler, which onDestroy clears before destroying
 * the SDK instance, cached goods and showing goods.
 */
package com.quadalio.adwrap

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.quadalio.common.base.IAdGoods
import com.quadalio.common.utils.LogUtils
import com.quadalio.common.utils.UmengUtils
import com.quadalio.core.ad.AggregateFeedsAd
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.IFeedsAdListener
import com.quadalio.core.api.AggregateAD
import java.util.Collections

/**
 * Passes itself as the listener to every AggregateFeedsAd it creates, so SDK callbacks below run
 * against this controller's state.
 */
open class FeedsAdController(
    activity: FragmentActivity, lifecycle: Lifecycle, private val spaceId: Int
) :
    BaseAdController(activity, lifecycle), IFeedsAdListener {
    /**
     * Subclasses override this to request an image size; the default of 0 and 0 is passed to the
     * SDK unchanged.
     */
    open fun getPicSize(): IntArray {
        return intArrayOf(0, 0)
    }

    /**
     * 获取有效图片宽高
     *
     * @return 图片宽高
     */
    private fun getDisplayPicSize(): IntArray {
        val validSize = intArrayOf(0, 0)
        val picSize = getPicSize()
        // Only the first two entries are copied, so an array shorter than two leaves the size at 0
        // by 0.
        if (picSize.size >= 2) {
            validSize[0] = picSize[0]
            validSize[1] = picSize[1]
        }
        return validSize
    }

    /**
     * Read on every loadAd and handed to the SDK instance; the default is 0.
     */
    open val containerWidth: Int
        get() = 0

    /**
     * Minimum seconds between two shows when no refresh is set; a positive refreshMillis replaces
     * it, e.g. 45000 ms gives 45 seconds.
     */
    open val showLeastSecond: Long
        get() = 30
    private val TAG = "AdController-Feeds"

    private var aggregateAd: AggregateFeedsAd? = null
    private var adContainer: ViewGroup? = null

    //上次加载广告的时间戳，超过1小时后缓存的广告物料被丢弃
    private var lastLoadAdTime: Long = 0

    //连续加载错误次数，非自动刷新时用于计算重试间隔15、30、45秒
    private var errorCount = 0

    //是否加载中
    private var isLoading = false

    //加载后是否需要显示广告
    private var isNeedShow = false

    //广告物料是否不自动下载
    private var notAutoDownload = false

    /**
     * Bound to the main looper, so every delayed reload, reshow and auto-show runs on the main
     * thread.
     */
    private val handler = FeedsAdHandler(Looper.getMainLooper())

    /**
     * The scheduling helpers remove any pending message with the same code before posting, so at
     * most one message per code waits at a time.
     */
    private val MSG_RELOAD = 1
    private val MSG_AUTO_SHOW = 2
    private val MSG_RESHOW = 3
    private val MSG_LOAD_AND_SHOW = 4

    //刷新时间，大于0时自动刷新广告
    private var refreshMillis: Long = 0

    //点击广告进入详情页后，返回时重新加载并展示广告
    private var isReshowOnResume = false
    /**
     * When true, onStop arms isReshowOnResume so the next onResume reloads and shows a fresh ad.
     */
    private var isReshowWithStop = false
    /**
     * Set once by startAutoShow and not cleared here, so the auto-show loop is started only by the
     * first showAd with a positive refresh.
     */
    private var isStartAutoReload = false

    //已加载且未使用的广告物料，线程安全列表
    private val adGoodsList: MutableList<IAdGoods> = Collections.synchronizedList(ArrayList())

    //当前展示中的广告物料
    private var showingAdGoods: IAdGoods? = null

    //未曝光的广告过期时间，1小时，单位秒
    private val UNEXPOSED_EXPIRATION_TIME: Int = 3600

    //展示的广告是否尚未曝光
    private var isUnexposed = false

    init {
        addObserver()
    }

    //先尝试展示缓存的广告，不能展示时按条件加载，加载完成后在回调中展示
    open fun loadAndShowAd(
        adContainer: ViewGroup, refreshMillis: Long
    ): String {
        // An empty result means a cached ad was installed and no load is needed.
        var error = showAd(refreshMillis)
        if (error.isEmpty()) {
            return error
        }
        if (error.isNotEmpty()) {
            //判断间隔时间
            val showInterval = System.currentTimeMillis() - lastAdShowTime
            var showLeastSecond = showLeastSecond
            if (refreshMillis > 0) {
                showLeastSecond = refreshMillis / 1000
            }
            if (showInterval / 1000 < showLeastSecond) {
                error =
                    "刷新时间" + refreshMillis / 1000 + "秒，距离上一次展示不足" + showLeastSecond + "秒，不加载并展示广告"
                LogUtils.e(TAG, error)
                return error
            }

            //上一个广告未曝光且未超过过期时间
            if (isUnexposed && showInterval / 1000 < UNEXPOSED_EXPIRATION_TIME) {
                error =
                    "上一个广告没有曝光且间隔时间未超过$UNEXPOSED_EXPIRATION_TIME" + "秒，不加载并展示广告"
                LogUtils.e(TAG, error)
                return error
            }

            //加载广告，在回调中展示
            isNeedShow = true
            error = loadAd(adContainer)
            if (error.isEmpty()) {
                return error
            }
        }
        return error
    }

    //加载广告步骤，分别为：
    //1、判断Activity生命周期是否可用、是否可见
    //2、判断广告位或广告SDK是否屏蔽
    //3、检查是否有缓存可用
    //4、判断资源加载唯一
    //5、创建或重用广告SDK实例
    //6、加载广告
    open fun loadAd(adContainer: ViewGroup): String {
        // Stored before any gate, so handler messages and later showAd calls can use this
        // container even if this load is refused.
        this.adContainer = adContainer
        //生命周期不可用
        val activity = activity
        if (isActivityDestroy(activity)) {
            val error = "Activity已销毁，无法加载广告"
            LogUtils.e(TAG, error)
            return error
        }

        //是否在前台
        if (isPause) {
            val error = "Activity或者Fragment不可见，无法加载广告"
            LogUtils.e(TAG, error)
            return error
        }

        //屏蔽广告位
        if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            val error = "广告位被屏蔽，无法加载广告"
            LogUtils.e(TAG, error)
            return error
        }

        //屏蔽广告SDK
        if (AggregateAD.isPause()) {
            val error = "广告SDK被暂停，无法加载广告"
            LogUtils.e(TAG, error)
            return error
        }

        //仍有未过期的缓存可用
        if (!checkAndRemoveExpiresGoods()) {
            val error = "仍有" + adGoodsList.size + "个广告物料未过期且未使用，无需加载广告"
            LogUtils.e(TAG, error)
            return error
        }

        //资源加载唯一
        if (isLoading) {
            val error = "广告正在加载中"
            LogUtils.e(TAG, error)
            return error
        }
        // Cleared again by onReceived, onError or onFinish; until then further loadAd calls are
        // refused.
        isLoading = true

        //复用未销毁的SDK实例，否则新建
        val adNew = aggregateAd?.takeIf { !it.isDestroy() } ?: AggregateFeedsAd(
            activity, spaceId, adContainer, this
        )
        aggregateAd = adNew
        //指定图片尺寸
        val displayPicSize = getDisplayPicSize()
        adNew.picWidth = displayPicSize[0]
        adNew.picHeight = displayPicSize[1]
        // One ad is requested per load, yet onReceived still caches every good the SDK returns.
        adNew.setLoadCount(1)
        //容器宽度
        adNew.setContainerWidth(containerWidth)
        //是否不自动下载
        adNew.setNotAutoDownload(notAutoDownload)
        adNew.load()
        // Stamped at request time; checkAndRemoveExpiresGoods measures the one-hour expiry of the
        // whole cache from here.
        lastLoadAdTime = System.currentTimeMillis()
        UmengUtils.onEvent(activity, "ad_feeds_request")
        LogUtils.i(TAG, "加载广告 currentTime=$lastLoadAdTime")
        return ""
    }

    //展示广告步骤，分别为：
    //1、判断Activity生命周期是否可用、是否可见
    //2、判断距离上次展示的间隔
    //3、判断广告位或广告SDK是否屏蔽
    //4、取出未过期的广告物料展示
    open fun showAd(refreshMillis: Long): String {
        // Stored before any gate, so even a refused show sets the refresh that handler messages
        // and onError use.
        this.refreshMillis = refreshMillis
        // Starts the auto-show loop before the lifecycle checks, so it runs even if this call
        // itself refuses.
        if (refreshMillis > 0) {
            startAutoShow()
        }

        //生命周期不可用
        val activity = activity
        if (isActivityDestroy(activity)) {
            val error = "Activity已销毁，不展示广告"
            LogUtils.e(TAG, error)
            return error
        }

        //是否在前台
        if (isPause) {
            val error = "Activity或者Fragment不可见，不展示广告"
            LogUtils.e(TAG, error)
            return error
        }

        //判断间隔
        var showLeastSecond = showLeastSecond
        if (refreshMillis > 0) {
            showLeastSecond = refreshMillis / 1000
        }
        // With no refresh and showLeastSecond 30, a show 29 seconds after the last one is refused
        // and one 30 seconds after passes.
        val showInterval = System.currentTimeMillis() - lastAdShowTime
        if (showInterval / 1000 < showLeastSecond) {
            val error =
                "刷新时间" + refreshMillis / 1000 + "秒，距离上一次展示不足" + showLeastSecond + "秒，不展示广告"
            LogUtils.e(TAG, error)
            return error
        }

        //屏蔽广告位
        if (AggregateADUtils.isShieldingAdvertising(spaceId)) {
            val error = "广告位被屏蔽，不展示广告"
            LogUtils.e(TAG, error)
            return error
        }

        //屏蔽广告SDK
        if (AggregateAD.isPause()) {
            val error = "广告SDK被暂停，不展示广告"
            LogUtils.e(TAG, error)
            return error
        }

        //容器为空则不展示
        val adContainer = adContainer
        if (adContainer == null) {
            val error = "广告容器为空，不展示广告"
            LogUtils.e(TAG, error)
            return error
        }
        // A true result covers both a cache whose goods were all removed as expired and one that
        // was already empty.
        if (checkAndRemoveExpiresGoods()) {
            val error = "广告物料已过期，无法展示广告"
            LogUtils.e(TAG, error)
            return error
        }
        //取出有效的广告物料展示
        val adGoods = adGoodsList.removeFirst()
        // The new good is installed before the previous one is destroyed by releaseShowingAdGoods.
        adGoods.installTo(adContainer)

        //释放上一个展示的广告物料
        releaseShowingAdGoods()
        // Must follow releaseShowingAdGoods, which resets this flag to false.
        isUnexposed = true
        showingAdGoods = adGoods
        lastAdShowTime = System.currentTimeMillis()
        UmengUtils.onEvent(activity, "ad_feeds_install")
        LogUtils.w(TAG, "广告展示 currentTime=$lastAdShowTime ")
        return ""
    }

    //广告曝光时调用
    override fun onExposure(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onExposure adInfo=$adInfo isUnexposed=$isUnexposed")
        //上一个广告成功曝光
        if (isUnexposed) {
            UmengUtils.onEvent(activity, "ad_feeds_exposure")
        }
        isUnexposed = false
    }

    //广告加载错误时调用
    override fun onError(adInfo: AdInfo?, adError: AdError?) {
        LogUtils.e(TAG, "onError adError=$adError adInfo=$adInfo ")

        //失败，清除
        isLoading = false
        isUnexposed = false
        // Zeroing the last show time lets the interval gates pass when the retry runs.
        lastAdShowTime = 0
        errorCount++

        //错误情况下重新加载，可设置延迟时间，默认：15*n秒，n表示第几次错误，且最多重新加载3次
        if (refreshMillis > 0) {
            //自动刷新时，错误时加长刷新时间
            loopTime = getNextLoopTime(errorCount)
        } else {
            //非自动刷新，手动加载
            if (errorCount <= 3) {
                val time = errorCount * 15000L
                // isNeedShow is still true after a loadAndShowAd request, so the retry goes
                // through loadAndShowAd and shows on success.
                if (isNeedShow) {
                    reloadAndShowAd(time)
                } else {
                    reload(time)
                }
            }
        }
        val errorMap = HashMap<String, Any>()
        errorMap["errorCount"] = errorCount.toString()
        // Missing error fields and a null ad info are recorded as an empty string and the text
        // null, so the event always carries all four keys.
        val errCode = adError?.code ?: ""
        errorMap["errCode"] = errCode
        val errMsg = adError?.msg ?: ""
        errorMap["errMsg"] = errMsg
        val adEntity = if (adInfo != null) adInfo.toString() else "null"
        errorMap["adEntity"] = adEntity
        UmengUtils.onEventObject(activity, "ad_feeds_error", errorMap)
    }

    //广告在流程结束时调用
    override fun onFinish(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onFinish adInfo=$adInfo")
        // Also clears the loading flag, so a flow that ends without onReceived or onError still
        // allows the next load.
        isLoading = false
    }

    //广告渲染失败时调用
    override fun onRenderError(adInfo: AdInfo?, adError: AdError?) {
        LogUtils.e(TAG, "onRenderError adError=$adError adInfo=$adInfo ")
    }

    //点击广告进入内容时调用
    override fun onClickEnter(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onClickEnter adInfo=$adInfo")

        //点击广告后再回来，需要重新加载广告
        lastAdShowTime = 0
        isReshowOnResume = true
    }

    //点击广告关闭时调用
    override fun onClickClose(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onClickClose adInfo=$adInfo")
        //点击广告后关闭，需要重新加载并展示广告
        lastAdShowTime = 0
        // Zero delay, and the message goes through loadAndShowAd, so a cached good is shown before
        // a new load is tried.
        reloadAndShowAd(0)
    }

    //广告加载成功
    override fun onReceived(
        adInfo: AdInfo?, adGoods: List<IAdGoods>?
    ) {
        //物料加入缓存，需要时展示
        val needShow = isNeedShow
        isNeedShow = false
        isLoading = false
        // A success resets the backoff: the auto-show period returns to 10 seconds and manual
        // retries start again at 15 seconds.
        loopTime = 10000
        errorCount = 0
        UmengUtils.onEvent(activity, "ad_feeds_received")
        LogUtils.i(TAG, "onReceived needShow=$needShow adGoods=${adGoods?.size} adInfo=$adInfo")
        if (adGoods != null && adGoods.isNotEmpty()) {
            adGoodsList.addAll(adGoods)
        }
        if (needShow) {
            showAd(refreshMillis)
        }
    }

    override fun onCreate() {}
    override fun onStart() {}

    override fun onResume() {
        //点击广告跳转详情页，再返回要请求新广告
        if (isReshowOnResume) {
            isReshowOnResume = false
            // Zero delay: the reload is posted right away and runs on the main thread after this
            // callback returns.
            reloadAndShowAd(0)
        }
    }

    override fun onPause() {
    }

    override fun onStop() {
        if (isReshowWithStop) {
            isReshowOnResume = true
        }
    }

    override fun onDestroy() {
        // Removing every pending message, including the self-posting auto-show tick, keeps handler
        // callbacks from loading after destroy.
        handler.removeCallbacksAndMessages(null)
        destroyAggregateAd()
        destroyAdGoodsList()
        releaseShowingAdGoods()
        adContainer = null
    }

    /**
     * 设置onStop后是否在onResume时重新加载并展示广告
     */
    fun setReshowWithStop(enable: Boolean): FeedsAdController {
        isReshowWithStop = enable
        return this
    }

    //出错后下次自动刷新的间隔
    private fun getNextLoopTime(errorCount: Int): Long {
        return AdControllerUtils.getNextLoopTime(errorCount)
    }

    //广告物料过期时间，默认：1小时
    private val EXPIRES_TIME = (60 * 60 * 1000.toLong()).toInt()

    /**
     * 广告物料过期判断，移除过期的物料
     * @return 没有可用物料true，物料可用且不为空false。
     */
    private fun checkAndRemoveExpiresGoods(): Boolean {
        //GoodsList为空，返回true
        if (adGoodsList.isEmpty()) {
            // An empty cache reports no usable goods, which lets loadAd proceed and makes showAd
            // refuse.
            return true
        }
        // When the last load is over an hour old, every cached good is destroyed regardless of its
        // own isExpires result.
        val expiresTimes = System.currentTimeMillis() - lastLoadAdTime > EXPIRES_TIME
        //GoodsList不为空但上次广告加载时间超过1小时，全部销毁
        if (expiresTimes) {
            destroyAdGoodsList()
        } else {
            val expiresGoodList: MutableList<Int> = ArrayList()
            for (i in adGoodsList.indices) {
                val adGoods = adGoodsList[i]
                if (adGoods.isExpires()) {
                    expiresGoodList.add(i)
                }
            }
            //过期的物料从后往前移除，避免下标错位
            for (i in expiresGoodList.asReversed()) {
                val adGoods = adGoodsList.removeAt(i)
                adGoods.destroy()
            }
        }
        LogUtils.i(TAG, "是否全部过期=$expiresTimes，还剩" + adGoodsList.size + "个广告物料未过期且未使用。")
        // The result is measured after removal, so a cache that held only expired goods also
        // returns true.
        return adGoodsList.isEmpty()
    }

    /**
     * 销毁SDK实例
     */
    fun destroyAggregateAd() {
        if (aggregateAd != null) {
            // Destroys the SDK instance before the reference is dropped; the next loadAd then
            // creates a new one.
            aggregateAd!!.destroy()
        }
        aggregateAd = null
    }

    /**
     * 销毁列表中的广告物料
     */
    fun destroyAdGoodsList() {
        LogUtils.i(TAG, "销毁剩余" + adGoodsList.size + "个未使用广告物料。")
        // Each good is removed and destroyed one at a time until the list is empty.
        while (adGoodsList.isNotEmpty()) {
            val adGoods = adGoodsList.removeFirst()
            adGoods.destroy()
        }
    }

    /**
     * 释放当前展示的广告物料
     */
    fun releaseShowingAdGoods() {
        LogUtils.i(TAG, "释放当前使用广告物料showingAdGoods=$showingAdGoods")
        if (showingAdGoods != null) {
            showingAdGoods!!.destroy()
        }
        showingAdGoods = null
        // Clearing the flag means an exposure arriving after the release is not counted.
        isUnexposed = false
    }

    private fun reshow(delayMills: Long) {
        handler.removeMessages(MSG_RESHOW)
        handler.sendEmptyMessageDelayed(MSG_RESHOW, delayMills)
    }

    private fun reload(delayMills: Long) {
        handler.removeMessages(MSG_RELOAD)
        handler.sendEmptyMessageDelayed(MSG_RELOAD, delayMills)
    }

    private fun reloadAndShowAd(delayMills: Long) {
        handler.removeMessages(MSG_LOAD_AND_SHOW)
        handler.sendEmptyMessageDelayed(MSG_LOAD_AND_SHOW, delayMills)
    }

    private var loopTime: Long = 10 * 1000
    /**
     * The first call posts the tick after loopTime; the handler then re-posts it, and later calls
     * do nothing.
     */
    private fun startAutoShow() {
        if (!isStartAutoReload) {
            isStartAutoReload = true
            handler.removeMessages(MSG_AUTO_SHOW)
            handler.sendEmptyMessageDelayed(MSG_AUTO_SHOW, loopTime)
        }
    }

    /**
     * 设置是否不自动下载
     * @param notAutoDownload 是否不自动下载
     * @return FeedsAdController
     */
    fun setNotAutoDownload(notAutoDownload: Boolean): FeedsAdController {
        this.notAutoDownload = notAutoDownload
        return this
    }

    //上次广告展示的时间，距今不足刷新时间则不展示
    private var lastAdShowTime: Long = 0

    //主线程处理重新加载、自动展示等延迟消息
    private inner class FeedsAdHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_RELOAD) {
                // Needs the container stored by loadAd; after onDestroy it is null and the reload
                // is only logged.
                adContainer?.let { loadAd(it) } ?: run {
                    LogUtils.e(TAG, "容器为空，无法重新加载广告")
                }
            } else if (msg.what == MSG_RESHOW) {
                showAd(refreshMillis)
            } else if (msg.what == MSG_LOAD_AND_SHOW) {
                adContainer?.let { loadAndShowAd(it, refreshMillis) } ?: run {
                    LogUtils.e(TAG, "容器为空，无法重新加载并展示广告")
                }
            } else if (msg.what == MSG_AUTO_SHOW) {
                // Each tick goes through loadAndShowAd, so its gates, with refreshMillis as the
                // interval, decide whether this tick shows or loads.
                adContainer?.let { loadAndShowAd(it, refreshMillis) } ?: run {
                    LogUtils.e(TAG, "容器为空，无法自动展示广告")
                }
                // Re-posts itself on every tick, so once started the loop runs until onDestroy. It reads
                // loopTime at posting time, so the error backoff or the 10-second reset applies
                // from the next tick on.
                sendEmptyMessageDelayed(MSG_AUTO_SHOW, loopTime)
            }
        }
    }
}
