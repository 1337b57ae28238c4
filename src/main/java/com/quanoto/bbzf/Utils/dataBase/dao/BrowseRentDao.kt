/*
 * Room DAO for the RentBean table: queryAll reads every row in no set order, and deleteAll empties
 * the table.
 */
package com.quanoto.bbzf.utils.dataBase.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query
import com.quanoto.bbzf.mvp.model.bean.RentBean

@Dao
interface BrowseRentDao : BaseDao<RentBean> {

    @Query("SELECT * FROM RentBean")
    override fun queryAll(): List<RentBean>

    @Query("DELETE FROM RentBean")
    override fun deleteAll()
}
