/*
 * Holds the database handle for ReplaceRuleDao, whose interface declares no methods to implement.
 */
package com.lanrolor.fantasyhouse.data.dao;

import androidx.room.RoomDatabase;

@SuppressWarnings("unchecked")
public final class ReplaceRuleDao_Impl implements ReplaceRuleDao {
  private final RoomDatabase __db;

  public ReplaceRuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
