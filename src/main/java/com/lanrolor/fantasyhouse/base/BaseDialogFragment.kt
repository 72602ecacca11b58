/*
 * Passes the new view to onFragmentCreated and acts as a main-thread coroutine scope that
 * onDestroy cancels. The scope outlives the view, so coroutines started for a view keep running
 * after that view is destroyed.
 */
package com.lanrolor.fantasyhouse.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A dialog fragment whose subclasses set up their views in onFragmentCreated.
 */
abstract class BaseDialogFragment : DialogFragment(), CoroutineScope by MainScope() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentCreated(view, savedInstanceState)
    }

    abstract fun onFragmentCreated(view: View, savedInstanceState: Bundle?)

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
