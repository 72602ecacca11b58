/*
 * Handles all network reading for one BookSource; each public method returns a Coroutine wrapper
 * around the suspend version beside it. Every page goes through getResponse, which adds the
 * source's headers, records the timing and code in the quality statistics, and throws on a non-2xx
 * code. Pages are parsed with regular expressions only: getElements splits a page into blocks, and
 * getString pulls out one value as plain text or as an absolute url. Table of contents and chapter
 * text follow next-page links until a page has none or a url repeats. Book info and chapter list
 * results are written into the Book passed in.
 */
package com.lanrolor.fantasyhouse.model.webBook

import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.BookChapter
import com.lanrolor.fantasyhouse.data.entities.BookSource
import com.lanrolor.fantasyhouse.data.entities.SearchBook
import com.lanrolor.fantasyhouse.help.coroutine.Coroutine
import com.lanrolor.fantasyhouse.help.http.HttpHelper
import com.lanrolor.fantasyhouse.help.http.StrResponse
import com.lanrolor.fantasyhouse.manager.BookSourceQualityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ensureActive
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext

/**
 * Reads one book source's site through its rules: search, book info, table of contents and
 * chapter text. Each rule is a regular expression (see SearchRule); relative links are resolved
 * against the page they were found on.
 */
class WebBook(val bookSource: BookSource) {

    /**
     * The source url serves as the origin of every result and as the key for the quality
     * statistics.
     */
    val sourceUrl: String
        get() = bookSource.bookSourceUrl

    /**
     * 搜索
     */
    fun searchBook(
        key: String,
        page: Int = 1,
        scope: CoroutineScope = GlobalScope,
        context: CoroutineContext = Dispatchers.IO
    ): Coroutine<ArrayList<SearchBook>> = Coroutine.async(scope, context) {
        // this is the Coroutine's block scope, so cancelling the wrapper stops the search after
        // its current request.
        searchBookSuspend(this, key, page)
    }

    /**
     * A null or blank searchUrl throws IOException before any request is made.
     */
    suspend fun searchBookSuspend(scope: CoroutineScope, key: String, page: Int = 1): ArrayList<SearchBook> {
        val searchUrl = bookSource.searchUrl
        if (searchUrl.isNullOrBlank()) throw IOException("搜索url为空 source=$sourceUrl")
        // Fills in the URL-encoded key and the page number, then resolves the result against the
        // source url: "/s?q={{key}}&p={{page}}" with key "a b" and page 2 becomes "/s?q=a+b&p=2".
        val url = absoluteUrl(
            sourceUrl, searchUrl.replace("{{key}}", URLEncoder.encode(key, "UTF-8"))
                .replace("{{page}}", page.toString())
        )
        val res = getResponse(url)
        // Checks for cancellation after the blocking request, so a cancelled search parses
        // nothing.
        scope.ensureActive()
        val rule = bookSource.getSearchRule()
        val books = ArrayList<SearchBook>()
        for (block in getElements(res.body, rule.bookList)) {
            val name = getString(block, rule.name)
            val bookUrl = getString(block, rule.bookUrl, res.url, true)
            // Blocks without a name or a book url are skipped; the other fields may be empty.
            if (name.isEmpty() || bookUrl.isEmpty()) continue
            // bookUrl and coverUrl are resolved against the final page url, and each book records
            // this source's name in originNames.
            books.add(
                SearchBook(
                    bookUrl = bookUrl,
                    origin = sourceUrl,
                    originName = bookSource.bookSourceName,
                    type = bookSource.bookSourceType,
                    name = name,
                    author = getString(block, rule.author),
                    kind = getString(block, rule.kind),
                    coverUrl = getString(block, rule.coverUrl, res.url, true),
                    intro = getString(block, rule.intro),
                    wordCount = getString(block, rule.wordCount),
                    latestChapterTitle = getString(block, rule.lastChapter),
                    originOrder = bookSource.customOrder
                ).apply { addOrigin(bookSource.bookSourceName) }
            )
        }
        return books
    }

    /**
     * 书籍信息
     */
    fun getBookInfo(
        book: Book,
        scope: CoroutineScope = GlobalScope,
        context: CoroutineContext = Dispatchers.IO,
        canReName: Boolean = true
    ): Coroutine<Book> = Coroutine.async(scope, context) {
        getBookInfoSuspend(book, canReName)
    }

