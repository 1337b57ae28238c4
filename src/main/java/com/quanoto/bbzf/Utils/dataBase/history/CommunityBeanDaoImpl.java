/*
 * Saves, clears and reloads CommunityBean rows in the CommunityBean table through the RoomDatabase
 * passed to the constructor. insert binds each bean's 29 fields onto one INSERT OR REPLACE
 * statement and writes the whole list in a single transaction. deleteAll empties the table with a
 * reusable DELETE statement, and queryAll reads every row back through __query and
 * __entityCursorConverter. The column order in the INSERT text, the bind indices and the column
 * names read back must stay in step, since nothing checks them against each other.
 */
package com.quanoto.bbzf.utils.dataBase.history;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import com.quanoto.bbzf.mvp.model.bean.CommunityBean;
import com.quanoto.bbzf.utils.dataBase.dao.BrowseCommunityDao;
import java.util.ArrayList;
import java.util.List;

/** The BrowseCommunityDao of BBDataBase, written in the form room-compiler 1.1.1 generates. */
public class CommunityBeanDaoImpl implements BrowseCommunityDao {
  /**
   * Database that every statement, transaction and query of this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Runs the INSERT once per bean; its createQuery text and its bind method together fix which
   * field lands in which column.
   */
  private final EntityInsertionAdapter<CommunityBean> __insertionAdapterOfCommunityBean;

