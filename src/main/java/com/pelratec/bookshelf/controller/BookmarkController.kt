/*
 * Routes a book's bookmark reads and writes, keyed by name and author, to the bookmark DAO from
 * the app database, with both an observable query and a one-shot list query.
 */
package com.pelratec.bookshelf.controller

import androidx.lifecycle.LiveData
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.dao.BookmarkDao
import com.lanrolor.fantasyhouse.data.entities.Bookmark

/**
 * 书签管理
 *
 */
object BookmarkController {

    private var mBookmarkTableDao: BookmarkDao = App.db.bookmarkDao

    fun getBookmarkLiveData(name: String, author: String): LiveData<List<Bookmark>> {
        return mBookmarkTableDao.observeBookmarks(name, author)
    }

    fun getBookmark(name: String, author: String): List<Bookmark> {
        return mBookmarkTableDao.getBookmarks(name, author)
    }

    fun addBookmark(bookmark: Bookmark): Boolean {
        // Rejects a bookmark whose name or author is empty or only whitespace and returns false
        // without calling the DAO; otherwise it inserts and returns true.
        if (bookmark.name.isBlank() || bookmark.author.isBlank()) {
            return false
        }
        mBookmarkTableDao.insert(bookmark)
        return true
    }

    fun deleteBookmark(deletedBookmark: Bookmark) {
        mBookmarkTableDao.delete(deletedBookmark)
    }
}