    /**
     * Fills the book from its detail page. With canReName false a name and author found by
     * search are kept.
     */
    suspend fun getBookInfoSuspend(book: Book, canReName: Boolean = true): Book {
        // Overwrites a book field only where the rule found a non-empty value, so earlier values
        // survive a rule that matches nothing.
        val res = getResponse(book.bookUrl)
        val rule = bookSource.getBookInfoRule()
        val body = res.body
        // With canReName false, the name and author still fill an empty value.
        getString(body, rule.name).let { if (it.isNotEmpty() && (canReName || book.name.isEmpty())) book.name = it }
        getString(body, rule.author).let { if (it.isNotEmpty() && (canReName || book.author.isEmpty())) book.author = it }
        getString(body, rule.intro).let { if (it.isNotEmpty()) book.intro = it }
        getString(body, rule.kind).let { if (it.isNotEmpty()) book.kind = it }
        getString(body, rule.wordCount).let { if (it.isNotEmpty()) book.wordCount = it }
        getString(body, rule.lastChapter).let { if (it.isNotEmpty()) book.latestChapterTitle = it }
        getString(body, rule.coverUrl, res.url, true).let { if (it.isNotEmpty()) book.coverUrl = it }
        // origin, originName and type always move to this source.
        book.origin = sourceUrl
        book.originName = bookSource.bookSourceName
        book.type = bookSource.bookSourceType
        // 没有目录规则时详情页即目录页
        book.tocUrl = getString(body, rule.tocUrl, res.url, true).ifEmpty { book.bookUrl }
        return book
    }

    /**
     * 目录
     */
    fun getChapterList(
        book: Book,
        scope: CoroutineScope = GlobalScope,
        context: CoroutineContext = Dispatchers.IO
    ): Coroutine<List<BookChapter>> = Coroutine.async(scope, context) {
        getChapterListSuspend(book, this)
    }

    /**
     * Reads every page of the table of contents. The book gets the chapter count, the latest
     * chapter and the check time.
     */
    suspend fun getChapterListSuspend(book: Book, scope: CoroutineScope): List<BookChapter> {
        val rule = bookSource.getTocRule()
        val chapters = ArrayList<BookChapter>()
        val visited = HashSet<String>()
        // Starts at tocUrl, or at the book url when tocUrl is empty.
        var pageUrl: String = book.tocUrl.ifEmpty { book.bookUrl }
        // visited.add is false for a url already read, which ends the loop when a next link points
        // back, such as page 2 linking to page 1.
        while (pageUrl.isNotEmpty() && visited.add(pageUrl)) {
            scope.ensureActive()
            val res = getResponse(pageUrl)
            for (block in getElements(res.body, rule.chapterList)) {
                val title = getString(block, rule.chapterName)
                val url = getString(block, rule.chapterUrl, res.url, true)
                // A block with neither title nor url is skipped; one with only a title takes the
                // page url as its url.
                if (title.isEmpty() && url.isEmpty()) continue
                // index is the running count over all pages, so chapters are numbered 0, 1, 2…
                // across page boundaries; baseUrl records the page each chapter came from.
                chapters.add(BookChapter(url = url.ifEmpty { res.url }, title = title, baseUrl = res.url, bookUrl = book.bookUrl, index = chapters.size))
            }
            // No nextTocUrl rule, or no match, gives "", which ends the loop.
            pageUrl = getString(res.body, rule.nextTocUrl, res.url, true)
        }
        // An empty table of contents throws, leaving the book's counts untouched.
        if (chapters.isEmpty()) throw NoSuchElementException("目录为空 tocUrl=${book.tocUrl}")
        // Counts the chapters new since the last check: 100 stored and 105 found gives 5; a first
        // check (0 stored) or a shorter list gives 0.
        book.lastCheckCount = if (book.totalChapterNum > 0) maxOf(chapters.size - book.totalChapterNum, 0) else 0
        book.totalChapterNum = chapters.size
        book.latestChapterTitle = chapters.last().title
        // The check time is stored in seconds.
        book.lastCheckTime = System.currentTimeMillis() / 1000
        return chapters
    }

    /**
     * 正文
     */
    fun getContent(
        book: Book,
        bookChapter: BookChapter,
        scope: CoroutineScope = GlobalScope,
        context: CoroutineContext = Dispatchers.IO
    ): Coroutine<String> = Coroutine.async(scope, context) {
        getContentSuspend(book, bookChapter, this)
    }

