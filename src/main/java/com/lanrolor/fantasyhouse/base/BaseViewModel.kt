/*
 * Adds an application context and execute, which hands a block to Coroutine.async, by default on
 * this ViewModel's own scope and Dispatchers.IO.
 */
package com.lanrolor.fantasyhouse.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.lanrolor.fantasyhouse.help.coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Tasks started with execute run on this ViewModel's scope and are cancelled in onCleared.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application),
    CoroutineScope by MainScope() {

    /**
     * Resolved once on first use from getApplication, so it is the application and never an
     * activity.
     */
    val context: Context by lazy { getApplication<Application>() }

    /**
     * Inside execute, the name context refers to the CoroutineContext parameter, which hides the
     * property above.
     */
    fun <T> execute(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> = Coroutine.async(scope, context) { block() }

    override fun onCleared() {
        super.onCleared()
        cancel()
    }
}
