/*
 * RxHttp parser named "InputStream" that returns the body's unread byte stream, which the caller
 * must read and close.
 */
package com.lanrolor.fantasyhouse.help.http.parser

import java.io.InputStream

import okhttp3.Response

import rxhttp.wrapper.annotation.Parser

@Parser(name = "InputStream")
class InputStreamParser : rxhttp.wrapper.parse.Parser<InputStream> {
    override fun onParse(response: Response): InputStream {
        return response.body()!!.byteStream()
    }
}