    /**
     * The chapter's text, over all its pages, with the source's replaceRegex removed.
     */
    suspend fun getContentSuspend(book: Book, bookChapter: BookChapter, scope: CoroutineScope? = null): String {
        val rule = bookSource.getContentRule()
        val content = StringBuilder()
        val visited = HashSet<String>()
        // Starts at the chapter's absolute url, then follows nextContentUrl with the same repeat
        // guard as the table of contents.
        var pageUrl = bookChapter.getAbsoluteURL()
        while (pageUrl.isNotEmpty() && visited.add(pageUrl)) {
            scope?.ensureActive()
            val res = getResponse(pageUrl)
            val text = getString(res.body, rule.content)
            // Pages are joined with a single newline, and a page that yields no text adds nothing.
            if (content.isNotEmpty() && text.isNotEmpty()) content.append('\n')
            content.append(text)
            pageUrl = getString(res.body, rule.nextContentUrl, res.url, true)
        }
        var text = content.toString()
        // replaceRegex is applied once to the joined text, so a pattern can span pages; a blank
        // one is ignored.
        rule.replaceRegex?.takeIf { it.isNotBlank() }?.let { text = text.replace(Regex(it), "") }
        // Text that is blank after replacement throws, so the caller never gets an empty chapter.
        if (text.isBlank()) throw NoSuchElementException("正文为空 url=${bookChapter.url} book=${book.name}")
        return text.trim()
    }

    /**
     * Fetches a page, and reports its time and code to the source quality statistics.
     */
    private fun getResponse(url: String): StrResponse {
        // Headers are parsed from the source on every request.
        val res = HttpHelper.getText(url, bookSource.getHeaderMap())
        // Statistics are updated before the code check, so failed HTTP replies are counted too; an
        // exception thrown by getText skips this.
        BookSourceQualityManager.updateBookSourceQuality(sourceUrl, res.elapsedTime, res.code)
        // Any reply outside 200..299, as seen after redirects, throws IOException.
        if (res.code !in 200..299) throw IOException("HTTP ${res.code} $url")
        return res
    }

    companion object {

        /**
         * Strips any remaining tag after brRegex has turned line-breaking tags into newlines.
         */
        private val tagRegex = Regex("<[^>]+>")
        /**
         * Matches <br>, <br/> and closing p and div tags in any case, each of which marks a line
         * end.
         */
        private val brRegex = Regex("(?i)<br\\s*/?>|</p>|</div>")

        /**
         * Every match of the rule in text: group 1 when the rule has a group, else the whole
         * match. A blank rule gives the whole text as one element.
         */
        fun getElements(text: String, rule: String?): List<String> {
            if (rule.isNullOrBlank()) return listOf(text)
            // A rule like <li>(.*?)</li> gives each li's inner text, and a rule with no group
            // gives each whole match. A group that took no part in a match falls back to the whole
            // match.
            return Regex(rule).findAll(text).map { (if (it.groups.size > 1) it.groups[1]?.value else null) ?: it.value }.toList()
        }

        /**
         * The first match of the rule as plain text (tags removed, entities decoded, lines
         * trimmed), or as an absolute url when isUrl. No rule or no match gives "".
         */
        fun getString(text: String, rule: String?, baseUrl: String? = null, isUrl: Boolean = false): String {
            if (rule.isNullOrBlank()) return ""
            // Only the first match counts.
            val match = Regex(rule).find(text) ?: return ""
            val value = (if (match.groups.size > 1) match.groups[1]?.value else null) ?: match.value
            // A url has its tags and entities removed and is trimmed before resolving.
            if (isUrl) return absoluteUrl(baseUrl, htmlToText(value).trim())
            return htmlToText(value)
        }

        /**
         * &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<". Every line is trimmed
         * and blank lines are dropped, so "<p> a </p><p></p>b" gives "a\nb".
         */
        fun htmlToText(html: String): String = html.replace(brRegex, "\n")
            .replace(tagRegex, "")
            .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
            .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&")
            .lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")

        fun absoluteUrl(baseUrl: String?, url: String): String {
            // An empty url, one already starting with http, or a missing base is returned
            // unchanged.
            if (url.isEmpty() || url.startsWith("http") || baseUrl.isNullOrEmpty()) return url
            return try {
                // Resolves by java.net.URL rules: base path /book/1/ with "2.html" gives
                // /book/1/2.html, while "/2.html" gives /2.html on the same host.
                URL(URL(baseUrl), url).toString()
            } catch (e: Exception) {
                // A url or base that cannot be parsed leaves the url as it was.
                url
            }
        }
    }
}
