/*
 * Data class implementing IReadBookError; equality and copy cover both overridden fields.
 */
package com.pelratec.bookshelf.bean.error

data class BookInfoFailureError(
    override var displayMsg: String,
    override var extraFailedReason: String?
) : IReadBookError
