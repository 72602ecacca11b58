package com.lanrolor.fantasyhouse.data.dao

import androidx.room.Dao

/**
 * The searchKeyword table's access; nothing reads or writes it yet.
 */
@Dao
interface SearchKeywordDao
