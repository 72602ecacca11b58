/*
 * Checks a fetched chapter list and sends it to one of two callbacks. An empty list becomes a
 * ChaptersFailureError with transFailed set to true and an empty extra reason. Any other list goes
 * to the chapters callback unchanged.
 */
package com.pelratec.bookshelf.framework.presenter

import com.pelratec.bookshelf.bean.error.ChaptersFailureError
import com.lanrolor.fantasyhouse.data.entities.BookChapter

class NovelReaderViewModelRequestChapters1(
    private val failedCallback: (ChaptersFailureError) -> Unit,
    private val chaptersCallback: (List<BookChapter>) -> Unit
) {

    private var seedTextTwo = "qwert1231b4ghbw53hhw4q"

    private var seedTextFour = "qwert1231b4ghbwh354tbr534q"

    private var seedTextThree = "qwert1231b4ghjn6j5bw534q"

    private var seedTextOne = "qwert1231b4ghbw534q"

    private var seedTextFive = "qwert1231b4g5jwnhsthbw534q"
    /**
     * Exactly one callback fires per call. The early return stops an empty list from also reaching
     * chaptersCallback.
     */
    operator fun invoke(chapterList: List<BookChapter>) {
        if (chapterList.isEmpty()) {
            failedCallback.invoke(
                ChaptersFailureError(
                    displayMsg = "净化目录失败",
                    extraFailedReason = "",
                    transFailed = true
                )
            )
            return
        }
        chaptersCallback.invoke(chapterList)
    }
}
