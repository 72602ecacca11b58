/*
 * Persists BookIntroUrlTrans rows in the `book_intro_url_trans` table through Room, mapping four
 * columns: bookSourceUrl, pcHost, host and rules. The constructor builds three statement adapters
 * for insert-or-replace, delete and update, and each write method runs its adapter inside one
 * transaction. The two read queries match a single host argument against either the host or the
 * pcHost column. The rules list is stored as a string, converted by one Converters instance that
 * all adapters and queries share.
 */
package com.lanrolor.fantasyhouse.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrolor.fantasyhouse.data.entities.BookIntroUrlTrans;
import com.lanrolor.fantasyhouse.data.entities.rule.BookIntroUrlRule;

import java.util.List;

@SuppressWarnings("unchecked")
public final class BookIntroUrlTransDao_Impl implements BookIntroUrlTransDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookIntroUrlTrans> __insertionAdapterOfBookIntroUrlTrans;

  private final EntityDeletionOrUpdateAdapter<BookIntroUrlTrans> __deletionAdapterOfBookIntroUrlTrans;

  private final EntityDeletionOrUpdateAdapter<BookIntroUrlTrans> __updateAdapterOfBookIntroUrlTrans;

  /**
   * One converter instance serves every write and read, turning the rules list into a string and
   * back.
   */
  private final BookIntroUrlTrans.Converters __converters = new BookIntroUrlTrans.Converters();

  public BookIntroUrlTransDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookIntroUrlTrans = new EntityInsertionAdapter<BookIntroUrlTrans>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a unique constraint is replaced rather than
        // causing the insert to fail.
        return "INSERT OR REPLACE INTO `book_intro_url_trans` (`bookSourceUrl`,`pcHost`,`host`,`rules`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BookIntroUrlTrans entity) {
        // Null fields are bound as SQL NULL explicitly, so bindString is never given null.
        if (entity.getBookSourceUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBookSourceUrl());
        }
        if (entity.getPcHost() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPcHost());
        }
        if (entity.getHost() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHost());
        }
        // The rules list is written through the converter, and a null string result is stored as
        // NULL.
        final String _tmp = __converters.rulesToString(entity.getRules());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfBookIntroUrlTrans = new EntityDeletionOrUpdateAdapter<BookIntroUrlTrans>(__db) {
      @Override
      public String createQuery() {
        // Only bookSourceUrl identifies the row to delete, so the entity's other fields do not
        // affect which row is removed.
        return "DELETE FROM `book_intro_url_trans` WHERE `bookSourceUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BookIntroUrlTrans entity) {
        if (entity.getBookSourceUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBookSourceUrl());
        }
      }
    };
    this.__updateAdapterOfBookIntroUrlTrans = new EntityDeletionOrUpdateAdapter<BookIntroUrlTrans>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement instead of replacing another
        // row.
        return "UPDATE OR ABORT `book_intro_url_trans` SET `bookSourceUrl` = ?,`pcHost` = ?,`host` = ?,`rules` = ? WHERE `bookSourceUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BookIntroUrlTrans entity) {
        if (entity.getBookSourceUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBookSourceUrl());
        }
        if (entity.getPcHost() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPcHost());
        }
        if (entity.getHost() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHost());
        }
        final String _tmp = __converters.rulesToString(entity.getRules());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // Placeholder 5 is the WHERE key. Because placeholder 1 sets the key to this same value,
        // an update never moves a row to a new bookSourceUrl.
        if (entity.getBookSourceUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBookSourceUrl());
        }
      }
    };
  }

  @Override
  public void insert(BookIntroUrlTrans... bookIntroUrlTranss) {
    __db.assertNotSuspendingTransaction();
    // All entities passed in one call commit together or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookIntroUrlTrans.insert(bookIntroUrlTranss);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so if any statement threw before setTransactionSuccessful,
      // the whole batch is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(BookIntroUrlTrans... bookIntroUrlTranss) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity, and the number of affected rows is
      // discarded.
      __deletionAdapterOfBookIntroUrlTrans.handleMultiple(bookIntroUrlTranss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(BookIntroUrlTrans... bookIntroUrlTranss) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBookIntroUrlTrans.handleMultiple(bookIntroUrlTranss);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BookIntroUrlTrans select(String host) {
    // One host value is compared against both host and pcHost. With no ORDER BY, which matching
    // row LIMIT 1 returns is not fixed when several rows match.
    final String _sql = "SELECT `book_intro_url_trans`.`bookSourceUrl` AS `bookSourceUrl`, `book_intro_url_trans`.`pcHost` AS `pcHost`, `book_intro_url_trans`.`host` AS `host`, `book_intro_url_trans`.`rules` AS `rules` FROM book_intro_url_trans where host = ? or pcHost = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    // The same argument fills the second placeholder. For example, select("m.a.com") binds
    // "m.a.com" twice. A null host binds NULL twice, and since `= NULL` never matches in SQL, the
    // result is null.
    _argIndex = 2;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfPcHost = CursorUtil.getColumnIndexOrThrow(_cursor, "pcHost");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfRules = CursorUtil.getColumnIndexOrThrow(_cursor, "rules");
      final BookIntroUrlTrans _result;
      // When no row matches, the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpBookSourceUrl;
        _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        final String _tmpPcHost;
        _tmpPcHost = _cursor.getString(_cursorIndexOfPcHost);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final String _tmpRules;
        _tmpRules = _cursor.getString(_cursorIndexOfRules);
        final List<BookIntroUrlRule> _tmpRulesConverted;
        // The stored rules string is parsed back into the list before the entity is rebuilt.
        _tmpRulesConverted = __converters.stringToRules(_tmpRules);
        _result = new BookIntroUrlTrans(_tmpBookSourceUrl,_tmpPcHost,_tmpHost,_tmpRulesConverted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled statement
      // even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count(String host) {
    // The count uses the same host-or-pcHost match as select, so count(h) > 0 exactly when
    // select(h) returns a row.
    final String _sql = "SELECT COUNT(1) FROM book_intro_url_trans where host = ? or pcHost = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    _argIndex = 2;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate COUNT without GROUP BY yields exactly one row, so this branch reads that row.
      // The 0 fallback only guards an empty cursor, and count(null) also gives 0.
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
}
