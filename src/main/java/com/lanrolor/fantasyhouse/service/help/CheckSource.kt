/*
 * Checks book sources one after another by searching a keyword on each, and records every result
 * in BookSourceQualityManager. Only one check runs at a time: start cancels the previous job, and
 * stop cancels the current one. The finish event is posted from finally, so listeners hear it
 * after a full run, a failure or a cancel alike.
 */
package com.lanrolor.fantasyhouse.service.help

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrolor.fantasyhouse.data.entities.BookSource
import com.lanrolor.fantasyhouse.manager.BookSourceQualityManager
import com.lanrolor.fantasyhouse.model.webBook.WebBook
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 校验书源: searches the keyword on each source in turn. A source that finds a book counts as a
 * success, any other outcome as a failure, in the quality statistics. Progress is posted as
 * "checkSource" (title), "notifySourceName" (the source being checked) and "checkSourceFinish".
 */
object CheckSource {

    var keyword = "我的"

    private var job: Job? = null

    fun start(context: Context, sources: List<BookSource>) {
        job?.cancel()
        // The list is copied, so later changes to the caller's list don't change the run or its
        // total.
        val list = sources.toList()
        // This is posted before the job starts. For example, 3 sources give "0/3", then "1/3"
        // through "3/3" as each source is checked.
        LiveEventBus.get("checkSource", String::class.java).post("校验书源 0/${list.size}")
        job = GlobalScope.launch {
            try {
                list.forEachIndexed { index, source ->
                    LiveEventBus.get("notifySourceName", String::class.java).post(source.bookSourceName)
                    val success = try {
                        WebBook(source).searchBookSuspend(this, keyword).isNotEmpty()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        false
                    }
                    BookSourceQualityManager.addTaskCount(source.bookSourceUrl, success)
                    LiveEventBus.get("checkSource", String::class.java).post("校验书源 ${index + 1}/${list.size}")
                }
            } finally {
                LiveEventBus.get("checkSourceFinish", Boolean::class.javaObjectType).post(true)
            }
        }
    }

    fun stop(context: Context) {
        job?.cancel()
    }
}
