/*
 * Holds the shared setup of the engine tests. One lazily started local server serves the whole
 * test run. setUp gives every test a new database, writes a url_config host entry that points at
 * that server, and repoints BookSourceQualityManager's dao. Tests call setUp from @Before before
 * using anything else here, then use waitFor to drive the main looper while asynchronous work
 * finishes.
 */
package com.lanrolor.fantasyhouse

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.lanrolor.fantasyhouse.data.AppDatabase
import com.lanrolor.fantasyhouse.manager.BookSourceQualityManager
import sun.misc.Unsafe
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import standin.server.AppServer
import standin.server.EngineApi

/**
 * One server stand-in for the engine tests, the app pointed at it (url_config), and a fresh
 * database per test.
 */
object EngineTestEnv {

    /**
     * The server starts on first access and is never stopped, so every test class in the run
     * shares its port and baseUrl.
     */
    val server: AppServer by lazy { AppServer().start() }

    fun setUp(): Context {
        val ctx: Context = RuntimeEnvironment.getApplication()
        // commit, rather than apply, writes the preference before App reads it.
        ctx.getSharedPreferences("url_config", Context.MODE_PRIVATE).edit()
            .putString("pref_config", """{"ver":1,"hosts":[{"name":"jalvabex","value":"${server.baseUrl()}"}]}""")
            .commit()
        App.context = ctx
        App.db = AppDatabase.createDatabase(ctx)
        pointQualityManagerAt(App.db)
        return ctx
    }

    /**
     * BookSourceQualityManager keeps the dao of the database it first met, as the app's one
     * database; each Robolectric test has a database of its own, so the field follows it.
     */
    private fun pointQualityManagerAt(db: AppDatabase) {
        val field = BookSourceQualityManager::class.java.getDeclaredField("mDao")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        // staticFieldBase and staticFieldOffset locate the static field, and putObject writes the
        // current database's dao into it directly, without Field.set.
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), db.bookSourceQualityDao)
    }

    /** The book source of the server's site, as a rule file holds it (JSON array of one). */
    fun siteSourceJson(): String = EngineApi.siteSource(server.baseUrl())

    /** Runs the main looper until the condition holds, at most timeoutMs. */
    fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Idling the main looper runs posted callbacks, such as LiveData and handler work,
            // before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met in $timeoutMs ms")
    }
}
