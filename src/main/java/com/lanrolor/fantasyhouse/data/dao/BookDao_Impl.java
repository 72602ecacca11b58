/*
 * Runs BookDao's SQL over the books table. Queries pass their SQL and arguments to __queryList,
 * __queryOne or __queryInt, which bind the arguments through __acquire and map rows with
 * __readBook. Observed lists come from __liveList, which reruns its query whenever Room's
 * invalidation tracker reports a change to books. Inserts, updates and deletes of whole Book
 * objects use adapters that bind all 26 columns through __bindBook, while column-level updates
 * compile a statement and run through __execute or bind it inline. Every write runs inside one
 * transaction that rolls back if an exception escapes before setTransactionSuccessful.
 */
package com.lanrolor.fantasyhouse.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrolor.fantasyhouse.data.entities.Book;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of BookDao over the books table. Reads map columns by name through
 * __readBook, writes bind all 26 columns in the order of the column list.
 */
@SuppressWarnings("unchecked")
public final class BookDao_Impl implements BookDao {
  /**
   * This order fixes the placeholder positions, because __bindBook binds column N of this list to
   * position N. Adding or moving a column means changing both, and the 26 question marks of the
   * insert.
   */
  private static final String __COLUMNS = "`bookUrl`,`tocUrl`,`origin`,`originName`,`name`,`author`,`kind`,`coverUrl`,`intro`,`type`,`group`,`latestChapterTitle`,`lastCheckTime`,`lastCheckCount`,`totalChapterNum`,`durChapterTitle`,`durChapterIndex`,`durChapterPos`,`durChapterTime`,`wordCount`,`variable`,`bookId`,`recordType`,`uploadStatus`,`cacheStatus`,`onlyCollected`";

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Book> __insertionAdapterOfBook;

  private final EntityDeletionOrUpdateAdapter<Book> __deletionAdapterOfBook;

