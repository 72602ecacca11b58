/*
 * Defines a stored chapter of a book, and derives its absolute address and the file name its text
 * is kept under.
 */
package com.lanrolor.fantasyhouse.data.entities

import androidx.room.Entity
import androidx.room.Index
import com.jalvabex.baselib.utils.UrlUtils
import java.net.URL

/**
 * 章节 chapters 表
 */
@Entity(
    tableName = "chapters",
    primaryKeys = ["url", "bookUrl"],
    indices = [Index(value = ["bookUrl"]), Index(value = ["bookUrl", "index"], unique = true)]
)
/**
 * A chapter is identified by its url within its book, and the unique (bookUrl, index) index allows
 * only one chapter per position in a book.
 */
data class BookChapter(
    var url: String = "",        // 章节地址
    var title: String = "",      // 章节标题
    var baseUrl: String = "",    // 目录页地址，相对地址以它为准
    var bookUrl: String = "",    // 书籍地址
    var index: Int = 0           // 章节序号
) {

    fun getAbsoluteURL(): String {
        // A url starting with http, which includes https, is returned unchanged, as is any url
        // when baseUrl is empty. Otherwise the url is resolved against baseUrl.
        if (url.startsWith("http") || baseUrl.isEmpty()) return url
        return try {
            URL(URL(baseUrl), url).toString()
        } catch (e: Exception) {
            UrlUtils.getHostUrl(baseUrl) + url
        }
    }

    /**
     * The file name the chapter text is stored under: index then a short hash of the title.
     */
    fun getFileName(): String = String.format("%05d-%s.nb", index, Integer.toHexString(title.hashCode()))
}
