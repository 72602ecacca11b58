/*
 * Holds only a log tag and defines no request methods.
 */
package com.pelratec.discover.search.framework.network;

public class SearchBookSourceApi {
    private static final String TAG = "SearchBookSourceApi";

}
