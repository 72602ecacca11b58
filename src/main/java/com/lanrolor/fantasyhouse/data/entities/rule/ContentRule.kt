package com.lanrolor.fantasyhouse.data.entities.rule

/**
 * 正文规则: content takes the text block, nextContentUrl the next page of the same chapter,
 * replaceRegex is removed from the text.
 */
data class ContentRule(
    var content: String? = null,
    var nextContentUrl: String? = null,
    var replaceRegex: String? = null
)
