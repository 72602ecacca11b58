/*
 * Integer codes telling whether a book record is temporary or on the bookshelf.
 */
package com.lanrolor.fantasyhouse.constant

object BookRecordType {

    const val TEMPORARY = 0

    const val BOOKSHELF = 1
}
