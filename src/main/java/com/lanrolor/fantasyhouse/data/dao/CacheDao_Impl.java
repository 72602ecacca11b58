/*
 * Holds the database handle for CacheDao, whose interface declares no methods to implement.
 */
package com.lanrolor.fantasyhouse.data.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings("unchecked")
public final class CacheDao_Impl implements CacheDao {
  private final RoomDatabase __db;

  public CacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
