/*
 * Gives Room access to the books table: lookups by bookUrl, by name with author, or by bookId,
 * plus counts and single-column updates. Most reads sort by durChapterTime, newest first. The
 * shelf queries keep only rows whose recordType is 1, and the cache queries keep rows with a
 * nonzero cacheStatus instead. observeAll and observeAllCache return LiveData that Room refreshes
 * when the table changes, and the other methods return their results directly.
 */
package com.lanrolor.fantasyhouse.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanrolor.fantasyhouse.data.entities.Book

@Dao
interface BookDao {

    /**
     * Includes rows of every recordType, unlike the shelf queries below.
     */
    @Query("SELECT * FROM books ORDER BY durChapterTime DESC")
    fun getAll(): List<Book>

    @Query("SELECT * FROM books where recordType == 1 order by durChapterTime desc")
    fun observeAll(): LiveData<List<Book>>

    @Query("SELECT * FROM books where recordType == 1 and uploadStatus ==1")
    fun getBooksNotUpload(): List<Book>

    @Query("SELECT * FROM books where recordType == 1 order by durChapterTime desc")
    fun getBooksOnBookshelf(): List<Book>

    @Query("SELECT * FROM books where recordType == 1 order by durChapterTime desc limit :limit")
    fun selectBooksOnBookshelf(limit: Int): List<Book>

    @Query("SELECT COUNT(*) FROM books where recordType == 1 ")
    fun getCountOnBookshelf(): Int

    /**
     * Also drops rows whose cacheStatus is 3, so the result can be shorter than
     * selectBooksOnBookshelf gives for the same limit.
     */
    @Query("SELECT * FROM books where recordType == 1 and cacheStatus <> 3 order by durChapterTime desc limit :limit")
    fun selectBooksOnBookshelfWithoutMigrate(limit: Int): List<Book>

    @Query("SELECT COUNT(*) FROM books")
    fun getCountTotal(): Int

    @Query("SELECT bookUrl FROM books")
    fun getAllBookUrl(): List<String>

    /**
     * Ignores recordType, so any cached row comes back whether or not it is on the shelf.
     */
    @Query("SELECT * FROM books where cacheStatus <> 0 order by durChapterTime desc")
    fun selectAllCache(): List<Book>

    @Query("SELECT * FROM books WHERE bookUrl = :bookUrl")
    fun selectBook(bookUrl: String): Book?

    @Query("SELECT * FROM books WHERE name = :name and author = :author")
    fun selectBook(name: String, author: String): Book?

    @Query("SELECT * FROM books WHERE bookId = :bookId")
    fun selectBookByBookId(bookId: String): Book?

    @Query("SELECT * FROM books where type = 0 ORDER BY durChapterTime DESC limit 1")
    fun getLastReadBook(): Book?

    @Query("SELECT * FROM books where cacheStatus <> 0 order by durChapterTime desc")
    fun observeAllCache(): LiveData<List<Book>>

    /**
     * A row counts when both name and author match or when bookId matches. A null argument
     * compares as unknown in SQL, so passing only bookId counts by bookId alone.
     */
    @Query("SELECT COUNT(*) FROM books WHERE (name = :name and author = :author )or bookId = :bookId")
    fun count(name: String? = null, author: String? = null, bookId: String? = null): Int

    @Query("SELECT COUNT(*) FROM books WHERE recordType = :recordType  and  bookId = :bookId")
    fun countByRecordType(recordType: Int, bookId: String? = null): Int

    @Query("SELECT COUNT(*) FROM books WHERE recordType = :recordType  and name = :name and author = :author ")
    fun countByRecordType(recordType: Int, name: String? = null, author: String? = null): Int

    /**
     * On a key conflict the old row is removed and this one is written in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg book: Book)

    @Update
    fun update(vararg book: Book)

    @Delete
    fun delete(vararg book: Book)

    /**
     * 更新状态
     */
    @Query("update books set uploadStatus = :uploadStatus where bookUrl in(:bookUrl)")
    fun updateUploadStatus(bookUrl: Array<String>, uploadStatus: Int)


    /**
     * Changes every row with this name and author rather than a single bookUrl, and returns how
     * many rows changed. group is quoted because it is an SQL keyword.
     */
    @Query("update books set `group` = :newGroupId where name = :bookName AND author=:bookAuthor")
    fun updateGroup(bookName: String, bookAuthor: String,newGroupId: Long): Int

    /**
     * 更新书籍的 bookId
     */
    @Query("update books set bookId = :bookId where name = :bookName AND author=:bookAuthor")
    fun updateBookId(bookName: String, bookAuthor: String, bookId: String)

    /**
     * 更新书籍缓存状态
     */
    @Query("update books set cacheStatus = :cacheStatus where bookUrl = :bookUrl")
    fun updateCacheStatus(bookUrl: String, cacheStatus: Int)
}
