/*
 * Reads cached search results for one name and author from searchBooks and keeps only those whose
 * book_sources row has operation 1. It ranks them with counters from book_source_quality. Both
 * observe queries fill SearchBookData, and one also ranks by agreement on the latest chapter
 * title. getFirst picks the single top row with its own ranking.
 */
package com.lanrolor.fantasyhouse.data.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanrolor.fantasyhouse.data.entities.SearchBook
import com.lanrolor.fantasyhouse.data.entities.SearchBookChapterTitleCount
import com.lanrolor.fantasyhouse.data.entities.SearchBookData

@Dao
interface SearchBookDao {

    /**
     * failureRate is 0 when there are fewer than 20 attempts or the failure share is below 0.3;
     * otherwise it is the share times 10, truncated to an int. So 10 failures in 40 attempts give
     * 0, and 20 failures in 40 give 5. Without a quality row, the bsq columns are NULL, and such
     * rows sort last because requestState desc is the first key. latestChapterTitleCount is fixed
     * at 0 so the row still fills SearchBookData.
     */
    @Query("""
        select t1.name, t1.author, t1.origin, t1.originName, t1.coverUrl, t1.bookUrl, t1.type,t1.time, t1.intro, t1.kind, t1.latestChapterTitle, t1.tocUrl, t1.variable, t1.wordCount,
        bs.customOrder as originOrder, bs.websiteType as websiteType,
        0 as latestChapterTitleCount,
        bsq.elapsedTimeWeight, case when bsq.transFailureCount+bsq.transSuccessCount < 20 or (cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)) < 0.3 then 0 else cast(cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)*10 as int) end failureRate 
        from searchBooks as t1 
        inner join book_sources as bs on t1.origin = bs.bookSourceUrl 
        left join book_source_quality bsq on t1.origin=bsq.bookSourceUrl
        where t1.name = :name and t1.author = :author and bs.operation = 1 
        order by bsq.requestState desc, failureRate, bsq.elapsedTimeWeight, bs.customOrder, bsq.transSuccessCount desc
        """)
    fun observeSearchBooks(name: String, author: String): LiveData<List<SearchBookData>>

    //按章节最新标题频率一并排序
    @Query("""
        select t1.name, t1.author, t1.origin, t1.originName, t1.coverUrl, t1.bookUrl, t1.type,t1.time, t1.intro, t1.kind, t1.latestChapterTitle, t1.tocUrl, t1.variable, t1.wordCount,
        bs.customOrder as originOrder, bs.websiteType as websiteType,
        sbc.latestChapterTitleCount,
        bsq.elapsedTimeWeight, case when bsq.transFailureCount+bsq.transSuccessCount < 20 or (cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)) < 0.3 then 0 else cast(cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)*10 as int) end failureRate 
        from searchBooks as t1 
        inner join book_sources as bs on t1.origin = bs.bookSourceUrl 
        left join book_source_quality bsq on t1.origin=bsq.bookSourceUrl
        left join (select latestChapterTitle, count(latestChapterTitle) latestChapterTitleCount from searchBooks where name = :name and author = :author group by latestChapterTitle) sbc on sbc.latestChapterTitle=t1.latestChapterTitle
        where t1.name = :name and t1.author = :author and bs.operation = 1 
        order by bsq.requestState desc, sbc.latestChapterTitleCount desc, sbc.latestChapterTitle, failureRate, bsq.elapsedTimeWeight, bs.customOrder, bsq.transSuccessCount desc
        """)
    /**
     * If three results end at one title and one result ends at another, the three come first with
     * a count of 3. Sorting next by the title keeps rows with equal counts grouped together.
     */
    fun observeSearchBooksOrderByChapterTitle(name: String, author: String): LiveData<List<SearchBookData>>

    /**
     * Applies the same join and operation filter as the observe queries, without the quality
     * table.
     */
    @Query("""
        select count(*)
        from searchBooks as t1 inner join book_sources as t2 
        on t1.origin = t2.bookSourceUrl 
        where t1.name = :name and t1.author = :author and t2.operation = 1 
        """)
    fun count(name: String, author: String): Int

    /**
     * Here failureRate has no 20-attempt floor and is 0 only when there were no attempts, which
     * also keeps the divisor off zero. Rows whose websiteType is 9 get formalWeb 1, so they sort
     * after the others with equal requestState.
     */
    @Query("""
        select bs.websiteType as websiteType, case when bs.websiteType=9 then 1 else 0 end formalWeb,
        bsq.elapsedTimeWeight, case when bsq.transFailureCount+bsq.transSuccessCount = 0 then 0 else cast(cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)*10 as int) end failureRate,
		t1.*
        from searchBooks as t1 
        inner join book_sources as bs on t1.origin = bs.bookSourceUrl 
        left join book_source_quality bsq on t1.origin=bsq.bookSourceUrl
        where t1.name = :name and t1.author = :author and bs.operation = 1 
        order by bsq.requestState desc, formalWeb, failureRate, bsq.elapsedTimeWeight, bs.customOrder, bsq.transSuccessCount desc
		limit 1
        """)
    fun getFirst(name: String, author: String): SearchBook?

    @Query("select * from searchBooks where bookUrl = :bookUrl")
    fun getSearchBook(bookUrl: String): SearchBook?

    @Query("SELECT * FROM searchBooks")
    fun observeAll(): DataSource.Factory<Int, SearchBook>

    /**
     * count skips NULL titles, so results without a latest chapter title form one group with a
     * count of 0.
     */
    @Query("""
        select latestChapterTitle, count(latestChapterTitle) latestChapterTitleCount 
        from searchBooks 
        where name = :name and author = :author 
        group by latestChapterTitle
        order by latestChapterTitleCount desc
        """)
    fun countLatestChapterTitle(name: String, author: String): List<SearchBookChapterTitleCount>

    /**
     * Removes results whose time is strictly below the argument.
     */
    @Query("delete from searchBooks where time < :time")
    fun clearExpired(time: Long)

    /**
     * Returns the row id Room reports for each inserted result, in argument order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg searchBook: SearchBook): List<Long>

}
