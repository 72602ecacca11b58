/*
 * Integer codes for a book's upload state: normal or not uploaded.
 */
package com.lanrolor.fantasyhouse.constant

object BookUploadStatus {
    const val NORMAL = 0
    const val NOT_UPLOAD = 1
}
