/*
 * Visibility shortcuts and dp conversions that use the system display density. visible(false) uses
 * GONE, so the view also gives up its space.
 */
package com.lanrolor.fantasyhouse.utils

import android.content.res.Resources
import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

/** dp to px */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

/** dp to px */
fun Int.getDp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
