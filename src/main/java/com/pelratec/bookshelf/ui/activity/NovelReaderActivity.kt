/*
 * Shows an online book page by page. NovelReaderViewModel loads the book, the chapter list and the
 * text, and reports them through LiveData and onChange. This activity paginates each chapter with
 * ChapterPageFactory, picks the page from mChangePageEvent, and changes chapter when the reader
 * view runs out of pages. It also owns the chapter and bookmark drawer, the change-source dialog
 * backed by ChangeSourceViewModel, caching, sharing, comments and the exit prompt.
 * mChangePageEvent must be set before any chapter change, because onChange reads it when the text
 * arrives.
 */
package com.pelratec.bookshelf.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalvabex.baselib.utils.ActivityUtils
import com.jalvabex.baselib.utils.toast.ToastUtils
import com.lanrolor.fantasyhouse.App
import com.lanrolor.fantasyhouse.data.entities.Bookmark
import com.lanrolor.fantasyhouse.data.entities.SearchBook
import com.lanrolor.fantasyhouse.ui.book.changesource.ChangeSourceViewModel
import com.pelratec.R
import com.pelratec.bookshelf.bean.error.AutoSourceFailureError
import com.pelratec.bookshelf.bean.error.ContentFailureError
import com.pelratec.bookshelf.bean.readerview.ParsedChapter
import com.pelratec.bookshelf.controller.ChapterPageFactory
import com.pelratec.bookshelf.controller.ReenterReaderManager
import com.pelratec.bookshelf.framework.manager.NovelReaderActionBarManager
import com.pelratec.bookshelf.framework.manager.NovelReaderAdManager
import com.pelratec.bookshelf.framework.manager.NovelReaderCenterLayoutManager
import com.pelratec.bookshelf.framework.presenter.NovelReaderViewModel
import com.pelratec.bookshelf.mapping.ChapterElement
import com.pelratec.bookshelf.mapping.Content
import com.pelratec.bookshelf.ui.childview.ChapterListView
import com.pelratec.bookshelf.ui.childview.ReaderCommentDialog
import com.pelratec.bookshelf.ui.childview.ReaderDownloadDialog
import com.pelratec.bookshelf.ui.childview.ReaderMoreDialog
import com.pelratec.bookshelf.ui.childview.SourceDialogChangePager
import com.pelratec.bookshelf.ui.childview.SourceListDialog
import com.pelratec.bookshelf.framework.cache.ReadSetting
import com.pelratec.bookshelf.wapbookintro.ui.SourceBookInfoActivity
import com.pelratec.bookshelf.wapbookintro.ui.WapBookIntroActivity
import com.pelratec.common.ui.childview.CenterMessageDialog
import com.pelratec.discover.search.ui.activity.SearchResultActivity

/**
 * 在线书籍阅读页：书籍、目录与正文由 NovelReaderViewModel 经书源取得，这里负责分页显示、目录书签、换源、缓存和退出
 */
class NovelReaderActivity : BaseReaderActivity(), NovelReaderViewModel.Callback, View.OnClickListener {

