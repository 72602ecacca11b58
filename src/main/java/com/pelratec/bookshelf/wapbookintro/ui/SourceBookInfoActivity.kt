/*
 * Shows the details of one book, identified by the name and author passed in the intent, and lists
 * other sources for it found by a background search. The user can switch between those sources,
 * read, add or remove the book from the bookshelf, or open its reviews. SourceBookInfoViewModel
 * holds the current book and pushes it through bookLiveData to fill the header.
 * ChangeSourceViewModel runs the source search and publishes the results and the searching flag.
 * selectBookUrl ties the two together: the adapter row whose bookUrl contains it is highlighted
 * whenever the book or the result list changes, and the search stops in onStop.
 */
package com.pelratec.bookshelf.wapbookintro.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.jalvabex.baselib.BaseApplication
import com.jalvabex.baselib.utils.ActivityUtils
import com.jalvabex.baselib.utils.toast.ToastUtils
import com.jalvabex.baselib.widget.recyclerview.base.ItemClickListener
import com.pelratec.R
import com.pelratec.bookshelf.ui.activity.NovelReaderActivity
import com.pelratec.bookshelf.wapbookintro.adapter.SourceAdapter
import com.pelratec.common.base.BaseActivity
import com.pelratec.common.ui.widget.CustomExpandableTextView
import com.pelratec.common.utils.StatusBarUtil
import com.pelratec.common.utils.imageload.BookCoverUtils
import com.pelratec.discover.ui.activity.BookSourceManageActivity
import com.google.android.material.appbar.AppBarLayout
import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.SearchBook
import com.lanrolor.fantasyhouse.data.entities.SearchBookData
import com.lanrolor.fantasyhouse.ui.book.changesource.ChangeSourceViewModel
import com.lanrolor.fantasyhouse.utils.visible

import kotlin.math.abs
import kotlin.math.min

import org.jetbrains.anko.startActivity

class SourceBookInfoActivity : BaseActivity() {

    companion object {
        private const val TAG = "SourceBookInfoActivity"

        /**
         * Kotlin prefers this overload over the defaulted one for three-argument calls, so it
         * simply forwards with a searchId of 0L.
         */
        fun openActivity(last: Activity?, bookName: String, bookAuthor: String?) {
            openActivity(last, bookName, bookAuthor, 0L)
        }

        /**
         * Nothing starts when ActivityUtils reports the caller destroyed, or when last is null
         * because apply is skipped. The "name", "author" and "searchId" extras are what both view
         * models receive through intent in onCreate.
         */
        fun openActivity(last: Activity?, bookName: String, bookAuthor: String?, searchId: Long = 0L) {
            if (ActivityUtils.assertActivityDestroyed(last)) {
                return
            }
            last?.apply {
                val intent = Intent(this, SourceBookInfoActivity::class.java)
                intent.putExtra("name", bookName)
                intent.putExtra("author", bookAuthor)
                intent.putExtra("searchId", searchId)
                startActivity(intent)
            }
        }
    }

    private lateinit var viewModel: SourceBookInfoViewModel
    private lateinit var vTop: View
    private lateinit var tvTopBookName: TextView
    private lateinit var tvTopBookAuthor: TextView
    private lateinit var apb: AppBarLayout
    private lateinit var ivBack: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvAuthor: TextView
    private lateinit var tvLast: TextView
    private lateinit var tvOrigin: TextView
    private lateinit var ivCover: ImageView
    private lateinit var tvIntro: CustomExpandableTextView
    private lateinit var ivBg: ImageView
    private lateinit var tvRefresh: TextView
    private lateinit var tvManage: TextView
    private lateinit var tvCollect: TextView
    private lateinit var tvCollectTips: TextView
    private lateinit var tvRead: TextView
    private lateinit var tvReview: TextView
    private lateinit var rvSources: RecyclerView
    private lateinit var pbState: ProgressBar
    private lateinit var tvSourceSearching: TextView
    private lateinit var ivTopBg: ImageView

    private lateinit var adapter: SourceAdapter
    private lateinit var changeSourceViewModel: ChangeSourceViewModel

    /**
     * This is the bookUrl of the source currently chosen. It is set from each book emitted by
     * bookLiveData and from clicks on the list, and selectCurrentSource uses it to find the row to
     * highlight.
     */
    private var selectBookUrl: String? = null

