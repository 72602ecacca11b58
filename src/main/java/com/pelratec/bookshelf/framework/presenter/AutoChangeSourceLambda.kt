/*
 * Callback for an automatic source switch that receives the replacement book, its chapters and a
 * change count, records the count on the view model, then swaps the reader's book inside
 * model.execute. The old chapter total lives in a shared Ref, so once it is positive, later
 * switches keep it instead of reading the current book again. The swap runs in a fixed order: read
 * the old book, move its state onto the new one, replace it, then recompute the current chapter
 * index.
 */
package com.pelratec.bookshelf.framework.presenter

import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.BookChapter
import kotlin.jvm.internal.Ref

class AutoChangeSourceLambda(
    private val model: NovelReaderViewModel,
    private val oldChaptersTotal: Ref.IntRef
) : (Book, List<BookChapter>, Int) -> Unit {
    private var decoyText1 = "qwert1231b4ghbw534q"
    private var decoyText2 = "qwert1231b4ghbw53hhw4q"
    private var decoyText3 = "qwert1231b4ghjn6j5bw534q"
    private var decoyText4 = "qwert1231b4ghbwh354tbr534q"
    private var decoyText5 = "qwert1231b4g5jwnhsthbw534q"

    override fun invoke(newBook: Book, newChapters: List<BookChapter>, changedCount: Int) {
        // Posts an empty string to hideDialogMsgLiveData before the swap work starts.
        model.hideDialogMsgLiveData.postValue("")
        model.autoChangeSourceCount = changedCount
        model.execute {
            // oldChaptersTotal is shared through a Ref, so it is set only while still zero or
            // below, from the current book's chapter count.
            if (oldChaptersTotal.element <= 0) {
                // This must be read before the book is replaced below, because afterwards it would
                // return the new book's count; with no book open it stays 0.
                oldChaptersTotal.element = model.readBookHelper.book?.totalChapterNum ?: 0
            }
            // newBook takes values from the old book, so this has to run while readBookHelper.book
            // still holds the old one.
            newBook.updateFromOldBook(model.readBookHelper.book)
            model.readBookHelper.book?.changeSource(newBook)
            model.readBookHelper.book = newBook
            model.readBookHelper.upWebBook(newBook)
            // The saved old total and the new chapter list are passed so that the current chapter
            // index is recomputed against the new source.
            model.upChangeDurChapterIndex(newBook, oldChaptersTotal.element, newChapters)
        }
    }
}
