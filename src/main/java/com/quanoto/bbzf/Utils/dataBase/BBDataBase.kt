/*
 * Declares the Room database over six entity tables and exposes their DAOs through abstract
 * accessors that Room's generated subclass implements. getDao lets callers fetch a DAO by its
 * class instead of naming the accessor, by finding it through reflection.
 */
package com.quanoto.bbzf.utils.dataBase

import android.arch.persistence.room.Database
import android.arch.persistence.room.RoomDatabase

import com.quanoto.bbzf.mvp.model.bean.CityData
import com.quanoto.bbzf.mvp.model.bean.CommunityBean
import com.quanoto.bbzf.mvp.model.bean.RentBean
import com.quanoto.bbzf.mvp.model.bean.SearchResultBean
import com.quanoto.bbzf.utils.dataBase.dao.BaseDao
import com.quanoto.bbzf.utils.dataBase.dao.BrowseCommunityDao
import com.quanoto.bbzf.utils.dataBase.dao.BrowseRentDao
import com.quanoto.bbzf.utils.dataBase.dao.CityListDao
import com.quanoto.bbzf.utils.dataBase.dao.QueryDao
import com.quanoto.bbzf.utils.dataBase.dao.SearchDao
import com.quanoto.bbzf.utils.dataBase.dao.SearchRecordDao
import com.quanoto.bbzf.utils.dataBase.entity.QueryObjects
import com.quanoto.bbzf.utils.dataBase.entity.SearchRecordEntity

/**
 * Room checks this version against the one stored on the device, so changing any listed entity
 * requires raising it.
 */
@Database(entities = arrayOf(SearchRecordEntity::class, CityData::class, RentBean::class, CommunityBean::class,
        QueryObjects::class,SearchResultBean::class), version = 11)
abstract class BBDataBase : RoomDatabase() {

    abstract fun cityListDao(): CityListDao


    abstract fun searchRecordDao(): SearchRecordDao

    abstract fun browseCommunityDao(): BrowseCommunityDao

    abstract fun browseRentDao(): BrowseRentDao

    abstract fun queryDao(): QueryDao

    abstract fun searchDao(): SearchDao

    /**
     * 获取各表对应DAO
     * @param clazz DAO类对象
     * @return DAO对象
     */
    fun <T> getDao(clazz: Class<out BaseDao<T>>): BaseDao<T>? {
        // At runtime this is Room's generated subclass, so the superclass is this abstract class,
        // where the accessors are declared.
        val methods = this.javaClass.superclass.declaredMethods
        for (method in methods) {
            val returnClass = method.returnType
            // Only an exact return-type match counts; asking for a supertype or subtype of a
            // declared DAO type finds nothing.
            if (returnClass == clazz) {
                method.isAccessible = true
                return method.invoke(this) as BaseDao<T>
            }

        }
        // Reached when no accessor returns the requested class.
        return null
    }
}
