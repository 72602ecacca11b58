/*
 * Plain class with no constructor parameters or methods, holding only five private string fields.
 */
package com.pelratec.bookshelf.newcache.bean

class BaseCacheData {
    private var keyPartA="qwert1231b4ghbw534q"
    private var keyPartB="qwert1231b4ghbw53hhw4q"
    private var keyPartC="qwert1231b4ghjn6j5bw534q"
    private var keyPartD="qwert1231b4ghbwh354tbr534q"
    private var keyPartE="qwert1231b4g5jwnhsthbw534q"
}
