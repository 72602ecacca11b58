/*
 * Room database over the four strategy tables that exposes one StrategyDao; createDatabase builds
 * a new instance on every call, so callers keep a single instance themselves.
 */
package com.quadalio.core.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quadalio.core.database.dao.StrategyDao;
import com.quadalio.core.database.entitys.AdSequence;
import com.quadalio.core.database.entitys.AdSpace;
import com.quadalio.core.database.entitys.Behavior;
import com.quadalio.core.database.entitys.SdkBehaviorActive;

/**
 * 广告策略数据库
 */
@Database(entities = {AdSpace.class, AdSequence.class, Behavior.class, SdkBehaviorActive.class}, version = 1, exportSchema = false)
public abstract class AggregateDatabase extends RoomDatabase {

    private static final String DB_NAME = "aggregate_ad.db";

    public static AggregateDatabase createDatabase(Context context) {
        // Built on the application context, so an Activity passed in is not retained; on a version
        // change with no migrations, Room drops and recreates the tables and the stored strategy
        // is lost.
        return Room.databaseBuilder(context.getApplicationContext(), AggregateDatabase.class, DB_NAME)
                .fallbackToDestructiveMigration()
                .build();
    }

    public abstract StrategyDao getStrategyDao();
}
