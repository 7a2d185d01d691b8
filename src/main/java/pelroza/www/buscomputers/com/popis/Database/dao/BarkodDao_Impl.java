/*
 * Implements the barcode queries over a RoomDatabase. Inserts and the table wipe run inside
 * transactions. Each read binds its arguments, runs a pooled RoomSQLiteQuery and copies the id,
 * sifra_robe and barkod columns of every row into a new Barkod. The cursor and query are freed in
 * finally blocks on every path.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import pelroza.www.buscomputers.com.popis.Database.entity.Barkod;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class BarkodDao_Impl implements BarkodDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBarkod;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BarkodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBarkod = new EntityInsertionAdapter<Barkod>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a Barkod whose id was never set gets a row id
        // chosen by SQLite when id is an integer primary key; any other id is stored as given. For
        // example, ids 0, 0 and 7 give two fresh ids and 7.
        return "INSERT OR ABORT INTO `Barkod`(`id`,`sifra_robe`,`barkod`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Barkod value) {
        // Positions 1 to 3 must follow the column list in the INSERT above.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSifra_robe());
        if (value.getBarkod() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBarkod());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from barkod";
      }
    };
  }

  @Override
  public Long[] insertAll(List<Barkod> barkodList) {
    __db.beginTransaction();
    try {
      // Returns one boxed row id per list element, in list order, including ids SQLite assigned in
      // place of 0. If any row aborts, the exception skips setTransactionSuccessful,
      // endTransaction rolls back every row of the list, and no array is returned.
      Long[] _result = __insertionAdapterOfBarkod.insertAndReturnIdsArrayBox(barkodList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after it, so the shared statement is not reused
    // while this delete runs.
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
  public List<Barkod> getAll() {
    final String _sql = "select * from barkod";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfBarkod = _cursor.getColumnIndexOrThrow("barkod");
      final List<Barkod> _result = new ArrayList<Barkod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Barkod _item;
        _item = new Barkod();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _item.setSifra_robe(_tmpSifra_robe);
        final String _tmpBarkod;
        _tmpBarkod = _cursor.getString(_cursorIndexOfBarkod);
        _item.setBarkod(_tmpBarkod);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Barkod> getAllById(int sifra_robe) {
    final String _sql = "select * from barkod where sifra_robe = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int parameter cannot be null, so it is bound directly; a sifra_robe with no barcodes
    // gives an empty list.
    _statement.bindLong(_argIndex, sifra_robe);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfBarkod = _cursor.getColumnIndexOrThrow("barkod");
      // Sized from the row count; the list holds every barcode stored for that article, in
      // unspecified order.
      final List<Barkod> _result = new ArrayList<Barkod>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Barkod _item;
        _item = new Barkod();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _item.setSifra_robe(_tmpSifra_robe);
        final String _tmpBarkod;
        _tmpBarkod = _cursor.getString(_cursorIndexOfBarkod);
        _item.setBarkod(_tmpBarkod);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
