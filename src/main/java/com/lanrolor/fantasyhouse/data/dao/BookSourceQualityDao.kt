/*
 * Keeps per-source quality counters in book_source_quality, keyed by bookSourceUrl, which
 * SearchBookDao joins to rank search results. Inserts use IGNORE, so an existing row keeps its
 * counters, and the add methods then raise the counters inside SQL.
 */
package com.lanrolor.fantasyhouse.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanrolor.fantasyhouse.data.entities.BookSourceQuality
import com.lanrolor.fantasyhouse.data.entities.BookSourceUrlQuality

@Dao
interface BookSourceQualityDao {

    /**
     * Reads the narrower BookSourceUrlQuality shape for one source, or null when there is no row.
     */
    @Query("select * from book_source_quality where bookSourceUrl ==:bookSourceUrl limit 1")
    fun select(bookSourceUrl: String): BookSourceUrlQuality?

    @Query("select * from book_source_quality where bookSourceUrl in (:bookSourceUrl) order by requestElapsedTime")
    fun select(vararg bookSourceUrl: String): List<BookSourceQuality>

    /**
     * Sorts by oldest updateTime first, so the stalest rows come back.
     */
    @Query("select * from book_source_quality order by updateTime limit :limit")
    fun selectEarliestUpdated(limit: Long?): List<BookSourceQuality>

    /**
     * Returns a count, not a boolean, and zero means neither column matches.
     */
    @Query("select count(1) from book_source_quality where bookSourceUrl=:urlOrHost or host=:urlOrHost")
    fun isExist(urlOrHost: String): Int

    /**
     * Incrementing inside the UPDATE avoids reading and then writing the value from Kotlin. A url
     * with no row changes nothing.
     */
    @Query("update book_source_quality set transSuccessCount=transSuccessCount+1 where bookSourceUrl in(:bookSourceUrl)")
    fun addTaskSuccessCount(vararg bookSourceUrl: String)

    @Query("update book_source_quality set transFailureCount=transFailureCount+1 where bookSourceUrl in(:bookSourceUrl)")
    fun addTaskFailureCount(vararg bookSourceUrl: String)

    @Query("update book_source_quality set searchWeight=searchWeight+1 where bookSourceUrl in(:bookSourceUrl)")
    fun addSearchWeight(vararg bookSourceUrl: String)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg bookSourceQuality: BookSourceQuality)

    @Insert(entity = BookSourceQuality::class, onConflict = OnConflictStrategy.IGNORE)
    fun insert(vararg bookSourceUrlQuality: BookSourceUrlQuality)

    @Update
    fun update(vararg bookSourceQuality: BookSourceQuality): Int

    @Update(entity = BookSourceQuality::class)
    fun update(vararg bookSourceUrlQuality: BookSourceUrlQuality): Int

    @Delete
    fun delete(vararg bookSourceQuality: BookSourceQuality): Int

    /**
     * Deletes rows whose updateTime is strictly below validityTime and returns how many were
     * removed.
     */
    @Query("delete from book_source_quality where updateTime <:validityTime")
    fun deleteAncient(validityTime: Int): Int

}
