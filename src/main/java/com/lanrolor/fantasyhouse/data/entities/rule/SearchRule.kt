package com.lanrolor.fantasyhouse.data.entities.rule

/**
 * 搜索规则. Every rule is a regular expression: group 1 is the value, or the whole match when the
 * expression has no group. bookList cuts the page into one block per book; the other rules run
 * inside a block.
 */
data class SearchRule(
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
