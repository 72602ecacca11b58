/*
 * Shortcuts for fragments: a ViewModel scoped to the fragment, a short toast, and LiveEventBus
 * observing tied to the fragment's lifecycle.
 */
package com.lanrolor.fantasyhouse.utils

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jeremyliao.liveeventbus.LiveEventBus

/** The fragment's own ViewModel of this class. */
fun <T : ViewModel> Fragment.getViewModel(clazz: Class<T>): T = ViewModelProvider(this).get(clazz)

fun Fragment.toast(message: CharSequence) {
    // requireContext throws when the fragment isn't attached.
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** Observes the LiveEventBus events posted under one of the tags while the fragment lives. */
inline fun <reified EVENT> Fragment.observeEvent(vararg tags: String, noinline observer: (EVENT) -> Unit) {
    // One Observer is shared by all tags, so the callback can't tell which tag an event came from.
    val o = Observer<EVENT> { observer(it) }
    tags.forEach {
        LiveEventBus.get(it, EVENT::class.java).observe(this, o)
    }
}
