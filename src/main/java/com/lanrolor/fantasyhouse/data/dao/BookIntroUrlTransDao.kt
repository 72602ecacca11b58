/*
 * Stores rows of book_intro_url_trans and finds them by a host value that may be in either the
 * host or the pcHost column.
 */
package com.lanrolor.fantasyhouse.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanrolor.fantasyhouse.data.entities.BookIntroUrlTrans

@Dao
interface BookIntroUrlTransDao {

    /**
     * When several rows match, there is no ORDER BY, so which one comes back is not fixed.
     */
    @Query("SELECT * FROM book_intro_url_trans where host = :host or pcHost = :host limit 1")
    fun select(host: String): BookIntroUrlTrans?

    @Query("SELECT COUNT(1) FROM book_intro_url_trans where host = :host or pcHost = :host")
    fun count(host: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookIntroUrlTrans: BookIntroUrlTrans)

    @Update
    fun update(vararg bookIntroUrlTrans: BookIntroUrlTrans)

    @Delete
    fun delete(vararg bookIntroUrlTrans: BookIntroUrlTrans)

}
