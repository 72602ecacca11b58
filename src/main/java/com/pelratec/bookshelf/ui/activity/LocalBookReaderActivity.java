/*
 * Opens a local txt book, either by a stored book id or by a .txt file handed in through
 * ACTION_VIEW, and shows it page by page. LocalBookContentManager loads the chapters and reports
 * back through notifyChapterListChanged and onChapterChanged. When the book has not been split
 * into chapters yet, a LocalBookImportTask runs and its listener reloads chapters as it goes. Page
 * turns ask ReaderView first and fall back to a chapter change. The shared field mChangePageEvent
 * records why a chapter is being loaded, so that onChapterChanged can pick the page to land on.
 * Bookmarks and read progress are both computed from the character offsets of the chapter's lines.
 */
package com.pelratec.bookshelf.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.ActivityUtils;
import com.jalvabex.baselib.utils.toast.ToastUtils;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bean.readerview.Line;
import com.pelratec.bookshelf.bean.readerview.Page;
import com.pelratec.bookshelf.bean.readerview.ParsedChapter;
import com.pelratec.bookshelf.controller.ChapterPageFactory;
import com.pelratec.bookshelf.framework.manager.LocalReaderActionBarManager;
import com.pelratec.bookshelf.localreader.LocalBookContentManager;
import com.pelratec.bookshelf.localreader.LocalBookController;
import com.pelratec.bookshelf.localreader.LocalBookImportTask;
import com.pelratec.bookshelf.localreader.LocalChapterListView;
import com.pelratec.bookshelf.localreader.OnChapterChangedListener;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.localreader.modal.LocalBookMark;
import com.pelratec.bookshelf.mapping.ChapterElement;
import com.pelratec.bookshelf.mapping.Content;
import com.pelratec.bookshelf.ui.commonview.ReaderView;
import com.pelratec.common.manager.DisposableResourceManager;

import java.io.File;
import java.util.List;

/**
 * 本地书籍阅读界面
 */

