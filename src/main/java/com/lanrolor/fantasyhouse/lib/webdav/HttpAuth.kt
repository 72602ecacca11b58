/*
 * Holds one global, mutable WebDAV user and password pair, or null when none is set.
 */
package com.lanrolor.fantasyhouse.lib.webdav

object HttpAuth {

    var auth: Auth? = null

    class Auth(
        val user: String,
        val pass: String
    )

}
