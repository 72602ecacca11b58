/*
 * Tracks one reading session and turns it into an "ExitBookContent" event sent to two trackers. A
 * caller is expected to call start when reading begins, countPageAndChapter for each page shown,
 * and report on exit; report runs only once until start is called again. Page, chapter and second
 * counts live in the shared readInfo. The Fantasy tracker gets each session's own counts. The
 * Sensors tracker gets those counts merged with totals persisted in SensorsSharedPreferences, and
 * is sent only after enough time and pages have built up.
 */
package com.pelratec.report.sensors

import android.text.TextUtils
import com.jalvabex.baselib.utils.UrlUtils
import com.pelratec.bookshelf.framework.cache.ReadSetting
import com.pelratec.bookshelf.mapping.ReadBookInfo
import com.pelratec.report.fantasyreport.FantasyReportUtils
import java.util.concurrent.TimeUnit

class SensorsExitBookContentHelper {

    companion object {
        /**
         * 退出阅读页面的类型
         * 1.正常主动退出
         * 2.切换到后台
         */
        const val EXIT_TYPE_NORMAL = 1
        const val EXIT_TYPE_BACKGROUND = 2

        private const val TAG = "SensorsExitBookContentHelper"

        /**
         * 满足多少页数才会触发上报
         */
        private const val REPORT_INTERVAL_PAGE = 9

        /**
         * 上报时间的毫秒数
         */
        private const val REPORT_INTERVAL_TIME = 60 * 1000
    }

    /**
     * Guards report so it runs once per session; only start clears it.
     */
    private var isReportSensorsExitBookContent = false
    private var refererPage: String = ""
    private var startReadTime = System.currentTimeMillis()
    private val readInfo = ReadInfo()
    private var lastReadChapterIndex = -1
    private var lastReadPageIndex = -1
    /**
     * When no report time is stored, this defaults to the construction time, so the first Sensors
     * event waits at least a minute after that.
     */
    private var lastReportTime = SensorsSharedPreferences.getExitBookContentReportTime()
    /**
     * Zero means no first time has been stored yet; init then saves the current time once.
     */
    private var exitBookContentFirstTime = SensorsSharedPreferences.getExitBookContentFirstTime()

    init {
        if (exitBookContentFirstTime <= 0) {
            exitBookContentFirstTime = System.currentTimeMillis()
            SensorsSharedPreferences.setExitBookContentFirstTime(exitBookContentFirstTime)
        }
    }

    fun start(refererPage: String) {
        this.refererPage = refererPage
        startReadTime = System.currentTimeMillis()
        isReportSensorsExitBookContent = false
    }

    /**
     * Duration is whole seconds since start, or since the previous report if start was not called
     * again. Both trackers read readInfo before it is reset, so the reset must stay after them.
     * startReadTime moves to exitTime so that later time is counted from here.
     */
    fun report(book: ReadBookInfo, exitType: Int) {
        if (isReportSensorsExitBookContent) {
            return
        }
        isReportSensorsExitBookContent = true
        val exitTime = System.currentTimeMillis()
        val actualReadTime = (exitTime - startReadTime) / 1000
        readInfo.readDuration = actualReadTime
        reportToSensors(exitTime, book, exitType)
        reportToFantasy(readInfo, book, exitType)
        lastReadChapterIndex = -1
        lastReadPageIndex = -1
        readInfo.reset()
        refererPage = ""
        startReadTime = exitTime
    }

    /**
     * A chapter is counted only once a page index above 1 is reached in it. Going from chapter 3
     * to chapter 4 page 0 adds nothing, and a later call with chapter 4 page 2 adds one. A page is
     * counted whenever the page index differs from the previous call's, whatever the chapter.
     */
    fun countPageAndChapter(durChapterIndex: Int, durPageIndex: Int) {
        if (lastReadChapterIndex < 0) {
            lastReadChapterIndex = durChapterIndex
        }
        if (lastReadChapterIndex != durChapterIndex && durPageIndex > 1) {
            readInfo.readChapterNum++
            lastReadChapterIndex = durChapterIndex
        }

        if (lastReadPageIndex != durPageIndex) {
            lastReadPageIndex = durPageIndex
            readInfo.readPageNum++
        }
    }

