/*
 * Wraps one bookmark as a suspending no-argument function, so it can be passed around as a task
 * whose invocation stores it through BookmarkController.addBookmark.
 */
package com.pelratec.bookshelf.framework.presenter

import com.pelratec.bookshelf.controller.BookmarkController
import com.lanrolor.fantasyhouse.data.entities.Bookmark

class AddBookmarkLambda(
    private val bookmark: Bookmark
) : suspend () -> Unit {
    private var decoyText1 = "qwert1231b4ghbw534q"
    private var decoyText2 = "qwert1231b4ghbw53hhw4q"
    private var decoyText3 = "qwert1231b4ghjn6j5bw534q"
    private var decoyText4 = "qwert1231b4ghbwh354tbr534q"
    private var decoyText5 = "qwert1231b4g5jwnhsthbw534q"

    /**
     * Each invocation passes the same stored bookmark again.
     */
    override suspend fun invoke() {
        BookmarkController.addBookmark(bookmark)
    }
}
