/*
 * Stores locally imported books, their chapters and their bookmarks through three ORMLite DAOs
 * taken from the app database helper, behind one lazily created instance. Chapter and bookmark
 * rows are tied to a book only by their "bid" column, so each book deletion path removes the book
 * row first and then the chapter and bookmark rows with the same bid. Query methods catch
 * SQLException, print it and return an empty list, null or false, so callers must handle those
 * results. Plain create and update calls go through RuntimeExceptionDao, so their failures reach
 * callers as unchecked exceptions instead.
 */
package com.pelratec.bookshelf.localreader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jalvabex.baselib.utils.LogUtils;
import com.pelratec.ReaderApplication;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.localreader.modal.LocalBookChapter;
import com.pelratec.bookshelf.localreader.modal.LocalBookMark;
import com.pelratec.common.framework.database.DataBaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.utils.io.FileUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LocalBookController {

    private final static String TAG = "LocalBookController";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LocalBookController mInstance;
    private RuntimeExceptionDao<LocalBook, Integer> mBookTableDao = null;
    private RuntimeExceptionDao<LocalBookChapter, Integer> mBookChapterTableDao = null;
    private RuntimeExceptionDao<LocalBookMark, Integer> mBookMarkTableDao = null;



    /**
     * Each DAO comes from the DataBaseHelper obtained with the application context, so the
     * controller does not hold on to any Activity.
     */
    private LocalBookController() {
        mBookTableDao = OpenHelperManager.getHelper(ReaderApplication.getContext(), DataBaseHelper.class).getLocalBookDao();
        mBookChapterTableDao = OpenHelperManager.getHelper(ReaderApplication.getContext(), DataBaseHelper.class).getLocalBookChapterDao();
        mBookMarkTableDao = OpenHelperManager.getHelper(ReaderApplication.getContext(), DataBaseHelper.class).getLocalBookMarkDao();
    }

    public static LocalBookController getInstance() {
        if (mInstance == null) mInstance = new LocalBookController();
        return mInstance;
    }

    /**
     * Raises the stored chapter total by the list size, then creates the chapters as one batch;
     * for example, a book with 10 chapters given 5 more is saved with 15 before any chapter row
     * exists.
     */
    public void insertBookChapters(final LocalBook book, final List<LocalBookChapter> chapters) {
        book.setTotalChapter(book.getTotalChapter() + chapters.size());
        mBookTableDao.update(book);
        mBookChapterTableDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (LocalBookChapter chapter : chapters) {
                    // Each chapter's bid is overwritten with the book's, which is what
                    // getChaptersByBid and deleteBook later match on.
                    chapter.setBid(book.getBid());
                    mBookChapterTableDao.create(chapter);
                }
                return null;
            }
        });
    }

    public void insertBooks(final List<LocalBook> books) {
        mBookTableDao.callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (LocalBook book : books) {
                    // Creates the book only when no row with its id exists, so repeated imports of
                    // the same entity add no duplicate.
                    mBookTableDao.createIfNotExists(book);
                }
                return null;
            }
        });
    }

    /**
     * Returns the already stored row when one with the same id exists, otherwise the newly created
     * book.
     */
    public LocalBook insertBook(LocalBook book) {
        return mBookTableDao.createIfNotExists(book);
    }

    /**
     * Sets the area_flag column to the given value for the row with this book's bid; false only
     * when building the statement throws SQLException.
     */
    public boolean removeArea(int area, LocalBook book) {
        try {
            UpdateBuilder<LocalBook, Integer> updateBuilder = mBookTableDao.updateBuilder();
            updateBuilder.updateColumnValue("area_flag", area)
                    .where()
                    .eq("bid", book.getBid());
            mBookTableDao.update(updateBuilder.prepare());
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes are not grouped, so an SQLException after the book row is gone leaves any later
     * chapter or bookmark rows in place.
     */
    public void deleteBook(int bookId) {
        try {
            mBookTableDao.deleteById(bookId);
            DeleteBuilder<LocalBookChapter, Integer> bookChapterIntegerDeleteBuilder = mBookChapterTableDao.deleteBuilder();
            bookChapterIntegerDeleteBuilder.where().eq("bid", bookId);
            bookChapterIntegerDeleteBuilder.delete();

            DeleteBuilder<LocalBookMark, Integer> bookMarkDeleteBuilder = mBookMarkTableDao.deleteBuilder();
            bookMarkDeleteBuilder.where().eq("bid", bookId);
            bookMarkDeleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * When asked, the book's file is removed from disk before its rows. The database step runs
     * even if the path is empty or the file is missing, and only that step decides the result.
     */
    public boolean deleteBook(LocalBook book, boolean isDeleteBookFile) {
        if (isDeleteBookFile) {
            String filePath = book.getBookPath();
            if (!TextUtils.isEmpty(filePath)) {
                File bookFile = new File(filePath);
                if (bookFile.exists()) {
                    File bookDir = bookFile.getParentFile();
                    // A book unpacked into its own folder has a sibling ".ebook" file
                    File bookencFile = new File(bookDir.getAbsolutePath() + ".ebook");
                    if (bookencFile.exists()) {
                        FileUtils.deleteFile(bookencFile);
                        FileUtils.deleteDir(bookDir);
                    } else {
                        FileUtils.deleteFile(bookFile);
                    }
                }
            }
        }
        return deleteBook(book);
    }

    /**
     * Catches every Exception, including the unchecked ones RuntimeExceptionDao throws, logs it
     * and returns false; rows deleted before the failure are not restored.
     */
    public boolean deleteBook(LocalBook book) {
        try {
            mBookTableDao.deleteById(book.getBid());
            DeleteBuilder<LocalBookChapter, Integer> bookChapterIntegerDeleteBuilder = mBookChapterTableDao.deleteBuilder();
            bookChapterIntegerDeleteBuilder.where().eq("bid", book.getBid());
            bookChapterIntegerDeleteBuilder.delete();

            DeleteBuilder<LocalBookMark, Integer> bookMarkDeleteBuilder = mBookMarkTableDao.deleteBuilder();
            bookMarkDeleteBuilder.where().eq("bid", book.getBid());
            bookMarkDeleteBuilder.delete();
        } catch (Exception e) {
            LogUtils.e(TAG, "删除本地书籍表出错" + e.getMessage());
            return false;
        }
        return true;
    }

    public void deleteAllBooks() {
        try {
            DeleteBuilder<LocalBook, Integer> bookIntegerDeleteBuilder = mBookTableDao.deleteBuilder();
            // isNotNull("bid") matches each row that has a bid, which here clears the whole table.
            bookIntegerDeleteBuilder.where().isNotNull("bid");
            bookIntegerDeleteBuilder.delete();
            DeleteBuilder<LocalBookChapter, Integer> bookChapterIntegerDeleteBuilder = mBookChapterTableDao.deleteBuilder();
            bookChapterIntegerDeleteBuilder.where().isNotNull("bid");
            bookChapterIntegerDeleteBuilder.delete();

            DeleteBuilder<LocalBookMark, Integer> bookMarkDeleteBuilder = mBookMarkTableDao.deleteBuilder();
            bookMarkDeleteBuilder.where().isNotNull("bid");
            bookMarkDeleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Newest read first, because lastReadTime is sorted descending. With excludeSecret only rows
     * whose isSecret is false are returned. On error the empty list is returned, never null.
     */
    @NonNull
    public List<LocalBook> getAllLocalBook(boolean excludeSecret) {
        List<LocalBook> bookShelfs = new ArrayList<>();
        try {
            QueryBuilder<LocalBook, Integer> queryBuilder = mBookTableDao.queryBuilder();
            queryBuilder.orderBy("lastReadTime", false);
            if (excludeSecret) {
                queryBuilder.where().eq("isSecret", false);
            }
            bookShelfs = queryBuilder.query();

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bookShelfs;
    }

    /**
     * Returns null on a query error, which clearSecretLocalBook checks for.
     */
    private List<LocalBook> getSecretLocalBook() {
        List<LocalBook> books = null;
        try {
            QueryBuilder<LocalBook, Integer> queryBuilder = mBookTableDao.queryBuilder();
            queryBuilder.where().eq("isSecret", true);
            books = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return books;
    }

    /**
     * Removes only database rows through deleteBook(book), leaving book files on disk; a failed
     * deletion is logged and the loop goes on to the next book.
     */
    public void clearSecretLocalBook() {
        List<LocalBook> books = getSecretLocalBook();
        if (books != null) {
            for (LocalBook book : books) {
                deleteBook(book);
            }
        }
    }

    /**
     * Chapters come back in ascending cidx order; the list is empty when the book has none and
     * null on a query error.
     */
    public List<LocalBookChapter> getChaptersByBid(int bookId) {
        List<LocalBookChapter> chapters = null;
        try {
            QueryBuilder<LocalBookChapter, Integer> queryBuilder = mBookChapterTableDao.queryBuilder();
            queryBuilder.orderBy("cidx", true);
            Where<LocalBookChapter, Integer> where = queryBuilder.where();
            where.eq("bid", bookId);
            chapters = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return chapters;
    }

    /**
     * Matches the stored bookPath exactly against the absolute path, so a book saved under another
     * spelling of the same file is not found; the first of several matches wins.
     */
    public LocalBook getBookInDB(File path) {
        LocalBook book = null;
        List<LocalBook> books;
        try {
            QueryBuilder<LocalBook, Integer> queryBuilder = mBookTableDao.queryBuilder();
            books = queryBuilder.where().eq("bookPath", path.getAbsolutePath()).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        if (books.size() > 0) {
            book = books.get(0);
        }
        return book;
    }

    /**
     * Returns the books whose gsrc equals the group, or null on a query error.
     */
    public List<LocalBook> getBooksByGroup(String group) {
        QueryBuilder<LocalBook, Integer> builder =
                mBookTableDao.queryBuilder();
        List<LocalBook> books = null;
        try {
            Where<LocalBook, Integer> sees = builder.where();
            sees.eq("gsrc", group);

            books = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return books;
    }

    /**
     * Counts in the database instead of loading rows; false both when no book has the group and on
     * error.
     */
    public boolean isGroupExist(String group) {
        QueryBuilder<LocalBook, Integer> builder =
                mBookTableDao.queryBuilder();
        try {
            Where<LocalBook, Integer> sees = builder.where();
            sees.eq("gsrc", group);
            return builder.countOf() > 0;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null both when no row has this bid and when the query fails.
     */
    public LocalBook getBookByBid(int bookId) {
        QueryBuilder<LocalBook, Integer> builder =
                mBookTableDao.queryBuilder();
        List<LocalBook> books = null;
        try {
            Where<LocalBook, Integer> sees = builder.where();
            sees.eq("bid", bookId);
            books = builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (books != null && books.size() > 0) {
            return books.get(0);
        }
        return null;
    }

    /**
     * Writes the whole row, so any other in-memory changes on this object are saved as well.
     */
    public void updateLocalBookSecret(LocalBook book, boolean isSecret) {
        book.setIsSecret(isSecret);
        mBookTableDao.update(book);
    }

    /**
     * Changes only the isSecret column of the matching row, leaving every other column as stored.
     */
    public void updateLocalBookSecret(int bid, boolean isSecret) {
        try {
            UpdateBuilder<LocalBook, Integer> updateBuilder = mBookTableDao.updateBuilder();
            Where<LocalBook, Integer> where = updateBuilder.updateColumnValue("isSecret", isSecret)
                    .where();
            where.eq("bid", bid);
            mBookTableDao.update(updateBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateLocalBook(LocalBook book) {
        mBookTableDao.update(book);
    }

    /**
     * Saves the full row first, then sets area_flag to the value of getGroup(), so after both
     * steps area_flag holds the group value.
     */
    public void updateBookshelfArea(LocalBook book) {
        updateLocalBook(book);
        try {
            UpdateBuilder<LocalBook, Integer> updateBuilder = mBookTableDao.updateBuilder();
            Where<LocalBook, Integer> where = updateBuilder
                    .updateColumnValue("area_flag", book.getGroup())
                    .where();
            where.eq("bid", book.getBid());
            mBookTableDao.update(updateBuilder.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * No ordering is applied; null on a query error.
     */
    public List<LocalBookMark> getBookmarksByBid(int bookId) {
        List<LocalBookMark> bookmarks = null;
        try {
            QueryBuilder<LocalBookMark, Integer> queryBuilder = mBookMarkTableDao.queryBuilder();
            Where<LocalBookMark, Integer> where = queryBuilder.where();
            where.eq("bid", bookId);
            bookmarks = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bookmarks;
    }

    public void addBookmark(LocalBookMark bookmark) {
        mBookMarkTableDao.create(bookmark);
    }

    public void deleteBookmark(LocalBookMark bookmark) {
        // Deletes by the bookmark's getMid() value as its id, so the bookmark must already have
        // one.
        mBookMarkTableDao.deleteById(bookmark.getMid());
    }

    /**
     * Counts every book row; 0 is returned both for an empty shelf and on a query error.
     */
    public synchronized long getBookCount() {
        try {
            QueryBuilder<LocalBook, Integer> queryBuilder = mBookTableDao.queryBuilder();
            return queryBuilder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

}
