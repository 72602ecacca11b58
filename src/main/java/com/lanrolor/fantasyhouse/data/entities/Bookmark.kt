/*
 * Room entity for a saved position or note in a book chapter; toBook rebuilds a minimal Book from
 * it, set to the saved chapter and offset.
 */
package com.lanrolor.fantasyhouse.data.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.jalvabex.baselib.utils.UrlUtils

/**
 * SQLite treats NULLs as distinct, so rows with null content never collide under the unique name,
 * title and content index.
 */
@Entity(
    tableName = "bookmark",
    indices = [
        Index(value = ["name", "author"]),
        Index(value = ["name", "title", "content"], unique = true)
    ]
)
/**
 * createTime is in seconds, because the milliseconds value is divided by 1000.
 */
data class Bookmark(
    var name: String = "",
    var author: String = "",
    var title: String = "", //章节名
    var content: String? = "", //摘要
    var bookUrl: String = "",
    var tocUrl: String = "",//目录页链接
    var chapterIndex: Int = 0, //章节号
    var chapterPosition: Int = 0, //章节内位置

    var progress: Double = 0.0, //阅读进度
    var isNote: Boolean = false,
    var createTime: Long = System.currentTimeMillis() / 1000
) {

    /**
     * id is declared in the body, so equals, hashCode and copy ignore it; a value of 0 lets Room
     * assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    /**
     * Only these fields are copied, so progress, isNote and content are lost; all other Book
     * fields keep their defaults.
     */
    fun toBook(): Book {
        val book = Book()
        book.name = name
        book.author = author
        book.durChapterTitle = title
        book.durChapterPos = chapterPosition
        book.durChapterIndex = chapterIndex
        book.bookUrl = bookUrl
        book.originName = UrlUtils.getHost(bookUrl)
        book.origin = UrlUtils.getHostUrl(bookUrl)
        book.tocUrl = tocUrl

        return book
    }
}
