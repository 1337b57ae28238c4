/*
 * Implements CityListDao directly on the Room database. Inserts go through an insertion adapter,
 * deletion goes through a shared prepared statement, and both reads share one cursor-to-list
 * helper. Each write runs in its own transaction. Reads build a fresh CityData for each row,
 * matching columns by name.
 */
package com.quanoto.bbzf.utils.dataBase.history;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import com.quanoto.bbzf.mvp.model.bean.CityData;
import com.quanoto.bbzf.utils.dataBase.dao.CityListDao;
import java.util.ArrayList;
import java.util.List;

/** The CityListDao of BBDataBase, written in the form room-compiler 1.1.1 generates. */
public class CityDataDaoImpl implements CityListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CityData> __insertionAdapterOfCityData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CityDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The statement has ten placeholders in column order, and bind fills them by the same index. A
    // column added here needs a bind line at the matching position.
    this.__insertionAdapterOfCityData = new EntityInsertionAdapter<CityData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CityData`(`_id`,`id`,`cityId`,`cityName`,`cityPinyin`,`cityJp`,`isOpen`,`isHot`,`image`,`sortLetters`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityData value) {
        // Each nullable field is bound as SQL NULL rather than skipped, so a replaced row loses
        // any value the new object lacks.
        if (value.get_id() == null) stmt.bindNull(1); else stmt.bindLong(1, value.get_id());
        if (value.getId() == null) stmt.bindNull(2); else stmt.bindString(2, value.getId());
        if (value.getCityId() == null) stmt.bindNull(3); else stmt.bindString(3, value.getCityId());
        if (value.getCityName() == null) stmt.bindNull(4); else stmt.bindString(4, value.getCityName());
        if (value.getCityPinyin() == null) stmt.bindNull(5); else stmt.bindString(5, value.getCityPinyin());
        if (value.getCityJp() == null) stmt.bindNull(6); else stmt.bindString(6, value.getCityJp());
        if (value.getIsOpen() == null) stmt.bindNull(7); else stmt.bindString(7, value.getIsOpen());
        if (value.getIsHot() == null) stmt.bindNull(8); else stmt.bindString(8, value.getIsHot());
        if (value.getImage() == null) stmt.bindNull(9); else stmt.bindString(9, value.getImage());
        if (value.getSortLetters() == null) stmt.bindNull(10); else stmt.bindString(10, value.getSortLetters());
      }
    };
    // One compiled DELETE, taken with acquire and given back with release on each call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM CityData";
      }
    };
  }

  @Override
  public void insert(List<CityData> items) {
    // The whole list goes in one transaction. If any row throws, endTransaction without
    // setTransactionSuccessful rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCityData.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even when the delete throws, so it
      // can be reused.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<CityData> queryAll() {
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM CityData", 0));
  }

  @Override
  public List<CityData> queryByKey(String key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CityData WHERE cityName LIKE ? OR cityPinyin LIKE ? OR cityJp LIKE ?", 3);
    for (int _argIndex = 1; _argIndex <= 3; _argIndex++) {
      // The one key fills all three LIKE placeholders. A null key binds NULL, and LIKE NULL
      // matches no row, which gives an empty list.
      if (key == null) _statement.bindNull(_argIndex); else _statement.bindString(_argIndex, key);
    }
    return __query(_statement);
  }

  private List<CityData> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the row count; an empty table gives an empty list, never null.
      final List<CityData> _result = new ArrayList<CityData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  private CityData __entityCursorConverter(Cursor _cursor) {
    final CityData _item = new CityData();
    // _id is checked for NULL because getLong would read it as 0; getString already returns null
    // for NULL columns. A column missing from the cursor makes getColumnIndexOrThrow throw.
    _item.set_id(_cursor.isNull(_cursor.getColumnIndexOrThrow("_id")) ? null : _cursor.getLong(_cursor.getColumnIndexOrThrow("_id")));
    _item.setId(_cursor.getString(_cursor.getColumnIndexOrThrow("id")));
    _item.setCityId(_cursor.getString(_cursor.getColumnIndexOrThrow("cityId")));
    _item.setCityName(_cursor.getString(_cursor.getColumnIndexOrThrow("cityName")));
    _item.setCityPinyin(_cursor.getString(_cursor.getColumnIndexOrThrow("cityPinyin")));
    _item.setCityJp(_cursor.getString(_cursor.getColumnIndexOrThrow("cityJp")));
    _item.setIsOpen(_cursor.getString(_cursor.getColumnIndexOrThrow("isOpen")));
    _item.setIsHot(_cursor.getString(_cursor.getColumnIndexOrThrow("isHot")));
    _item.setImage(_cursor.getString(_cursor.getColumnIndexOrThrow("image")));
    _item.setSortLetters(_cursor.getString(_cursor.getColumnIndexOrThrow("sortLetters")));
    return _item;
  }
}