  /**
   * One DELETE statement kept for reuse across deleteAll calls, handed out by acquire and given
   * back by release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommunityBeanDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityBean = new EntityInsertionAdapter<CommunityBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with a key or unique constraint overwrite the stored
        // row instead of failing the batch. Only the last placeholder, id, goes through nullif, so
        // an id of 0 reaches the table as NULL while any other id is stored as given: id 0 writes
        // NULL and id 42 writes 42.
        return "INSERT OR REPLACE INTO `CommunityBean`(`developers`,`propertyRight`,`seeCount`,`plotRatio`,`yearBuilt`,`completionTime`,`leaseHouseNum`,`villageType`,`bespeakCount`,`propertyFee`,`lat`,`image`,`tradeAreaId`,`address`,`favouriteCount`,`lng`,`tradeAreaName`,`occupationLand`,`buildingNum`,`propertyName`,`name`,`brokerCount`,`builtArea`,`houseNum`,`areaId`,`cityName`,`shareUrl`,`isClaim`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityBean value) {
        // Each bind index is that column's position in the INSERT list, counting from 1, so moving
        // a column there means renumbering every bind after it; a null string is bound as SQL
        // NULL, not as text.
        if (value.getDevelopers() == null) stmt.bindNull(1); else stmt.bindString(1, value.getDevelopers());
        if (value.getPropertyRight() == null) stmt.bindNull(2); else stmt.bindString(2, value.getPropertyRight());
        if (value.getSeeCount() == null) stmt.bindNull(3); else stmt.bindString(3, value.getSeeCount());
        if (value.getPlotRatio() == null) stmt.bindNull(4); else stmt.bindString(4, value.getPlotRatio());
        if (value.getYearBuilt() == null) stmt.bindNull(5); else stmt.bindString(5, value.getYearBuilt());
        if (value.getCompletionTime() == null) stmt.bindNull(6); else stmt.bindString(6, value.getCompletionTime());
        if (value.getLeaseHouseNum() == null) stmt.bindNull(7); else stmt.bindString(7, value.getLeaseHouseNum());
        if (value.getVillageType() == null) stmt.bindNull(8); else stmt.bindString(8, value.getVillageType());
        if (value.getBespeakCount() == null) stmt.bindNull(9); else stmt.bindString(9, value.getBespeakCount());
        if (value.getPropertyFee() == null) stmt.bindNull(10); else stmt.bindString(10, value.getPropertyFee());
        if (value.getLat() == null) stmt.bindNull(11); else stmt.bindString(11, value.getLat());
        if (value.getImage() == null) stmt.bindNull(12); else stmt.bindString(12, value.getImage());
        if (value.getTradeAreaId() == null) stmt.bindNull(13); else stmt.bindString(13, value.getTradeAreaId());
        if (value.getAddress() == null) stmt.bindNull(14); else stmt.bindString(14, value.getAddress());
        if (value.getFavouriteCount() == null) stmt.bindNull(15); else stmt.bindString(15, value.getFavouriteCount());
        if (value.getLng() == null) stmt.bindNull(16); else stmt.bindString(16, value.getLng());
        if (value.getTradeAreaName() == null) stmt.bindNull(17); else stmt.bindString(17, value.getTradeAreaName());
        if (value.getOccupationLand() == null) stmt.bindNull(18); else stmt.bindString(18, value.getOccupationLand());
        if (value.getBuildingNum() == null) stmt.bindNull(19); else stmt.bindString(19, value.getBuildingNum());
        if (value.getPropertyName() == null) stmt.bindNull(20); else stmt.bindString(20, value.getPropertyName());
        if (value.getName() == null) stmt.bindNull(21); else stmt.bindString(21, value.getName());
        if (value.getBrokerCount() == null) stmt.bindNull(22); else stmt.bindString(22, value.getBrokerCount());
        if (value.getBuiltArea() == null) stmt.bindNull(23); else stmt.bindString(23, value.getBuiltArea());
        if (value.getHouseNum() == null) stmt.bindNull(24); else stmt.bindString(24, value.getHouseNum());
        // areaId is a nullable number, bound as an integer when present and as NULL otherwise, so
        // an absent area is kept apart from area 0.
        if (value.getAreaId() == null) stmt.bindNull(25); else stmt.bindLong(25, value.getAreaId());
        if (value.getCityName() == null) stmt.bindNull(26); else stmt.bindString(26, value.getCityName());
        if (value.getShareUrl() == null) stmt.bindNull(27); else stmt.bindString(27, value.getShareUrl());
        // The boolean is stored as 1 for true and 0 for false; the converter turns any non-zero
        // value back into true.
        stmt.bindLong(28, value.isClaim() ? 1 : 0);
        // getId gives a primitive long, so it is bound with no null check; nullif in the query is
        // what turns 0 into NULL.
        stmt.bindLong(29, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM CommunityBean";
      }
    };
  }

  @Override
  public void insert(List<CommunityBean> items) {
    // One transaction covers the whole list: if binding or executing any bean throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of this call, so
    // a list is stored fully or not at all. An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommunityBean.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens and released only after it ends, in
    // finally, so it goes back for reuse even when the delete throws.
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
  public List<CommunityBean> queryAll() {
    // A pooled query with zero arguments and no ORDER BY, so rows come in whatever order SQLite
    // returns; __query releases it, and an empty table yields an empty list.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM CommunityBean", 0));
  }

  private List<CommunityBean> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the cursor's row count up front, then filled in cursor order, one
      // bean per row.
      final List<CommunityBean> _result = new ArrayList<CommunityBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to its pool, and both happen whether the
      // loop finishes or a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  private CommunityBean __entityCursorConverter(Cursor _cursor) {
    // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
    // result, so renaming a column here or in the table without the other breaks every read. The
    // id goes through the constructor and all other fields through setters.
    final CommunityBean _item = new CommunityBean(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")));
    _item.setDevelopers(_cursor.getString(_cursor.getColumnIndexOrThrow("developers")));
    _item.setPropertyRight(_cursor.getString(_cursor.getColumnIndexOrThrow("propertyRight")));
    _item.setSeeCount(_cursor.getString(_cursor.getColumnIndexOrThrow("seeCount")));
    _item.setPlotRatio(_cursor.getString(_cursor.getColumnIndexOrThrow("plotRatio")));
    _item.setYearBuilt(_cursor.getString(_cursor.getColumnIndexOrThrow("yearBuilt")));
    _item.setCompletionTime(_cursor.getString(_cursor.getColumnIndexOrThrow("completionTime")));
    _item.setLeaseHouseNum(_cursor.getString(_cursor.getColumnIndexOrThrow("leaseHouseNum")));
    _item.setVillageType(_cursor.getString(_cursor.getColumnIndexOrThrow("villageType")));
    _item.setBespeakCount(_cursor.getString(_cursor.getColumnIndexOrThrow("bespeakCount")));
    _item.setPropertyFee(_cursor.getString(_cursor.getColumnIndexOrThrow("propertyFee")));
    _item.setLat(_cursor.getString(_cursor.getColumnIndexOrThrow("lat")));
    _item.setImage(_cursor.getString(_cursor.getColumnIndexOrThrow("image")));
    _item.setTradeAreaId(_cursor.getString(_cursor.getColumnIndexOrThrow("tradeAreaId")));
    _item.setAddress(_cursor.getString(_cursor.getColumnIndexOrThrow("address")));
    _item.setFavouriteCount(_cursor.getString(_cursor.getColumnIndexOrThrow("favouriteCount")));
    _item.setLng(_cursor.getString(_cursor.getColumnIndexOrThrow("lng")));
    _item.setTradeAreaName(_cursor.getString(_cursor.getColumnIndexOrThrow("tradeAreaName")));
    _item.setOccupationLand(_cursor.getString(_cursor.getColumnIndexOrThrow("occupationLand")));
    _item.setBuildingNum(_cursor.getString(_cursor.getColumnIndexOrThrow("buildingNum")));
    _item.setPropertyName(_cursor.getString(_cursor.getColumnIndexOrThrow("propertyName")));
    _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
    _item.setBrokerCount(_cursor.getString(_cursor.getColumnIndexOrThrow("brokerCount")));
    _item.setBuiltArea(_cursor.getString(_cursor.getColumnIndexOrThrow("builtArea")));
    _item.setHouseNum(_cursor.getString(_cursor.getColumnIndexOrThrow("houseNum")));
    // The isNull check keeps a NULL areaId as null; getLong alone returns a primitive and could
    // not give back null.
    _item.setAreaId(_cursor.isNull(_cursor.getColumnIndexOrThrow("areaId")) ? null : _cursor.getLong(_cursor.getColumnIndexOrThrow("areaId")));
    _item.setCityName(_cursor.getString(_cursor.getColumnIndexOrThrow("cityName")));
    _item.setShareUrl(_cursor.getString(_cursor.getColumnIndexOrThrow("shareUrl")));
    // Any non-zero stored value reads back as true, matching the 1 or 0 written by bind.
    _item.setClaim(_cursor.getInt(_cursor.getColumnIndexOrThrow("isClaim")) != 0);
    return _item;
  }
}
