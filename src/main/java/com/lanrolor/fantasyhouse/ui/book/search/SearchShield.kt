package com.lanrolor.fantasyhouse.ui.book.search

import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.utils.GSON
import com.lanrolor.fantasyhouse.utils.ParameterizedTypeImpl
import com.lanrolor.fantasyhouse.utils.getStr
import org.jetbrains.anko.attempt
import java.util.Collections

object SearchShield {
    /**
     * Reads and parses the bundled asset again on every call, because nothing is cached.
     */
    fun getBlackBooks(): List<String> {
        // Opening or reading the asset happens outside attempt, so a missing file throws to the
        // caller instead of returning an empty list.
        val json = App.context.assets.open("search/black_key_word.json")
            .getStr()
        // A JSON parse failure yields an empty list
        return attempt {
            // A JSON document that is just null also parses to null and falls back to the empty
            // list.
            GSON.fromJson<List<String>>(
                json,
                ParameterizedTypeImpl(String::class.java)
            )
        }.value?.toMutableList() ?: Collections.emptyList()
    }
}
