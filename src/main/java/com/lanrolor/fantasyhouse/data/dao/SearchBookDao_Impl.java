/*
 * Stores book search results in the searchBooks table and reads them back, either alone or joined
 * with book_sources and book_source_quality to rank each search hit's source. Writes go through
 * one reusable insert adapter and one reusable delete statement, built once in the constructor and
 * shared by every call. The blocking reads bind their arguments, run the query, map cursor rows to
 * SearchBook, SearchBookData or SearchBookChapterTitleCount, and release the query in a finally
 * block. The two observe methods return LiveData that re-runs its query when searchBooks,
 * book_sources or book_source_quality change. observeAll returns a paging factory whose data
 * sources read searchBooks in LIMIT/OFFSET pages.
 */
package com.lanrolor.fantasyhouse.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrolor.fantasyhouse.data.entities.SearchBook;
import com.lanrolor.fantasyhouse.data.entities.SearchBookChapterTitleCount;
import com.lanrolor.fantasyhouse.data.entities.SearchBookData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SearchBookDao over one RoomDatabase. Each blocking method checks that it is not
 * called inside a suspending transaction before it touches the database. The SQL text, bind order
 * and the column names read from cursors must stay in step: a renamed column makes
 * getColumnIndexOrThrow throw at read time.
 */
@SuppressWarnings("unchecked")
public final class SearchBookDao_Impl implements SearchBookDao {
  /**
   * Database that every query, transaction and invalidation-tracker registration in this class
   * goes through.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert, so the INSERT statement is compiled only once per
   * database.
   */
  private final EntityInsertionAdapter<SearchBook> __insertionAdapterOfSearchBook;

