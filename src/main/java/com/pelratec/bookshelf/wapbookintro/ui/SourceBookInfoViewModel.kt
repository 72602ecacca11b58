/*
 * Loads one book by the name and author taken from the launching Intent, keeps it in book and
 * publishes it through bookLiveData, then lets the screen switch its source and put it on or take
 * it off the bookshelf. recordType on the held book mirrors bookshelf membership, 1 when shelved
 * and 0 when not, and is re-read from BookshelfController on load and on every resume. A source
 * switch and a removal write through App.db.bookDao, while adding goes through the controller.
 */
package com.pelratec.bookshelf.wapbookintro.ui

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.jalvabex.baselib.utils.DateUtils
import com.jalvabex.baselib.utils.toast.ToastUtils
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.Book
import com.pelratec.R
import com.pelratec.bookshelf.controller.BookshelfController
import com.pelratec.common.base.BaseViewModel

/**
 * 书源详情页：按书名和作者取书（书架中的书、搜索到的最优书源，或只有书名作者的临时书），换源，加入或移出书架
 */
class SourceBookInfoViewModel(application: Application) : BaseViewModel(application) {

    val bookLiveData = MutableLiveData<Book>()

    var book: Book? = null
        private set

    private var name = ""
    private var author = ""

    fun initData(intent: Intent) {
        name = intent.getStringExtra("name") ?: ""
        author = intent.getStringExtra("author") ?: ""
        execute {
            // Lookup order: the stored shelf book first, then the first search result for the
            // pair, and last a placeholder that carries only name and author.
            val b = App.db.bookDao.selectBook(name, author)
                ?: App.db.searchBookDao.getFirst(name, author)?.toBook()
                ?: Book(name = name, author = author, latestChapterTitle = "").apply { bookUrl = tempPrimaryKey() }
            b.recordType = if (BookshelfController.getInstance().isOnBookshelf(b.name, b.author)) 1 else 0
            book = b
            bookLiveData.postValue(b)
        }
    }

    fun onResume() {
        isInBookshelf()
    }

    fun isInBookshelf(): Boolean {
        val b = book ?: return false
        val inBookshelf = BookshelfController.getInstance().isOnBookshelf(b.name, b.author)
        b.recordType = if (inBookshelf) 1 else 0
        return inBookshelf
    }

    /**
     * 还没有选定书源（临时书）时，取当前质量最好的搜索结果作为书源
     */
    fun finishCheckAndSelectOne() {
        val b = book ?: return
        // Only a book whose bookUrl starts with "temp" gets a source chosen here; a book that
        // already has a source keeps it.
        if (!b.bookUrl.startsWith("temp")) {
            return
        }
        App.db.searchBookDao.getFirst(name, author)?.let {
            changeSource(it.toBook())
        }
    }

    fun changeSource(newBook: Book) {
        val old = book
        // The same bookUrl means the same source, so nothing is copied, posted or rewritten.
        if (old != null && old.bookUrl == newBook.bookUrl) {
            return
        }
        newBook.updateFromOldBook(old)
        book = newBook
        bookLiveData.postValue(newBook)
        // Only a book that was shelved is rewritten in the database; for an unshelved book the new
        // source lives only in memory.
        if (old != null && old.recordType == 1) {
            // 书架上的书换源：用新书源的书替换旧记录
            App.db.bookDao.delete(old)
            App.db.bookDao.insert(newBook)
        }
    }

    fun addToBookshelf(): Boolean {
        val b = book ?: return false
        if (b.recordType != 1) {
            val controller = BookshelfController.getInstance()
            // Example: with capacity 500 and 500 books shelved, 501 > 500, so the toast shows and
            // nothing is added.
            if (controller.bookShelfTotal + 1 > controller.capacity) {
                ToastUtils.showToast(context, context.getString(R.string.book_info_err_bookshelf_is_full))
                return false
            }
            b.recordType = 1
            b.durChapterTime = DateUtils.getTimestamp().toLong()
            b.onlyCollected = 1
            controller.addToBookShelf(b)
        }
        // Also true when the book was already on the shelf before the call.
        return b.recordType == 1
    }

    fun removeFormBookshelf(): Boolean {
        val b = book ?: return false
        if (b.recordType == 1) {
            b.recordType = 0
            // Removal only clears recordType and updates the stored row; the row itself is kept.
            App.db.bookDao.update(b)
        }
        return b.recordType == 0
    }
}
