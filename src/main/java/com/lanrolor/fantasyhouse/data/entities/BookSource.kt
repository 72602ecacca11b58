/*
 * Room row for one book source, keyed by bookSourceUrl, with its five regex rule sets stored as
 * JSON text columns through Converters. Identity rests on the url alone: equals and hashCode
 * ignore everything else, so sets and maps hold one entry per url. equal() compares the names,
 * urls, settings and every rule set. The get…Rule helpers give callers such as WebBook a non-null
 * rule object, so they can read rule fields without null checks. getHeaderMap parses the header
 * text each time it is called.
 */
package com.lanrolor.fantasyhouse.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.lanrolor.fantasyhouse.data.entities.rule.BookInfoRule
import com.lanrolor.fantasyhouse.data.entities.rule.ContentRule
import com.lanrolor.fantasyhouse.data.entities.rule.ExploreRule
import com.lanrolor.fantasyhouse.data.entities.rule.SearchRule
import com.lanrolor.fantasyhouse.data.entities.rule.TocRule
import com.lanrolor.fantasyhouse.utils.GSON
import com.lanrolor.fantasyhouse.utils.fromJsonObject

/**
 * 书源 book_sources 表
 */
@Entity(tableName = "book_sources")
@TypeConverters(BookSource.Converters::class)
data class BookSource(
    var bookSourceName: String = "",
    var bookSourceGroup: String? = null,
    @PrimaryKey
    var bookSourceUrl: String = "",
    var bookSourceType: Int = 0,               // BookSourceType
    var websiteType: Int = 0,                  // BookSourceWebsiteType
    var bookUrlPattern: String? = null,
    var customOrder: Int = 0,
    var enabled: Boolean = true,
    var enabledExplore: Boolean = true,
    var header: String? = null,                // 请求头, JSON object
    var loginUrl: String? = null,
    var bookSourceComment: String? = null,
    var lastUpdateTime: Long = 0,
    var weight: Int = 0,
    var exploreUrl: String? = null,
    var ruleExplore: ExploreRule? = null,
    var searchUrl: String? = null,             // {{key}} and {{page}} are filled in
    var ruleSearch: SearchRule? = null,
    var ruleBookInfo: BookInfoRule? = null,
    var ruleToc: TocRule? = null,
    var ruleContent: ContentRule? = null,
    var operation: Int = 1                     // BookSourceOperation
) {

    /**
     * Hashes the primary key only, to match equals, so two rows with the same url land in the same
     * bucket even when their rules differ.
     */
    override fun hashCode(): Int = bookSourceUrl.hashCode()

    /**
     * Sources with the same url are equal even when their names, rules and settings differ; use
     * equal() to compare content.
     */
    override fun equals(other: Any?): Boolean =
        other is BookSource && other.bookSourceUrl == bookSourceUrl

    /**
     * True when both sources have the same rules and settings; the user's operation and order are
     * not compared.
     */
    fun equal(source: BookSource): Boolean =
        bookSourceName == source.bookSourceName
                && bookSourceUrl == source.bookSourceUrl
                && bookSourceGroup == source.bookSourceGroup
                && bookSourceType == source.bookSourceType
                && websiteType == source.websiteType
                && bookUrlPattern == source.bookUrlPattern
                && header == source.header
                && loginUrl == source.loginUrl
                && exploreUrl == source.exploreUrl
                && searchUrl == source.searchUrl
                && ruleExplore == source.ruleExplore
                && ruleSearch == source.ruleSearch
                && ruleBookInfo == source.ruleBookInfo
                && ruleToc == source.ruleToc
                && ruleContent == source.ruleContent

    /**
     * Reads header as a JSON object of strings; when fromJsonObject gives no value, the map is
     * empty and requests carry only the default headers.
     */
    fun getHeaderMap(): Map<String, String> =
        GSON.fromJsonObject<Map<String, String>>(header).value ?: emptyMap()

    /**
     * A missing search rule becomes an empty SearchRule whose null patterns make WebBook.getString
     * return "", so a source without ruleSearch yields no books.
     */
    fun getSearchRule() = ruleSearch ?: SearchRule()

    fun getBookInfoRule() = ruleBookInfo ?: BookInfoRule()

    fun getTocRule() = ruleToc ?: TocRule()

    fun getContentRule() = ruleContent ?: ContentRule()

    /**
     * Room column converters: each rule object is written as its GSON JSON and read back from that
     * text, and a null rule stays a null column.
     */
    class Converters {
        @TypeConverter
        fun exploreRuleToString(exploreRule: ExploreRule?): String? = exploreRule?.let { GSON.toJson(it) }

        // Reads a column back; when fromJsonObject gives no value, the rule field is null and the
        // matching get…Rule helper supplies an empty rule.
        @TypeConverter
        fun stringToExploreRule(json: String?): ExploreRule? = GSON.fromJsonObject<ExploreRule>(json).value

        @TypeConverter
        fun searchRuleToString(searchRule: SearchRule?): String? = searchRule?.let { GSON.toJson(it) }

        @TypeConverter
        fun stringToSearchRule(json: String?): SearchRule? = GSON.fromJsonObject<SearchRule>(json).value

        @TypeConverter
        fun bookInfoRuleToString(bookInfoRule: BookInfoRule?): String? = bookInfoRule?.let { GSON.toJson(it) }

        @TypeConverter
        fun stringToBookInfoRule(json: String?): BookInfoRule? = GSON.fromJsonObject<BookInfoRule>(json).value

        @TypeConverter
        fun tocRuleToString(tocRule: TocRule?): String? = tocRule?.let { GSON.toJson(it) }

        @TypeConverter
        fun stringToTocRule(json: String?): TocRule? = GSON.fromJsonObject<TocRule>(json).value

        @TypeConverter
        fun contentRuleToString(contentRule: ContentRule?): String? = contentRule?.let { GSON.toJson(it) }

        @TypeConverter
        fun stringToContentRule(json: String?): ContentRule? = GSON.fromJsonObject<ContentRule>(json).value
    }
}
