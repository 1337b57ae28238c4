/*
 * Builds and opens the app's local SQLite database through Room, holding six tables: search
 * records, cities, viewed rentals, viewed communities, saved query objects and search results.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks those tables,
 * and updates the shared mDatabase and callbacks when the file is opened.
 * createInvalidationTracker lists the same six tables so change tracking covers each of them.
 * clearAllTables empties them in one transaction. The DAO getters each build their implementation
 * once per database object and hand it this instance, so every DAO works through the same open
 * helper.
 */
package com.quanoto.bbzf.utils.dataBase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.quanoto.bbzf.utils.dataBase.dao.BrowseCommunityDao;
import com.quanoto.bbzf.utils.dataBase.dao.BrowseRentDao;
import com.quanoto.bbzf.utils.dataBase.dao.CityListDao;
import com.quanoto.bbzf.utils.dataBase.dao.QueryDao;
import com.quanoto.bbzf.utils.dataBase.dao.SearchDao;
import com.quanoto.bbzf.utils.dataBase.dao.SearchRecordDao;
import com.quanoto.bbzf.utils.dataBase.history.CityDataDaoImpl;
import com.quanoto.bbzf.utils.dataBase.history.CommunityBeanDaoImpl;
import com.quanoto.bbzf.utils.dataBase.history.QueryObjectsDaoImpl;
import com.quanoto.bbzf.utils.dataBase.history.RentBeanDaoImpl;
import com.quanoto.bbzf.utils.dataBase.history.SearchRecordDaoImpl;
import com.quanoto.bbzf.utils.dataBase.history.SearchResultDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of BBDataBase: the DAO accessors return the history package's *DaoImpl
 * classes behind the dao package interfaces, and the table set below must stay in step across
 * createAllTables, dropAllTables, validateMigration, createInvalidationTracker and clearAllTables.
 */
public class BBDataBase_Impl extends BBDataBase {
  /**
   * Each DAO field is volatile and starts null. The matching getter fills it on first use under a
   * lock on this object, so a thread that reads a non-null value also sees a fully built DAO.
   * Field names do not always match their types; for example, cityDataDao holds the CityListDao.
   */
  private volatile SearchRecordDao searchRecordEntityDao;

  private volatile CityListDao cityDataDao;

  private volatile BrowseRentDao rentBeanDao;

  private volatile BrowseCommunityDao communityBeanDao;

  private volatile QueryDao queryObjectsDao;

  private volatile SearchDao searchResultDao;

