/*
 * Writes book source changes to the database for the source manager screen, each write inside
 * BaseViewModel's execute. Whole-list actions (delete, enable, disable) write copies of the given
 * sources with a new operation. Order actions set customOrder on the sources and write them back.
 */
package com.lanrolor.fantasyhouse.ui.book.source.manage

import android.app.Application
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.base.BaseViewModel
import com.lanrolor.fantasyhouse.constant.BookSourceOperation
import com.lanrolor.fantasyhouse.data.entities.BookSource

/**
 * 书源管理. Deleting marks a source DEL (operation 4) instead of removing its row, so a rule
 * update can't bring it back unchanged (App.insertOrUpdateSource).
 */
class BookSourceViewModel(application: Application) : BaseViewModel(application) {

    fun del(bookSource: BookSource) {
        delSelection(listOf(bookSource))
    }

    fun delSelection(sources: List<BookSource>) {
        execute {
            // Copies are written, so the caller's BookSource objects keep their old operation.
            val list = sources.map { it.copy(operation = BookSourceOperation.DEL) }
            App.db.bookSourceDao.update(*list.toTypedArray())
        }
    }

    /**
     * Enables all when any of them is disabled, else disables all.
     */
    fun enableSource(sources: List<BookSource>) {
        // For example, one ENABLE and one DISABLE source both become ENABLE, while two ENABLE
        // sources both become DISABLE. The choice is made once, before execute, from the list as
        // given.
        val operation = if (hasDisableSource(sources)) BookSourceOperation.ENABLE else BookSourceOperation.DISABLE
        execute {
            val list = sources.map { it.copy(operation = operation) }
            App.db.bookSourceDao.update(*list.toTypedArray())
        }
    }

    fun hasDisableSource(sources: List<BookSource>): Boolean =
        sources.any { it.operation != BookSourceOperation.ENABLE }

    fun update(vararg bookSource: BookSource) {
        execute { App.db.bookSourceDao.update(*bookSource) }
    }

    fun upOrder() {
        execute {
            val sources = App.db.bookSourceDao.all
            // Renumbers every source 1 to n in the order the DAO returns them.
            sources.forEachIndexed { index, source -> source.customOrder = index + 1 }
            App.db.bookSourceDao.update(*sources.toTypedArray())
        }
    }

    fun topSource(bookSource: BookSource) {
        execute {
            // Sets the order one below the current smallest, so 1 becomes 0 and values can go
            // below zero. The passed object is changed too.
            bookSource.customOrder = App.db.bookSourceDao.minOrder - 1
            App.db.bookSourceDao.update(bookSource)
        }
    }

    fun bottomSource(bookSource: BookSource) {
        execute {
            bookSource.customOrder = App.db.bookSourceDao.maxOrder + 1
            App.db.bookSourceDao.update(bookSource)
        }
    }
}
