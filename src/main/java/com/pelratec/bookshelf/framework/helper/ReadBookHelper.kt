/*
 * Keeps the reading state of one online book and loads chapter text for it. resetData takes the
 * book's saved position and looks up its source. loadContent reads the chapter from the database,
 * serves stored text or downloads, stores and reports it through CallBack. saveRead writes the
 * position back to the database. Each load cancels the one before it.
 */
package com.pelratec.bookshelf.framework.helper

import com.jalvabex.baselib.utils.DateUtils
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.BookChapter
import com.lanrolor.fantasyhouse.help.BookHelp
import com.lanrolor.fantasyhouse.help.coroutine.Coroutine
import com.lanrolor.fantasyhouse.model.webBook.WebBook
import com.pelratec.bookshelf.mapping.Content
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * 在线阅读的当前书籍状态：书、书源、章节数与阅读位置；按章节取正文（先读缓存，没有再从书源取）并回调内容，保存阅读进度
 */
class ReadBookHelper {

    interface CallBack {
        fun contentChanged(content: Content)
    }

    var book: Book? = null
    var webBook: WebBook? = null
    var chapterSize = 0
    var durChapterIndex = 0
    /** 章节内页码 */
    var durChapterPos = 0
    /** 当前书源的站点类型，9 为正版源 */
    var websiteType = -1
        private set

    private var callBack: CallBack? = null
    private var loadingJob: Coroutine<*>? = null

    fun setCallBack(callBack: CallBack?) {
        this.callBack = callBack
    }

    fun resetData(book: Book) {
        this.book = book
        durChapterIndex = book.durChapterIndex
        durChapterPos = book.durChapterPos
        // chapterSize restarts at zero for a new book, and this class never sets it otherwise, so
        // callers fill it.
        chapterSize = 0
        upWebBook(book)
    }

    fun upWebBook(book: Book) {
        val source = App.db.bookSourceDao.getBookSource(book.origin)
        // Without a stored source for book.origin, webBook is null and websiteType is -1, so
        // loadContent can only serve stored text and otherwise reports empty content.
        if (source == null) {
            webBook = null
            websiteType = -1
        } else {
            webBook = WebBook(source)
            websiteType = source.websiteType
        }
    }

    fun loadContent() {
        loadContent(durChapterIndex, false)
    }

    /**
     * 加载第 index 章的正文；resetPageOffset 为 true 时回到章节首页（例如刷新本章）
     */
    fun loadContent(index: Int, resetPageOffset: Boolean) {
        val book = book ?: return
        // index is used only for this load; durChapterIndex is not changed here, so callers update
        // it themselves.
        if (resetPageOffset) {
            durChapterPos = 0
        }
        // Cancels the earlier load so that, if it is still suspended, its result is not reported
        // after the newer one.
        loadingJob?.cancel()
        loadingJob = Coroutine.async(GlobalScope, Dispatchers.IO) {
            // An index outside the stored chapter list, or an empty list, ends the load without
            // any callback.
            val chapter = App.db.bookChapterDao.getChapterList(book.bookUrl).getOrNull(index)
                ?: return@async
            val cached = BookHelp.getContent(book, chapter)
            if (cached != null) {
                contentLoadFinish(chapter, cached)
                return@async
            }
            val webBook = webBook
            if (webBook == null) {
                contentLoadFinish(chapter, "")
                return@async
            }
            try {
                val text = webBook.getContentSuspend(book, chapter)
                BookHelp.saveContent(book, chapter, text)
                contentLoadFinish(chapter, text)
            } catch (e: Exception) {
                // Cancellation is rethrown, so a superseded load ends quietly instead of reporting
                // empty content.
                if (e is kotlinx.coroutines.CancellationException) throw e
                // 正文获取失败时给出空内容，由 Content 显示无数据提示
                contentLoadFinish(chapter, "")
            }
        }
    }

    /**
     * Called from the coroutine started on Dispatchers.IO, so contentChanged runs off the main
     * thread and the receiver must switch threads before touching views.
     */
    private fun contentLoadFinish(chapter: BookChapter, text: String) {
        val content = Content()
        content.index = chapter.index
        content.title = chapter.title
        content.url = chapter.url
        content.text = text
        callBack?.contentChanged(content)
    }

    fun saveRead() {
        val book = book ?: return
        book.durChapterIndex = durChapterIndex
        book.durChapterPos = durChapterPos
        book.durChapterTime = DateUtils.getTimestamp().toLong()
        // The book's fields change at once, while the title lookup and database write happen
        // later; an out-of-range index keeps the old durChapterTitle.
        Coroutine.async(GlobalScope, Dispatchers.IO) {
            App.db.bookChapterDao.getChapterList(book.bookUrl).getOrNull(durChapterIndex)?.let {
                book.durChapterTitle = it.title
            }
            App.db.bookDao.update(book)
        }
    }
}