  /**
   * Builds the open helper that Room uses for every connection: the delegate holds the schema at
   * version 11, and the two hash strings are handed to RoomOpenHelper to compare with the identity
   * hash stored in the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT keeps SQLite from handing out an id again after its row is deleted, so ids
        // keep rising even after clearAllTables removes every row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchRecordEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `isss` INTEGER, `name` TEXT)");
        // `_id` is a nullable INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns a
        // value when a row is inserted with it null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CityData` (`_id` INTEGER, `id` TEXT, `cityId` TEXT, `cityName` TEXT, `cityPinyin` TEXT, `cityJp` TEXT, `isOpen` TEXT, `isHot` TEXT, `image` TEXT, `sortLetters` TEXT, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RentBean` (`image` TEXT, `address` TEXT, `acreage` TEXT, `houseTypeName` TEXT, `title` TEXT, `villageName` TEXT, `renovationName` TEXT, `tradeName` TEXT, `metroName` TEXT, `orientationName` TEXT, `buildingTypeName` TEXT, `showPrice` TEXT, `floorName` TEXT, `years` TEXT, `villageId` TEXT, `tradeId` TEXT, `metroStationName` TEXT, `lat` TEXT, `lng` TEXT, `seeCount` TEXT, `bespeakCount` TEXT, `favouriteCount` TEXT, `brokerCount` TEXT, `updateDate` TEXT, `status` TEXT, `isClaim` INTEGER NOT NULL, `cityName` TEXT, `houseId` INTEGER, `rentalModeName` TEXT, `shareUrl` TEXT, `lookCount` TEXT, `brokerHasHouse` INTEGER, `personHasHouse` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommunityBean` (`developers` TEXT, `propertyRight` TEXT, `seeCount` TEXT, `plotRatio` TEXT, `yearBuilt` TEXT, `completionTime` TEXT, `leaseHouseNum` TEXT, `villageType` TEXT, `bespeakCount` TEXT, `propertyFee` TEXT, `lat` TEXT, `image` TEXT, `tradeAreaId` TEXT, `address` TEXT, `favouriteCount` TEXT, `lng` TEXT, `tradeAreaName` TEXT, `occupationLand` TEXT, `buildingNum` TEXT, `propertyName` TEXT, `name` TEXT, `brokerCount` TEXT, `builtArea` TEXT, `houseNum` TEXT, `areaId` INTEGER, `cityName` TEXT, `shareUrl` TEXT, `isClaim` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // `type` is the only key, so the table holds at most one row per type string, and
        // `objects` must be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QueryObjects` (`type` TEXT NOT NULL, `objects` TEXT NOT NULL, `paramKey` TEXT, PRIMARY KEY(`type`))");
        // The key is the autoincrement `number`, not `id`, so several rows may share the same `id`
        // text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchResultBean` (`name` TEXT NOT NULL, `number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `type` TEXT, `houseNum` TEXT)");
        // room_master_table stores the schema identity hash that RoomOpenHelper checks on later
        // opens; it is created here but is not dropped by dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"aadd50f215a372f17f94e3fa923b547f\")");
      }

      // Drops only the six entity tables and keeps room_master_table, so on a destructive rebuild
      // the identity row stays and createAllTables replaces it with INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SearchRecordEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CityData`");
        _db.execSQL("DROP TABLE IF EXISTS `RentBean`");
        _db.execSQL("DROP TABLE IF EXISTS `CommunityBean`");
        _db.execSQL("DROP TABLE IF EXISTS `QueryObjects`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchResultBean`");
      }

      // Table creation already happens in createAllTables; this step only forwards onCreate to any
      // callbacks registered on the database, in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (BBDataBase_Impl.this.mCallbacks != null) {
          int _size = BBDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            BBDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. mDatabase must be set before the invalidation tracker starts, because
      // the tracker works on this database, and the callbacks then get a database that is already
      // tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        BBDataBase_Impl.this.mDatabase = _db;
        BBDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (BBDataBase_Impl.this.mCallbacks != null) {
          int _size = BBDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            BBDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Checks the schema after a migration: for each table it builds the expected TableInfo,
      // reads the real one from the file with TableInfo.read, and throws IllegalStateException
      // showing both on the first table that differs. The checks stop at the first failing table.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // In each Column the third argument is the NOT NULL flag and the fourth is the column's
        // 1-based position in the primary key, with 0 meaning it is not a key column. Here `id` is
        // the sole key column and `text` is required.
        final HashMap<String, TableInfo.Column> _columnsSearchRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSearchRecord.put("text", new TableInfo.Column("text", "TEXT", true, 0));
        // `isss` is nullable INTEGER; a migration that declared it NOT NULL would fail this
        // comparison even though the data fits.
        _columnsSearchRecord.put("isss", new TableInfo.Column("isss", "INTEGER", false, 0));
        _columnsSearchRecord.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRecord = new TableInfo("SearchRecordEntity", _columnsSearchRecord, _foreignKeysSearchRecord, _indicesSearchRecord);
        // TableInfo equality compares name, columns, foreign keys and indices. Every set here has
        // no foreign keys or indices, so an index added by a migration would also make the check
        // fail.
        final TableInfo _existingSearchRecord = TableInfo.read(_db, "SearchRecordEntity");
        if (! _infoSearchRecord.equals(_existingSearchRecord)) {
          throw new IllegalStateException("Migration didn't properly handle SearchRecordEntity(com.quanoto.bbzf.utils.dataBase.entity.SearchRecordEntity).\n"
                  + " Expected:\n" + _infoSearchRecord + "\n"
                  + " Found:\n" + _existingSearchRecord);
        }
        // Ten columns, matching the CREATE statement. `_id` has key position 1 but is not NOT
        // NULL, mirroring the nullable INTEGER PRIMARY KEY above.
        final HashMap<String, TableInfo.Column> _columnsCityData = new HashMap<String, TableInfo.Column>(10);
        _columnsCityData.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1));
        _columnsCityData.put("id", new TableInfo.Column("id", "TEXT", false, 0));
        _columnsCityData.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0));
        _columnsCityData.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0));
        _columnsCityData.put("cityPinyin", new TableInfo.Column("cityPinyin", "TEXT", false, 0));
        _columnsCityData.put("cityJp", new TableInfo.Column("cityJp", "TEXT", false, 0));
        _columnsCityData.put("isOpen", new TableInfo.Column("isOpen", "TEXT", false, 0));
        _columnsCityData.put("isHot", new TableInfo.Column("isHot", "TEXT", false, 0));
        _columnsCityData.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsCityData.put("sortLetters", new TableInfo.Column("sortLetters", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCityData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCityData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCityData = new TableInfo("CityData", _columnsCityData, _foreignKeysCityData, _indicesCityData);
        final TableInfo _existingCityData = TableInfo.read(_db, "CityData");
        if (! _infoCityData.equals(_existingCityData)) {
          throw new IllegalStateException("Migration didn't properly handle CityData(com.quanoto.bbzf.mvp.model.bean.CityData).\n"
                  + " Expected:\n" + _infoCityData + "\n"
                  + " Found:\n" + _existingCityData);
        }
        // Thirty-four columns. `isClaim` and `id` are the only NOT NULL ones, and `id` is the
        // single key column at position 1.
        final HashMap<String, TableInfo.Column> _columnsRentBean = new HashMap<String, TableInfo.Column>(34);
        _columnsRentBean.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsRentBean.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsRentBean.put("acreage", new TableInfo.Column("acreage", "TEXT", false, 0));
        _columnsRentBean.put("houseTypeName", new TableInfo.Column("houseTypeName", "TEXT", false, 0));
        _columnsRentBean.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsRentBean.put("villageName", new TableInfo.Column("villageName", "TEXT", false, 0));
        _columnsRentBean.put("renovationName", new TableInfo.Column("renovationName", "TEXT", false, 0));
        _columnsRentBean.put("tradeName", new TableInfo.Column("tradeName", "TEXT", false, 0));
        _columnsRentBean.put("metroName", new TableInfo.Column("metroName", "TEXT", false, 0));
        _columnsRentBean.put("orientationName", new TableInfo.Column("orientationName", "TEXT", false, 0));
        _columnsRentBean.put("buildingTypeName", new TableInfo.Column("buildingTypeName", "TEXT", false, 0));
        _columnsRentBean.put("showPrice", new TableInfo.Column("showPrice", "TEXT", false, 0));
        _columnsRentBean.put("floorName", new TableInfo.Column("floorName", "TEXT", false, 0));
        _columnsRentBean.put("years", new TableInfo.Column("years", "TEXT", false, 0));
        _columnsRentBean.put("villageId", new TableInfo.Column("villageId", "TEXT", false, 0));
        _columnsRentBean.put("tradeId", new TableInfo.Column("tradeId", "TEXT", false, 0));
        _columnsRentBean.put("metroStationName", new TableInfo.Column("metroStationName", "TEXT", false, 0));
        _columnsRentBean.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
        _columnsRentBean.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
        _columnsRentBean.put("seeCount", new TableInfo.Column("seeCount", "TEXT", false, 0));
        _columnsRentBean.put("bespeakCount", new TableInfo.Column("bespeakCount", "TEXT", false, 0));
        _columnsRentBean.put("favouriteCount", new TableInfo.Column("favouriteCount", "TEXT", false, 0));
        _columnsRentBean.put("brokerCount", new TableInfo.Column("brokerCount", "TEXT", false, 0));
        _columnsRentBean.put("updateDate", new TableInfo.Column("updateDate", "TEXT", false, 0));
        _columnsRentBean.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsRentBean.put("isClaim", new TableInfo.Column("isClaim", "INTEGER", true, 0));
        _columnsRentBean.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0));
        _columnsRentBean.put("houseId", new TableInfo.Column("houseId", "INTEGER", false, 0));
        _columnsRentBean.put("rentalModeName", new TableInfo.Column("rentalModeName", "TEXT", false, 0));
        _columnsRentBean.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0));
        _columnsRentBean.put("lookCount", new TableInfo.Column("lookCount", "TEXT", false, 0));
        _columnsRentBean.put("brokerHasHouse", new TableInfo.Column("brokerHasHouse", "INTEGER", false, 0));
        _columnsRentBean.put("personHasHouse", new TableInfo.Column("personHasHouse", "INTEGER", false, 0));
        _columnsRentBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRentBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRentBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRentBean = new TableInfo("RentBean", _columnsRentBean, _foreignKeysRentBean, _indicesRentBean);
        final TableInfo _existingRentBean = TableInfo.read(_db, "RentBean");
        if (! _infoRentBean.equals(_existingRentBean)) {
          throw new IllegalStateException("Migration didn't properly handle RentBean(com.quanoto.bbzf.mvp.model.bean.RentBean).\n"
                  + " Expected:\n" + _infoRentBean + "\n"
                  + " Found:\n" + _existingRentBean);
        }
        // Twenty-nine columns. As with RentBean, only `isClaim` and the autoincrement `id` are NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsCommunityBean = new HashMap<String, TableInfo.Column>(29);
        _columnsCommunityBean.put("developers", new TableInfo.Column("developers", "TEXT", false, 0));
        _columnsCommunityBean.put("propertyRight", new TableInfo.Column("propertyRight", "TEXT", false, 0));
        _columnsCommunityBean.put("seeCount", new TableInfo.Column("seeCount", "TEXT", false, 0));
        _columnsCommunityBean.put("plotRatio", new TableInfo.Column("plotRatio", "TEXT", false, 0));
        _columnsCommunityBean.put("yearBuilt", new TableInfo.Column("yearBuilt", "TEXT", false, 0));
        _columnsCommunityBean.put("completionTime", new TableInfo.Column("completionTime", "TEXT", false, 0));
        _columnsCommunityBean.put("leaseHouseNum", new TableInfo.Column("leaseHouseNum", "TEXT", false, 0));
        _columnsCommunityBean.put("villageType", new TableInfo.Column("villageType", "TEXT", false, 0));
        _columnsCommunityBean.put("bespeakCount", new TableInfo.Column("bespeakCount", "TEXT", false, 0));
        _columnsCommunityBean.put("propertyFee", new TableInfo.Column("propertyFee", "TEXT", false, 0));
        _columnsCommunityBean.put("lat", new TableInfo.Column("lat", "TEXT", false, 0));
        _columnsCommunityBean.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsCommunityBean.put("tradeAreaId", new TableInfo.Column("tradeAreaId", "TEXT", false, 0));
        _columnsCommunityBean.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsCommunityBean.put("favouriteCount", new TableInfo.Column("favouriteCount", "TEXT", false, 0));
        _columnsCommunityBean.put("lng", new TableInfo.Column("lng", "TEXT", false, 0));
        _columnsCommunityBean.put("tradeAreaName", new TableInfo.Column("tradeAreaName", "TEXT", false, 0));
        _columnsCommunityBean.put("occupationLand", new TableInfo.Column("occupationLand", "TEXT", false, 0));
        _columnsCommunityBean.put("buildingNum", new TableInfo.Column("buildingNum", "TEXT", false, 0));
        _columnsCommunityBean.put("propertyName", new TableInfo.Column("propertyName", "TEXT", false, 0));
        _columnsCommunityBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCommunityBean.put("brokerCount", new TableInfo.Column("brokerCount", "TEXT", false, 0));
        _columnsCommunityBean.put("builtArea", new TableInfo.Column("builtArea", "TEXT", false, 0));
        _columnsCommunityBean.put("houseNum", new TableInfo.Column("houseNum", "TEXT", false, 0));
        _columnsCommunityBean.put("areaId", new TableInfo.Column("areaId", "INTEGER", false, 0));
        _columnsCommunityBean.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0));
        _columnsCommunityBean.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0));
        _columnsCommunityBean.put("isClaim", new TableInfo.Column("isClaim", "INTEGER", true, 0));
        _columnsCommunityBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunityBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunityBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunityBean = new TableInfo("CommunityBean", _columnsCommunityBean, _foreignKeysCommunityBean, _indicesCommunityBean);
        final TableInfo _existingCommunityBean = TableInfo.read(_db, "CommunityBean");
        if (! _infoCommunityBean.equals(_existingCommunityBean)) {
          throw new IllegalStateException("Migration didn't properly handle CommunityBean(com.quanoto.bbzf.mvp.model.bean.CommunityBean).\n"
                  + " Expected:\n" + _infoCommunityBean + "\n"
                  + " Found:\n" + _existingCommunityBean);
        }
        // `type` is the key at position 1 and `objects` is required; this must stay equal to the
        // CREATE statement for the check to pass on a migrated file.
        final HashMap<String, TableInfo.Column> _columnsQueryObjects = new HashMap<String, TableInfo.Column>(3);
        _columnsQueryObjects.put("type", new TableInfo.Column("type", "TEXT", true, 1));
        _columnsQueryObjects.put("objects", new TableInfo.Column("objects", "TEXT", true, 0));
        _columnsQueryObjects.put("paramKey", new TableInfo.Column("paramKey", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueryObjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQueryObjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueryObjects = new TableInfo("QueryObjects", _columnsQueryObjects, _foreignKeysQueryObjects, _indicesQueryObjects);
        final TableInfo _existingQueryObjects = TableInfo.read(_db, "QueryObjects");
        if (! _infoQueryObjects.equals(_existingQueryObjects)) {
          throw new IllegalStateException("Migration didn't properly handle QueryObjects(com.quanoto.bbzf.utils.dataBase.entity.QueryObjects).\n"
                  + " Expected:\n" + _infoQueryObjects + "\n"
                  + " Found:\n" + _existingQueryObjects);
        }
        // `number` is the key here while `id` is a plain required text column, matching the
        // SearchResultBean table definition.
        final HashMap<String, TableInfo.Column> _columnsSearchResult = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchResult.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsSearchResult.put("number", new TableInfo.Column("number", "INTEGER", true, 1));
        _columnsSearchResult.put("id", new TableInfo.Column("id", "TEXT", true, 0));
        _columnsSearchResult.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsSearchResult.put("houseNum", new TableInfo.Column("houseNum", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchResult = new TableInfo("SearchResultBean", _columnsSearchResult, _foreignKeysSearchResult, _indicesSearchResult);
        final TableInfo _existingSearchResult = TableInfo.read(_db, "SearchResultBean");
        if (! _infoSearchResult.equals(_existingSearchResult)) {
          throw new IllegalStateException("Migration didn't properly handle SearchResultBean(com.quanoto.bbzf.mvp.model.bean.SearchResultBean).\n"
                  + " Expected:\n" + _infoSearchResult + "\n"
                  + " Found:\n" + _existingSearchResult);
        }
      }
    }, "aadd50f215a372f17f94e3fa923b547f", "3b542bc05478aee61c71d3b55c27bf9f");
    // The file name comes from the Room configuration and the RoomOpenHelper above is set as the
    // callback, so creation, upgrade and open events all go through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper is used; this method only
    // returns it and opens nothing itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists all six entity tables so that writes to any of them notify observers. A new table must
   * be added here as well as in the schema methods.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "SearchRecordEntity","CityData","RentBean","CommunityBean","QueryObjects","SearchResultBean");
  }

  /**
   * Deletes every row from the six tables in one transaction, so either all of them are emptied
   * or, if a statement throws, none are, because the transaction is then not marked successful.
   */
  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase methods, not the raw handle, so Room's own
      // transaction handling and change tracking apply to the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SearchRecordEntity`");
      _db.execSQL("DELETE FROM `CityData`");
      _db.execSQL("DELETE FROM `RentBean`");
      _db.execSQL("DELETE FROM `CommunityBean`");
      _db.execSQL("DELETE FROM `QueryObjects`");
      _db.execSQL("DELETE FROM `SearchResultBean`");
      super.setTransactionSuccessful();
    } finally {
      // The steps in finally run even when a delete fails: the transaction is closed first, then a
      // full WAL checkpoint is run, and its cursor is closed at once to release it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so VACUUM runs only when no outer transaction
      // is still open on this handle. It rebuilds the file without the space the deleted rows left
      // behind.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked creation: the unlocked read returns the DAO quickly once it is set. Otherwise
   * the second check, under the lock on this object, stops two threads from each building a
   * CommunityBeanDaoImpl. The same pattern is repeated in the five getters below.
   */
  @Override
  public BrowseCommunityDao browseCommunityDao() {
    if (communityBeanDao != null) {
      return communityBeanDao;
    } else {
      synchronized(this) {
        if(communityBeanDao == null) {
          communityBeanDao = new CommunityBeanDaoImpl(this);
        }
        return communityBeanDao;
      }
    }
  }

  /**
   * Returns the single RentBeanDaoImpl for this database, building it on first call under the lock
   * on this object.
   */
  @Override
  public BrowseRentDao browseRentDao() {
    if (rentBeanDao != null) {
      return rentBeanDao;
    } else {
      synchronized(this) {
        if(rentBeanDao == null) {
          rentBeanDao = new RentBeanDaoImpl(this);
        }
        return rentBeanDao;
      }
    }
  }

  /**
   * Returns the CityListDao, backed by one CityDataDaoImpl that is created lazily and kept in
   * cityDataDao.
   */
  @Override
  public CityListDao cityListDao() {
    if (cityDataDao != null) {
      return cityDataDao;
    } else {
      synchronized(this) {
        if(cityDataDao == null) {
          cityDataDao = new CityDataDaoImpl(this);
        }
        return cityDataDao;
      }
    }
  }

  /**
   * Returns the QueryDao, backed by one QueryObjectsDaoImpl that is built once and shared by all
   * callers.
   */
  @Override
  public QueryDao queryDao() {
    if (queryObjectsDao != null) {
      return queryObjectsDao;
    } else {
      synchronized(this) {
        if(queryObjectsDao == null) {
          queryObjectsDao = new QueryObjectsDaoImpl(this);
        }
        return queryObjectsDao;
      }
    }
  }

  /**
   * Returns the SearchDao, backed by one SearchResultDaoImpl that is built once under the lock on
   * this object.
   */
  @Override
  public SearchDao searchDao() {
    if (searchResultDao != null) {
      return searchResultDao;
    } else {
      synchronized(this) {
        if(searchResultDao == null) {
          searchResultDao = new SearchResultDaoImpl(this);
        }
        return searchResultDao;
      }
    }
  }

  /**
   * Returns the SearchRecordDao, backed by one SearchRecordDaoImpl that is created on first use
   * and stored in searchRecordEntityDao.
   */
  @Override
  public SearchRecordDao searchRecordDao() {
    if (searchRecordEntityDao != null) {
      return searchRecordEntityDao;
    } else {
      synchronized(this) {
        if(searchRecordEntityDao == null) {
          searchRecordEntityDao = new SearchRecordDaoImpl(this);
        }
        return searchRecordEntityDao;
      }
    }
  }
}
