package com.qihoo.cn.common.manager

import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.EngineTestApp
import com.lanrolor.fantasyhouse.EngineTestEnv
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType
import com.qihoo.cn.common.TransSharedPreferences
import com.qihoo.cn.common.constants.Trans
import com.qihoo.cn.noveltrans.contenttrans.ContentTrans
import com.qihoo.cn.sourcespridertrans.SourceSpiderTrans
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.EngineApi

@RunWith(RobolectricTestRunner::class)
@Config(application = EngineTestApp::class)
class TransManagerTest {

    @Before
    fun setUp() {
        EngineTestEnv.setUp()
        // singletons of earlier tests hold another app's preferences and state
        listOf(TransManager::class.java to "instance", TransSharedPreferences::class.java to "instance").forEach { (c, f) ->
            c.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        }
        // the server's newer default-source file (the app keeps the rule list it got for 10 minutes)
        EngineApi.putRule(EngineTestEnv.server, Trans.DEFAULT_BOOK_SOURCE.type, 2,
            """{"version":2,"data":${EngineTestEnv.siteSourceJson()}}""")
    }

    /** The shipped rules load, then a newer default-source file from the server replaces them. */
    @Test
    fun initLoadsShippedRulesThenNewerOnesFromServer() {
        TransManager.getInstance().init(App.context)

        assertEquals(BookSourceWebsiteType.FORMAL, App.db.bookSourceDao.getBookSource("http://www.novel.example")?.websiteType)
        // The shipped content rules turn a br tag into a newline and a non-breaking-space entity
        // into a space. trim drops surrounding whitespace.
        assertEquals("甲\n乙 丙", ContentTrans.ins().trans("甲<br/>乙&nbsp;丙").transText.trim())
        val key = SourceSpiderTrans.ins().getRulerKey("360")
        // The query is percent-encoded as UTF-8, and page index 0 appears as pn=1.
        assertEquals("https://m.so.com/s?q=%E4%B9%A6&pn=1", SourceSpiderTrans.ins().getEngineUrl(key, "书", 0))

        val serverSource = EngineTestEnv.server.baseUrl()
        // the version is stored once the new list is in and the sources it drops are gone
        EngineTestEnv.waitFor { TransSharedPreferences.getInstance().getTransVersion(Trans.DEFAULT_BOOK_SOURCE.type) == 2L }
        assertEquals(BookSourceWebsiteType.FORMAL, App.db.bookSourceDao.getBookSource(serverSource)?.websiteType)
        // the formal list is now the server's: the shipped source is gone
        assertNull(App.db.bookSourceDao.getBookSource("http://www.novel.example"))
        assertEquals(2L, TransSharedPreferences.getInstance().getTransVersion(Trans.DEFAULT_BOOK_SOURCE.type))
    }

    /** A newer content rule file, loaded as after its download, replaces the rules of the older one. */
    @Test
    fun newerContentRulesReplaceOlderOnes() {
        // Writes the rule JSON, encrypted with DesUtils.customencrypt, into the files directory
        // and loads it by path, as after a download.
        fun load(version: Int, regex: String, replacement: String): Boolean {
            val file = java.io.File(App.context.filesDir, "content_rule.json")
            file.writeText(com.jalvabex.baselib.utils.des.DesUtils.customencrypt(
                """{"version":$version,"rules":[{"action":"replace","regex":"$regex","replacement":"$replacement"}]}"""))
            return ContentTrans.ins().loadRules(file.path)
        }
        assertTrue(load(1, "甲", "乙"))
        assertTrue(load(2, "乙", "丙"))
        // Only version 2's rule applies, so 甲乙 becomes 甲丙. Had version 1's rule been kept as well,
        // 甲 would have changed too.
        assertEquals("甲丙", ContentTrans.ins().trans("甲乙").transText)
    }

    /** A rule file of a version not newer than the loaded one changes nothing. */
    @Test
    fun sameVersionIsNotReloaded() {
        TransManager.getInstance().init(App.context)
        // Deleting the shipped source first lets the null check below show whether the reload
        // wrote anything.
        App.db.bookSourceDao.delete("http://www.novel.example")

        val json = App.context.assets.open(Trans.DEFAULT_BOOK_SOURCE.filename).bufferedReader().readText()
        // The shipped asset carries the version init already loaded, so loadRules must return
        // false.
        assertTrue(!com.qihoo.cn.booksource3.FormalBookSourceTrans.ins().loadRules(json))
        assertNull(App.db.bookSourceDao.getBookSource("http://www.novel.example"))
    }

    /** The shipped spider rule reads a search engine's result cards: title and link of each. */
    @Test
    fun spiderRuleReadsResultCards() {
        TransManager.getInstance().init(App.context)
        val html = """<ul><li class="res-list"><h3 class="res-title"><a href="https://www.novel.example/book/1">山海行记</a></h3></li>
            <li class="res-list"><h3><a href="/relative">无效</a></h3></li></ul>"""
        val cards = SourceSpiderTrans.ins().trans(SourceSpiderTrans.ins().getRulerKey("360"), html)
        // The second card has no res-title heading and only a relative link. Only the first card
        // comes back.
        assertEquals(listOf("山海行记" to "https://www.novel.example/book/1"), cards.map { it.title to it.url })
    }
}
