/*
 * Wraps one AggregateRewardVideoAd for a single ad space, keeps the ad goods it receives in a
 * queue, and shows them one at a time. loadAd requests goods only when the queue holds no
 * unexpired goods. onReceived appends the delivered goods and, if a show was asked for during the
 * load, calls showAd. showAd takes the oldest queued goods, which stays in showingAdGoods until a
 * close, a video error, the next show or destruction releases it. The public calls set the
 * isLoading, isShowing and isNeedShow flags and the listener callbacks clear them; onDestroy
 * releases the ad instance, the queue and the showing goods.
 */
package com.quadalio.adwrap

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.quadalio.common.base.IAdGoods
import com.quadalio.common.data.InternalBehavior
import com.quadalio.common.utils.LogUtils
import com.quadalio.common.utils.UmengUtils
import com.quadalio.core.ad.AggregateRewardVideoAd
import com.quadalio.core.ad.data.AdError
import com.quadalio.core.ad.data.AdInfo
import com.quadalio.core.ad.listener.IRewardVideoAdListener

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * 激励视频广告控制器。
 *
 * 提供激励视频广告的加载、展示、过期校验与销毁能力，
 * 并在广告加载成功后支持立即展示。
 */
open class RewardVideoAdController(
    activity: FragmentActivity,
    lifecycle: Lifecycle,
    private var spaceId: Int
) : BaseAdController(activity, lifecycle), IRewardVideoAdListener {
    private val TAG = "AdController-RewardVideo"

    /** 广告物料有效期（毫秒） */
    private val EXPIRES_TIME = 3600000

    /**
     * Set when a request is sent, not when goods arrive, so the whole queue counts as expired
     * EXPIRES_TIME (3600000 ms, one hour) after the latest load call.
     */
    private var lastLoadAdTime: Long = 0
    private var isLoading = false
    private var isShowing = false

    private var aggregateAd: AggregateRewardVideoAd? = null
    /**
     * First-in first-out queue of goods that were received but not yet shown; showAd takes from
     * the front and onReceived appends at the back.
     */
    private val adGoodsList = Collections.synchronizedList(ArrayList<IAdGoods>())
    private var showingAdGoods: IAdGoods? = null

    /**
     * Set by loadAndShowAd and consumed in onReceived; if the load it precedes is refused, for
     * example because a load is already running, it stays set and the next received goods are
     * shown at once.
     */
    private var isNeedShow = false

    private var rewardedListener: RewardedListener? = null

    /** 是否禁用自动下载（需要设置在 load 之前才生效） */
    private var notAutoDownload = false

    interface RewardedListener{
        /**
         * 广告奖励回调接口。
         */
        fun onReward(info: AdInfo?)
    }

    init {
        addObserver()
    }

    /**
     * 优先展示已有广告物料；无法展示且当前未在展示时，加载广告并在收到后展示。
     */
    fun loadAndShowAd(showOnAdFree: Boolean = false): String {
        // Queued goods are tried first; an empty string means one of them is now being shown.
        val errorMsg = showAd()
        if (errorMsg.isEmpty()){
            return errorMsg
        }
        // While an ad is on screen nothing is loaded, and the showing message from showAd is
        // returned.
        if (errorMsg.isNotEmpty() && !isShowing){
            isNeedShow = true
            val loadErrorMsg = loadAd(showOnAdFree)
            return loadErrorMsg
        }
        return errorMsg
    }

    /**
     * 加载广告。未调用 [initAggregateAd] 时会自动创建。
     * @param showOnAdFree 为 true 时以 setSupportFree(false) 加载广告。默认 false。
     */
    fun loadAd(showOnAdFree: Boolean = false): String {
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

        // 校验并清理过期的广告物料，判断是否需要重新请求广告
        val allGoodsExpires = checkAndRemoveExpiresGoods()
        // False means at least one usable goods is still queued, so a new request would only add
        // more.
        if (!allGoodsExpires){
            LogUtils.e(TAG, "仍有广告物料未过期且未使用，无需加载广告")
            return "仍有广告物料未过期且未使用，无需加载广告"
        }

        isLoading = true

        val aggregateAd = createOrGetAggregateAd()
        // The flag is inverted, so the default showOnAdFree = false loads with
        // setSupportFree(true).
        aggregateAd.setSupportFree(!showOnAdFree)
        aggregateAd.load()

        lastLoadAdTime = System.currentTimeMillis()

        UmengUtils.onEvent(activity, "ad_reward_video_request")
        LogUtils.i(TAG, "加载广告 currentTime=$lastLoadAdTime")
        return ""
    }

    /**
     * 主动初始化 AggregateRewardVideoAd。
     */
    fun initAggregateAd() {
        createOrGetAggregateAd()
    }

    /**
     * 创建或获取视频广告实例。
     */
    private fun createOrGetAggregateAd(): AggregateRewardVideoAd {
        // takeIf yields null both when no instance exists and when the old one reports isDestroy,
        // and either case builds a new one.
        val oldAggregateAd = this.aggregateAd.takeIf { it?.isDestroy != true }
        if (oldAggregateAd != null) {
            // Reapplied on every call so a value from setNotAutoDownload reaches a reused instance
            // before its next load.
            oldAggregateAd.setNotAutoDownload(notAutoDownload)
            this.aggregateAd = oldAggregateAd
            return oldAggregateAd
        }

        val newAggregateAd = AggregateRewardVideoAd(activity, spaceId, this)
        newAggregateAd.setNotAutoDownload(notAutoDownload)
        this.aggregateAd = newAggregateAd
        return newAggregateAd
    }

    /**
     * 获取可用广告物料并执行展示。
     */
    fun showAd(): String {
        if (AggregateADUtils.isShieldingAdvertising(spaceId)){
            LogUtils.e(TAG, "广告位被屏蔽，不展示广告")
            return "广告位被屏蔽，不展示广告"
        }
        // 判断当前广告是否已经在展示中，防止重复展示
        if (isShowing){
            LogUtils.e(TAG, "广告正在展示中")
            return "广告正在展示中"
        }

        // 判断广告物料是否已过期，避免展示无效广告
        val allGoodsExpires = checkAndRemoveExpiresGoods()
        // An empty queue also lands here, because checkAndRemoveExpiresGoods returns true for it,
        // so the expired message is also the reply when nothing was loaded.
        if (allGoodsExpires){
            LogUtils.e(TAG, "广告物料已过期，无法展示广告")
            return "广告物料已过期，无法展示广告"
        }

        val adGoods: IAdGoods = adGoodsList.removeFirst()
        adGoods.showAd(activity)
        LogUtils.w(TAG, "展示广告")
        // Runs after the new goods is taken from the queue, so only the previous showingAdGoods is
        // destroyed; because it resets isShowing, the flag is set to true only afterwards.
        releaseShowingAdGoods()
        showingAdGoods = adGoods
        isShowing = true
        return ""
    }

    override fun onClickEnter(adInfo: AdInfo?) {

    }

    /**
     * A close or a video error destroys the shown goods; onFinish and onRenderError only clear the
     * flag and leave the goods to the next showAd or onDestroy.
     */
    override fun onClickClose(adInfo: AdInfo?) {
        isShowing = false
        releaseShowingAdGoods()
    }

    override fun onError(adInfo: AdInfo?, adError: AdError?) {
        LogUtils.e(TAG, "onError adError=$adError adInfo=$adInfo ")
        isShowing = false
        // isNeedShow is not cleared here, so a pending show request carries over to the next
        // successful load.
        isLoading = false

        val eventMap: MutableMap<String, Any> = HashMap()
        eventMap["errCode"] = adError?.code ?: ""
        eventMap["errMsg"] = adError?.msg ?: ""
        eventMap["adEntity"] = adInfo?.toString() ?: "null"
        UmengUtils.onEventObject(activity, "ad_reward_video_error", eventMap)
    }

    override fun onExposure(adInfo: AdInfo?) {
        LogUtils.i(TAG, "onExposure adInfo=$adInfo")
        UmengUtils.onEvent(activity, "ad_reward_video_exposure")
    }

    override fun onFinish(adInfo: AdInfo?) {
        isShowing = false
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

    override fun onRenderError(adInfo: AdInfo?, adError: AdError?) {
        isShowing = false
    }

    override fun onVideoCached(adInfo: AdInfo?) {

    }

    override fun onVideoComplete(adInfo: AdInfo?) {

    }

    override fun onVideoError(adInfo: AdInfo?, adError: AdError?) {
        isShowing = false
        releaseShowingAdGoods()
    }

    override fun onReward(info: AdInfo?) {
        rewardedListener?.onReward(info)
    }

    override fun onReceived(adInfo: AdInfo?, adGoods: IAdGoods?) {
        // The flag is read before it is reset so this delivery decides whether to show, and
        // isLoading is cleared before showAd so later calls are not refused as loading.
        val needShow = isNeedShow
        isNeedShow = false
        isLoading = false

        UmengUtils.onEvent(activity, "ad_reward_video_received")
        LogUtils.i(TAG, "onReceived needShow=$needShow adGoods=$adGoods")

        if (adGoods != null) {
            adGoodsList.add(adGoods)
        }

        // If adGoods was null the queue may be empty, and showAd then only returns its error
        // message, which is dropped here.
        if (needShow){
            showAd()
        }
    }

    override fun onDestroy() {
        destroyAggregateAd()
        destroyAdGoodsList()
        releaseShowingAdGoods()
    }

    /**
     * 广告是否正在展示中
     * @return true：正在展示 false：未展示
     */
    fun isShowing(): Boolean {
        return isShowing
    }

    /**
     * 校验并移除已过期的广告物料，返回是否已无可用物料。
     */
    private fun checkAndRemoveExpiresGoods(): Boolean {
        if (adGoodsList.isEmpty()){
            return true
        }
        // Example: a load at t=0 checked at t=3600001 exceeds the limit, so every queued goods is
        // destroyed without asking each one for isExpires.
        val expires = System.currentTimeMillis() - lastLoadAdTime > EXPIRES_TIME
        if (expires){
            destroyAdGoodsList()
        }else{
            val expiredIndices = ArrayList<Int>()
            for (i in 0..<adGoodsList.size){
                if (adGoodsList[i].isExpires()){
                    expiredIndices.add(i)
                }
            }
            // 从后往前移除，避免前面的移除使后面的下标错位
            for (expiredIndex in expiredIndices.asReversed()){
                adGoodsList.removeAt(expiredIndex).destroy()
            }
        }
        LogUtils.i(TAG, "checkFeedsGoodsExpires 还剩"+adGoodsList.size+"个广告物料未过期且未使用 allExpires="+expires)
        // True means the queue is empty, which loadAd takes as a reason to load and showAd as a
        // reason not to show.
        return adGoodsList.isEmpty()
    }

    /**
     * 销毁广告实例，释放底层广告资源。
     */
    private fun destroyAggregateAd() {
        aggregateAd?.destroy()
        aggregateAd = null
    }

    /**
     * 销毁尚未使用的广告物料，释放相关资源。
     */
    private fun destroyAdGoodsList() {
        LogUtils.i(TAG, "销毁剩余${adGoodsList.size}个未使用广告物料。")
        // Each removed goods is destroyed, so none leaves the queue without releasing its
        // resources.
        while (adGoodsList.isNotEmpty()){
            adGoodsList.removeFirst().destroy()
        }
    }

    /**
     * 释放当前正在展示的广告物料，并重置展示状态。
     */
    fun releaseShowingAdGoods(){
        showingAdGoods?.destroy()
        showingAdGoods = null
        isShowing = false
    }

    /**
     * 设置广告奖励监听器。
     */
    fun setRewardedListener(rewardedListener: RewardedListener): RewardVideoAdController {
        this.rewardedListener = rewardedListener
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
    fun setNotAutoDownload(notAutoDownload: Boolean): RewardVideoAdController {
        this.notAutoDownload = notAutoDownload
        return this
    }
}
