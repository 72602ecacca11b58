/*
 * Process-wide store in a concurrent map, for handing objects between screens by key.
 */
package com.lanrolor.fantasyhouse.help

import java.util.concurrent.ConcurrentHashMap

/**
 * Hands data too large for an Intent from one screen to the next: putData keeps it under a key,
 * getData gives it back once.
 */
object IntentDataHelp {

    private val bigData = ConcurrentHashMap<String, Any>()

    fun putData(data: Any, tag: String = ""): String {
        // The key is the tag followed by the nanosecond clock, so the tag "book" and a clock of
        // 123456 give "book123456".
        val key = tag + System.nanoTime()
        bigData[key] = data
        return key
    }

    /**
     * Removes the entry while reading it, so a second read with the same key gives null; a null or
     * unknown key also gives null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getData(key: String?): T? = key?.let { bigData.remove(it) as? T }
}
