/*
 * Finds a replacement source for a book by searching the enabled book sources in parallel and
 * reporting the first one that yields a matching book with a non-empty chapter list. changeSource
 * keeps at most one active coroutine per name-author key and wraps the callbacks so they run on
 * the main scope. startTask orders the candidate sources, runs up to three lookups at once on a
 * shared pool, and cancels the rest once one succeeds. Failed and succeeded source URLs are
 * remembered per key, so a later call for the same book drops failed sources and tries previously
 * good ones last.
 */
package com.pelratec.bookshelf.framework.manager

import androidx.lifecycle.MutableLiveData
import com.jalvabex.baselib.threadpool.ThreadPoolManager
import com.jalvabex.baselib.utils.LogUtils
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.BookChapter
import com.lanrolor.fantasyhouse.data.entities.BookSource
import com.lanrolor.fantasyhouse.model.webBook.WebBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

class AutoSourceManager {

    companion object {
        private const val TAG = "AutoSourceManager"
        const val ERROR_NULL_SOURCES = "没有可使用的源"
        const val ERROR_CHANGED_TIMEOUT = "自动换源超时"
        const val ERROR_FAILURE = "自动换源失败"


        private var keyAlpha = "qwert1231b4ghbw534q"
        private var keyBeta = "qwert1231b4ghbw53hhw4q"
        private var keyGamma = "qwert1231b4ghjn6j5bw534q"
        private var keyDelta = "qwert1231b4ghbwh354tbr534q"
        private var keyEpsilon = "qwert1231b4g5jwnhsthbw534q"

        /**
         * Joins name and author into the key used for jobs and both URL maps; a null author
         * becomes the text "null" through the template, so getKey("A", null) gives "Anull".
         */
        fun getKey(name: String, author: String?): String {
            return "$name$author"
        }
    }

    /**
     * Holds the candidate count of the most recently started task, whatever its key, and is 0 when
     * none were found.
     */
    var sourceSize = 0
    private var keyAlpha = "qwert1231b4ghbw534q"
    private var keyBeta = "qwert1231b4ghbw53hhw4q"
    private var keyGamma = "qwert1231b4ghjn6j5bw534q"
    private var keyDelta = "qwert1231b4ghbwh354tbr534q"
    private var keyEpsilon = "qwert1231b4g5jwnhsthbw534q"
    private val pool: ExecutorCoroutineDispatcher by lazy {
        ThreadPoolManager.getInstance(7).threadPoolExecutor.asCoroutineDispatcher()
    }
    /**
     * One coroutine per getKey value; entries go on success or through cancelAll, while a failed
     * or cancelled job stays until a new call for that key overwrites it.
     */
    private var jobs = mutableMapOf<String, Job>()

    // 自动换源总超时时间（毫秒）
    private val TIMEOUT = 20000L
    /**
     * Per key, URLs whose lookup threw something other than cancellation or timeout; kept for the
     * manager's lifetime, with duplicates appended.
     */
    private var failedUrlMap: MutableMap<String, CopyOnWriteArrayList<String>> = mutableMapOf()
    private var succeedUrlMap: MutableMap<String, CopyOnWriteArrayList<String>> = mutableMapOf()
    /**
     * Receives a one-entry map from key to the running changedCount each time a source fails,
     * posted from pool threads.
     */
    val changedCountLiveData: MutableLiveData<Map<String, Int>> = MutableLiveData<Map<String, Int>>()


    fun changeSource(
        name: String,
        author: String?,
        successCallback: (book: Book, chapters: List<BookChapter>, changedCount: Int) -> Unit,
        failureCallback: ((error: String, changedCount: Int) -> Unit)? = null
    ) {
        val key = getKey(name, author)
        // A second call while the key's job is active is dropped without invoking either callback.
        if (jobs.containsKey(key) && jobs[key]?.isActive == true) {
            LogUtils.w(TAG, "已有任务在执行 name=$name author=$author")
            return
        }
        jobs[key] = startTask(name, author, { book, chapters, changedCount ->
            MainScope().launch {
                successCallback(book, chapters, changedCount)
            }
            // Runs on the pool thread right away, not inside the main-scope launch; only the
            // success path removes the entry.
            jobs.remove(key)
        }) { error, changedCount ->
            MainScope().launch {
                failureCallback?.invoke(error, changedCount)
            }
        }
    }

