/*
 * Tests how BookSourceQualityManager records request outcomes per host and turns a stored
 * elapsed-time weight into a QualityLevel. One test makes real requests, a search on the local
 * site and a probe of a closed port, and reads back the stored records. The other test pins the
 * weight bands directly.
 */
package com.lanrolor.fantasyhouse.manager

import com.jalvabex.baselib.utils.UrlUtils
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.EngineTestApp
import com.lanrolor.fantasyhouse.EngineTestEnv
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType
import com.lanrolor.fantasyhouse.model.webBook.WebBook
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = EngineTestApp::class)
class BookSourceQualityManagerTest {

    @Before
    fun setUp() {
        EngineTestEnv.setUp()
    }

    /**
     * Reading a source's site records its time and answer, and the site is rated from them; a
     * probed site that can't be reached is lost.
     */
    @Test
    fun sourcesAreRated() {
        App.updateSources(EngineTestEnv.siteSourceJson(), BookSourceWebsiteType.INFORMAL)
        val site = App.db.bookSourceDao.getBookSource(EngineTestEnv.server.baseUrl())!!
        // The search makes the request whose time and result are stored for the site's host.
        runBlocking { WebBook(site).searchBookSuspend(this, "青木") }
        // Records are keyed by host url, so the source url is reduced with getHostUrl before the
        // lookup.
        val siteQuality = BookSourceQualityManager.selectBookSourceQuality(UrlUtils.getHostUrl(site.bookSourceUrl))!!
        assertEquals(1, siteQuality.requestState)
        // the band depends on how fast this machine answers; a reached site is never lost
        assertNotEquals(QualityLevel.LOST, BookSourceQualityManager.getQualityLeveL(siteQuality.elapsedTimeWeight))

        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there.
        val dead = ServerSocket(0).use { "http://localhost:${it.localPort}" }
        BookSourceQualityManager.checkQuality(listOf(dead))
        // The record appears later, so it is polled for while the main looper runs.
        EngineTestEnv.waitFor { BookSourceQualityManager.selectBookSourceQuality(dead) != null }
        val deadQuality = BookSourceQualityManager.selectBookSourceQuality(dead)!!
        assertEquals(0, deadQuality.requestState)
        assertEquals(QualityLevel.LOST, BookSourceQualityManager.getQualityLeveL(deadQuality.elapsedTimeWeight))
    }

    /** Band edges: a success rounds up to its band, a failure is the maximum weight. */
    @Test
    fun weightsAndLevels() {
        // As the assertions pin it, a success rounds its milliseconds up to a band edge: 600 stays
        // 600, 601 becomes 1200, and 2401 becomes 3600. A failure gets REQUEST_FAILED_MAX_VALUE
        // whatever its time.
        assertEquals(600, BookSourceQualityManager.getRequestElapsedWeight(1, 600))
        assertEquals(1200, BookSourceQualityManager.getRequestElapsedWeight(1, 601))
        assertEquals(3600, BookSourceQualityManager.getRequestElapsedWeight(1, 2401))
        assertEquals(BookSourceQualityManager.REQUEST_FAILED_MAX_VALUE, BookSourceQualityManager.getRequestElapsedWeight(0, 10))
        // A weight of 0 reads as UNREQUESTED, 1200 as GOOD and 3600 as BAD.
        assertEquals(QualityLevel.UNREQUESTED, BookSourceQualityManager.getQualityLeveL(0))
        assertEquals(QualityLevel.GOOD, BookSourceQualityManager.getQualityLeveL(1200))
        assertEquals(QualityLevel.BAD, BookSourceQualityManager.getQualityLeveL(3600))
    }
}
