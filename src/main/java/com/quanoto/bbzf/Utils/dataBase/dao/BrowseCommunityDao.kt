/*
 * Room DAO for the CommunityBean table; it gives BaseDao's queryAll and deleteAll their SQL,
 * unfiltered and unordered.
 */
package com.quanoto.bbzf.utils.dataBase.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query
import com.quanoto.bbzf.mvp.model.bean.CommunityBean

@Dao
interface BrowseCommunityDao : BaseDao<CommunityBean> {

    @Query("SELECT * FROM CommunityBean")
    override fun queryAll(): List<CommunityBean>

    @Query("DELETE FROM CommunityBean")
    override fun deleteAll()
}
