/*
 * Room row for one search result, keyed by bookUrl, and equals and hashCode use that url alone.
 * originNames is not stored: it collects, in the order they arrive, the names of the sources that
 * returned the book. toBook copies the listing fields into a new Book.
 */
package com.lanrolor.fantasyhouse.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 搜索结果 searchBooks 表
 */
@Entity(
    tableName = "searchBooks",
    indices = [Index(value = ["name", "author"])]
)
open class SearchBook(
    @PrimaryKey
    var bookUrl: String = "",
    var origin: String = "",
    var originName: String = "",
    var type: Int = 0,
    var name: String = "",
    var author: String = "",
    var kind: String? = null,
    var coverUrl: String? = null,
    var intro: String? = null,
    var wordCount: String? = null,
    var latestChapterTitle: String? = null,
    var tocUrl: String = "",
    var time: Long = System.currentTimeMillis(),
    var variable: String? = null,
    var originOrder: Int = 0
) {

    /**
     * Names of every source that found this book in one search.
     */
    @Ignore
    val originNames = linkedSetOf<String>()

    /**
     * A null or blank latest chapter title is shown as a fixed placeholder text.
     */
    fun getDisplayLastChapterTitle(): String =
        latestChapterTitle?.takeIf { it.isNotBlank() } ?: "暂无最新章节"

    /**
     * The linked set drops a name it already holds and keeps first-seen order.
     */
    fun addOrigin(origin: String) {
        originNames.add(origin)
    }

    override fun equals(other: Any?): Boolean = other is SearchBook && other.bookUrl == bookUrl

    override fun hashCode(): Int = bookUrl.hashCode()

    /**
     * time, originOrder and originNames are not carried over to the Book.
     */
    fun toBook(): Book = Book(
        bookUrl = bookUrl,
        tocUrl = tocUrl,
        origin = origin,
        originName = originName,
        name = name,
        author = author,
        kind = kind,
        coverUrl = coverUrl,
        intro = intro,
        type = type,
        latestChapterTitle = latestChapterTitle,
        wordCount = wordCount,
        variable = variable
    )
}
