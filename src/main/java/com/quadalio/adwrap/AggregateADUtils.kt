/*
 * Wraps the per-slot settings lookups on AggregateAD. The WithMin variants replace a configured
 * value of zero or less with a fallback, while the plain variants return the raw value unchanged.
 */
package com.quadalio.adwrap

import com.quadalio.core.api.AggregateAD

object AggregateADUtils {

    fun isShieldingAdvertising(spaceId: Int): Boolean = AggregateAD.isShieldingAdvertising(spaceId)

    /**
     * 广告位加载广告的时间间隔 (单位ms) , 如果未配置得到的值默认是30秒
     */
    fun getDisplayDurationWithMin(spaceId: Int): Long {
        val displayDuration = AggregateAD.getDisplayDuration(spaceId)
        // A configured 0 or -1 yields 30000 ms, while 45000 is returned as is.
        return if (displayDuration <= 0) 30 * 1000L else displayDuration
    }

    /**
     * 广告位加载广告的时间间隔 (单位ms)
     */
    fun getDisplayDuration(spaceId: Int): Long = AggregateAD.getDisplayDuration(spaceId)

    /**
     * 广告列表触发加载的页码间隔, 如果未配置得到的值默认是10
     */
    fun getPageInternalWithMin(spaceId: Int): Int {
        val pageInterval = AggregateAD.getPageInternal(spaceId)
        // A value of zero or less becomes 10 pages, while 5 stays 5.
        return if (pageInterval <= 0) 10 else pageInterval
    }

    /**
     * 广告列表触发加载的页码间隔
     */
    fun getPageInternal(spaceId: Int): Int = AggregateAD.getPageInternal(spaceId)

    /**
     * 广告唤醒的时间间隔
     */
    fun getTimeInterval(spaceId: Int): Long = AggregateAD.getRouseTimeInterval(spaceId)
}
