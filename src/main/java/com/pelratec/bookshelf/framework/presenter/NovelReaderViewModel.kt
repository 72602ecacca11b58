/*
 * Runs the reader screen's data side. It resolves a book from the intent's URL, loads its table of
 * contents and current chapter, tracks reading position, and publishes results and errors through
 * LiveData. The book, chapter index, page position, chapter count and active web source all live
 * in `readBookHelper`. That helper calls back into `contentChanged`, and the handler forwards the
 * content to `callback` on the main thread. A chapter list can come from the local database, the
 * old-cache migration, or a web request. On a first read, a failed book-info or chapter-list load
 * starts automatic source switching instead of posting an error. `init` must run first, because it
 * registers this class as the helper's callback before any loading begins.
 */
package com.pelratec.bookshelf.framework.presenter

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalvabex.baselib.BaseApplication
import com.jalvabex.baselib.utils.DateUtils
import com.jalvabex.baselib.utils.LogUtils
import com.jalvabex.baselib.utils.UrlUtils
import com.jalvabex.baselib.utils.network.http.HttpResponseListener
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult
import com.pelratec.R
import com.pelratec.ReaderApplication
import com.pelratec.bookshelf.bean.error.AutoSourceFailureError
import com.pelratec.bookshelf.bean.error.BookInfoFailureError
import com.pelratec.bookshelf.bean.error.ChaptersFailureError
import com.pelratec.bookshelf.bean.error.IReadBookError
import com.pelratec.bookshelf.bookintro.mapping.BookIntroParams
import com.pelratec.bookshelf.controller.BookmarkController
import com.pelratec.bookshelf.controller.BookshelfController
import com.pelratec.bookshelf.framework.database.OldBookCacheMigration
import com.pelratec.bookshelf.framework.helper.ReadBookHelper
import com.pelratec.bookshelf.framework.manager.AutoSourceManager
import com.pelratec.bookshelf.framework.network.BookshelfHttpApi
import com.pelratec.bookshelf.mapping.ChangeSourceData
import com.pelratec.bookshelf.mapping.ChapterElement
import com.pelratec.bookshelf.mapping.Content
import com.pelratec.bookshelf.mapping.GetBookIntroResult
import com.pelratec.bookshelf.mapping.ReadBookInfo
import com.pelratec.common.base.BaseViewModel
import com.pelratec.common.listener.IGetCommonListener
import com.pelratec.me.manager.ReportBehaviorManager
import com.pelratec.report.sensors.SensorsStatHelper
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.BookChapter
import com.lanrolor.fantasyhouse.data.entities.Bookmark
import com.lanrolor.fantasyhouse.data.entities.SearchBookData
import com.lanrolor.fantasyhouse.help.BookHelp
import com.lanrolor.fantasyhouse.help.coroutine.Coroutine
import com.lanrolor.fantasyhouse.manager.BookSourceQualityManager
import com.lanrolor.fantasyhouse.model.webBook.WebBook
import com.lanrolor.fantasyhouse.service.help.CacheBook
import kotlinx.coroutines.Dispatchers
import kotlin.math.max

