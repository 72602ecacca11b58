/*
 * Builds the app's SQLite database for Room from one table list, SCHEMA, in which each entry holds
 * a table name, its CREATE TABLE statement and its CREATE INDEX statements. Creating, dropping,
 * clearing, change tracking and validation all walk that list, so a table added to it takes part
 * in each of them. The open helper's delegate creates tables on a new file, switches foreign keys
 * on at every open and checks columns. The DAO getters each build their DAO once, on first use,
 * and then share it.
 */
package com.lanrolor.fantasyhouse.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanrolor.fantasyhouse.data.dao.BookChapterDao;
import com.lanrolor.fantasyhouse.data.dao.BookChapterDao_Impl;
import com.lanrolor.fantasyhouse.data.dao.BookDao;
import com.lanrolor.fantasyhouse.data.dao.BookDao_Impl;
import com.lanrolor.fantasyhouse.data.dao.BookIntroUrlTransDao;
import com.lanrolor.fantasyhouse.data.dao.BookIntroUrlTransDao_Impl;
import com.lanrolor.fantasyhouse.data.dao.BookSourceDao;
import com.lanrolor.fantasyhouse.data.dao.BookSourceDao_Impl;
import com.lanrolor.fantasyhouse.data.dao.BookSourceQualityDao;
import com.lanrolor.fantasyhouse.data.dao.BookSourceQualityDao_Impl;
import com.lanrolor.fantasyhouse.data.dao.BookmarkDao;
import com.lanrolor.fantasyhouse.data.dao.BookmarkDao_Impl;
import com.lanrolor.fantasyhouse.data.dao.CacheDao;
import com.lanrolor.fantasyhouse.data.dao.CacheDao_Impl;
import com.lanrolor.fantasyhouse.data.dao.CookieDao;
import com.lanrolor.fantasyhouse.data.dao.CookieDao_Impl;
import com.lanrolor.fantasyhouse.data.dao.ReplaceRuleDao;
import com.lanrolor.fantasyhouse.data.dao.ReplaceRuleDao_Impl;
import com.lanrolor.fantasyhouse.data.dao.SearchBookDao;
import com.lanrolor.fantasyhouse.data.dao.SearchBookDao_Impl;
import com.lanrolor.fantasyhouse.data.dao.SearchKeywordDao;
import com.lanrolor.fantasyhouse.data.dao.SearchKeywordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase, version 6. The CREATE statements are the schema each
 * entity declares; the migrations in AppDatabase bring older files to the same schema, and
 * onValidateSchema checks every table holds the columns its entity reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // The same constant is handed to RoomOpenHelper and written into room_master_table by
  // createAllTables. A file created here therefore always stores the hash Room compares on open.
  private static final String IDENTITY_HASH = "5f0c6b2d9e7a4c31b8d2e6f1a9c3b7d4";

  /** Table name, its CREATE statement, then the CREATE INDEX statements of the table. */
  private static final String[][] SCHEMA = {
    {"books", "CREATE TABLE IF NOT EXISTS `books` (`bookUrl` TEXT NOT NULL, `tocUrl` TEXT NOT NULL, `origin` TEXT NOT NULL, `originName` TEXT NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `kind` TEXT, `coverUrl` TEXT, `intro` TEXT, `type` INTEGER NOT NULL, `group` INTEGER NOT NULL, `latestChapterTitle` TEXT, `lastCheckTime` INTEGER NOT NULL, `lastCheckCount` INTEGER NOT NULL, `totalChapterNum` INTEGER NOT NULL, `durChapterTitle` TEXT, `durChapterIndex` INTEGER NOT NULL, `durChapterPos` INTEGER NOT NULL, `durChapterTime` INTEGER NOT NULL, `wordCount` TEXT, `variable` TEXT, `bookId` TEXT, `recordType` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `cacheStatus` INTEGER NOT NULL, `onlyCollected` INTEGER NOT NULL, PRIMARY KEY(`bookUrl`))",
        "CREATE INDEX IF NOT EXISTS `index_books_name_author` ON `books` (`name`, `author`)"},
    {"book_sources", "CREATE TABLE IF NOT EXISTS `book_sources` (`bookSourceName` TEXT NOT NULL, `bookSourceGroup` TEXT, `bookSourceUrl` TEXT NOT NULL, `bookSourceType` INTEGER NOT NULL, `websiteType` INTEGER NOT NULL, `bookUrlPattern` TEXT, `customOrder` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `enabledExplore` INTEGER NOT NULL, `header` TEXT, `loginUrl` TEXT, `bookSourceComment` TEXT, `lastUpdateTime` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `exploreUrl` TEXT, `ruleExplore` TEXT, `searchUrl` TEXT, `ruleSearch` TEXT, `ruleBookInfo` TEXT, `ruleToc` TEXT, `ruleContent` TEXT, `operation` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`bookSourceUrl`))"},
    {"chapters", "CREATE TABLE IF NOT EXISTS `chapters` (`url` TEXT NOT NULL, `title` TEXT NOT NULL, `baseUrl` TEXT NOT NULL, `bookUrl` TEXT NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`url`, `bookUrl`))",
        "CREATE INDEX IF NOT EXISTS `index_chapters_bookUrl` ON `chapters` (`bookUrl`)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_chapters_bookUrl_index` ON `chapters` (`bookUrl`, `index`)"},
    {"replace_rules", "CREATE TABLE IF NOT EXISTS `replace_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `group` TEXT, `pattern` TEXT NOT NULL, `replacement` TEXT NOT NULL, `scope` TEXT, `isEnabled` INTEGER NOT NULL, `isRegex` INTEGER NOT NULL, `order` INTEGER NOT NULL)",
        "CREATE INDEX IF NOT EXISTS `index_replace_rules_id` ON `replace_rules` (`id`)"},
    {"searchBooks", "CREATE TABLE IF NOT EXISTS `searchBooks` (`bookUrl` TEXT NOT NULL, `origin` TEXT NOT NULL, `originName` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `author` TEXT NOT NULL, `kind` TEXT, `coverUrl` TEXT, `intro` TEXT, `wordCount` TEXT, `latestChapterTitle` TEXT, `tocUrl` TEXT NOT NULL, `time` INTEGER NOT NULL, `variable` TEXT, `originOrder` INTEGER NOT NULL, PRIMARY KEY(`bookUrl`))",
        "CREATE INDEX IF NOT EXISTS `index_searchBooks_name_author` ON `searchBooks` (`name`, `author`)"},
    {"search_keywords", "CREATE TABLE IF NOT EXISTS `search_keywords` (`word` TEXT NOT NULL, `usage` INTEGER NOT NULL, `lastUseTime` INTEGER NOT NULL, PRIMARY KEY(`word`))",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_keywords_word` ON `search_keywords` (`word`)"},
    {"cookies", "CREATE TABLE IF NOT EXISTS `cookies` (`url` TEXT NOT NULL, `cookie` TEXT NOT NULL, PRIMARY KEY(`url`))",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_cookies_url` ON `cookies` (`url`)"},
    {"caches", "CREATE TABLE IF NOT EXISTS `caches` (`key` TEXT NOT NULL, `value` TEXT, `deadline` INTEGER NOT NULL, PRIMARY KEY(`key`))",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_caches_key` ON `caches` (`key`)"},
    {"bookmark", "CREATE TABLE IF NOT EXISTS `bookmark` (`name` TEXT NOT NULL, `author` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT, `bookUrl` TEXT NOT NULL, `tocUrl` TEXT NOT NULL, `chapterIndex` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `progress` REAL NOT NULL, `isNote` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE INDEX IF NOT EXISTS `index_bookmark_name_author` ON `bookmark` (`name`, `author`)",
        "CREATE UNIQUE INDEX IF NOT EXISTS `index_bookmark_name_title_content` ON `bookmark` (`name`, `title`, `content`)"},
    {"book_source_quality", "CREATE TABLE IF NOT EXISTS `book_source_quality` (`bookSourceUrl` TEXT NOT NULL, `host` TEXT NOT NULL, `requestState` INTEGER, `requestElapsedTime` INTEGER NOT NULL, `elapsedTimeWeight` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `searchWeight` INTEGER NOT NULL DEFAULT 0, `transSuccessCount` INTEGER NOT NULL DEFAULT 0, `transFailureCount` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bookSourceUrl`))",
        "CREATE INDEX IF NOT EXISTS `index_book_source_quality_host` ON `book_source_quality` (`host`)"},
    {"book_intro_url_trans", "CREATE TABLE IF NOT EXISTS `book_intro_url_trans` (`bookSourceUrl` TEXT NOT NULL, `pcHost` TEXT, `host` TEXT NOT NULL, `rules` TEXT, PRIMARY KEY(`bookSourceUrl`), FOREIGN KEY(`bookSourceUrl`) REFERENCES `book_sources`(`bookSourceUrl`) ON UPDATE NO ACTION ON DELETE CASCADE )",
        "CREATE INDEX IF NOT EXISTS `index_book_intro_url_trans_host` ON `book_intro_url_trans` (`host`)",
        "CREATE INDEX IF NOT EXISTS `index_book_intro_url_trans_pcHost` ON `book_intro_url_trans` (`pcHost`)"}
  };

  // volatile ensures that a thread seeing the field set also sees a fully built DAO, which the
  // double-checked getters below depend on.
  private volatile BookDao _bookDao;

  private volatile BookSourceDao _bookSourceDao;

  private volatile BookChapterDao _bookChapterDao;

  private volatile ReplaceRuleDao _replaceRuleDao;

  private volatile SearchBookDao _searchBookDao;

  private volatile SearchKeywordDao _searchKeywordDao;

  private volatile CookieDao _cookieDao;

  private volatile CacheDao _cacheDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile BookSourceQualityDao _bookSourceQualityDao;

  private volatile BookIntroUrlTransDao _bookIntroUrlTransDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the schema version this file expects; RoomOpenHelper compares it with the file's
    // version to choose between creating, migrating and plainly opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Index 0 is the table name, so statements start at 1: the table first, then its indexes.
        // Tables follow SCHEMA order, which also puts book_sources before book_intro_url_trans,
        // the table that references it.
        for (String[] _table : SCHEMA) {
          for (int i = 1; i < _table.length; i++) {
            _db.execSQL(_table[i]);
          }
        }
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with that id, so running this again never adds a
        // second hash row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String[] _table : SCHEMA) {
          // Drops every SCHEMA table by name; the indexes go with their tables, and
          // room_master_table stays in place.
          _db.execSQL("DROP TABLE IF EXISTS `" + _table[0] + "`");
        }
        // Callbacks run after the drops, so they see a file with no entity tables left.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks get onCreate only for a new file, after createAllTables has built
        // it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // SQLite keeps the foreign_keys setting per connection and turns it off by default. It is
        // therefore set on every open, before the invalidation tracker and callbacks run.
        mDatabase = _db;
        // book_intro_url_trans rows go with their book source (ON DELETE CASCADE).
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking for the tables that createInvalidationTracker names.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step, on the file as it was before migrating.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      /**
       * Every table must exist and hold at least the columns its entity reads; a migration that
       * leaves one out fails here instead of at the first query.
       */
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Only the presence of columns is checked; types, nullability, defaults, indexes and extra
        // columns are not compared. A missing table reads as having no columns, so it fails on the
        // first column looked up.
        for (String[] _table : SCHEMA) {
          final TableInfo _existing = TableInfo.read(_db, _table[0]);
          for (String _column : __columns(_table[1])) {
            if (!_existing.columns.containsKey(_column)) {
              // Example: if a migration left book_source_quality without searchWeight, the result
              // is false with the message "book_source_quality has no column searchWeight", and
              // the remaining tables are not checked.
              return new RoomOpenHelper.ValidationResult(false, _table[0] + " has no column " + _column);
            }
          }
        }
        // A true result with no message lets the open go on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, "");
    // The file name comes from the configuration Room was built with, and so does the factory that
    // creates the SQLite helper around this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /** The column names of a CREATE TABLE statement: every `name` followed by a type. */
  private static Set<String> __columns(String createSql) {
    final Set<String> _result = new HashSet<>();
    // Each match needs a "(" or "," and a space, then the backquoted name, then a type keyword.
    // Names inside PRIMARY KEY(...) or REFERENCES ...(...) have no type after them and so are not
    // collected; repeated names collapse in the set.
    final java.util.regex.Matcher _m = java.util.regex.Pattern.compile("[(,] `(\\w+)` (TEXT|INTEGER|REAL)").matcher(createSql);
    while (_m.find()) {
      _result.add(_m.group(1));
    }
    return _result;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracked tables are exactly SCHEMA's names, in order, with no shadow tables or views.
    // Every table in SCHEMA is tracked, and no other table is.
    final String[] _tables = new String[SCHEMA.length];
    for (int i = 0; i < SCHEMA.length; i++) {
      _tables[i] = SCHEMA[i][0];
    }
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, _tables);
  }

  @Override
  public void clearAllTables() {
    // Clearing every table is blocking work, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Foreign keys are checked only at commit, not per statement, so the deletes can run in
      // SCHEMA order without a constraint failing midway. Deleting book_sources still cascades to
      // book_intro_url_trans at once.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      super.beginTransaction();
      for (String[] _table : SCHEMA) {
        _db.execSQL("DELETE FROM `" + _table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back if setTransactionSuccessful was not reached, so a failing DELETE
      // leaves every table as it was.
      super.endTransaction();
      // The checkpoint moves write-ahead log pages into the main file, and VACUUM then rebuilds
      // the file to release the freed space. VACUUM cannot run inside a transaction, so it is
      // skipped when this call is nested in an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map is empty: no type converter classes have to be supplied for these DAOs.
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  public BookDao getBookDao() {
    // Double-checked locking: the unlocked read skips the lock once the DAO exists. The second
    // check inside the lock stops two threads that both saw null from building two instances.
    // Every getter below follows this pattern.
    if (_bookDao == null) {
      synchronized (this) {
        if (_bookDao == null) {
          _bookDao = new BookDao_Impl(this);
        }
      }
    }
    return _bookDao;
  }

  @Override
  public BookSourceDao getBookSourceDao() {
    if (_bookSourceDao == null) {
      synchronized (this) {
        if (_bookSourceDao == null) {
          _bookSourceDao = new BookSourceDao_Impl(this);
        }
      }
    }
    return _bookSourceDao;
  }

  @Override
  public BookChapterDao getBookChapterDao() {
    if (_bookChapterDao == null) {
      synchronized (this) {
        if (_bookChapterDao == null) {
          _bookChapterDao = new BookChapterDao_Impl(this);
        }
      }
    }
    return _bookChapterDao;
  }

  @Override
  public ReplaceRuleDao getReplaceRuleDao() {
    if (_replaceRuleDao == null) {
      synchronized (this) {
        if (_replaceRuleDao == null) {
          _replaceRuleDao = new ReplaceRuleDao_Impl(this);
        }
      }
    }
    return _replaceRuleDao;
  }

  @Override
  public SearchBookDao getSearchBookDao() {
    if (_searchBookDao == null) {
      synchronized (this) {
        if (_searchBookDao == null) {
          _searchBookDao = new SearchBookDao_Impl(this);
        }
      }
    }
    return _searchBookDao;
  }

  @Override
  public SearchKeywordDao getSearchKeywordDao() {
    if (_searchKeywordDao == null) {
      synchronized (this) {
        if (_searchKeywordDao == null) {
          _searchKeywordDao = new SearchKeywordDao_Impl(this);
        }
      }
    }
    return _searchKeywordDao;
  }

  @Override
  public CookieDao getCookieDao() {
    if (_cookieDao == null) {
      synchronized (this) {
        if (_cookieDao == null) {
          _cookieDao = new CookieDao_Impl(this);
        }
      }
    }
    return _cookieDao;
  }

  @Override
  public CacheDao getCacheDao() {
    if (_cacheDao == null) {
      synchronized (this) {
        if (_cacheDao == null) {
          _cacheDao = new CacheDao_Impl(this);
        }
      }
    }
    return _cacheDao;
  }

  @Override
  public BookmarkDao getBookmarkDao() {
    if (_bookmarkDao == null) {
      synchronized (this) {
        if (_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
      }
    }
    return _bookmarkDao;
  }

  @Override
  public BookSourceQualityDao getBookSourceQualityDao() {
    if (_bookSourceQualityDao == null) {
      synchronized (this) {
        if (_bookSourceQualityDao == null) {
          _bookSourceQualityDao = new BookSourceQualityDao_Impl(this);
        }
      }
    }
    return _bookSourceQualityDao;
  }

  @Override
  public BookIntroUrlTransDao getBookIntroUrlTransDao() {
    if (_bookIntroUrlTransDao == null) {
      synchronized (this) {
        if (_bookIntroUrlTransDao == null) {
          _bookIntroUrlTransDao = new BookIntroUrlTransDao_Impl(this);
        }
      }
    }
    return _bookIntroUrlTransDao;
  }
}
