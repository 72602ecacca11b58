package com.lanrolor.fantasyhouse.data.entities.rule

/**
 * 目录规则: chapterList cuts the page into one block per chapter; nextTocUrl leads to the next
 * page of a table of contents split over several pages.
 */
data class TocRule(
    var chapterList: String? = null,
    var chapterName: String? = null,
    var chapterUrl: String? = null,
    var nextTocUrl: String? = null
)
