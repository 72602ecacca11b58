/*
 * Performs blocking GET requests over one shared OkHttpClient, built on first use with 15-second
 * connect and read timeouts and with redirects followed. getText holds the calling thread until
 * the whole body is read, then packs the final url, code, text and timing into a StrResponse.
 */
package com.lanrolor.fantasyhouse.help.http

import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * A fetched page: its final url, the HTTP code, its text and how long the request took.
 */
class StrResponse(val url: String, val code: Int, val body: String, val elapsedTime: Int)

/**
 * Fetches the pages of book-source sites.
 */
object HttpHelper {

    private const val USER_AGENT =
        "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.159 Mobile Safari/537.36"

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .followRedirects(true)
            .build()
    }

    /**
     * GET url with the source's headers; the reply comes back whatever its code.
     */
    fun getText(url: String, headers: Map<String, String> = emptyMap()): StrResponse {
        // The source's headers are applied after the default User-Agent, and header() replaces
        // rather than adds, so a map with its own User-Agent overrides the default.
        val builder = Request.Builder().url(url).header("User-Agent", USER_AGENT)
        headers.forEach { (k, v) -> builder.header(k, v) }
        val start = System.currentTimeMillis()
        // use closes the response once the body is read. Network failures and timeouts surface as
        // exceptions, while HTTP error codes are returned as they are.
        client.newCall(builder.build()).execute().use { response ->
            val body = response.body()?.string() ?: ""
            val elapsed = (System.currentTimeMillis() - start).toInt()
            // The url is the final request's after redirects, which WebBook uses to resolve
            // relative links; elapsedTime is in milliseconds and includes reading the body.
            return StrResponse(response.request().url().toString(), response.code(), body, elapsed)
        }
    }
}
