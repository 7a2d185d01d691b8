package pelroza.www.buscomputers.com.popis.settingsbarcode.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import pelroza.www.buscomputers.com.popis.settingsbarcode.db.entity.BarcodeSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the BarcodeSettings table that AppSettingsDatabase_Impl creates. Each write runs in its
 * own transaction. Every cursor is closed and every query released in finally.
 */
@SuppressWarnings("unchecked")
public class BarcodeSettingsDao_Impl implements BarcodeSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBarcodeSettings;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBarcodeSettings;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBarcodeSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfSetActiveToZero;

  public BarcodeSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBarcodeSettings = new EntityInsertionAdapter<BarcodeSettings>(__db) {
      @Override
      public String createQuery() {
        // A null id is bound as NULL, so SQLite assigns the key. With OR ABORT an id that is
        // already taken throws, and a list insert then keeps none of its rows.
        return "INSERT OR ABORT INTO `BarcodeSettings`(`id`,`name`,`actionName`,`category`,`dataKey`,`active`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarcodeSettings value) {
        __bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfBarcodeSettings = new EntityDeletionOrUpdateAdapter<BarcodeSettings>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BarcodeSettings` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarcodeSettings value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfBarcodeSettings = new EntityDeletionOrUpdateAdapter<BarcodeSettings>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id. An entity whose id is not in the table changes nothing.
        return "UPDATE OR ABORT `BarcodeSettings` SET `id` = ?,`name` = ?,`actionName` = ?,`category` = ?,`dataKey` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BarcodeSettings value) {
        __bindColumns(stmt, value);
        // The WHERE id is bound from the same getter as the SET id, so an update never moves a row
        // to another key. A null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from BarcodeSettings";
        return _query;
      }
    };
    this.__preparedStmtOfSetActiveToZero = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every row, including rows whose active is NULL, ends up with active 0.
        final String _query = "update BarcodeSettings set active = 0";
        return _query;
      }
    };
  }

  @Override
  public Long insertOne(BarcodeSettings barcodeSettings) {
    __db.beginTransaction();
    try {
      // The returned value is the row id SQLite assigned, which is the new id when id was null.
      long _result = __insertionAdapterOfBarcodeSettings.insertAndReturnId(barcodeSettings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertList(List<BarcodeSettings> barcodeSettingsList) {
    __db.beginTransaction();
    try {
      // If any row fails, setTransactionSuccessful is never reached, so the whole list is rolled
      // back before the exception reaches the caller.
      Long[] _result = __insertionAdapterOfBarcodeSettings.insertAndReturnIdsArrayBox(barcodeSettingsList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateOne(BarcodeSettings barcodeSettings) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfBarcodeSettings.handle(barcodeSettings);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateList(List<BarcodeSettings> barcodeSettingsList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns how many rows were changed across the whole list.
      _total +=__updateAdapterOfBarcodeSettings.handleMultiple(barcodeSettingsList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOne(BarcodeSettings barcodeSettings) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBarcodeSettings.handle(barcodeSettings);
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
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void setActiveToZero() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetActiveToZero.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetActiveToZero.release(_stmt);
    }
  }

  @Override
  public List<BarcodeSettings> getAll() {
    final String _sql = "select * from BarcodeSettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  @Override
  public List<BarcodeSettings> getOne(Long id) {
    final String _sql = "select * from BarcodeSettings where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "= NULL" never matches, so the list is then empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return __query(_statement);
  }

  @Override
  public List<BarcodeSettings> getActive(int active) {
    final String _sql = "select * from BarcodeSettings where active = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, active);
    return __query(_statement);
  }

  /** Binds the six columns, in table order, to parameters 1 to 6 of an insert or update. */
  private static void __bindColumns(SupportSQLiteStatement stmt, BarcodeSettings value) {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if (value.getName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getName());
    }
    if (value.getActionName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getActionName());
    }
    if (value.getCategory() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getCategory());
    }
    if (value.getDataKey() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getDataKey());
    }
    if (value.getActive() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.getActive());
    }
  }

  /** Reads every row of the query as BarcodeSettings, then closes the cursor and releases the query. */
  private List<BarcodeSettings> __query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfActionName = _cursor.getColumnIndexOrThrow("actionName");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfDataKey = _cursor.getColumnIndexOrThrow("dataKey");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("active");
      final List<BarcodeSettings> _result = new ArrayList<BarcodeSettings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BarcodeSettings _item;
        _item = new BarcodeSettings();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpActionName;
        _tmpActionName = _cursor.getString(_cursorIndexOfActionName);
        _item.setActionName(_tmpActionName);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpDataKey;
        _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
        _item.setDataKey(_tmpDataKey);
        final Integer _tmpActive;
        if (_cursor.isNull(_cursorIndexOfActive)) {
          _tmpActive = null;
        } else {
          _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        }
        _item.setActive(_tmpActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
