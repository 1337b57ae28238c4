/*
 * Saves, clears and reloads RentBean rows in the RentBean table through the RoomDatabase given to
 * the constructor. insert binds 34 fields per bean onto one INSERT OR REPLACE statement and writes
 * the list in a single transaction. deleteAll reuses one DELETE statement, and queryAll runs
 * SELECT * through __query, which hands each row to __entityCursorConverter. The INSERT column
 * list, the bind indices and the names read in the converter are kept aligned only by hand.
 */
package com.quanoto.bbzf.utils.dataBase.history;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import com.quanoto.bbzf.mvp.model.bean.RentBean;
import com.quanoto.bbzf.utils.dataBase.dao.BrowseRentDao;
import java.util.ArrayList;
import java.util.List;

/** The BrowseRentDao of BBDataBase, written in the form room-compiler 1.1.1 generates. */
public class RentBeanDaoImpl implements BrowseRentDao {
  /**
   * Database shared by every statement, transaction and query in this class.
   */
  private final RoomDatabase __db;

  /**
   * Runs the INSERT once per bean; createQuery and bind together define which field lands in which
   * column.
   */
  private final EntityInsertionAdapter<RentBean> __insertionAdapterOfRentBean;

  /**
   * Single DELETE statement reused across deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RentBeanDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRentBean = new EntityInsertionAdapter<RentBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a stored row that clashes with a key or unique constraint rather
        // than aborting the batch. Only the 34th placeholder, id, is wrapped in nullif, so an id
        // of 0 is written as NULL while, for example, id 15 is written as 15.
        return "INSERT OR REPLACE INTO `RentBean`(`image`,`address`,`acreage`,`houseTypeName`,`title`,`villageName`,`renovationName`,`tradeName`,`metroName`,`orientationName`,`buildingTypeName`,`showPrice`,`floorName`,`years`,`villageId`,`tradeId`,`metroStationName`,`lat`,`lng`,`seeCount`,`bespeakCount`,`favouriteCount`,`brokerCount`,`updateDate`,`status`,`isClaim`,`cityName`,`houseId`,`rentalModeName`,`shareUrl`,`lookCount`,`brokerHasHouse`,`personHasHouse`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RentBean value) {
        // Bind indices count from 1 in the column order of the INSERT text, so adding or removing
        // a column there shifts every later index. Null strings become SQL NULL.
        if (value.getImage() == null) stmt.bindNull(1); else stmt.bindString(1, value.getImage());
        if (value.getAddress() == null) stmt.bindNull(2); else stmt.bindString(2, value.getAddress());
        if (value.getAcreage() == null) stmt.bindNull(3); else stmt.bindString(3, value.getAcreage());
        if (value.getHouseTypeName() == null) stmt.bindNull(4); else stmt.bindString(4, value.getHouseTypeName());
        if (value.getTitle() == null) stmt.bindNull(5); else stmt.bindString(5, value.getTitle());
        if (value.getVillageName() == null) stmt.bindNull(6); else stmt.bindString(6, value.getVillageName());
        if (value.getRenovationName() == null) stmt.bindNull(7); else stmt.bindString(7, value.getRenovationName());
        if (value.getTradeName() == null) stmt.bindNull(8); else stmt.bindString(8, value.getTradeName());
        if (value.getMetroName() == null) stmt.bindNull(9); else stmt.bindString(9, value.getMetroName());
        if (value.getOrientationName() == null) stmt.bindNull(10); else stmt.bindString(10, value.getOrientationName());
        if (value.getBuildingTypeName() == null) stmt.bindNull(11); else stmt.bindString(11, value.getBuildingTypeName());
        if (value.getShowPrice() == null) stmt.bindNull(12); else stmt.bindString(12, value.getShowPrice());
        if (value.getFloorName() == null) stmt.bindNull(13); else stmt.bindString(13, value.getFloorName());
        if (value.getYears() == null) stmt.bindNull(14); else stmt.bindString(14, value.getYears());
        if (value.getVillageId() == null) stmt.bindNull(15); else stmt.bindString(15, value.getVillageId());
        if (value.getTradeId() == null) stmt.bindNull(16); else stmt.bindString(16, value.getTradeId());
        if (value.getMetroStationName() == null) stmt.bindNull(17); else stmt.bindString(17, value.getMetroStationName());
        if (value.getLat() == null) stmt.bindNull(18); else stmt.bindString(18, value.getLat());
        if (value.getLng() == null) stmt.bindNull(19); else stmt.bindString(19, value.getLng());
        if (value.getSeeCount() == null) stmt.bindNull(20); else stmt.bindString(20, value.getSeeCount());
        if (value.getBespeakCount() == null) stmt.bindNull(21); else stmt.bindString(21, value.getBespeakCount());
        if (value.getFavouriteCount() == null) stmt.bindNull(22); else stmt.bindString(22, value.getFavouriteCount());
        if (value.getBrokerCount() == null) stmt.bindNull(23); else stmt.bindString(23, value.getBrokerCount());
        if (value.getUpdateDate() == null) stmt.bindNull(24); else stmt.bindString(24, value.getUpdateDate());
        if (value.getStatus() == null) stmt.bindNull(25); else stmt.bindString(25, value.getStatus());
        // isClaim sits at position 26, between status and cityName, and is stored as 1 or 0.
        stmt.bindLong(26, value.isClaim() ? 1 : 0);
        if (value.getCityName() == null) stmt.bindNull(27); else stmt.bindString(27, value.getCityName());
        // houseId is a nullable long: a present value is bound as an integer and an absent one as
        // NULL, so a missing house is not stored as 0.
        if (value.getHouseId() == null) stmt.bindNull(28); else stmt.bindLong(28, value.getHouseId());
        if (value.getRentalModeName() == null) stmt.bindNull(29); else stmt.bindString(29, value.getRentalModeName());
        if (value.getShareUrl() == null) stmt.bindNull(30); else stmt.bindString(30, value.getShareUrl());
        if (value.getLookCount() == null) stmt.bindNull(31); else stmt.bindString(31, value.getLookCount());
        // brokerHasHouse and personHasHouse are nullable integers bound with bindLong; the
        // converter reads them back with getInt.
        if (value.getBrokerHasHouse() == null) stmt.bindNull(32); else stmt.bindLong(32, value.getBrokerHasHouse());
        if (value.getPersonHasHouse() == null) stmt.bindNull(33); else stmt.bindLong(33, value.getPersonHasHouse());
        // The primitive id is always bound; turning 0 into NULL is left to nullif in the query.
        stmt.bindLong(34, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM RentBean";
      }
    };
  }

  @Override
  public void insert(List<RentBean> items) {
    // The whole list shares one transaction. If any bean fails to bind or execute,
    // setTransactionSuccessful is never reached and endTransaction discards the rows already
    // written in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRentBean.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the statement
    // returns for reuse even if the delete throws; without the release, every later acquire would
    // hand out a newly compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RentBean> queryAll() {
    // Pooled query with no arguments and no ORDER BY, so row order is whatever SQLite returns; an
    // empty table yields an empty list.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM RentBean", 0));
  }

  private List<RentBean> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Capacity comes from the cursor's row count, and rows are converted in cursor order.
      final List<RentBean> _result = new ArrayList<RentBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query is released back to its pool, on a normal
      // return and on an exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  private RentBean __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow throws IllegalArgumentException for a column not in the result, so one
    // renamed column fails the whole read. id is passed to the constructor and every other column
    // through a setter.
    final RentBean _item = new RentBean(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")));
    _item.setImage(_cursor.getString(_cursor.getColumnIndexOrThrow("image")));
    _item.setAddress(_cursor.getString(_cursor.getColumnIndexOrThrow("address")));
    _item.setAcreage(_cursor.getString(_cursor.getColumnIndexOrThrow("acreage")));
    _item.setHouseTypeName(_cursor.getString(_cursor.getColumnIndexOrThrow("houseTypeName")));
    _item.setTitle(_cursor.getString(_cursor.getColumnIndexOrThrow("title")));
    _item.setVillageName(_cursor.getString(_cursor.getColumnIndexOrThrow("villageName")));
    _item.setRenovationName(_cursor.getString(_cursor.getColumnIndexOrThrow("renovationName")));
    _item.setTradeName(_cursor.getString(_cursor.getColumnIndexOrThrow("tradeName")));
    _item.setMetroName(_cursor.getString(_cursor.getColumnIndexOrThrow("metroName")));
    _item.setOrientationName(_cursor.getString(_cursor.getColumnIndexOrThrow("orientationName")));
    _item.setBuildingTypeName(_cursor.getString(_cursor.getColumnIndexOrThrow("buildingTypeName")));
    _item.setShowPrice(_cursor.getString(_cursor.getColumnIndexOrThrow("showPrice")));
    _item.setFloorName(_cursor.getString(_cursor.getColumnIndexOrThrow("floorName")));
    _item.setYears(_cursor.getString(_cursor.getColumnIndexOrThrow("years")));
    _item.setVillageId(_cursor.getString(_cursor.getColumnIndexOrThrow("villageId")));
    _item.setTradeId(_cursor.getString(_cursor.getColumnIndexOrThrow("tradeId")));
    _item.setMetroStationName(_cursor.getString(_cursor.getColumnIndexOrThrow("metroStationName")));
    _item.setLat(_cursor.getString(_cursor.getColumnIndexOrThrow("lat")));
    _item.setLng(_cursor.getString(_cursor.getColumnIndexOrThrow("lng")));
    _item.setSeeCount(_cursor.getString(_cursor.getColumnIndexOrThrow("seeCount")));
    _item.setBespeakCount(_cursor.getString(_cursor.getColumnIndexOrThrow("bespeakCount")));
    _item.setFavouriteCount(_cursor.getString(_cursor.getColumnIndexOrThrow("favouriteCount")));
    _item.setBrokerCount(_cursor.getString(_cursor.getColumnIndexOrThrow("brokerCount")));
    _item.setUpdateDate(_cursor.getString(_cursor.getColumnIndexOrThrow("updateDate")));
    _item.setStatus(_cursor.getString(_cursor.getColumnIndexOrThrow("status")));
    // Non-zero reads as true, the inverse of the 1 or 0 written at bind time.
    _item.setClaim(_cursor.getInt(_cursor.getColumnIndexOrThrow("isClaim")) != 0);
    _item.setCityName(_cursor.getString(_cursor.getColumnIndexOrThrow("cityName")));
    // The isNull check is what lets a NULL houseId come back as null; getLong alone returns a
    // primitive and could not.
    _item.setHouseId(_cursor.isNull(_cursor.getColumnIndexOrThrow("houseId")) ? null : _cursor.getLong(_cursor.getColumnIndexOrThrow("houseId")));
    _item.setRentalModeName(_cursor.getString(_cursor.getColumnIndexOrThrow("rentalModeName")));
    _item.setShareUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("shareUrl")));
    _item.setLookCount(_cursor.getString(_cursor.getColumnIndexOrThrow("lookCount")));
    // Same null handling for the two nullable integers, read with getInt to match the Integer
    // fields they fill.
    _item.setBrokerHasHouse(_cursor.isNull(_cursor.getColumnIndexOrThrow("brokerHasHouse")) ? null : _cursor.getInt(_cursor.getColumnIndexOrThrow("brokerHasHouse")));
    _item.setPersonHasHouse(_cursor.isNull(_cursor.getColumnIndexOrThrow("personHasHouse")) ? null : _cursor.getInt(_cursor.getColumnIndexOrThrow("personHasHouse")));
    return _item;
  }
}
