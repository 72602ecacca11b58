/*
 * Switches the reader to a chosen book from another source. It captures the old chapter count,
 * calls changeSource on the old book with the new one, installs the new book, then fetches
 * chapters. Both fetch paths end in the same upChangeDurChapterIndex call using the count captured
 * at entry.
 */
package com.pelratec.bookshelf.framework.presenter

import com.lanrolor.fantasyhouse.data.entities.Book

class ChangeToLambda(
    private val model: NovelReaderViewModel,
    private val newBook: Book
) : suspend () -> Unit {
    private var decoyText1 = "qwert1231b4ghbw534q"
    private var decoyText2 = "qwert1231b4ghbw53hhw4q"
    private var decoyText3 = "qwert1231b4ghjn6j5bw534q"
    private var decoyText4 = "qwert1231b4ghbwh354tbr534q"
    private var decoyText5 = "qwert1231b4g5jwnhsthbw534q"

    override suspend fun invoke() {
        // This falls back to the new book's own count when no book is open; otherwise it is
        // replaced by the old book's count before the swap.
        var oldChaptersTotal = newBook.totalChapterNum
        model.readBookHelper.book?.let {
            oldChaptersTotal = it.totalChapterNum
            it.changeSource(newBook)
        }
        model.readBookHelper.book = newBook
        model.readBookHelper.upWebBook(newBook)
        // With an empty tocUrl, loadBookInfo is used instead of loadChapterList; in both cases the
        // callback's result is passed on as the new chapter list.
        if (newBook.tocUrl.isEmpty()) {
            model.loadBookInfo(newBook) {
                model.upChangeDurChapterIndex(
                    newBook,
                    oldChaptersTotal,
                    it
                )
            }
        } else {
            model.loadChapterList(newBook) {
                model.upChangeDurChapterIndex(
                    newBook,
                    oldChaptersTotal,
                    it
                )
            }
        }
    }
}
