/*
 * Integer codes for operations on a book source; the values run 0, 1, 4.
 */
package com.lanrolor.fantasyhouse.constant

/**
 * 书源操作类型
 */
object BookSourceOperation {

    const val DISABLE = 0
    const val ENABLE = 1
    const val DEL = 4
}
