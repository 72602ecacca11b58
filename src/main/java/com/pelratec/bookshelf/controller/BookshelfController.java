/*
 * Fronts two stores behind one lazily created instance: local file books through
 * LocalBookController, and novel Book rows through BookDao, kept in step with a remote bookshelf
 * through BookshelfHttpApi. Reads merge both stores into one list sorted newest first. A sync
 * pulls the server shelf, falls back to an older endpoint on one error code, converts entries to
 * Book and merges them into the DAO on a worker thread. Writes mark rows with uploadStatus 1 and
 * push them; a successful upload resets the sent rows to 0, so any left at 1 are retried by later
 * upload passes. DAO access mostly goes through methods synchronized on this instance, which
 * serializes the pool threads.
 */
package com.pelratec.bookshelf.controller;

import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvabex.baselib.BaseApplication;
import com.jalvabex.baselib.proxy.UserManagerProxy;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.network.http.HttpResponseListener;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseFailedResult;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseParam;
import com.jalvabex.baselib.utils.network.http.mapping.HttpBaseResult;
import com.pelratec.R;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.bean.BaseBookshelfData;
import com.pelratec.bookshelf.bean.BookshelfData;
import com.pelratec.bookshelf.framework.manager.AreaManager;
import com.pelratec.bookshelf.framework.network.BookshelfHttpApi;
import com.pelratec.bookshelf.localreader.LocalBookController;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.mapping.AddBookshelfNoLoginParam;
import com.pelratec.bookshelf.mapping.DelBookParam;
import com.pelratec.bookshelf.mapping.DelBookResult;
import com.pelratec.bookshelf.mapping.DeleteBookshelfOldParam;
import com.pelratec.bookshelf.mapping.DeleteBookshelfOldResult;
import com.pelratec.bookshelf.mapping.GetBookshelfOldResult;
import com.pelratec.bookshelf.mapping.GetBookshelfResult;
import com.pelratec.bookshelf.mapping.ServerBookcaseInfo;
import com.pelratec.bookshelf.mapping.ServerBookshelfOldData;
import com.pelratec.bookshelf.mapping.UploadBookshelfParam;
import com.pelratec.bookshelf.mapping.UploadBookshelfResult;
import com.pelratec.common.framework.cache.ConfigSharedPreferences;
import com.pelratec.common.listener.IGetCommonListener;
import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.data.dao.BookDao;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.lanrolor.fantasyhouse.help.BookHelp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 目前处理 小说Book 和 本地文件书籍LocalBook 的管理逻辑
 */
public class BookshelfController {

    /**
     * Set once by getInstance; the constructor is private, so this is the way callers reach the
     * controller.
     */
    private static BookshelfController mInstance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static BookshelfController getInstance() {
        if (mInstance == null) {
            synchronized (BookshelfController.class) {
                if (mInstance == null) {
                    mInstance = new BookshelfController();
                }
            }
        }
        return mInstance;
    }

    /**
     * Taken from App.db in the constructor, so the database must be open before the first
     * getInstance call.
     */
    private BookDao mBookDao;
    private LocalBookController mLocalBookController;
    private static final String TAG = "BookshelfController";

    private BookshelfController() {
        mBookDao = App.db.getBookDao();
        mLocalBookController = LocalBookController.getInstance();
    }

    /*****************************
     *本地书籍  操作
     * *****************************/

    public List<LocalBook> getLocalBooks() {
        return mLocalBookController.getAllLocalBook(false);
    }

    /**
     * 删除本地书籍
     */
    public boolean deleteLocalBook(LocalBook book, boolean deleteFile) {
        return mLocalBookController.deleteBook(book, deleteFile);
    }

    public LocalBook getLocalBookInDB(File file) {
        return mLocalBookController.getBookInDB(file);
    }

    public void insertLocalBooks(List<LocalBook> books) {
        mLocalBookController.insertBooks(books);
    }

    /**
     * 插入本地书籍
     */
    public long insertLocalBook(LocalBook book) {
        // insertBook hands back the stored LocalBook, and its bid is returned as the new id.
        return mLocalBookController.insertBook(book).getBid();
    }

    public LocalBook getLocalBookById(long bid) {
        // The lookup takes an int, so the long id is cast down before the call.
        return mLocalBookController.getBookByBid((int) bid);
    }

    public void updateLocalBook(LocalBook book) {
        mLocalBookController.updateLocalBook(book);
    }

