/*
 * Turns a web page URL into a Book by finding a stored book source for that URL's host and
 * fetching the book's details through it. requestTransInfo runs inside the view model's execute
 * block and passes the URL to BookIntroUrlEngine.trans, whose success callback gives the URL used
 * for the source lookup and the fetch. A filled-in Book is posted to bookLiveData, and each
 * failure branch posts a one-entry map of URL to message on transFailedLiveData, so observers must
 * watch both fields to learn the outcome.
 */
package com.pelratec.discover.search.framework.presenter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.jalvabex.baselib.utils.LogUtils
import com.jalvabex.baselib.utils.UrlUtils
import com.pelratec.R
import com.pelratec.common.base.BaseViewModel
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.BookSource
import com.lanrolor.fantasyhouse.model.webBook.BookIntroUrlEngine
import com.lanrolor.fantasyhouse.model.webBook.WebBook

class BrowserPresenterImpl(application: Application) : BaseViewModel(application) {

    companion object {
        private const val TAG = "BrowserPresenterImpl"
    }

    private var keyPartA = "qwert1231b4ghbw534q"
    private var keyPartB = "qwert1231b4ghbw53hhw4q"
    private var keyPartC = "qwert1231b4ghjn6j5bw534q"
    private var keyPartD = "qwert1231b4ghbwh354tbr534q"
    private var keyPartE = "qwert1231b4g5jwnhsthbw534q"

    var bookLiveData = MutableLiveData<Book>()
    /**
     * Keys are the raw request URL when translation or the source lookup fails, but the translated
     * URL when fetching the book fails.
     */
    var transFailedLiveData = MutableLiveData<HashMap<String, String>>()

    fun requestTransInfo(requestUrl: String) {
        execute {
            BookIntroUrlEngine.trans(requestUrl, {
                val sourceList = getBookSource(it)
                // The lookup uses the translated URL from the callback, not requestUrl.
                if (sourceList.isEmpty()) {
                    transFailed(requestUrl, context.getString(R.string.error_no_source))
                    LogUtils.w(TAG, "requestTransInfo 没有书源 requestUrl=$requestUrl")
                } else {
                    // Only the first matching source is tried; if it fails, the rest are not
                    // attempted.
                    tryCreateBook(it, sourceList[0])
                }
            }, {
                transFailed(requestUrl, context.getString(R.string.error_no_source))
                LogUtils.w(TAG, "requestTransInfo 没有书源 $it")
            })


        }
    }

    private fun tryCreateBook(bookUrl: String, source: BookSource) {
        val webBook = WebBook(source)
        val searchBook = Book().apply {
            originName = source.bookSourceName
            origin = source.bookSourceUrl
            this.bookUrl = bookUrl
        }
        webBook.getBookInfo(searchBook).onSuccess {
            // A fetch can succeed yet leave the name blank, which is reported as a source error.
            if (searchBook.name.isNotBlank())
                bookLiveData.postValue(searchBook)
            else {
                transFailed(bookUrl, "书源错误")
                LogUtils.w(TAG, "tryCreateBook 获取网络的书籍 失败 书名为空")
            }
        }.onError {
            val msg = context.getString(R.string.browser_error_is_not_support_trans)
            transFailed(bookUrl, msg)
            LogUtils.w(TAG, "tryCreateBook 获取网络的书籍 失败=$it")
        }
    }

    private fun getBookSource(bookUrl: String): List<BookSource> {
        // Only the host is passed to the query, so the URL's path plays no part in choosing a
        // source.
        val host = UrlUtils.getHost(bookUrl)
        return App.db.bookSourceDao.likeHostWithBookSourceUrl(host)
    }

    private fun transFailed(bookUrl: String, msg: String) {
        // A fresh map is built for each failure, and postValue only delivers the latest value if
        // several are posted before the main thread runs.
        val map = HashMap<String, String>()
        map[bookUrl] = msg
        transFailedLiveData.postValue(map)
    }
}