    /**
     * 阅读期间，不会上报
     * 在满足上报条件时触发上报
     */
    private fun reportToSensors(exitTime: Long, book: ReadBookInfo, exitType: Int) {
        // Merges this session with totals left over from earlier sessions that did not trigger a
        // Sensors event.
        val sharedPreferencesReadInfo = SensorsSharedPreferences.getExitBookContentReadInfo()

        val actualReadInfo = ReadInfo().apply {
            readChapterNum = readInfo.readChapterNum + sharedPreferencesReadInfo.readChapterNum
            readDuration = readInfo.readDuration + sharedPreferencesReadInfo.readDuration
            readPageNum = readInfo.readPageNum + sharedPreferencesReadInfo.readPageNum
        }

        if (!actualReadInfo.isValid()) {
            return
        }

        val result = when {
            (exitTime - exitBookContentFirstTime) < TimeUnit.DAYS.toMillis(1) -> -1
            (exitTime - exitBookContentFirstTime) == TimeUnit.DAYS.toMillis(1) -> 0
            else -> 1
        }

        // Needs more than 60 s since the last send and at least 10 merged pages. Stored 6 plus
        // session 5 gives 11 and sends; 6 plus 3 gives 9 and is stored instead.
        if (((exitTime - lastReportTime) > REPORT_INTERVAL_TIME) && actualReadInfo.readPageNum > REPORT_INTERVAL_PAGE) {
            val eventData = getExitBookContentJsonObject(book, actualReadInfo, refererPage, exitType)
            SensorsStatAgent.getInstance().onEvent("ExitBookContent", eventData, true)
            // Clearing the stored totals after sending keeps the next event from counting these
            // pages again.
            SensorsSharedPreferences.setExitBookContentReadInfo(ReadInfo())
            SensorsSharedPreferences.setExitBookContentReportTime(exitTime)

            lastReportTime = exitTime
        } else {
            SensorsSharedPreferences.setExitBookContentReadInfo(actualReadInfo)
        }
    }

    /**
     * 每次阅读页面都会上报
     */
    private fun reportToFantasy(actualReadInfo: ReadInfo, book: ReadBookInfo, exitType: Int) {
        // Unlike the Sensors path, this sends each session's own counts with no threshold; only an
        // all-zero session is dropped.
        if (!actualReadInfo.isValid()) {
            return
        }
        val eventData = getExitBookContentJsonObject(book, actualReadInfo, refererPage, exitType)
        FantasyReportUtils.track("ExitBookContent", eventData)
    }

    private fun getExitBookContentJsonObject(book: ReadBookInfo, readInfo: ReadInfo, refererPage: String, exitType: Int): HashMap<String, Any> {
        // When no host can be taken from the book URL, falls back to the raw bookUrl, then tocUrl,
        // then an empty string.
        var host = UrlUtils.getHost(book.bookUrl)
        if (TextUtils.isEmpty(host)) {
            host = book.bookUrl ?: book.tocUrl ?: ""
        }

        // Any nonzero cacheStatus marks the book as saved.
        val isSavedBook = book.cacheStatus != 0
        val nightTheme = ReadSetting.getInstance().isNightTheme

        return hashMapOf<String, Any>().apply {
            put("book_name", book.name ?: "")
            put("book_author", book.author ?: "")
            put("source_name", host)
            put("is_saved", isSavedBook)
            put("exit_chapter", book.chapterIndex)
            put("read_duration", readInfo.readDuration)
            put("read_chapter_num", readInfo.readChapterNum)
            put("read_page_num", readInfo.readPageNum)
            put("exit_type", exitType)
            put("is_night_mode", nightTheme)
        }
    }

    data class ReadInfo(
        var readChapterNum: Int = 0,
        var readDuration: Long = 0,
        var readPageNum: Int = 0
    ) {
        fun reset(): ReadInfo {
            this.readChapterNum = 0
            this.readDuration = 0
            this.readPageNum = 0
            return this
        }

        /**
         * True when any counter is positive, so a session with no pages, chapters or elapsed
         * seconds is not reported.
         */
        fun isValid(): Boolean {
            return this.readChapterNum > 0 || this.readDuration > 0 || this.readPageNum > 0
        }
    }
}
