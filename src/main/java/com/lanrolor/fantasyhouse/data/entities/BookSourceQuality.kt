/*
 * Room entity that records quality statistics for each book source: request state, elapsed times
 * and weights, search weight, and task success and failure counts.
 */
package com.lanrolor.fantasyhouse.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The primary key is bookSourceUrl alone, so there is one row per source URL; the host index is
 * not unique, so many sources may share a host.
 */
@Entity(tableName = "book_source_quality",
    indices = [
        Index(value = ["host"])
    ],
    primaryKeys = ["bookSourceUrl"])
/**
 * The task counters are stored in the columns transSuccessCount and transFailureCount, so raw
 * queries must use those names.
 */
data class BookSourceQuality(
    var bookSourceUrl: String = "",
    var host: String = "",
    var requestState: Int? = null,
    var requestElapsedTime: Int = 0,
    var elapsedTimeWeight: Int = 0,
    var updateTime: Long = 0L,
    @ColumnInfo(name = "searchWeight", defaultValue = "0", typeAffinity = ColumnInfo.INTEGER)
    var searchWeight: Int = 0,
    @ColumnInfo(name = "transSuccessCount", defaultValue = "0")
    var taskSuccessCount: Long = 0L,
    @ColumnInfo(name = "transFailureCount", defaultValue = "0")
    var taskFailureCount: Long = 0L,

    )