    /*****************************
     *书架书籍  操作
     * *****************************/

    /**
     * 获取书架所有书籍 包括本地书籍和小说
     */
    @NonNull
    public List<BaseBookshelfData> getAllOnBookshelf() {
        // Local books are added before novels; Collections.sort is stable, so items that compare
        // equal keep this order, local first.
        List<LocalBook> localBooks = getLocalBooks();
        List<BookshelfData> novelBooks = getBookshelfDataList();
        final List<BaseBookshelfData> allData = new ArrayList<>();
        allData.addAll(localBooks);
        allData.addAll(novelBooks);
        try {
            // 按照操作时间倒序排列
            Collections.sort(allData, new Comparator<BaseBookshelfData>() {
                // Sort key is the later of last reading time and create time. A book created at
                // 100 and read at 500 has key 500, so it sorts after a never-read book created at
                // 700. Null entries go to the end.
                @Override
                public int compare(BaseBookshelfData t1, BaseBookshelfData t2) {
                    if (t1 == null) {
                        return 1;
                    }
                    if (t2 == null) {
                        return -1;
                    }
                    long timeT1 = Math.max(t1.getLastReadingTime(), t1.getCreateTime());
                    long timeT2 = Math.max(t2.getLastReadingTime(), t2.getCreateTime());
                    // The sign is taken from diff by comparison instead of casting the long to
                    // int, which could flip the sign for large gaps.
                    long diff = timeT1 - timeT2;
                    // 如果差值相等 按照书名排序
                    if (diff == 0 && t1.getName() != null && t2.getName() != null) {
                        return t1.getName().compareTo(t2.getName());
                    }
                    return diff == 0 ? 0 : diff > 0 ? -1 : 1;
                }
            });
        } catch (Exception e) {
            // If the sort throws, the list is still returned, in whatever order the sort left it.
            LogUtils.error(new RuntimeException("书籍排序发生异常 书架数量=" + allData.size(), e));
        }
        return allData;
    }

    @NonNull
    public List<BookshelfData> getBookshelfDataList() {
        // Only rows the DAO reports as on the bookshelf are used; each Book is wrapped in a
        // BookshelfData.
        final List<Book> booksOnBookshelf = getBooksOnBookshelf();
        List<BookshelfData> data = new ArrayList<>();
        if (booksOnBookshelf != null && !booksOnBookshelf.isEmpty()) {
            for (Book book : booksOnBookshelf) {
                data.add(new BookshelfData(book));
            }
        }
        return data;
    }

    /**
     * 获取阅读记录
     */
    @NonNull
    public List<BookshelfData> getReadRecord() {
        // getAllBook returns every row in the books table, including rows with recordType 0 that
        // are not on the shelf, so the reading record is wider than the bookshelf.
        final List<Book> books = getAllBook();
        List<BookshelfData> data = new ArrayList<>();
        if (!books.isEmpty()) {
            for (Book book : books) {
                data.add(new BookshelfData(book));
            }
        }
        return data;
    }

