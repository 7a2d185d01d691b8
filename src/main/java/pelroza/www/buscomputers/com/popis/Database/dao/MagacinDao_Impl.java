/*
 * Implements MagacinDao on a RoomDatabase, building one insertion adapter and one shared delete
 * statement in the constructor for every call to reuse. Writes run inside a transaction that
 * commits only when the statement finishes without error. Reads borrow a pooled query, walk a
 * cursor, and release both in finally.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import pelroza.www.buscomputers.com.popis.Database.entity.Magacin;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MagacinDao_Impl implements MagacinDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMagacin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MagacinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMagacin = new EntityInsertionAdapter<Magacin>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes any constraint conflict throw rather than replace a row. There is no
        // nullif here, so a sifra_magacina of 0 is stored as 0.
        return "INSERT OR ABORT INTO `Magacin`(`sifra_magacina`,`magacin`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Magacin value) {
        stmt.bindLong(1, value.getSifra_magacina());
        if (value.getMagacin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMagacin());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from magacin";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Magacin> magacini) {
    __db.beginTransaction();
    try {
      // The whole list shares one transaction. If the third of five rows conflicts, the exception
      // skips setTransactionSuccessful and the first two rows are rolled back too.
      __insertionAdapterOfMagacin.insert(magacini);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Magacin magacin) {
    __db.beginTransaction();
    try {
      // Same commit-or-rollback pattern as insertAll, applied to a single row.
      __insertionAdapterOfMagacin.insert(magacin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back even if the delete throws.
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
  public String getName(Integer sifraMagacina) {
    final String _sql = "select magacin from magacin where sifra_magacina = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the condition sifra_magacina = NULL, which SQL never treats as true, so a
    // null code always returns null.
    if (sifraMagacina == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sifraMagacina);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the single selected column, magacin.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Magacin> getAll() {
    final String _sql = "select * from magacin ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSifraMagacina = _cursor.getColumnIndexOrThrow("sifra_magacina");
      final int _cursorIndexOfMagacin = _cursor.getColumnIndexOrThrow("magacin");
      // The list is sized from the row count. moveToNext starts before the first row, so an empty
      // table gives an empty list, never null.
      final List<Magacin> _result = new ArrayList<Magacin>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Magacin _item;
        _item = new Magacin();
        final int _tmpSifra_magacina;
        _tmpSifra_magacina = _cursor.getInt(_cursorIndexOfSifraMagacina);
        _item.setSifra_magacina(_tmpSifra_magacina);
        final String _tmpMagacin;
        _tmpMagacin = _cursor.getString(_cursorIndexOfMagacin);
        _item.setMagacin(_tmpMagacin);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
