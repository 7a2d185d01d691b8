/*
 * Stores and reads Host rows through Room. The constructor builds an insertion adapter and a
 * shared delete statement once, and each method opens its own transaction or query against the
 * same RoomDatabase. insertAll writes one Host with insert-or-replace, deleteAll empties the
 * table, and getHost maps the first row back into a Host, or returns null when the table is empty.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import pelroza.www.buscomputers.com.popis.Database.entity.Host;

@SuppressWarnings("unchecked")
public class HostDao_Impl implements HostDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHost;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHost = new EntityInsertionAdapter<Host>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a Host whose id was never set is not written with
        // id 0. A nonzero id that already exists replaces that row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `Host`(`id`,`naziv_firme`,`delatnost`,`adresa`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Host value) {
        // Placeholders are numbered from 1 in column-list order. Each nullable string goes through
        // bindNull, so a null field is stored as NULL instead of being passed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getNaziv_firme() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNaziv_firme());
        }
        if (value.getDelatnost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDelatnost());
        }
        if (value.getAdresa() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdresa());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from host";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(Host host) {
    // endTransaction rolls back unless setTransactionSuccessful ran first, so an exception from
    // insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHost.insert(host);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // acquire reuses one compiled statement. Releasing it in finally, after the transaction ends,
    // returns it even when the delete throws.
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
  public Host getHost() {
    final String _sql = "select * from host";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name once, so the mapping does not depend on column order
      // in select *. A missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNazivFirme = _cursor.getColumnIndexOrThrow("naziv_firme");
      final int _cursorIndexOfDelatnost = _cursor.getColumnIndexOrThrow("delatnost");
      final int _cursorIndexOfAdresa = _cursor.getColumnIndexOrThrow("adresa");
      final Host _result;
      // Only the first row is read, and any further rows are ignored. An empty table yields null.
      if(_cursor.moveToFirst()) {
        _result = new Host();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpNaziv_firme;
        _tmpNaziv_firme = _cursor.getString(_cursorIndexOfNazivFirme);
        _result.setNaziv_firme(_tmpNaziv_firme);
        final String _tmpDelatnost;
        _tmpDelatnost = _cursor.getString(_cursorIndexOfDelatnost);
        _result.setDelatnost(_tmpDelatnost);
        final String _tmpAdresa;
        _tmpAdresa = _cursor.getString(_cursorIndexOfAdresa);
        _result.setAdresa(_tmpAdresa);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query frees both on every exit path,
      // including exceptions.
      _cursor.close();
      _statement.release();
    }
  }
}
