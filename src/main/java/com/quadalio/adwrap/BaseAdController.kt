/*
 * Turns lifecycle events into abstract hooks and tracks visibility in isPause. A subclass must
 * call addObserver to receive events, as BannerAdController does in its init block. The observer
 * removes itself after ON_DESTROY.
 */
package com.quadalio.adwrap

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.quadalio.common.utils.ActivityUtils

abstract class BaseAdController(val activity: Activity, private val lifecycle: Lifecycle) {
    abstract fun onCreate()
    abstract fun onStart()
    abstract fun onResume()
    abstract fun onPause()
    abstract fun onStop()
    abstract fun onDestroy()

    protected fun isActivityDestroy(activity: Activity?): Boolean {
        return ActivityUtils.assertActivityDestroyed(activity)
    }

    /**
     * 是否暂停 Activity或者Fragment不可见
     */
    var isPause: Boolean = false

    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    onCreate()
                }
                Lifecycle.Event.ON_START -> {
                    onStart()
                }
                Lifecycle.Event.ON_RESUME -> {
                    isPause = false
                    onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    isPause = true
                    onPause()
                }
                Lifecycle.Event.ON_STOP -> {
                    onStop()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    onDestroy()
                    // Detaches after the onDestroy hook has run, so no further events reach the
                    // controller.
                    removeObserver()
                }
                else -> {
                }
            }
        }
    }

    protected fun addObserver() {
        lifecycle.addObserver(lifecycleObserver)
    }

    protected fun removeObserver() {
        lifecycle.removeObserver(lifecycleObserver)
    }
}
