package com.lanrolor.fantasyhouse.data.dao

import androidx.room.Dao

/**
 * The cache table's access; nothing reads or writes it yet.
 */
@Dao
interface CacheDao
