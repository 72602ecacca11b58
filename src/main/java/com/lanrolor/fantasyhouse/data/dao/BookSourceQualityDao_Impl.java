/*
 * Stores and reads rows of the `book_source_quality` table through a Room database, mapping them
 * to two entity shapes. `BookSourceQuality` carries every column, including the search weight and
 * the success and failure counters. `BookSourceUrlQuality` carries only the URL, host, request
 * state, elapsed-time values and update time. The constructor builds one statement adapter per
 * write shape, all tied to the same database. Each write asserts it is not inside a suspending
 * transaction, runs inside a transaction and marks it successful only after the statement returns,
 * so a thrown exception rolls the whole call back. Each read binds its arguments, runs the query
 * through `DBUtil.query`, maps rows by column name and always closes the cursor and releases the
 * query.
 */
package com.lanrolor.fantasyhouse.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrolor.fantasyhouse.data.entities.BookSourceQuality;
import com.lanrolor.fantasyhouse.data.entities.BookSourceUrlQuality;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookSourceQualityDao_Impl implements BookSourceQualityDao {
  // Database that every adapter and query below is bound to; it also supplies the begin, success
  // and end transaction calls that the write methods wrap around their statements.
  private final RoomDatabase __db;

  // Writes all nine columns of a full `BookSourceQuality` row.
  private final EntityInsertionAdapter<BookSourceQuality> __insertionAdapterOfBookSourceQuality;

  // Writes only six columns from a `BookSourceUrlQuality`; columns it does not list get whatever
  // the table defines for them.
  private final EntityInsertionAdapter<BookSourceUrlQuality> __insertionAdapterOfBookSourceUrlQualityAsBookSourceQuality;

  // Deletes by matching `bookSourceUrl` alone; no other field of the passed entity takes part.
  private final EntityDeletionOrUpdateAdapter<BookSourceQuality> __deletionAdapterOfBookSourceQuality;

  // Rewrites all nine columns of the row whose `bookSourceUrl` matches the entity's URL.
  private final EntityDeletionOrUpdateAdapter<BookSourceQuality> __updateAdapterOfBookSourceQuality;

  // Rewrites only the six narrow columns, leaving `searchWeight` and both counters as they are in
  // the stored row.
  private final EntityDeletionOrUpdateAdapter<BookSourceUrlQuality> __updateAdapterOfBookSourceUrlQualityAsBookSourceQuality;

  // Compiled once per database and lent out through `acquire`/`release`, so repeated age-based
  // deletes reuse one statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAncient;

  public BookSourceQualityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookSourceQuality = new EntityInsertionAdapter<BookSourceQuality>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row fail the statement with an exception rather than
        // replace it; because the calling insert then never reaches `setTransactionSuccessful`,
        // every row of that call is rolled back.
        return "INSERT OR ABORT INTO `book_source_quality` (`bookSourceUrl`,`host`,`requestState`,`requestElapsedTime`,`elapsedTimeWeight`,`updateTime`,`searchWeight`,`transSuccessCount`,`transFailureCount`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookSourceQuality value) {
        // Bind positions are 1-based and must follow the column order in `createQuery`. Nullable
        // strings and the boxed `requestState` get `bindNull` when absent.
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookSourceUrl());
        }
        if (value.getHost() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHost());
        }
        if (value.getRequestState() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRequestState());
        }
        // The remaining fields are primitives and are bound directly. The two `getTask...Count`
        // getters feed the `transSuccessCount` and `transFailureCount` columns.
        stmt.bindLong(4, value.getRequestElapsedTime());
        stmt.bindLong(5, value.getElapsedTimeWeight());
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getSearchWeight());
        stmt.bindLong(8, value.getTaskSuccessCount());
        stmt.bindLong(9, value.getTaskFailureCount());
      }
    };
    this.__insertionAdapterOfBookSourceUrlQualityAsBookSourceQuality = new EntityInsertionAdapter<BookSourceUrlQuality>(__db) {
      @Override
      public String createQuery() {
        // Same column order as the full insert, cut off after `updateTime`, so positions 1 to 6
        // line up between both insert adapters.
        return "INSERT OR ABORT INTO `book_source_quality` (`bookSourceUrl`,`host`,`requestState`,`requestElapsedTime`,`elapsedTimeWeight`,`updateTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookSourceUrlQuality value) {
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookSourceUrl());
        }
        if (value.getHost() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHost());
        }
        if (value.getRequestState() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRequestState());
        }
        stmt.bindLong(4, value.getRequestElapsedTime());
        stmt.bindLong(5, value.getElapsedTimeWeight());
        stmt.bindLong(6, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfBookSourceQuality = new EntityDeletionOrUpdateAdapter<BookSourceQuality>(__db) {
      @Override
      public String createQuery() {
        // Matching on URL means deleting an entity whose URL has no row removes nothing and adds
        // zero to the total.
        return "DELETE FROM `book_source_quality` WHERE `bookSourceUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookSourceQuality value) {
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookSourceUrl());
        }
      }
    };
    this.__updateAdapterOfBookSourceQuality = new EntityDeletionOrUpdateAdapter<BookSourceQuality>(__db) {
      @Override
      public String createQuery() {
        // The key column is also in the SET list and is rewritten with the same URL used in the
        // WHERE clause, so a row's key never changes through this adapter.
        return "UPDATE OR ABORT `book_source_quality` SET `bookSourceUrl` = ?,`host` = ?,`requestState` = ?,`requestElapsedTime` = ?,`elapsedTimeWeight` = ?,`updateTime` = ?,`searchWeight` = ?,`transSuccessCount` = ?,`transFailureCount` = ? WHERE `bookSourceUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookSourceQuality value) {
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookSourceUrl());
        }
        if (value.getHost() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHost());
        }
        if (value.getRequestState() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRequestState());
        }
        stmt.bindLong(4, value.getRequestElapsedTime());
        stmt.bindLong(5, value.getElapsedTimeWeight());
        stmt.bindLong(6, value.getUpdateTime());
        stmt.bindLong(7, value.getSearchWeight());
        stmt.bindLong(8, value.getTaskSuccessCount());
        stmt.bindLong(9, value.getTaskFailureCount());
        // Position 10 is the WHERE argument and must stay one past the last SET placeholder;
        // adding a SET column means shifting this index.
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBookSourceUrl());
        }
      }
    };
    this.__updateAdapterOfBookSourceUrlQualityAsBookSourceQuality = new EntityDeletionOrUpdateAdapter<BookSourceUrlQuality>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: six SET values, then the URL for the WHERE clause at position 7.
        return "UPDATE OR ABORT `book_source_quality` SET `bookSourceUrl` = ?,`host` = ?,`requestState` = ?,`requestElapsedTime` = ?,`elapsedTimeWeight` = ?,`updateTime` = ? WHERE `bookSourceUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookSourceUrlQuality value) {
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookSourceUrl());
        }
        if (value.getHost() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHost());
        }
        if (value.getRequestState() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getRequestState());
        }
        stmt.bindLong(4, value.getRequestElapsedTime());
        stmt.bindLong(5, value.getElapsedTimeWeight());
        stmt.bindLong(6, value.getUpdateTime());
        // Binds the WHERE key at position 7, directly after the sixth SET value.
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookSourceUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAncient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with an argument of 1000, a row with updateTime 999 is deleted
        // and one with 1000 is kept.
        final String _query = "delete from book_source_quality where updateTime <?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BookSourceQuality... qualitys) {
    // The insert runs for each element of the array inside one transaction, so a failure on the
    // third of five entities also undoes the first two.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookSourceQuality.insert(qualitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BookSourceUrlQuality... qualitys) {
    // Same all-or-nothing pattern as the full insert, using the six-column adapter.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookSourceUrlQualityAsBookSourceQuality.insert(qualitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final BookSourceQuality... qualitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // `handleMultiple` runs the bound delete once per entity and sums the affected-row counts.
      _total +=__deletionAdapterOfBookSourceQuality.handleMultiple(qualitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final BookSourceQuality... qualitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfBookSourceQuality.handleMultiple(qualitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final BookSourceUrlQuality... qualitys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfBookSourceUrlQualityAsBookSourceQuality.handleMultiple(qualitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAncient(final int updateTime) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. It is released in the finally block
    // after the transaction ends, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAncient.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, updateTime);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAncient.release(_stmt);
    }
  }

  @Override
  public List<BookSourceQuality> selectEarliestUpdated(final Long limit) {
    // Orders by `updateTime` ascending, so the list starts with the least recently updated rows
    // and holds at most `limit` of them.
    final String _sql = "select `book_source_quality`.`bookSourceUrl` AS `bookSourceUrl`, `book_source_quality`.`host` AS `host`, `book_source_quality`.`requestState` AS `requestState`, `book_source_quality`.`requestElapsedTime` AS `requestElapsedTime`, `book_source_quality`.`elapsedTimeWeight` AS `elapsedTimeWeight`, `book_source_quality`.`updateTime` AS `updateTime`, `book_source_quality`.`searchWeight` AS `searchWeight`, `book_source_quality`.`transSuccessCount` AS `transSuccessCount`, `book_source_quality`.`transFailureCount` AS `transFailureCount` from book_source_quality order by updateTime limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null limit is bound as SQL NULL rather than being skipped, keeping the single placeholder
    // filled.
    if (limit == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, limit);
    }
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop. A missing column throws here
      // instead of silently reading the wrong field.
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfRequestState = CursorUtil.getColumnIndexOrThrow(_cursor, "requestState");
      final int _cursorIndexOfRequestElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestElapsedTime");
      final int _cursorIndexOfElapsedTimeWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedTimeWeight");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfSearchWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "searchWeight");
      final int _cursorIndexOfTransSuccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "transSuccessCount");
      final int _cursorIndexOfTransFailureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "transFailureCount");
      // The row count is used only as the starting list capacity.
      final List<BookSourceQuality> _result = new ArrayList<BookSourceQuality>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpBookSourceUrl;
        // Only the `String` and boxed `Integer` fields are null-checked; primitive fields are read
        // directly with `getInt` or `getLong`.
        if (_cursor.isNull(_cursorIndexOfBookSourceUrl)) {
          _tmpBookSourceUrl = null;
        } else {
          _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final Integer _tmpRequestState;
        if (_cursor.isNull(_cursorIndexOfRequestState)) {
          _tmpRequestState = null;
        } else {
          _tmpRequestState = _cursor.getInt(_cursorIndexOfRequestState);
        }
        final int _tmpRequestElapsedTime;
        _tmpRequestElapsedTime = _cursor.getInt(_cursorIndexOfRequestElapsedTime);
        final int _tmpElapsedTimeWeight;
        _tmpElapsedTimeWeight = _cursor.getInt(_cursorIndexOfElapsedTimeWeight);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final int _tmpSearchWeight;
        _tmpSearchWeight = _cursor.getInt(_cursorIndexOfSearchWeight);
        final long _tmpTransSuccessCount;
        _tmpTransSuccessCount = _cursor.getLong(_cursorIndexOfTransSuccessCount);
        final long _tmpTransFailureCount;
        _tmpTransFailureCount = _cursor.getLong(_cursorIndexOfTransFailureCount);
        // Constructor arguments must follow the entity's declared parameter order, which here
        // matches the column order of the SELECT.
        _result.add(new BookSourceQuality(_tmpBookSourceUrl,_tmpHost,_tmpRequestState,_tmpRequestElapsedTime,_tmpElapsedTimeWeight,_tmpUpdateTime,_tmpSearchWeight,_tmpTransSuccessCount,_tmpTransFailureCount));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookSourceUrlQuality select(final String bookSourceUrl) {
    // Looks up the narrow view of a single row by exact URL. `limit 1` caps the cursor at one row.
    final String _sql = "select `bookSourceUrl`, `host`, `requestState`, `requestElapsedTime`, `elapsedTimeWeight`, `updateTime` from book_source_quality where bookSourceUrl ==? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bookSourceUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookSourceUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfRequestState = CursorUtil.getColumnIndexOrThrow(_cursor, "requestState");
      final int _cursorIndexOfRequestElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestElapsedTime");
      final int _cursorIndexOfElapsedTimeWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedTimeWeight");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final BookSourceUrlQuality _result;
      // `moveToFirst` is false when no row matched, and the method then returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpBookSourceUrl;
        if (_cursor.isNull(_cursorIndexOfBookSourceUrl)) {
          _tmpBookSourceUrl = null;
        } else {
          _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final Integer _tmpRequestState;
        if (_cursor.isNull(_cursorIndexOfRequestState)) {
          _tmpRequestState = null;
        } else {
          _tmpRequestState = _cursor.getInt(_cursorIndexOfRequestState);
        }
        final int _tmpRequestElapsedTime;
        _tmpRequestElapsedTime = _cursor.getInt(_cursorIndexOfRequestElapsedTime);
        final int _tmpElapsedTimeWeight;
        _tmpElapsedTimeWeight = _cursor.getInt(_cursorIndexOfElapsedTimeWeight);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _result = new BookSourceUrlQuality(_tmpBookSourceUrl,_tmpHost,_tmpRequestState,_tmpRequestElapsedTime,_tmpElapsedTimeWeight,_tmpUpdateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookSourceQuality> select(final String... bookSourceUrls) {
    // Builds one placeholder per URL. For example, three URLs give `in (?,?,?)` and a query
    // acquired with three arguments. Rows come back ordered by `requestElapsedTime` ascending.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from book_source_quality where bookSourceUrl in (");
    final int _inputSize = bookSourceUrls.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by requestElapsedTime");
    final String _sql = _stringBuilder.toString();
    // The argument count passed to `acquire` must equal the number of placeholders appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Arguments bind from index 1 in array order; a null element becomes SQL NULL.
    for (String _item : bookSourceUrls) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The query uses `*`, so lookups by name keep the mapping correct whatever order the table
      // stores its columns in.
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfRequestState = CursorUtil.getColumnIndexOrThrow(_cursor, "requestState");
      final int _cursorIndexOfRequestElapsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "requestElapsedTime");
      final int _cursorIndexOfElapsedTimeWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedTimeWeight");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfSearchWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "searchWeight");
      final int _cursorIndexOfTransSuccessCount = CursorUtil.getColumnIndexOrThrow(_cursor, "transSuccessCount");
      final int _cursorIndexOfTransFailureCount = CursorUtil.getColumnIndexOrThrow(_cursor, "transFailureCount");
      final List<BookSourceQuality> _result = new ArrayList<BookSourceQuality>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpBookSourceUrl;
        if (_cursor.isNull(_cursorIndexOfBookSourceUrl)) {
          _tmpBookSourceUrl = null;
        } else {
          _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        }
        final String _tmpHost;
        if (_cursor.isNull(_cursorIndexOfHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_cursorIndexOfHost);
        }
        final Integer _tmpRequestState;
        if (_cursor.isNull(_cursorIndexOfRequestState)) {
          _tmpRequestState = null;
        } else {
          _tmpRequestState = _cursor.getInt(_cursorIndexOfRequestState);
        }
        final int _tmpRequestElapsedTime;
        _tmpRequestElapsedTime = _cursor.getInt(_cursorIndexOfRequestElapsedTime);
        final int _tmpElapsedTimeWeight;
        _tmpElapsedTimeWeight = _cursor.getInt(_cursorIndexOfElapsedTimeWeight);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final int _tmpSearchWeight;
        _tmpSearchWeight = _cursor.getInt(_cursorIndexOfSearchWeight);
        final long _tmpTransSuccessCount;
        _tmpTransSuccessCount = _cursor.getLong(_cursorIndexOfTransSuccessCount);
        final long _tmpTransFailureCount;
        _tmpTransFailureCount = _cursor.getLong(_cursorIndexOfTransFailureCount);
        _result.add(new BookSourceQuality(_tmpBookSourceUrl,_tmpHost,_tmpRequestState,_tmpRequestElapsedTime,_tmpElapsedTimeWeight,_tmpUpdateTime,_tmpSearchWeight,_tmpTransSuccessCount,_tmpTransFailureCount));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int isExist(final String bookSourceUrl) {
    // Counts rows whose URL or host equals the argument, so the result can exceed 1. For example,
    // two rows sharing a host that equals the argument give 2.
    final String _sql = "select count(1) from book_source_quality where bookSourceUrl=? or host=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookSourceUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookSourceUrl);
    }
    // The same argument fills both placeholders, once for the URL comparison and once for the host
    // comparison.
    _argIndex = 2;
    if (bookSourceUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookSourceUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count query yields one row, read from column 0. The fallback to 0 covers an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Increments `searchWeight` by one in SQL for every listed URL, avoiding a separate read and
  // write. A URL listed twice still adds only 1, because IN matches each row once. URLs with no
  // row are ignored.
  @Override
  public void addSearchWeight(final String... bookSourceUrls) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update book_source_quality set searchWeight=searchWeight+1 where bookSourceUrl in(");
    final int _inputSize = bookSourceUrls.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call because the placeholder count depends on the argument
    // length, so the shared-statement pool used by `deleteAncient` cannot hold it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : bookSourceUrls) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The single UPDATE runs inside a transaction begun after binding; its affected-row count is
    // discarded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same in-SQL increment as `addSearchWeight`, applied to `transSuccessCount`; duplicate URLs in
  // the argument add 1 per row, not per occurrence.
  @Override
  public void addTaskSuccessCount(final String... bookSourceUrls) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update book_source_quality set transSuccessCount=transSuccessCount+1 where bookSourceUrl in(");
    final int _inputSize = bookSourceUrls.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call for the same reason as in `addSearchWeight`: the IN list length varies.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : bookSourceUrls) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same in-SQL increment applied to `transFailureCount`; URLs absent from the table change
  // nothing and raise no error.
  @Override
  public void addTaskFailureCount(final String... bookSourceUrls) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update book_source_quality set transFailureCount=transFailureCount+1 where bookSourceUrl in(");
    final int _inputSize = bookSourceUrls.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Each URL binds in order from index 1, matching the placeholders appended above.
    for (String _item : bookSourceUrls) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
