/*
 * Manages cached books. checkNeedMigration and startMigrate handle books whose cacheStatus is
 * MIGRATE, moving old cached content through OldBookCacheMigration and setting each book to FINISH
 * or NONE. observeAllCache publishes the cached books and, for each, the chapter URLs that have
 * stored content. removeCache deletes content and resets the status. Dialog state is sent to the
 * UI through the LiveData fields.
 */
package com.pelratec.bookshelf.newcache.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.constant.BookCacheStatus
import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.help.BookHelp
import com.lanrolor.fantasyhouse.service.help.CacheBook
import com.pelratec.R
import com.pelratec.bookshelf.framework.database.OldBookCacheMigration
import com.pelratec.common.base.BaseViewModel
import com.pelratec.common.listener.IGetProgressListener
import java.util.concurrent.atomic.AtomicInteger

/**
 * 缓存管理：列出有缓存的书籍与其已缓存章节，删除缓存，迁移旧版本缓存（cacheStatus 为 MIGRATE 的书籍）
 */
class CacheViewModel(application: Application) : BaseViewModel(application) {

    val migrateDialogMsgLiveData = MutableLiveData<String>()

    /** bookUrl -> 已缓存章节的 url */
    val cacheChaptersLiveData = MutableLiveData<Map<String, HashSet<String>>>()

    val datesLiveData = MutableLiveData<List<Any>>()

    val showLoadingDialogLiveData = MutableLiveData<String>()

    val hideDialogLiveData = MutableLiveData<String>()

    val progressDialogLiveData = MutableLiveData<String>()

    /**
     * Books are selected afresh from the database on each call, so the count and the migration
     * both use the current state.
     */
    private fun migrateBooks(): List<Book> =
        App.db.bookDao.selectAllCache().filter { it.cacheStatus == BookCacheStatus.MIGRATE }

    fun checkNeedMigration() {
        execute {
            val books = migrateBooks()
            // No message is posted when nothing needs migrating.
            if (books.isNotEmpty()) {
                migrateDialogMsgLiveData.postValue(context.getString(R.string.cache_migrate_msg, books.size))
            }
        }
    }

    fun observeAllCache(owner: LifecycleOwner) {
        // The loading dialog is shown before observing, and hideDialogLiveData is posted once the
        // chapter map of each emission is built.
        showLoadingDialogLiveData.postValue("")
        App.db.bookDao.observeAllCache().observe(owner) { books ->
            datesLiveData.postValue(ArrayList<Any>(books))
            execute {
                val map = HashMap<String, HashSet<String>>()
                // Every emission re-reads each book's chapters and checks their stored content, so
                // the work grows with the total chapter count; a repeated bookUrl overwrites its
                // earlier set.
                books.forEach { book ->
                    val set = HashSet<String>()
                    App.db.bookChapterDao.getChapterList(book.bookUrl).forEach { chapter ->
                        if (BookHelp.hasContent(book, chapter)) {
                            set.add(chapter.url)
                        }
                    }
                    map[book.bookUrl] = set
                }
                cacheChaptersLiveData.postValue(map)
                hideDialogLiveData.postValue("")
            }
        }
    }

    fun removeCache(books: List<Book>) {
        execute {
            books.forEach { book ->
                CacheBook.remove(context, book.bookUrl)
                BookHelp.clearCache(book)
                App.db.bookDao.updateCacheStatus(book.bookUrl, BookCacheStatus.NONE)
            }
        }
    }

    fun startMigrate() {
        execute {
            val books = migrateBooks()
            // The counter starts at the number of books, and each book decrements it once:
            // straight away when there is nothing to migrate, or else in onSuccess or onFailed.
            // For example, three books with one skipped count down 3, 2, then the callbacks reach
            // 0. With no books nothing is posted.
            val left = AtomicInteger(books.size)
            books.forEach { book ->
                val bookId = book.bookId
                if (bookId.isNullOrEmpty() || !OldBookCacheMigration.ins().hasChapterList(bookId)) {
                    // 没有旧缓存可迁移
                    App.db.bookDao.updateCacheStatus(book.bookUrl, BookCacheStatus.NONE)
                    // If the last book to finish is a skipped one, the dialog is hidden without
                    // the finish message.
                    if (left.decrementAndGet() == 0) hideDialogLiveData.postValue("")
                    return@forEach
                }
                OldBookCacheMigration.ins().batchMigratedContent(bookId, object : IGetProgressListener<String, String> {
                    override fun onProgress(name: String?, progress: Float) {
                        // Progress arrives as a fraction; for example, 0.425 is shown as 42.
                        progressDialogLiveData.postValue(
                            context.getString(R.string.cache_migrate_progress, name, (progress * 100).toInt())
                        )
                    }

                    override fun onSuccess(data: String?) {
                        App.db.bookDao.updateCacheStatus(book.bookUrl, BookCacheStatus.FINISH)
                        if (left.decrementAndGet() == 0) {
                            progressDialogLiveData.postValue(context.getString(R.string.cache_migrate_finish))
                        }
                    }

                    override fun onFailed(msg: String?) {
                        // A failed book drops to NONE, so migrateBooks no longer selects it.
                        App.db.bookDao.updateCacheStatus(book.bookUrl, BookCacheStatus.NONE)
                        if (left.decrementAndGet() == 0) {
                            progressDialogLiveData.postValue(context.getString(R.string.cache_migrate_finish))
                        }
                    }
                })
            }
        }
    }
}
