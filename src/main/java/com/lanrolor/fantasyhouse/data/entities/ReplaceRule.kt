/*
 * Room row for a text replacement rule, with a pattern and its replacement, an isRegex flag, an
 * enabled flag, an optional group and scope, and an order value. The id defaults to the creation
 * time in milliseconds.
 */
package com.lanrolor.fantasyhouse.data.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 正文替换规则 replace_rules 表
 */
@Entity(tableName = "replace_rules", indices = [(Index(value = ["id"]))])
data class ReplaceRule(
    @PrimaryKey(autoGenerate = true)
    var id: Long = System.currentTimeMillis(),
    var name: String = "",
    var group: String? = null,
    var pattern: String = "",
    var replacement: String = "",
    var scope: String? = null,
    var isEnabled: Boolean = true,
    var isRegex: Boolean = true,
    var order: Int = 0
)
