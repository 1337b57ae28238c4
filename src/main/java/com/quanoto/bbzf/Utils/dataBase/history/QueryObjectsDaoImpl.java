/*
 * Stores, clears and reads back QueryObjects rows, each holding three text values: type, objects
 * and paramKey. insert writes a list in one transaction with INSERT OR REPLACE, deleteAll empties
 * the table through a reusable statement, and queryAll rebuilds each row with the three-argument
 * constructor.
 */
package com.quanoto.bbzf.utils.dataBase.history;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import com.quanoto.bbzf.utils.dataBase.entity.QueryObjects;
import com.quanoto.bbzf.utils.dataBase.dao.QueryDao;
import java.util.ArrayList;
import java.util.List;

/** The QueryDao of BBDataBase, written in the form room-compiler 1.1.1 generates. */
public class QueryObjectsDaoImpl implements QueryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QueryObjects> __insertionAdapterOfQueryObjects;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public QueryObjectsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQueryObjects = new EntityInsertionAdapter<QueryObjects>(__db) {
      @Override
      public String createQuery() {
        // No id column is written. A row that clashes with a key or unique constraint replaces the
        // stored one instead of failing the batch, and placeholders 1 to 3 follow the column order
        // given here.
        return "INSERT OR REPLACE INTO `QueryObjects`(`type`,`objects`,`paramKey`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QueryObjects value) {
        // Null values are bound as SQL NULL, so a missing type, objects or paramKey stays missing
        // rather than being stored as text.
        if (value.getType() == null) stmt.bindNull(1); else stmt.bindString(1, value.getType());
        if (value.getObjects() == null) stmt.bindNull(2); else stmt.bindString(2, value.getObjects());
        if (value.getParamKey() == null) stmt.bindNull(3); else stmt.bindString(3, value.getParamKey());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM QueryObjects";
      }
    };
  }

  @Override
  public void insert(List<QueryObjects> items) {
    // The list is written in one transaction; a throw before setTransactionSuccessful rolls back
    // every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQueryObjects.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Released in finally after the transaction ends, so the shared statement is available again
    // even when the delete fails.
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
  public List<QueryObjects> queryAll() {
    // Pooled query with no arguments. __query closes the cursor and releases the query, and an
    // empty table yields an empty list.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM QueryObjects", 0));
  }

  private List<QueryObjects> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<QueryObjects> _result = new ArrayList<QueryObjects>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private QueryObjects __entityCursorConverter(Cursor _cursor) {
    // Columns are looked up by name, so a column missing from the result throws
    // IllegalArgumentException; the constructor takes them in type, objects, paramKey order.
    final QueryObjects _item = new QueryObjects(_cursor.getString(_cursor.getColumnIndexOrThrow("type")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("objects")),
        _cursor.getString(_cursor.getColumnIndexOrThrow("paramKey")));

    return _item;
  }
}
