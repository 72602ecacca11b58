/*
 * Reads and writes four tables through Room: AdSpace, AdSequence, Behavior and SdkBehaviorActive.
 * The constructor builds one statement adapter per insert, update and delete, all tied to the same
 * RoomDatabase. Each write method wraps its adapter call in its own transaction, so a failure
 * partway through a list rolls the whole call back. Each read method acquires a pooled query, maps
 * every cursor row field by field into a new entity, and releases the cursor and query in a
 * finally block. reset runs the parent class's logic inside one outer transaction.
 */
package com.quadalio.core.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;
import com.quadalio.core.database.entitys.SdkBehaviorActive;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete DAO for StrategyDao. Each SQL string names its columns explicitly, and each bind method
 * fills the placeholders in the same order. Adding or renaming an entity field means changing the
 * SQL text, the bind order and the cursor mapping together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StrategyDao_Impl extends StrategyDao {
  // Shared database handle. It is used to open and close transactions and to run queries, and
  // every adapter below is created against this same instance.
  private final RoomDatabase db;

  // Inserts AdSpace rows with INSERT OR ABORT. A row whose key already exists raises a constraint
  // error instead of replacing the stored row.
  private final EntityInsertionAdapter<AdSpace> adSpaceInsertAdapter;

  private final EntityInsertionAdapter<AdSequence> adSequenceInsertAdapter;

  private final EntityInsertionAdapter<Behavior> behaviorInsertAdapter;

  private final EntityInsertionAdapter<SdkBehaviorActive> sdkBehaviorActiveInsertAdapter;

  // Deletes one AdSpace row matched by spaceId alone. No other field of the passed object is read.
  private final EntityDeletionOrUpdateAdapter<AdSpace> adSpaceDeleteAdapter;

  // Deletes one AdSequence row matched by the pair (sn, spaceId). A row with the same sn under a
  // different spaceId is left alone.
  private final EntityDeletionOrUpdateAdapter<AdSequence> adSequenceDeleteAdapter;

  // Rewrites every AdSpace column for the row whose spaceId equals the object's own spaceId.
  private final EntityDeletionOrUpdateAdapter<AdSpace> adSpaceUpdateAdapter;

  private final EntityDeletionOrUpdateAdapter<AdSequence> adSequenceUpdateAdapter;

  private final EntityDeletionOrUpdateAdapter<SdkBehaviorActive> sdkBehaviorActiveUpdateAdapter;

  private final EntityDeletionOrUpdateAdapter<Behavior> behaviorUpdateAdapter;

  // One reusable statement that empties the AdSpace table. It is acquired and released around each
  // call to deleteAllOfAdSpace.
  private final SharedSQLiteStatement deleteAllAdSpaceStatement;

  // Only creates the adapter objects. No SQL runs here; each statement is prepared lazily when its
  // adapter is first used.
  public StrategyDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.adSpaceInsertAdapter = new EntityInsertionAdapter<AdSpace>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders, one per column. ABORT means a duplicate key makes the statement throw.
        // In the enclosing transaction, that exception skips setTransactionSuccessful, so nothing
        // from that call is committed.
        return "INSERT OR ABORT INTO `AdSpace` (`spaceId`,`spaceName`,`typeId`,`typeName`,`showInterval`,`lastExposureDate`,`displayDuration`,`pageInterval`,`slideClickState`,`closeTouchClickRate`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSpace value) {
        // Placeholder indexes are 1-based and follow the column list above: spaceId is 1 and
        // closeTouchClickRate is 10.
        stmt.bindLong(1, value.spaceId);
        // String fields may be null and are written as SQL NULL. Numeric fields are primitives and
        // are bound directly, so they can never be stored as NULL from here.
        if (value.spaceName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.spaceName);
        }
        stmt.bindLong(3, value.typeId);
        if (value.typeName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.typeName);
        }
        stmt.bindLong(5, value.showInterval);
        // lastExposureDate is read back with getLong, so it keeps its full 64-bit range. The other
        // numeric columns are read with getInt.
        stmt.bindLong(6, value.lastExposureDate);
        stmt.bindLong(7, value.displayDuration);
        stmt.bindLong(8, value.pageInterval);
        stmt.bindLong(9, value.slideClickState);
        stmt.bindLong(10, value.closeTouchClickRate);
      }
    };
    this.adSequenceInsertAdapter = new EntityInsertionAdapter<AdSequence>(__db) {
      @Override
      public String createQuery() {
        // Fourteen columns in the same order as the bind indexes below: spaceId is 1, sn is 11 and
        // horizontalMargin is 14.
        return "INSERT OR ABORT INTO `AdSequence` (`spaceId`,`typeId`,`name`,`frequency`,`originalFrequency`,`sdkType`,`sdkName`,`appId`,`adId`,`renderType`,`sn`,`ratioW`,`ratioH`,`horizontalMargin`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSequence value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.typeId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.frequency);
        stmt.bindLong(5, value.originalFrequency);
        if (value.sdkType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sdkType);
        }
        if (value.sdkName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sdkName);
        }
        if (value.appId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.appId);
        }
        if (value.adId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.adId);
        }
        stmt.bindLong(10, value.renderType);
        stmt.bindLong(11, value.sn);
        stmt.bindLong(12, value.ratioW);
        stmt.bindLong(13, value.ratioH);
        // horizontalMargin is widened to double for SQLite and read back with getFloat. A float
        // such as 0.25f therefore round-trips unchanged.
        stmt.bindDouble(14, value.horizontalMargin);
      }
    };
    this.behaviorInsertAdapter = new EntityInsertionAdapter<Behavior>(__db) {
      @Override
      public String createQuery() {
        // Behavior insert. text is the only nullable column. lastEffectiveTimestamp is bound as a
        // long at index 8.
        return "INSERT OR ABORT INTO `Behavior` (`spaceId`,`behaviorId`,`singleDayDurationStart`,`singleDayDurationEnd`,`enlargeNum`,`originalEnlargeNum`,`timeInterval`,`lastEffectiveTimestamp`,`animationState`,`redSpotState`,`text`,`noAdvertisementTime`,`animationNum`,`animationNumOriginal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Behavior value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.singleDayDurationStart);
        stmt.bindLong(4, value.singleDayDurationEnd);
        stmt.bindLong(5, value.enlargeNum);
        stmt.bindLong(6, value.originalEnlargeNum);
        stmt.bindLong(7, value.timeInterval);
        stmt.bindLong(8, value.lastEffectiveTimestamp);
        stmt.bindLong(9, value.animationState);
        stmt.bindLong(10, value.redSpotState);
        if (value.text == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.text);
        }
        stmt.bindLong(12, value.noAdvertisementTime);
        stmt.bindLong(13, value.animationNum);
        stmt.bindLong(14, value.animationNumOriginal);
      }
    };
    this.sdkBehaviorActiveInsertAdapter = new EntityInsertionAdapter<SdkBehaviorActive>(__db) {
      @Override
      public String createQuery() {
        // SdkBehaviorActive insert. sdkCode at index 4 is the only column that can be bound as
        // NULL.
        return "INSERT OR ABORT INTO `SdkBehaviorActive` (`spaceId`,`behaviorId`,`sdkId`,`sdkCode`,`num`,`originalNum`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SdkBehaviorActive value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.sdkId);
        if (value.sdkCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sdkCode);
        }
        stmt.bindLong(5, value.num);
        stmt.bindLong(6, value.originalNum);
      }
    };
    this.adSpaceDeleteAdapter = new EntityDeletionOrUpdateAdapter<AdSpace>(__db) {
      @Override
      public String createQuery() {
        // Deletion is keyed on spaceId only. Any other values in the passed AdSpace do not affect
        // which row is removed.
        return "DELETE FROM `AdSpace` WHERE `spaceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSpace value) {
        stmt.bindLong(1, value.spaceId);
      }
    };
    this.adSequenceDeleteAdapter = new EntityDeletionOrUpdateAdapter<AdSequence>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause lists sn before spaceId. The bind method below must keep that order, or
        // the two values would be swapped.
        return "DELETE FROM `AdSequence` WHERE `sn` = ? AND `spaceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSequence value) {
        // Index 1 is sn and index 2 is spaceId, matching the WHERE clause. Example: sn 3 and
        // spaceId 7 delete only the row (sn=3, spaceId=7).
        stmt.bindLong(1, value.sn);
        stmt.bindLong(2, value.spaceId);
      }
    };
    this.adSpaceUpdateAdapter = new EntityDeletionOrUpdateAdapter<AdSpace>(__db) {
      @Override
      public String createQuery() {
        // spaceId appears both in SET and in WHERE, and both placeholders get the same object's
        // spaceId. This call therefore cannot move a row to a new key; it only overwrites the
        // other columns of the matching row.
        return "UPDATE OR ABORT `AdSpace` SET `spaceId` = ?,`spaceName` = ?,`typeId` = ?,`typeName` = ?,`showInterval` = ?,`lastExposureDate` = ?,`displayDuration` = ?,`pageInterval` = ?,`slideClickState` = ?,`closeTouchClickRate` = ? WHERE `spaceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSpace value) {
        stmt.bindLong(1, value.spaceId);
        if (value.spaceName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.spaceName);
        }
        stmt.bindLong(3, value.typeId);
        if (value.typeName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.typeName);
        }
        stmt.bindLong(5, value.showInterval);
        stmt.bindLong(6, value.lastExposureDate);
        stmt.bindLong(7, value.displayDuration);
        stmt.bindLong(8, value.pageInterval);
        stmt.bindLong(9, value.slideClickState);
        stmt.bindLong(10, value.closeTouchClickRate);
        // The eleventh argument fills the WHERE placeholder, after the ten SET values.
        stmt.bindLong(11, value.spaceId);
      }
    };
    this.adSequenceUpdateAdapter = new EntityDeletionOrUpdateAdapter<AdSequence>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders: fourteen SET values followed by the key pair sn and spaceId for
        // WHERE.
        return "UPDATE OR ABORT `AdSequence` SET `spaceId` = ?,`typeId` = ?,`name` = ?,`frequency` = ?,`originalFrequency` = ?,`sdkType` = ?,`sdkName` = ?,`appId` = ?,`adId` = ?,`renderType` = ?,`sn` = ?,`ratioW` = ?,`ratioH` = ?,`horizontalMargin` = ? WHERE `sn` = ? AND `spaceId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdSequence value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.typeId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.frequency);
        stmt.bindLong(5, value.originalFrequency);
        if (value.sdkType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sdkType);
        }
        if (value.sdkName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.sdkName);
        }
        if (value.appId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.appId);
        }
        if (value.adId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.adId);
        }
        stmt.bindLong(10, value.renderType);
        stmt.bindLong(11, value.sn);
        stmt.bindLong(12, value.ratioW);
        stmt.bindLong(13, value.ratioH);
        stmt.bindDouble(14, value.horizontalMargin);
        // Indexes 15 and 16 fill WHERE sn = ? AND spaceId = ?, in that order. Both come from the
        // same object as the SET values, so sn and spaceId stay unchanged.
        stmt.bindLong(15, value.sn);
        stmt.bindLong(16, value.spaceId);
      }
    };
    this.sdkBehaviorActiveUpdateAdapter = new EntityDeletionOrUpdateAdapter<SdkBehaviorActive>(__db) {
      @Override
      public String createQuery() {
        // Key is the triple (spaceId, behaviorId, sdkId). Indexes 7 to 9 repeat the object's own
        // values, so only sdkCode, num and originalNum effectively change.
        return "UPDATE OR ABORT `SdkBehaviorActive` SET `spaceId` = ?,`behaviorId` = ?,`sdkId` = ?,`sdkCode` = ?,`num` = ?,`originalNum` = ? WHERE `spaceId` = ? AND `behaviorId` = ? AND `sdkId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SdkBehaviorActive value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.sdkId);
        if (value.sdkCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sdkCode);
        }
        stmt.bindLong(5, value.num);
        stmt.bindLong(6, value.originalNum);
        // WHERE arguments follow the six SET arguments, in the WHERE clause's order.
        stmt.bindLong(7, value.spaceId);
        stmt.bindLong(8, value.behaviorId);
        stmt.bindLong(9, value.sdkId);
      }
    };
    this.behaviorUpdateAdapter = new EntityDeletionOrUpdateAdapter<Behavior>(__db) {
      @Override
      public String createQuery() {
        // Key is the pair (spaceId, behaviorId), bound at indexes 15 and 16 after the fourteen SET
        // values.
        return "UPDATE OR ABORT `Behavior` SET `spaceId` = ?,`behaviorId` = ?,`singleDayDurationStart` = ?,`singleDayDurationEnd` = ?,`enlargeNum` = ?,`originalEnlargeNum` = ?,`timeInterval` = ?,`lastEffectiveTimestamp` = ?,`animationState` = ?,`redSpotState` = ?,`text` = ?,`noAdvertisementTime` = ?,`animationNum` = ?,`animationNumOriginal` = ? WHERE `spaceId` = ? AND `behaviorId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Behavior value) {
        stmt.bindLong(1, value.spaceId);
        stmt.bindLong(2, value.behaviorId);
        stmt.bindLong(3, value.singleDayDurationStart);
        stmt.bindLong(4, value.singleDayDurationEnd);
        stmt.bindLong(5, value.enlargeNum);
        stmt.bindLong(6, value.originalEnlargeNum);
        stmt.bindLong(7, value.timeInterval);
        stmt.bindLong(8, value.lastEffectiveTimestamp);
        stmt.bindLong(9, value.animationState);
        stmt.bindLong(10, value.redSpotState);
        if (value.text == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.text);
        }
        stmt.bindLong(12, value.noAdvertisementTime);
        stmt.bindLong(13, value.animationNum);
        stmt.bindLong(14, value.animationNumOriginal);
        stmt.bindLong(15, value.spaceId);
        stmt.bindLong(16, value.behaviorId);
      }
    };
    this.deleteAllAdSpaceStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every AdSpace row is removed. The other three tables are not
        // touched.
        final String _query = "delete from AdSpace";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AdSpace adSpace) {
    // Room's check that this blocking call is not made from inside a coroutine-based transaction.
    // It runs before any transaction is opened.
    db.assertNotSuspendingTransaction();
    // The write happens inside a transaction. The change is kept only if setTransactionSuccessful
    // is reached before endTransaction.
    db.beginTransaction();
    try {
      adSpaceInsertAdapter.insert(adSpace);
      // Reached only when the insert did not throw. A duplicate key under INSERT OR ABORT jumps
      // straight to the finally block.
      db.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise. It runs even on
      // an exception, which then continues to the caller.
      db.endTransaction();
    }
  }

  @Override
  public void insertAdSpace(final List<AdSpace> adSpaces) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole list is inserted in one transaction. If, for example, the third of five rows has
      // a duplicate key, the first two are rolled back too and the exception reaches the caller.
      adSpaceInsertAdapter.insert(adSpaces);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final AdSequence adSequence) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Single AdSequence insert, with the same abort-on-duplicate and rollback behaviour as the
      // AdSpace insert.
      adSequenceInsertAdapter.insert(adSequence);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAdSequence(final List<AdSequence> adSequences) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All-or-nothing insert of a list of AdSequence rows.
      adSequenceInsertAdapter.insert(adSequences);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertBehavior(final List<Behavior> behaviors) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All-or-nothing insert of a list of Behavior rows. A duplicate key anywhere discards the
      // whole batch.
      behaviorInsertAdapter.insert(behaviors);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertSdkBehaviorActive(final List<SdkBehaviorActive> sdkBehaviorActives) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All-or-nothing insert of a list of SdkBehaviorActive rows.
      sdkBehaviorActiveInsertAdapter.insert(sdkBehaviorActives);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final AdSpace adSpace) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is ignored here. Deleting an AdSpace
      // whose spaceId matches no row quietly changes nothing.
      adSpaceDeleteAdapter.handle(adSpace);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final AdSequence adSequences) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Removes at most the row matching both sn and spaceId. No match means no change and no
      // error.
      adSequenceDeleteAdapter.handle(adSequences);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final AdSpace adSpace) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Update only touches an existing row. If no row has this spaceId, nothing is written and no
      // insert happens as a fallback.
      adSpaceUpdateAdapter.handle(adSpace);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final AdSequence adSequence) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Updates the row keyed by (sn, spaceId). A missing row is silently ignored.
      adSequenceUpdateAdapter.handle(adSequence);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final SdkBehaviorActive sdkBehaviorActive) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Updates the row keyed by (spaceId, behaviorId, sdkId). The returned count is discarded.
      sdkBehaviorActiveUpdateAdapter.handle(sdkBehaviorActive);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final Behavior behavior) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Updates the row keyed by (spaceId, behaviorId). A missing row is silently ignored.
      behaviorUpdateAdapter.handle(behavior);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void reset(final List<AdSpace> adSpaces, final List<AdSequence> adSequences,
      final List<Behavior> behaviors, final List<SdkBehaviorActive> sdkBehaviorActives) {
    // One outer transaction around the parent's reset logic. If that logic calls this class's
    // insert or delete methods, their own transactions nest inside this one, so the combined work
    // commits only when this outer transaction succeeds.
    db.beginTransaction();
    try {
      // Any exception thrown here skips setTransactionSuccessful. endTransaction then rolls back
      // every change made during the call.
      super.reset(adSpaces,adSequences,behaviors,sdkBehaviorActives);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAllOfAdSpace() {
    db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back after it ends.
    // Releasing it in finally lets later calls reuse it even if execution throws.
    final SupportSQLiteStatement _stmt = deleteAllAdSpaceStatement.acquire();
    db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is discarded. An already empty table is not an
      // error.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released only after endTransaction, so the statement is not reused while this transaction
      // is still open.
      deleteAllAdSpaceStatement.release(_stmt);
    }
  }

  @Override
  public List<AdSpace> getAdSpaceAll() {
    // No ORDER BY, so row order is whatever SQLite returns. Callers needing a stable order must
    // sort the result themselves.
    final String _sql = "select * from AdSpace";
    // Borrows a pooled query object with zero bind arguments. It must be handed back with release,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The false argument runs the query without copying the cursor first, and null means no
    // cancellation signal. The cursor must be closed by this method.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceName");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfShowInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "showInterval");
      final int _cursorIndexOfLastExposureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExposureDate");
      final int _cursorIndexOfDisplayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDuration");
      final int _cursorIndexOfPageInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "pageInterval");
      final int _cursorIndexOfSlideClickState = CursorUtil.getColumnIndexOrThrow(_cursor, "slideClickState");
      final int _cursorIndexOfCloseTouchClickRate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeTouchClickRate");
      // The list is pre-sized to the row count. An empty table returns an empty list, not null.
      final List<AdSpace> _result = new ArrayList<AdSpace>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdSpace _item;
        _item = new AdSpace();
        // getInt on a NULL column yields 0, while getString yields null. Numeric fields therefore
        // come back as 0 when the stored value is NULL.
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.spaceName = _cursor.getString(_cursorIndexOfSpaceName);
        _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.typeName = _cursor.getString(_cursorIndexOfTypeName);
        _item.showInterval = _cursor.getInt(_cursorIndexOfShowInterval);
        _item.lastExposureDate = _cursor.getLong(_cursorIndexOfLastExposureDate);
        _item.displayDuration = _cursor.getInt(_cursorIndexOfDisplayDuration);
        _item.pageInterval = _cursor.getInt(_cursorIndexOfPageInterval);
        _item.slideClickState = _cursor.getInt(_cursorIndexOfSlideClickState);
        _item.closeTouchClickRate = _cursor.getInt(_cursorIndexOfCloseTouchClickRate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdSequence> getAdSequenceAll() {
    // Returns every AdSequence row from all spaces, unordered. The per-space, sorted variants are
    // getAdSequences and executableSequence.
    final String _sql = "select * from AdSequence";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfOriginalFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFrequency");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfSdkName = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkName");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfRenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "renderType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfRatioW = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioW");
      final int _cursorIndexOfRatioH = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioH");
      final int _cursorIndexOfHorizontalMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalMargin");
      final List<AdSequence> _result = new ArrayList<AdSequence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdSequence _item;
        _item = new AdSequence();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _item.originalFrequency = _cursor.getInt(_cursorIndexOfOriginalFrequency);
        _item.sdkType = _cursor.getString(_cursorIndexOfSdkType);
        _item.sdkName = _cursor.getString(_cursorIndexOfSdkName);
        _item.appId = _cursor.getString(_cursorIndexOfAppId);
        _item.adId = _cursor.getString(_cursorIndexOfAdId);
        _item.renderType = _cursor.getInt(_cursorIndexOfRenderType);
        _item.sn = _cursor.getInt(_cursorIndexOfSn);
        _item.ratioW = _cursor.getInt(_cursorIndexOfRatioW);
        _item.ratioH = _cursor.getInt(_cursorIndexOfRatioH);
        // Stored as a double but narrowed to float, matching the field type written by the insert
        // and update adapters.
        _item.horizontalMargin = _cursor.getFloat(_cursorIndexOfHorizontalMargin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Behavior> getBehaviorAll() {
    // Loads every Behavior row. The mapping mirrors the column order of the Behavior insert
    // adapter.
    final String _sql = "select * from Behavior";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfBehaviorId = CursorUtil.getColumnIndexOrThrow(_cursor, "behaviorId");
      final int _cursorIndexOfSingleDayDurationStart = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDayDurationStart");
      final int _cursorIndexOfSingleDayDurationEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "singleDayDurationEnd");
      final int _cursorIndexOfEnlargeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "enlargeNum");
      final int _cursorIndexOfOriginalEnlargeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEnlargeNum");
      final int _cursorIndexOfTimeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInterval");
      final int _cursorIndexOfLastEffectiveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEffectiveTimestamp");
      final int _cursorIndexOfAnimationState = CursorUtil.getColumnIndexOrThrow(_cursor, "animationState");
      final int _cursorIndexOfRedSpotState = CursorUtil.getColumnIndexOrThrow(_cursor, "redSpotState");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfNoAdvertisementTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noAdvertisementTime");
      final int _cursorIndexOfAnimationNum = CursorUtil.getColumnIndexOrThrow(_cursor, "animationNum");
      final int _cursorIndexOfAnimationNumOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "animationNumOriginal");
      final List<Behavior> _result = new ArrayList<Behavior>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Behavior _item;
        _item = new Behavior();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.behaviorId = _cursor.getInt(_cursorIndexOfBehaviorId);
        _item.singleDayDurationStart = _cursor.getInt(_cursorIndexOfSingleDayDurationStart);
        _item.singleDayDurationEnd = _cursor.getInt(_cursorIndexOfSingleDayDurationEnd);
        _item.enlargeNum = _cursor.getInt(_cursorIndexOfEnlargeNum);
        _item.originalEnlargeNum = _cursor.getInt(_cursorIndexOfOriginalEnlargeNum);
        _item.timeInterval = _cursor.getInt(_cursorIndexOfTimeInterval);
        // Read with getLong, so values beyond the int range survive the round trip.
        _item.lastEffectiveTimestamp = _cursor.getLong(_cursorIndexOfLastEffectiveTimestamp);
        _item.animationState = _cursor.getInt(_cursorIndexOfAnimationState);
        _item.redSpotState = _cursor.getInt(_cursorIndexOfRedSpotState);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.noAdvertisementTime = _cursor.getInt(_cursorIndexOfNoAdvertisementTime);
        _item.animationNum = _cursor.getInt(_cursorIndexOfAnimationNum);
        _item.animationNumOriginal = _cursor.getInt(_cursorIndexOfAnimationNumOriginal);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SdkBehaviorActive> getSdkBehaviorActiveAll() {
    // Loads every SdkBehaviorActive row. sdkCode can come back null; the numeric fields come back
    // as 0 when stored NULL.
    final String _sql = "select * from SdkBehaviorActive";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfBehaviorId = CursorUtil.getColumnIndexOrThrow(_cursor, "behaviorId");
      final int _cursorIndexOfSdkId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkId");
      final int _cursorIndexOfSdkCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkCode");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfOriginalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "originalNum");
      final List<SdkBehaviorActive> _result = new ArrayList<SdkBehaviorActive>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SdkBehaviorActive _item;
        _item = new SdkBehaviorActive();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.behaviorId = _cursor.getInt(_cursorIndexOfBehaviorId);
        _item.sdkId = _cursor.getInt(_cursorIndexOfSdkId);
        _item.sdkCode = _cursor.getString(_cursorIndexOfSdkCode);
        _item.num = _cursor.getInt(_cursorIndexOfNum);
        _item.originalNum = _cursor.getInt(_cursorIndexOfOriginalNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AdSpace getAdSpace(final int spaceId) {
    // Looks up a single AdSpace by spaceId. The placeholder is written on the left of the
    // comparison, which is equivalent to spaceId = ?.
    final String _sql = "select * from AdSpace where ? = spaceId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spaceId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfSpaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceName");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
      final int _cursorIndexOfShowInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "showInterval");
      final int _cursorIndexOfLastExposureDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastExposureDate");
      final int _cursorIndexOfDisplayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "displayDuration");
      final int _cursorIndexOfPageInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "pageInterval");
      final int _cursorIndexOfSlideClickState = CursorUtil.getColumnIndexOrThrow(_cursor, "slideClickState");
      final int _cursorIndexOfCloseTouchClickRate = CursorUtil.getColumnIndexOrThrow(_cursor, "closeTouchClickRate");
      final AdSpace _result;
      // Only the first matching row is mapped. If no row matches, the method returns null, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new AdSpace();
        _result.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _result.spaceName = _cursor.getString(_cursorIndexOfSpaceName);
        _result.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _result.typeName = _cursor.getString(_cursorIndexOfTypeName);
        _result.showInterval = _cursor.getInt(_cursorIndexOfShowInterval);
        _result.lastExposureDate = _cursor.getLong(_cursorIndexOfLastExposureDate);
        _result.displayDuration = _cursor.getInt(_cursorIndexOfDisplayDuration);
        _result.pageInterval = _cursor.getInt(_cursorIndexOfPageInterval);
        _result.slideClickState = _cursor.getInt(_cursorIndexOfSlideClickState);
        _result.closeTouchClickRate = _cursor.getInt(_cursorIndexOfCloseTouchClickRate);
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
  public List<AdSequence> getAdSequences(final int spaceId) {
    // All sequences of one space, sorted by sn ascending. For example, rows with sn 5, 1 and 3
    // come back as 1, 3, 5.
    final String _sql = "select * from AdSequence where ? = spaceId order by sn asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spaceId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfOriginalFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFrequency");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfSdkName = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkName");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfRenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "renderType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfRatioW = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioW");
      final int _cursorIndexOfRatioH = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioH");
      final int _cursorIndexOfHorizontalMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalMargin");
      final List<AdSequence> _result = new ArrayList<AdSequence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdSequence _item;
        _item = new AdSequence();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _item.originalFrequency = _cursor.getInt(_cursorIndexOfOriginalFrequency);
        _item.sdkType = _cursor.getString(_cursorIndexOfSdkType);
        _item.sdkName = _cursor.getString(_cursorIndexOfSdkName);
        _item.appId = _cursor.getString(_cursorIndexOfAppId);
        _item.adId = _cursor.getString(_cursorIndexOfAdId);
        _item.renderType = _cursor.getInt(_cursorIndexOfRenderType);
        _item.sn = _cursor.getInt(_cursorIndexOfSn);
        _item.ratioW = _cursor.getInt(_cursorIndexOfRatioW);
        _item.ratioH = _cursor.getInt(_cursorIndexOfRatioH);
        _item.horizontalMargin = _cursor.getFloat(_cursorIndexOfHorizontalMargin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AdSequence getAdSequence(final int spaceId, final int sn) {
    // Lookup by the full key (spaceId, sn). Argument 1 is spaceId and argument 2 is sn.
    final String _sql = "select * from AdSequence where ? = spaceId and sn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spaceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sn);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfOriginalFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFrequency");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfSdkName = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkName");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfRenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "renderType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfRatioW = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioW");
      final int _cursorIndexOfRatioH = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioH");
      final int _cursorIndexOfHorizontalMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalMargin");
      final AdSequence _result;
      // Returns null when the pair has no row, otherwise the first match.
      if(_cursor.moveToFirst()) {
        _result = new AdSequence();
        _result.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _result.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _result.originalFrequency = _cursor.getInt(_cursorIndexOfOriginalFrequency);
        _result.sdkType = _cursor.getString(_cursorIndexOfSdkType);
        _result.sdkName = _cursor.getString(_cursorIndexOfSdkName);
        _result.appId = _cursor.getString(_cursorIndexOfAppId);
        _result.adId = _cursor.getString(_cursorIndexOfAdId);
        _result.renderType = _cursor.getInt(_cursorIndexOfRenderType);
        _result.sn = _cursor.getInt(_cursorIndexOfSn);
        _result.ratioW = _cursor.getInt(_cursorIndexOfRatioW);
        _result.ratioH = _cursor.getInt(_cursorIndexOfRatioH);
        _result.horizontalMargin = _cursor.getFloat(_cursorIndexOfHorizontalMargin);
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
  public List<AdSequence> executableSequence(final int spaceId) {
    // Keeps rows whose frequency is positive or exactly -1, sorted by sn. Example: frequencies 3,
    // 0, -1 and -2 give rows 3 and -1. Zero and other negative values are excluded.
    final String _sql = "select * from AdSequence where spaceId = ? and (frequency > 0 or frequency = -1) order by sn asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, spaceId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfOriginalFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFrequency");
      final int _cursorIndexOfSdkType = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkType");
      final int _cursorIndexOfSdkName = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkName");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "adId");
      final int _cursorIndexOfRenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "renderType");
      final int _cursorIndexOfSn = CursorUtil.getColumnIndexOrThrow(_cursor, "sn");
      final int _cursorIndexOfRatioW = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioW");
      final int _cursorIndexOfRatioH = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioH");
      final int _cursorIndexOfHorizontalMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalMargin");
      final List<AdSequence> _result = new ArrayList<AdSequence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdSequence _item;
        _item = new AdSequence();
        _item.spaceId = _cursor.getInt(_cursorIndexOfSpaceId);
        _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.frequency = _cursor.getInt(_cursorIndexOfFrequency);
        _item.originalFrequency = _cursor.getInt(_cursorIndexOfOriginalFrequency);
        _item.sdkType = _cursor.getString(_cursorIndexOfSdkType);
        _item.sdkName = _cursor.getString(_cursorIndexOfSdkName);
        _item.appId = _cursor.getString(_cursorIndexOfAppId);
        _item.adId = _cursor.getString(_cursorIndexOfAdId);
        _item.renderType = _cursor.getInt(_cursorIndexOfRenderType);
        _item.sn = _cursor.getInt(_cursorIndexOfSn);
        _item.ratioW = _cursor.getInt(_cursorIndexOfRatioW);
        _item.ratioH = _cursor.getInt(_cursorIndexOfRatioH);
        _item.horizontalMargin = _cursor.getFloat(_cursorIndexOfHorizontalMargin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getAppIdBySdkType(final String sdkType) {
    // Only the appId column is selected, so it sits at cursor index 0. LIMIT 1 without ORDER BY
    // means that when several rows share a sdkType, any one of their appIds may be returned.
    final String _sql = "select appId from AdSequence where ? = sdkType limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sdkType binds NULL. In SQL, NULL = sdkType is never true, so the query finds no row
    // and the method returns null.
    if (sdkType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sdkType);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final String _result;
      // Returns null both when no row matches and when the matched row's appId is NULL. Callers
      // cannot tell these two cases apart.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
