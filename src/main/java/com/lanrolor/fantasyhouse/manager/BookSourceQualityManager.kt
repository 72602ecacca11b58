/*
 * Measures how quickly book-source sites respond and keeps one quality row per host URL in the
 * database. checkQuality starts background GET probes against each source's host, while
 * updateBookSourceQuality takes a timing and status code that the caller has already measured.
 * Both paths reduce the URL to its host URL and skip hosts that were refreshed within the last
 * hour. Each turns the time into a band weight with getRequestElapsedWeight and writes through
 * createOrUpdate, which leads to insertOrUpdateQuality. getQualityLeveL maps a time onto a
 * QualityLevel. Database access is serialized on this object's monitor, and deleteAncientData
 * removes rows older than seven days.
 */
package com.lanrolor.fantasyhouse.manager

import android.text.TextUtils

import com.jalvabex.baselib.threadpool.ThreadPoolManager
import com.jalvabex.baselib.utils.DateUtils
import com.jalvabex.baselib.utils.LogUtils
import com.jalvabex.baselib.utils.UrlUtils
import com.jalvabex.baselib.utils.network.http.HttpUtils
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.BookSourceUrlQuality
import com.lanrolor.fantasyhouse.mapping.Level

/**
 * desc: 统计书源站点的请求耗时，并换算为质量等级
 */
object BookSourceQualityManager {
    private const val TAG = "BookSourceQualityManager"

    /**
     * Always true, so only the desktop User-Agent branch below runs.
     */
    private const val USE_PC_AGENT: Boolean = true
    /**
     * One hour in seconds, matching the second-based timestamps that deleteAncientData also uses
     * for its seven-day cutoff.
     */
    private const val INTERVAL_UPDATE_TIME: Int = 60 * 60//一小时更新一次

    private const val REQUEST_TIME_OUT = 3000

    /**
     * Read once, when this object is first touched, so App.db must already be set up by then.
     */
    private val mDao = App.db.bookSourceQualityDao

    //权重区域的范围
    private const val REQUEST_WEIGHT_REGION = 600

    /**
     * Stored as both the elapsed time and the weight when a probe throws, and as the weight of any
     * non-200 result. It falls in the LOST band of getQualityLeveL.
     */
    const val REQUEST_FAILED_MAX_VALUE: Int = 999999

    /**
     * 定级算法：按请求耗时定级，每个等级的区间宽度为 REQUEST_WEIGHT_REGION，
     * 耗时<=0 为神秘，超出较差区间为失联
     */
    fun getQualityLeveL(elapsedTime: Int): Level {
        // With a 600 step these bounds come out as 600, 1200, 1800, 2400 and 3600 milliseconds.
        val excellentMin = QualityLevel.EXCELLENT.score * REQUEST_WEIGHT_REGION
        val goodMin = QualityLevel.GOOD.score * REQUEST_WEIGHT_REGION
        val commonMin = QualityLevel.COMMON.score * REQUEST_WEIGHT_REGION
        val badMin = QualityLevel.BAD.score * REQUEST_WEIGHT_REGION
        val lostMin = QualityLevel.LOST.score * REQUEST_WEIGHT_REGION

        // The ranges share endpoints, so the first matching branch wins: 600 gives EXCELLENT, 1200
        // gives GOOD, 1800 gives COMMON and 3600 gives BAD. For example, 2000 gives BAD and 999999
        // gives LOST.
        if (elapsedTime <= 0) {
            return QualityLevel.UNREQUESTED
        } else if (1 <= elapsedTime && excellentMin >= elapsedTime) {
            return QualityLevel.EXCELLENT
        } else if (excellentMin <= elapsedTime && goodMin >= elapsedTime) {
            return QualityLevel.GOOD
        } else if (goodMin <= elapsedTime && commonMin >= elapsedTime) {
            return QualityLevel.COMMON
        } else if (commonMin <= elapsedTime && lostMin >= elapsedTime) {
            return QualityLevel.BAD
        } else if (lostMin <= elapsedTime) {
            return QualityLevel.LOST
        }
        return QualityLevel.LOST
    }

    fun createOrUpdate(bookSourceUrlQuality: BookSourceUrlQuality): Boolean {
        // A blank URL is rejected before any database access, so the caller gets false and no row
        // is written.
        if (TextUtils.isEmpty(bookSourceUrlQuality.bookSourceUrl)) {
            return false
        }
        return insertOrUpdateQuality(bookSourceUrlQuality)
    }

