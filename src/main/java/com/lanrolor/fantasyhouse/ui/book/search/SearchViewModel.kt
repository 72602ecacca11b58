/*
 * Runs one book search at a time through SearchBookModel and gathers the results, which arrive in
 * batches, into searchBooks. A fresh copy is posted after each batch. search resets the state and
 * cancels any earlier search, and the callbacks update isLoading and isSearchLiveData.
 */
package com.lanrolor.fantasyhouse.ui.book.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.lanrolor.fantasyhouse.base.BaseViewModel
import com.lanrolor.fantasyhouse.data.entities.SearchBook
import com.lanrolor.fantasyhouse.model.webBook.SearchBookModel

/**
 * 搜索: one list of books for a key, the same name and author from several sources merged into
 * one entry that keeps every source's name.
 */
class SearchViewModel(application: Application) : BaseViewModel(application), SearchBookModel.Callback {

    val searchBookLiveData = MutableLiveData<List<SearchBook>>()
    val isSearchLiveData = MutableLiveData<Boolean>()
    var searchKey: String = ""
        private set
    var searchID = 0L
        private set
    var isLoading = false
        private set
    private val searchBooks = ArrayList<SearchBook>()

    fun search(key: String) {
        // Blank keys are ignored, and a new key cancels the running search before the list is
        // cleared.
        if (key.isBlank()) return
        SearchBookModel.cancelSearch()
        searchKey = key
        searchID = System.currentTimeMillis()
        synchronized(searchBooks) { searchBooks.clear() }
        searchBookLiveData.postValue(emptyList())
        isLoading = true
        SearchBookModel.search(searchID, key, this, this)
    }

    override fun onSearchSuccess(searchBooks: List<SearchBook>) {
        synchronized(this.searchBooks) {
            searchBooks.forEach { book ->
                val same = this.searchBooks.firstOrNull { it.name == book.name && it.author == book.author }
                if (same == null) this.searchBooks.add(book) else same.addOrigin(book.originName)
            }
            // A copy is posted so that observers never see the list that later batches change.
            searchBookLiveData.postValue(ArrayList(this.searchBooks))
        }
    }

    override fun onSearchFinish() {
        isLoading = false
        isSearchLiveData.postValue(false)
    }

    override fun onSearchCancel() {
        isLoading = false
        isSearchLiveData.postValue(false)
    }

    override fun onSearching() {
        isSearchLiveData.postValue(true)
    }

    override fun onCleared() {
        super.onCleared()
        SearchBookModel.cancelSearch()
    }
}