  private final EntityDeletionOrUpdateAdapter<Book> __updateAdapterOfBook;

  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBook = new EntityInsertionAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // REPLACE deletes any row with the same bookUrl and writes the new one. Every stored
        // column is overwritten, including reading progress.
        return "INSERT OR REPLACE INTO `books` (" + __COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        __bindBook(stmt, value);
      }
    };
    this.__deletionAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so a Book with a matching bookUrl deletes the stored row
        // whatever its other fields hold.
        return "DELETE FROM `books` WHERE `bookUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        __bindString(stmt, 1, value.getBookUrl());
      }
    };
    this.__updateAdapterOfBook = new EntityDeletionOrUpdateAdapter<Book>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement with an exception. update()
        // lets that exception escape, so its transaction rolls back.
        return "UPDATE OR ABORT `books` SET `bookUrl` = ?,`tocUrl` = ?,`origin` = ?,`originName` = ?,`name` = ?,`author` = ?,`kind` = ?,`coverUrl` = ?,`intro` = ?,`type` = ?,`group` = ?,`latestChapterTitle` = ?,`lastCheckTime` = ?,`lastCheckCount` = ?,`totalChapterNum` = ?,`durChapterTitle` = ?,`durChapterIndex` = ?,`durChapterPos` = ?,`durChapterTime` = ?,`wordCount` = ?,`variable` = ?,`bookId` = ?,`recordType` = ?,`uploadStatus` = ?,`cacheStatus` = ?,`onlyCollected` = ? WHERE `bookUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Book value) {
        __bindBook(stmt, value);
        // Position 27 is the WHERE key, bound from the same bookUrl as position 1. A Book whose
        // bookUrl has no stored row updates nothing.
        __bindString(stmt, 27, value.getBookUrl());
      }
    };
  }

  private static void __bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void __bindBook(SupportSQLiteStatement stmt, Book value) {
    __bindString(stmt, 1, value.getBookUrl());
    __bindString(stmt, 2, value.getTocUrl());
    __bindString(stmt, 3, value.getOrigin());
    __bindString(stmt, 4, value.getOriginName());
    __bindString(stmt, 5, value.getName());
    __bindString(stmt, 6, value.getAuthor());
    __bindString(stmt, 7, value.getKind());
    __bindString(stmt, 8, value.getCoverUrl());
    __bindString(stmt, 9, value.getIntro());
    // Int fields are widened to long for binding and read back with getInt in __readBook.
    stmt.bindLong(10, value.getType());
    stmt.bindLong(11, value.getGroup());
    __bindString(stmt, 12, value.getLatestChapterTitle());
    stmt.bindLong(13, value.getLastCheckTime());
    stmt.bindLong(14, value.getLastCheckCount());
    stmt.bindLong(15, value.getTotalChapterNum());
    __bindString(stmt, 16, value.getDurChapterTitle());
    stmt.bindLong(17, value.getDurChapterIndex());
    stmt.bindLong(18, value.getDurChapterPos());
    stmt.bindLong(19, value.getDurChapterTime());
    __bindString(stmt, 20, value.getWordCount());
    __bindString(stmt, 21, value.getVariable());
    __bindString(stmt, 22, value.getBookId());
    stmt.bindLong(23, value.getRecordType());
    stmt.bindLong(24, value.getUploadStatus());
    stmt.bindLong(25, value.getCacheStatus());
    stmt.bindLong(26, value.getOnlyCollected());
  }

  /**
   * Builds a Book from the cursor's current row. A NULL in a NOT NULL text column reads as "".
   */
  private static Book __readBook(Cursor c) {
    // Every column position is looked up by name for each row, and a missing column throws. The
    // cursor must already be positioned on a row.
    final Book _item = new Book();
    _item.setBookUrl(__str(c, "bookUrl"));
    _item.setTocUrl(__str(c, "tocUrl"));
    _item.setOrigin(__str(c, "origin"));
    _item.setOriginName(__str(c, "originName"));
    _item.setName(__str(c, "name"));
    _item.setAuthor(__str(c, "author"));
    // From kind onward, the nullable text columns are read as they are, so NULL stays null.
    _item.setKind(c.getString(CursorUtil.getColumnIndexOrThrow(c, "kind")));
    _item.setCoverUrl(c.getString(CursorUtil.getColumnIndexOrThrow(c, "coverUrl")));
    _item.setIntro(c.getString(CursorUtil.getColumnIndexOrThrow(c, "intro")));
    _item.setType(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "type")));
    _item.setGroup(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "group")));
    _item.setLatestChapterTitle(c.getString(CursorUtil.getColumnIndexOrThrow(c, "latestChapterTitle")));
    // lastCheckTime and durChapterTime are read with getLong; the other numbers are read with
    // getInt.
    _item.setLastCheckTime(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "lastCheckTime")));
    _item.setLastCheckCount(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "lastCheckCount")));
    _item.setTotalChapterNum(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "totalChapterNum")));
    _item.setDurChapterTitle(c.getString(CursorUtil.getColumnIndexOrThrow(c, "durChapterTitle")));
    _item.setDurChapterIndex(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "durChapterIndex")));
    _item.setDurChapterPos(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "durChapterPos")));
    _item.setDurChapterTime(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "durChapterTime")));
    _item.setWordCount(c.getString(CursorUtil.getColumnIndexOrThrow(c, "wordCount")));
    _item.setVariable(c.getString(CursorUtil.getColumnIndexOrThrow(c, "variable")));
    _item.setBookId(c.getString(CursorUtil.getColumnIndexOrThrow(c, "bookId")));
    _item.setRecordType(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "recordType")));
    _item.setUploadStatus(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "uploadStatus")));
    _item.setCacheStatus(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "cacheStatus")));
    _item.setOnlyCollected(c.getInt(CursorUtil.getColumnIndexOrThrow(c, "onlyCollected")));
    return _item;
  }

  private static String __str(Cursor c, String column) {
    final String _tmp = c.getString(CursorUtil.getColumnIndexOrThrow(c, column));
    return _tmp == null ? "" : _tmp;
  }

  /**
   * Binds the arguments in order: null as NULL, numbers as longs, anything else as text.
   */
  private static RoomSQLiteQuery __acquire(String sql, Object... args) {
    // Positions are 1-based, so args[0] fills the first question mark. selectBooksOnBookshelf(20)
    // binds 20 through the Number branch as a long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _statement.bindNull(i + 1);
      } else if (args[i] instanceof Number) {
        _statement.bindLong(i + 1, ((Number) args[i]).longValue());
      } else {
        _statement.bindString(i + 1, args[i].toString());
      }
    }
    return _statement;
  }

  /**
   * The cursor is closed and the statement released in finally, so a mapping failure still returns
   * the query to Room's pool. An empty result gives an empty list.
   */
  private List<Book> __queryList(String sql, Object... args) {
    final RoomSQLiteQuery _statement = __acquire(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readBook(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes the first row the query returns and gives null when there is none. When the WHERE clause
   * matches several rows, the caller gets whichever comes first.
   */
  private Book __queryOne(String sql, Object... args) {
    final List<Book> _list = __queryList(sql, args);
    return _list.isEmpty() ? null : _list.get(0);
  }

  private int __queryInt(String sql, Object... args) {
    final RoomSQLiteQuery _statement = __acquire(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Reads column 0 of the first row. A COUNT without GROUP BY yields one row, so the 0 branch
      // covers only an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A LiveData that reruns the query whenever the books table changes.
   */
  private LiveData<List<Book>> __liveList(String sql) {
    // The statement is acquired once and shared by every rerun of the callable, so call() does not
    // release it. It is released from finalize when the callable is collected. This fits only
    // queries without arguments, since the same bindings serve every run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    // The table list names books only, so changes to other tables never rerun the query. The false
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new Callable<List<Book>>() {
      @Override
      public List<Book> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readBook(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Compiles a fresh statement on each call, uses the same binding rules as __acquire, and
   * discards the count of affected rows.
   */
  private void __execute(String sql, Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    for (int i = 0; i < args.length; i++) {
      if (args[i] == null) {
        _stmt.bindNull(i + 1);
      } else if (args[i] instanceof Number) {
        _stmt.bindLong(i + 1, ((Number) args[i]).longValue());
      } else {
        _stmt.bindString(i + 1, args[i].toString());
      }
    }
    // Binding happens before the transaction begins; only the execution and its commit sit inside
    // it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Book> getAll() {
    // Returns all books whatever their recordType, most recently read first.
    return __queryList("SELECT * FROM books ORDER BY durChapterTime DESC");
  }

  @Override
  public LiveData<List<Book>> observeAll() {
    // Returns the same rows as getBooksOnBookshelf, delivered again after every change to books.
    return __liveList("SELECT * FROM books where recordType == 1 order by durChapterTime desc");
  }

  @Override
  public List<Book> getBooksNotUpload() {
    // Returns bookshelf books (recordType 1) whose uploadStatus is 1, in no stated order.
    return __queryList("SELECT * FROM books where recordType == 1 and uploadStatus ==1");
  }

  @Override
  public List<Book> getBooksOnBookshelf() {
    return __queryList("SELECT * FROM books where recordType == 1 order by durChapterTime desc");
  }

  @Override
  public List<Book> selectBooksOnBookshelf(final int limit) {
    // A limit of 20 gives at most the 20 most recently read bookshelf books.
    return __queryList("SELECT * FROM books where recordType == 1 order by durChapterTime desc limit ?", limit);
  }

  @Override
  public int getCountOnBookshelf() {
    return __queryInt("SELECT COUNT(*) FROM books where recordType == 1 ");
  }

  @Override
  public List<Book> selectBooksOnBookshelfWithoutMigrate(final int limit) {
    // Works like selectBooksOnBookshelf but leaves out books whose cacheStatus is 3.
    return __queryList("SELECT * FROM books where recordType == 1 and cacheStatus <> 3 order by durChapterTime desc limit ?", limit);
  }

  @Override
  public int getCountTotal() {
    return __queryInt("SELECT COUNT(*) FROM books");
  }

  @Override
  public List<String> getAllBookUrl() {
    // Reads position 0, since only bookUrl is selected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT bookUrl FROM books", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Book> selectAllCache() {
    // Returns every book whose cacheStatus is not 0, whatever its recordType.
    return __queryList("SELECT * FROM books where cacheStatus <> 0 order by durChapterTime desc");
  }

  @Override
  public Book selectBook(final String bookUrl) {
    return __queryOne("SELECT * FROM books WHERE bookUrl = ?", bookUrl);
  }

  @Override
  public Book selectBook(final String name, final String author) {
    // Served by the (name, author) index on books.
    return __queryOne("SELECT * FROM books WHERE name = ? and author = ?", name, author);
  }

  @Override
  public Book selectBookByBookId(final String bookId) {
    return __queryOne("SELECT * FROM books WHERE bookId = ?", bookId);
  }

  @Override
  public Book getLastReadBook() {
    // Only type 0 books count here. The descending durChapterTime with limit 1 picks the one read
    // most recently.
    return __queryOne("SELECT * FROM books where type = 0 ORDER BY durChapterTime DESC limit 1");
  }

  @Override
  public LiveData<List<Book>> observeAllCache() {
    return __liveList("SELECT * FROM books where cacheStatus <> 0 order by durChapterTime desc");
  }

  @Override
  public int count(final String name, final String author, final String bookId) {
    // A row counts if either the name and author pair matches or bookId matches. A null bookId
    // binds NULL, and bookId = NULL is never true, so then only the pair can match.
    return __queryInt("SELECT COUNT(*) FROM books WHERE (name = ? and author = ? )or bookId = ?", name, author, bookId);
  }

  @Override
  public int countByRecordType(final int recordType, final String bookId) {
    // Both conditions must hold, so a null bookId counts nothing.
    return __queryInt("SELECT COUNT(*) FROM books WHERE recordType = ?  and  bookId = ?", recordType, bookId);
  }

  @Override
  public int countByRecordType(final int recordType, final String name, final String author) {
    return __queryInt("SELECT COUNT(*) FROM books WHERE recordType = ?  and name = ? and author = ? ", recordType, name, author);
  }

  @Override
  public void insert(final Book... book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each book is written with REPLACE, all in one transaction, so a failure on any book rolls
      // back the others in the same call.
      __insertionAdapterOfBook.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Book... book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each book updates the row that has its own bookUrl; books with no stored row change
      // nothing.
      __updateAdapterOfBook.handleMultiple(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Book... book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBook.handleMultiple(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUploadStatus(final String[] bookUrl, final int uploadStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one placeholder per url after the status placeholder. For example, three urls give
    // "in(?,?,?)" and the arguments [uploadStatus, url1, url2, url3].
    _stringBuilder.append("update books set uploadStatus = ? where bookUrl in(");
    StringUtil.appendPlaceholders(_stringBuilder, bookUrl.length);
    _stringBuilder.append(")");
    final Object[] _args = new Object[bookUrl.length + 1];
    _args[0] = uploadStatus;
    // The urls start at argument 1 because argument 0 is the uploadStatus, which is bound to the
    // first question mark.
    System.arraycopy(bookUrl, 0, _args, 1, bookUrl.length);
    __execute(_stringBuilder.toString(), _args);
  }

  @Override
  public int updateGroup(final String bookName, final String bookAuthor, final long newGroupId) {
    __db.assertNotSuspendingTransaction();
    // Unlike __execute, this path returns the number of rows changed, for example 2 when two
    // stored rows share the name and author. `group` is quoted because GROUP is an SQL keyword.
    final SupportSQLiteStatement _stmt = __db.compileStatement("update books set `group` = ? where name = ? AND author=?");
    _stmt.bindLong(1, newGroupId);
    __bindString(_stmt, 2, bookName);
    __bindString(_stmt, 3, bookAuthor);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBookId(final String bookName, final String bookAuthor, final String bookId) {
    // Touches every row with this name and author, whatever its bookUrl.
    __execute("update books set bookId = ? where name = ? AND author=?", bookId, bookName, bookAuthor);
  }

  @Override
  public void updateCacheStatus(final String bookUrl, final int cacheStatus) {
    // Matches by primary key, so at most one row changes.
    __execute("update books set cacheStatus = ? where bookUrl = ?", cacheStatus, bookUrl);
  }
}
