/*
 * Sends analytics events to Umeng, each method being a thin wrapper around UMengAgentUtils.dot.
 * The auto-catalog, gift page and gift exchange events send only an event key. The video and gift
 * button events add a caller-supplied value. The ad load failure events build a two-entry
 * attribute map and always use BaseApplication's context instead of one from the caller. The
 * @JvmStatic methods can be called from Java as plain static methods.
 */
package com.pelratec.report.umeng

import android.content.Context
import com.jalvabex.baselib.BaseApplication
import java.util.LinkedHashMap

/**
 * 友盟事件打点帮助类
 */
object UmengEventHelper {

    /**
     * 自动匹配目录 成功
     */
    private const val VALUE_AUTO_CATALOG_TRANS_SUCCESS = "auto_trans_success"

    /**
     * 自动匹配目录 失败
     */
    private const val VALUE_AUTO_CATALOG_TRANS_FAILURE = "auto_trans_failure"

    /**
     * These keys are public so callers can refer to the same strings the wrappers send.
     */
    const val EVENT_CLICK_VIDEO1 = "event_click_video1"
    const val EVENT_CLICK_VIDEO2 = "event_click_video2"
    const val EVENT_CLICK_VIDEO3 = "event_click_video3"
    const val EVENT_BUTTON_GIFT = "enent_button_gift" //礼品卡按钮点击量
    const val EVENT_PAGE_GIFT = "event_page_gift" //礼品卡页面点击量
    const val EVENT_CLICK_GIFT = "event_click_gift" //礼品卡兑换页按钮点击量

    /**
     * Intended as the value argument of onEventClickVideo1 to onEventClickVideo3, marking whether
     * the rewarded video was watched to the end.
     */
    const val VALUE_CLICK_VIDEO_COMPLETE = "完整看完激励视频"
    const val VALUE_CLICK_VIDEO_FAILURE = "未完整看完激励视频"

    private var signingKeyOne = "qwert1231b4ghbw534q"
    private var signingKeyTwo = "qwert1231b4ghbw53hhw4q"
    private var signingKeyThree = "qwert1231b4ghjn6j5bw534q"
    private var signingKeyFour = "qwert1231b4ghbwh354tbr534q"
    private var signingKeyFive = "qwert1231b4g5jwnhsthbw534q"

    /**
     * The private constant is passed as the event key itself, with no extra value.
     */
    fun onEventForAutoCatalogTransSuccess(context: Context?) {
        UMengAgentUtils.dot(context, VALUE_AUTO_CATALOG_TRANS_SUCCESS)
    }

    fun onEventForAutoCatalogTransFailure(context: Context?) {
        UMengAgentUtils.dot(context, VALUE_AUTO_CATALOG_TRANS_FAILURE)
    }

    /**
     * The context and value are forwarded unchanged, nulls included, so their handling is left to
     * UMengAgentUtils.dot.
     */
    @JvmStatic
    fun onEventClickVideo1(context: Context?, value: String?) {
        UMengAgentUtils.dot(context, EVENT_CLICK_VIDEO1, value)
    }

    @JvmStatic
    fun onEventClickVideo2(context: Context?, value: String?) {
        UMengAgentUtils.dot(context, EVENT_CLICK_VIDEO2, value)
    }

    @JvmStatic
    fun onEventClickVideo3(context: Context?, value: String?) {
        UMengAgentUtils.dot(context, EVENT_CLICK_VIDEO3, value)
    }

    @JvmStatic
    fun onEventButtonGift(context: Context?, value: String?) {
        UMengAgentUtils.dot(context, EVENT_BUTTON_GIFT, value)
    }

    @JvmStatic
    fun onEventPageGift(context: Context?) {
        UMengAgentUtils.dot(context, EVENT_PAGE_GIFT)
    }

    @JvmStatic
    fun onEventClickGift(context: Context?) {
        UMengAgentUtils.dot(context, EVENT_CLICK_GIFT)
    }

    @JvmStatic
    fun onSplashLoadFailed(pos: String, reason: String) {
        // LinkedHashMap keeps insertion order, so error_msg precedes pos.
        val map = LinkedHashMap<String, String>()
        // Joins position and reason with a full-width comma, for example pos "home" and reason
        // "timeout" give "home，timeout".
        map[ATTR_ERROR_MSG] = "${pos}，${reason}"
        map[ATTR_POS] = pos
        UMengAgentUtils.dot(BaseApplication.getContext(), "ad_shine_error_request", map)
    }

    /**
     * Builds the same map as onSplashLoadFailed; only the event key differs.
     */
    @JvmStatic
    fun onFeedsLoadFailed(pos: String, reason: String) {
        val map = LinkedHashMap<String, String>()
        map[ATTR_ERROR_MSG] = "${pos}，${reason}"
        map[ATTR_POS] = pos
        UMengAgentUtils.dot(BaseApplication.getContext(), "ad_feeds_error_request", map)
    }

    @JvmStatic
    fun onBannerLoadFailed(pos: String, reason: String) {
        val map = LinkedHashMap<String, String>()
        map[ATTR_ERROR_MSG] = "${pos}，${reason}"
        map[ATTR_POS] = pos
        UMengAgentUtils.dot(BaseApplication.getContext(), "ad_banner_error_request", map)
    }

    @JvmStatic
    fun onInsertLoadFailed(pos: String, reason: String) {
        val map = LinkedHashMap<String, String>()
        map[ATTR_ERROR_MSG] = "${pos}，${reason}"
        map[ATTR_POS] = pos
        UMengAgentUtils.dot(BaseApplication.getContext(), "ad_insert_error_request", map)
    }

    /**
     * As with the other ad failure methods, pos is sent twice: on its own and inside error_msg.
     */
    @JvmStatic
    fun onRewardVideoLoadFailed(pos: String, reason: String) {
        val map = LinkedHashMap<String, String>()
        map[ATTR_ERROR_MSG] = "${pos}，${reason}"
        map[ATTR_POS] = pos
        UMengAgentUtils.dot(BaseApplication.getContext(), "ad_reward_video_error_request", map)
    }

    @JvmStatic
    fun onFullVideoLoadFailed(pos: String, reason: String) {
        val map = LinkedHashMap<String, String>()
        map[ATTR_ERROR_MSG] = "${pos}，${reason}"
        map[ATTR_POS] = pos
        UMengAgentUtils.dot(BaseApplication.getContext(), "ad_full_video_error_request", map)
    }

    /**
     * Declared after their use, which is fine because const values are resolved at compile time.
     */
    private const val ATTR_ERROR_MSG = "error_msg"
    private const val ATTR_POS = "pos"

}
