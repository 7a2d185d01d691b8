/*
 * Implements SettingsDao on Room. insert, update and deleteAll each run in their own transaction,
 * while getAll reads the table with one query and maps only its first row to a Settings object.
 * Insert and update bind the same six columns in the same order, storing auto_login as 1 or 0 and
 * reading any nonzero value back as true. Both writes use OR IGNORE, so a row that breaks a
 * constraint is skipped without an error. The two adapters and the delete statement are created
 * once in the constructor and reused on every call.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import pelroza.www.buscomputers.com.popis.Database.entity.Settings;

@SuppressWarnings("unchecked")
public class SettingsDao_Impl implements SettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSettings;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSettings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettings = new EntityInsertionAdapter<Settings>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL in place of an id of 0, so id 0 is never written as the key
        // itself. For example, id 0 becomes NULL while id 5 stays 5.
        return "INSERT OR IGNORE INTO `Settings`(`id`,`ip_addres`,`port`,`user`,`password`,`auto_login`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Settings value) {
        // Placeholders 1 to 6 follow the column list. SQLite has no boolean type, so auto_login is
        // flattened to 1 or 0 at position 6.
        stmt.bindLong(1, value.getId());
        if (value.getIp_addres() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIp_addres());
        }
        if (value.getPort() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPort());
        }
        if (value.getUser() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        final int _tmp;
        _tmp = value.isAuto_login() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__updateAdapterOfSettings = new EntityDeletionOrUpdateAdapter<Settings>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE. Both are bound from the same getId, so an update
        // finds the row by its id and leaves the key unchanged.
        return "UPDATE OR IGNORE `Settings` SET `id` = ?,`ip_addres` = ?,`port` = ?,`user` = ?,`password` = ?,`auto_login` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Settings value) {
        stmt.bindLong(1, value.getId());
        if (value.getIp_addres() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIp_addres());
        }
        if (value.getPort() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPort());
        }
        if (value.getUser() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPassword());
        }
        final int _tmp;
        _tmp = value.isAuto_login() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // Position 7 fills the WHERE id placeholder; it repeats the value bound at position 1.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from settings";
      }
    };
  }

  @Override
  public Long insert(Settings settings) {
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new row id, or -1 when OR IGNORE skipped the row, for example
      // on an id that already exists.
      long _result = __insertionAdapterOfSettings.insertAndReturnId(settings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(Settings settings) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed. This is 0 when no row has this id or the update
      // was ignored, so callers can use 0 to tell that nothing was written.
      _total +=__updateAdapterOfSettings.handle(settings);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Follows the same acquire, transaction and release-in-finally order as the other deleteAll,
    // so the shared statement is returned even if the delete throws.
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
  public Settings getAll() {
    final String _sql = "select * from settings";
    // No arguments are bound and no transaction is opened; the read is a single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is resolved by name before reading; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIpAddres = _cursor.getColumnIndexOrThrow("ip_addres");
      final int _cursorIndexOfPort = _cursor.getColumnIndexOrThrow("port");
      final int _cursorIndexOfUser = _cursor.getColumnIndexOrThrow("user");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfAutoLogin = _cursor.getColumnIndexOrThrow("auto_login");
      final Settings _result;
      // Only the first row is mapped. Extra rows are ignored, and an empty table gives null, so
      // callers must handle a missing Settings.
      if(_cursor.moveToFirst()) {
        _result = new Settings();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpIp_addres;
        _tmpIp_addres = _cursor.getString(_cursorIndexOfIpAddres);
        _result.setIp_addres(_tmpIp_addres);
        final String _tmpPort;
        _tmpPort = _cursor.getString(_cursorIndexOfPort);
        _result.setPort(_tmpPort);
        final String _tmpUser;
        _tmpUser = _cursor.getString(_cursorIndexOfUser);
        _result.setUser(_tmpUser);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final boolean _tmpAuto_login;
        final int _tmp;
        // auto_login is read as an integer, and any nonzero value counts as true: 1 gives true and
        // 0 gives false, matching the 1 or 0 written by insert and update.
        _tmp = _cursor.getInt(_cursorIndexOfAutoLogin);
        _tmpAuto_login = _tmp != 0;
        _result.setAuto_login(_tmpAuto_login);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
