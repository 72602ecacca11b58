/*
 * Downloads and stores the text of a book's chapters in a range, with one coroutine per book URL
 * kept in jobs. start launches the job, download lists the chapters that have no text and fetches
 * them in order, and postDownloadMap publishes every book's pending chapters after each change.
 * Only the job's finally block clears a book from downloadMap, so cancelling through remove or
 * stop also clears it.
 */
package com.lanrolor.fantasyhouse.service.help

import android.content.Context
import com.jalvabex.baselib.utils.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.BookChapter
import com.lanrolor.fantasyhouse.help.BookHelp
import com.lanrolor.fantasyhouse.model.webBook.WebBook
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

/**
 * 缓存书籍: downloads the chapters start..end of a book that have no stored text, one book at a
 * time per download thread. The books being downloaded and their pending chapters are posted as
 * "upDownload"; each stored chapter is posted by BookHelp as "saveContent".
 */
object CacheBook {

    private const val TAG = "CacheBook"

    /**
     * The pool has two threads, so at most two books fetch at once and any further jobs wait for a
     * free thread.
     */
    private val dispatcher by lazy { Executors.newFixedThreadPool(2).asCoroutineDispatcher() }
    private val downloadMap = ConcurrentHashMap<String, CopyOnWriteArraySet<BookChapter>>()
    private val jobs = ConcurrentHashMap<String, Job>()

    fun start(context: Context, bookUrl: String, start: Int, end: Int) {
        // A repeated start for a book that is still downloading is ignored, so its chapters are
        // not fetched twice.
        if (jobs[bookUrl]?.isActive == true) return
        jobs[bookUrl] = GlobalScope.launch(dispatcher) {
            try {
                download(bookUrl, start, end)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LogUtils.e(TAG, "缓存失败 bookUrl=$bookUrl $e")
            } finally {
                // The two-argument remove drops the entry only while it still holds this job. If
                // remove dropped it and a later start stored a newer job, that newer job keeps its
                // entry and its pending set.
                coroutineContext[Job]?.let { jobs.remove(bookUrl, it) }
                if (!jobs.containsKey(bookUrl)) {
                    downloadMap.remove(bookUrl)
                    postDownloadMap()
                }
            }
        }
    }

    private suspend fun download(bookUrl: String, start: Int, end: Int) {
        val book = App.db.bookDao.selectBook(bookUrl) ?: return
        val source = App.db.bookSourceDao.getBookSource(book.origin) ?: return
        val webBook = WebBook(source)
        // A negative start is read as 0, so a start of -5 lists from chapter 0.
        val chapters = App.db.bookChapterDao.getChapterList(bookUrl, start.coerceAtLeast(0), end)
            .filterNot { BookHelp.hasContent(book, it) }
        val pending = CopyOnWriteArraySet(chapters)
        downloadMap[bookUrl] = pending
        postDownloadMap()
        for (chapter in chapters) {
            try {
                BookHelp.saveContent(book, chapter, webBook.getContentSuspend(book, chapter))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                LogUtils.w(TAG, "章节缓存失败 ${chapter.title} $e")
            }
            // A chapter leaves the pending set whether it was saved or failed, so the posted list
            // only shrinks and ends empty.
            pending.remove(chapter)
            postDownloadMap()
        }
    }

    private fun postDownloadMap() {
        // Only the map is copied. Observers get a snapshot of which books are listed, but the sets
        // inside it are the live sets the loop keeps removing from.
        LiveEventBus.get("upDownload", ConcurrentHashMap::class.java).post(ConcurrentHashMap(downloadMap))
    }

    fun remove(context: Context, bookUrl: String) {
        jobs.remove(bookUrl)?.cancel()
    }

    fun stop(context: Context) {
        jobs.values.forEach { it.cancel() }
        jobs.clear()
    }
}
