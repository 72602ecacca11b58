/*
 * Drives the change-source screen: it reads a title and author from a Bundle, starts a search
 * through SearchBookModel when the database holds no results for them, and republishes search
 * state and result lists through LiveData. Database observers push each new result list to
 * searchBooksLiveData, either unchanged or after a grouping sort, and add a search weight per book
 * URL to BookSourceQualityHelper, which updateSearchWeight later commits. initData should run
 * before the observe methods, since they query by name, author and searchId.
 */
package com.lanrolor.fantasyhouse.ui.book.changesource

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.base.BaseViewModel
import com.lanrolor.fantasyhouse.constant.AppPattern
import com.lanrolor.fantasyhouse.data.entities.SearchBook
import com.lanrolor.fantasyhouse.data.entities.SearchBookData
import com.lanrolor.fantasyhouse.help.BookSourceQualityHelper
import com.lanrolor.fantasyhouse.model.webBook.SearchBookModel

/**
 * 换源视图模型，处理换源相关业务逻辑
 * 实现SearchBookModel.Callback接口，负责书籍搜索、搜索状态管理和搜索结果处理
 */
class ChangeSourceViewModel(
    application: Application
) : BaseViewModel(application), SearchBookModel.Callback {

    companion object {
        const val TAG = "ChangeSourceViewModel"
    }

    var searchId = 0L
    var name = ""
    var author = ""
    val bookSourceQualityHelper = BookSourceQualityHelper()
    val searchStateLiveData = MutableLiveData<Boolean>() //搜索状态
    val searchBooksLiveData: MutableLiveData<List<SearchBookData>> = MutableLiveData()
    private var searchBookModel: SearchBookModel = SearchBookModel

    fun initData(bundle: Bundle?) {
        if(bundle != null) {
            bundle.getString("name")?.let { name = it }
            // Matches of AppPattern.authorRegex are stripped so the stored author matches what the
            // DAO queries use.
            bundle.getString("author")?.let { author = it.replace(AppPattern.authorRegex, "") }
            // getLong yields 0 when the key is absent.
            searchId = bundle.getLong("searchId")
        }
        execute {
            // A search starts only when no stored results exist for this name and author;
            // otherwise the observers show what is already saved.
            if (App.db.searchBookDao.count(name, author) <= 0) {
                startSearch()
            }
        }
    }

    fun reloadSearchBook() {
        execute {
            startSearch()
        }
    }

    private fun startSearch() {
        // The list is cleared first so stale results disappear, and a fresh timestamp id marks
        // this run.
        searchBooksLiveData.postValue(emptyList())
        searchStateLiveData.postValue(true)
        searchId = System.currentTimeMillis()
        searchBookModel.search(searchId, name, this@ChangeSourceViewModel, this)
    }

    fun stopSearch() {
        searchBookModel.cancelSearch()
    }

    override fun onCleared() {
        super.onCleared()
        searchBookModel.close()
    }

    /**
     * Incoming results are not used here; the displayed list comes only from the database
     * observers.
     */
    override fun onSearchSuccess(searchBooks: List<SearchBook>) {
    }

    override fun onSearchFinish() {
        searchStateLiveData.postValue(false)
    }

    override fun onSearchCancel() {
        searchStateLiveData.postValue(false)
    }

    override fun onSearching() {
        searchStateLiveData.postValue(true)
    }

    /**
     * 观察搜索状态变化
     * @param owner 生命周期拥有者
     */
    fun observeSearchState(owner: LifecycleOwner) {
        // getState may return null, leaving nothing observed; the id is read once, so a later
        // startSearch with a new id is not followed.
        searchBookModel.getState(searchId)?.observe(owner) {
            // 状态值1表示正在搜索
            searchStateLiveData.postValue(it == 1)
        }
    }

    /**
     * 观察换源搜索结果
     * @param owner 生命周期拥有者
     * @param sortByLatestChapterTitle 是否按最新章节标题排序
     */
    fun observeChangeSourceSearch(owner: LifecycleOwner, sortByLatestChapterTitle: Boolean = false) {
        if (sortByLatestChapterTitle) {
            App.db.searchBookDao.observeSearchBooksOrderByChapterTitle(name, author)
                .observe(owner) { newData ->
                    execute {
                        val orderedData = sortSearchBooks(newData.toMutableList())
                        searchBooksLiveData.postValue(orderedData)
                        // 添加权重
                        orderedData.forEach {
                            addSearchWeight(it.bookUrl)
                        }
                    }
                }
        } else {
            App.db.searchBookDao.observeSearchBooks(name, author)
                .observe(owner) { newData ->
                    execute {
                        searchBooksLiveData.postValue(ArrayList(newData))
                        newData.forEach {
                            addSearchWeight(it.bookUrl)
                        }
                    }
                }
        }
    }

    /**
     * 对搜索结果进行排序
     * @param books 待排序的书籍列表
     * @return 排序后的书籍列表，将最新章节相同的书籍分组并放在一起
     */
    private fun sortSearchBooks(books: List<SearchBookData>): List<SearchBookData> {
        // Small lists, or a leading book whose latestChapterTitleCount is under 3, are returned in
        // their original order.
        if (books.size < 5 || books[0].latestChapterTitleCount < 3) {
            return books
        }
        val sameMap = linkedMapOf<String, MutableList<SearchBookData>>()
        val failBook = arrayListOf<SearchBookData>()
        val timeoutBook = arrayListOf<SearchBookData>()
        for (book in books) {
            // The key joins count and title, so one title seen with different counts forms
            // separate groups; linkedMapOf keeps groups in first-seen order.
            val key = "${book.latestChapterTitleCount}${book.latestChapterTitle}"
            // Checked before the title, so a timed-out book with a blank title still lands in the
            // timeout bucket.
            if (book.elapsedTimeWeight == 999999) {
                timeoutBook.add(book)
                continue
            }
            if (book.latestChapterTitle.isNullOrBlank()) {
                failBook.add(book)
                continue
            }
            sameMap.getOrPut(key) { mutableListOf() }.add(book)
        }
        val result = arrayListOf<SearchBookData>()
        // With groups A, B, C the order is A, B, failed, C, then timed-out; with two or fewer
        // groups failed books follow all groups.
        if (sameMap.size > 2) {
            var index = 0
            sameMap.values.forEach { value ->
                if (index++ == 2) {
                    result.addAll(failBook) //失败的书源放在前两组之后
                }
                result.addAll(value)
            }
        } else {
            sameMap.values.forEach { value ->
                result.addAll(value)
            }
            result.addAll(failBook)
        }
        result.addAll(timeoutBook)
        return result
    }

    /**
     * 添加搜索权重
     * @param origin 书籍URL
     */
    private fun addSearchWeight(origin: String) {
        // Called for every book on every emission, so a URL is weighted again each time the
        // observed data changes.
        bookSourceQualityHelper.addSearchWeight(origin)
    }

    /**
     * 更新书籍源质量权重
     */
    fun updateSearchWeight() {
        bookSourceQualityHelper.updateSearchWeight()
    }

}