class NovelReaderViewModel(
    application: Application
) : BaseViewModel(application), ReadBookHelper.CallBack {

    companion object {
        private val TAG = "NovelReaderViewModel"
        /**
         * The `msg.what` code that the handler below recognises; messages with any other code are
         * ignored.
         */
        private val MSG_CONTENT_CHANGE = 100

        private var placeholderKeyA = "qwert" + "1231b4" + "ghbw5" + "34q"
        private var placeholderKeyB = "qwert" + "1231b4" + "ghbw5" + "3hhw4q"
        private var placeholderKeyC = "qwert" + "1231b4" + "ghjn6j5b" + "w534q"
        private var placeholderKeyD = "qwert" + "1231b4" + "ghb" + "wh354tbr534q"
        private var placeholderKeyE = "qwert" + "1231b4g5jw" + "nhst" + "hbw534q"
    }

    /**
     * Holds the reading state that every method here reads or changes: current book, web source,
     * chapter index, page position and chapter count.
     */
    val readBookHelper = ReadBookHelper()
    var callback: Callback? = null
    /**
     * Set only in `initBook`. When true, info or chapter failures in
     * `onAutoSourceOrChaptersFailure` start automatic source switching instead of posting an
     * error.
     */
    var isFirstRead = false
        private set
    /**
     * At most one chapter-list request runs at a time: `requestChapters` cancels this job if it is
     * still active, and `checkAndUpdateChapters` skips a refresh while it runs.
     */
    var lastGetChapterListJob: Coroutine<List<BookChapter>>? = null
    /**
     * Receives the count that `autoSourceManager` reports when automatic source switching fails.
     */
    var autoChangeSourceCount = 0
    /**
     * Set by `checkAndUpdateChapters`. If a `reloadChapterList` request fails while it is true, it
     * is cleared and the reader is asked to exit.
     */
    var turnToNewChapter = false
    val changeSourceListLiveData = MutableLiveData<List<ChangeSourceData>>()

    /** 记录上一次阅读行为上报时间 */
    private var mLastReportReadBehaviorTime = 0

    /** 记录上一次阅读行为上报中的章节索引 */
    private var mLastReportReadBehaviorIndex = 0


    interface Callback {
        fun onChange(content: Content)
    }

    val chapterListLiveData = MutableLiveData<List<ChapterElement>>()

    val readBookInfoLiveData = MutableLiveData<ReadBookInfo>()

    val toastMsgLiveData = MutableLiveData<String>()

    val loadingDialogMsgLiveData = MutableLiveData<String>()

    val hideDialogMsgLiveData = MutableLiveData<String>()

    val errorMsgLiveData = MutableLiveData<IReadBookError>()

    val exitReaderLiveData = MutableLiveData<Boolean>()

    /**
     * Bound to the main looper, so `callback.onChange` runs on the UI thread even when the helper
     * reports content from a worker thread.
     */
    val handler = object : Handler(Looper.getMainLooper()) {

        private var handlerKeyA = "qwert" + "1231b4" + "ghbw5" + "34q"
        private var handlerKeyB = "qwert" + "1231b4" + "ghbw5" + "3hhw4q"
        private var handlerKeyC = "qwert" + "1231b4" + "ghjn6j5b" + "w534q"
        private var handlerKeyD = "qwert" + "1231b4" + "ghb" + "wh354tbr534q"
        private var handlerKeyE = "qwert" + "1231b4g5jw" + "nhst" + "hbw534q"
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_CONTENT_CHANGE -> {
                    // Only `sendMsgContentChange` posts this code, and it always attaches a
                    // `Content`, so the cast holds for every message it sends.
                    val content = msg.obj as Content
                    callback?.onChange(content)
                }
            }
        }
    }

    private fun sendMsgContentChange(content: Content) {
        val msg = Message()
        msg.what = MSG_CONTENT_CHANGE
        msg.obj = content
        handler.sendMessage(msg)
    }

    /**
     * The helper callback is registered before the async block, so content loaded during startup
     * reaches `contentChanged`. A missing `bookUrl` extra loads nothing, yet the loading message
     * is still posted. When loading finishes, progress is saved only if the book is on the
     * bookshelf. That check also updates the book's `recordType`.
     */
    fun init(intent: Intent) {
        readBookHelper.setCallBack(this)
        execute {
            val bookUrl = intent.getStringExtra("bookUrl")
            bookUrl?.let {
                val book = App.db.bookDao.selectBook(it)
                if (book != null) {
                    initBook(book)
                } else {
                    tryCreateBook(it)
                }
            }
        }.onStart {
            loadingDialogMsgLiveData.postValue("加载中...")
        }.onFinally {
            if(isOnBookShelf()) {
                readBookHelper.saveRead()
            }
        }
    }

    /**
     * Looks up a stored search result for this URL first. Failing that, it builds the book from
     * the first saved book source whose URL matches the URL's host. With neither, a toast is
     * posted and nothing loads. In both success paths, `recordType` is set from the bookshelf
     * check before `initBook` runs and the book is inserted.
     */
    private fun tryCreateBook(gid: String) {
        val searchBook = App.db.searchBookDao.getSearchBook(gid)
        if (searchBook != null) {
            val book = searchBook.toBook()
            //判断是否在书架
            val recordType = if (BookshelfController.getInstance().isOnBookshelf(book.name, book.author)) 1 else 0
            book.recordType = recordType
            initBook(book)
            App.db.bookDao.insert(book)
        } else {
            val bookSourceList = App.db.bookSourceDao.likeHostWithBookSourceUrl(UrlUtils.getHost(gid))
            if (!bookSourceList.isNullOrEmpty()) {
                //取第一个匹配的书源来创建
                val source = bookSourceList[0]
                val webBook = WebBook(source)
                val book = Book(gid, origin = source.bookSourceUrl, originName = source.bookSourceName)
                webBook.getBookInfo(book)
                    .onSuccess {
                        //判断是否在书架
                        val recordType = if (BookshelfController.getInstance().isOnBookshelf(book.name, book.author)) 1 else 0
                        book.recordType = recordType
                        initBook(book)
                        App.db.bookDao.insert(book)
                    }.onError {
                        toastMsgLiveData.postValue(BaseApplication.getContext().getString(R.string.error_get_book_info))
                    }

            } else {
                toastMsgLiveData.postValue(BaseApplication.getContext().getString(R.string.error_no_source))
            }
        }
    }

    private fun initBook(book: Book) {
        // A first read means no chapter was ever opened: for example, index -1 with position 0
        // gives true, while index 0 with position 0 gives false.
        isFirstRead = book.durChapterIndex < 0 && book.durChapterPos <= 0
        book.onlyCollected = 0
        // Negative indices become 0, so the -1 of an unread book opens the first chapter.
        book.durChapterIndex = max(book.durChapterIndex, 0)
        // A different book replaces all helper state through `resetData`. The same book only gets
        // its fields and web source refreshed, keeping the helper's page position unless the
        // chapter index changed.
        if (readBookHelper.book?.bookUrl != book.bookUrl) {
            readBookHelper.resetData(book)
            readBookHelper.chapterSize = App.db.bookChapterDao.getChapterCount(book.bookUrl)
            if (readBookHelper.chapterSize == 0) {
                if (book.tocUrl.isEmpty()) {
                    // 没有目录地址，先请求书籍信息
                    loadBookInfo(book)
                } else {
                    // 本地无缓存，尝试对齐旧版本的缓存
                    loadChapterListCompatOldCache(book)
                }
            } else {
                // Keeps the saved index inside the cached chapter list: an index of 12 with 10
                // cached chapters becomes 9.
                if (readBookHelper.durChapterIndex >= readBookHelper.chapterSize) {
                    readBookHelper.durChapterIndex = readBookHelper.chapterSize - 1
                }
                loadContent()
            }
        } else {
            readBookHelper.book = book
            if (readBookHelper.durChapterIndex != book.durChapterIndex) {
                readBookHelper.durChapterIndex = book.durChapterIndex
                readBookHelper.durChapterPos = book.durChapterPos
            }
            readBookHelper.upWebBook(book)
            readBookHelper.chapterSize = App.db.bookChapterDao.getChapterCount(book.bookUrl)
            if (readBookHelper.chapterSize == 0) {
                if (book.tocUrl.isEmpty()) {
                    loadBookInfo(book)
                } else {
                    loadChapterListCompatOldCache(book)
                }
            } else {
                loadContent()
            }
        }
        // Runs after any loading has started. The bookId lookup is asynchronous and only saves a
        // result if one comes back.
        readBookHelper.book?.let {
            val bid = it.bookId
            val name = it.name
            val author = it.author

            // 缺少bid时根据书名和作者请求获取
            if (bid.isNullOrEmpty() && !name.isNullOrEmpty() && !author.isNullOrEmpty()) {
                requestBookId(name, author)
            }
        }
        // Posts null when no book was set up.
        readBookInfoLiveData.postValue(readBookHelper.book?.let { ReadBookInfo(it) })
    }

    fun onResume() {
        isOnBookShelf()
    }

    fun onDestroy() {
        cancelAutoChangeSource()
    }

    /**
     * Without a web source, the failure goes straight to `onAutoSourceOrChaptersFailure`. After
     * book info loads, the same `chaptersCallback` is passed on to `loadChapterList`, so
     * source-change callers still receive the chapters.
     */
    fun loadBookInfo(
        book: Book,
        chaptersCallback: ((List<BookChapter>) -> Unit)? = null
    ) {
        val webBook = readBookHelper.webBook
        if (webBook == null) {
            val reason = BaseApplication.getContext().getString(R.string.reader_error_book_info_failed)
            onAutoSourceOrChaptersFailure(
                book, BookInfoFailureError(reason, "获取书籍信息失败，没有书源")
            )
            return
        }
        webBook.getBookInfo(book, this)
            .onSuccess {
                loadChapterList(book, chaptersCallback)
            }.onError {
                val reason = BaseApplication.getContext().getString(R.string.reader_error_book_info_failed)
                onAutoSourceOrChaptersFailure(
                    book, BookInfoFailureError(reason, it.message ?: "获取书籍信息异常")
                )
            }
    }

    /**
     * Prefers the chapters stored in the database and only goes to the network when none are
     * stored; it does nothing when no book is loaded.
     */
    fun getChapterList() {
        execute {
            readBookHelper.book?.let { book ->
                val cList = App.db.bookChapterDao.getChapterList(book.bookUrl)
                if (cList.isNotEmpty()) {
                    setChapterListLiveDataPost(cList)
                } else {
                    loadChapterList(book)
                }
            }
        }
    }

    /**
     * 使用旧缓存数据cache数据库对齐
     * */
    private fun loadChapterListCompatOldCache(book: Book) {
        // Migration is keyed by bookId, so a book without one goes straight to a network chapter
        // load.
        if (TextUtils.isEmpty(book.bookId)) {
            // 兼容bookId不存在的情况
            loadChapterList(book)
            return
        }
        OldBookCacheMigration.ins().migrateCacheChapter(book.bookId, book.tocUrl, object : IGetCommonListener<List<BookChapter>> {
            override fun onSuccess(data: List<BookChapter>?) {
                // A migration result with chapters sets the chapter count and loads content. A
                // null or empty result is routed through `onFailed`, which falls back to
                // `loadChapterList`.
                if (data != null && data.isNotEmpty()) {
                    readBookHelper.chapterSize = data.size
                    loadContent()
                    setChapterListLiveDataPost(data)
                } else {
                    // 对齐失败
                    onFailed("")
                }
            }

            override fun onFailed(msg: String?) {
                loadChapterList(book)
            }
        })
    }

    /**
     * Refreshes the chapter list from the current source, cancelling any automatic source
     * switching first. On success, the chapters and book are saved and the chapter count is
     * replaced. `checkAndUpdateChapters` calls this with `showErrorMsg` false, so background
     * refresh failures stay silent unless the reader must exit.
     */
    fun reloadChapterList(showErrorMsg: Boolean = true) {
        val book = readBookHelper.book ?: return
        val webBook = readBookHelper.webBook
        if (webBook == null) {
            if (showErrorMsg) {
                toastMsgLiveData.postValue("书源已失效，请切换书源")
            }
            return
        }
        cancelAutoChangeSource()
        requestChapters(book, webBook, { cList ->
            App.db.bookChapterDao.insert(*cList.toTypedArray())
            App.db.bookDao.update(book)
            readBookHelper.chapterSize = cList.size
            loadContent()
            setChapterListLiveDataPost(cList)
        }, { error ->
            if (showErrorMsg) {
                onLoadChapterListFailure(error)
            }
            //翻到新章节时目录加载失败，则直接退出本页
            if (turnToNewChapter) {
                // Cleared so that a later reload failure does not also close the reader.
                turnToNewChapter = false
                exitReaderLiveData.postValue(true)
            }
        })
    }

    /**
     * Without a web source this jumps straight to automatic source switching, whether or not this
     * is a first read. When `chaptersCallback` is given, the list is handed to it unsaved. The
     * caller then does the saving, as `upChangeDurChapterIndex` does.
     */
    fun loadChapterList(
        book: Book,
        chaptersCallback: ((List<BookChapter>) -> Unit)? = null
    ) {
        val webBook = readBookHelper.webBook
        if (webBook == null) {
            autoChangeSource(book.name, book.author)
            return
        }
        cancelAutoChangeSource()
        requestChapters(book, webBook, { cList ->
            if (cList.isEmpty()) {
                onAutoSourceOrChaptersFailure(
                    book,
                    ChaptersFailureError("净化目录失败", "", true)
                )
            } else {
                if (chaptersCallback == null) {
                    App.db.bookChapterDao.insert(*cList.toTypedArray())
                    App.db.bookDao.update(book)
                    readBookHelper.chapterSize = cList.size
                    loadContent()
                    setChapterListLiveDataPost(cList)
                } else {
                    chaptersCallback(cList)
                }
            }
        }, { error ->
            onAutoSourceOrChaptersFailure(book, error)
        })
    }

    /**
     * The success callback runs on `Dispatchers.IO`, so the database writes in the callers'
     * success lambdas happen off the main thread. Errors are wrapped as a `ChaptersFailureError`,
     * using an empty detail when the exception has no message.
     */
    private fun requestChapters(
        book: Book,
        webBook: WebBook,
        chaptersCallback: (List<BookChapter>) -> Unit,
        failedCallback: (ChaptersFailureError) -> Unit
    ) {
        lastGetChapterListJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        lastGetChapterListJob = webBook.getChapterList(book, this)
            .onSuccess(Dispatchers.IO) { chapters ->
                chaptersCallback(chapters)
            }
            .onError {
                failedCallback(ChaptersFailureError("获取目录失败", it.message ?: "", false))
            }
    }

    private fun onAutoSourceOrChaptersFailure(
        book: Book,
        error: IReadBookError
    ) {
        // Only a first read switches sources automatically; a reader with saved progress sees the
        // error instead.
        if (isFirstRead) {
            autoChangeSource(book.name, book.author)
        } else {
            onLoadChapterListFailure(error)
        }
    }

    /**
     * Closes the loading dialog with the error's display text, then publishes the error itself.
     */
    private fun onLoadChapterListFailure(error: IReadBookError) {
        hideDialogMsgLiveData.postValue(error.displayMsg)
        errorMsgLiveData.postValue(error)
    }

    /**
     * Wraps each chapter in a `ChapterElement` in the same order before posting.
     */
    fun setChapterListLiveDataPost(cList: List<BookChapter>) {
        val ceList = ArrayList<ChapterElement>()
        cList.forEach {
            ceList.add(ChapterElement(it))
        }
        chapterListLiveData.postValue(ceList)
    }

    fun reloadContent() {
        readBookHelper.loadContent(readBookHelper.durChapterIndex,true)
    }

    /**
     * May be called from a worker thread; posting through the handler moves delivery to the main
     * thread.
     */
    override fun contentChanged(content: Content) {
        sendMsgContentChange(content)
    }

    /**
     * Progress is saved on every page turn.
     */
    fun pageChanged(pageIndex: Int) {
        readBookHelper.durChapterPos = pageIndex
        readBookHelper.saveRead()
    }

    /**
     * The index is saved before content loads, so the new chapter is what gets stored. The
     * read-behaviour count is updated afterwards.
     */
    fun chapterChanged(index: Int) {
        readBookHelper.durChapterIndex = index
        readBookHelper.saveRead()
        loadContent()
        //章节切换时上报阅读行为
        addReportReadBehaviorNum(index)
    }

    fun getPageIndex(): Int {
        return readBookHelper.durChapterPos
    }

    fun getChapterIndex(): Int {
        return readBookHelper.durChapterIndex
    }

    fun getChapterSize(): Int {
        return readBookHelper.chapterSize
    }

    /**
     * Besides returning the shelf state, this writes `recordType` on the current book (1 on the
     * shelf, 0 off it). `onResume` calls it only for that side effect. Returns false when no book
     * is loaded.
     */
    fun isOnBookShelf(): Boolean {
        val isOnBookShelf = readBookHelper.book?.run {
            BookshelfController.getInstance().isOnBookshelf(name, author).apply {
                recordType = if(this) 1 else 0
            }
        }
        return isOnBookShelf ?: false
    }

    fun getReadBookInfo(): ReadBookInfo? {
        return readBookHelper.book?.let { ReadBookInfo(it) }
    }

    fun addBookshelf() {
        execute {
            val book = readBookHelper.book
            if (book != null) {
                BookshelfController.getInstance().addToBookShelf(book)

                SensorsStatHelper.sensorsAddBook(
                    ReaderApplication.getContext(),
                    ReaderApplication.getContext().getString(R.string.sensors_reader_entrance_text),
                    book
                )
            }
        }
    }

    /**
     * 缓存本书
     *
     * @param isDownloadAll 是否全部下载
     */
    fun cacheBook(isDownloadAll: Boolean = true) {
        readBookHelper.book?.let {
            // Downloads from the first chapter (index 0), or from the chapter after the current
            // index, e.g. index 4 starts at 5, up to the chapter count.
            val start = if (isDownloadAll) 0 else it.durChapterIndex + 1
            // `chapterSize` comes from the helper, so the range ends at the chapter count
            // currently loaded.
            CacheBook.start(context, it.bookUrl, start, readBookHelper.chapterSize)
            it.cacheStatus = 2
            // 开始缓存时自动加入书架
            it.recordType = 1
            // Saves the cache status and shelf flag just set on the book.
            readBookHelper.saveRead()
        }
    }

    /**
     * Watches the manager's map of progress counts. When it holds an entry under the current
     * book's name-and-author key, the dialog shows that count over the total number of sources.
     * Books with no name are never matched.
     */
    fun autoChangeCountLiveData(owner: LifecycleOwner) {
        autoSourceManager.changedCountLiveData.observe(owner) {
            readBookHelper.book?.let { book ->
                val key = if (!book.name.isNullOrEmpty()) {
                    AutoSourceManager.getKey(book.name, book.author)
                } else {
                    null
                }
                if (!key.isNullOrEmpty() && it.containsKey(key)) {
                    loadingDialogMsgLiveData.postValue(BaseApplication.getContext().getString(R.string.bookshelf_reader_source_auto_changing) + " " + it[key] + "/" + autoSourceManager.sourceSize)
                }
            }
        }
    }

    private var autoSourceManager  = AutoSourceManager()

    /**
     * The old chapter total is captured before switching. When a new source succeeds, the reading
     * position can then be mapped onto its chapter list by `upChangeDurChapterIndex`. On failure,
     * the error is posted and the reported count is kept.
     */
    private fun autoChangeSource(name: String, author: String) {
        var tocSizeNow = readBookHelper.book?.totalChapterNum ?: 0
        autoSourceManager.changeSource(name, author, { newBook, chapters, _ ->
            readBookHelper.resetData(newBook)
            upChangeDurChapterIndex(newBook, tocSizeNow, chapters)
        }) { failedMsg, count ->
            autoChangeSourceCount = count
            errorMsgLiveData.postValue(AutoSourceFailureError(failedMsg, ""))
        }
    }

    /**
     * The new book takes over fields from the current one through `updateFromOldBook` before the
     * switch, and the new book info is posted right away.
     */
    fun changeSource(b: Book) {
        showLoadingChapterListDialog()
        b.updateFromOldBook(readBookHelper.book)
        changeTo(b)
        readBookInfoLiveData.postValue(ReadBookInfo(b))
    }

    /**
     * The old chapter total is read before `resetData` replaces the book. A book with no
     * table-of-contents URL loads its info first. Both paths then hand the chapters to
     * `upChangeDurChapterIndex` instead of saving them directly.
     */
    private fun changeTo(newBook: Book) {
        execute {
            val oldTocSize = readBookHelper.book?.totalChapterNum ?: 0
            readBookHelper.resetData(newBook)
            App.db.bookDao.insert(newBook)
            if (newBook.tocUrl.isEmpty()) {
                loadBookInfo(newBook) { upChangeDurChapterIndex(newBook, oldTocSize, it) }
            } else {
                loadChapterList(newBook) { upChangeDurChapterIndex(newBook, oldTocSize, it) }
            }
        }
    }

    /**
     * `BookHelp.getDurChapter` maps the old index onto the new list using the old chapter total
     * and the chapter title. A negative result is clamped to 0. `chapters` must not be empty,
     * because the title is read at the chosen index. The book, chapters and chapter count are
     * saved before content loads.
     */
    fun upChangeDurChapterIndex(book: Book, oldTocSize: Int, chapters: List<BookChapter>) {

        execute {
            readBookHelper.durChapterIndex = BookHelp.getDurChapter(
                book.durChapterIndex,
                oldTocSize,
                book.durChapterTitle,
                chapters
            )
            if (readBookHelper.durChapterIndex < 0) {
                readBookHelper.durChapterIndex = 0
            }
            book.durChapterIndex = readBookHelper.durChapterIndex
            book.durChapterTitle = chapters[readBookHelper.durChapterIndex].title
            App.db.bookDao.update(book)
            App.db.bookChapterDao.insert(*chapters.toTypedArray())
            readBookHelper.chapterSize = chapters.size
            loadContent()
            readBookInfoLiveData.postValue(ReadBookInfo(book))
            setChapterListLiveDataPost(chapters)
        }
    }

    /**
     * 请求获取bookId
     */
    private fun requestBookId(name: String?, author: String?) {
        // The bookId is stored and saved only when the response carries a non-empty id; a failed
        // lookup is just logged.
        BookshelfHttpApi.getBookDetails(HttpResponseListener(GetBookIntroResult::class.java,
            object : HttpResponseListener.ResponseListener<GetBookIntroResult> {
                override fun onSuccessResponse(result: GetBookIntroResult) {
                    if (result.data != null
                            && result.data.bookInfo != null
                            && !TextUtils.isEmpty(result.data.bookInfo.bookid)
                    ) {
                        val bookId = result.data.bookInfo.bookid?:""
                        readBookHelper.book?.bookId = bookId
                        readBookHelper.saveRead()
                    }
                }

                override fun onFailedResponse(result: HttpBaseFailedResult?) {
                    LogUtils.e(
                        TAG,
                        "关联bid失败 name=$name author=$author reason=${result?.reason}"
                    )
                }
            }), BookIntroParams(name, author))
    }

    /**
     * Counts a chapter as read only when an earlier change was recorded and more than 5 timestamp
     * units have passed. The new index must also be greater than the last one. For example, last
     * time 100 at chapter 3, then chapter 4 at time 108, gets reported. The first call after
     * creation only records time and index.
     */
    private fun addReportReadBehaviorNum(chapterIndex: Int) {
        if (mLastReportReadBehaviorTime > 0 && DateUtils.getTimestamp() - mLastReportReadBehaviorTime > 5 && mLastReportReadBehaviorIndex < chapterIndex) {
            ReportBehaviorManager.getInstance().addReadChapterNum()
            ReportBehaviorManager.getInstance().reportReadBehavior(false)
        }
        mLastReportReadBehaviorTime = DateUtils.getTimestamp()
        mLastReportReadBehaviorIndex = chapterIndex
    }

    fun getBookmarkLiveData(name: String, author: String): LiveData<List<Bookmark>> {
        return BookmarkController.getBookmarkLiveData(name, author)
    }

    /**
     * Only inserts the bookmark in the background; the bookmark LiveData reflects it from the
     * database.
     */
    fun addBookmark(bookmark: Bookmark) {
        execute {
            App.db.bookmarkDao.insert(bookmark)
        }
    }

    /**
     * The new book takes its group and bookId from the current book, plus its cover when it has
     * none. It is then switched to like a source change.
     */
    fun loadBookmark(book: Book) {
        showLoadingChapterListDialog()
        readBookHelper.book?.run {
            book.group = group
            book.bookId = bookId
            if (book.coverUrl.isNullOrEmpty()) {
                book.coverUrl = coverUrl
            }
        }
        changeTo(book)
        readBookInfoLiveData.postValue(ReadBookInfo(book))
    }

    fun uploadReadRecord() {
        BookshelfController.getInstance().uploadBooksNotUploadedToServer()
    }

    fun startAutoChangeSource() {
        readBookHelper.book?.let {
            autoChangeSource(it.name, it.author)
        }
    }

    private fun loadContent() {
        readBookHelper.loadContent()
    }

    /**
     * Returns true when a chapter-list load is already running or has just been started, and false
     * otherwise. A refresh starts only if the book's `cacheStatus` is not 3, the book is 1 to 20
     * chapters from its end, and more than 600 timestamp units have passed since `lastCheckTime`.
     * For example, with 100 total chapters, index 85 is near the end and index 100 is not. A
     * `lastCheckTime` of 0 never allows a check.
     */
    fun checkAndUpdateChapters(turnToNewChapter: Boolean = false): Boolean {
        val book = readBookHelper.book ?: return false
        //翻到新章节时记录下来，目录加载失败则退出本页
        this.turnToNewChapter = turnToNewChapter
        // 距离最新章节不超过20章时刷新目录
        val arriveEnd = 1 <= (book.totalChapterNum - book.durChapterIndex) && book.totalChapterNum - book.durChapterIndex <= 20
        // 距上次检查超过10分钟，就更新下目录
        val canCheck = book.lastCheckTime > 0 && DateUtils.getTimestamp() - book.lastCheckTime > 10 * 60
        // A running load is reused rather than restarted; the dialog is shown only when the reader
        // is waiting on a new chapter.
        if (lastGetChapterListJob?.isActive == true) {
            if (turnToNewChapter) {
                showLoadingChapterListDialog()
            }
            return true
        }

        if (book.cacheStatus != 3 && arriveEnd && canCheck) {
            reloadChapterList(false)
            if (turnToNewChapter) {
                showLoadingChapterListDialog()
            }
            return true
        }
        return false
    }

    /**
     * 显示加载目录弹窗
     */
    private fun showLoadingChapterListDialog() {
        loadingDialogMsgLiveData.postValue(BaseApplication.getContext().getString(R.string.reader_catalog_loading))
    }

    fun cancelAutoChangeSource() {
        autoSourceManager.cancelAll()
    }

    /**
     * Maps the helper's `websiteType` to a flag: 9 or 5 gives 1, 0 gives 0, and any other value
     * gives -1.
     */
    fun getReservedSourceFlag(): Int {
        return when (readBookHelper.websiteType) {
            9, 5 -> {
                1
            }
            0 -> {
                0
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Keeps the input order and pairs each result with a quality level from its elapsed-time
     * weight. An empty input posts an empty list.
     */
    fun sortChangeSourceList(list: List<SearchBookData>) {
        execute {
            if (list.isEmpty()) {
                changeSourceListLiveData.postValue(emptyList<ChangeSourceData>())
            } else {
                val result = mutableListOf<ChangeSourceData>()
                list.forEach {
                    val level = BookSourceQualityManager.getQualityLeveL(it.elapsedTimeWeight)
                    result.add(ChangeSourceData(it.toSearchBook(), level))
                }
                changeSourceListLiveData.postValue(result)
            }
        }
    }

    fun isFormalSource() = readBookHelper.websiteType == 9

    /**
     * True on a chapter's first page, since the position holds the page index set by
     * `pageChanged`.
     */
    fun isFirstPage() = readBookHelper.durChapterPos == 0
}
