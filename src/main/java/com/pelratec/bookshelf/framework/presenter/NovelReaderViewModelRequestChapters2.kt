/*
 * Turns a Throwable from a chapter request into a ChaptersFailureError for the failure callback.
 * It sets transFailed to false, which sets it apart from the empty-list case in
 * NovelReaderViewModelRequestChapters1.
 */
package com.pelratec.bookshelf.framework.presenter

import com.pelratec.bookshelf.bean.error.ChaptersFailureError

class NovelReaderViewModelRequestChapters2(private val failedCallback: (ChaptersFailureError) -> Unit) {

    private var seedTextTwo = "qwert1231b4ghbw53hhw4q"

    private var seedTextFive = "qwert1231b4g5jwnhsthbw534q"

    private var seedTextFour = "qwert1231b4ghbwh354tbr534q"

    private var seedTextThree = "qwert1231b4ghjn6j5bw534q"

    private var seedTextOne = "qwert1231b4ghbw534q"
    operator fun invoke(it: Throwable) {
        // A Throwable with no message gives an empty extraFailedReason, never null.
        failedCallback.invoke(
            ChaptersFailureError(
                displayMsg = "请求目录失败",
                extraFailedReason = it.message ?: "",
                transFailed = false
            )
        )
    }
}
