/*
 * Room key/value cache table: key is both the primary key and uniquely indexed, and each row
 * carries an optional value and a deadline.
 */
package com.lanrolor.fantasyhouse.data.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 缓存数据 cache数据库表
 */
@Entity(
    tableName = "caches",
    indices = [
        Index(value = ["key"], unique = true)
    ]
)
data class Cache(
    @PrimaryKey
    val key: String = "",
    var value: String? = null,//值
    var deadline: Long = 0 //缓存时间
)
