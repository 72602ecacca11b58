/*
 * Defines the Room database that holds books, sources, chapters, search data, cookies, caches,
 * bookmarks and source quality records, and builds it through createDatabase. The companion object
 * holds the builder settings, a creation callback and a chain of migrations that move an existing
 * file from schema 1 up to 6, one version at a time. Room runs, in order, only the migrations
 * between the file's stored version and the declared one, then checks the result against the
 * entity classes. Callers reach each table through the abstract DAO properties, whose
 * implementations Room generates.
 */
package com.lanrolor.fantasyhouse.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanrolor.fantasyhouse.data.dao.BookChapterDao
import com.lanrolor.fantasyhouse.data.dao.BookDao
import com.lanrolor.fantasyhouse.data.dao.BookIntroUrlTransDao
import com.lanrolor.fantasyhouse.data.dao.BookSourceDao
import com.lanrolor.fantasyhouse.data.dao.BookSourceQualityDao
import com.lanrolor.fantasyhouse.data.dao.BookmarkDao
import com.lanrolor.fantasyhouse.data.dao.CacheDao
import com.lanrolor.fantasyhouse.data.dao.CookieDao
import com.lanrolor.fantasyhouse.data.dao.ReplaceRuleDao
import com.lanrolor.fantasyhouse.data.dao.SearchBookDao
import com.lanrolor.fantasyhouse.data.dao.SearchKeywordDao
import com.lanrolor.fantasyhouse.data.entities.Book
import com.lanrolor.fantasyhouse.data.entities.BookChapter
import com.lanrolor.fantasyhouse.data.entities.BookIntroUrlTrans
import com.lanrolor.fantasyhouse.data.entities.BookSource
import com.lanrolor.fantasyhouse.data.entities.BookSourceQuality
import com.lanrolor.fantasyhouse.data.entities.Bookmark
import com.lanrolor.fantasyhouse.data.entities.Cache
import com.lanrolor.fantasyhouse.data.entities.Cookie
import com.lanrolor.fantasyhouse.data.entities.ReplaceRule
import com.lanrolor.fantasyhouse.data.entities.SearchBook
import com.lanrolor.fantasyhouse.data.entities.SearchKeyword
import java.util.Locale

/**
 * Every entity listed here becomes a table. Raising version requires a matching Migration in
 * addMigrations, or the fallback below rebuilds the tables empty. exportSchema writes the schema
 * JSON when a schema location is configured.
 */
