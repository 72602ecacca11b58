package com.lanrolor.fantasyhouse.data.entities.rule

/**
 * 详情页规则 (regular expressions, group 1 is the value). A blank tocUrl means the detail page is
 * the table of contents.
 */
data class BookInfoRule(
    var name: String? = null,
    var author: String? = null,
    var intro: String? = null,
    var kind: String? = null,
    var lastChapter: String? = null,
    var coverUrl: String? = null,
    var tocUrl: String? = null,
    var wordCount: String? = null
)
