/*
 * Declares Room queries over book_sources. These cover live lists for display and search, plain
 * lists split by operation, bookSourceType and websiteType, and a ranked list that joins
 * book_source_quality. Most lists sort by customOrder ascending.
 */
package com.lanrolor.fantasyhouse.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanrolor.fantasyhouse.data.entities.BookSource

@Dao
interface BookSourceDao {

    @Query("select * from book_sources order by customOrder asc")
    fun liveDataAll(): LiveData<List<BookSource>>

    /**
     * Returns every row except those with operation 4, as a live list.
     */
    @Query("select * from book_sources where operation != 4 order by customOrder asc")
    fun observeAllByUndelete(): LiveData<List<BookSource>>

    /**
     * key is bound as given, so the caller supplies any % wildcards. Without them, LIKE compares
     * whole values and ignores ASCII case.
     */
    @Query("select * from book_sources where (bookSourceName like :key or bookSourceGroup like :key or bookSourceUrl like :key  or bookSourceComment like :key) and operation != 4 order by customOrder asc")
    fun liveDataSearch(key: String): LiveData<List<BookSource>>

    @Query("select * from book_sources where operation = 1 order by customOrder asc")
    fun liveDataEnabled(): LiveData<List<BookSource>>

    @Query("select * from book_sources where operation = 0 order by customOrder asc")
    fun liveDataDisabled(): LiveData<List<BookSource>>

    /**
     * The wildcards are added here, so group "A" matches any bookSourceGroup that contains A, such
     * as "AB".
     */
    @Query("select * from book_sources where bookSourceGroup like '%' || :group || '%'")
    fun getByGroup(group: String): List<BookSource>

    /**
     * trim drops sources whose bookUrlPattern is only spaces, and NULL patterns fail the
     * comparison too.
     */
    @get:Query("select * from book_sources where trim(bookUrlPattern) <> ''")
    val hasBookUrlPattern: List<BookSource>

    @get:Query("select * from book_sources where bookSourceGroup is null or bookSourceGroup = ''")
    val noGroup: List<BookSource>

    @get:Query("select * from book_sources order by customOrder asc")
    val all: List<BookSource>

    /**
     * failure puts each source's failure ratio into tenths: 3 failures and 7 successes give
     * 3.0/10*10 = 3. A source with no quality row, or with no attempts, gets NULL. SQLite sorts
     * NULL first in ascending order, and such rows sort last under searchWeight desc.
     */
    @get:Query("""
        select bs.*,cast(cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)*10 as int ) failure from book_sources bs 
        left join book_source_quality bsq on bs.bookSourceUrl = bsq.bookSourceUrl 
        where bs.operation = 1 and bs.bookSourceType = 0 and bs.websiteType != 9 
        order by bsq.searchWeight desc, bsq.requestState desc, bsq.elapsedTimeWeight, failure, bs.customOrder, bsq.requestElapsedTime
        """)
    val allNotFormalEnabled: List<BookSource>

    /**
     * The websiteType 9 counterpart of allNotFormalEnabled, ordered only by customOrder.
     */
    @get:Query("select * from book_sources where operation = 1 and bookSourceType = 0 and websiteType = 9 order by customOrder")
    val allFormalEnabled: List<BookSource>

    @get:Query("select bookSourceUrl from book_sources where operation = 1 order by customOrder")
    val allEnabledSourceUrl: List<String>

    @get:Query("select bookSourceUrl from book_sources where websiteType = 9 ")
    val allFormalSourceUrl: List<String>

    @get:Query("select bookSourceUrl from book_sources where websiteType = 5 ")
    val allInformalSourceUrl: List<String>

    @Query("select * from book_sources where bookSourceUrl = :sourceUrl")
    fun getBookSource(sourceUrl: String): BookSource?

    @get:Query("select min(customOrder) from book_sources")
    val minOrder: Int

    /**
     * Adding one to this value places a source after all others in the customOrder listings above.
     */
    @get:Query("select max(customOrder) from book_sources")
    val maxOrder: Int

    /**
     * host is wrapped in wildcards, so it can match anywhere in bookSourceUrl. Only operation 1
     * sources are returned.
     */
    @Query("select * from book_sources where operation = 1 and bookSourceUrl LIKE '%'||:host||'%'")
    fun likeHostWithBookSourceUrl(host: String): List<BookSource>

    /**
     * Null when no bookSourceUrl contains sourceUrl. With several matches, the first row's
     * websiteType is returned.
     */
    @Query("select websiteType from book_sources where bookSourceUrl LIKE '%'||:sourceUrl||'%'")
    fun selectWebsiteType(sourceUrl: String): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg bookSource: BookSource)

    /**
     * Rows are matched by primary key, and sources not yet stored change nothing.
     */
    @Update
    fun update(vararg bookSource: BookSource)

    @Delete
    fun delete(vararg bookSource: BookSource)

    /**
     * Room expands :sourceUrls to one placeholder per argument.
     */
    @Query("delete from book_sources where bookSourceUrl in(:sourceUrls)")
    fun delete(vararg sourceUrls: String)
}