    /**
     * 计算请求耗时 存储入表
     */
    private fun requestWebsiteIndex(urlList: List<String>?) {
        urlList ?: return
        // Duplicate strings are dropped here, but different URLs on the same host still each get
        // their own task.
        for (sourceUrl in HashSet(urlList)) {
            if (!TextUtils.isEmpty(sourceUrl)) {
                // Only entries that start with "http" are probed, and the others are skipped
                // silently.
                if (!sourceUrl.startsWith("http")) {
                    continue
                }
                // Each URL becomes its own background task, and results are written from worker
                // threads, which is why database access goes through the synchronized members.
                ThreadPoolManager.getInstance(3)
                    .execute(Runnable {
                        val url = UrlUtils.getHostUrl(sourceUrl)
                        val currentTime = DateUtils.getTimestamp().toLong()
                        val local = selectBookSourceQuality(url)
                        // Skips hosts measured less than an hour ago. At exactly the interval the
                        // probe runs again.
                        if (null != local && currentTime - local.updateTime < INTERVAL_UPDATE_TIME) {
                            return@Runnable
                        }
                        var requestState = 0//0请求失败，1：请求成功
                        // Starts at the failure value, so an exception before the timing line
                        // leaves 999999 with state 0.
                        var requestElapsedTime = REQUEST_FAILED_MAX_VALUE
                        val startTime = System.currentTimeMillis()
                        try {
                            val header: MutableMap<String, String> = HashMap()
                            if (USE_PC_AGENT) {
                                header["User-Agent"] =
                                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.159 Safari/537.36"
                            } else {
                                header["User-Agent"] =
                                    "Mozilla/5.0 (iPhone; CPU iPhone OS 12_1 like Mac OS X) AppleWebKit/604.1.38 (KHTML, like Gecko) Version/12.0 Mobile/15E148 Safari/604.1"
                            }
                            val map = HttpUtils.doGet(
                                url, header,
                                null, REQUEST_TIME_OUT
                            )
                            // A missing or non-Int response_code counts as 0, which is a failure.
                            // The time is still recorded for any non-200 answer.
                            val code = if (map["response_code"] is Int) map["response_code"] as Int else 0
                            requestElapsedTime = (System.currentTimeMillis() - startTime).toInt()
                            if (code == 200) {
                                requestState = 1
                            }
                        } catch (e: Exception) {
                            LogUtils.e(TAG, "请求网站主页错误 url=$sourceUrl " + e.message)
                        }
                        // A zero or negative duration, such as a reply within the same
                        // millisecond, is logged and not stored.
                        if (requestElapsedTime > 0) {
                            val hostQualityDO = BookSourceUrlQuality(
                                url,
                                UrlUtils.getHost(sourceUrl),
                                requestState,
                                requestElapsedTime,
                                getRequestElapsedWeight(requestState, requestElapsedTime),
                                currentTime
                            )
                            // Counters are bumped only after the row write succeeds, so a failed
                            // write leaves them unchanged.
                            if (createOrUpdate(hostQualityDO)) {
                                addTaskCount(url, requestState == 1)
                            }
                        } else {
                            LogUtils.e(
                                TAG,
                                "错误hostQualityDO url=$sourceUrl requestElapsedTime=$requestElapsedTime"
                            )
                        }
                        try {
                            // Holds the worker for 75 ms after each probe before it is free again.
                            // An interrupt just ends the pause early.
                            Thread.sleep(75L)
                        } catch (e: InterruptedException) {
                        }
                    })
            }
        }
    }

    /**
     * 请求耗时转换为加权值：
     */
    fun getRequestElapsedWeight(requestState: Int, requestElapsedTime: Int): Int {
        // On success a time maps to the upper bound of its 600 ms band: 1–600 gives 600, 601–1200
        // gives 1200, 1201–1800 gives 1800, 1801–2400 gives 2400, and anything else, including 0,
        // gives 3600. For example, 1500 gives 1800.
        val excellentMin = QualityLevel.EXCELLENT.score * REQUEST_WEIGHT_REGION
        val goodMin = QualityLevel.GOOD.score * REQUEST_WEIGHT_REGION
        val commonMin = QualityLevel.COMMON.score * REQUEST_WEIGHT_REGION
        val badMin = QualityLevel.BAD.score * REQUEST_WEIGHT_REGION
        val lostMin = QualityLevel.LOST.score * REQUEST_WEIGHT_REGION
        if (requestState == 1) {
            return if (1 <= requestElapsedTime && excellentMin >= requestElapsedTime) {
                excellentMin
            } else if (excellentMin + 1 <= requestElapsedTime && goodMin >= requestElapsedTime) {
                goodMin
            } else if (goodMin + 1 <= requestElapsedTime && commonMin >= requestElapsedTime) {
                commonMin
            } else if (commonMin + 1 <= requestElapsedTime && badMin >= requestElapsedTime) {
                badMin
            } else {
                lostMin
            }
        }
        // Any state other than 1 gets 999999, which is above every success weight.
        return REQUEST_FAILED_MAX_VALUE
    }

