/*
 * Extends a SearchBook with the source's website type and quality figures: latest chapter title
 * count, elapsed time weight and failure rate. These extras are not fields of SearchBook, and
 * toSearchBook drops them by copying only the base fields into a new object.
 * SearchBookChapterTitleCount pairs a latest chapter title with a count.
 */
package com.lanrolor.fantasyhouse.data.entities

/**
 * A search result joined with its source's order, website type and quality.
 */
class SearchBookData(
    bookUrl: String,
    origin: String,
    originName: String,
    type: Int,
    name: String,
    author: String,
    kind: String?,
    coverUrl: String?,
    intro: String?,
    wordCount: String?,
    latestChapterTitle: String?,
    tocUrl: String,
    time: Long,
    variable: String?,
    originOrder: Int,
    var websiteType: Int = 0,
    var latestChapterTitleCount: Int = 0,
    var elapsedTimeWeight: Int = 0,
    var failureRate: Int = 0
) : SearchBook(
    bookUrl, origin, originName, type, name, author, kind, coverUrl, intro,
    wordCount, latestChapterTitle, tocUrl, time, variable, originOrder
) {

    /**
     * Returns a plain SearchBook; originNames is not copied, so the new object starts with an
     * empty set.
     */
    fun toSearchBook(): SearchBook = SearchBook(
        bookUrl, origin, originName, type, name, author, kind, coverUrl, intro,
        wordCount, latestChapterTitle, tocUrl, time, variable, originOrder
    )
}

data class SearchBookChapterTitleCount(
    var latestChapterTitle: String?,
    var latestChapterTitleCount: Int
)
