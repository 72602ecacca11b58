/*
 * Checks Coroutine.async under a main-thread scope. The block runs on its IO dispatcher, while
 * onStart and onFinally run on the main thread in that order. A block that throws still reaches
 * onFinally. Steps are recorded from several threads, hence the synchronized list.
 */
package com.jalvabex.baselib.coroutine

import android.os.Looper
import com.jalvabex.baselib.BaseTestEnv
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class CoroutineTest {

    @Test
    fun blockRunsInItsContextBetweenStartAndFinallyOnTheMainThread() {
        val scope = MainScope()
        val steps = Collections.synchronizedList(mutableListOf<String>())
        val main = Looper.getMainLooper().thread
        Coroutine.async(scope, Dispatchers.IO) {
            steps.add(if (Thread.currentThread() == main) "block on main" else "block")
        }.onStart {
            steps.add(if (Thread.currentThread() == main) "start" else "start off main")
        }.onFinally {
            steps.add(if (Thread.currentThread() == main) "finally" else "finally off main")
        }
        // a failing block still ends with onFinally
        Coroutine.async(scope, Dispatchers.IO) { error("broken") }.onFinally { steps.add("failed finally") }
        // Four steps are expected: three from the first call and one from the failing call. The
        // failing call's step has no fixed order against the others, so it is filtered out before
        // the order is compared.
        BaseTestEnv.waitFor(5000) { steps.size == 4 }
        assertEquals(listOf("start", "block", "finally"), steps.filter { it != "failed finally" })
        assertTrue(steps.contains("failed finally"))
        scope.cancel()
    }
}