  /**
   * Reusable compiled delete for clearExpired. It must be acquired and released around each use,
   * because concurrent callers share it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearExpired;

  /**
   * Builds the shared insert adapter and delete statement. Nothing runs against the database until
   * a DAO method is called.
   */
  public SearchBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps one SearchBook onto the fifteen placeholders of the insert, in the column order listed
    // in createQuery.
    this.__insertionAdapterOfSearchBook = new EntityInsertionAdapter<SearchBook>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing unique or primary key deletes the
        // old row and inserts the new one, so inserting the same book twice leaves one row holding
        // the latest values.
        return "INSERT OR REPLACE INTO `searchBooks` (`bookUrl`,`origin`,`originName`,`type`,`name`,`author`,`kind`,`coverUrl`,`intro`,`wordCount`,`latestChapterTitle`,`tocUrl`,`time`,`variable`,`originOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchBook value) {
        // Each nullable String getter is bound as SQL NULL when null, because bindString does not
        // accept null. The index passed must match the column's position in the INSERT list.
        if (value.getBookUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookUrl());
        }
        if (value.getOrigin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrigin());
        }
        if (value.getOriginName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginName());
        }
        // type, time and originOrder are primitives here and are bound with bindLong without a
        // null check; the int values widen to long.
        stmt.bindLong(4, value.getType());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAuthor());
        }
        if (value.getKind() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKind());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoverUrl());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIntro());
        }
        if (value.getWordCount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWordCount());
        }
        if (value.getLatestChapterTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLatestChapterTitle());
        }
        if (value.getTocUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTocUrl());
        }
        // time is the value clearExpired compares against, so the time stored at insert decides
        // when the row is deleted.
        stmt.bindLong(13, value.getTime());
        if (value.getVariable() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVariable());
        }
        stmt.bindLong(15, value.getOriginOrder());
      }
    };
    // One DELETE with a single time parameter, shared by every clearExpired call.
    this.__preparedStmtOfClearExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The strict less-than keeps rows whose time equals the cutoff. With a cutoff of 1000, a
        // row with time 999 is deleted and a row with time 1000 stays.
        final String _query = "delete from searchBooks where time < ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces every given book in one transaction and returns their row IDs in argument
   * order. An empty varargs array commits an empty transaction and returns an empty list.
   */
  @Override
  public List<Long> insert(final SearchBook... book) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // Wrapping the batch in one transaction makes all rows commit together. If any bind or insert
    // throws, setTransactionSuccessful is skipped and endTransaction rolls back the rows already
    // written.
    __db.beginTransaction();
    try {
      // With OR REPLACE, a replaced row gets a new row ID, and that new ID is what appears in the
      // list.
      List<Long> _result = __insertionAdapterOfSearchBook.insertAndReturnIdsList(book);
      // Marks the transaction for commit only after every row went in. The commit itself happens
      // in endTransaction.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure, so the transaction opened above is always closed:
      // committed if marked successful, otherwise rolled back.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every search result whose time is below the given cutoff, inside its own transaction.
   */
  @Override
  public void clearExpired(final long time) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement. It must be released in the finally below
    // so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearExpired.acquire();
    int _argIndex = 1;
    // The cutoff is bound before the transaction begins; binding only sets the parameter and does
    // not touch the database.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      // The number of deleted rows returned here is discarded. Callers cannot learn how many rows
      // were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the shared statement is returned even if the delete
      // throws.
      __preparedStmtOfClearExpired.release(_stmt);
    }
  }

  /**
   * Returns a paging factory over all searchBooks rows. The query has no ORDER BY, so page
   * contents follow whatever order SQLite returns.
   */
  @Override
  public DataSource.Factory<Integer, SearchBook> observeAll() {
    // Each column is aliased to its own name so the cursor column names match those looked up in
    // convertRows.
    final String _sql = "SELECT `searchBooks`.`bookUrl` AS `bookUrl`, `searchBooks`.`origin` AS `origin`, `searchBooks`.`originName` AS `originName`, `searchBooks`.`type` AS `type`, `searchBooks`.`name` AS `name`, `searchBooks`.`author` AS `author`, `searchBooks`.`kind` AS `kind`, `searchBooks`.`coverUrl` AS `coverUrl`, `searchBooks`.`intro` AS `intro`, `searchBooks`.`wordCount` AS `wordCount`, `searchBooks`.`latestChapterTitle` AS `latestChapterTitle`, `searchBooks`.`tocUrl` AS `tocUrl`, `searchBooks`.`time` AS `time`, `searchBooks`.`variable` AS `variable`, `searchBooks`.`originOrder` AS `originOrder` FROM searchBooks";
    // No parameters, so the acquired query holds zero bind slots. The same query object is shared
    // by every data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, SearchBook>() {
      @Override
      public LimitOffsetDataSource<SearchBook> create() {
        // LimitOffsetDataSource appends LIMIT and OFFSET to the query for each page and
        // invalidates itself when searchBooks changes. The paging library then asks this factory
        // for a fresh data source. The false argument means a page load is not wrapped in a
        // transaction.
        return new LimitOffsetDataSource<SearchBook>(__db, _statement, false, "searchBooks") {
          @Override
          protected List<SearchBook> convertRows(Cursor cursor) {
            // Column positions are resolved once per page and then reused for every row in that
            // page's cursor.
            final int _cursorIndexOfBookUrl = CursorUtil.getColumnIndexOrThrow(cursor, "bookUrl");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(cursor, "origin");
            final int _cursorIndexOfOriginName = CursorUtil.getColumnIndexOrThrow(cursor, "originName");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
            final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(cursor, "coverUrl");
            final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(cursor, "intro");
            final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(cursor, "wordCount");
            final int _cursorIndexOfLatestChapterTitle = CursorUtil.getColumnIndexOrThrow(cursor, "latestChapterTitle");
            final int _cursorIndexOfTocUrl = CursorUtil.getColumnIndexOrThrow(cursor, "tocUrl");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int _cursorIndexOfVariable = CursorUtil.getColumnIndexOrThrow(cursor, "variable");
            final int _cursorIndexOfOriginOrder = CursorUtil.getColumnIndexOrThrow(cursor, "originOrder");
            // Sized to the page's row count to avoid growing the list while rows are added.
            final List<SearchBook> _result = new ArrayList<SearchBook>(cursor.getCount());
            // Walks every row of the page cursor from before the first row; an empty page yields
            // an empty list.
            while(cursor.moveToNext()) {
              final SearchBook _item;
              final String _tmpBookUrl;
              _tmpBookUrl = cursor.getString(_cursorIndexOfBookUrl);
              final String _tmpOrigin;
              _tmpOrigin = cursor.getString(_cursorIndexOfOrigin);
              final String _tmpOriginName;
              _tmpOriginName = cursor.getString(_cursorIndexOfOriginName);
              final int _tmpType;
              _tmpType = cursor.getInt(_cursorIndexOfType);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              final String _tmpAuthor;
              _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
              final String _tmpKind;
              _tmpKind = cursor.getString(_cursorIndexOfKind);
              final String _tmpCoverUrl;
              _tmpCoverUrl = cursor.getString(_cursorIndexOfCoverUrl);
              final String _tmpIntro;
              _tmpIntro = cursor.getString(_cursorIndexOfIntro);
              final String _tmpWordCount;
              _tmpWordCount = cursor.getString(_cursorIndexOfWordCount);
              final String _tmpLatestChapterTitle;
              _tmpLatestChapterTitle = cursor.getString(_cursorIndexOfLatestChapterTitle);
              final String _tmpTocUrl;
              _tmpTocUrl = cursor.getString(_cursorIndexOfTocUrl);
              final long _tmpTime;
              _tmpTime = cursor.getLong(_cursorIndexOfTime);
              final String _tmpVariable;
              _tmpVariable = cursor.getString(_cursorIndexOfVariable);
              final int _tmpOriginOrder;
              _tmpOriginOrder = cursor.getInt(_cursorIndexOfOriginOrder);
              // Constructor argument order mirrors the INSERT column order. A null TEXT column
              // comes back from getString as null and is passed through unchanged.
              _item = new SearchBook(_tmpBookUrl,_tmpOrigin,_tmpOriginName,_tmpType,_tmpName,_tmpAuthor,_tmpKind,_tmpCoverUrl,_tmpIntro,_tmpWordCount,_tmpLatestChapterTitle,_tmpTocUrl,_tmpTime,_tmpVariable,_tmpOriginOrder);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Looks up one search result by bookUrl and returns it, or null when no row matches.
   */
  @Override
  public SearchBook getSearchBook(final String bookUrl) {
    // With a null bookUrl the bound parameter is NULL, and bookUrl = NULL is never true in SQL, so
    // the method then returns null rather than matching rows with a NULL bookUrl.
    final String _sql = "select `searchBooks`.`bookUrl` AS `bookUrl`, `searchBooks`.`origin` AS `origin`, `searchBooks`.`originName` AS `originName`, `searchBooks`.`type` AS `type`, `searchBooks`.`name` AS `name`, `searchBooks`.`author` AS `author`, `searchBooks`.`kind` AS `kind`, `searchBooks`.`coverUrl` AS `coverUrl`, `searchBooks`.`intro` AS `intro`, `searchBooks`.`wordCount` AS `wordCount`, `searchBooks`.`latestChapterTitle` AS `latestChapterTitle`, `searchBooks`.`tocUrl` AS `tocUrl`, `searchBooks`.`time` AS `time`, `searchBooks`.`variable` AS `variable`, `searchBooks`.`originOrder` AS `originOrder` from searchBooks where bookUrl = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The one parameter slot gets either NULL or the string, matching the slot count of 1 given to
    // acquire.
    if (bookUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookUrl);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied into memory before use; it is closed in
    // the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrl");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfOriginName = CursorUtil.getColumnIndexOrThrow(_cursor, "originName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
      final int _cursorIndexOfLatestChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "latestChapterTitle");
      final int _cursorIndexOfTocUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tocUrl");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "variable");
      final int _cursorIndexOfOriginOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "originOrder");
      final SearchBook _result;
      // Only the first row is read; if several rows shared one bookUrl, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpBookUrl;
        _tmpBookUrl = _cursor.getString(_cursorIndexOfBookUrl);
        final String _tmpOrigin;
        _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        final String _tmpOriginName;
        _tmpOriginName = _cursor.getString(_cursorIndexOfOriginName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        final String _tmpWordCount;
        _tmpWordCount = _cursor.getString(_cursorIndexOfWordCount);
        final String _tmpLatestChapterTitle;
        _tmpLatestChapterTitle = _cursor.getString(_cursorIndexOfLatestChapterTitle);
        final String _tmpTocUrl;
        _tmpTocUrl = _cursor.getString(_cursorIndexOfTocUrl);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpVariable;
        _tmpVariable = _cursor.getString(_cursorIndexOfVariable);
        final int _tmpOriginOrder;
        _tmpOriginOrder = _cursor.getInt(_cursorIndexOfOriginOrder);
        _result = new SearchBook(_tmpBookUrl,_tmpOrigin,_tmpOriginName,_tmpType,_tmpName,_tmpAuthor,_tmpKind,_tmpCoverUrl,_tmpIntro,_tmpWordCount,_tmpLatestChapterTitle,_tmpTocUrl,_tmpTime,_tmpVariable,_tmpOriginOrder);
      } else {
        // No matching row maps to a null result rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query returns the pooled RoomSQLiteQuery only
      // after its result is no longer in use.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Picks the single best-ranked search result for a name and author among sources whose operation
   * is 1, or returns null when there is none.
   */
  @Override
  public SearchBook getFirst(final String name, final String author) {
    // Each hit is joined to its source (inner join, so hits without a book_sources row are
    // dropped) and to its quality record (left join, so a missing record leaves the bsq columns
    // NULL). Rows sort by requestState descending, then formalWeb ascending, so rows whose
    // websiteType is not 9 come before those with 9. Ties break on failureRate, elapsedTimeWeight
    // and customOrder ascending, then transSuccessCount descending. failureRate is the failure
    // share scaled to 0–10 and truncated: 3 failures and 7 successes give 3.0/10*10 = 3. A total
    // of 0 gives 0 instead of dividing by zero. The inner cast to float stops 3/10 from truncating
    // to 0.
    final String _sql = "\n"
            + "        select bs.websiteType as websiteType, case when bs.websiteType=9 then 1 else 0 end formalWeb,\n"
            + "        bsq.elapsedTimeWeight, case when bsq.transFailureCount+bsq.transSuccessCount = 0 then 0 else cast(cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)*10 as int) end failureRate,\n"
            + "\t\t`t1`.`bookUrl`, `t1`.`origin`, `t1`.`originName`, `t1`.`type`, `t1`.`name`, `t1`.`author`, `t1`.`kind`, `t1`.`coverUrl`, `t1`.`intro`, `t1`.`wordCount`, `t1`.`latestChapterTitle`, `t1`.`tocUrl`, `t1`.`time`, `t1`.`variable`, `t1`.`originOrder`\n"
            + "        from searchBooks as t1 \n"
            + "        inner join book_sources as bs on t1.origin = bs.bookSourceUrl \n"
            + "        left join book_source_quality bsq on t1.origin=bsq.bookSourceUrl\n"
            + "        where t1.name = ? and t1.author = ? and bs.operation = 1 \n"
            + "        order by bsq.requestState desc, formalWeb, failureRate, bsq.elapsedTimeWeight, bs.customOrder, bsq.transSuccessCount desc\n"
            + "\t\tlimit 1\n"
            + "        ";
    // Two parameter slots: name then author, in the order the placeholders appear in the WHERE
    // clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // A null name or author binds NULL, and the equality test then matches no rows, so the result
    // is null.
    _argIndex = 2;
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrl");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfOriginName = CursorUtil.getColumnIndexOrThrow(_cursor, "originName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
      final int _cursorIndexOfLatestChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "latestChapterTitle");
      final int _cursorIndexOfTocUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tocUrl");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "variable");
      final int _cursorIndexOfOriginOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "originOrder");
      final SearchBook _result;
      // The ranking columns websiteType, formalWeb, elapsedTimeWeight and failureRate are returned
      // but not read; they only decide which row LIMIT 1 keeps. originOrder here is the
      // searchBooks value, not the source's customOrder.
      if(_cursor.moveToFirst()) {
        final String _tmpBookUrl;
        _tmpBookUrl = _cursor.getString(_cursorIndexOfBookUrl);
        final String _tmpOrigin;
        _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        final String _tmpOriginName;
        _tmpOriginName = _cursor.getString(_cursorIndexOfOriginName);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAuthor;
        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        final String _tmpKind;
        _tmpKind = _cursor.getString(_cursorIndexOfKind);
        final String _tmpCoverUrl;
        _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        final String _tmpIntro;
        _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
        final String _tmpWordCount;
        _tmpWordCount = _cursor.getString(_cursorIndexOfWordCount);
        final String _tmpLatestChapterTitle;
        _tmpLatestChapterTitle = _cursor.getString(_cursorIndexOfLatestChapterTitle);
        final String _tmpTocUrl;
        _tmpTocUrl = _cursor.getString(_cursorIndexOfTocUrl);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final String _tmpVariable;
        _tmpVariable = _cursor.getString(_cursorIndexOfVariable);
        final int _tmpOriginOrder;
        _tmpOriginOrder = _cursor.getInt(_cursorIndexOfOriginOrder);
        _result = new SearchBook(_tmpBookUrl,_tmpOrigin,_tmpOriginName,_tmpType,_tmpName,_tmpAuthor,_tmpKind,_tmpCoverUrl,_tmpIntro,_tmpWordCount,_tmpLatestChapterTitle,_tmpTocUrl,_tmpTime,_tmpVariable,_tmpOriginOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns live, ranked search results for a name and author, one SearchBookData per hit whose
   * source has operation 1, re-queried whenever any of the three joined tables changes.
   */
  @Override
  public LiveData<List<SearchBookData>> observeSearchBooks(final String name, final String author) {
    // originOrder is replaced by the source's customOrder, and latestChapterTitleCount is the
    // constant 0 so rows have the same shape as in observeSearchBooksOrderByChapterTitle.
    // failureRate is 0 unless a source has at least 20 attempts and a failure share of at least
    // 0.3; otherwise it is the share times 10, truncated. For example, 5 failures in 15 attempts
    // gives 0 (too few), 5 in 25 gives 0 (share 0.2), and 8 failures with 12 successes gives 4.
    // With no quality record the bsq sums are NULL, the CASE condition is not true, and
    // failureRate is NULL. NULLs sort first ascending and last under requestState desc.
    final String _sql = "\n"
            + "        select t1.name, t1.author, t1.origin, t1.originName, t1.coverUrl, t1.bookUrl, t1.type,t1.time, t1.intro, t1.kind, t1.latestChapterTitle, t1.tocUrl, t1.variable, t1.wordCount,\n"
            + "        bs.customOrder as originOrder, bs.websiteType as websiteType,\n"
            + "        0 as latestChapterTitleCount,\n"
            + "        bsq.elapsedTimeWeight, case when bsq.transFailureCount+bsq.transSuccessCount < 20 or (cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)) < 0.3 then 0 else cast(cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)*10 as int) end failureRate \n"
            + "        from searchBooks as t1 \n"
            + "        inner join book_sources as bs on t1.origin = bs.bookSourceUrl \n"
            + "        left join book_source_quality bsq on t1.origin=bsq.bookSourceUrl\n"
            + "        where t1.name = ? and t1.author = ? and bs.operation = 1 \n"
            + "        order by bsq.requestState desc, failureRate, bsq.elapsedTimeWeight, bs.customOrder, bsq.transSuccessCount desc\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    // The three table names are the ones the invalidation tracker watches. A write to any of them
    // re-runs the callable below while the LiveData is active. false means the query does not run
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"searchBooks","book_sources","book_source_quality"}, false, new Callable<List<SearchBookData>>() {
      @Override
      public List<SearchBookData> call() throws Exception {
        // The same bound query is executed again on every invalidation, which is why it is not
        // released after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfOriginName = CursorUtil.getColumnIndexOrThrow(_cursor, "originName");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfBookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrl");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfLatestChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "latestChapterTitle");
          final int _cursorIndexOfTocUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tocUrl");
          final int _cursorIndexOfVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "variable");
          final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
          final int _cursorIndexOfOriginOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "originOrder");
          final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
          // This column is read from the constant 0 in the SELECT, so each item here carries a
          // count of 0.
          final int _cursorIndexOfLatestChapterTitleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "latestChapterTitleCount");
          final int _cursorIndexOfElapsedTimeWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedTimeWeight");
          final int _cursorIndexOfFailureRate = CursorUtil.getColumnIndexOrThrow(_cursor, "failureRate");
          final List<SearchBookData> _result = new ArrayList<SearchBookData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchBookData _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final String _tmpOrigin;
            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            final String _tmpOriginName;
            _tmpOriginName = _cursor.getString(_cursorIndexOfOriginName);
            final String _tmpCoverUrl;
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            final String _tmpBookUrl;
            _tmpBookUrl = _cursor.getString(_cursorIndexOfBookUrl);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpLatestChapterTitle;
            _tmpLatestChapterTitle = _cursor.getString(_cursorIndexOfLatestChapterTitle);
            final String _tmpTocUrl;
            _tmpTocUrl = _cursor.getString(_cursorIndexOfTocUrl);
            final String _tmpVariable;
            _tmpVariable = _cursor.getString(_cursorIndexOfVariable);
            final String _tmpWordCount;
            _tmpWordCount = _cursor.getString(_cursorIndexOfWordCount);
            final int _tmpOriginOrder;
            _tmpOriginOrder = _cursor.getInt(_cursorIndexOfOriginOrder);
            final int _tmpWebsiteType;
            _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
            final int _tmpLatestChapterTitleCount;
            _tmpLatestChapterTitleCount = _cursor.getInt(_cursorIndexOfLatestChapterTitleCount);
            final int _tmpElapsedTimeWeight;
            _tmpElapsedTimeWeight = _cursor.getInt(_cursorIndexOfElapsedTimeWeight);
            final int _tmpFailureRate;
            _tmpFailureRate = _cursor.getInt(_cursorIndexOfFailureRate);
            _item = new SearchBookData(_tmpBookUrl,_tmpOrigin,_tmpOriginName,_tmpType,_tmpName,_tmpAuthor,_tmpKind,_tmpCoverUrl,_tmpIntro,_tmpWordCount,_tmpLatestChapterTitle,_tmpTocUrl,_tmpTime,_tmpVariable,_tmpOriginOrder,_tmpWebsiteType,_tmpLatestChapterTitleCount,_tmpElapsedTimeWeight,_tmpFailureRate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when the callable is finalized, because every re-run
      // above needs it until the LiveData is gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Like observeSearchBooks, but ranks hits by how many search results for the same name and
   * author share each hit's latest chapter title.
   */
  @Override
  public LiveData<List<SearchBookData>> observeSearchBooksOrderByChapterTitle(final String t1Name,
                                                                final String t1Author) {
    // The sbc subquery counts rows per latestChapterTitle over all searchBooks rows for the name
    // and author, without the operation = 1 filter. Each hit is then joined to its title's count.
    // If three hits end at the same chapter title and one differs, the three carry 3 and sort
    // before the one with 1, after requestState. count(latestChapterTitle) skips NULLs, and a NULL
    // title never satisfies the join's equality, so a hit with no latest chapter title gets a NULL
    // count and sorts after all counted titles under desc.
    final String _sql = "\n" +
            "        select t1.name, t1.author, t1.origin, t1.originName, t1.coverUrl, t1.bookUrl, t1.type,t1.time, t1.intro, t1.kind, t1.latestChapterTitle, t1.tocUrl, t1.variable, t1.wordCount,\n" +
            "        bs.customOrder as originOrder, bs.websiteType as websiteType,\n" +
            "        sbc.latestChapterTitleCount,\n" +
            "        bsq.elapsedTimeWeight, case when bsq.transFailureCount+bsq.transSuccessCount < 20 or (cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)) < 0.3 then 0 else cast(cast(bsq.transFailureCount as float)/(bsq.transFailureCount+bsq.transSuccessCount)*10 as int) end failureRate \n" +
            "        from searchBooks as t1 \n" +
            "        inner join book_sources as bs on t1.origin = bs.bookSourceUrl \n" +
            "        left join book_source_quality bsq on t1.origin=bsq.bookSourceUrl\n" +
            "        left join (select latestChapterTitle, count(latestChapterTitle) latestChapterTitleCount from searchBooks where name = ? and author = ? group by latestChapterTitle) sbc on sbc.latestChapterTitle=t1.latestChapterTitle\n" +
            "        where t1.name = ? and t1.author = ? and bs.operation = 1 \n" +
            "        order by bsq.requestState desc, sbc.latestChapterTitleCount desc, sbc.latestChapterTitle, failureRate, bsq.elapsedTimeWeight, bs.customOrder, bsq.transSuccessCount desc\n" +
            "        ";
    // Four slots, because the name and author are each used twice: slots 1 and 2 feed the
    // subquery, and slots 3 and 4 feed the outer WHERE, in the order the placeholders appear in
    // the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (t1Name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, t1Name);
    }
    _argIndex = 2;
    if (t1Author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, t1Author);
    }
    // The same name goes in again for the outer WHERE; binding it only once would leave slot 3
    // unbound and match nothing.
    _argIndex = 3;
    if (t1Name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, t1Name);
    }
    _argIndex = 4;
    if (t1Author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, t1Author);
    }
    // The subquery also reads searchBooks, which is already in the watched table list, so changes
    // to the counted rows re-run this query too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"searchBooks","book_sources","book_source_quality"}, false, new Callable<List<SearchBookData>>() {
      @Override
      public List<SearchBookData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfOriginName = CursorUtil.getColumnIndexOrThrow(_cursor, "originName");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfBookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUrl");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfLatestChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "latestChapterTitle");
          final int _cursorIndexOfTocUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tocUrl");
          final int _cursorIndexOfVariable = CursorUtil.getColumnIndexOrThrow(_cursor, "variable");
          final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
          final int _cursorIndexOfOriginOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "originOrder");
          final int _cursorIndexOfWebsiteType = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteType");
          // Here the count comes from the subquery, so hits with a NULL latest chapter title have
          // a NULL in this column.
          final int _cursorIndexOfLatestChapterTitleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "latestChapterTitleCount");
          final int _cursorIndexOfElapsedTimeWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedTimeWeight");
          final int _cursorIndexOfFailureRate = CursorUtil.getColumnIndexOrThrow(_cursor, "failureRate");
          final List<SearchBookData> _result = new ArrayList<SearchBookData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchBookData _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final String _tmpOrigin;
            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            final String _tmpOriginName;
            _tmpOriginName = _cursor.getString(_cursorIndexOfOriginName);
            final String _tmpCoverUrl;
            _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            final String _tmpBookUrl;
            _tmpBookUrl = _cursor.getString(_cursorIndexOfBookUrl);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            final String _tmpKind;
            _tmpKind = _cursor.getString(_cursorIndexOfKind);
            final String _tmpLatestChapterTitle;
            _tmpLatestChapterTitle = _cursor.getString(_cursorIndexOfLatestChapterTitle);
            final String _tmpTocUrl;
            _tmpTocUrl = _cursor.getString(_cursorIndexOfTocUrl);
            final String _tmpVariable;
            _tmpVariable = _cursor.getString(_cursorIndexOfVariable);
            final String _tmpWordCount;
            _tmpWordCount = _cursor.getString(_cursorIndexOfWordCount);
            final int _tmpOriginOrder;
            _tmpOriginOrder = _cursor.getInt(_cursorIndexOfOriginOrder);
            final int _tmpWebsiteType;
            _tmpWebsiteType = _cursor.getInt(_cursorIndexOfWebsiteType);
            final int _tmpLatestChapterTitleCount;
            _tmpLatestChapterTitleCount = _cursor.getInt(_cursorIndexOfLatestChapterTitleCount);
            final int _tmpElapsedTimeWeight;
            _tmpElapsedTimeWeight = _cursor.getInt(_cursorIndexOfElapsedTimeWeight);
            final int _tmpFailureRate;
            _tmpFailureRate = _cursor.getInt(_cursorIndexOfFailureRate);
            _item = new SearchBookData(_tmpBookUrl,_tmpOrigin,_tmpOriginName,_tmpType,_tmpName,_tmpAuthor,_tmpKind,_tmpCoverUrl,_tmpIntro,_tmpWordCount,_tmpLatestChapterTitle,_tmpTocUrl,_tmpTime,_tmpVariable,_tmpOriginOrder,_tmpWebsiteType,_tmpLatestChapterTitleCount,_tmpElapsedTimeWeight,_tmpFailureRate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released at finalization for the same reason as in observeSearchBooks: every re-run reuses
      // this query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns each distinct latest chapter title among search results for a name and author with the
   * number of results ending on it, most common first.
   */
  @Override
  public List<SearchBookChapterTitleCount> countLatestChapterTitle(final String name,
                                                    final String author) {
    // All searchBooks rows for the pair are counted, whatever their source's operation. Titles A,
    // A, B give (A, 2) then (B, 1). NULL titles form one group whose count is 0, since count of a
    // column ignores NULLs.
    final String _sql = "\n"
            + "        select latestChapterTitle, count(latestChapterTitle) latestChapterTitleCount \n"
            + "        from searchBooks \n"
            + "        where name = ? and author = ? \n"
            + "        group by latestChapterTitle\n"
            + "        order by latestChapterTitleCount desc\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLatestChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "latestChapterTitle");
      // The count alias is read as an int; the group for NULL titles yields a null title paired
      // with 0.
      final int _cursorIndexOfLatestChapterTitleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "latestChapterTitleCount");
      final List<SearchBookChapterTitleCount> _result = new ArrayList<SearchBookChapterTitleCount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchBookChapterTitleCount _item;
        final String _tmpLatestChapterTitle;
        _tmpLatestChapterTitle = _cursor.getString(_cursorIndexOfLatestChapterTitle);
        final int _tmpLatestChapterTitleCount;
        _tmpLatestChapterTitleCount = _cursor.getInt(_cursorIndexOfLatestChapterTitleCount);
        _item = new SearchBookChapterTitleCount(_tmpLatestChapterTitle,_tmpLatestChapterTitleCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts search results for a name and author whose source has operation 1. Hits with no
   * book_sources row are excluded by the inner join.
   */
  @Override
  public int count(final String name, final String author) {
    // count(*) without GROUP BY returns exactly one row, 0 when nothing matches; a null name or
    // author matches nothing and gives 0.
    final String _sql = "\n"
            + "        select count(*)\n"
            + "        from searchBooks as t1 inner join book_sources as t2 \n"
            + "        on t1.origin = t2.bookSourceUrl \n"
            + "        where t1.name = ? and t1.author = ? and t2.operation = 1 \n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (author == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, author);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Column 0 is the only column. The else branch returns 0 if the cursor unexpectedly has no
      // row.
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