public class LocalBookReaderActivity extends BaseReaderActivity
        implements OnChapterChangedListener, ReaderView.PageController {
    /**
     * Key for the book id, used both as the intent extra and as the saved-state entry.
     */
    private static final String INTENT_ID = "bookid";
    private static final String TAG = "LocalBookReaderActivity";

    /**
     * 当前的txt书籍id
     */
    private int mBid;

    /**
     * 内容管理
     */
    private LocalBookContentManager mLocalBookContentManager;

    /**
     * Created lazily in initActionBarManager and reused afterwards; callers null-check it before
     * setting the book name or chapter progress.
     */
    private LocalReaderActionBarManager mActionBarManager;

    /**
     * 目录页
     */
    private LocalChapterListView mChapterListWindow;

    /**
     * 导入书籍任务
     */
    private LocalBookImportTask mLocalBookImportTask;

    /**
     * Bookmark chosen in the chapter list that lies in a different chapter; it is held until
     * onChapterChanged runs with event 9, which turns its offset into a page.
     */
    private LocalBookMark mSelectedBookmark;

    /**
     * A non-Activity context falls back to a plain startActivity; an Activity context goes through
     * ActivityUtils.
     */
    public static void openContentActivity(Context context, int bid) {
        Intent intent = new Intent(context, LocalBookReaderActivity.class);
        intent.putExtra(INTENT_ID, bid);

        if (context instanceof Activity) {
            ActivityUtils.startActivity((Activity) context, intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 获取 PV 数据统计 Title
     *
     * @return title
     */
    @Override
    public String getPVTitle() {
        // Title string reported for page-view statistics.
        return ReaderApplication.getContext().getString(R.string.pv_title_local_reader);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Book data is loaded only when the intent resolves to a usable book id; otherwise the
        // user gets an open-error toast and the activity closes.
        if (handleIntent(getIntent())) {
            initData();
        } else {
            showToast(ReaderApplication.getContext().getString(R.string.message_localbook_open_error));
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The current instance is closed and restarted with the new intent, so onCreate and
        // handleIntent run again for the new book instead of reusing the state of the open one.
        super.onNewIntent(intent);
        finish();
        startActivity(intent);
    }

    /**
     * Returns true only after mBid is set to a book whose file exists or that was just imported.
     * An intent with no action reads the id extra, and ACTION_VIEW imports the file. Any other
     * action returns false, and so does any Throwable.
     */
    private boolean handleIntent(Intent intent) {
        try {
            if (TextUtils.isEmpty(intent.getAction())) {
                // The default of -1 makes a missing extra fail the check below; an id of 0 is
                // accepted.
                this.mBid = intent.getIntExtra(INTENT_ID, -1);

                if (this.mBid < 0) {
                    return false;
                }

                LocalBookController controller = LocalBookController.getInstance();
                LocalBook book = controller.getBookByBid(this.mBid);

                // A stored record whose file no longer exists is removed through the controller
                // before the open is rejected; the toast naming the book appears only when a
                // record was found.
                if (book != null && new File(book.getBookPath()).exists()) {
                    return true;
                } else {
                    controller.deleteBook(book);

                    if (book != null) {
                        showToast("<" + book.getBname() + ">" + getString(R.string.message_file_not_exists));
                    }

                    return false;
                }
            } else if (intent.getAction().equals(Intent.ACTION_VIEW)) {
                Uri data = intent.getData();

                if (data != null) {
                    // The URI path is treated as a filesystem path. Anything that is not an
                    // existing regular file whose name ends in .txt, compared in lower case, is
                    // rejected.
                    File file = new File(data.getPath());

                    if (!file.isFile() || !file.getName().toLowerCase().endsWith(".txt")) {
                        return false;
                    }

                    // The book is imported on the spot; a null result rejects the intent,
                    // otherwise its bid becomes the book to load.
                    LocalBook localBook = new LocalBookImportTask().syncImportLocalBook(file);

                    if (localBook != null) {
                        this.mBid = localBook.getBid();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (Throwable e) {
            // Every failure here, for example a null URI path making the File constructor throw,
            // becomes the same open-error result.
            return false;
        }

        return false;
    }

    public void initData() {
        // The dialog stays up until onChapterChanged or onImportPreAnalyze hides it.
        showWaitingDialog();

        // Event 1 marks the first open, so onChapterChanged restores the page index saved on the
        // book.
        mChangePageEvent = 1;
        this.mLocalBookContentManager = new LocalBookContentManager(this);
        this.mLocalBookContentManager.setOnContentChangeListener(this);
        // The manager answers through this activity's listener methods once the chapters for mBid
        // are read.
        this.mLocalBookContentManager.loadChapters(this.mBid);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mLayoutMimcBar != null) {
            // The bar is given this activity again on every resume, as init also does.
            mLayoutMimcBar.setActivity(this);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The book id is kept so a recreated instance can restore it in onRestoreInstanceState.
        outState.putInt(INTENT_ID, mBid);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mBid = savedInstanceState.getInt(INTENT_ID);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.mLocalBookImportTask != null) {
            // Stops any running chapter split so its listener no longer reloads chapters for this
            // instance.
            this.mLocalBookImportTask.stopImport();
        }

        if (this.mChapterListWindow != null) {
            this.mChapterListWindow = null;
        }
    }

    private void initActionBarManager() {
        if (this.mActionBarManager == null) {
            this.mActionBarManager = new LocalReaderActionBarManager(this);
        }

        // Called with the current bars each time, so a rebuilt layout gets rebound while the
        // manager object is kept.
        this.mActionBarManager.init(getTopBar(), getBottomBar());
    }

    @Override
    protected void init() {
        initActionBarManager();

        // The page factory is a shared instance, so local mode is switched on every time this
        // activity initialises.
        mChapterPageFactory = ChapterPageFactory.getInstance(this);
        mChapterPageFactory.setLocalMode(true);

        if (mLayoutMimcBar != null) {
            mLayoutMimcBar.setActivity(this);
        }
    }

    @Override
    protected void resetChildView() {
        super.resetChildView();

        // Dropping the list view makes the next showChapterListView build a new one against the
        // reset views.
        if (this.mChapterListWindow != null) {
            this.mChapterListWindow = null;
        }
    }

    public void showChapterListView() {
        // A non-zero import status means chapter splitting is still running, so the chapter list
        // is refused.
        if (this.mLocalBookContentManager.getCurrentBook() != null
                && this.mLocalBookContentManager.getCurrentBook().getImportStatus() != 0) {
            showToast(ReaderApplication.getContext().getString(R.string.message_handle_chapters_not_done));
            return;
        }

        // The list view is built on first use, then shown inside the drawer.
        initChapterListView();

        if (this.mChapterListWindow != null) {
            this.mChapterListWindow.show();
        }

        openDrawer();
    }

    private void initChapterListView() {
        if (this.mChapterListWindow != null) {
            return;
        }

        // Built once per view reset, registered as a slide menu, and wired to
        // onChapterChangeListener.
        this.mChapterListWindow = new LocalChapterListView(this, this.mLocalBookContentManager);
        addSlideMenu(this.mChapterListWindow);
        this.mChapterListWindow.setOnChapterChangeListener(this.onChapterChangeListener);
    }


    @Override
    public void prePage() {
        // Event 3 means a backward turn: when the reader is already on the first page, the
        // previous chapter is loaded and onChapterChanged lands on its last page.
        mChangePageEvent = 3;

        if (!mReaderView.prePage()) {
            this.mLocalBookContentManager.preChapter();
        }
    }

    @Override
    public void nextPage() {
        // Event 5 means a forward turn that lands on page 0 of the next chapter; if there is no
        // next chapter either, the end of the book is reported.
        mChangePageEvent = 5;

        if (!mReaderView.nextPage()) {
            if (!this.mLocalBookContentManager.nextChapter()) {
                //已经没有更多页面
                notifyNoMorePage();
            }
        }
    }

    @Override
    public void goPage(int pageIndex) {
        // Picks the animation from the reason for the move: event 3 gives 3002, event 5 gives
        // 3001, and every other reason passes 0.
        int animEvent;
        if (mChangePageEvent == 3) {
            animEvent = 3002;
        } else if (mChangePageEvent == 5) {
            animEvent = 3001;
        } else {
            animEvent = 0;
        }

        mReaderView.goPage(pageIndex, animEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Any key press postpones screen sleep before normal key handling.
        delaySleep();
        return super.onKeyDown(keyCode, event);
    }

    public void goChapter(int chapterIndex, int pageEvent) {
        // The event is stored before the chapter request, so onChapterChanged sees it when the
        // content arrives.
        mChangePageEvent = pageEvent;

        if (mLocalBookContentManager != null) {
            mLocalBookContentManager.goChapter(chapterIndex);
        }
    }

    @Override
    public void notifyProgress(String content) {
        // Only the exact text "error" produces a toast; any other progress text is ignored.
        if ("error".equals(content)) {
            showToast(ReaderApplication.getContext().getString(R.string.message_read_fail));
        }
    }

    @Override
    public void notifyChapterListChanged() {
        if (this.mLocalBookContentManager.getCurrentBook() == null) {
            return;
        }

        // Status 0 with no chapters starts a split behind a cancellable dialog, and status 0 with
        // chapters simply loads the book. Status 1 restarts the split while loading the chapters
        // already stored. Status 2 starts a split behind the dialog without loading. Any other
        // value does nothing.
        switch (this.mLocalBookContentManager.getCurrentBook().getImportStatus()) {
            case 0: {
                if (this.mLocalBookContentManager.getCurrentBook().getTotalChapter() == 0) {
                    // The listener reloads chapters as the split progresses; the dialog stays up
                    // until onImportPreAnalyze hides it.
                    this.mLocalBookImportTask = new LocalBookImportTask();
                    this.mLocalBookImportTask.importLocalBookChaptersExtra(this.mLocalBookContentManager.getCurrentBook(), mImportLocalChapterListener);

                    if (mWaitingDialog != null) {
                        mWaitingDialog.setText(ReaderApplication.getContext().getString(R.string.message_handle_chapters));
                        // Tapping the dialog stops the running split and closes the reader, since
                        // there is nothing yet to show.
                        mWaitingDialog.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (LocalBookReaderActivity.this.mLocalBookImportTask != null) {
                                    LocalBookReaderActivity.this.mLocalBookImportTask.stopImport();
                                }

                                finish();
                            }
                        });
                    }
                } else {
                    // Chapters already exist, so content is loaded directly and the bar shows the
                    // book name.
                    this.mLocalBookContentManager.load();

                    if (this.mActionBarManager != null) {
                        this.mActionBarManager.setBookName(getBookName());
                    }
                }
            }
            break;
            case 1:
                // The split continues in the background while the chapters already stored are
                // shown.
                this.mLocalBookImportTask = new LocalBookImportTask();
                this.mLocalBookImportTask.importLocalBookChaptersExtra(this.mLocalBookContentManager.getCurrentBook(),
                        mImportLocalChapterListener);
                this.mLocalBookContentManager.load();
                break;
            case 2: {
                // Same split and cancellable dialog as status 0 with no chapters, but no load;
                // content appears only after the listener's callbacks.
                this.mLocalBookImportTask = new LocalBookImportTask();
                this.mLocalBookImportTask.importLocalBookChaptersExtra(this.mLocalBookContentManager.getCurrentBook(),
                        mImportLocalChapterListener);

                if (mWaitingDialog != null) {
                    mWaitingDialog.setText(ReaderApplication.getContext().getString(R.string.message_handle_chapters));
                    mWaitingDialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (LocalBookReaderActivity.this.mLocalBookImportTask != null) {
                                LocalBookReaderActivity.this.mLocalBookImportTask.stopImport();
                            }

                            finish();
                        }
                    });

                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 本地书籍导入监听
     */
    private LocalBookImportTask.ImportLocalBookChapterListener mImportLocalChapterListener =
            new LocalBookImportTask.ImportLocalBookChapterListener() {
                // A finished split reloads the chapter list so the new chapters become reachable.
                @Override
                public void onImportSuccess() {
                    //书籍分章完成，重新加载章节
                    LocalBookReaderActivity.this.mLocalBookContentManager.reloadChapters();
                }

                // Each progress callback reloads the chapter list, so newly split chapters show up
                // during the import.
                @Override
                public void onImportProgress() {
                    //只要有一次回调就刷新
                    LocalBookReaderActivity.this.mLocalBookContentManager.reloadChapters();
                }

                @Override
                public void onImportCancel(String bname) {

                }

                @Override
                public void onImportPreAnalyze() {
                    // 开始初始化章节
                    LocalBookReaderActivity.this.hideWaitingDialog();

                    LocalBookReaderActivity.this.mLocalBookContentManager.reloadChapters();
                    LocalBookReaderActivity.this.mLocalBookContentManager.load();
                    // The field is replaced, so onDestroy and the dialog button stop the newest
                    // task.
                    LocalBookReaderActivity.this.mLocalBookImportTask = new LocalBookImportTask();
                    LocalBookReaderActivity.this.mLocalBookImportTask.importLocalBookChaptersExtra(LocalBookReaderActivity.this.mLocalBookContentManager.getCurrentBook(),
                            mImportLocalChapterListener);
                }
            };

    LocalChapterListView.OnChapterChangeListener onChapterChangeListener = new LocalChapterListView.OnChapterChangeListener() {
        @Override
        public void onChapterChange(int chapter) {
            // Event 7 has no case in onChapterChanged, so a chapter picked from the list opens on
            // page 0.
            mChangePageEvent = 7;

            LocalBookReaderActivity.this.mLocalBookContentManager.onChapterChange(chapter);

            closeDrawer();
        }

        @Override
        public void onBookMarkSelected(LocalBookMark bookMark) {
            // A bookmark in the current chapter jumps straight to its page. Any other bookmark
            // needs its chapter loaded first, so it is kept with event 9.
            if (bookMark.getCidx() == LocalBookReaderActivity.this.mLocalBookContentManager.getCurChapterIndex()) {
                goPage(calculatePage(mReaderView.getCurChapter(), bookMark.getStartOffset()));
            } else {
                mChangePageEvent = 9;
                mSelectedBookmark = bookMark;
                LocalBookReaderActivity.this.mLocalBookContentManager.onChapterChange(bookMark.getCidx());
            }

            closeDrawer();
        }
    };

    @Override
    public void onChapterChanged(Content target, int localTotalChapterNum) {
        // The waiting dialog is hidden even when no content arrived.
        hideWaitingDialog();

        if (target == null) {
            return;
        }

        if (mReaderView == null) {
            return;
        }

        int chapterIndex = this.mLocalBookContentManager.getCurChapterIndex();
        int totalChapterNum = this.mLocalBookContentManager.getTotalChapterNum();

        // The content is paginated for the current chapter index before the reader and the bar's
        // chapter progress are updated.
        ParsedChapter chapter = mChapterPageFactory.parseChapter(target, chapterIndex);
        mReaderView.goChapter(chapter, totalChapterNum);

        if (this.mActionBarManager != null) {
            this.mActionBarManager.setChapterMax(totalChapterNum);
            this.mActionBarManager.setChapterProgress(chapterIndex);
        }

        // The landing page defaults to 0. For example, event 3 on a chapter of 12 pages gives page
        // 11, while events 5 and 7 stay at 0.
        int pageIndex = 0;

        switch (mChangePageEvent) {
            case 1: {
                LocalBook localBook = this.mLocalBookContentManager.getCurrentBook();
                int index = localBook.getPageIndex();

                // A negative saved page index is ignored, so the chapter opens at page 0.
                if (index >= 0) {
                    pageIndex = index;
                }
            }
            break;
            case 3: {
                pageIndex = mReaderView.getPageCount() - 1;
            }
            break;
            case 5: {
                pageIndex = 0;
            }
            break;
            case 9: {
                LocalBookMark bookMark = mSelectedBookmark;

                if (bookMark == null) {
                    pageIndex = 0;
                } else {
                    // The held bookmark's offset is mapped to a page of the newly parsed chapter.
                    pageIndex = calculatePage(chapter, bookMark.getStartOffset());
                }
            }
            break;
            default:
                break;
        }

        goPage(pageIndex);
    }

    @Override
    public void preChapterChange(ChapterElement pre) {

    }

    @Override
    protected void onConfigChange(Configuration newConfig) {

    }

    @Override
    protected int initTopBar() {
        return R.layout.layout_local_reader_toolbar_top;
    }

    @Override
    protected int initBottomBar() {
        return R.layout.layout_reader_toolbar_bottom;
    }

    @Override
    protected int initContainerAd() {
        return 0;
    }

    @Override
    protected int initMimcBar() {
        return R.layout.layout_mimc_reader_bar;
    }

    @Override
    public void onBookmarkChange() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    /**
     * Removes the bookmark on the current page if there is one; otherwise it adds one anchored at
     * the first line of the page.
     */
    public void switchBookMark() {
        LocalBookMark pageBookmark = pageHasBookmark();

        if (pageBookmark != null) {
            this.mLocalBookContentManager.deleteBookmark(pageBookmark);
            showToast(ReaderApplication.getContext().getString(R.string.message_imported_deleted));
        } else {
            int startPos;
            String bookContent;
            double percent;

            ParsedChapter curChapter = mReaderView.getCurChapter();

            // Without parsed text there is no line to anchor to, so nothing is added and the
            // action bar stays up.
            if (curChapter == null || curChapter.rawText == null) {
                return;
            }

            Page curPage = curChapter.getPage(mReaderView.getPageIndex());

            // The anchor is the first line of the page, whose trimmed text is stored as the
            // bookmark label.
            startPos = curChapter.lines[curPage.startLineIndex].start;
            int endPos = curChapter.lines[curPage.startLineIndex].end;
            bookContent = curChapter.rawText.subSequence(startPos, endPos).toString().trim();

            // On page 0, when the first line contains the chapter title and the page has a second
            // line, the second line is used so the label is not just the heading.
            if (mReaderView.getPageIndex() == 0 && bookContent.contains(
                    this.mLocalBookContentManager.getCurChapter().getTitle())//有章节名作为 header
                    && curPage.startLineIndex + 1 < curPage.endLineIndex) {
                //如果第一段是章节名的 header, 那么取第二段作为锚点
                startPos = curChapter.lines[curPage.startLineIndex + 1].start;
                endPos = curChapter.lines[curPage.startLineIndex + 1].end;
                bookContent = curChapter.rawText.subSequence(startPos, endPos).toString().trim();
            }

            //换算为全书百分比
            int chapterStart = curChapter.lines[0].start;
            int chapterEnd = curChapter.lines[curChapter.lines.length - 1].end;

            // Position inside the chapter, then spread over the book. For example, lines spanning
            // 1000 to 5000 with startPos 3000 give 0.5; with chapter index 2 of 10 chapters that
            // becomes 2.5 / 10 = 0.25.
            percent = ((double) startPos - chapterStart) / (chapterEnd - chapterStart);
            percent = (percent + (double) this.mLocalBookContentManager.getCurChapterIndex())
                    / (double) this.mLocalBookContentManager.getChapters().size();

            this.mLocalBookContentManager.addBookmark(startPos, bookContent, percent);

            // The first bookmark ever shows a longer message and then switches that flag off, so
            // later additions show the short one.
            if (!DisposableResourceManager.getInstance().isOn(DisposableResourceManager.RESOURCE_LOCAL_BOOKMARK)) {
                showToast(ReaderApplication.getContext().getString(R.string.message_bookmark_added_first_time));
                DisposableResourceManager.getInstance().turnOff(DisposableResourceManager.RESOURCE_LOCAL_BOOKMARK);
            } else {
                showToast(ReaderApplication.getContext().getString(R.string.message_bookmark_added));
            }
        }

        // The action bar is hidden after either toggle.
        hideActionBar();
    }

    private int calculatePage(ParsedChapter chapter, long startOffset) {
        if (chapter == null || chapter.lines == null || chapter.pageList == null) {
            return 0;
        }

        List<Page> pageList = chapter.pageList;
        Line[] lines = chapter.lines;
        int lineIndex = 0;

        for (int s = 0; s < lines.length; s++) {
            if (startOffset >= lines[s].start && startOffset < lines[s].end) {
                lineIndex = s;
                break;
            }
        }

        for (int i = 0; i < pageList.size(); i++) {
            if (lineIndex >= pageList.get(i).startLineIndex && lineIndex < pageList.get(i).endLineIndex) {
                return i;
            }
        }

        return 0;
    }

    /**
     * The page covers the offsets from the start of its first line up to the end of its last line,
     * since endLineIndex is exclusive. The first bookmark of the current chapter inside that range
     * is returned.
     */
    public LocalBookMark pageHasBookmark() {
        if (mReaderView.getCurChapter() == null) {
            return null;
        }

        Line[] lines = mReaderView.getCurChapter().lines;
        Page page = mReaderView.getCurChapter().pageList.get(mReaderView.getPageIndex());

        int start = lines[page.startLineIndex].start;
        int end = lines[page.endLineIndex - 1].end;

        for (LocalBookMark bookMark : this.mLocalBookContentManager.getBookMarks()) {
            if (bookMark.getStartOffset() >= start
                    && bookMark.getStartOffset() < end
                    && bookMark.getCidx() == this.mLocalBookContentManager.getCurChapterIndex()) {
                return bookMark;
            }
        }
        return null;
    }

    /**
     * Progress is measured at the end of the page's last line, so the last page of a chapter
     * counts as the whole chapter read. Each guard returns 0 when the reader, chapter, page, lines
     * or chapter list is missing.
     */
    private double calculateReadProgress() {
        if (mReaderView == null) {
            return 0;
        }

        int startPos;
        int chapterStart;
        int chapterEnd;
        double percent;

        ParsedChapter curChapter = mReaderView.getCurChapter();

        if (curChapter == null) {
            return 0;
        }

        Page curPage = null;
        int pageIndex = mReaderView.getPageIndex();

        if (pageIndex >= 0 && pageIndex < curChapter.getPageCount()) {
            curPage = curChapter.getPage(pageIndex);
        }

        if (curChapter.lines == null || curChapter.lines.length <= 0) {
            return 0;
        }

        startPos = -1;

        if (curPage != null) {
            // endLineIndex is exclusive, so the line before it is the last one on the page.
            startPos = curChapter.lines[curPage.endLineIndex - 1].end;
        }

        if (startPos < 0) {
            return 0;
        }

        chapterStart = curChapter.lines[0].start;
        chapterEnd = curChapter.lines[curChapter.lines.length - 1].end;

        // For example, a page ending at offset 4000 in a chapter spanning 0 to 8000 gives 0.5;
        // with chapter index 3 of 4 chapters that becomes 3.5 / 4 = 0.875.
        percent = ((double) startPos - chapterStart) / (chapterEnd - chapterStart);

        if (this.mLocalBookContentManager == null) {
            return 0;
        }

        if (this.mLocalBookContentManager.getChapters() == null) {
            return 0;
        }

        percent = (percent + (double) this.mLocalBookContentManager.getCurChapterIndex())
                / (double) this.mLocalBookContentManager.getChapters().size();

        return percent;
    }


    /**
     * Gives an empty string when no book is loaded, so the action bar always gets a non-null name.
     */
    public String getBookName() {
        if (this.mLocalBookContentManager.getCurrentBook() != null) {
            return this.mLocalBookContentManager.getCurrentBook().getBname();
        }

        return "";
    }

    /**
     * Each page change stores the chapter index, the page index and the book-wide progress on the
     * reading record.
     */
    @Override
    protected void onPageChanged(int chapterIndex, int pageIndex) {
        if (this.mLocalBookContentManager == null) {
            return;
        }

        this.mLocalBookContentManager.updateReadRecord(chapterIndex, pageIndex, calculateReadProgress());
    }

    /**
     * Five string fields read and written only through the private accessors below; no other code
     * in this class uses them.
     */
    private String seedPrimary = "qwert1231b4ghbw534q";
    private String seedSecondary = "qwert1231b4ghbw53hhw4q";
    private String seedTertiary = "qwert1231b4ghjn6j5bw534q";
    private String seedQuaternary = "qwert1231b4ghbwh354tbr534q";
    private String seedQuinary = "qwert1231b4g5jwnhsthbw534q";

    private String getSeedPrimary(){
        return seedPrimary;
    }

    /**
     * The accessor names do not follow the field names: getKeyDelta returns seedQuaternary,
     * getKeyBeta returns seedSecondary and getKeyGamma returns seedTertiary.
     */
    private String getKeyDelta(){
        return seedQuaternary;
    }

    private String getKeyBeta(){
        return seedSecondary;
    }

    private String getKeyGamma(){
        return seedTertiary;
    }

    private String getSeedQuinary(){
        return seedQuinary;
    }

    /**
     * Each setter replaces one field; setKeyBeta writes seedSecondary and setKeyGamma writes
     * seedTertiary.
     */
    private void setSeedPrimary(String k){
        this.seedPrimary = k;
    }

    private void setSeedQuaternary(String q) {
        this.seedQuaternary = q;
    }

    private void setKeyBeta(String k) {
        this.seedSecondary = k;
    }

    private void setKeyGamma(String k) {
        this.seedTertiary = k;
    }

    private void setSeedQuinary(String q) {
        this.seedQuinary = q;
    }
}
