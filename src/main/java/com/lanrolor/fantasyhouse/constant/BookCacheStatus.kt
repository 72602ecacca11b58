/*
 * Integer codes for a book's cache state, from NONE to MIGRATE.
 */
package com.lanrolor.fantasyhouse.constant

object BookCacheStatus {
    const val NONE = 0
    const val DOING = 1
    const val FINISH = 2
    const val MIGRATE = 3
}