    companion object {
        private const val TAG = "NovelReaderActivity"
        private const val INTENT_BOOK_URL = "bookUrl"
        private const val INTENT_ENTER_TYPE = "enterType"
        private const val REQUEST_CODE_READ_TO_TAIL = 21
        private const val REQUEST_CODE_COMMENT = 22

        /**
         * Starting from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK, while
         * an Activity context goes through ActivityUtils.
         */
        @JvmStatic
        fun openActivity(context: Context, bookUrl: String?, enterType: Int) {
            val intent = Intent(context, NovelReaderActivity::class.java)
            intent.putExtra(INTENT_BOOK_URL, bookUrl)
            intent.putExtra(INTENT_ENTER_TYPE, enterType)
            if (context is Activity) {
                ActivityUtils.startActivity(context, intent)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    interface ExitReaderListener {
        fun onExitReader()
    }

    private lateinit var viewModel: NovelReaderViewModel
    private lateinit var changeSourceViewModel: ChangeSourceViewModel
    private var mActionBarManager: NovelReaderActionBarManager? = null
    private var mCenterLayoutManager: NovelReaderCenterLayoutManager? = null
    private var mAdManager: NovelReaderAdManager? = null
    private var mChapterListView: ChapterListView? = null
    private var mSourceListDialog: SourceListDialog? = null
    private var mDownloadDialog: ReaderDownloadDialog? = null
    private var mExitReaderListener: ExitReaderListener? = null
    /**
     * Last chapter list from the view model, kept so the drawer can be filled at once; it stays
     * empty until the first emission.
     */
    private var mChapterList: List<ChapterElement> = emptyList()
    private var mBookmarkList: List<Bookmark> = emptyList()
    /**
     * Bookmark chosen in the drawer; onChange reads its page when mChangePageEvent is
     * GO_TO_BOOKMARK.
     */
    private var mSelectedBookmark: Bookmark? = null
    /**
     * Guard flags so the bookmark and change-source observers are attached only once per activity.
     */
    private var mBookmarksObserved = false
    private var mChangeSourceObserved = false

    override fun getPVTitle(): String = getString(R.string.pv_title_novel_reader)

    override fun onCreate(savedInstanceState: Bundle?) {
        // 记录阅读页是否是最后显示的页面，下次启动时主界面据此重新打开这本书；本阅读页销毁时它自行注销
        application.registerActivityLifecycleCallbacks(ReenterReaderManager())
        // 阅读界面在 super.onCreate 里建立（底部广告会问书源类型），所以先取得 view model
        viewModel = ViewModelProvider(this).get(NovelReaderViewModel::class.java)
        changeSourceViewModel = ViewModelProvider(this).get(ChangeSourceViewModel::class.java)
        super.onCreate(savedInstanceState)
        // The callback and observers are in place before viewModel.init, so the first results of
        // loading reach this activity.
        viewModel.callback = this
        observeViewModel()
        // FIRST_LOAD makes the first onChange open the saved page from viewModel.getPageIndex().
        mChangePageEvent = PAGE_EVENT.FIRST_LOAD
        viewModel.init(intent)
    }

    private fun observeViewModel() {
        viewModel.loadingDialogMsgLiveData.observe(this, Observer { msg ->
            mCenterLayoutManager?.showLoadingView(msg)
        })
        viewModel.hideDialogMsgLiveData.observe(this, Observer {
            mCenterLayoutManager?.hideLoadingView()
        })
        viewModel.toastMsgLiveData.observe(this, Observer { msg ->
            showToast(msg)
            mCenterLayoutManager?.hideLoadingView()
        })
        // Each error class chooses which recovery buttons the center layout offers; any unlisted
        // error falls back to the change-source layout.
        viewModel.errorMsgLiveData.observe(this, Observer { error ->
            val type = when (error) {
                is AutoSourceFailureError -> NovelReaderCenterLayoutManager.ERROR_SOURCE_AND_SEARCH
                is ContentFailureError -> NovelReaderCenterLayoutManager.ERROR_REFRESH_AND_SOURCE
                else -> NovelReaderCenterLayoutManager.ERROR_CHANGE_SOURCE
            }
            mCenterLayoutManager?.showErrorView(error.displayMsg, type)
        })
        viewModel.exitReaderLiveData.observe(this, Observer { exit ->
            if (exit == true) finish()
        })
        viewModel.readBookInfoLiveData.observe(this, Observer { info ->
            mActionBarManager?.setWebsite(info.bookUrl)
            mLayoutMimcBar?.setBookId(info.bookId)
            mChapterListView?.setBookName(info.name)
            mChapterListView?.setBookUrl(info.bookUrl)
            // Bookmarks are queried once, by name and author rather than URL, after the first info
            // that carries a name; later info does not query again.
            if (!mBookmarksObserved && !info.name.isNullOrEmpty()) {
                mBookmarksObserved = true
                viewModel.getBookmarkLiveData(info.name ?: "", info.author ?: "").observe(this, Observer { list ->
                    mBookmarkList = list
                    mChapterListView?.setBookMarkList(list)
                })
            }
        })
        viewModel.chapterListLiveData.observe(this, Observer { list ->
            mChapterList = list
            mChapterListView?.setChapterList(list)
            // An empty chapter list sets the maximum to -1.
            mActionBarManager?.setChapterMax(list.size - 1)
        })
        viewModel.changeSourceListLiveData.observe(this, Observer { list ->
            mSourceListDialog?.changePagerView?.setDates(list, viewModel.getReadBookInfo()?.bookUrl)
        })
        viewModel.autoChangeCountLiveData(this)
    }

    override fun onResume() {
        super.onResume()
        mLayoutMimcBar?.setActivity(this)
        viewModel.onResume()
        mAdManager?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The reading record is uploaded on every pause, not only on exit.
        viewModel.uploadReadRecord()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        mAdManager?.onDestroy()
        mActionBarManager?.destroy()
        super.onDestroy()
    }

    //region ------------------------------- 阅读界面 -------------------------------

    override fun init() {
        // Runs whenever the reading interface is built. The action bar and ad managers survive
        // rebuilds and are only bound again, while the center layout manager is recreated for the
        // new layout.
        if (mActionBarManager == null) {
            mActionBarManager = NovelReaderActionBarManager(this)
        }
        mActionBarManager?.init(topBar, bottomBar)
        // 阅读界面重建时（换主题、旋转）保留加载或错误的状态
        val oldStatus = mCenterLayoutManager?.status
        mCenterLayoutManager = NovelReaderCenterLayoutManager(this, mLayoutCenter).also { manager ->
            oldStatus?.let {
                manager.status = it
                manager.reset(it)
            }
        }
        mChapterPageFactory = ChapterPageFactory.getInstance(this)
        mChapterPageFactory.setLocalMode(false)
        // The old drawer view belonged to the previous layout, so it is dropped and
        // showChapterListView creates a new one when needed.
        mChapterListView = null
        if (mAdManager == null) {
            mAdManager = NovelReaderAdManager(this)
        }
        // The banner ad is shown only when the layout provides an ad container.
        mLayoutContainerAd?.let { mAdManager?.showBannerAd(it) }
        mLayoutMimcBar?.setActivity(this)
    }

    override fun onChange(content: Content) {
        mCenterLayoutManager?.hideLoadingView()
        // Without a reader view the loading view is still hidden, but the content is dropped.
        val readerView = mReaderView ?: return
        val chapterIndex = content.index
        val chapter: ParsedChapter = mChapterPageFactory.parseChapter(content, chapterIndex)
        readerView.goChapter(chapter, viewModel.getChapterSize())
        mActionBarManager?.setChapterMax(viewModel.getChapterSize() - 1)
        mActionBarManager?.setChapterProgress(chapterIndex)
        val pageCount = readerView.pageCount
        // The page comes from the event set before the chapter change. With 5 pages, FIRST_LOAD
        // uses the saved index, a backward turn opens page 4, a bookmark at page 9 is clamped to
        // 4, and any other event opens page 0.
        val pageIndex = when (mChangePageEvent) {
            PAGE_EVENT.FIRST_LOAD -> viewModel.getPageIndex()
            PAGE_EVENT.GO_TO_LAST_PAGE, PAGE_EVENT.GO_TO_LAST_PAGE_WITH_ANIM -> pageCount - 1
            PAGE_EVENT.GO_TO_BOOKMARK -> mSelectedBookmark?.chapterPosition ?: 0
            else -> 0
        }
        // With zero pages the upper bound becomes 0 instead of -1, for which coerceIn would throw,
        // so page 0 is requested.
        goPage(pageIndex.coerceIn(0, maxOf(pageCount - 1, 0)))
    }

    override fun prePage() {
        // The event is set before trying, so at a chapter's first page the previous chapter opens
        // at its last page with the backward animation.
        mChangePageEvent = PAGE_EVENT.GO_TO_LAST_PAGE_WITH_ANIM
        val readerView = mReaderView ?: return
        if (!readerView.prePage()) {
            val index = viewModel.getChapterIndex()
            // Chapter 0 has no earlier chapter, so only a toast is shown.
            if (index > 0) {
                viewModel.chapterChanged(index - 1)
            } else {
                showToast(getString(R.string.reader_first_page))
            }
        }
    }

    override fun nextPage() {
        mChangePageEvent = PAGE_EVENT.GO_TO_NEXT_PAGE_WITH_ANIM
        val readerView = mReaderView ?: return
        if (!readerView.nextPage()) {
            val index = viewModel.getChapterIndex()
            if (index + 1 < viewModel.getChapterSize()) {
                viewModel.chapterChanged(index + 1)
                viewModel.checkAndUpdateChapters()
            } else if (!viewModel.checkAndUpdateChapters(true)) {
                // 已经是最后一章最后一页
                notifyNoMorePage()
                // Reached only on the last chapter's last page when checkAndUpdateChapters(true)
                // returns false; the tail screen's result can close this activity in
                // onActivityResult.
                val bid = viewModel.getReadBookInfo()?.bookId ?: ""
                ReadToTailActivity.openActivity(this, bid, REQUEST_CODE_READ_TO_TAIL, ReadToTailActivity.TYPE_END_ENTER)
            }
        }
    }

    override fun goPage(pageIndex: Int) {
        // Only the two animated page events map to nonzero animation codes; every other event
        // passes 0.
        val animEvent = when (mChangePageEvent) {
            PAGE_EVENT.GO_TO_LAST_PAGE_WITH_ANIM -> 3002
            PAGE_EVENT.GO_TO_NEXT_PAGE_WITH_ANIM -> 3001
            else -> 0
        }
        mReaderView?.goPage(pageIndex, animEvent)
    }

    override fun onPageChanged(fromBookChapterID: Int, fromBookPageID: Int) {
        // Only the page index is passed on; the chapter index reported here is not used.
        viewModel.pageChanged(fromBookPageID)
    }

    /**
     * 跳到某一章，pageEvent 为 PAGE_EVENT 之一
     */
    fun goChapter(chapterIndex: Int, pageEvent: Int) {
        val size = viewModel.getChapterSize()
        // With no chapters known the call is ignored and mChangePageEvent is left unchanged.
        // Otherwise the index is clamped, so 15 with 10 chapters opens chapter 9.
        if (size <= 0) {
            return
        }
        mChangePageEvent = pageEvent
        viewModel.chapterChanged(chapterIndex.coerceIn(0, size - 1))
    }

    override fun onConfigChange(newConfig: Configuration) {
        mSourceListDialog?.onConfigChange()
    }

    override fun initTopBar(): Int = R.layout.layout_reader_toolbar_top

    override fun initMimcBar(): Int = R.layout.layout_mimc_reader_bar

    override fun initBottomBar(): Int = R.layout.layout_novel_reader_toolbar_bottom

    override fun initContainerAd(): Int = R.layout.layout_reader_banner_ad

    //endregion

    //region ------------------------------- 目录与书签 -------------------------------

    fun showChapterListView() {
        // The drawer view is created once per layout, attached as a slide menu, and filled with
        // the current book info and bookmarks.
        val listView = mChapterListView ?: ChapterListView(this).also { view ->
            mChapterListView = view
            addSlideMenu(view)
            view.setChapterListListener(mChapterListListener)
            viewModel.getReadBookInfo()?.let {
                view.setBookName(it.name)
                view.setBookUrl(it.bookUrl)
            }
            view.setBookMarkList(mBookmarkList)
        }
        // With no chapter list yet, a load is requested, and the chapterListLiveData observer
        // fills the view when the list arrives.
        if (mChapterList.isEmpty()) {
            viewModel.getChapterList()
        } else {
            listView.setChapterList(mChapterList)
        }
        listView.show(viewModel.getChapterIndex())
        openDrawer()
    }

    private val mChapterListListener = object : ChapterListView.OnChapterListListener {
        override fun onChapterChosen(chapter: Int) {
            // A chosen chapter opens at its first page, since GO_TO_NEXT_CHAPTER falls into the
            // default branch of onChange.
            goChapter(chapter, PAGE_EVENT.GO_TO_NEXT_CHAPTER)
            closeDrawer()
        }

        override fun onBookMarkSelected(bookmark: Bookmark) {
            closeDrawer()
            mSelectedBookmark = bookmark
            // Set before loading so onChange opens mSelectedBookmark.chapterPosition, clamped to
            // the chapter's pages.
            mChangePageEvent = PAGE_EVENT.GO_TO_BOOKMARK
            if (bookmark.bookUrl == viewModel.getReadBookInfo()?.bookUrl) {
                viewModel.chapterChanged(bookmark.chapterIndex)
            } else {
                // 书签来自另一个书源的同名书籍
                val book = App.db.bookDao.selectBook(bookmark.bookUrl)
                    ?: App.db.searchBookDao.getSearchBook(bookmark.bookUrl)?.toBook()
                if (book == null) {
                    showToast(getString(R.string.error_no_source))
                    return
                }
                // The bookmark's position is written into the book before loadBookmark switches to
                // it.
                book.durChapterIndex = bookmark.chapterIndex
                book.durChapterPos = bookmark.chapterPosition
                book.durChapterTitle = bookmark.title
                viewModel.loadBookmark(book)
            }
        }

        override fun refreshChapters() {
            viewModel.reloadChapterList()
        }
    }

    /**
     * 当前页加入书签：记下章节、页码和本页开头一段作为摘要
     */
    fun addBookMark() {
        val info = viewModel.getReadBookInfo() ?: return
        val chapter = mReaderView?.curChapter ?: return
        val pageIndex = mReaderView?.pageIndex ?: 0
        // Nothing is saved when the current chapter has no text or pages yet, or when the page
        // index is past its page count.
        if (chapter.rawText == null || chapter.pageList == null || pageIndex >= chapter.pageCount) {
            return
        }
        val page = chapter.getPage(pageIndex)
        val start = chapter.lines[page.startLineIndex].start
        // endLineIndex is exclusive, so the page's last line is endLineIndex - 1. The summary is
        // that text, trimmed and cut to 60 characters.
        val end = chapter.lines[page.endLineIndex - 1].end
        val summary = chapter.rawText.subSequence(start, end).toString().trim().take(60)
        // Without a chapter title in mChapterList, the title is built from the one-based chapter
        // number.
        val title = mChapterList.getOrNull(viewModel.getChapterIndex())?.title ?: getString(R.string.bookmark_auto_title, viewModel.getChapterIndex() + 1)
        // Progress counts the current chapter as read, so index 4 of 20 chapters gives 0.25; with
        // no chapters it is 0.
        val bookmark = Bookmark(
            name = info.name ?: "",
            author = info.author ?: "",
            title = title,
            content = summary,
            bookUrl = info.bookUrl ?: "",
            tocUrl = info.tocUrl ?: "",
            chapterIndex = viewModel.getChapterIndex(),
            chapterPosition = pageIndex,
            progress = if (viewModel.getChapterSize() > 0) (viewModel.getChapterIndex() + 1).toDouble() / viewModel.getChapterSize() else 0.0
        )
        viewModel.addBookmark(bookmark)
        showToast(getString(R.string.message_bookmark_added))
        hideActionBar()
    }

    //endregion

    //region ------------------------------- 换源 -------------------------------

    /**
     * 换源弹窗：page 0 为已知书源列表，1 为搜索页
     */
    fun showSourceDialog(page: Int) {
        val info = viewModel.getReadBookInfo() ?: return
        // The dialog and its source-change listener are created once, and later calls reuse them.
        val dialog = mSourceListDialog ?: SourceListDialog(this, ReadSetting.getInstance().isNightTheme).also { dialog ->
            mSourceListDialog = dialog
            dialog.changePagerView.setOnSourceChangeListener(SourceDialogChangePager.OnSourceChangedListener { searchBook: SearchBook ->
                mChangePageEvent = PAGE_EVENT.FIRST_LOAD
                mCenterLayoutManager?.hideErrorView()
                viewModel.changeSource(searchBook.toBook())
            })
            dialog.searchPagerView.setSearch(info.name ?: "")
        }
        // Search observers are set up on the first call only, with the name and author known at
        // that time. Results go to sortChangeSourceList, and the dialog list is refreshed from
        // changeSourceListLiveData.
        if (!mChangeSourceObserved) {
            mChangeSourceObserved = true
            val bundle = Bundle()
            bundle.putString("name", info.name)
            bundle.putString("author", info.author)
            changeSourceViewModel.initData(bundle)
            changeSourceViewModel.observeChangeSourceSearch(this)
            changeSourceViewModel.searchBooksLiveData.observe(this, Observer { list ->
                viewModel.sortChangeSourceList(list)
            })
            changeSourceViewModel.searchStateLiveData.observe(this, Observer { searching ->
                mSourceListDialog?.setSearchStateView(searching)
            })
        }
        dialog.onConfigChange()
        dialog.show(page)
    }

    fun autoChangeSource() {
        mCenterLayoutManager?.hideErrorView()
        viewModel.startAutoChangeSource()
    }

    fun isFormalSource(): Boolean = viewModel.isFormalSource()

    fun reloadContent() {
        mCenterLayoutManager?.hideErrorView()
        // Reloading opens the saved page again rather than page 0.
        mChangePageEvent = PAGE_EVENT.FIRST_LOAD
        viewModel.reloadContent()
    }

    fun openSearchResultActivity() {
        val name = viewModel.getReadBookInfo()?.name ?: return
        SearchResultActivity.openActivity(this, name, TAG)
    }

    //endregion

    //region ------------------------------- 缓存、分享、评论 -------------------------------

    fun showDownloadDialog() {
        val dialog = mDownloadDialog ?: ReaderDownloadDialog(this).also { mDownloadDialog = it }
        dialog.showDownloadPrepare()
    }

    /**
     * 缓存：isDownloadAll 为 true 缓存全书，否则从下一章缓存到最后
     */
    fun startDownload(isDownloadAll: Boolean) {
        // The toast is shown at once, whatever the outcome of cacheBook.
        viewModel.cacheBook(isDownloadAll)
        showToast(getString(R.string.reader_download_start))
    }

    fun showShareBook() {
        val info = viewModel.getReadBookInfo() ?: return
        ReaderMoreDialog(this, info.name, info.author, info.bookUrl, info.cover).show()
    }

    fun openCommentDialog() {
        val bookId = viewModel.getReadBookInfo()?.bookId
        // Comments need a book id; a book without one only gets a toast.
        if (bookId.isNullOrEmpty()) {
            showToast(getString(R.string.reader_comment_no_book_id))
            return
        }
        ReaderCommentDialog.show(this, bookId, "", REQUEST_CODE_COMMENT)
    }

    fun openBookIntroWithComment() {
        val info = viewModel.getReadBookInfo() ?: return
        val bookId = info.bookId
        // A book with an id opens its intro page; otherwise a page is looked up by name and
        // author.
        if (!bookId.isNullOrEmpty()) {
            WapBookIntroActivity.openActivity(this, bookId)
        } else {
            SourceBookInfoActivity.openActivity(this, info.name ?: "", info.author)
        }
    }

    //endregion

    //region ------------------------------- 退出 -------------------------------

    fun setExitReaderListener(listener: ExitReaderListener?) {
        mExitReaderListener = listener
    }

    /**
     * 退出阅读页；不在书架上的书先询问是否加入书架
     */
    fun onExitReader(type: Int) {
        // The prompt appears only for a book that is not on the shelf and whose info has loaded.
        // Both buttons then exit, the positive one after adding the book.
        if (!viewModel.isOnBookShelf() && viewModel.getReadBookInfo() != null) {
            val dialog = CenterMessageDialog(this)
            dialog.setTitle(R.string.centermsg_dialog_title)
            dialog.setMessage(getString(R.string.reader_exit_add_bookshelf))
            dialog.setPositiveButton(R.string.reader_exit_add_bookshelf_ok) {
                viewModel.addBookshelf()
                exitReader()
            }
            dialog.setNegativeButton(R.string.reader_exit_add_bookshelf_cancel) {
                exitReader()
            }
            dialog.show()
            return
        }
        exitReader()
    }

    private fun exitReader() {
        // The exit listener is notified before finish on every exit that goes through here.
        mExitReaderListener?.onExitReader()
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back goes through the same exit flow, including the add-to-shelf prompt.
        onExitReader(ReadToTailActivity.TYPE_BACK_ENTER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the tail screen's kill result closes the reader; other results are ignored.
        if (requestCode == REQUEST_CODE_READ_TO_TAIL && resultCode == ReadToTailActivity.RESULT_CODE_KILL_YOURSELF) {
            exitReader()
        }
    }

    /**
     * 目录顶部（书名栏）点击：打开书籍详情
     */
    override fun onClick(v: View) {
        // Every click routed to this listener closes the drawer and opens the book's intro.
        closeDrawer()
        openBookIntroWithComment()
    }

    //endregion

    fun showToast(msg: String?) {
        ToastUtils.showToast(applicationContext, msg)
    }
}
