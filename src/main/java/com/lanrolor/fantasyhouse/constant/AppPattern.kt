package com.lanrolor.fantasyhouse.constant

/**
 * 常用正则
 */
object AppPattern {
    /** Decorations around an author's name: "作者：", "著", brackets and spaces. */
    val authorRegex = "^\\s*作\\s*者[:：\\s]+|\\s+著|[\\[\\]【】()（）]".toRegex()
}
