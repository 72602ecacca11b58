/*
 * Opens the system document picker for openable files, narrowed by MIME types derived from file
 * extensions.
 */
package com.lanrolor.fantasyhouse.ui.filepicker

import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment

/**
 * Picks a file through the system's document picker; the result comes to the fragment's
 * onActivityResult under requestCode, with the file's Uri as data.
 */
object FilePicker {

    fun selectFileFromSystem(
        fragment: Fragment,
        requestCode: Int,
        title: String = "",
        allowExtensions: Array<String> = emptyArray()
    ) {
        val mimeTypes = allowExtensions.mapNotNull {
            // When MimeTypeMap gives no type for json, application/json is used. Any other
            // extension without a type is dropped.
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) ?: if (it == "json") "application/json" else null
        }.distinct()
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(if (mimeTypes.size == 1) mimeTypes[0] else "*/*")
        if (mimeTypes.size > 1) intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
        fragment.startActivityForResult(Intent.createChooser(intent, title), requestCode)
    }
}
