/*
 * Wraps one coroutine job with callbacks. The constructor launches the job in the given scope at
 * once, and callers register callbacks through the chained on… setters. The job reads each
 * callback field only when it reaches that stage. Each slot holds one callback, and setting it
 * again replaces the earlier one. Cancellation skips onError and is rethrown, while onFinally
 * still runs inside NonCancellable.
 */
package com.lanrolor.fantasyhouse.help.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * One background task with callbacks: onStart before it runs, onSuccess with its value or onError
 * with what it threw, onFinally after either. Callbacks run on the main thread unless given a
 * context. The task starts on the main dispatcher, so callbacks chained right after async() are
 * in place before the block runs.
 */
class Coroutine<T>(
    scope: CoroutineScope,
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> T
) {

    companion object {
        private val DEFAULT = GlobalScope

        fun <T> async(
            scope: CoroutineScope = DEFAULT,
            context: CoroutineContext = Dispatchers.IO,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> = Coroutine(scope, context, block)
    }

    /**
     * A callback with its own context; a null context means it runs in the job's own context,
     * which is Dispatchers.Main.
     */
    private class Callback<V>(val context: CoroutineContext?, val block: suspend CoroutineScope.(V) -> Unit)

    private var start: Callback<Unit>? = null
    private var success: Callback<T>? = null
    private var error: Callback<Throwable>? = null
    private var finally: Callback<Unit>? = null

    /**
     * The body reads start, success, error and finally only when it reaches them, so a callback
     * set after that point is not called.
     */
    private val job: Job = scope.launch(Dispatchers.Main) {
        try {
            start?.let { dispatch(this, it, Unit) }
            // The block runs on context, Dispatchers.IO by default, and its result is handed to
            // onSuccess.
            val value = withContext(context) { block() }
            success?.let { dispatch(this, it, value) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other failure goes to onError, including one thrown by the start or success
            // callback; with no onError set, it is swallowed here.
            error?.let { dispatch(this, it, e) }
        } finally {
            finally?.let { withContext(kotlinx.coroutines.NonCancellable) { dispatch(this, it, Unit) } }
        }
    }

    /**
     * Runs the callback directly in the caller's scope when it has no context; otherwise it
     * switches to that context and passes the new scope.
     */
    private suspend fun <V> dispatch(scope: CoroutineScope, callback: Callback<V>, value: V) {
        if (callback.context == null) callback.block(scope, value)
        else withContext(callback.context) { callback.block(this, value) }
    }

    val isActive: Boolean get() = job.isActive

    val isCancelled: Boolean get() = job.isCancelled

    /**
     * Cancels the job: a running block stops at its next suspension point, then onFinally runs.
     */
    fun cancel(cause: CancellationException? = null) = job.cancel(cause)

    /**
     * Returns this so calls can chain; the no-argument block is wrapped to fit Callback<Unit>.
     */
    fun onStart(context: CoroutineContext? = null, block: suspend CoroutineScope.() -> Unit): Coroutine<T> {
        start = Callback(context) { block() }
        return this
    }

    fun onSuccess(context: CoroutineContext? = null, block: suspend CoroutineScope.(T) -> Unit): Coroutine<T> {
        success = Callback(context, block)
        return this
    }

    fun onError(context: CoroutineContext? = null, block: suspend CoroutineScope.(Throwable) -> Unit): Coroutine<T> {
        error = Callback(context, block)
        return this
    }

    fun onFinally(context: CoroutineContext? = null, block: suspend CoroutineScope.() -> Unit): Coroutine<T> {
        finally = Callback(context) { block() }
        return this
    }
}
