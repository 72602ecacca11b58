/*
 * Runs WebBook's book info, table-of-contents and content rules against the local site's pages.
 * setUp stores the site's rule file as an informal source and builds webBook from the stored copy,
 * so every test reads through the same rules. The tests use both API forms: the callback forms,
 * waited on with waitFor, and the suspend forms under runBlocking.
 */
package com.lanrolor.fantasyhouse.model.webBook

import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.EngineTestApp
import com.lanrolor.fantasyhouse.EngineTestEnv
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType
import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.BookChapter
import com.lanrolor.fantasyhouse.help.BookHelp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.net.ServerSocket
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EngineTestApp::class)
class WebBookTest {

    private lateinit var webBook: WebBook

    @Before
    fun setUp() {
        EngineTestEnv.setUp()
        App.updateSources(EngineTestEnv.siteSourceJson(), BookSourceWebsiteType.INFORMAL)
        webBook = WebBook(App.db.bookSourceDao.getBookSource(EngineTestEnv.server.baseUrl())!!)
    }

    /** Book info, chapter list and chapter text come from the site through the source's rules. */
    @Test
    fun bookInfoChaptersAndContent() {
        val book = Book(EngineTestEnv.server.baseUrl() + "/engine/site/book?id=1")
        var chapters: List<BookChapter> = emptyList()
        // The chapter list is requested inside the info callback, so it is asked for only after
        // getBookInfo has filled in book, tocUrl included.
        webBook.getBookInfo(book).onSuccess {
            webBook.getChapterList(book).onSuccess { chapters = it }
        }
        // chapters is set last, so once it is non-empty both callbacks have run and book's fields
        // can be checked.
        EngineTestEnv.waitFor { chapters.isNotEmpty() }

        assertEquals("山海行记", book.name)
        assertEquals("青木", book.author)
        assertEquals("一部走遍山海的游记。", book.intro)
        assertEquals(EngineTestEnv.server.baseUrl() + "/engine/site/toc?id=1", book.tocUrl)
        assertEquals(listOf("第一章 出门", "第二章 渡河", "第三章 入山"), chapters.map { it.title })
        assertEquals(3, book.totalChapterNum)
        assertEquals("第三章 入山", book.latestChapterTitle)

        val text = runBlocking { webBook.getContentSuspend(book, chapters[1]) }
        assertEquals("河水很急。\n船夫说再等一等。", text)
    }

    /** Rules without a capturing group take the whole match, so the book's name and chapters still read. */
    @Test
    fun rulesWithoutGroupTakeTheWholeMatch() {
        val site = App.db.bookSourceDao.getBookSource(EngineTestEnv.server.baseUrl())!!
        // The two replaced patterns have no parentheses, so the engine gets the whole match, tags
        // included. The assertions show that the name and titles still come out as bare text.
        val plain = WebBook(site.copy(
            ruleBookInfo = site.ruleBookInfo!!.copy(name = "<h1>[^<]*</h1>"),
            ruleToc = site.ruleToc!!.copy(chapterList = "<li>[\\s\\S]*?</li>")))
        val book = runBlocking { plain.getBookInfoSuspend(Book(EngineTestEnv.server.baseUrl() + "/engine/site/book?id=1")) }
        // Passes the runBlocking scope as the scope the chapter-list call works in.
        val chapters = runBlocking { plain.getChapterListSuspend(book, this) }

        assertEquals("山海行记", book.name)
        assertEquals(listOf("第一章 出门", "第二章 渡河", "第三章 入山"), chapters.map { it.title })
    }

    /** A site that can't be reached ends in the error callback; a page without the book gives no name. */
    @Test
    fun unreachableSiteFailsAndMissingBookHasNoName() {
        val dead = App.db.bookSourceDao.getBookSource(EngineTestEnv.server.baseUrl())!!
            .copy(bookSourceUrl = ServerSocket(0).use { "http://127.0.0.1:${it.localPort}" })
        var error: Throwable? = null
        WebBook(dead).getBookInfo(Book(dead.bookSourceUrl + "/engine/site/book?id=1")).onError { error = it }
        EngineTestEnv.waitFor { error != null }

        // The site has no book with id 9, yet the call returns a Book, with an empty name instead
        // of an error.
        val missing = runBlocking { webBook.getBookInfoSuspend(Book(EngineTestEnv.server.baseUrl() + "/engine/site/book?id=9")) }
        assertEquals("", missing.name)
    }

    /** A changed chapter list keeps the reader on the chapter of the same title. */
    @Test
    fun durChapterFollowsTitle() {
        val chapters = listOf("序", "第一章 出门", "第二章 渡河", "第三章 入山").mapIndexed { i, t -> BookChapter(url = "u$i", title = t, index = i) }
        // The title 第二章 渡河 sits at index 2 of the new list, and that index is returned over the
        // old index 1. With no title and -1, the result is 0.
        assertEquals(2, BookHelp.getDurChapter(1, 3, "第二章 渡河", chapters))
        assertEquals(0, BookHelp.getDurChapter(-1, 3, null, chapters))
    }
}
