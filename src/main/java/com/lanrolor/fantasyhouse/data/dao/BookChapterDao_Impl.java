/*
 * Runs BookChapterDao's SQL on a RoomDatabase. Reads go through __query, which turns each cursor
 * row into a BookChapter. Writes bind chapter fields into a reused insert adapter or into a shared
 * delete statement. Every read and write first asserts that the calling thread is not inside a
 * suspending transaction. Each write runs in its own transaction, which commits only if
 * setTransactionSuccessful is reached, so an exception leaves the table unchanged.
 */
package com.lanrolor.fantasyhouse.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrolor.fantasyhouse.data.entities.BookChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of BookChapterDao over the chapters table.
 */
@SuppressWarnings("unchecked")
public final class BookChapterDao_Impl implements BookChapterDao {
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert call. Its query and its bind must list the five
   * columns in the same order.
   */
  private final EntityInsertionAdapter<BookChapter> __insertionAdapterOfBookChapter;

  /**
   * Room shares this statement between calls, so each delByBook acquires it and must release it
   * when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelByBook;

  public BookChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookChapter = new EntityInsertionAdapter<BookChapter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `chapters` (`url`,`title`,`baseUrl`,`bookUrl`,`index`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookChapter value) {
        // Text fields go through __bindString, so a null value is bound as SQL NULL and never
        // reaches bindString.
        __bindString(stmt, 1, value.getUrl());
        __bindString(stmt, 2, value.getTitle());
        __bindString(stmt, 3, value.getBaseUrl());
        __bindString(stmt, 4, value.getBookUrl());
        stmt.bindLong(5, value.getIndex());
      }
    };
    this.__preparedStmtOfDelByBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from chapters where bookUrl = ?";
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

  /**
   * Column positions are looked up by name once, before the loop, and a missing column throws. The
   * cursor is closed and the query released back to Room's pool even when mapping throws.
   */
  private List<BookChapter> __query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _baseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _bookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrl");
      final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      // Sized to the row count so the list does not grow while filling. An empty result gives an
      // empty list, never null.
      final List<BookChapter> _result = new ArrayList<BookChapter>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The constructor arguments follow BookChapter's declared order: url, title, baseUrl,
        // bookUrl, index.
        _result.add(new BookChapter(_cursor.getString(_url), _cursor.getString(_title),
                _cursor.getString(_baseUrl), _cursor.getString(_bookUrl), _cursor.getInt(_index)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookChapter> getChapterList(final String bookUrl) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from chapters where bookUrl = ? order by `index`", 1);
    _statement.bindString(1, bookUrl);
    return __query(_statement);
  }

  @Override
  public List<BookChapter> getChapterList(final String bookUrl, final int start, final int end) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from chapters where bookUrl = ? and `index` >= ? and `index` <= ? order by `index`", 3);
    _statement.bindString(1, bookUrl);
    _statement.bindLong(2, start);
    _statement.bindLong(3, end);
    return __query(_statement);
  }

  @Override
  public BookChapter getChapter(final String bookUrl, final int index) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from chapters where bookUrl = ? and `index` = ?", 2);
    _statement.bindString(1, bookUrl);
    _statement.bindLong(2, index);
    final List<BookChapter> _list = __query(_statement);
    // The unique (bookUrl, index) index on chapters allows at most one row, so the first element
    // is the whole answer.
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public int getChapterCount(final String bookUrl) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(url) from chapters where bookUrl = ?", 1);
    _statement.bindString(1, bookUrl);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A count query returns a single row; 0 comes back only if the cursor has none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final BookChapter... bookChapter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All chapters of one call are written in a single transaction, so a failing row rolls back
      // the ones before it. A conflict on the primary key or on the unique index replaces the old
      // row.
      __insertionAdapterOfBookChapter.insert(bookChapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delByBook(final String bookUrl) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelByBook.acquire();
    _stmt.bindString(1, bookUrl);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelByBook.release(_stmt);
    }
  }
}
