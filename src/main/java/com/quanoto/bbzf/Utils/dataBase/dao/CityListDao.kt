package com.quanoto.bbzf.utils.dataBase.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Query
import com.quanoto.bbzf.mvp.model.bean.CityData

@Dao
interface CityListDao : BaseDao<CityData> {

    @Query("SELECT * FROM CityData")
    override fun queryAll(): List<CityData>

    /**
     * Clears the whole city cache, as before the server's list is stored again.
     */
    @Query("DELETE FROM CityData")
    override fun deleteAll()

    /** key is a LIKE pattern (the caller wraps it in %), matched on the name, its pinyin and its initials. */
    @Query("SELECT * FROM CityData WHERE cityName LIKE :key OR cityPinyin LIKE :key OR cityJp LIKE :key")
    fun queryByKey(key: String): List<CityData>
}
