/*
 * Gathers site urls in a thread-safe set, then adds one to each site's search weight in a single
 * database call and empties the set. A site added several times in one batch counts once.
 */
package com.lanrolor.fantasyhouse.help

import com.jalvabex.baselib.utils.UrlUtils
import com.lanrolor.fantasyhouse.App
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Collects the sources shown in a list of search results and adds one to their search weight
 * when asked.
 */
class BookSourceQualityHelper {

    private val searchWeightUrls = CopyOnWriteArraySet<String>()

    /**
     * @param url a book url or a source url; its site's url is what the quality table keys on
     */
    fun addSearchWeight(url: String) {
        val hostUrl = UrlUtils.getHostUrl(url)
        // Urls with no readable host are ignored.
        if (!hostUrl.isNullOrBlank()) searchWeightUrls.add(hostUrl)
    }

    fun updateSearchWeight() {
        if (searchWeightUrls.isEmpty()) return
        App.db.bookSourceQualityDao.addSearchWeight(*searchWeightUrls.toTypedArray())
        searchWeightUrls.clear()
    }
}
