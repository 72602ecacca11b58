/*
 * Stores and reads BookSource rows in the book_sources table of a Room database, implementing the
 * BookSourceDao contract. Writes go through three adapters built once in the constructor, and each
 * adapter binds an entity's fields to a fixed list of positional parameters. Every write method
 * wraps its whole batch in one transaction. Entity reads take a pooled RoomSQLiteQuery, run it,
 * and rebuild each cursor row into a BookSource by column name, with the five rule objects passing
 * through one shared converter instance in both directions. The LiveData queries run again
 * whenever the table changes, while the List, single-value and single-entity queries run once on
 * the caller's thread.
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

import com.lanrolor.fantasyhouse.data.entities.BookSource;
import com.lanrolor.fantasyhouse.data.entities.rule.BookInfoRule;
import com.lanrolor.fantasyhouse.data.entities.rule.ContentRule;
import com.lanrolor.fantasyhouse.data.entities.rule.ExploreRule;
import com.lanrolor.fantasyhouse.data.entities.rule.SearchRule;
import com.lanrolor.fantasyhouse.data.entities.rule.TocRule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All state lives in the final fields below, set once in the constructor and never reassigned. The
 * unchecked-warning suppression covers the generic adapter and query plumbing used throughout the
 * class.
 */
@SuppressWarnings("unchecked")
public final class BookSourceDao_Impl implements BookSourceDao {
  /**
   * The database that every adapter, query and transaction in this class runs against. The write
   * adapters are bound to it at construction, and the LiveData queries register with its
   * invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE. Only insert(BookSource...) uses it, passing the
   * varargs array straight through.
   */
  private final EntityInsertionAdapter<BookSource> __insertionAdapterOfBookSource;

  /**
   * Deletes rows by the entity's bookSourceUrl. It binds only that one field, so the entity's
   * other fields play no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<BookSource> __deletionAdapterOfBookSource;

  /**
   * Rewrites all 22 columns of the row whose bookSourceUrl equals the entity's. Only
   * update(BookSource...) uses it.
   */
  private final EntityDeletionOrUpdateAdapter<BookSource> __updateAdapterOfBookSource;

  /**
   * One converter instance shared by every bind and every cursor read. It turns the five rule
   * objects into the strings stored in their columns and back again. The write side and the read
   * side both depend on it, so they stay in step only as long as its two directions agree.
   */
  private final BookSource.Converters __converters = new BookSource.Converters();

