package com.lanrolor.fantasyhouse.data.entities.rule

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 书籍详情页地址规则: pattern matches the path of a page on the site, dest_pattern (without
 * scheme) is the detail page with $1, $2 … for the captured groups.
 */
@Parcelize
data class BookIntroUrlRule(
    var pattern: String? = null,
    var dest_pattern: String = ""
) : Parcelable
