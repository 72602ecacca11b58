/*
 * Declares cookie handling for the HTTP layer: set, get, remove and replace cookies by URL, and
 * convert between cookie strings and key-value maps.
 */
package com.lanrolor.fantasyhouse.help.http.api

interface CookieManager {
    //设置cookie
    fun setCookie(url: String, cookie: String?)

    //获取cookie
    fun getCookie(url: String): String

    //cookie转Map
    fun cookieToMap(cookie: String): Map<String, String>

    //map转cookie
    fun mapToCookie(cookieMap: Map<String, String>?): String?

    //删除cookie
    fun removeCookie(url: String)

    //替换cookie
    fun replaceCookie(url: String, cookie: String)
}
