// Stand-in for the Anko library (not served): the two functions the app calls, attempt and
// startActivity, written from their callers.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable

/** The outcome of attempt: the value, or the error that stopped the block. */
class AttemptResult<out T> @PublishedApi internal constructor(val value: T?, val error: Throwable?) {
    val isError: Boolean get() = error != null
}

/** Runs f and keeps its value, or the exception it threw. */
inline fun <R> attempt(f: () -> R): AttemptResult<R> = try {
    AttemptResult(f(), null)
} catch (e: Throwable) {
    AttemptResult(null, e)
}

/** Starts activity T with the pairs as its extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, T::class.java).also { fillIntentArguments(it, params) })
}

@PublishedApi
internal fun fillIntentArguments(intent: Intent, params: Array<out Pair<String, Any?>>) {
    // Unlike Anko, Float, Double, Short, Char and array values go in as Serializable extras, and a
    // non-Serializable Parcelable throws IllegalArgumentException rather than AnkoException.
    params.forEach { (key, value) ->
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
        }
    }
}
