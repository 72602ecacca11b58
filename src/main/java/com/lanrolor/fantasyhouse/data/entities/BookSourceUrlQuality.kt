/*
 * Plain holder with the URL, host, request and timing fields of BookSourceQuality, but without
 * search weight or task counters.
 */
package com.lanrolor.fantasyhouse.data.entities

data class BookSourceUrlQuality(
    var bookSourceUrl: String,
    var host: String = "",
    var requestState: Int? = null,
    var requestElapsedTime: Int = 0,
    var elapsedTimeWeight: Int = 0,
    var updateTime: Long = 0L
)
