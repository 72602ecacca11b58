/*
 * Reads and writes bookmarks matched by book name and author, newest createTime first. Results
 * come either once or as LiveData that updates when the table changes.
 */
package com.lanrolor.fantasyhouse.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanrolor.fantasyhouse.data.entities.Bookmark

@Dao
interface BookmarkDao {

    /**
     * Both name and author must match exactly.
     */
    @Query("SELECT * FROM bookmark where name == :name  and author==:author  ORDER BY createTime DESC")
    fun observeBookmarks(name: String, author: String): LiveData<List<Bookmark>>

    @Query("SELECT * FROM bookmark where name == :name  and author==:author ORDER BY createTime DESC")
    fun getBookmarks(name: String, author: String): List<Bookmark>

    /**
     * REPLACE overwrites a bookmark whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookmark: Bookmark)

    @Update
    fun update(vararg bookmark: Bookmark)

    @Delete
    fun delete(vararg bookmark: Bookmark)

}
