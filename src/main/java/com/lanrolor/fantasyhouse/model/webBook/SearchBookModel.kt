/*
 * Runs one search per searchId. The job loads the enabled sources and searches each one on a fixed
 * pool of 8 threads, with at most 8 running at a time. Each non-empty result is written to the
 * database and then handed to the callback. jobs and states are keyed by searchId; when a job
 * completes, it removes itself from jobs and posts 0 to its state. onSearchSuccess runs on pool
 * threads, not the main thread.
 */
package com.lanrolor.fantasyhouse.model.webBook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvabex.baselib.utils.LogUtils
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.SearchBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Searches a key across every enabled book source. Results are stored in searchBooks and handed
 * to the callback source by source; getState(searchId) is 1 while that search runs, 0 after.
 */
object SearchBookModel {

    private const val TAG = "SearchBookModel"
    private const val THREAD_COUNT = 8

    interface Callback {
        fun onSearchSuccess(searchBooks: List<SearchBook>)
        fun onSearchFinish()
        fun onSearchCancel()
        fun onSearching()
    }

    /**
     * Created on the first search and kept afterwards; its 8 threads bound the parallel blocking
     * network calls.
     */
    private val dispatcher by lazy { Executors.newFixedThreadPool(THREAD_COUNT).asCoroutineDispatcher() }
    private val jobs = ConcurrentHashMap<Long, Job>()
    private val states = ConcurrentHashMap<Long, MutableLiveData<Int>>()

    fun getState(searchId: Long): LiveData<Int>? = states[searchId]

    /**
     * A blank key returns at once, with no state and no callback.
     */
    fun search(searchId: Long, key: String, scope: CoroutineScope, callback: Callback) {
        if (key.isBlank()) return
        val state = MutableLiveData<Int>()
        states[searchId] = state
        state.postValue(1)
        callback.onSearching()
        val job = scope.launch(dispatcher) {
            // Formal sources come first in the list, followed by the other enabled sources.
            val sources = App.db.bookSourceDao.allFormalEnabled + App.db.bookSourceDao.allNotFormalEnabled
            // The semaphore caps running source searches at THREAD_COUNT, even though one async is
            // created per source.
            val permits = Semaphore(THREAD_COUNT)
            sources.map { source ->
                async {
                    permits.withPermit {
                        // A source's own failure, such as a missing search url, an HTTP error or a
                        // bad regex, is logged and skipped so the other sources go on.
                        // Cancellation is rethrown so cancelSearch stops them all.
                        try {
                            val books = WebBook(source).searchBookSuspend(this, key)
                            if (books.isNotEmpty()) {
                                App.db.searchBookDao.insert(*books.toTypedArray())
                                callback.onSearchSuccess(books)
                            }
                        } catch (e: kotlinx.coroutines.CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            LogUtils.w(TAG, "搜索失败 source=${source.bookSourceUrl} $e")
                        }
                    }
                }
            }.awaitAll()
        }
        jobs[searchId] = job
        // Runs once however the job ends: normal completion reports finish, and any cause,
        // cancellation included, reports cancel.
        job.invokeOnCompletion { cause ->
            jobs.remove(searchId)
            state.postValue(0)
            if (cause == null) callback.onSearchFinish() else callback.onSearchCancel()
        }
    }

    /**
     * Cancels every running search; their completion handlers then post 0 and call onSearchCancel.
     */
    fun cancelSearch() {
        jobs.values.forEach { it.cancel() }
    }

    /**
     * Also drops all state LiveData, so getState gives null for earlier ids.
     */
    fun close() {
        cancelSearch()
        states.clear()
    }
}
