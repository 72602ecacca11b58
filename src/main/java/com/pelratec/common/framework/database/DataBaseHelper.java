/*
 * Opens the app's OrmLite-backed SQLite database: on first install it creates the local book,
 * chapter, bookmark, user info and user shield tables, and on upgrade it runs a chain of
 * per-version steps. The framework calls onCreate or onUpgrade when the database is first opened,
 * and load forces that open. onUpgrade passes the stored version to updateTables, which runs, in
 * ascending order, each step whose target version is above it. The non-deprecated DAO getters
 * cache their RuntimeExceptionDao in fields, and close resets the local-book ones. The version 46
 * step reads the legacy BookMeta, ReadRecord and WapBookmark tables, rebuilds their rows as Book
 * and Bookmark entities in App.db, then drops the legacy tables.
 */
package com.pelratec.common.framework.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalvabex.baselib.threadpool.ThreadPoolManagerNormal;
import com.jalvabex.baselib.threadpool.ThreadPoolManagerQuick;
import com.jalvabex.baselib.utils.LogUtils;
import com.jalvabex.baselib.utils.UrlUtils;
import com.pelratec.bookshelf.framework.database.OldBookCacheMigration;
import com.pelratec.bookshelf.localreader.modal.LocalBook;
import com.pelratec.bookshelf.localreader.modal.LocalBookChapter;
import com.pelratec.bookshelf.localreader.modal.LocalBookMark;
import com.pelratec.bookshelf.mapping.DBBookMeta;
import com.pelratec.bookshelf.mapping.DBReadRecord;
import com.pelratec.bookshelf.mapping.WapBookmark;
import com.pelratec.community.cache.database.userinfo.entity.UserInfoDO;
import com.pelratec.community.cache.database.usershield.entity.UserShieldDO;
import com.lanrolor.fantasyhouse.App;
import com.lanrolor.fantasyhouse.data.entities.Book;
import com.lanrolor.fantasyhouse.data.entities.Bookmark;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DataBaseHelper";
    private static final String DATABASE_NAME = "Novel.db";

    private String encryptKeyOne;
    private String encryptKeyTwo;
    private String encryptKeyThree;
    private String encryptKeyFour;
    private String encryptKeyFive;

    /**
     * Must match the highest version updateTables handles; raising it without adding a matching
     * step leaves existing installs on the old schema.
     */
    private static final int DATABASE_VERSION = 47;

    /**
     * Lazily filled by its getter and reset to null in close, so the first call after reopening
     * fetches a fresh DAO.
     */
    private RuntimeExceptionDao<LocalBook, Integer> mLocalBookDao = null;
    private RuntimeExceptionDao<LocalBookChapter, Integer> mLocalBookChapterDao = null;
    private RuntimeExceptionDao<LocalBookMark, Integer> mLocalBookMarkDao = null;
    /**
     * Filled once by getUserInfoDao and kept for the helper's lifetime; close does not reset it.
     */
    private RuntimeExceptionDao<UserInfoDO, Integer> mUserInfoDao;
    private RuntimeExceptionDao<UserShieldDO, Integer> mUserShieldDao;

    /**
     * Uses the fixed file name and current version, so opening this helper on an older file
     * triggers the upgrade chain.
     */
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Lets the caller choose the file, cursor factory and version; a version below the current one
     * runs only the steps whose targets exceed the file's stored version.
     */
    public DataBaseHelper(Context context, String databaseName,
                          SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connSource) {
        createTables(db, connSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connSource,
                          int oldVersion, int newVersion) {
        // Only the old version is passed on; each step is gated on it, not on newVersion.
        updateTables(db, connSource, oldVersion);
    }

    /**
     * The returned database is discarded; the call exists only for its side effect of running
     * schema creation or migration on the caller's thread.
     */
    public void load() {
        // 此方法被调用将会触发onCreate，onUpgrade
        getReadableDatabase();
    }

    @Deprecated
    public RuntimeExceptionDao<DBReadRecord, String> getReadRecordDao() {
        return getRuntimeExceptionDao(DBReadRecord.class);
    }

    @Deprecated
    public RuntimeExceptionDao<DBBookMeta, String> getBookMetaDao() {
        return getRuntimeExceptionDao(DBBookMeta.class);
    }

    @Deprecated
    public RuntimeExceptionDao<WapBookmark, Integer> getWapBookmarkDao() {
        return getRuntimeExceptionDao(WapBookmark.class);
    }

    public RuntimeExceptionDao<UserInfoDO, Integer> getUserInfoDao() {
        // Null-check caching means concurrent first calls may both fetch a DAO; the last
        // assignment wins.
        if (null == mUserInfoDao) {
            mUserInfoDao = getRuntimeExceptionDao(UserInfoDO.class);
        }
        return mUserInfoDao;
    }

    public RuntimeExceptionDao<UserShieldDO, Integer> getUserShieldDao() {
        if (null == mUserShieldDao) {
            mUserShieldDao = getRuntimeExceptionDao(UserShieldDO.class);
        }
        return mUserShieldDao;
    }

    public RuntimeExceptionDao<LocalBook, Integer> getLocalBookDao() {
        if (mLocalBookDao == null) {
            mLocalBookDao = getRuntimeExceptionDao(LocalBook.class);
        }
        return mLocalBookDao;
    }

    public RuntimeExceptionDao<LocalBookChapter, Integer> getLocalBookChapterDao() {
        if (mLocalBookChapterDao == null) {
            mLocalBookChapterDao = getRuntimeExceptionDao(LocalBookChapter.class);
        }
        return mLocalBookChapterDao;
    }

    public RuntimeExceptionDao<LocalBookMark, Integer> getLocalBookMarkDao() {
        if (mLocalBookMarkDao == null) {
            mLocalBookMarkDao = getRuntimeExceptionDao(LocalBookMark.class);
        }
        return mLocalBookMarkDao;
    }

    @Override
    public void close() {
        // The connection is closed first; clearing the fields afterwards makes the next
        // getLocalBook*Dao call re-create its DAO instead of returning one tied to the closed
        // source.
        super.close();
        mLocalBookDao = null;
        mLocalBookChapterDao = null;
        mLocalBookMarkDao = null;
    }

    /**
     * Fresh installs get only the current tables; legacy tables such as BookMeta or ReadRecord are
     * never created here, so upgrade steps touching them apply only to databases that already had
     * them.
     */
    private void createTables(SQLiteDatabase db, ConnectionSource connSource) {
        long tsFrom = System.currentTimeMillis();
        // Each create helper logs its own SQLException and returns false, so a failure here does
        // not stop the user tables from being created.
        createTablesLocalBook(db, connSource);
        //----------------------- 社区 --------------------
        createTableUserInfo(db, connSource);
        createTableUserShield(db, connSource);
        long tsTo = System.currentTimeMillis();
        LogUtils.i(TAG, "createTables time:" + (tsTo - tsFrom));
    }


    /**
     * Steps are cumulative: a database at version 43 runs V44, V45, V46 and V47 in that order,
     * while one at 35 goes straight to V37 next. Order matters because V46 reads tables that V46
     * itself then drops, and V47 drops a table V45 altered.
     */
    private void updateTables(SQLiteDatabase db, ConnectionSource connSource,
                              int oldVersion) {
        long tsFrom = System.currentTimeMillis();
        if (oldVersion < 31) {
            upgradeFromToV31(db, connSource);
        }
        if (oldVersion < 32) {
            upgradeFromToV32(db, connSource);
        }
        if (oldVersion < 33) {
            upgradeFromToV33(db, connSource);
        }
        if (oldVersion < 34) {
            upgradeFromToV34(db, connSource);
        }
        if (oldVersion < 35) {
            upgradeFromToV35(db, connSource);
        }

        if (oldVersion < 37) {
            upgradeFromToV37(db, connSource);
        }
        if (oldVersion < 38) {
            upgradeFromToV38(db, connSource);
        }
        if (oldVersion < 39) {
            upgradeFromToV39(db, connSource);
        }
        if (oldVersion < 40) {
            upgradeFromToV40(db, connSource);
        }
        if (oldVersion < 41) {
            upgradeFromToV41(db, connSource);
        }
        if (oldVersion < 42) {
            upgradeFromToV42(db, connSource);
        }
        if (oldVersion < 43) {
            upgradeFromToV43(db, connSource);
        }
        if (oldVersion < 44) {
            upgradeFromToV44(db, connSource);
        }
        if (oldVersion < 45) {
            upgradeFromToV45(db, connSource);
        }
        if (oldVersion < 46) {
            upgradeFromToV46(db, connSource);
        }
        if (oldVersion < 47) {
            upgradeFromToV47(db, connSource);
        }
        long tsTo = System.currentTimeMillis();
        LogUtils.i(TAG, "updateTables time:" + (tsTo - tsFrom));
    }

    /**
     * Returns true when OrmLite creates the table, false when it throws SQLException, which is
     * logged rather than rethrown.
     */
    private boolean createTableDBReadRecord(SQLiteDatabase db,
                                            ConnectionSource connSource) {
        try {
            TableUtils.createTable(connSource, DBReadRecord.class);
            return true;
        } catch (SQLException e) {
            LogUtils.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * All three local book tables are created in one try, so if the first fails the other two are
     * skipped and false is returned.
     */
    private boolean createTablesLocalBook(SQLiteDatabase db,
                                          ConnectionSource connSource) {
        try {
            TableUtils.createTable(connSource, LocalBook.class);
            TableUtils.createTable(connSource, LocalBookChapter.class);
            TableUtils.createTable(connSource, LocalBookMark.class);
            return true;
        } catch (SQLException e) {
            LogUtils.e(TAG, e.getMessage());
            return false;
        }
    }

    private boolean createTableDBBookMeta(SQLiteDatabase db,
                                          ConnectionSource connSource) {
        try {
            TableUtils.createTable(connSource, DBBookMeta.class);
            return true;
        } catch (SQLException e) {
            LogUtils.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Shared by createTables and the V44 step; the boolean lets V44 report which table failed.
     */
    private boolean createTableUserInfo(SQLiteDatabase db,
                                        ConnectionSource connSource) {
        try {
            TableUtils.createTable(connSource, UserInfoDO.class);
            return true;
        } catch (SQLException e) {
            LogUtils.e(TAG, e.getMessage());
            return false;
        }
    }

    private boolean createTableUserShield(SQLiteDatabase db,
                                          ConnectionSource connSource) {
        try {
            TableUtils.createTable(connSource, UserShieldDO.class);
            return true;
        } catch (SQLException e) {
            LogUtils.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Adds the column with an empty-string default so existing rows read as '' rather than null;
     * if the column already exists SQLite throws and the error is only logged.
     */
    private void upgradeFromToV31(SQLiteDatabase db, ConnectionSource connSource) {
        try {
            String alterSql = "ALTER TABLE ReadRecord ADD mCurl TEXT default '';";
            db.execSQL(alterSql);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void upgradeFromToV32(SQLiteDatabase db, ConnectionSource connSource) {

    }

    private void upgradeFromToV33(SQLiteDatabase db, ConnectionSource connSource) {

    }

    private void upgradeFromToV34(SQLiteDatabase db, ConnectionSource connSource) {

    }


    private void upgradeFromToV35(SQLiteDatabase db, ConnectionSource connSource) {
        try {
            String alterSql = "ALTER TABLE WapBookmark ADD sid TEXT default '';";
            db.execSQL(alterSql);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void upgradeFromToV37(SQLiteDatabase db, ConnectionSource connSource) {

    }

    /**
     * All three ALTERs share one try, so if the LocalBook change fails the two BookMeta columns
     * are not added.
     */
    private void upgradeFromToV38(SQLiteDatabase db, ConnectionSource connSource) {
        try {
            // Existing rows get area_flag 3.
            String alterSql = "ALTER TABLE LocalBook ADD area_flag INTEGER default 3;";
            db.execSQL(alterSql);
            db.execSQL("ALTER TABLE BookMeta ADD mIsRecommended BOOLEAN default 0;");
            db.execSQL("ALTER TABLE BookMeta ADD mLocalChaptersTotal INTEGER default 0;");
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void upgradeFromToV39(SQLiteDatabase db, ConnectionSource connSource) {
        try {
            String alterSql = "ALTER TABLE WapBookmark ADD title TEXT default '';";
            db.execSQL(alterSql);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void upgradeFromToV40(SQLiteDatabase db, ConnectionSource connSource) {

    }

    /**
     * Each ALTER has its own try so a failure on BookMeta, for example an existing column, still
     * lets the ReadRecord column be added.
     */
    private void upgradeFromToV41(SQLiteDatabase db, ConnectionSource connSource) {
        try {
            db.execSQL("ALTER TABLE BookMeta ADD mClassify TEXT default '';");
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        try {
            db.execSQL("ALTER TABLE ReadRecord ADD mIsHideReadRecord BOOLEAN default 0;");
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void upgradeFromToV42(SQLiteDatabase db, ConnectionSource connSource) {
        try {
            db.execSQL("ALTER TABLE BookMeta ADD mCreateDate INTEGER default 0;");
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    private void upgradeFromToV43(SQLiteDatabase db, ConnectionSource connSource) {
        try {
            db.execSQL("ALTER TABLE ReadRecord ADD onlyCollect INTEGER default 0;");
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * 升级数据库到v44，创建用户信息表和用户屏蔽表
     */
    private void upgradeFromToV44(SQLiteDatabase db, ConnectionSource connSource) {
        // Table creation failures are reported as errors but the upgrade continues to the next
        // step.
        if (!createTableUserInfo(db, connSource)) {
            LogUtils.error(new RuntimeException("创建用户信息表失败"));
        }

        if (!createTableUserShield(db, connSource)) {
            LogUtils.error(new RuntimeException("创建用户屏蔽表失败"));
        }
    }

    /**
     * The five ALTERs share one try; the first failure skips the remaining columns. Any databases
     * that run this also run V47, which drops HostQuality.
     */
    private void upgradeFromToV45(SQLiteDatabase db, ConnectionSource connSource) {
        try {
            db.execSQL("ALTER TABLE HostQuality ADD ping_update_time LONG default 0;");
            db.execSQL("ALTER TABLE HostQuality ADD ping_elapsed_time INTEGER default 0;");
            db.execSQL("ALTER TABLE HostQuality ADD request_elapsed_time INTEGER default 0;");
            db.execSQL("ALTER TABLE HostQuality ADD request_update_time LONG default 0;");
            db.execSQL("ALTER TABLE HostQuality ADD request_state TEXT default '';");
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * 迁移旧书架数据并清理阅读记录相关表
     */
    private void upgradeFromToV46(SQLiteDatabase db, ConnectionSource connSource) {
        //先迁移数据
        List<DBBookMeta> bookMetaList = getBookMetaDao().queryForAll();
        // With no BookMeta rows nothing is migrated, but the legacy tables are still dropped.
        if (bookMetaList != null && !bookMetaList.isEmpty()) {
            //迁移网摘书签
            migrateWapBookmarkV46(db, bookMetaList);

            //迁移小说书架
            List<DBReadRecord> recordList = getReadRecordDao().queryForAll();
            // Runs synchronously, so book rows are built before ReadRecord is dropped.
            migrateBooksV46(bookMetaList, recordList);
        }

        //清理废弃的表
        db.execSQL("DROP TABLE BookMeta;");
        db.execSQL("DROP TABLE ReadRecord;");
        db.execSQL("DROP TABLE CacheJob;");
    }

    /**
     * 删除域名质量表
     */
    private void upgradeFromToV47(SQLiteDatabase db, ConnectionSource connSource) {
        //删除不要的表
        db.execSQL("DROP TABLE HostQuality;");
    }

    /**
     * - 网摘书签迁移
     */
    private void migrateWapBookmarkV46(SQLiteDatabase db, List<DBBookMeta> bookMetaList) {
        // Runs on the upgrade thread before the background task, so the column exists before
        // WapBookmark rows are queried.
        try {
            // A table without the start page column gets it here, so the query below can read
            // every mapped column; where the column exists this fails and is only logged.
            db.execSQL("ALTER TABLE WapBookmark ADD pageidx INTEGER default 0;");
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        // Migration of bookmarks continues after onUpgrade returns; it depends only on the already
        // loaded bookMetaList, not on BookMeta, which the caller drops synchronously.
        ThreadPoolManagerNormal.execute(() -> {
            try {
                List<WapBookmark> wapBookmarkList = getWapBookmarkDao().queryForAll();
                // An empty or absent list returns before the DROP, so WapBookmark is kept in that
                // case.
                if (wapBookmarkList == null || wapBookmarkList.isEmpty()) return;

                //处理网摘书签
                List<Bookmark> bookmarkList = new ArrayList<>();
                for (WapBookmark wap : wapBookmarkList) {
                    try {
                        String bookId = wap.getBid();
                        //组装书签数据
                        DBBookMeta meta = null;
                        // No break, so if several metas share the bookmark's id the last one in
                        // the list is used.
                        for (DBBookMeta item : bookMetaList) {
                            if (bookId.equals(item.getId())) {
                                meta = item;
                            }
                        }
                        // Only bookmarks whose book has type 1 are converted; others are dropped
                        // with the table.
                        if (meta != null && meta.getType() == 1) {
                            String bookName = meta.getName();
                            String author = meta.getAuthor();
                            if (author == null) author = "";
                            // The site URL fills two Bookmark fields. The add time is converted
                            // from milliseconds to seconds, e.g. 1500000000123 becomes 1500000000.
                            Bookmark bookmark = new Bookmark(bookName, author, wap.getTitle(), wap.getContent(),
                                    wap.getSiteUrl(), wap.getSiteUrl(), wap.getCidx(), wap.getPageidx(), wap.getProgress(),
                                    wap.isNote(), wap.getAddTimestamp().getTime() / 1000);
                            bookmarkList.add(bookmark);
                        }
                    } catch (Exception e) {
                        LogUtils.error(e);
                    }
                }

                //插入书签
                if (!bookmarkList.isEmpty()) {
                    Bookmark[] bookmarkArray = new Bookmark[bookmarkList.size()];
                    for (int i = 0; i < bookmarkList.size(); ++i) {
                        bookmarkArray[i] = bookmarkList.get(i);
                    }
                    // Bookmarks are inserted as a single array in one insert call.
                    App.db.getBookmarkDao().insert(bookmarkArray);
                }

                //清理网摘书签表
                db.execSQL("DROP TABLE WapBookmark;");
            } catch (Exception e) {
                LogUtils.error(e);
            }
        });
    }

    /**
     * - 小说书架迁移
     */
    public void migrateBooksV46(List<DBBookMeta> bookMetaList, List<DBReadRecord> recordList) {
        if (bookMetaList == null || bookMetaList.isEmpty()) return;
        if (recordList == null || recordList.isEmpty()) return;

        try {
            List<Book> bookList = new ArrayList<>();
            List<String> webBookIds = new ArrayList<>();
            Map<String, DBReadRecord> recordMap = new HashMap<>();
            for (DBBookMeta meta : bookMetaList) {
                // Non-book entries are not turned into Book rows; their ids are collected so their
                // old chapter caches can be removed after insertion.
                if (meta.getType() != 1) {
                    webBookIds.add(meta.getId());
                    continue;
                }

                DBReadRecord record = null;
                // Picks the first record that is on the shelf, has the same id, and has not
                // already been used by an earlier meta.
                for (DBReadRecord item : recordList) {
                    if (item.isInBookshelf() && !recordMap.containsKey(item.getId())
                            && meta.getId().equals(item.getId())) {
                        record = item;
                        break;
                    }
                }
                //找不到对应的阅读记录 则此书未加入过书架 直接跳过
                if (record == null) continue;

                try {
                    // Because the map is checked above, a second meta with the same id finds no
                    // unused record and is skipped, so each id yields at most one Book.
                    recordMap.put(record.getId(), record); //避免重复给同一本书构建阅读记录
                    //组装阅读记录
                    String bookId = meta.getId();
                    String bookName = meta.getName();
                    String author = meta.getAuthor();
                    String bookUrl = meta.getCatalogUrl();
                    Book book = new Book();
                    // The id is copied only when it is all digits; otherwise the Book keeps
                    // whatever default its constructor sets.
                    if (TextUtils.isDigitsOnly(bookId)) {
                        book.setBookId(bookId);
                    }
                    book.setName(bookName);
                    if (author == null) author = "";
                    book.setAuthor(author);
                    // Only http(s) catalog URLs populate book URL, table of contents URL, origin
                    // and origin name; anything else gets the Book's own temporary primary key as
                    // its URL.
                    if (!TextUtils.isEmpty(bookUrl) && bookUrl.startsWith("http")) {
                        //http开头才是平台书籍
                        book.setBookUrl(bookUrl);
                        book.setTocUrl(bookUrl);
                        book.setOrigin(UrlUtils.getHostUrl(bookUrl));
                        book.setOriginName(UrlUtils.getHost(bookUrl));
                    } else {
                        book.setBookUrl(book.tempPrimaryKey());
                    }
                    book.setOnlyCollected(record.getOnlyCollect());
                    book.setCoverUrl(meta.getCover());
                    int area = record.getArea();
                    book.setGroup(area);
                    book.setTotalChapterNum(meta.getUpdateChapterCount());
                    book.setLatestChapterTitle(meta.getLatestTitle());
                    book.setLastCheckTime(meta.getUpdateTime());
                    book.setDurChapterTime(record.getLastReadingTime());
                    book.setDurChapterTitle(record.getLastReadTitle());
                    // Chapter index is clamped to at least -1 and position to at least 0: a stored
                    // index of -5 becomes -1, a page index of -3 becomes 0.
                    int chIdx = Math.max(record.getChapterIndex(), -1);
                    book.setDurChapterIndex(chIdx);
                    int chPos = Math.max(record.getPageIndex(), 0);
                    book.setDurChapterPos(chPos);
                    book.setRecordType(1);
                    book.setUploadStatus(1);
                    // A cached record maps to cache status 3, otherwise 0.
                    book.setCacheStatus(record.isCache() ? 3 : 0);
                    book.setIntro("");
                    bookList.add(book);
                } catch (Exception e) {
                    LogUtils.error(e);
                }
            }
            // When no book was built the method returns here, so old chapter caches of non-book
            // entries are not cleaned up either.
            if (bookList.isEmpty()) return;

            //插入阅读记录
            Book[] bookArray = new Book[bookList.size()];
            for (int i = 0; i < bookList.size(); ++i) {
                bookArray[i] = bookList.get(i);
            }
            // All built books are inserted in one call; if it throws, the outer catch logs it and
            // the cache cleanup is skipped.
            App.db.getBookDao().insert(bookArray);

            //清理非书籍类型的旧章节缓存
            ThreadPoolManagerQuick.execute(() -> {
                System.currentTimeMillis();
                for (String webBookId : webBookIds) {
                    OldBookCacheMigration.ins().removeChapterList(webBookId);
                }
            });
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    private String getEncryptKeyOne() {
        return encryptKeyOne;
    }

    private String getEncryptKeyFour() {
        return encryptKeyFour;
    }

    private String getEncryptKeyTwo() {
        return encryptKeyTwo;
    }

    private String getEncryptKeyThree() {
        return encryptKeyThree;
    }

    private String getEncryptKeyFive() {
        return encryptKeyFive;
    }

    private void setEncryptKeyOne(String key) {
        encryptKeyOne = key;
    }

    private void setEncryptKeyFour(String key) {
        encryptKeyFour = key;
    }

    private void setEncryptKeyTwo(String key) {
        encryptKeyTwo = key;
    }

    private void setEncryptKeyThree(String key) {
        encryptKeyThree = key;
    }

    private void setEncryptKeyFive(String key) {
        encryptKeyFive = key;
    }
}
