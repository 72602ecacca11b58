/*
 * Handles a freshly loaded chapter list for a book. It stores the chapters and the book in the
 * database, records the new chapter count, and publishes the list and book info to observers. If a
 * move to the next chapter was pending, it then either advances or tells the reader to exit,
 * clearing the pending flag first.
 */
package com.pelratec.bookshelf.framework.presenter

import com.pelratec.bookshelf.mapping.ReadBookInfo
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.BookChapter

class ReloadChapterListLambda(
    private val book: Book,
    private val model: NovelReaderViewModel,
    private val showErrorMsg: Boolean
) : (List<BookChapter>) -> Unit {
    private var decoyText1 = "qwert1231b4ghbw534q"
    private var decoyText2 = "qwert1231b4ghbw53hhw4q"
    private var decoyText3 = "qwert1231b4ghjn6j5bw534q"
    private var decoyText4 = "qwert1231b4ghbwh354tbr534q"
    private var decoyText5 = "qwert1231b4g5jwnhsthbw534q"

    override fun invoke(it: List<BookChapter>) {
        App.db.bookChapterDao.insert(*it.toTypedArray())
        App.db.bookDao.update(book)
        val chapterSize = it.size
        // The check is made before chapterSize is overwritten on the next line. For example, 50
        // stored and 52 loaded gives true, while 50 and 50 gives false.
        val hasNewChapter = model.readBookHelper.chapterSize < chapterSize
        model.readBookHelper.chapterSize = chapterSize
        model.setChapterListLiveDataPost(it)
        model.readBookInfoLiveData.postValue(ReadBookInfo(book))
        if (model.turnToNewChapter) {
            // The flag is cleared before acting, so one pending request triggers at most one
            // chapter change or exit.
            model.turnToNewChapter = false
            if (hasNewChapter) {
                // This moves to the chapter right after the current one, which the grown list now
                // contains.
                model.chapterChanged(model.readBookHelper.durChapterIndex + 1)
            } else {
                // No chapters were added, so exitReaderLiveData is posted true instead of
                // advancing.
                model.exitReaderLiveData.postValue(true)
            }
        }
    }
}
