/*
 * Room row holding one cookie string per site url; url is both the primary key and a unique index,
 * so there is at most one row per url.
 */
package com.lanrolor.fantasyhouse.data.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 书源网站的cookie, one row per url
 */
@Entity(tableName = "cookies", indices = [(Index(value = ["url"], unique = true))])
data class Cookie(
    @PrimaryKey
    var url: String = "",
    var cookie: String = ""
)
