/*
 * Room data access for the strategy tables: single and batch inserts, updates and deletes by
 * primary key, whole-table reads, per-space lookups, and a transactional reset that swaps in a new
 * strategy.
 */
package com.quadalio.core.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;
import com.quadalio.core.database.entitys.SdkBehaviorActive;

import java.util.List;

/**
 * 广告策略数据访问
 */
@Dao
public abstract class StrategyDao {

    /**
     * Room's default conflict strategy is to abort, so inserting an existing primary key throws.
     */
    @Insert
    public abstract void insert(AdSpace adSpace);

    @Insert
    public abstract void insertAdSpace(List<AdSpace> adSpaces);

    @Insert
    public abstract void insert(AdSequence adSequence);

    @Insert
    public abstract void insertAdSequence(List<AdSequence> adSequences);

    @Insert
    public abstract void insertBehavior(List<Behavior> behaviors);

    @Insert
    public abstract void insertSdkBehaviorActive(List<SdkBehaviorActive> sdkBehaviorActives);

    @Delete
    public abstract void delete(AdSpace adSpace);

    @Delete
    public abstract void delete(AdSequence adSequences);

    /**
     * Updates match rows by primary key; an entity with no matching row changes nothing.
     */
    @Update
    public abstract void update(AdSpace adSpace);

    @Update
    public abstract void update(AdSequence adSequence);

    @Update
    public abstract void update(SdkBehaviorActive sdkBehaviorActive);

    @Update
    public abstract void update(Behavior behavior);

    /**
     * 用新策略替换全部数据：删除所有广告位（序列、行为随外键级联删除）后插入新数据
     */
    @Transaction
    public void reset(List<AdSpace> adSpaces, List<AdSequence> adSequences,
                      List<Behavior> behaviors, List<SdkBehaviorActive> sdkBehaviorActives) {
        deleteAllOfAdSpace();
        insertAdSpace(adSpaces);
        insertAdSequence(adSequences);
        insertBehavior(behaviors);
        insertSdkBehaviorActive(sdkBehaviorActives);
    }

    @Query("delete from AdSpace")
    public abstract void deleteAllOfAdSpace();

    @Query("select * from AdSpace")
    public abstract List<AdSpace> getAdSpaceAll();

    @Query("select * from AdSequence")
    public abstract List<AdSequence> getAdSequenceAll();

    @Query("select * from Behavior")
    public abstract List<Behavior> getBehaviorAll();

    @Query("select * from SdkBehaviorActive")
    public abstract List<SdkBehaviorActive> getSdkBehaviorActiveAll();

    /**
     * Returns null when the space has no row.
     */
    @Query("select * from AdSpace where :spaceId = spaceId")
    public abstract AdSpace getAdSpace(int spaceId);

    @Query("select * from AdSequence where :spaceId = spaceId order by sn asc")
    public abstract List<AdSequence> getAdSequences(int spaceId);

    @Query("select * from AdSequence where :spaceId = spaceId and sn = :sn")
    public abstract AdSequence getAdSequence(int spaceId, int sn);

    /**
     * Keeps rows whose frequency is above 0 or exactly -1, sorted by ascending sn; a frequency of
     * 0, or any negative value other than -1, is left out.
     */
    @Query("select * from AdSequence where spaceId = :spaceId and (frequency > 0 or frequency = -1) order by sn asc")
    public abstract List<AdSequence> executableSequence(int spaceId);

    /**
     * When several rows share one sdkType, there is no ORDER BY, so any one of their appIds may
     * come back; returns null when no row matches.
     */
    @Query("select appId from AdSequence where :sdkType = sdkType limit 1")
    public abstract String getAppIdBySdkType(String sdkType);
}
