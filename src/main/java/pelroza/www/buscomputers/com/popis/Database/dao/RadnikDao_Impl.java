/*
 * Implements RadnikDao on a Room database. insertAll writes a list of Radnik rows through an
 * insertion adapter, deleteAll empties the radnik table through a shared prepared statement, and
 * Login looks up one row by password and user. Each of the two writes runs in its own transaction,
 * so a failure part way rolls back the whole batch or delete. The adapter and the delete statement
 * are built once in the constructor on the one RoomDatabase passed in, and are reused on every
 * call.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import pelroza.www.buscomputers.com.popis.Database.entity.Radnik;

import java.util.List;

@SuppressWarnings("unchecked")
public class RadnikDao_Impl implements RadnikDao {
  /**
   * Every query, transaction and reusable statement in this class runs against this one database.
   */
  private final RoomDatabase __db;

  /**
   * insert(List) compiles the SQL from createQuery once and calls bind for each element.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRadnik;

  /**
   * Reused across deleteAll calls; each acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RadnikDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRadnik = new EntityInsertionAdapter<Radnik>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE a row with the same sifra_radnika replaces the stored one.
        return "INSERT OR REPLACE INTO `Radnik`(`sifra_radnika`,`radnik`,`password`,`user`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Radnik value) {
        // Placeholders 1 to 4 follow the column list in createQuery. sifra_radnika is bound with
        // bindLong and no null check, while each string field binds NULL when unset.
        stmt.bindLong(1, value.getSifra_radnika());
        if (value.getRadnik() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRadnik());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        if (value.getUser() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from radnik";
      }
    };
  }

  @Override
  public void insertAll(List<Radnik> radnici) {
    // The list is one unit: if any row throws, endTransaction runs without
    // setTransactionSuccessful, and the rows already inserted in this call roll back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRadnik.insert(radnici);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back for reuse even when the delete throws.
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
  public Radnik Login(String user, String password) {
    // Only sifra_radnika and radnik are read, so the other fields of the returned Radnik stay
    // unset. The user name matches in any letter case. A null user or password binds NULL, and
    // "= NULL" never matches, so the result is null.
    final String _sql = "select sifra_radnika,radnik from radnik r where r.password = ? and r.user = ? collate nocase";
    // The argument count of 2 matches the two placeholders. password is bound first because it is
    // the first placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (password == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, password);
    }
    _argIndex = 2;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once; getColumnIndexOrThrow throws if the query did
      // not return that column.
      final int _cursorIndexOfSifraRadnika = _cursor.getColumnIndexOrThrow("sifra_radnika");
      final int _cursorIndexOfRadnik = _cursor.getColumnIndexOrThrow("radnik");
      final Radnik _result;
      // Only the first matching row is read. If several rows share the password and user, the rest
      // are ignored, and an empty cursor gives null.
      if(_cursor.moveToFirst()) {
        _result = new Radnik();
        final int _tmpSifra_radnika;
        _tmpSifra_radnika = _cursor.getInt(_cursorIndexOfSifraRadnika);
        _result.setSifra_radnika(_tmpSifra_radnika);
        final String _tmpRadnik;
        _tmpRadnik = _cursor.getString(_cursorIndexOfRadnik);
        _result.setRadnik(_tmpRadnik);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
