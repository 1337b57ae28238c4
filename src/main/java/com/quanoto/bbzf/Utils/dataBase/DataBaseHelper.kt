package com.quanoto.bbzf.utils.dataBase

import android.arch.persistence.room.Room
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.quanoto.bbzf.mvp.model.bean.CityData
import com.quanoto.bbzf.utils.dataBase.dao.BaseDao
import com.quanoto.bbzf.utils.dataBase.dao.QueryObjectsDao
import com.quanoto.bbzf.utils.dataBase.history.CityTable
import java.util.concurrent.Executors

/**
 * Reaches each table through BBDataBase.getDao with the DAO class. The work runs in order on one
 * thread off the main thread; query results come back on the main thread.
 */
object DataBaseHelper {

    private var dataBase: BBDataBase? = null
    private var dataBaseContext: Context? = null
    /**
     * One thread runs all work in the order it is queued, so a deleteAll queued before an update
     * runs first.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /** The database of the running application, opened on first use. */
    @Synchronized
    fun getDataBase(context: Context): BBDataBase {
        val app = context.applicationContext
        // Opened again if a different application context comes in; otherwise the same database is
        // returned.
        if (dataBase == null || dataBaseContext !== app) {
            dataBase = Room.databaseBuilder(app, BBDataBase::class.java, "bbzf.db").build()
            dataBaseContext = app
        }
        return dataBase!!
    }

    fun <T> query(context: Context, clazz: Class<out BaseDao<T>>, onResult: (List<T>) -> Unit) {
        // When the DAO is not found, onResult is never called.
        execute(context) { db -> db.getDao(clazz)?.queryAll()?.let { post { onResult(it) } } }
    }

    /** Cities whose name, pinyin or initials match the LIKE pattern key; onError when they can't be read. */
    fun query(context: Context, clazz: Class<CityTable>, key: String, onResult: (List<CityData>) -> Unit, onError: () -> Unit) {
        execute(context) { db ->
            val list = try { (db.getDao(clazz) as CityTable).queryByKey(key) } catch (e: Exception) { null }
            post { if (list == null) onError() else onResult(list) }
        }
    }

    /** Stores the item, replacing the stored one with the same key. */
    fun <T> update(context: Context, clazz: Class<out BaseDao<T>>, item: T) = update(context, clazz, listOf(item))

    fun <T> update(context: Context, clazz: Class<out BaseDao<T>>, items: List<T>) {
        execute(context) { db -> db.getDao(clazz)?.insert(items) }
    }

    /** Deletes the search records with this name. */
    fun delete(context: Context, clazz: Class<QueryObjectsDao>, name: String?) {
        execute(context) { db -> (db.getDao(clazz) as QueryObjectsDao).deleteByName(name) }
    }

    fun <T> deleteAll(context: Context, clazz: Class<out BaseDao<T>>) {
        execute(context) { db -> db.getDao(clazz)?.deleteAll() }
    }

    private fun execute(context: Context, work: (BBDataBase) -> Unit) {
        val app = context.applicationContext
        // Only the application context reaches the queued work, never the caller's context.
        executor.execute { work(getDataBase(app)) }
    }

    private fun post(action: () -> Unit) {
        Handler(Looper.getMainLooper()).post(action)
    }
}
