package com.pelratec.bookshelf.bean.error

/**
 * Common shape of the errors raised while reading a book.
 */
sealed interface IReadBookError {
    /**
     * Sealed, so every implementation must sit in this package and module, and a when over it can
     * be exhaustive.
     */
    var displayMsg: String
    var extraFailedReason: String?
}
