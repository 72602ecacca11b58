/*
 * Drives the source management screens inside a bare FragmentActivity, over a database that setUp
 * seeds with two NORMAL sources and one FORMAL source. show attaches a fragment synchronously, and
 * names reads the source names its adapter holds. Tests act through clicks, LiveEventBus posts and
 * activity results. They then wait for the list or the database to catch up, because those updates
 * arrive later.
 */
package com.lanrolor.fantasyhouse.ui.book.source.manage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.EngineTestApp
import com.lanrolor.fantasyhouse.EngineTestEnv
import com.lanrolor.fantasyhouse.R
import com.lanrolor.fantasyhouse.constant.BookSourceOperation
import com.lanrolor.fantasyhouse.constant.BookSourceWebsiteType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = EngineTestApp::class)
class BookSourceManageTest {

    /**
     * A url and a name are all that a stored source needs here.
     */
    private fun source(url: String, name: String) = """{"bookSourceUrl":"$url","bookSourceName":"$name"}"""

    @Before
    fun setUp() {
        EngineTestEnv.setUp()
        App.updateSources("[${source("http://a.example", "甲站")},${source("http://b.example", "乙站")}]", BookSourceWebsiteType.NORMAL)
        App.updateSources("[${source("http://f.example", "内置站")}]", BookSourceWebsiteType.FORMAL)
    }

    private fun <T : Fragment> show(fragment: T): Pair<FragmentActivity, T> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its view before show returns, so requireView
        // works at once.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun names(fragment: Fragment): List<String> {
        // Reads the adapter's items rather than laid-out rows, so it works without measuring the
        // RecyclerView.
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.rv_book_sources).adapter as BookSourceAdapter
        return adapter.items.map { it.bookSourceName }
    }

    /** The user's sources are listed, filtered, disabled, deleted, and imported from a URL and from a file. */
    @Test
    fun manageAndImportUserSources() {
        val (activity, fragment) = show(BookSourceImportFragment())
        // Only the two NORMAL sources appear in the import fragment; the FORMAL one stays out.
        EngineTestEnv.waitFor { names(fragment) == listOf("甲站", "乙站") }

        // The fragment filters on whatever is posted to the sourceQuery channel, and an empty
        // string clears the filter.
        LiveEventBus.get("sourceQuery", String::class.java).post("乙")
        EngineTestEnv.waitFor { names(fragment) == listOf("乙站") }
        LiveEventBus.get("sourceQuery", String::class.java).post("")
        EngineTestEnv.waitFor { names(fragment) == listOf("甲站", "乙站") }

        val view = fragment.requireView()
        view.findViewById<TextView>(R.id.tv_select_all).performClick()
        // With every source selected, tv_verify sets both of them to DISABLE.
        view.findViewById<TextView>(R.id.tv_verify).performClick()
        EngineTestEnv.waitFor { App.db.bookSourceDao.getBookSource("http://a.example")?.operation == BookSourceOperation.DISABLE }
        assertEquals(BookSourceOperation.DISABLE, App.db.bookSourceDao.getBookSource("http://b.example")?.operation)

        view.findViewById<TextView>(R.id.tv_delete).performClick()
        // Runs the pending transaction, so the confirmation dialog is in childFragmentManager
        // before it is looked up.
        fragment.childFragmentManager.executePendingTransactions()
        val dialog = fragment.childFragmentManager.fragments.first { it is androidx.fragment.app.DialogFragment }
        dialog.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        // Deleted sources leave the list, while their rows stay in the database marked DEL.
        EngineTestEnv.waitFor { names(fragment).isEmpty() }
        assertEquals(BookSourceOperation.DEL, App.db.bookSourceDao.getBookSource("http://a.example")?.operation)

        // import from a URL: the site publishes its own book source file
        val fromUrl = Intent(activity, ImportBookSourceActivity::class.java)
            .putExtra("source", EngineTestEnv.server.baseUrl() + "/engine/site/sources.json")
        // setup runs the import from the given url. The site's file holds one source, 本地书站, which
        // then fills the emptied list.
        Robolectric.buildActivity(ImportBookSourceActivity::class.java, fromUrl).setup()
        EngineTestEnv.waitFor { names(fragment) == listOf("本地书站") }

        // import from a local file chosen in the picker
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "sources.json")
        file.writeText("[${source("http://c.example", "丙站")}]")
        // The picker's result is fed straight to the fragment, which answers by starting
        // ImportBookSourceActivity. Robolectric only records started activities, so that activity
        // is then built and run by hand.
        fragment.onActivityResult(132, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImportBookSourceActivity::class.java.name, started.component?.className)
        Robolectric.buildActivity(ImportBookSourceActivity::class.java, started).setup()
        // The check uses contains rather than equals, because 本地书站 is still listed.
        EngineTestEnv.waitFor { names(fragment).contains("丙站") }
    }

    /** The built-in list shows only formal sources, and their switch enables or disables them. */
    @Test
    fun builtInListShowsFormalSources() {
        val (_, fragment) = show(BookSourceFragment())
        EngineTestEnv.waitFor { names(fragment) == listOf("内置站") }
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rv_book_sources)
        // Measuring and laying out creates the view holders; without this step,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        // Clicking the row's switch moves the enabled built-in source to DISABLE.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.CompoundButton>(R.id.swt_enabled).performClick()
        EngineTestEnv.waitFor { App.db.bookSourceDao.getBookSource("http://f.example")?.operation == BookSourceOperation.DISABLE }
    }
}