    override fun getPVTitle(): String {
        return resources.getString(R.string.source_book_info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_source_book_info, true)
        StatusBarUtil.setStatusTextColor(false, this)
        // Both view models are scoped to this activity, so they keep their state across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(SourceBookInfoViewModel::class.java)
        changeSourceViewModel = ViewModelProvider(this).get(ChangeSourceViewModel::class.java)
        // initViews must run before initListen and initObserve, because both of those touch the
        // lateinit views and the adapter it creates.
        initViews()
        initListen()
        initObserve()

        // The book view model gets the whole intent, while the search view model only gets its
        // extras bundle.
        viewModel.initData(intent)
        changeSourceViewModel.initData(intent.extras)
    }

    private fun initViews() {
        vTop = findViewById(R.id.top)
        tvTopBookName = findViewById(R.id.tv_top_book_name)
        tvTopBookAuthor = findViewById(R.id.tv_top_book_author)
        apb = findViewById(R.id.head_app_bar)
        ivBack = findViewById(R.id.iv_back)
        tvName = findViewById(R.id.tv_name)
        tvAuthor = findViewById(R.id.tv_author)
        tvLast = findViewById(R.id.tv_last)
        tvOrigin = findViewById(R.id.tv_source)
        ivCover = findViewById(R.id.iv_cover)
        tvIntro = findViewById(R.id.tv_intro)
        ivBg = findViewById(R.id.iv_bg)
        tvRefresh = findViewById(R.id.tv_refresh)
        tvManage = findViewById(R.id.tv_manage)
        tvCollect = findViewById(R.id.tv_collect)
        tvCollectTips = findViewById(R.id.tv_collect_tips)
        tvRead = findViewById(R.id.tv_read)
        tvReview = findViewById(R.id.tv_review)
        rvSources = findViewById(R.id.rv_source)
        pbState = findViewById(R.id.pb_state)
        tvSourceSearching = findViewById(R.id.tv_source_searching)
        ivTopBg = findViewById(R.id.iv_top_bg)
        adapter = SourceAdapter()
        rvSources.adapter = adapter
        apb.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // fade the top bar in as the header collapses
                val range = appBarLayout.height - 180
                val alpha = min(abs(verticalOffset), range) / range.toFloat()
                ivTopBg.alpha = alpha
                tvTopBookAuthor.alpha = alpha
                tvTopBookName.alpha = alpha
            }
        })

    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // The bookshelf label is recomputed on every resume, after the view model's own onResume.
        changeAddView(isOnBookshelf())
    }

    private fun isOnBookshelf(): Boolean {
        return viewModel.isInBookshelf()
    }

    /**
     * Nothing happens when there is no book. A toast appears when the book has a null, blank or
     * "temp"-prefixed bookUrl, and the early return skips that toast once the reader opens.
     */
    private fun onRead() {
        viewModel.book?.apply {
            bookUrl?.let { bui ->
                if (bui.isNotBlank() && !bui.startsWith("temp")) {//进入临时书籍详情也不能阅读
                    NovelReaderActivity.openActivity(this@SourceBookInfoActivity, bui, 1)
                    return
                }
            }
            ToastUtils.showToast(
                BaseApplication.getContext(),
                "还没有选择源"
            )
        }
    }

    private fun onCommentShow() {
        val book = viewModel.book
        // bookId is checked before use, so the !! operators cannot throw: a value that is not
        // null-or-blank is non-null.
        if (!book?.bookId.isNullOrBlank()) {
            WapBookIntroActivity.openActivity(this, book!!.bookId!!)
        } else {
            ToastUtils.showToast(this, "获取数据失败！")
        }
    }

    /**
     * This toggles membership and updates the label from the result. A successful add shows the
     * book as collected, a successful removal shows it as not collected, and a failed removal
     * leaves it shown as collected.
     */
    private fun onAddBookshelf() {
        if (!isOnBookshelf()) {
            val isSuccess = viewModel.addToBookshelf()
            changeAddView(isSuccess)
        } else {
            val isSuccess = viewModel.removeFormBookshelf()
            changeAddView(!isSuccess)
        }
    }

    private fun changeAddView(isOnBookshelf: Boolean) {
        var tips = "加入收藏"
        if (isOnBookshelf) {
            tips = "已收藏"
        }
        tvCollectTips.text = tips
    }

    private fun initListen() {
        ivBack.setOnClickListener { finish() }
        tvRefresh.setOnClickListener {
            changeSourceViewModel.reloadSearchBook()
        }
        tvManage.setOnClickListener {
            startActivity<BookSourceManageActivity>()
        }
        tvReview.setOnClickListener {
            onCommentShow()
        }
        tvCollect.setOnClickListener {
            onAddBookshelf()
        }
        tvRead.setOnClickListener {
            // finishCheckAndSelectOne runs before reading and before switching source, so the view
            // model can settle on a source first.
            viewModel.finishCheckAndSelectOne()
            onRead()
        }

        adapter.setItemClickListener(object : ItemClickListener {
            override fun onClick(view: View, position: Int) {
                viewModel.finishCheckAndSelectOne()
                changeSource(position)
            }
        })
    }

    /**
     * 换源
     */
    private fun changeSource(index: Int) {
        // getItem may return null. Entries with an empty bookUrl are ignored, so neither the book
        // nor the highlight changes for them.
        val book = adapter.getItem(index)

        if (book != null && book.bookUrl.isNotEmpty()) {
            viewModel.changeSource(book.toBook())
            selectBookUrl = book.bookUrl
            // The highlight moves straight away instead of waiting for bookLiveData to emit the
            // switched book.
            selectCurrentSource()
        }
    }

    private fun initObserve() {
        viewModel.bookLiveData.observe(this, Observer<Book> {
            // This fills the header from the emitted book, and a recordType of 1 is shown as
            // already collected. The two observe calls at the end run again on every emission.
            it.let {
                tvName.text = it.name
                tvTopBookName.text = it.name
                tvTopBookAuthor.text = it.author
                tvAuthor.text = resources.getString(R.string.author_format, it.author)
                tvLast.text = resources.getString(R.string.last_chapter_format, it.latestChapterTitle)
                tvOrigin.text = resources.getString(R.string.book_origin_format, it.originName)
                tvIntro.text = it.intro
                selectBookUrl = it.bookUrl
                BookCoverUtils.loadCover(this@SourceBookInfoActivity, ivCover, it.coverUrl)

                BookCoverUtils.loadCoverBackground(this@SourceBookInfoActivity, ivBg, it.coverUrl)
                BookCoverUtils.loadCoverBackground(this@SourceBookInfoActivity, ivTopBg, it.coverUrl)

                changeAddView(it.recordType == 1)
                selectCurrentSource()
                changeSourceViewModel.observeChangeSourceSearch(this@SourceBookInfoActivity)
                changeSourceViewModel.observeSearchState(this@SourceBookInfoActivity)
            }
        })
        // The progress bar and the "searching" text are shown or hidden together, following the
        // search flag.
        changeSourceViewModel.searchStateLiveData.observe(this, Observer<Boolean> { searchState ->
            pbState.visible(searchState)
            tvSourceSearching.visible(searchState)
        })
        // Each SearchBookData is converted to a SearchBook, so an empty result clears the list.
        // After the adapter is refilled, the selected row is recomputed against the new positions,
        // and then the search weights are updated.
        changeSourceViewModel.searchBooksLiveData.observe(this, Observer<List<SearchBookData>> { searchBooks ->
            val searchList = ArrayList<SearchBook>()
            if (searchBooks.isNotEmpty()) {
                for (searchBookData in searchBooks) {
                    searchList.add(searchBookData.toSearchBook())
                }
            }
            adapter.setItems(searchList)
            adapter.notifyDataSetChanged()
            selectCurrentSource()
            changeSourceViewModel.updateSearchWeight()
        })
    }

    /**
     * The index is -1 when no URL is selected or no row matches. When the index changes, the old
     * row is rebound only if it is still inside the list, and the new row is then rebound. For
     * example, moving the highlight from 2 to 5 redraws rows 2 and 5.
     */
    private fun selectCurrentSource() {
        val index = selectBookUrl?.let {
            getPos(it, adapter.items)
        } ?: -1
        if (index != adapter.selectPos) {
            val oldPos = adapter.selectPos
            adapter.selectPos = index
            if (oldPos in 0 until adapter.itemCount) adapter.notifyItemChanged(oldPos)
            adapter.notifyItemChanged(adapter.selectPos)
        }
    }

    /**
     * The match is by substring and the first hit wins, so the key "x/1" would also select a row
     * whose URL is "x/12" if that row came first.
     */
    private fun getPos(key: String, list: List<SearchBook>?): Int {
        if (list.isNullOrEmpty()) {
            return -1
        }
        for ((i, b) in list.withIndex()) {
            if (b.bookUrl.contains(key)) {
                return i
            }
        }
        return -1
    }

    override fun onStop() {
        super.onStop()
        // The search stops whenever the activity leaves the screen, and the refresh button starts
        // it again through reloadSearchBook.
        changeSourceViewModel.stopSearch()
    }

}
