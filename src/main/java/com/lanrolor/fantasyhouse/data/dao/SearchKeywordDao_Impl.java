/*
 * Holds the database handle for SearchKeywordDao, whose interface declares no methods to
 * implement.
 */
package com.lanrolor.fantasyhouse.data.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings("unchecked")
public final class SearchKeywordDao_Impl implements SearchKeywordDao {
  private final RoomDatabase __db;

  public SearchKeywordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
