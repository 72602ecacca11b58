/*
 * Stores strings as files in a folder under the app's cache directory, one file per key, each read
 * and written whole.
 */
package com.lanrolor.fantasyhouse.utils

import android.content.Context
import java.io.File

/**
 * A small cache of strings kept as files under the app's cache folder, one file per key.
 */
class ACache private constructor(private val cacheDir: File) {

    companion object {
        private const val CACHE_NAME = "ACache"

        fun get(ctx: Context, cacheName: String = CACHE_NAME): ACache {
            val dir = File(ctx.cacheDir, cacheName)
            if (!dir.exists()) dir.mkdirs()
            return ACache(dir)
        }
    }

    /**
     * The file name is the key's hashCode, so the key itself is not kept on disk.
     */
    private fun file(key: String) = File(cacheDir, key.hashCode().toString())

    fun put(key: String, value: String) {
        file(key).writeText(value)
    }

    fun getAsString(key: String): String? {
        val f = file(key)
        return if (f.exists()) f.readText() else null
    }

    /**
     * Returns false when no file was deleted, for example when the key was never put.
     */
    fun remove(key: String): Boolean = file(key).delete()
}
