/*
 * Runs a SearchViewModel search over two informal sources, the local site and a second source on
 * the same host, and reads the outcome from the view model's LiveData and from searchBookDao.
 */
package com.lanrolor.fantasyhouse.ui.book.search

import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.EngineTestApp
import com.lanrolor.fantasyhouse.EngineTestEnv
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = EngineTestApp::class)
class SearchViewModelTest {

    @Before
    fun setUp() {
        EngineTestEnv.setUp()
    }

    /**
     * A search across the enabled sources gives the site's book once, however many sources
     * found it; a source whose site fails doesn't stop the others.
     */
    @Test
    fun searchAcrossEnabledSources() {
        val site = EngineTestEnv.siteSourceJson().removeSurrounding("[", "]")
        // This source shares the site's host but searches a different path under /broken.
        val broken = """{"bookSourceUrl":"${EngineTestEnv.server.baseUrl()}/broken","bookSourceName":"坏站","searchUrl":"/nothing?k={{key}}"}"""
        App.updateSources("[$site,$broken]", BookSourceWebsiteType.INFORMAL)

        val viewModel = SearchViewModel(RuntimeEnvironment.getApplication())
        viewModel.search("青木")
        // isSearchLiveData turning false marks the end of the search over all sources, so results
        // are read only after that.
        EngineTestEnv.waitFor { viewModel.isSearchLiveData.value == false }

        val books = viewModel.searchBookLiveData.value!!
        assertEquals(listOf("山海行记"), books.map { it.name })
        assertEquals(EngineTestEnv.server.baseUrl(), books[0].origin)
        assertEquals("第三章 入山", books[0].latestChapterTitle)
        // One row is stored for the name and author pair, not one per source.
        assertEquals(1, App.db.searchBookDao.count("山海行记", "青木"))
    }
}
