/*
 * The Fragment constructor inflates the layout, and onFragmentCreated runs after every view
 * creation, again when a view is rebuilt from the back stack.
 */
package com.lanrolor.fantasyhouse.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A fragment built from one layout; onFragmentCreated runs once its view exists. Coroutines it
 * launches end with it.
 */
abstract class BaseFragment(@LayoutRes layoutID: Int) : Fragment(layoutID),
    CoroutineScope by MainScope() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        // Once cancelled, the scope stays cancelled: a coroutine launched on it afterwards is
        // cancelled at once.
        cancel()
    }
}
