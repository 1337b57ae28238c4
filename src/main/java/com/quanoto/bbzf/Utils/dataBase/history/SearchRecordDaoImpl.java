/*
 * Keeps SearchRecordEntity rows of id, text, isss and name. insert writes a list in one
 * transaction with INSERT OR REPLACE, deleteAll empties the table through a reusable DELETE, and
 * queryAll reads every row back in the order SQLite returns them.
 */
package com.quanoto.bbzf.utils.dataBase.history;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import com.quanoto.bbzf.utils.dataBase.entity.SearchRecordEntity;
import com.quanoto.bbzf.utils.dataBase.dao.SearchRecordDao;
import java.util.ArrayList;
import java.util.List;

/** The SearchRecordDao of BBDataBase, written in the form room-compiler 1.1.1 generates. */
public class SearchRecordDaoImpl implements SearchRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchRecordEntity> __insertionAdapterOfSearchRecordEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchRecordEntity = new EntityInsertionAdapter<SearchRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Here id is the first placeholder and goes through nullif, so an entity whose id is 0 is
        // written with a NULL id, while id 3, say, is written as 3. A clash on a key or unique
        // constraint overwrites the stored row.
        return "INSERT OR REPLACE INTO `SearchRecordEntity`(`id`,`text`,`isss`,`name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecordEntity value) {
        // Bound without a null check because getId gives a primitive long; isss is the only
        // nullable number and is bound as NULL when absent.
        stmt.bindLong(1, value.getId());
        if (value.getText() == null) stmt.bindNull(2); else stmt.bindString(2, value.getText());
        if (value.getIsss() == null) stmt.bindNull(3); else stmt.bindLong(3, value.getIsss());
        if (value.getName() == null) stmt.bindNull(4); else stmt.bindString(4, value.getName());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SearchRecordEntity";
      }
    };
  }

  @Override
  public void insert(List<SearchRecordEntity> items) {
    // One transaction per call: a failure on any entity skips setTransactionSuccessful, so
    // endTransaction rolls back the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchRecordEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Releasing in finally, after the transaction ends, lets the shared statement be reused even
    // when the delete throws.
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
  public List<SearchRecordEntity> queryAll() {
    // Zero-argument pooled query with no ORDER BY; an empty table yields an empty list.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM SearchRecordEntity", 0));
  }

  private List<SearchRecordEntity> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<SearchRecordEntity> _result = new ArrayList<SearchRecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private SearchRecordEntity __entityCursorConverter(Cursor _cursor) {
    // The text goes through the constructor, then id, isss and name through setters; a column
    // missing from the result throws IllegalArgumentException.
    final SearchRecordEntity _item = new SearchRecordEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("text")));
    _item.setId(_cursor.getLong(_cursor.getColumnIndexOrThrow("id")));
    // isNull keeps a NULL isss as null instead of forcing it into a primitive int.
    _item.setIsss(_cursor.isNull(_cursor.getColumnIndexOrThrow("isss")) ? null : _cursor.getInt(_cursor.getColumnIndexOrThrow("isss")));
    _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
    return _item;
  }
}
