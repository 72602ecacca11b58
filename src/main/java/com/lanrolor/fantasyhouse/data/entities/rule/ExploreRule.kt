package com.lanrolor.fantasyhouse.data.entities.rule

/**
 * 发现规则, same form as SearchRule.
 */
data class ExploreRule(
    var bookList: String? = null,
    var name: String? = null,
    var author: String? = null,
    var intro: String? = null,
    var kind: String? = null,
    var lastChapter: String? = null,
    var coverUrl: String? = null,
    var bookUrl: String? = null,
    var wordCount: String? = null
)