  /**
   * Only builds the three write adapters against the given database; no SQL is executed here.
   */
  public BookSourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter. createQuery supplies the statement text and bind fills one row per entity,
    // so the column list in the SQL and the parameter numbers in bind must stay in the same order.
    this.__insertionAdapterOfBookSource = new EntityInsertionAdapter<BookSource>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an entity whose key already exists overwrites the stored row instead of
        // failing, so insert also works as an upsert. The 22 columns are listed in the same order
        // in which bind fills parameters 1 to 22.
        return "INSERT OR REPLACE INTO `book_sources` (`bookSourceName`,`bookSourceGroup`,`bookSourceUrl`,`bookSourceType`,`websiteType`,`bookUrlPattern`,`customOrder`,`enabled`,`enabledExplore`,`header`,`loginUrl`,`bookSourceComment`,`lastUpdateTime`,`weight`,`exploreUrl`,`ruleExplore`,`searchUrl`,`ruleSearch`,`ruleBookInfo`,`ruleToc`,`ruleContent`,`operation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per entity, and every parameter from 1 to 22 is bound on each call. When a
      // string getter returns null it gets an explicit bindNull, so no position is left unset.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookSource value) {
        if (value.getBookSourceName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookSourceName());
        }
        if (value.getBookSourceGroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookSourceGroup());
        }
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookSourceUrl());
        }
        // Type and website type are primitive ints bound with bindLong, so a row written here
        // never holds NULL in these columns. The reads below call getInt on them without a null
        // check.
        stmt.bindLong(4, value.getBookSourceType());
        stmt.bindLong(5, value.getWebsiteType());
        if (value.getBookUrlPattern() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookUrlPattern());
        }
        stmt.bindLong(7, value.getCustomOrder());
        // SQL has no boolean type here, so true is stored as 1 and false as 0. The reads turn any
        // non-zero value back into true.
        final int _tmp;
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getEnabledExplore() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getHeader() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeader());
        }
        if (value.getLoginUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLoginUrl());
        }
        if (value.getBookSourceComment() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBookSourceComment());
        }
        // lastUpdateTime is the one long column. It goes through bindLong unchanged and comes back
        // through getLong, so no narrowing happens on the round trip.
        stmt.bindLong(13, value.getLastUpdateTime());
        stmt.bindLong(14, value.getWeight());
        if (value.getExploreUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExploreUrl());
        }
        final String _tmp_2;
        // Each rule object is first flattened to a string by the shared converter. A null from the
        // converter becomes SQL NULL; otherwise the string is stored as it is. The search,
        // book-info, toc and content rules follow the same pattern at parameters 18 to 21.
        _tmp_2 = __converters.exploreRuleToString(value.getRuleExplore());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        if (value.getSearchUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSearchUrl());
        }
        final String _tmp_3;
        _tmp_3 = __converters.searchRuleToString(value.getRuleSearch());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.bookInfoRuleToString(value.getRuleBookInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.tocRuleToString(value.getRuleToc());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __converters.contentRuleToString(value.getRuleContent());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        // operation is bound last and without a null check. The read queries filter on its value
        // (equal to 0, equal to 1, or not equal to 4), so the number stored here decides which of
        // them return the row.
        stmt.bindLong(22, value.getOperation());
      }
    };
    // Delete adapter. handleMultiple runs it once per entity and adds up the affected-row counts.
    this.__deletionAdapterOfBookSource = new EntityDeletionOrUpdateAdapter<BookSource>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by bookSourceUrl. An entity whose URL matches no row deletes
        // nothing and raises no error.
        return "DELETE FROM `book_sources` WHERE `bookSourceUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookSource value) {
        // A null URL binds NULL, and `= NULL` is never true in SQL, so such an entity deletes
        // nothing.
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookSourceUrl());
        }
      }
    };
    // Update adapter. It binds the 22 new column values plus the key for the WHERE clause, 23
    // parameters in all.
    this.__updateAdapterOfBookSource = new EntityDeletionOrUpdateAdapter<BookSource>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a clash on a unique column, throw and
        // abort the statement. The transaction around it in update is then never marked
        // successful, so the whole batch rolls back.
        return "UPDATE OR ABORT `book_sources` SET `bookSourceName` = ?,`bookSourceGroup` = ?,`bookSourceUrl` = ?,`bookSourceType` = ?,`websiteType` = ?,`bookUrlPattern` = ?,`customOrder` = ?,`enabled` = ?,`enabledExplore` = ?,`header` = ?,`loginUrl` = ?,`bookSourceComment` = ?,`lastUpdateTime` = ?,`weight` = ?,`exploreUrl` = ?,`ruleExplore` = ?,`searchUrl` = ?,`ruleSearch` = ?,`ruleBookInfo` = ?,`ruleToc` = ?,`ruleContent` = ?,`operation` = ? WHERE `bookSourceUrl` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookSource value) {
        if (value.getBookSourceName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookSourceName());
        }
        if (value.getBookSourceGroup() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookSourceGroup());
        }
        // The URL is written into SET here and again into the WHERE clause at parameter 23, both
        // from the same getter. An update therefore cannot move a row to a new URL; it only
        // rewrites the row that already holds this URL.
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookSourceUrl());
        }
        stmt.bindLong(4, value.getBookSourceType());
        stmt.bindLong(5, value.getWebsiteType());
        if (value.getBookUrlPattern() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBookUrlPattern());
        }
        stmt.bindLong(7, value.getCustomOrder());
        final int _tmp;
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getEnabledExplore() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        if (value.getHeader() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeader());
        }
        if (value.getLoginUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLoginUrl());
        }
        if (value.getBookSourceComment() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBookSourceComment());
        }
        stmt.bindLong(13, value.getLastUpdateTime());
        stmt.bindLong(14, value.getWeight());
        if (value.getExploreUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExploreUrl());
        }
        final String _tmp_2;
        _tmp_2 = __converters.exploreRuleToString(value.getRuleExplore());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        if (value.getSearchUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSearchUrl());
        }
        final String _tmp_3;
        _tmp_3 = __converters.searchRuleToString(value.getRuleSearch());
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.bookInfoRuleToString(value.getRuleBookInfo());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.tocRuleToString(value.getRuleToc());
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __converters.contentRuleToString(value.getRuleContent());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        stmt.bindLong(22, value.getOperation());
        // Parameter 23 feeds the WHERE clause. With a null URL no row matches and the update
        // changes nothing.
        if (value.getBookSourceUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getBookSourceUrl());
        }
      }
    };
  }

  /**
   * Writes each given entity and replaces any stored row with the same key. An empty array runs an
   * empty transaction and writes nothing.
   */
  @Override
  public void insert(final BookSource... bookSource) {
    // Checks that no suspending transaction is in progress before this blocking work starts. Room
    // throws here instead of mixing the two kinds of transaction.
    __db.assertNotSuspendingTransaction();
    // All entities are written inside one transaction. It begins here, is marked successful only
    // after every row is written, and ends in finally.
    __db.beginTransaction();
    try {
      // The adapter executes its insert statement once per array element, in array order. If two
      // elements share a key, the later one is the row left stored.
      __insertionAdapterOfBookSource.insert(bookSource);
      // Reached only if every insert succeeded. If any row throws, this step is skipped and
      // endTransaction rolls back the rows already written, so the batch is all or nothing.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs. It commits if the transaction was marked successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row by URL in one transaction. The count that handleMultiple returns is
   * dropped, so callers cannot tell how many rows were removed.
   */
  @Override
  public void delete(final BookSource... bookSource) {
    __db.assertNotSuspendingTransaction();
    // The transaction opens only after the check passes, so a rejected call never leaves a
    // transaction open.
    __db.beginTransaction();
    try {
      // handleMultiple binds each entity's URL in turn and runs the delete once for each of them.
      __deletionAdapterOfBookSource.handleMultiple(bookSource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each entity's row in one transaction. Entities whose URL is not stored change
   * nothing, and the affected-row count is dropped.
   */
  @Override
  public void update(final BookSource... bookSource) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole array, so a failure on the third entity also undoes the
    // updates already made for the first two.
    __db.beginTransaction();
    try {
      // Elements are applied in array order. If two elements carry the same URL, the later
      // element's values are the ones left in the row.
      __updateAdapterOfBookSource.handleMultiple(bookSource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Observable list of every row, sorted by customOrder ascending. The query runs again after any
   * write to book_sources while the LiveData is being observed.
   */
  @Override
  public LiveData<List<BookSource>> liveDataAll() {
    // There is no WHERE clause, so rows with every operation value are included. Rows with equal
    // customOrder come back in an order SQL leaves unspecified.
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources order by customOrder asc";
    // Taken from Room's shared query pool with zero arguments. It is kept for as long as the
    // LiveData lives and goes back to the pool in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes should trigger a new query. The
    // false flag means the callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"book_sources"}, false, new Callable<List<BookSource>>() {
      @Override
      public List<BookSource> call() throws Exception {
        // Runs the statement each time the LiveData refreshes. The false flag asks for the cursor
        // not to be copied, and the null leaves the query without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop. Reordering the SELECT
          // list does no harm, but a missing column throws before any row is read.
          final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
          final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
          final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
          final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
          final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
          final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
          final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
          final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
          final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
          final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
          final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
          final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
          final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
          final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          // The list is sized from the row count so it does not need to grow. An empty table gives
          // an empty list, never null.
          final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once and
          // ends at once on an empty cursor.
          while(_cursor.moveToNext()) {
            final BookSource _item;
            final String _tmpBookSourceName;
            _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
            final String _tmpBookSourceGroup;
            _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
            final String _tmpBookSourceUrl;
            _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
            final int _tmpBookSourceType;
            _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
            final int _tmpWebsiteType;
            _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
            final String _tmpBookUrlPattern;
            _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
            final int _tmpCustomOrder;
            _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any non-zero integer reads as true, which matches the 1/0 encoding used when
            // binding.
            _tmpEnabled = _tmp != 0;
            final boolean _tmpEnabledExplore;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
            _tmpEnabledExplore = _tmp_1 != 0;
            final String _tmpHeader;
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            final String _tmpLoginUrl;
            _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
            final String _tmpBookSourceComment;
            _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
            final long _tmpLastUpdateTime;
            // Read as a long to match the bindLong used on write. getInt here would cut off values
            // beyond 2,147,483,647, the int maximum.
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final String _tmpExploreUrl;
            _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
            final String _tmpRuleExplore;
            _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
            final ExploreRule _tmpRuleExplore_1;
            // The stored string goes back through the shared converter to rebuild the rule object.
            // The converter decides what a NULL column turns into.
            _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
            final String _tmpSearchUrl;
            _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
            final String _tmpRuleSearch;
            _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
            final SearchRule _tmpRuleSearch_1;
            _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
            final String _tmpRuleBookInfo;
            _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
            final BookInfoRule _tmpRuleBookInfo_1;
            _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
            final String _tmpRuleToc;
            _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
            final TocRule _tmpRuleToc_1;
            _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
            final String _tmpRuleContent;
            _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
            final ContentRule _tmpRuleContent_1;
            _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
            final int _tmpOperation;
            // operation is read back into the entity, so callers see the very value that the WHERE
            // clauses of these queries test.
            _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
            // The arguments must follow the constructor's parameter order exactly. They are the
            // same 22 columns, in the same order as the SELECT list and the insert's column list.
            _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even when a converter or a column read
          // throws. The statement stays acquired for the next refresh.
          _cursor.close();
        }
      }

      // The statement cannot be released after a single run because every refresh reuses it. It
      // returns to the pool only when this callable is garbage-collected along with its LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Works like liveDataAll but leaves out rows whose operation is 4. The result is still ordered
   * by customOrder ascending.
   */
  @Override
  public LiveData<List<BookSource>> observeAllByUndelete() {
    // The != 4 test drops only that one value. Rows with any other operation, including 0 and 1,
    // remain in the list.
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources where operation != 4 order by customOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registered on the same book_sources table as the other observables. Any write through this
    // class therefore refreshes all of them, whether or not the changed row passes this filter.
    return __db.getInvalidationTracker().createLiveData(new String[]{"book_sources"}, false, new Callable<List<BookSource>>() {
      @Override
      public List<BookSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
          final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
          final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
          final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
          final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
          final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
          final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
          final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
          final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
          final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
          final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
          final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
          final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
          final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          // Each refresh builds a new list of new entities, so earlier results handed to observers
          // are not changed in place.
          final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookSource _item;
            final String _tmpBookSourceName;
            _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
            final String _tmpBookSourceGroup;
            _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
            final String _tmpBookSourceUrl;
            _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
            final int _tmpBookSourceType;
            _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
            final int _tmpWebsiteType;
            _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
            final String _tmpBookUrlPattern;
            _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
            final int _tmpCustomOrder;
            _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final boolean _tmpEnabledExplore;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
            _tmpEnabledExplore = _tmp_1 != 0;
            final String _tmpHeader;
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            final String _tmpLoginUrl;
            _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
            final String _tmpBookSourceComment;
            _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final String _tmpExploreUrl;
            _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
            final String _tmpRuleExplore;
            _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
            final ExploreRule _tmpRuleExplore_1;
            _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
            final String _tmpSearchUrl;
            _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
            final String _tmpRuleSearch;
            _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
            final SearchRule _tmpRuleSearch_1;
            _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
            final String _tmpRuleBookInfo;
            _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
            final BookInfoRule _tmpRuleBookInfo_1;
            _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
            final String _tmpRuleToc;
            _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
            final TocRule _tmpRuleToc_1;
            _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
            final String _tmpRuleContent;
            _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
            final ContentRule _tmpRuleContent_1;
            _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
            final int _tmpOperation;
            _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
            _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
            _result.add(_item);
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
   * Observable search across name, group, URL and comment that excludes operation 4 and sorts by
   * customOrder. The key is bound once here and reused on every refresh.
   */
  @Override
  public LiveData<List<BookSource>> liveDataSearch(final String key) {
    // The key is bound exactly as passed to all four LIKE tests, so any wildcards must already be
    // part of it. With key "%fan%", a row matches if any of the four columns contains fan. A key
    // with no % or _ must equal the whole column, ignoring ASCII case. The OR group is in
    // parentheses so the operation filter applies to every branch.
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources where (bookSourceName like ? or bookSourceGroup like ? or bookSourceUrl like ?  or bookSourceComment like ?) and operation != 4 order by customOrder asc";
    // Four arguments are needed because the one key fills all four placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null key binds NULL to each LIKE. LIKE NULL is never true, so the list stays empty.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Indexes 2, 3 and 4 repeat the same binding for the group, URL and comment tests.
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 4;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The bindings above stay fixed for the life of this LiveData. Searching for a different key
    // takes a new call, which returns a new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"book_sources"}, false, new Callable<List<BookSource>>() {
      @Override
      public List<BookSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
          final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
          final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
          final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
          final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
          final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
          final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
          final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
          final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
          final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
          final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
          final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
          final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
          final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookSource _item;
            final String _tmpBookSourceName;
            _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
            final String _tmpBookSourceGroup;
            _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
            final String _tmpBookSourceUrl;
            _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
            final int _tmpBookSourceType;
            _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
            final int _tmpWebsiteType;
            _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
            final String _tmpBookUrlPattern;
            _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
            final int _tmpCustomOrder;
            _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final boolean _tmpEnabledExplore;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
            _tmpEnabledExplore = _tmp_1 != 0;
            final String _tmpHeader;
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            final String _tmpLoginUrl;
            _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
            final String _tmpBookSourceComment;
            _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final String _tmpExploreUrl;
            _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
            final String _tmpRuleExplore;
            _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
            final ExploreRule _tmpRuleExplore_1;
            _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
            final String _tmpSearchUrl;
            _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
            final String _tmpRuleSearch;
            _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
            final SearchRule _tmpRuleSearch_1;
            _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
            final String _tmpRuleBookInfo;
            _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
            final BookInfoRule _tmpRuleBookInfo_1;
            _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
            final String _tmpRuleToc;
            _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
            final TocRule _tmpRuleToc_1;
            _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
            final String _tmpRuleContent;
            _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
            final ContentRule _tmpRuleContent_1;
            _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
            final int _tmpOperation;
            _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
            _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
            _result.add(_item);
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
   * Filters on operation = 1, not on the enabled column, and orders by customOrder ascending.
   */
  @Override
  public LiveData<List<BookSource>> liveDataEnabled() {
    // Only rows whose operation equals 1 qualify. A row with enabled set to 1 but a different
    // operation value is left out.
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources where operation = 1 order by customOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refreshes after any book_sources write, so changing a row's operation moves it into or out
    // of this list without another call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"book_sources"}, false, new Callable<List<BookSource>>() {
      @Override
      public List<BookSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
          final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
          final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
          final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
          final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
          final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
          final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
          final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
          final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
          final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
          final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
          final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
          final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
          final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookSource _item;
            final String _tmpBookSourceName;
            _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
            final String _tmpBookSourceGroup;
            _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
            final String _tmpBookSourceUrl;
            _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
            final int _tmpBookSourceType;
            _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
            final int _tmpWebsiteType;
            _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
            final String _tmpBookUrlPattern;
            _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
            final int _tmpCustomOrder;
            _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final boolean _tmpEnabledExplore;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
            _tmpEnabledExplore = _tmp_1 != 0;
            final String _tmpHeader;
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            final String _tmpLoginUrl;
            _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
            final String _tmpBookSourceComment;
            _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final String _tmpExploreUrl;
            _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
            final String _tmpRuleExplore;
            _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
            final ExploreRule _tmpRuleExplore_1;
            _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
            final String _tmpSearchUrl;
            _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
            final String _tmpRuleSearch;
            _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
            final SearchRule _tmpRuleSearch_1;
            _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
            final String _tmpRuleBookInfo;
            _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
            final BookInfoRule _tmpRuleBookInfo_1;
            _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
            final String _tmpRuleToc;
            _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
            final TocRule _tmpRuleToc_1;
            _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
            final String _tmpRuleContent;
            _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
            final ContentRule _tmpRuleContent_1;
            _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
            final int _tmpOperation;
            _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
            _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
            _result.add(_item);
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
   * Observable list of rows whose operation is 0, ordered by customOrder. Like liveDataEnabled, it
   * reads operation and not the enabled column.
   */
  @Override
  public LiveData<List<BookSource>> liveDataDisabled() {
    // Together with liveDataEnabled, this covers only operation values 0 and 1. Rows with any
    // other value, such as 4, appear in neither list.
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources where operation = 0 order by customOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"book_sources"}, false, new Callable<List<BookSource>>() {
      @Override
      public List<BookSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
          final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
          final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
          final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
          final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
          final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
          final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
          final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
          final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
          final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
          final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
          final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
          final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
          final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
          final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookSource _item;
            final String _tmpBookSourceName;
            _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
            final String _tmpBookSourceGroup;
            _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
            final String _tmpBookSourceUrl;
            _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
            final int _tmpBookSourceType;
            _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
            final int _tmpWebsiteType;
            _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
            final String _tmpBookUrlPattern;
            _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
            final int _tmpCustomOrder;
            _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final boolean _tmpEnabledExplore;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
            _tmpEnabledExplore = _tmp_1 != 0;
            final String _tmpHeader;
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            final String _tmpLoginUrl;
            _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
            final String _tmpBookSourceComment;
            _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
            final long _tmpLastUpdateTime;
            _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
            final int _tmpWeight;
            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
            final String _tmpExploreUrl;
            _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
            final String _tmpRuleExplore;
            _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
            final ExploreRule _tmpRuleExplore_1;
            _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
            final String _tmpSearchUrl;
            _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
            final String _tmpRuleSearch;
            _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
            final SearchRule _tmpRuleSearch_1;
            _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
            final String _tmpRuleBookInfo;
            _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
            final BookInfoRule _tmpRuleBookInfo_1;
            _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
            final String _tmpRuleToc;
            _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
            final TocRule _tmpRuleToc_1;
            _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
            final String _tmpRuleContent;
            _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
            final ContentRule _tmpRuleContent_1;
            _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
            final int _tmpOperation;
            _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
            _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
            _result.add(_item);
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
   * One-time, blocking lookup of rows whose group text contains the given string. No order is
   * requested, so rows come back in whatever order SQLite produces.
   */
  @Override
  public List<BookSource> getByGroup(final String group) {
    // The wildcards are added in SQL around the bound value, so a plain substring is enough. Group
    // "A" matches "A", "AB" and "x,A", so a short name also matches longer group texts that
    // contain it. An empty string matches every non-NULL group.
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources where bookSourceGroup like '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With null, '%' || NULL || '%' is NULL, so no row matches and the result is an empty list.
    if (group == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, group);
    }
    // This check runs before the query, as it does in every blocking read in this class.
    __db.assertNotSuspendingTransaction();
    // Runs at once on the calling thread, unlike the LiveData queries, and both the statement and
    // the cursor are used only once.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
      final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
      final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
      final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
      final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
      final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
      final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
      final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
      final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
      final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
      final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookSource _item;
        final String _tmpBookSourceName;
        _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
        final String _tmpBookSourceGroup;
        _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
        final String _tmpBookSourceUrl;
        _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        final int _tmpBookSourceType;
        _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
        final int _tmpWebsiteType;
        _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
        final String _tmpBookUrlPattern;
        _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_1 != 0;
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        final String _tmpLoginUrl;
        _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        final String _tmpBookSourceComment;
        _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpExploreUrl;
        _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        final String _tmpRuleExplore;
        _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
        final ExploreRule _tmpRuleExplore_1;
        _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
        final String _tmpSearchUrl;
        _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        final String _tmpRuleSearch;
        _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
        final SearchRule _tmpRuleSearch_1;
        _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
        final String _tmpRuleBookInfo;
        _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
        final BookInfoRule _tmpRuleBookInfo_1;
        _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
        final String _tmpRuleToc;
        _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
        final TocRule _tmpRuleToc_1;
        _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
        final String _tmpRuleContent;
        _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        final ContentRule _tmpRuleContent_1;
        _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled statement are released here because nothing reuses this
      // statement after its single run. The finally block also covers a throw while rows are being
      // mapped.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of rows whose bookUrlPattern contains at least one character other than a space.
   */
  @Override
  public List<BookSource> getHasBookUrlPattern() {
    // trim removes spaces from both ends, so a pattern of only spaces counts as empty and is left
    // out. A NULL pattern makes trim NULL and the comparison NULL, so that row is left out as
    // well.
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources where trim(bookUrlPattern) <> ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
      final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
      final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
      final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
      final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
      final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
      final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
      final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
      final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
      final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
      final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookSource _item;
        final String _tmpBookSourceName;
        _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
        final String _tmpBookSourceGroup;
        _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
        final String _tmpBookSourceUrl;
        _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        final int _tmpBookSourceType;
        _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
        final int _tmpWebsiteType;
        _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
        final String _tmpBookUrlPattern;
        _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_1 != 0;
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        final String _tmpLoginUrl;
        _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        final String _tmpBookSourceComment;
        _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpExploreUrl;
        _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        final String _tmpRuleExplore;
        _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
        final ExploreRule _tmpRuleExplore_1;
        _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
        final String _tmpSearchUrl;
        _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        final String _tmpRuleSearch;
        _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
        final SearchRule _tmpRuleSearch_1;
        _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
        final String _tmpRuleBookInfo;
        _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
        final BookInfoRule _tmpRuleBookInfo_1;
        _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
        final String _tmpRuleToc;
        _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
        final TocRule _tmpRuleToc_1;
        _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
        final String _tmpRuleContent;
        _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        final ContentRule _tmpRuleContent_1;
        _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of rows with no group, meaning the group is NULL or exactly the empty string.
   */
  @Override
  public List<BookSource> getNoGroup() {
    // A group made only of spaces is not empty, so those rows are not returned. No order is
    // requested.
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources where bookSourceGroup is null or bookSourceGroup = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
      final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
      final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
      final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
      final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
      final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
      final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
      final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
      final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
      final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
      final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookSource _item;
        final String _tmpBookSourceName;
        _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
        final String _tmpBookSourceGroup;
        _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
        final String _tmpBookSourceUrl;
        _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        final int _tmpBookSourceType;
        _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
        final int _tmpWebsiteType;
        _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
        final String _tmpBookUrlPattern;
        _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_1 != 0;
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        final String _tmpLoginUrl;
        _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        final String _tmpBookSourceComment;
        _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpExploreUrl;
        _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        final String _tmpRuleExplore;
        _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
        final ExploreRule _tmpRuleExplore_1;
        _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
        final String _tmpSearchUrl;
        _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        final String _tmpRuleSearch;
        _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
        final SearchRule _tmpRuleSearch_1;
        _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
        final String _tmpRuleBookInfo;
        _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
        final BookInfoRule _tmpRuleBookInfo_1;
        _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
        final String _tmpRuleToc;
        _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
        final TocRule _tmpRuleToc_1;
        _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
        final String _tmpRuleContent;
        _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        final ContentRule _tmpRuleContent_1;
        _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the same rows in the same order as liveDataAll, but reads them once on the calling
   * thread instead of observing them.
   */
  @Override
  public List<BookSource> getAll() {
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources order by customOrder asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
      final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
      final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
      final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
      final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
      final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
      final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
      final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
      final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
      final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
      final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookSource _item;
        final String _tmpBookSourceName;
        _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
        final String _tmpBookSourceGroup;
        _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
        final String _tmpBookSourceUrl;
        _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        final int _tmpBookSourceType;
        _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
        final int _tmpWebsiteType;
        _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
        final String _tmpBookUrlPattern;
        _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_1 != 0;
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        final String _tmpLoginUrl;
        _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        final String _tmpBookSourceComment;
        _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpExploreUrl;
        _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        final String _tmpRuleExplore;
        _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
        final ExploreRule _tmpRuleExplore_1;
        _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
        final String _tmpSearchUrl;
        _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        final String _tmpRuleSearch;
        _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
        final SearchRule _tmpRuleSearch_1;
        _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
        final String _tmpRuleBookInfo;
        _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
        final BookInfoRule _tmpRuleBookInfo_1;
        _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
        final String _tmpRuleToc;
        _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
        final TocRule _tmpRuleToc_1;
        _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
        final String _tmpRuleContent;
        _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        final ContentRule _tmpRuleContent_1;
        _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of rows with operation 1, bookSourceType 0 and a websiteType other than 9. The
   * rows are ranked by quality figures joined from book_source_quality.
   */
  @Override
  public List<BookSource> getAllNotFormalEnabled() {
    // failure is the failed share of all attempts, scaled to 0..10 and truncated. For example, 3
    // failures and 7 successes give 3/10*10 = 3, and 1 failure with 2 successes gives 3.33, cast
    // to 3. The float cast prevents integer division, which would round every partial share down
    // to 0. When both counts are 0, SQLite's division by zero gives NULL.
    final String _sql = "\n"
            + "        select `bs`.`bookSourceName`, `bs`.`bookSourceGroup`, `bs`.`bookSourceUrl`, `bs`.`bookSourceType`, `bs`.`websiteType`, `bs`.`bookUrlPattern`, `bs`.`customOrder`, `bs`.`enabled`, `bs`.`enabledExplore`, `bs`.`header`, `bs`.`loginUrl`, `bs`.`bookSourceComment`, `bs`.`lastUpdateTime`, `bs`.`weight`, `bs`.`exploreUrl`, `bs`.`ruleExplore`, `bs`.`searchUrl`, `bs`.`ruleSearch`, `bs`.`ruleBookInfo`, `bs`.`ruleToc`, `bs`.`ruleContent`, `bs`.`operation`,cast(cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)*10 as int ) failure from book_sources bs \n"
            + "        left join book_source_quality bsq on bs.bookSourceUrl = bsq.bookSourceUrl \n"
            + "        where bs.operation = 1 and bs.bookSourceType = 0 and bs.websiteType != 9 \n"
            + "        order by bsq.searchWeight desc, bsq.requestState desc, bsq.elapsedTimeWeight, failure, bs.customOrder, bsq.requestElapsedTime\n"
            + "        ";
    // The left join keeps sources that have no quality row, with NULL in every bsq column. The
    // sort keys apply in turn: highest searchWeight, highest requestState, lowest
    // elapsedTimeWeight, lowest failure, lowest customOrder, then lowest requestElapsedTime.
    // SQLite sorts NULL below every value, so a source without a quality row comes after every
    // source that has one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This SELECT list has no AS aliases, and the lookups below find the columns by their bare
      // names. The computed failure column is never read; it exists only for sorting.
      final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
      final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
      final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
      final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
      final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
      final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
      final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
      final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
      final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
      final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
      final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      // Rows are mapped in the ranked order the SQL produced, so the list order is the ranking.
      final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookSource _item;
        final String _tmpBookSourceName;
        _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
        final String _tmpBookSourceGroup;
        _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
        final String _tmpBookSourceUrl;
        _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        final int _tmpBookSourceType;
        _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
        final int _tmpWebsiteType;
        _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
        final String _tmpBookUrlPattern;
        _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_1 != 0;
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        final String _tmpLoginUrl;
        _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        final String _tmpBookSourceComment;
        _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpExploreUrl;
        _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        final String _tmpRuleExplore;
        _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
        final ExploreRule _tmpRuleExplore_1;
        _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
        final String _tmpSearchUrl;
        _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        final String _tmpRuleSearch;
        _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
        final SearchRule _tmpRuleSearch_1;
        _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
        final String _tmpRuleBookInfo;
        _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
        final BookInfoRule _tmpRuleBookInfo_1;
        _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
        final String _tmpRuleToc;
        _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
        final TocRule _tmpRuleToc_1;
        _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
        final String _tmpRuleContent;
        _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        final ContentRule _tmpRuleContent_1;
        _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of rows with operation 1, bookSourceType 0 and websiteType exactly 9, in
   * ascending customOrder with no quality ranking. Its websiteType test is the opposite of
   * getAllNotFormalEnabled's, so each such row with a non-NULL websiteType lands in exactly one of
   * the two lists.
   */
  @Override
  public List<BookSource> getAllFormalEnabled() {
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources where operation = 1 and bookSourceType = 0 and websiteType = 9 order by customOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
      final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
      final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
      final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
      final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
      final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
      final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
      final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
      final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
      final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
      final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookSource _item;
        final String _tmpBookSourceName;
        _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
        final String _tmpBookSourceGroup;
        _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
        final String _tmpBookSourceUrl;
        _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        final int _tmpBookSourceType;
        _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
        final int _tmpWebsiteType;
        _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
        final String _tmpBookUrlPattern;
        _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_1 != 0;
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        final String _tmpLoginUrl;
        _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        final String _tmpBookSourceComment;
        _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpExploreUrl;
        _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        final String _tmpRuleExplore;
        _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
        final ExploreRule _tmpRuleExplore_1;
        _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
        final String _tmpSearchUrl;
        _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        final String _tmpRuleSearch;
        _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
        final SearchRule _tmpRuleSearch_1;
        _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
        final String _tmpRuleBookInfo;
        _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
        final BookInfoRule _tmpRuleBookInfo_1;
        _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
        final String _tmpRuleToc;
        _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
        final TocRule _tmpRuleToc_1;
        _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
        final String _tmpRuleContent;
        _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        final ContentRule _tmpRuleContent_1;
        _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of only the URL column for rows with operation 1, in customOrder order, the same
   * relative order liveDataEnabled uses.
   */
  @Override
  public List<String> getAllEnabledSourceUrl() {
    final String _sql = "select bookSourceUrl from book_sources where operation = 1 order by customOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so it is read by position 0 instead of by name.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * URLs of every row with websiteType 9, whatever its operation value. No order is requested.
   */
  @Override
  public List<String> getAllFormalSourceUrl() {
    final String _sql = "select bookSourceUrl from book_sources where websiteType = 9 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * URLs of rows with websiteType 5, with no operation filter. Rows of any other type appear
   * neither here nor in getAllFormalSourceUrl's list.
   */
  @Override
  public List<String> getAllInformalSourceUrl() {
    final String _sql = "select bookSourceUrl from book_sources where websiteType = 5 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one entity by exact URL and returns null when none is stored.
   */
  @Override
  public BookSource getBookSource(final String sourceUrl) {
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources where bookSourceUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null URL binds NULL, and an = comparison with NULL never matches, so the result is null.
    if (sourceUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
      final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
      final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
      final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
      final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
      final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
      final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
      final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
      final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
      final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
      final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      final BookSource _result;
      // Only the first row, if there is one, is mapped; any further rows are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpBookSourceName;
        _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
        final String _tmpBookSourceGroup;
        _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
        final String _tmpBookSourceUrl;
        _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        final int _tmpBookSourceType;
        _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
        final int _tmpWebsiteType;
        _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
        final String _tmpBookUrlPattern;
        _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_1 != 0;
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        final String _tmpLoginUrl;
        _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        final String _tmpBookSourceComment;
        _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpExploreUrl;
        _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        final String _tmpRuleExplore;
        _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
        final ExploreRule _tmpRuleExplore_1;
        _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
        final String _tmpSearchUrl;
        _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        final String _tmpRuleSearch;
        _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
        final SearchRule _tmpRuleSearch_1;
        _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
        final String _tmpRuleBookInfo;
        _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
        final BookInfoRule _tmpRuleBookInfo_1;
        _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
        final String _tmpRuleToc;
        _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
        final TocRule _tmpRuleToc_1;
        _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
        final String _tmpRuleContent;
        _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        final ContentRule _tmpRuleContent_1;
        _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _result = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
      } else {
        // No row for this URL, so callers get null instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Smallest customOrder in the table, counting all rows whatever their operation value.
   */
  @Override
  public int getMinOrder() {
    // An aggregate always returns one row, so the moveToFirst branch is taken even on an empty
    // table. In that case the value is NULL, and what getInt returns for it depends on the cursor
    // implementation.
    final String _sql = "select min(customOrder) from book_sources";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  /**
   * Largest customOrder across all rows. An empty table gives the same single row holding NULL as
   * in getMinOrder.
   */
  @Override
  public int getMaxOrder() {
    final String _sql = "select max(customOrder) from book_sources";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  @Override
  public List<BookSource> likeHostWithBookSourceUrl(final String host) {
    final String _sql = "select `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`websiteType` AS `websiteType`, `book_sources`.`bookUrlPattern` AS `bookUrlPattern`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`enabledExplore` AS `enabledExplore`, `book_sources`.`header` AS `header`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`bookSourceComment` AS `bookSourceComment`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`weight` AS `weight`, `book_sources`.`exploreUrl` AS `exploreUrl`, `book_sources`.`ruleExplore` AS `ruleExplore`, `book_sources`.`searchUrl` AS `searchUrl`, `book_sources`.`ruleSearch` AS `ruleSearch`, `book_sources`.`ruleBookInfo` AS `ruleBookInfo`, `book_sources`.`ruleToc` AS `ruleToc`, `book_sources`.`ruleContent` AS `ruleContent`, `book_sources`.`operation` AS `operation` from book_sources where operation = 1 and bookSourceUrl LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (host == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, host);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceName");
      final int _cursorIndexOfBookSourceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceGroup");
      final int _cursorIndexOfBookSourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceUrl");
      final int _cursorIndexOfBookSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceType");
      final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
      final int _cursorIndexOfBookUrlPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrlPattern");
      final int _cursorIndexOfCustomOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "customOrder");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfEnabledExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledExplore");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfLoginUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "loginUrl");
      final int _cursorIndexOfBookSourceComment = CursorUtil.getColumnIndexOrThrow(_cursor, "bookSourceComment");
      final int _cursorIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfExploreUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "exploreUrl");
      final int _cursorIndexOfRuleExplore = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleExplore");
      final int _cursorIndexOfSearchUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "searchUrl");
      final int _cursorIndexOfRuleSearch = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleSearch");
      final int _cursorIndexOfRuleBookInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleBookInfo");
      final int _cursorIndexOfRuleToc = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleToc");
      final int _cursorIndexOfRuleContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ruleContent");
      final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
      final List<BookSource> _result = new ArrayList<BookSource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookSource _item;
        final String _tmpBookSourceName;
        _tmpBookSourceName = _cursor.getString(_cursorIndexOfBookSourceName);
        final String _tmpBookSourceGroup;
        _tmpBookSourceGroup = _cursor.getString(_cursorIndexOfBookSourceGroup);
        final String _tmpBookSourceUrl;
        _tmpBookSourceUrl = _cursor.getString(_cursorIndexOfBookSourceUrl);
        final int _tmpBookSourceType;
        _tmpBookSourceType = _cursor.getInt(_cursorIndexOfBookSourceType);
        final int _tmpWebsiteType;
        _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
        final String _tmpBookUrlPattern;
        _tmpBookUrlPattern = _cursor.getString(_cursorIndexOfBookUrlPattern);
        final int _tmpCustomOrder;
        _tmpCustomOrder = _cursor.getInt(_cursorIndexOfCustomOrder);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final boolean _tmpEnabledExplore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEnabledExplore);
        _tmpEnabledExplore = _tmp_1 != 0;
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        final String _tmpLoginUrl;
        _tmpLoginUrl = _cursor.getString(_cursorIndexOfLoginUrl);
        final String _tmpBookSourceComment;
        _tmpBookSourceComment = _cursor.getString(_cursorIndexOfBookSourceComment);
        final long _tmpLastUpdateTime;
        _tmpLastUpdateTime = _cursor.getLong(_cursorIndexOfLastUpdateTime);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpExploreUrl;
        _tmpExploreUrl = _cursor.getString(_cursorIndexOfExploreUrl);
        final String _tmpRuleExplore;
        _tmpRuleExplore = _cursor.getString(_cursorIndexOfRuleExplore);
        final ExploreRule _tmpRuleExplore_1;
        _tmpRuleExplore_1 = __converters.stringToExploreRule(_tmpRuleExplore);
        final String _tmpSearchUrl;
        _tmpSearchUrl = _cursor.getString(_cursorIndexOfSearchUrl);
        final String _tmpRuleSearch;
        _tmpRuleSearch = _cursor.getString(_cursorIndexOfRuleSearch);
        final SearchRule _tmpRuleSearch_1;
        _tmpRuleSearch_1 = __converters.stringToSearchRule(_tmpRuleSearch);
        final String _tmpRuleBookInfo;
        _tmpRuleBookInfo = _cursor.getString(_cursorIndexOfRuleBookInfo);
        final BookInfoRule _tmpRuleBookInfo_1;
        _tmpRuleBookInfo_1 = __converters.stringToBookInfoRule(_tmpRuleBookInfo);
        final String _tmpRuleToc;
        _tmpRuleToc = _cursor.getString(_cursorIndexOfRuleToc);
        final TocRule _tmpRuleToc_1;
        _tmpRuleToc_1 = __converters.stringToTocRule(_tmpRuleToc);
        final String _tmpRuleContent;
        _tmpRuleContent = _cursor.getString(_cursorIndexOfRuleContent);
        final ContentRule _tmpRuleContent_1;
        _tmpRuleContent_1 = __converters.stringToContentRule(_tmpRuleContent);
        final int _tmpOperation;
        _tmpOperation = _cursor.getInt(_cursorIndexOfOperation);
        _item = new BookSource(_tmpBookSourceName,_tmpBookSourceGroup,_tmpBookSourceUrl,_tmpBookSourceType,_tmpWebsiteType,_tmpBookUrlPattern,_tmpCustomOrder,_tmpEnabled,_tmpEnabledExplore,_tmpHeader,_tmpLoginUrl,_tmpBookSourceComment,_tmpLastUpdateTime,_tmpWeight,_tmpExploreUrl,_tmpRuleExplore_1,_tmpSearchUrl,_tmpRuleSearch_1,_tmpRuleBookInfo_1,_tmpRuleToc_1,_tmpRuleContent_1,_tmpOperation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the websiteType of the first row whose URL contains the given text. It returns null
   * when no row matches or when that row's value is NULL.
   */
  @Override
  public Integer selectWebsiteType(final String sourceUrl) {
    // A substring match can hit several rows. Only the first is read, and since there is no ORDER
    // BY, SQLite decides which row comes first.
    final String _sql = "select websiteType from book_sources where bookSourceUrl LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sourceUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        // isNull is checked before getInt because the result is a boxed Integer. This keeps a NULL
        // column as null instead of turning it into a number.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        // Reached when nothing matches, including a null argument, since LIKE NULL never matches;
        // the result is then null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row whose URL is any of the given strings, using one statement inside one
   * transaction.
   */
  @Override
  public void delete(final String... sourceUrls) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per argument, so three URLs give "delete from book_sources
    // where bookSourceUrl in(?,?,?)". An empty array gives "in()", which SQLite accepts as an
    // empty set, so nothing is deleted.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from book_sources where bookSourceUrl in(");
    final int _inputSize = sourceUrls.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the number of placeholders depends on the number of
    // arguments. Compilation happens before the transaction starts, so a SQL error here leaves no
    // transaction open.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds in array order starting at 1, so each URL fills the placeholder at its own position. A
    // null element binds NULL, which matches no row. Duplicate URLs do no harm; the row is deleted
    // once.
    for (String _item : sourceUrls) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction, so the delete is atomic and rolls back if
    // executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but it is not used and this method
      // returns void.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
