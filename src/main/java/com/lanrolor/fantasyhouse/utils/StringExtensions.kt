package com.lanrolor.fantasyhouse.utils

import android.content.Context
import android.net.Uri
import java.io.InputStream

/** Splits on the delimiters and drops the blank parts, trimmed. */
fun String.splitNotBlank(vararg delimiter: String): Array<String> =
    split(*delimiter).map { it.trim() }.filterNot { it.isBlank() }.toTypedArray()

/** Reads the whole stream as UTF-8 text and closes it. */
fun InputStream.getStr(): String = use { String(it.readBytes(), Charsets.UTF_8) }

/** The text of a file or content Uri; null when it can't be opened. */
fun Uri.readText(context: Context): String? =
    context.contentResolver.openInputStream(this)?.getStr()
