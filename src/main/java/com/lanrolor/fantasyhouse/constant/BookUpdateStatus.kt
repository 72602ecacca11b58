/*
 * Integer codes for a book's update state: updating or finished.
 */
package com.lanrolor.fantasyhouse.constant

object BookUpdateStatus {
    const val UPDATING = 0
    const val FINISH = 1
}
