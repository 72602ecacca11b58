/*
 * Stores downloaded chapter text as files under the app's files directory, and maps a reading
 * position onto a refreshed chapter list. Every path is built through bookFolderName and
 * chapterFile, so saving, reading, checking and clearing agree on locations as long as a book's
 * name and url stay the same. clearRemovedCache builds the folder names of the books in the
 * database and deletes every other entry. getDurChapter works only from its arguments.
 */
package com.lanrolor.fantasyhouse.help

import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.BookChapter
import java.io.File
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Chapter texts kept on disk: one folder per book (its name and a hash of its url), one file per
 * chapter (BookChapter.getFileName).
 */
object BookHelp {

    private const val CACHE_FOLDER_NAME = "book_cache"

    private val cacheDir: File
        get() = File(App.context.filesDir, CACHE_FOLDER_NAME)

    /**
     * Strips characters not allowed in file names, along with dots and whitespace, then appends
     * the url hash in hex. For example, "My Book.1" with a hash of 255 gives "MyBook1ff". A
     * renamed book points to a new folder, so its old cache is no longer found.
     */
    private fun bookFolderName(book: Book): String =
        book.name.replace(Regex("[\\\\/:*?\"<>|.\\s]"), "") + Integer.toHexString(book.bookUrl.hashCode())

    private fun chapterFile(book: Book, bookChapter: BookChapter): File =
        File(File(cacheDir, bookFolderName(book)), bookChapter.getFileName())

    fun hasContent(book: Book, bookChapter: BookChapter): Boolean = chapterFile(book, bookChapter).exists()

    fun getContent(book: Book, bookChapter: BookChapter): String? {
        val file = chapterFile(book, bookChapter)
        return if (file.exists()) file.readText() else null
    }

    /**
     * Empty text is never written, so hasContent stays false for a chapter that came back empty;
     * mkdirs creates the book folder on the first save.
     */
    fun saveContentToFolder(book: Book, bookChapter: BookChapter, content: String) {
        if (content.isEmpty()) return
        val file = chapterFile(book, bookChapter)
        file.parentFile?.mkdirs()
        file.writeText(content)
    }

    /**
     * Stores the text and tells the cache page ("saveContent") which chapter got it.
     */
    fun saveContent(book: Book, bookChapter: BookChapter, content: String) {
        saveContentToFolder(book, bookChapter, content)
        if (content.isNotEmpty()) {
            // Posts only when something was written, matching the empty check in
            // saveContentToFolder.
            LiveEventBus.get("saveContent", BookChapter::class.java).post(bookChapter)
        }
    }

    fun clearCache(book: Book) {
        File(cacheDir, bookFolderName(book)).deleteRecursively()
    }

    fun clearCache() {
        cacheDir.deleteRecursively()
    }

    /**
     * Removes the folders of books that are no longer in the database.
     */
    fun clearRemovedCache() {
        // A folder whose name matches a stored book is kept; every other entry in the cache
        // directory is deleted, files included. listFiles gives null when the directory does not
        // exist, and then nothing happens.
        val kept = App.db.bookDao.getAll().map { bookFolderName(it) }.toHashSet()
        cacheDir.listFiles()?.forEach { folder ->
            if (!kept.contains(folder.name)) folder.deleteRecursively()
        }
    }

    /**
     * The reading position in a new chapter list: the chapter with the old title nearest to where
     * the old index falls in the new list, or that estimated index when no title matches.
     */
    fun getDurChapter(
        oldDurChapterIndex: Int,
        oldChapterListSize: Int,
        oldDurChapterName: String?,
        newChapterList: List<BookChapter>
    ): Int {
        // An index of 0 or below, or an empty new list, always maps to the first chapter.
        if (oldDurChapterIndex <= 0 || newChapterList.isEmpty()) return 0
        // Scales the old index to the new list size; integer division rounds down, so index 50 of
        // 100 old chapters in a 120-chapter list gives 60. With no old size, the old index is used
        // as it is.
        val estimate = if (oldChapterListSize > 0)
            oldDurChapterIndex * newChapterList.size / oldChapterListSize
        else oldDurChapterIndex
        val name = simpleTitle(oldDurChapterName)
        if (name.isNotEmpty()) {
            // The title search window runs from 10 before the smaller of the old index and the
            // estimate to 10 past the larger, clamped to the list. With 50, 60 and 120 chapters,
            // that is 40..70. Among matching titles, the one closest to the estimate wins.
            val from = max(0, min(oldDurChapterIndex, estimate) - 10)
            val to = min(newChapterList.size - 1, max(oldDurChapterIndex, estimate) + 10)
            (from..to).filter { simpleTitle(newChapterList[it].title) == name }
                .minByOrNull { abs(it - estimate) }
                ?.let { return it }
        }
        // With no title match, the estimate is used, capped at the last index: old index 200 with
        // no old size in a 120-chapter list gives 119.
        return min(estimate, newChapterList.size - 1)
    }

    /**
     * Titles are compared without whitespace and punctuation, so "Chapter 1: Start" matches
     * "Chapter1 Start"; a null title gives "", which turns the title search off.
     */
    private fun simpleTitle(title: String?): String =
        title?.replace(Regex("[\\s\\p{P}]"), "") ?: ""
}
