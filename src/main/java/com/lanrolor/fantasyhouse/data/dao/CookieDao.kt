package com.lanrolor.fantasyhouse.data.dao

import androidx.room.Dao

/**
 * The cookie table's access; nothing reads or writes it yet.
 */
@Dao
interface CookieDao
