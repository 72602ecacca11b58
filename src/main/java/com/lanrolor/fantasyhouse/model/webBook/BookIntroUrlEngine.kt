/*
 * Converts a web book URL into a book detail page URL using per-host regex rules stored in the
 * database. trans splits the URL into protocol and host, loads that host's rules through getRules,
 * and tries them in order against the rest of the URL. A rule's regex captures fill its
 * destination pattern, and the first rule that fills every $n placeholder is passed to onSuccess.
 * Each failure goes to the optional onFailed callback rather than throwing.
 */
package com.lanrolor.fantasyhouse.model.webBook

import com.jalvabex.baselib.utils.UrlUtils
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.rule.BookIntroUrlRule
import java.util.ArrayList
import java.util.Collections
import java.util.regex.Pattern

object BookIntroUrlEngine {
    private const val TAG = "CatalogUrlEngine"
    fun trans(
        url: String,
        onSuccess: (String) -> Unit,
        onFailed: ((String) -> Unit)? = null
    ) {
        if (url.isBlank()) {
            onFailed?.invoke("url is blank")
            return
        }
        val host = UrlUtils.getHost(url)
        if (host.isBlank()) {
            onFailed?.invoke("host is blank")
            return
        }
        val protocol = UrlUtils.getProtocol(url)
        if (protocol.isBlank()) {
            onFailed?.invoke("protocol is blank")
            return
        }

        val list = getRules(host)
        if (list.isEmpty()) {
            onFailed?.invoke("rules is empty. host=$host")
            return
        }

        val mid = "$protocol://$host"

        val append = url.replaceFirst(mid, "", false)

        var num = 0
        val formatWaring = StringBuffer()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            num++
            val item = iterator.next()
            val matchContents = getMatchContents(append, item)
            if (matchContents.isEmpty()) {
                formatWaring.append("规则" + num + "{")
                formatWaring.append("无法匹配到数据")
                formatWaring.append("} ")
                continue
            }
            var dest = protocol + "://" + item.dest_pattern
            for (i in matchContents.indices) {
                dest = dest.replaceFirst("${'$'}${i + 1}", matchContents[i], false)
            }
            // any "$n" placeholder left means the rule did not capture enough groups
            var check = false
            // Only a $ followed by a single digit counts as a leftover placeholder.
            val ps = Pattern.compile("\\$[0-9]")
            val ms = ps.matcher(dest)
            while (ms.find()) {
                check = true
                continue
            }
            if (check) {
                formatWaring.append("规则" + num + "{")
                formatWaring.append("没有将全部\$标识替换")
                formatWaring.append("} ")
                continue
            }
            onSuccess.invoke(dest)
            return
        }
        // Reached only when no rule produced a complete destination; the message holds one warning
        // per failed rule.
        onFailed?.invoke("\"书籍详情页地址规则\"转码失败：$formatWaring Url=$url")
    }

    fun getRules(host: String): List<BookIntroUrlRule> {
        if (host.isBlank()) {
            return Collections.emptyList()
        }
        synchronized(host) {
            val transDao = App.db.bookIntroUrlTransDao
            val catalogUrlTrans = transDao.select(host)
            // A host with no stored record yields an empty list, which trans reports as a failure.
            return catalogUrlTrans?.getCatalogUrlRules() ?: emptyList()
        }
    }

    @Synchronized
    fun isSupport(host: String): Boolean {
        return App.db.bookIntroUrlTransDao.count(host) > 0
    }

    private fun getMatchContents(content: String, bean: BookIntroUrlRule): List<String> {
        val list: MutableList<String> = ArrayList()
        // A rule without a pattern yields no captures and is treated as unmatched.
        val pattern: String? = bean.pattern ?: return list
        doMatcher(content, pattern, list)
        return list
    }

    private fun doMatcher(
        content: String,
        pattern: String?,
        list: MutableList<String>
    ): Boolean {
        val p = Pattern.compile(pattern)
        val m = p.matcher(content)
        // Only the first match is used, and a regex without groups adds nothing, so its rule
        // counts as unmatched.
        if (m.find()) {
            val groupCount = m.groupCount()
            if (groupCount > 0) {
                for (j in 1..groupCount) {
                    // Groups that took no part in the match are skipped, which shifts later
                    // captures down to lower $n numbers.
                    val group = m.group(j) ?: continue
                    list.add(group)
                }
                return true
            }
        }
        return false
    }
}
