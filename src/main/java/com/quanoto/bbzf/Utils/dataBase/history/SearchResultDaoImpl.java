/*
 * Stores search results of name, number, id, type and houseNum, reads them back highest number
 * first, and deletes either all rows or the rows with one name. insert writes a list in one
 * transaction, and deleteAll reuses one shared DELETE statement. deleteByName compiles its own
 * statement on each call.
 */
package com.quanoto.bbzf.utils.dataBase.history;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import com.quanoto.bbzf.mvp.model.bean.SearchResultBean;
import com.quanoto.bbzf.utils.dataBase.dao.SearchDao;
import java.util.ArrayList;
import java.util.List;

/** The SearchDao of BBDataBase, written in the form room-compiler 1.1.1 generates. */
public class SearchResultDaoImpl implements SearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchResultBean> __insertionAdapterOfSearchResultBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchResultDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchResultBean = new EntityInsertionAdapter<SearchResultBean>(__db) {
      @Override
      public String createQuery() {
        // Here nullif wraps number, not id, so a result with number 0 is stored with a NULL
        // number; id is a nullable string bound as text. A clash on a key or unique constraint
        // replaces the stored row.
        return "INSERT OR REPLACE INTO `SearchResultBean`(`name`,`number`,`id`,`type`,`houseNum`) VALUES (?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchResultBean value) {
        if (value.getName() == null) stmt.bindNull(1); else stmt.bindString(1, value.getName());
        // number is a primitive long and always bound; nullif in the query is what turns 0 into
        // NULL.
        stmt.bindLong(2, value.getNumber());
        if (value.getId() == null) stmt.bindNull(3); else stmt.bindString(3, value.getId());
        if (value.getType() == null) stmt.bindNull(4); else stmt.bindString(4, value.getType());
        if (value.getHouseNum() == null) stmt.bindNull(5); else stmt.bindString(5, value.getHouseNum());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SearchResultBean";
      }
    };
  }

  @Override
  public void insert(List<SearchResultBean> items) {
    // A throw on any result skips setTransactionSuccessful, so the whole list from this call is
    // rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchResultBean.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Released in finally after endTransaction, so the shared statement can be reused even when
    // the delete fails.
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
  public List<SearchResultBean> queryAll() {
    // In SQLite a NULL sorts after every non-NULL value under DESC, so results saved with number 0
    // come last: numbers 5, 0 and 9 read back as 9, 5, then the NULL row.
    return __query(RoomSQLiteQuery.acquire("SELECT * FROM SearchResultBean ORDER BY number DESC", 0));
  }

  @Override
  public void deleteByName(String name) {
    // Removes every row whose name equals the argument, duplicates included, all in one
    // transaction.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM SearchResultBean WHERE name = ?");
    __db.beginTransaction();
    try {
      // A null name is bound as NULL, and name = NULL is never true in SQL, so that call deletes
      // nothing.
      if (name == null) _stmt.bindNull(1); else _stmt.bindString(1, name);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private List<SearchResultBean> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<SearchResultBean> _result = new ArrayList<SearchResultBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private SearchResultBean __entityCursorConverter(Cursor _cursor) {
    // Built with the no-argument constructor and filled by setters; a column absent from the
    // result throws IllegalArgumentException.
    final SearchResultBean _item = new SearchResultBean();
    _item.setName(_cursor.getString(_cursor.getColumnIndexOrThrow("name")));
    // getLong yields a primitive here, so the NULL stored for number 0 cannot come back as null.
    _item.setNumber(_cursor.getLong(_cursor.getColumnIndexOrThrow("number")));
    _item.setId(_cursor.getString(_cursor.getColumnIndexOrThrow("id")));
    _item.setType(_cursor.getString(_cursor.getColumnIndexOrThrow("type")));
    _item.setHouseNum(_cursor.getString(_cursor.getColumnIndexOrThrow("houseNum")));
    return _item;
  }
}
