/*
 * Room DAO for the QueryObjects table, one row per type; queryAll returns all of them and
 * deleteAll clears them.
 */
package com.quanoto.bbzf.utils.dataBase.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query
import com.quanoto.bbzf.utils.dataBase.entity.QueryObjects

@Dao
interface QueryDao : BaseDao<QueryObjects> {

    @Query("SELECT * FROM QueryObjects")
    override fun queryAll(): List<QueryObjects>

    @Query("DELETE FROM QueryObjects")
    override fun deleteAll()
}
