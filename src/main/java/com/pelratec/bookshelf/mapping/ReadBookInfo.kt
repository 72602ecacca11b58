/*
 * Holds one book's reading state: its identity, display fields, contents URL, cache status and
 * current chapter and position.
 */
package com.pelratec.bookshelf.mapping

import com.lanrolor.fantasyhouse.data.entities.Book

/**
 * Every property has a default, so a no-argument instance has null strings and zero counters.
 * Data-class equality and copy use only these properties.
 */
data class ReadBookInfo(
    var bookId: String? = null,
    var bookUrl: String? = null,
    var name: String? = null,
    var author: String? = null,
    var cover: String? = null,
    var tocUrl: String? = null,
    var cacheStatus: Int = 0,
    var chapterIndex: Int = 0,
    var pageIndex: Int = 0
) {

    private var seedTextOne = "qwert1231b4ghbw534q"

    private var seedTextTwo = "qwert1231b4ghbw53hhw4q"

    private var seedTextThree = "qwert1231b4ghjn6j5bw534q"

    private var seedTextFour = "qwert1231b4ghbwh354tbr534q"

    private var seedTextFive = "qwert1231b4g5jwnhsthbw534q"

    /**
     * Copies Book fields by position. Because chapterIndex and pageIndex are both Int, swapping
     * the primary parameters would still compile but mismatch durChapterIndex and durChapterPos.
     */
    constructor(book: Book) : this(
        book.bookId,
        book.bookUrl,
        book.name,
        book.author,
        book.coverUrl,
        book.tocUrl,
        book.cacheStatus,
        book.durChapterIndex,
        book.durChapterPos
    )
}
