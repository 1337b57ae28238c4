package com.quanoto.bbzf.utils.dataBase.dao

import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy

/**
 * What every table's DAO offers, so that DataBaseHelper can reach any of them through
 * BBDataBase.getDao. Each sub-DAO gives queryAll and deleteAll their SQL.
 */
interface BaseDao<T> {

    /** A row whose key is already stored replaces it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<@JvmSuppressWildcards T>)

    /**
     * Row order is whatever the sub-DAO's query gives; only sorted queries promise one.
     */
    fun queryAll(): List<T>

    fun deleteAll()
}