@Database(
        entities = [Book::class, BookSource::class, BookChapter::class,ReplaceRule::class, SearchBook::class,
                    SearchKeyword::class, Cookie::class, Cache::class, Bookmark::class,
                    BookSourceQuality::class, BookIntroUrlTrans::class],
        version = 6,
        exportSchema = true)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        private const val TAG = "AppDatabase"
        /**
         * File name on disk; changing it opens a new, empty database instead of migrating the old
         * one.
         */
        private const val DATABASE_NAME = "ft_bookshelf.db"
        /**
         * 创建数据库
         */
        fun createDatabase(context: Context): AppDatabase {
            // If no migration path links the stored version to 6, fallbackToDestructiveMigration
            // drops and recreates all tables, losing data. For example, a file at version 3 runs
            // 3→4, 4→5 and 5→6. allowMainThreadQueries lets DAO calls run on the UI thread without
            // Room throwing.
            return Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .addMigrations(migration_1_2, migration_2_3, migration_3_4,
                        migration_4_5, migration_5_6)
                    .allowMainThreadQueries()
                    .addCallback(dbCallback)
                    .build()
        }

        /**
         * 数据库回调
         */
        private val dbCallback = object : RoomDatabase.Callback() {

            override fun onOpen(db: SupportSQLiteDatabase) {
            }

            // Runs only when the file is first created, not on later opens. It sets the locale
            // that SQLite's LOCALIZED collation uses for sorting.
            override fun onCreate(db: SupportSQLiteDatabase) {
                //解决中文排序

                db.setLocale(Locale.CHINESE)
            }

        }

        /**
         * 1-2 添加书源操作状态
         */
        private val migration_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The DEFAULT 1 only fills existing rows during the ALTER, and the next UPDATE
                // overwrites it.
                database.execSQL("ALTER TABLE book_sources ADD operation Int NOT NULL DEFAULT 1")
                // Copies each source's existing enabled value, so operation starts out matching
                // it.
                database.execSQL("UPDATE book_sources SET operation = enabled")
                // Remaps the old website type 1 to 9, which is BookSourceWebsiteType.FORMAL; other
                // values are kept.
                database.execSQL("UPDATE book_sources SET websiteType = 9 WHERE websiteType=1")
            }
        }

        /**
         * 2-3
         */
        private val migration_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The SQL must match the schema Room generates for the entity, including types,
                // nullability and key, or validation after migration fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS `host_quality` (`host` TEXT NOT NULL, `pingElapsedTime` INTEGER NOT NULL, `requestElapsedTime` INTEGER NOT NULL, `requestState` INTEGER, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`host`))")
            }
        }

        /**
         * 3-4
         */
        private val migration_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Removes the table added in 2→3, so a file passing through 2→3→4 ends without
                // host_quality.
                database.execSQL("DROP TABLE host_quality")
                // searchWeight defaults to 0, so inserts that leave it out still succeed.
                database.execSQL("CREATE TABLE IF NOT EXISTS `book_source_quality` (`bookSourceUrl` TEXT NOT NULL, `host` TEXT NOT NULL, `requestState` INTEGER, `requestElapsedTime` INTEGER NOT NULL, `elapsedTimeWeight` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `searchWeight` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`bookSourceUrl`))")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_book_source_quality_host` ON `book_source_quality` (`host`)")
                // ON DELETE CASCADE removes a source's URL translation row when its book_sources
                // row is deleted.
                database.execSQL("CREATE TABLE IF NOT EXISTS `book_intro_url_trans` (`bookSourceUrl` TEXT NOT NULL, `pcHost` TEXT, `host` TEXT NOT NULL, `rules` TEXT, PRIMARY KEY(`bookSourceUrl`), FOREIGN KEY(`bookSourceUrl`) REFERENCES `book_sources`(`bookSourceUrl`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_book_intro_url_trans_host` ON `book_intro_url_trans` (`host`)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_book_intro_url_trans_pcHost` ON `book_intro_url_trans` (`pcHost`)")
            }
        }

        /**
         * 4-5
         */
        private val migration_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing quality rows start both counters at 0.
                database.execSQL("ALTER TABLE book_source_quality ADD transSuccessCount INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE book_source_quality ADD transFailureCount INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * 5-6
         */
        private val migration_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A composite index on name then author serves lookups by name alone or by name
                // and author together.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_searchBooks_name_author` ON `searchBooks` (`name`, `author`)")
            }
        }
    }
    /**
     * 书籍
     */
    abstract val bookDao: BookDao

    /**
     * 书源
     */
    abstract val bookSourceDao: BookSourceDao


    /**
     * 章节
     */
    abstract val bookChapterDao: BookChapterDao

    /**
     * 替换规则
     */
    abstract val replaceRuleDao: ReplaceRuleDao

    /**
     * 搜索书籍
     */
    abstract val searchBookDao: SearchBookDao

    /**
     * 搜索关键词
     */
    abstract val searchKeywordDao: SearchKeywordDao

    /**
     * Cookie
     */
    abstract val cookieDao: CookieDao

    /**
     * 缓存
     */
    abstract val cacheDao: CacheDao

    /**
     * Bookmark access; Room supplies the implementation, like the other DAO properties.
     */
    abstract val bookmarkDao: BookmarkDao

    /**
     * 书源质量
     */
    abstract val bookSourceQualityDao: BookSourceQualityDao

    /**
     * 网址转换
     */
    abstract val bookIntroUrlTransDao: BookIntroUrlTransDao

}
