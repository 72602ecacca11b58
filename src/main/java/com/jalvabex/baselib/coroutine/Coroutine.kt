/*
 * Launches one coroutine on the main dispatcher that runs an optional start callback, then the
 * block in the given context, then an optional finally callback even after failure or
 * cancellation. The callbacks sit in mutable fields that are read only when the body reaches them,
 * so the fluent setters must run before that. Other failures are logged and go no further.
 */
package com.jalvabex.baselib.coroutine

import com.jalvabex.baselib.utils.LogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * One background job: runs block in context, with onStart and onFinally callbacks on the main
 * thread. The job starts on the main dispatcher, so callbacks chained right after async() are
 * seen before block runs.
 */
class Coroutine<T>(
    scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
) {

    companion object {
        private const val TAG = "Coroutine"

        /**
         * The context defaults to Dispatchers.IO, so the block leaves the main thread unless
         * another context is given.
         */
        fun <T> async(
            scope: CoroutineScope,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, block)
    }

    private var start: (suspend CoroutineScope.() -> Unit)? = null
    private var finally: (suspend CoroutineScope.() -> Unit)? = null

    init {
        scope.launch(Dispatchers.Main) {
            try {
                start?.invoke(this)
                withContext(context) { block() }
            } catch (e: CancellationException) {
                // Rethrowing keeps cancellation visible to the scope; the finally callback still
                // runs.
                throw e
            } catch (e: Throwable) {
                LogUtils.e(TAG, "job failed: $e")
            } finally {
                finally?.invoke(this)
            }
        }
    }

    fun onStart(block: suspend CoroutineScope.() -> Unit): Coroutine<T> {
        start = block
        return this
    }

    fun onFinally(block: suspend CoroutineScope.() -> Unit): Coroutine<T> {
        finally = block
        return this
    }
}
