/*
 * Data class implementing IReadBookError, holding a mutable display message and an optional
 * reason.
 */
package com.pelratec.bookshelf.bean.error

data class AutoSourceFailureError(
    override var displayMsg: String,
    override var extraFailedReason: String?
) : IReadBookError
