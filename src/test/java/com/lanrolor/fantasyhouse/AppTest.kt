/*
 * Checks App.updateSources against a fresh Robolectric database. Each test parses a JSON array of
 * sources of one website type, then reads the result back through bookSourceDao and
 * BookIntroUrlEngine. setUp must run first, because it gives App a new database and points the url
 * config at the local server.
 */
package com.lanrolor.fantasyhouse

import com.lanrolor.fantasyhouse.constant.BookSourceOperation
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType
import com.lanrolor.fantasyhouse.model.webBook.BookIntroUrlEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EngineTestApp::class)
class AppTest {

    /**
     * Builds one source as JSON text without brackets, so callers wrap one or more sources in [ ]
     * themselves. With the default searchUrl, two calls with the same url and name give identical
     * rules.
     */
    private fun source(url: String, name: String, searchUrl: String = "/s?k={{key}}") =
        """{"bookSourceUrl":"$url","bookSourceName":"$name","searchUrl":"$searchUrl"}"""

    @Before
    fun setUp() {
        EngineTestEnv.setUp()
    }

    /** An update stores new and changed sources with their intro-url rules and drops those no longer listed. */
    @Test
    fun updateSourcesUpsertsAndDeletes() {
        val base = EngineTestEnv.server.baseUrl()
        // Strips the array brackets from the site's rule file, so its single object can join
        // another source in one array.
        val site = EngineTestEnv.siteSourceJson().removeSurrounding("[", "]")
        assert(App.updateSources("[$site,${source("http://a.example", "甲")}]", BookSourceWebsiteType.INFORMAL))
        assertEquals(listOf(base, "http://a.example").sorted(), App.db.bookSourceDao.allInformalSourceUrl.sorted())

        var dest: String? = null
        // The answer arrives through the callback, and the assertion right after reads dest at
        // once. The test therefore relies on the callback having run before trans returns.
        BookIntroUrlEngine.trans("$base/engine/site/m/7", { dest = it })
        // By the site's rules, the trailing 7 of /m/7 becomes the id query of the book page on the
        // same host.
        assertEquals("http://127.0.0.1:${EngineTestEnv.server.port()}/engine/site/book?id=7", dest)

        // The site source is absent from this second list, so the update deletes it. It also
        // updates a.example in place under its new name.
        assert(App.updateSources("[${source("http://a.example", "甲二")}]", BookSourceWebsiteType.INFORMAL))
        assertEquals(listOf("http://a.example"), App.db.bookSourceDao.allInformalSourceUrl)
        assertEquals("甲二", App.db.bookSourceDao.getBookSource("http://a.example")?.bookSourceName)
        // the intro-url rules went with their source
        assertFalse(BookIntroUrlEngine.isSupport("127.0.0.1"))
    }

    /** A built-in (formal) source can't be replaced by an informal one of the same url. */
    @Test
    fun formalSourceIsKept() {
        App.updateSources("[${source("http://f.example", "正式")}]", BookSourceWebsiteType.FORMAL)
        App.updateSources("[${source("http://f.example", "冒名")}]", BookSourceWebsiteType.INFORMAL)
        val stored = App.db.bookSourceDao.getBookSource("http://f.example")
        assertEquals("正式", stored?.bookSourceName)
        assertEquals(BookSourceWebsiteType.FORMAL, stored?.websiteType)
    }

    /** A source the user deleted comes back disabled when its rules change, and stays deleted when they don't. */
    @Test
    fun deletedSourceComesBackDisabledOnlyWhenChanged() {
        App.updateSources("[${source("http://d.example", "丁")}]", BookSourceWebsiteType.INFORMAL)
        val stored = App.db.bookSourceDao.getBookSource("http://d.example")!!
        App.db.bookSourceDao.update(stored.copy(operation = BookSourceOperation.DEL))

        App.updateSources("[${source("http://d.example", "丁")}]", BookSourceWebsiteType.INFORMAL)
        // The rules are identical to the stored ones, so the DEL mark is left alone.
        assertEquals(BookSourceOperation.DEL, App.db.bookSourceDao.getBookSource("http://d.example")?.operation)

        // Changing only searchUrl is enough for the rules to count as changed.
        App.updateSources("[${source("http://d.example", "丁", "/search?q={{key}}")}]", BookSourceWebsiteType.INFORMAL)
        assertEquals(BookSourceOperation.DISABLE, App.db.bookSourceDao.getBookSource("http://d.example")?.operation)
    }

    /** Rule text that is no JSON array fails the update and deletes nothing. */
    @Test
    fun brokenRulesChangeNothing() {
        App.updateSources("[${source("http://e.example", "戊")}]", BookSourceWebsiteType.INFORMAL)
        assertFalse(App.updateSources("{not json", BookSourceWebsiteType.INFORMAL))
        // After an empty but valid array, e.example is still listed, so an empty list deletes
        // nothing either.
        App.updateSources("[]", BookSourceWebsiteType.INFORMAL)
        assertEquals(listOf("http://e.example"), App.db.bookSourceDao.allInformalSourceUrl)
        // x.example was never in any list, so the failed parse added nothing.
        assertNull(App.db.bookSourceDao.getBookSource("http://x.example"))
    }
}
