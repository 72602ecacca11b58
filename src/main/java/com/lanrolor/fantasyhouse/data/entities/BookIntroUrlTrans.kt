/*
 * Stores, for one book source, its host, optional pcHost and a list of BookIntroUrlRule entries as
 * a Room row keyed by bookSourceUrl. A foreign key ties each row to the BookSource with the same
 * bookSourceUrl, and deleting that source deletes this row. Indexes on host and pcHost allow
 * lookups by either value. The rules list is kept in a single column as JSON, written and read
 * through Converters.
 */
package com.lanrolor.fantasyhouse.data.entities

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.lanrolor.fantasyhouse.data.entities.rule.BookIntroUrlRule
import com.lanrolor.fantasyhouse.utils.GSON
import com.lanrolor.fantasyhouse.utils.fromJsonObject
import kotlinx.parcelize.Parcelize
import java.util.Collections

/**
 * 书籍介绍链接规则
 */
@Parcelize
@Entity(
    tableName = "book_intro_url_trans",
    foreignKeys = [(ForeignKey(
        entity = BookSource::class,
        parentColumns = ["bookSourceUrl"],
        childColumns = ["bookSourceUrl"],
        onDelete = ForeignKey.CASCADE
    ))],
    primaryKeys = ["bookSourceUrl"],
    indices = [(Index(value = ["host"], unique = false)), (Index(
        value = ["pcHost"],
        unique = false
    ))]
)
@TypeConverters(BookIntroUrlTrans.Converters::class)
data class BookIntroUrlTrans(
    var bookSourceUrl: String = "",
    var pcHost: String? = null,
    var host: String = "",
    var rules: List<BookIntroUrlRule>? = null
) : Parcelable {

    // Never returns null: a null rules field yields an empty list.
    fun getCatalogUrlRules(): List<BookIntroUrlRule> = rules ?: Collections.emptyList()

    // Compares all four properties; rules uses List equality, so element order matters and null is
    // not equal to an empty list.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BookIntroUrlTrans
        if (bookSourceUrl != other.bookSourceUrl) return false
        if (pcHost != other.pcHost) return false
        if (host != other.host) return false
        if (rules != other.rules) return false
        return true
    }

    // Hashes the same four fields as equals, with each null field contributing 0.
    override fun hashCode(): Int {
        var result = bookSourceUrl.hashCode()
        result = 31 * result + (pcHost?.hashCode() ?: 0)
        result = 31 * result + host.hashCode()
        result = 31 * result + (rules?.hashCode() ?: 0)
        return result
    }

    class Converters {

        @TypeConverter
        fun rulesToString(rules: List<BookIntroUrlRule>?): String {
            return GSON.toJson(rules)
        }

        @TypeConverter
        fun stringToRules(json: String?): List<BookIntroUrlRule>? {
            return GSON.fromJsonObject<List<BookIntroUrlRule>>(json).value
        }
    }

}
