/*
 * Integer codes for a source website's status; migration 1→2 writes FORMAL's value.
 */
package com.lanrolor.fantasyhouse.constant

/**
 * 网站状态
 */
object BookSourceWebsiteType {
    const val NORMAL = 0
    const val INFORMAL = 5
    const val FORMAL = 9
}