    // 取消对应任务
    fun cancel(key: String) {
        if (jobs.containsKey(key)) {
            // Cancelling the parent job also cancels its child lookups; the entry stays in jobs
            // until changeSource overwrites it.
            jobs[key]?.cancel()
        }
    }

    fun cancelAll() {
        jobs.values.forEach {
            it.cancel()
        }
        jobs.clear()
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun startTask(
        name: String,
        author: String?,
        successCallback: (book: Book, chapters: List<BookChapter>, changedCount: Int) -> Unit,
        failureCallback: (error: String, changedCount: Int) -> Unit
    ) = CoroutineScope(pool).launch {
        //获取所有有用的源
        val key = getKey(name, author)
        // Sources from allNotFormalEnabled are preferred; allFormalEnabled is read only when that
        // list is empty.
        val usefulSources = App.db.bookSourceDao
            .allNotFormalEnabled
            .ifEmpty {
                App.db.bookSourceDao.allFormalEnabled
            }
        //非首次切换 调用会有值 取出来保存的上次的值 去除掉曾经的失败源 然后后面再加上曾经成功的源
        val failedUrls = failedUrlMap[key]
        val succeedUrls = succeedUrlMap[key]
        // On a repeat call untried or never-failed sources come first, then previously succeeded
        // ones; a URL in both maps is kept because the success check comes first. With A failed
        // and B succeeded among A, B, C the order is C, B.
        val sources = if (failedUrls.isNullOrEmpty() && succeedUrls.isNullOrEmpty()) {
            usefulSources.toMutableList()
        } else {
            val succeedSources = mutableListOf<BookSource>()
            val notContainSources = mutableListOf<BookSource>()
            usefulSources.forEach {
                when {
                    succeedUrls?.contains(it.bookSourceUrl) == true -> {
                        // 之前成功过加入到 做备选项
                        succeedSources.add(it)
                    }
                    failedUrls?.contains(it.bookSourceUrl) != true -> {
                        // 之前失败过的不再加入 去除
                        notContainSources.add(it)
                    }
                }
            }
            mutableListOf<BookSource>().apply {
                addAll(notContainSources)
                addAll(succeedSources)
            }
        }


        val size = sources.size.also { sourceSize = it }
        // Reported here because with no children no finally block would ever report failure.
        if (size == 0) {
            LogUtils.e(TAG, "${this} 没有可使用的源，结束任务")
            failureCallback(ERROR_NULL_SOURCES, 0)
            return@launch
        }
        val startTime = System.currentTimeMillis()
        val task = CopyOnWriteArrayList<Deferred<*>>()
        // 请求是否已经结束
        val isFinish = AtomicBoolean(false)
        // 请求总数
        val count = AtomicInteger(0)
        // 换源次数
        val changedCount = AtomicInteger(0)

        var errorMsg = ERROR_FAILURE
        sources.forEach {
            if (isFinish.get())
                return@forEach
            // At most three lookups run at once: with three in task the loop polls every 100 ms
            // until one removes itself or a success ends the search, after which remaining sources
            // are skipped.
            if (task.size > 2) {//增加一个限流 防止过多的协程一直往线程池塞 超度线程池的缓存线程
                while (true) {
                    delay(100)
                    if (task.size <= 2 || isFinish.get()) {
                        break
                    }
                }
                if (isFinish.get())
                    return@forEach
            }
            // Started lazily so it is in task before it runs; an eager start could let a fast
            // child remove itself before being added, leaving a stale entry that blocks the
            // throttle.
            val deferred = async(pool, start = CoroutineStart.LAZY) {
                try {
                    // 如果超时时间已到则退出
                    if (System.currentTimeMillis() - startTime > TIMEOUT) {
                        // Checked only as each child starts, so lookups already running continue
                        // past the 20 s limit.
                        throw ChangedTimeoutException(ERROR_CHANGED_TIMEOUT)
                    }
                    val webBook = WebBook(it)
                    val searchBooks = webBook.searchBookSuspend(this, name)
                    // 只在前 20 条搜索结果中匹配
                    val searchBook = searchBooks.subList(0, min(searchBooks.size, 20)).firstOrNull { item ->
                        val pass = item.name == name && (item.author == author || author == "")
                        pass
                    } ?: throw NoSuchElementException("无效的书籍 sourceUrl=${it.bookSourceUrl}  searchBooks.size=${searchBooks.size}")
                    val book = searchBook.toBook()
                    if (book.tocUrl.isEmpty()) {
                        webBook.getBookInfoSuspend(book, false)
                    }
                    val chapters = webBook.getChapterListSuspend(book, this)
                    if (chapters.isNullOrEmpty()) {
                        throw NoSuchElementException("章节为空 bookUrl=${book.bookUrl}")
                    }
                    // Set before the callback so other children's finally blocks no longer report
                    // failure and the loop stops starting lookups.
                    isFinish.set(true)
                    synchronized(this@AutoSourceManager) {
                        // Counts failed attempts plus this success, so two failures then a hit
                        // report 3; addSucceedList re-enters the same lock.
                        successCallback(book, chapters, changedCount.incrementAndGet())
                        //成功的时候保存正确的源
                        addSucceedList(key, it.bookSourceUrl)
                        // Inside async, this is the child Deferred itself, so every other pending
                        // lookup is cancelled.
                        task.filter { t ->
                            t != this
                        }.forEach { t ->
                            t.cancel()
                        }
                    }
                } catch (e: Throwable) {
                    LogUtils.e(TAG, "${this} 子任务异常 $e ${e.message} task.size=${task.size}")

                    // Coroutine cancellation surfaces as this exception type on the JVM, so
                    // cancelled and timed-out sources are neither recorded nor counted.
                    if (e !is CancellationException && e !is ChangedTimeoutException) {
                        // 除了主动取消的任务失败 其他的都记录一下失败源
                        addFailedList(key, it.bookSourceUrl)
                        changedCountLiveData.postValue(mapOf(key to changedCount.incrementAndGet()))
                    }
                    if (e is ChangedTimeoutException) {
                        errorMsg = e.msg
                    }

                    // 携程抛出异常就不执行了 所以执行失败放到finally里面
                    // 检测所有任务是否都失败了
                } finally {
                    // Every child increments count whether it succeeded, failed or was cancelled;
                    // failure is reported by the child that brings count to size with no success,
                    // e.g. the fourth of four failed sources.
                    val finishedCount = count.incrementAndGet()
                    if (!isFinish.get() && finishedCount >= size) {
                        failureCallback.invoke(errorMsg, changedCount.get())
                    }
                    // Frees a slot for the throttle loop above.
                    task.remove(this as Deferred<*>)
                }
            }
            task.add(deferred)
            deferred.start()
        }

    }

    private fun addFailedList(key: String, bookSourceUrl: String) {
        synchronized(this) {
            // The list is created on first use per key; the lock keeps concurrent failing children
            // from replacing each other's new list.
            failedUrlMap[key] = (failedUrlMap[key] ?: CopyOnWriteArrayList<String>()).also { list ->
                list.add(bookSourceUrl)
            }
        }
    }

    private fun addSucceedList(key: String, bookSourceUrl: String) {
        synchronized(this) {
            // Same scheme as addFailedList; a source that succeeds again is appended again.
            succeedUrlMap[key] = (succeedUrlMap[key] ?: CopyOnWriteArrayList<String>()).also { list ->
                list.add(bookSourceUrl)
            }
        }
    }
}
