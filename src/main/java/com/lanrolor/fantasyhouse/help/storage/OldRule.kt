/*
 * Parses a rule file entry once as a JsonObject, binds that object to BookSource with GSON, and
 * reads the extra keys from the same object. The result goes to onResult rather than being
 * returned. A blank bookSourceUrl throws IllegalArgumentException before onResult is called.
 */
package com.lanrolor.fantasyhouse.help.storage

import com.google.gson.JsonObject
import com.jalvabex.baselib.utils.UrlUtils
import com.lanrolor.fantasyhouse.data.entities.BookIntroUrlTrans
import com.lanrolor.fantasyhouse.data.entities.BookSource
import com.lanrolor.fantasyhouse.data.entities.rule.BookIntroUrlRule
import com.lanrolor.fantasyhouse.utils.GSON

/**
 * Turns one book source of a rule file into a BookSource and, when the source carries
 * "bookIntroUrlRules", the BookIntroUrlTrans that maps the site's pages to its detail pages.
 * Rule file entry: the BookSource fields (rules as JSON objects), plus optional
 * "bookIntroUrlRules": [{"pattern", "dest_pattern"}], "host" and "pcHost".
 */
object OldRule {

    fun jsonToBookSource(json: String, onResult: (BookSource, BookIntroUrlTrans?) -> Unit) {
        val obj = GSON.fromJson(json, JsonObject::class.java)
        val source = GSON.fromJson(obj, BookSource::class.java)
        require(source.bookSourceUrl.isNotBlank()) { "bookSourceUrl is blank: $json" }
        if (source.bookSourceName.isBlank()) {
            // A blank name falls back to the host of the source url.
            source.bookSourceName = UrlUtils.getHost(source.bookSourceUrl)
        }
        // With no bookIntroUrlRules array, no BookIntroUrlTrans is built; host defaults to the
        // source url's host, and pcHost stays null when the key is absent.
        val trans = obj.getAsJsonArray("bookIntroUrlRules")?.let { array ->
            BookIntroUrlTrans(
                bookSourceUrl = source.bookSourceUrl,
                pcHost = obj.get("pcHost")?.asString,
                host = obj.get("host")?.asString ?: UrlUtils.getHost(source.bookSourceUrl),
                rules = array.map { GSON.fromJson(it, BookIntroUrlRule::class.java) }
            )
        }
        onResult(source, trans)
    }
}
