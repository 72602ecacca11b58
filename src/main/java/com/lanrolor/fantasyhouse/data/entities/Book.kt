/*
 * Defines the stored form of a book in the books table, with its reading progress, bookshelf state
 * and status codes. It also handles moving a reader to another source. updateFromOldBook copies
 * shelf and progress fields from the old book onto the new one. changeSource, called on the old
 * book, deletes that book and its chapters through App.db.
 */
package com.lanrolor.fantasyhouse.data.entities

import androidx.room.Entity
import com.lanrolor.fantasyhouse.App
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 书籍：书架与阅读记录 books 表
 */
@Entity(
    tableName = "books",
    indices = [Index(value = ["name", "author"])]
)
/**
 * The (name, author) index serves the lookups and updates that BookDao_Impl runs on that pair.
 */
data class Book(
    @PrimaryKey
    var bookUrl: String = "",                   // 详情页Url
    var tocUrl: String = "",                    // 目录页Url
    var origin: String = "",                    // 书源Url
    var originName: String = "",                // 书源名称
    var name: String = "",
    var author: String = "",
    var kind: String? = null,
    var coverUrl: String? = null,
    var intro: String? = null,
    var type: Int = 0,                          // 0 文本
    var group: Int = 0,                         // 书架分区
    var latestChapterTitle: String? = null,
    var lastCheckTime: Long = 0L,               // 最近一次更新目录的时间（秒）
    var lastCheckCount: Int = 0,                // 最近一次更新目录时新增的章节数
    var totalChapterNum: Int = 0,
    var durChapterTitle: String? = null,
    var durChapterIndex: Int = -1,              // -1 未读
    var durChapterPos: Int = 0,                 // 章节内页码
    var durChapterTime: Long = 0L,              // 最近阅读时间（秒）
    var wordCount: String? = null,
    var variable: String? = null,
    var bookId: String? = null,                 // 平台书籍id
    var recordType: Int = 0,                    // BookRecordType
    var uploadStatus: Int = 0,                  // BookUploadStatus
    var cacheStatus: Int = 0,                   // BookCacheStatus
    var onlyCollected: Int = 0
) {

    /**
     * A stand-in book URL for books known only by name and author.
     */
    fun tempPrimaryKey(): String = "temp://$name/$author"

    /**
     * 换源时沿用旧书的书架、分区与阅读进度
     */
    fun updateFromOldBook(oldBook: Book?) {
        // A null old book leaves every field as it was.
        oldBook ?: return
        group = oldBook.group
        bookId = oldBook.bookId
        recordType = oldBook.recordType
        onlyCollected = oldBook.onlyCollected
        // Progress is copied as a raw chapter index and page. It lands on the same place only
        // where both sources number their chapters alike.
        durChapterIndex = oldBook.durChapterIndex
        durChapterPos = oldBook.durChapterPos
        durChapterTitle = oldBook.durChapterTitle
        durChapterTime = oldBook.durChapterTime
    }

    /**
     * 换源：旧书与它的目录让位给新书
     */
    fun changeSource(newBook: Book) {
        // Changing to the same bookUrl would delete the book just chosen, so the method stops
        // here.
        if (bookUrl == newBook.bookUrl) return
        // The chapters go first, by bookUrl, and then the book row. newBook itself is not stored
        // here.
        App.db.bookChapterDao.delByBook(bookUrl)
        App.db.bookDao.delete(this)
    }
}