    fun checkQuality(urlList: List<String>) {
        requestWebsiteIndex(urlList)
    }

    @Synchronized
    fun updateBookSourceQuality(ruleUrl: String, elapsedTime: Int, requestCode: Int) {
        try {
            // Takes the timing and HTTP code from the caller instead of probing. Unlike the probe
            // path, it does not update the task counters.
            val url = UrlUtils.getHostUrl(ruleUrl)
            if (url.isBlank()) {
                return
            }
            // Only 200 counts as success. Any other code, including redirects, produces the 999999
            // weight.
            val requestState = if (requestCode == 200) 1 else 0
            val currentTimeSecond = DateUtils.getTimestamp().toLong()
            val elapsedTimeWeight = getRequestElapsedWeight(requestState, elapsedTime)
            var localHostQualityDO = selectBookSourceQuality(url)
            if (null != localHostQualityDO) {
                //距上次统计超过更新间隔才重新统计
                if (currentTimeSecond - localHostQualityDO.updateTime > INTERVAL_UPDATE_TIME) {
                    // The check is strictly greater, so at exactly 3600 s the stored row is kept,
                    // while the probe path would probe again.
                    localHostQualityDO.elapsedTimeWeight = elapsedTimeWeight
                    localHostQualityDO.requestState = requestState
                    localHostQualityDO.requestElapsedTime = elapsedTime
                    localHostQualityDO.updateTime = currentTimeSecond
                    createOrUpdate(localHostQualityDO)
                }
            } else {
                // New rows take their host from the reduced host URL rather than from the raw rule
                // URL.
                localHostQualityDO = BookSourceUrlQuality(
                    url,
                    UrlUtils.getHost(url),
                    requestState,
                    elapsedTime,
                    elapsedTimeWeight,
                    currentTimeSecond
                )
                createOrUpdate(localHostQualityDO)
            }
        } catch (t: Throwable) {
            // Any throwable, including database errors, is wrapped, logged and swallowed, so
            // callers never see a failure.
            LogUtils.error(RuntimeException("统计书源质量异常", t))
        }
    }

    @Synchronized
    fun isExist(urlOrHost: String): Boolean {
        return try {
            // A positive count from the DAO means a row exists. On exception this reports false,
            // which sends insertOrUpdateQuality down the insert branch.
            mDao.isExist(urlOrHost) > 0
        } catch (e: Exception) {
            LogUtils.error(e)
            false
        }
    }

    @Synchronized
    fun selectBookSourceQuality(bookSourceUrl: String): BookSourceUrlQuality? {
        return try {
            // Returns null when the DAO throws, so callers cannot tell an error from a missing
            // row.
            mDao.select(bookSourceUrl)
        } catch (e: Exception) {
            LogUtils.error(e)
            null
        }
    }

    private fun insertOrUpdateQuality(bookSourceUrlQualityDO: BookSourceUrlQuality): Boolean {
        try {
            // Takes this object's monitor, the same one @Synchronized uses here, so the exists
            // check and the write happen as one step. The nested isExist call re-enters the same
            // lock.
            synchronized(this) {
                if (isExist(bookSourceUrlQualityDO.bookSourceUrl)) {
                    mDao.update(bookSourceUrlQualityDO)
                } else {
                    mDao.insert(bookSourceUrlQualityDO)
                }
            }
            return true
        } catch (e: Exception) {
            LogUtils.error(e)
            return false
        }
    }

    /**
     * 删除7天之前的数据
     */
    fun deleteAncientData() {
        try {
            synchronized(this) {
                // The cutoff is now minus 604800 s, which is 7×24×60×60.
                mDao.deleteAncient(DateUtils.getTimestamp() - 7 * 24 * 60 * 60)
            }
        } catch (e: Exception) {
            LogUtils.error(e)
        }
    }

    @Synchronized
    fun addTaskCount(hostUrl: String, success: Boolean) {
        try {
            if (success) {
                // Called after a successful probe write. Success and failure counts are
                // incremented separately for each host URL.
                App.db.bookSourceQualityDao.addTaskSuccessCount(hostUrl)
            } else {
                App.db.bookSourceQualityDao.addTaskFailureCount(hostUrl)
            }
        } catch (e: Exception) {
            LogUtils.error(e)
        }
    }

}
