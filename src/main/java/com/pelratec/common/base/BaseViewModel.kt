/*
 * ViewModel base that is also a main-thread coroutine scope. Its helpers run blocks on IO by
 * default and wrap them in Coroutine. onCleared cancels the scope, which stops all work started
 * with the default scope.
 */
package com.pelratec.common.base

import android.app.Application
import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import com.jalvabex.baselib.coroutine.Coroutine
import com.pelratec.ReaderApplication
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class BaseViewModel(application: Application) : AndroidViewModel(application), CoroutineScope by MainScope() {
    private var keyPartA="qwert1231b4ghbw534q"
    private var keyPartB="qwert1231b4ghbw53hhw4q"
    private var keyPartC="qwert1231b4ghjn6j5bw534q"
    private var keyPartD="qwert1231b4ghbwh354tbr534q"
    private var keyPartE="qwert1231b4g5jwnhsthbw534q"

    /**
     * Built on first use from the application, cast to ReaderApplication, so it outlives any
     * Activity.
     */
    val context: Context by lazy {
        getApplication<ReaderApplication>()
    }

    fun <T> execute(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        // The block runs inside the given scope, so cancelling that scope cancels it too.
        return Coroutine.async(scope, context) { block() }
    }

    fun <R> submit(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> Deferred<R>
    ): Coroutine<R> {
        // Awaits the Deferred the block returns, so callers get R rather than a nested Deferred.
        return Coroutine.async(scope, context) { block().await() }
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // Cancels the MainScope job and every execute or submit call that used the default scope.
        cancel()
    }
}