    /**
     * 未登录时添加书籍到服务器
     */
    public void addBooksToServerWithNoLogin(List<String> ids) {
        // Ids are filtered to non-empty digit-only strings, so ["12", "ab", ""] becomes ["12"]. If
        // every id is dropped, the request still goes out with an empty list.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        final List<String> bookIds = new ArrayList<>();
        for (String id : ids) {
            if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id)) {
                continue;
            }
            bookIds.add(id);
        }
        final AddBookshelfNoLoginParam param = new AddBookshelfNoLoginParam();
        param.bids = bookIds;
        // Both callbacks are empty, so the result of this request is neither checked nor reported.
        BookshelfHttpApi.addBooksToServerNoLogin(
                new HttpResponseListener<>(
                        HttpBaseResult.class,
                        new HttpResponseListener.ResponseListener<HttpBaseResult>() {
                            @Override
                            public void onSuccessResponse(HttpBaseResult response) {

                            }

                            @Override
                            public void onFailedResponse(HttpBaseFailedResult baseFailedResponse) {

                            }
                        }),
                ReaderApplication.getContext(), param);
    }

    /**
     * Callbacks arrive on a ThreadPoolManagerQuick worker through startSaveBookshelfResult, except
     * the not-logged-in failure, which runs on the thread that called syncBookshelf.
     */
    public interface OnSyncBookShelfListener {
        void onSyncSuccess(int newBookCount);

        void onSyncFail(String errMsg);
    }

    /**
     * 从服务器同步书架数据
     */
    public void syncBookshelf(final OnSyncBookShelfListener listener) {
        // When logged out, the listener fails at once with a localized message and no request is
        // made.
        if (!UserManagerProxy.getInstance().isLogin()) {
            if (listener != null) {
                listener.onSyncFail(BaseApplication.getContext().getResources().getString(R.string.toast_not_login));
            }
            return;
        }
        BookshelfHttpApi.getAllBook(new HttpResponseListener<>(
                GetBookshelfResult.class,
                new HttpResponseListener.ResponseListener<GetBookshelfResult>() {
                    @Override
                    public void onSuccessResponse(GetBookshelfResult response) {
                        // needUpload is false here because these entries were read from the new
                        // server. A missing payload or list is reported as a data format error by
                        // passing null data.
                        if (response != null && response.data != null && response.data.bookcaseInfoList != null) {
                            final List<Book> bookShelfData = serverBookcaseInfoToBook(response.data.bookcaseInfoList, false);
                            startSaveBookshelfResult(listener, bookShelfData, "同步书架成功");
                        } else {
                            startSaveBookshelfResult(listener, null, HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                        }

                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult baseFailedResponse) {
                        // Error code 401001 switches to the old endpoint, which reports through
                        // its own callbacks, so the listener still gets a single outcome. The
                        // failure is logged in both branches.
                        String errCode = baseFailedResponse.getErrCode();
                        // 该错误码时改从旧书架同步
                        if (errCode.equals("401001")) {
                            getAllBookFromOldServer(listener);
                        } else {
                            startSaveBookshelfResult(listener, null, baseFailedResponse.getReason());
                        }
                        LogUtils.e(TAG, "从新书架获取数据 失败" + baseFailedResponse.toString());
                    }
                }));
    }

    /**
     * 从旧书架同步数据
     */
    private void getAllBookFromOldServer(final OnSyncBookShelfListener listener) {
        // Old-format entries are converted to ServerBookcaseInfo and then to Book with needUpload
        // true. The merged rows get uploadStatus 1, so a later upload pass sends them to the new
        // server.
        BookshelfHttpApi.getBookshelfAll(new HttpResponseListener<>(
                GetBookshelfOldResult.class,
                new HttpResponseListener.ResponseListener<GetBookshelfOldResult>() {
                    @Override
                    public void onSuccessResponse(GetBookshelfOldResult response) {
                        if (response != null && response.data != null) {
                            final List<ServerBookcaseInfo> bookCaseInfoList = new ArrayList<>();
                            for (ServerBookshelfOldData data : response.data) {
                                bookCaseInfoList.add(data.toServerBookcaseInfo());
                            }
                            final List<Book> bookShelfData = serverBookcaseInfoToBook(bookCaseInfoList, true);
                            startSaveBookshelfResult(listener, bookShelfData, "同步书架成功");
                        } else {
                            startSaveBookshelfResult(listener, null, HttpBaseFailedResult.FAILED_REASON_DATA_FORMAT_ERROR);
                        }

                    }

                    @Override
                    public void onFailedResponse(HttpBaseFailedResult baseFailedResponse) {
                        startSaveBookshelfResult(listener, null, baseFailedResponse.getReason());
                        LogUtils.e(TAG, "从旧书架同步数据 失败" + baseFailedResponse.toString());
                    }
                }
        ), BaseApplication.getContext(), new HttpBaseParam());
    }

    /**
     * Non-null data means success, even when the list is empty; that case reports zero new books.
     * The DAO merge runs on a pool thread instead of the network callback thread.
     */
    private void startSaveBookshelfResult(final OnSyncBookShelfListener listener, final List<Book> data, final String errMsg) {
        ThreadPoolManagerQuick.execute(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    int newBookCount = saveServerBookShelf(data);
                    if (listener != null) {
                        listener.onSyncSuccess(newBookCount);
                    }
                } else {
                    if (listener != null) {
                        listener.onSyncFail(errMsg);
                    }
                }
            }
        });
    }

    /**
     * Each server book is compared with every local shelf row, by bookUrl or by name plus author.
     * Matches are merged into the local row and queued for update; books with no match are
     * inserted. Example: local has url u1; server sends A with u1 and B with an unseen url and
     * name/author, so A updates the u1 row, B is inserted, and 1 is returned.
     */
    private int saveServerBookShelf(List<Book> serverBookList) {
        final List<Book> localBookShelf = getBooksOnBookshelf();
        final List<Book> newBookList = new ArrayList<>();
        //需要更新到本地的书籍
        final List<Book> needUpdateBookList = new ArrayList<>();
        for (Book serverBook : serverBookList) {
            boolean isMatching = false;
            for (Book localBook : localBookShelf) {
                boolean isMatchUrl = serverBook.getBookUrl().equals(localBook.getBookUrl());
                boolean isMatchNA = serverBook.getName().equals(localBook.getName())
                        && serverBook.getAuthor().equals(localBook.getAuthor());
                // One server book can match several local rows, and each one is merged and queued;
                // a local row matched by two server books is queued twice.
                if (isMatchUrl || isMatchNA) {
                    isMatching = true;
                    //两者相匹配时 表示有相同的书籍在书架上 则看更新那个数据 以时间为标准 取较新值
                    updateLocalRecordFromServer(localBook,serverBook);
                    needUpdateBookList.add(localBook);
                }
            }
            if (!isMatching) {
                //两者都不匹配的书籍，需要增加到书架
                newBookList.add(serverBook);
            }
        }
        // Every unmatched server book adds one to the count, whatever insertBookToBookShelf
        // returns.
        int newBookCount = 0;
        for (Book newAddBook : newBookList) {
            //插入新书籍
            insertBookToBookShelf(newAddBook);
            newBookCount++;
        }
        // 更新相同的书籍
        for (Book needUpdateBook:needUpdateBookList){
            updateBookToBookShelf(needUpdateBook);
        }

        return newBookCount;
    }

    private @NotNull
    List<Book> serverBookcaseInfoToBook(List<ServerBookcaseInfo> bookShelfInfoList, boolean needUpload) {
        final List<Book> books = new ArrayList<>();
        if (bookShelfInfoList != null) {
            for (ServerBookcaseInfo bookcaseInfo : bookShelfInfoList) {
                // An entry is kept only if bookId, bookName and catalogUrl are non-empty, and only
                // if its converted Book has a non-empty bookUrl. Anything else is dropped
                // silently.
                if (!TextUtils.isEmpty(bookcaseInfo.bookId) && !TextUtils.isEmpty(bookcaseInfo.bookName) && !TextUtils.isEmpty(bookcaseInfo.catalogUrl)) {
                    final Book book = bookcaseInfo.toBook();
                    if (book != null && !TextUtils.isEmpty(book.getBookUrl())) {
                        if (needUpload) {
                            // Status 1 marks the row as waiting for upload; uploadBooksToServer
                            // resets it to 0 after the server accepts it.
                            book.setUploadStatus(1);
                        }
                        books.add(book);
                    }
                }
            }
        }
        return books;
    }

    /**
     * 插入书籍到书架
     */
    private synchronized boolean insertBookToBookShelf(Book book) {
        if (book == null) {
            return false;
        }
        try {
            // Existence is checked by name, author and bookId together; a match turns the insert
            // into an update, so calling this twice does not add a second row.
            final int counts = mBookDao.count(book.getName(), book.getAuthor(), book.getBookId());
            if (counts > 0) {
                //已存在则更新
                updateBookToBookShelf(book);
            } else {
                // recordType 1 marks a row as on the bookshelf; rows left at 0 are reading records
                // that clearReadRecords deletes.
                book.setRecordType(1);
                mBookDao.insert(book);
            }
        } catch (Exception e) {
            LogUtils.error(new RuntimeException("插入books表异常 bookName=" + book.getName() + " bookAuthor=" + book.getAuthor() + " bookId=" + book.getBookId(), e));
            // false comes only from a null book or an exception here. The update branch returns
            // true even if updateBookToBookShelf logged its own failure.
            return false;
        }
        return true;
    }

    /**
     * 更新书籍
     */
    private synchronized void updateBookToBookShelf(Book book) {
        if (book == null) {
            return;
        }
        try {
            // Updating always sets recordType 1, so a reading record that gets updated here moves
            // onto the shelf.
            book.setRecordType(1);
            mBookDao.update(book);
        } catch (SQLiteConstraintException e) {
            try {
                final String bookName = book.getName();
                final String bookAuthor = book.getAuthor();
                final String bookUrl = book.getBookUrl();
                final Book fU = mBookDao.selectBook(bookUrl);
                final Book fNA = mBookDao.selectBook(bookName, bookAuthor);
                final String builder = "更新books表异常" +
                        " bookName=" + bookName +
                        " bookAuthor=" + bookAuthor +
                        " bookUrl=" + bookUrl +
                        " bookId=" + book.getBookId() +
                        " durChapterTime=" + book.getDurChapterTime() +
                        " fU.u=" + (fU == null ? "null" : fU.getBookUrl()) +
                        " fU.n=" + (fU == null ? "null" : fU.getName()) +
                        " fU.a=" + (fU == null ? "null" : fU.getAuthor()) +
                        " fU.i=" + (fU == null ? "null" : fU.getBookId()) +
                        " fU.t=" + (fU == null ? "null" : fU.getDurChapterTime()) +
                        " fNA.u=" + (fNA == null ? "null" : fNA.getBookUrl()) +
                        " fNA.n=" + (fNA == null ? "null" : fNA.getName()) +
                        " fNA.a=" + (fNA == null ? "null" : fNA.getAuthor()) +
                        " fNA.i=" + (fNA == null ? "null" : fNA.getBookId()) +
                        " fNA.t=" + (fNA == null ? "null" : fNA.getDurChapterTime());
                LogUtils.error(new RuntimeException(builder, e));
            } catch (Exception e1) {
                LogUtils.error(new RuntimeException("更新books表发生二次异常", e1));
            }
        } catch (Exception e) {
            LogUtils.error(new RuntimeException("更新books表异常 bookName=" + book.getName() + " bookAuthor=" + book.getAuthor() + " bookUrl=" + book.getBookUrl(), e));
        }
    }

    private void updateLocalRecordFromServer(Book localRecord, Book serverRecord) {
        // Cover and recordType are taken whenever the server has them. Progress and source fields
        // change only when the server's durChapterTime is positive and strictly newer: local 100
        // and server 200 takes the server's chapter index, url, toc and origin; server 100 keeps
        // local.
        localRecord.setRecordType(1);
        if (!TextUtils.isEmpty(serverRecord.getCoverUrl())) {
            //保存封面图片
            localRecord.setCoverUrl(serverRecord.getCoverUrl());
        }
        if (serverRecord.getDurChapterTime() > 0 && serverRecord.getDurChapterTime() > localRecord.getDurChapterTime()) {
            //服务器记录较新时 更新阅读进度和书源
            localRecord.setDurChapterTime(serverRecord.getDurChapterTime());
            localRecord.setDurChapterIndex(serverRecord.getDurChapterIndex());
            localRecord.setBookUrl(serverRecord.getBookUrl());
            localRecord.setTocUrl(serverRecord.getTocUrl());
            localRecord.setOrigin(serverRecord.getOrigin());
            localRecord.setOriginName(serverRecord.getOriginName());
        }
    }

    /**
     * 删除书籍
     */
    public void deleteBook(Book book) {
        // A single book goes through the same batch path as a list.
        deleteBooks(Collections.singletonList(book));
    }

    /**
     * 删除一组书籍
     */
    public void deleteBooks(final List<Book> books) {
        final List<String> bookIds = new ArrayList<>();
        for (Book book : books) {
            // Each local delete is tried on its own, so one failure is logged and the rest still
            // run. The book's id is collected even when its local delete failed.
            try {
                delete(book);
            } catch (Exception e) {
                LogUtils.e(TAG, "删除数据库书籍出错 " + e.getMessage());
            }
            final String bookId = book.getBookId();
            if (!TextUtils.isEmpty(bookId)) {
                bookIds.add(bookId);
            }
        }
        // 删除服务器的书籍
        if (UserManagerProxy.getInstance().isLogin()) {
            deleteBooksFromServer(books);
            deleteBookFromOldServer(bookIds);
        }
    }

    private void deleteBookFromOldServer(List<String> bookids) {
        // The id list may be empty when no book had a bookId; the request is still sent.
        DeleteBookshelfOldParam param = new DeleteBookshelfOldParam();
        param.bookids = bookids;
        param.delAll = 0;
        BookshelfHttpApi.deleteBooksFromOldServer(new HttpResponseListener<>(
                        DeleteBookshelfOldResult.class,
                        new HttpResponseListener.ResponseListener<DeleteBookshelfOldResult>() {
                            @Override
                            public void onSuccessResponse(DeleteBookshelfOldResult response) {

                            }

                            @Override
                            public void onFailedResponse(HttpBaseFailedResult baseFailedResponse) {
                                LogUtils.e(TAG, "deleteBookFromOldServer: " + baseFailedResponse.toString());
                            }
                        }),
                BaseApplication.getContext(), param);
    }

    private void deleteBooksFromServer(List<Book> books) {
        if (books == null || books.isEmpty()) {
            return;
        }
        List<ServerBookcaseInfo> bookcaseInfoList = new ArrayList<>();
        for (Book book : books) {
            // Books without author or name are skipped, and no request is made when none remain.
            if (TextUtils.isEmpty(book.getAuthor()) || TextUtils.isEmpty(book.getName())) {
                continue;
            }
            ServerBookcaseInfo serverBookcaseInfo = new ServerBookcaseInfo();
            serverBookcaseInfo.author = book.getAuthor();
            serverBookcaseInfo.bookName = book.getName();
            serverBookcaseInfo.bookId = book.getBookId();
            bookcaseInfoList.add(serverBookcaseInfo);
        }
        if (bookcaseInfoList.isEmpty()) {
            return;
        }
        DelBookParam param = new DelBookParam();
        param.bookcaseInfoList = bookcaseInfoList;
        param.delAll = 0;
        BookshelfHttpApi.delBook(new HttpResponseListener<>(
                        DelBookResult.class,
                        new HttpResponseListener.ResponseListener<DelBookResult>() {
                            @Override
                            public void onSuccessResponse(DelBookResult response) {
                            }

                            @Override
                            public void onFailedResponse(HttpBaseFailedResult baseFailedResponse) {
                                LogUtils.e(TAG, "deleteBookFromServer: " + baseFailedResponse.toString());
                            }
                        }),
                BaseApplication.getContext(), param);
    }

    /**
     * 获取书籍总量
     */
    public int getBookShelfTotal() {
        // The local count is a long and the novel count an int; their sum is cast to int.
        return (int) (getLocalBookCount() + getNovelBookTotal());
    }

    public synchronized int getNovelBookTotal() {
        try {
            // Any DAO error is logged and counts as zero books.
            return mBookDao.getCountOnBookshelf();
        } catch (Exception e) {
            LogUtils.error(e);
            return 0;
        }
    }

    /**
     * 获取本地文件总量
     */
    public long getLocalBookCount() {
        return mLocalBookController.getBookCount();
    }

    /**
     * 修改书籍 所属的组
     */
    public @NonNull
    int[] changeGroup(int area, List<BaseBookshelfData> books) {
        //返回失败的数量
        int failedLocalBookCount = 0;
        int failedNovelBookCount = 0;
        // result[0] is the number of novels that failed and result[1] the number of local books
        // that failed. An empty or null list returns {0, 0}. Items of any other type are not
        // counted.
        final int[] result = new int[]{failedNovelBookCount, failedLocalBookCount};
        if (books == null || books.size() == 0) {
            return result;
        }
        // The loop runs over a copy, so the caller's list is not read while it is being walked.
        final List<BaseBookshelfData> needChangeAreas = new ArrayList<>(books);
        final List<String> bookUrl = new ArrayList<>();
        // Area 3 is refused for novels and counts as a failure without touching the DAO. Example:
        // area 2, two novels of which one update affects 0 rows, and one local book removed, gives
        // {1, 0}.
        for (BaseBookshelfData data : needChangeAreas) {
            if (data instanceof BookshelfData) {
                //小说书籍
                if (area == 3) {
                    failedNovelBookCount++;
                } else {
                    BookshelfData novel = (BookshelfData) data;
                    // The update matches by name and author and returns the number of rows
                    // changed; zero or less counts as a failure. The url is collected even on
                    // failure.
                    final int updateResult = mBookDao.updateGroup(novel.getName(), novel.getAuthor(), area);
                    bookUrl.add(novel.getBookUrl());
                    if (updateResult <= 0) {
                        failedNovelBookCount++;
                    }
                }
            } else if (data instanceof LocalBook) {
                //本地书籍
                if (!mLocalBookController.removeArea(area, (LocalBook) data)) {
                    failedLocalBookCount++;
                }
            }
            result[0] = failedNovelBookCount;
            result[1] = failedLocalBookCount;
        }
        // The changed group has to reach the server, so the rows are marked pending on a worker
        // and then every pending row is uploaded.
        if (!bookUrl.isEmpty()) {
            ThreadPoolManagerQuick.execute(() -> {
                //标记为待上传 并且开始上传服务器
                updateUploadStatus(bookUrl.toArray(new String[0]), 1);
                uploadBooksNotUploadedToServer();
            });
        }
        return result;
    }

    /**
     * 上传所有需要上传的书籍到服务器
     */
    public void uploadBooksNotUploadedToServer() {
        // Pending rows are read on the normal pool and sent with no listener, so when logged out
        // the call ends quietly in uploadBooksToServer.
        ThreadPoolManagerNormal.execute(new Runnable() {
            @Override
            public void run() {
                final List<Book> books = getBooksNotUpload();
                if (books.isEmpty()) {
                    return;
                }
                uploadBooksToServer(books, null);
            }
        });
    }

    private synchronized @NotNull
    List<Book> getBooksNotUpload() {
        return mBookDao.getBooksNotUpload();
    }

    public boolean isOnBookshelf(String name, String author) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            // The lock is the name object, not this controller, so the query does not wait on the
            // synchronized DAO methods. An empty name, or any Throwable, gives false.
            synchronized (name) {
                return mBookDao.countByRecordType(1, name, author) > 0;
            }
        } catch (Throwable e) {
            LogUtils.error(e);
            return false;
        }
    }

    public void addToBookShelf(Book book) {
        ThreadPoolManagerQuick.execute(() -> {
            // Status is set to 1 before the insert, so if the upload that follows fails, the row
            // stays pending for the next upload pass.
            book.setUploadStatus(1);
            final boolean complete = insertBookToBookShelf(book);
            if (complete) {
                uploadBookToServer(book, null);
            }
            //上传之前上传失败的任务
            uploadBooksNotUploadedToServer();
        });
    }

    public void uploadBooksOnBookshelf(IGetCommonListener<String> listener) {
        // The shelf query runs on the caller's thread before the upload is handed to the HTTP
        // layer.
        final List<Book> booksOnBookshelf = getBooksOnBookshelf();
        uploadBooksToServer(booksOnBookshelf, listener);
    }

    private void uploadBooksToServer(final List<Book> booksOnBookshelf, final IGetCommonListener<String> listener) {
        // Not logged in and empty input each fail the listener with a localized message and send
        // nothing.
        if (!UserManagerProxy.getInstance().isLogin()) {
            if (listener != null) {
                listener.onFailed(ReaderApplication.getContext().getString(R.string.toast_not_login));
            }
            return;
        }
        if (booksOnBookshelf == null || booksOnBookshelf.isEmpty()) {
            if (listener != null) {
                listener.onFailed(ReaderApplication.getContext().getString(R.string.bookshelf_is_empty_hint));
            }
            return;
        }
        final List<ServerBookcaseInfo> bookCaseInfoList = new ArrayList<>();
        for (int i = 0; i < booksOnBookshelf.size(); i++) {
            final Book book = booksOnBookshelf.get(i);
            ServerBookcaseInfo bookcaseInfo = new ServerBookcaseInfo();
            bookcaseInfo.bookId = book.getBookId();
            bookcaseInfo.bookName = book.getName();
            bookcaseInfo.author = book.getAuthor();
            bookcaseInfo.catalogUrl = book.getBookUrl();
            bookcaseInfo.coverImageUrl = book.getCoverUrl();
            // The group number is sent as its folder name from AreaManager, and the long read time
            // is cast to int.
            bookcaseInfo.groupName = AreaManager.ins().getDirName(book.getGroup());
            bookcaseInfo.readIndex = book.getDurChapterIndex();
            bookcaseInfo.readTime = (int) book.getDurChapterTime();
            bookCaseInfoList.add(bookcaseInfo);
        }
        if (bookCaseInfoList.isEmpty()) {
            return;
        }
        final UploadBookshelfParam param = new UploadBookshelfParam();
        param.bookcaseInfoList = bookCaseInfoList;
        BookshelfHttpApi.uploadAll(new HttpResponseListener<>(
                        UploadBookshelfResult.class,
                        new HttpResponseListener.ResponseListener<UploadBookshelfResult>() {
                            @Override
                            public void onSuccessResponse(UploadBookshelfResult response) {
                                //系统时间
                                ConfigSharedPreferences.getInstance().setUploadBookshelfLastTime(System.currentTimeMillis());
                                // Entries the server lists as failed are removed from a copy,
                                // matched by catalogUrl, first match only. Sent u1, u2, u3 with u2
                                // failed leaves u1 and u3 reset to status 0, while u2 stays
                                // pending. With no data in the response, every entry counts as
                                // uploaded.
                                final List<ServerBookcaseInfo> list = new ArrayList<>(bookCaseInfoList);
                                List<ServerBookcaseInfo> failedList = response.data != null ? response.data.failedList : Collections.emptyList();
                                if (failedList != null && !failedList.isEmpty()) {
                                    //删除上传失败的书籍
                                    for (ServerBookcaseInfo fl : failedList) {
                                        for (ServerBookcaseInfo sc : bookCaseInfoList) {
                                            if (fl.catalogUrl.equals(sc.catalogUrl)) {
                                                list.remove(sc);
                                                break;
                                            }
                                        }
                                    }
                                }
                                //异步记录任务上传情况
                                ThreadPoolManagerQuick.execute(() -> {
                                    if (!list.isEmpty()) {
                                        String[] uploadSuccessBook = new String[list.size()];
                                        for (int i = 0; i < list.size(); i++) {
                                            uploadSuccessBook[i] = list.get(i).catalogUrl;
                                        }
                                        updateUploadStatus(uploadSuccessBook, 0);
                                    }
                                });
                                if (listener != null) {
                                    listener.onSuccess("上传成功" + list.size() + "条数据");
                                }
                            }

                            @Override
                            public void onFailedResponse(HttpBaseFailedResult baseFailedResponse) {
                                //没有更改uploadStatus 那么上传后需要重试的
                                LogUtils.e(TAG, "uploadBooksToServer onFailedResponse " + baseFailedResponse.getReason());
                                if (listener != null) {
                                    listener.onFailed(baseFailedResponse.getReason());
                                }
                            }
                        }),
                BaseApplication.getContext(), param);
    }

    /**
     * Status 0 means the server has the row and 1 means it is waiting for upload, as used by this
     * controller. Rows are matched by the bookUrl values passed in.
     */
    final synchronized void updateUploadStatus(String[] uploadSuccessBook, int status) {
        mBookDao.updateUploadStatus(uploadSuccessBook, status);
    }

    public void clearReadRecords() {
        // On the normal pool, every row with recordType 0, meaning read but not on the shelf, is
        // deleted and its cached content cleared through BookHelp. Shelf rows are kept.
        ThreadPoolManagerNormal.execute(() -> {
            final List<Book> data = getAllBook();
            List<Book> needDelete = new ArrayList<>();
            for (Book one : data) {
                if (one.getRecordType() == 0) {
                    needDelete.add(one);
                }
            }
            for (Book one : needDelete) {
                delete(one);
                BookHelp.INSTANCE.clearCache(one);
            }
        });
    }

    /**
     * Synchronized so deletes do not overlap with the other DAO writes made from pool threads.
     */
    private synchronized void delete(Book book) {
        mBookDao.delete(book);
    }

    private void uploadBookToServer(Book book, IGetCommonListener<String> listener) {
        // A single book is wrapped in a list and goes through the same login and empty checks as a
        // batch.
        uploadBooksToServer(Collections.singletonList(book), listener);
    }

    /**
     * These DAO reads share this controller's monitor with the writes above, so a read never runs
     * in the middle of an insert or update made through this class.
     */
    private synchronized @NotNull
    List<Book> getAllBook() {
        return mBookDao.getAll();
    }

    public synchronized List<Book> getBooksOnBookshelf() {
        return mBookDao.getBooksOnBookshelf();
    }

    public synchronized Book getBook(String bookId) {
        return mBookDao.selectBookByBookId(bookId);
    }

    public synchronized @Nullable
    Book getBook(String bookName, String author) {
        return mBookDao.selectBook(bookName, author);
    }

    /**
     * 获取最后一本阅读的书籍
     */
    public synchronized @Nullable
    Book getLastReadBook() {
        // The choice of the last read book is made by the DAO query.
        return mBookDao.getLastReadBook();
    }

    /**
     * 获取书籍最大容量
     */
    public int getCapacity() {
        return BookshelfCapacity.getTotal();
    }
}
