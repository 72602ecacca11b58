/*
 * Room's open helper, invalidation tracker, DAO accessor and table wipe for the strategy database.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates and drops the schema and runs on
 * every open; createInvalidationTracker lists the same four tables so observers learn of writes;
 * getStrategyDao builds one StrategyDao_Impl lazily; clearAllTables empties everything in one
 * transaction and then compacts the file.
 */
package com.quadalio.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quadalio.core.database.dao.StrategyDao;
import com.quadalio.core.database.dao.StrategyDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AggregateDatabase (found by Room.databaseBuilder as NAME_Impl). It creates
 * the four strategy tables with their keys, cascading foreign keys and indices, and turns foreign
 * keys on for every connection so deleting an AdSpace removes its sequences and behaviors.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AggregateDatabase_Impl extends AggregateDatabase {
  // Volatile so that the unlocked read in getStrategyDao sees a fully built DAO published by
  // another thread.
  private volatile StrategyDao _strategyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches @Database(version = 1); the two trailing strings are the identity
    // and legacy hashes passed to RoomOpenHelper.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // spaceId is the key; nullable text columns default to empty strings, while integer
        // columns are NOT NULL and have no defaults.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdSpace` (`spaceId` INTEGER NOT NULL, `spaceName` TEXT DEFAULT '', `typeId` INTEGER NOT NULL, `typeName` TEXT DEFAULT '', `showInterval` INTEGER NOT NULL, `lastExposureDate` INTEGER NOT NULL, `displayDuration` INTEGER NOT NULL, `pageInterval` INTEGER NOT NULL, `slideClickState` INTEGER NOT NULL, `closeTouchClickRate` INTEGER NOT NULL, PRIMARY KEY(`spaceId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AdSpace_spaceId` ON `AdSpace` (`spaceId`)");
        // The key (sn, spaceId) lets the same sn repeat across spaces but not within one, so a
        // plain @Insert of a duplicate pair aborts; once foreign keys are on, each row needs an
        // existing AdSpace.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdSequence` (`spaceId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `name` TEXT DEFAULT '', `frequency` INTEGER NOT NULL, `originalFrequency` INTEGER NOT NULL, `sdkType` TEXT DEFAULT '', `sdkName` TEXT DEFAULT '', `appId` TEXT DEFAULT '', `adId` TEXT DEFAULT '', `renderType` INTEGER NOT NULL, `sn` INTEGER NOT NULL, `ratioW` INTEGER NOT NULL, `ratioH` INTEGER NOT NULL, `horizontalMargin` REAL NOT NULL, PRIMARY KEY(`sn`, `spaceId`), FOREIGN KEY(`spaceId`) REFERENCES `AdSpace`(`spaceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AdSequence_spaceId` ON `AdSequence` (`spaceId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Behavior` (`spaceId` INTEGER NOT NULL, `behaviorId` INTEGER NOT NULL, `singleDayDurationStart` INTEGER NOT NULL, `singleDayDurationEnd` INTEGER NOT NULL, `enlargeNum` INTEGER NOT NULL, `originalEnlargeNum` INTEGER NOT NULL, `timeInterval` INTEGER NOT NULL, `lastEffectiveTimestamp` INTEGER NOT NULL, `animationState` INTEGER NOT NULL, `animationNum` INTEGER NOT NULL, `animationNumOriginal` INTEGER NOT NULL, `redSpotState` INTEGER NOT NULL, `text` TEXT DEFAULT '', `noAdvertisementTime` INTEGER NOT NULL, PRIMARY KEY(`spaceId`, `behaviorId`), FOREIGN KEY(`spaceId`) REFERENCES `AdSpace`(`spaceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Behavior_spaceId` ON `Behavior` (`spaceId`)");
        // The foreign key points at Behavior's two-column key, so deleting an AdSpace cascades to
        // Behavior and from there to these rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SdkBehaviorActive` (`spaceId` INTEGER NOT NULL, `behaviorId` INTEGER NOT NULL, `sdkId` INTEGER NOT NULL, `sdkCode` TEXT DEFAULT '', `num` INTEGER NOT NULL, `originalNum` INTEGER NOT NULL, PRIMARY KEY(`spaceId`, `behaviorId`, `sdkId`), FOREIGN KEY(`spaceId`, `behaviorId`) REFERENCES `Behavior`(`spaceId`, `behaviorId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexed on behaviorId alone; lookups by spaceId can use the primary key's leading column
        // instead.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SdkBehaviorActive_behaviorId` ON `SdkBehaviorActive` (`behaviorId`)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Children are dropped before parents, the reverse of the creation order.
        _db.execSQL("DROP TABLE IF EXISTS `SdkBehaviorActive`");
        _db.execSQL("DROP TABLE IF EXISTS `Behavior`");
        _db.execSQL("DROP TABLE IF EXISTS `AdSequence`");
        _db.execSQL("DROP TABLE IF EXISTS `AdSpace`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Needed for the ON DELETE CASCADE clauses above; SQLite leaves foreign keys off by default.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "aggregate_ad_strategy_v1", "aggregate_ad_strategy_v1");
    // configuration.name is the file name given to Room.databaseBuilder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The four table names watched for invalidation; a table missing from this list never notifies
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdSpace", "AdSequence", "Behavior", "SdkBehaviorActive");
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Children first is not needed with cascades on, but keeps this safe when they are off.
      _db.execSQL("DELETE FROM `SdkBehaviorActive`");
      _db.execSQL("DELETE FROM `Behavior`");
      _db.execSQL("DELETE FROM `AdSequence`");
      _db.execSQL("DELETE FROM `AdSpace`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so a failing delete rolls back all four and the wipe is
      // all or nothing.
      super.endTransaction();
      // A full WAL checkpoint moves the deletions into the main file; VACUUM runs only outside a
      // transaction because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No type converters or auto-migrations are needed, since every column is an integer, real or
    // text value.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public StrategyDao getStrategyDao() {
    // Double-checked locking: the common path returns without synchronizing, and the lock ensures
    // only one StrategyDao_Impl is ever built.
    if (_strategyDao != null) {
      return _strategyDao;
    } else {
      synchronized (this) {
        if (_strategyDao == null) {
          _strategyDao = new StrategyDao_Impl(this);
        }
        return _strategyDao;
      }
    }
  }
}
