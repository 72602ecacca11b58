/*
 * Holds the database handle for CookieDao, whose interface declares no methods to implement.
 */
package com.lanrolor.fantasyhouse.data.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings("unchecked")
public final class CookieDao_Impl implements CookieDao {
  private final RoomDatabase __db;

  public CookieDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
