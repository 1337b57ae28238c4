/*
 * Room DAO for SearchRecordEntity rows. Unlike the search history DAO, queryAll applies no
 * ordering, and deleteAll removes every record.
 */
package com.quanoto.bbzf.utils.dataBase.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query
import com.quanoto.bbzf.utils.dataBase.entity.SearchRecordEntity

@Dao
interface SearchRecordDao : BaseDao<SearchRecordEntity> {

    @Query("SELECT * FROM SearchRecordEntity")
    override fun queryAll(): List<SearchRecordEntity>

    @Query("DELETE FROM SearchRecordEntity")
    override fun deleteAll()
}
