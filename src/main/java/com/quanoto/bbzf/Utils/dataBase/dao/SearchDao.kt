package com.quanoto.bbzf.utils.dataBase.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query
import com.quanoto.bbzf.mvp.model.bean.SearchResultBean

/** The search history; number grows with each insert, so the newest record comes first. */
@Dao
interface SearchDao : BaseDao<SearchResultBean> {

    @Query("SELECT * FROM SearchResultBean ORDER BY number DESC")
    override fun queryAll(): List<SearchResultBean>

    @Query("DELETE FROM SearchResultBean")
    override fun deleteAll()

    /**
     * A null name matches no row, since = NULL is never true in SQL.
     */
    @Query("DELETE FROM SearchResultBean WHERE name = :name")
    fun deleteByName(name: String?)
}
