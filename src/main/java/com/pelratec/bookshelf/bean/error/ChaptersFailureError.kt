/*
 * Data class implementing IReadBookError, with an immutable transFailed flag that also takes part
 * in equality.
 */
package com.pelratec.bookshelf.bean.error

data class ChaptersFailureError(
    override var displayMsg: String,
    override var extraFailedReason: String?,
    val transFailed: Boolean,
) : IReadBookError
