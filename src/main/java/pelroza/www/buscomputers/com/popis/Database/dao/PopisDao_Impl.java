/*
 * Implements PopisDao over a RoomDatabase, converting the datum Date to and from a Long through
 * DateConverter on writes and reads. The constructor prepares an insertion adapter and a shared
 * delete statement once. insertAll and deleteAll each wrap their statement in a transaction that
 * commits only on success. The three read methods differ only in their SQL: each borrows a pooled
 * query, resolves column indices by name, builds one Popis per row with the same field mapping,
 * and frees cursor and query in finally. A change to the Popis columns must therefore be made in
 * the insert SQL, in bind, and in all three mappings.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import pelroza.www.buscomputers.com.popis.Database.entity.DateConverter;
import pelroza.www.buscomputers.com.popis.Database.entity.Popis;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PopisDao_Impl implements PopisDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPopis;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PopisDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPopis = new EntityInsertionAdapter<Popis>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow the column list. nullif turns an i of 0 into NULL, so an
        // unset i is not written as 0, while id is stored as given, 0 included. OR ABORT makes a
        // constraint conflict throw rather than replace a row.
        return "INSERT OR ABORT INTO `Popis`(`i`,`id`,`sifra_magacina`,`datum`,`clan1`,`clan2`,`clan3`,`magacin`,`naslov`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Popis value) {
        // Placeholder 1 is i, 2 is id and 3 is sifra_magacina. These three are always bound as
        // plain longs, never as NULL.
        stmt.bindLong(1, value.getI());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getSifra_magacina());
        final Long _tmp;
        // The converter's Long result decides between bindNull and bindLong. Without this check,
        // unboxing a null Long for bindLong would throw.
        _tmp = DateConverter.dateToTimestamp(value.getDatum());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Each text column from clan1 to naslov is bound as NULL when its getter returns null,
        // keeping placeholders 5 through 9 in step with the column list.
        if (value.getClan1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClan1());
        }
        if (value.getClan2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getClan2());
        }
        if (value.getClan3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClan3());
        }
        if (value.getMagacin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMagacin());
        }
        if (value.getNaslov() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNaslov());
        }
      }
    };
    // Reused by every deleteAll call, which hands the statement out with acquire and takes it back
    // with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from popis";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Popis> popisi) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so a failure on any row also rolls back the rows
      // inserted before it.
      __insertionAdapterOfPopis.insert(popisi);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is returned even when the delete throws.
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
  public List<Popis> getAll() {
    // Descending id puts the largest id first; for example, ids 3, 9, 5 come back as 9, 5, 3.
    final String _sql = "select * from popis order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are resolved by name once per query, so the loop does not depend on column order.
      // A missing column throws before any row is read.
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSifraMagacina = _cursor.getColumnIndexOrThrow("sifra_magacina");
      final int _cursorIndexOfDatum = _cursor.getColumnIndexOrThrow("datum");
      final int _cursorIndexOfClan1 = _cursor.getColumnIndexOrThrow("clan1");
      final int _cursorIndexOfClan2 = _cursor.getColumnIndexOrThrow("clan2");
      final int _cursorIndexOfClan3 = _cursor.getColumnIndexOrThrow("clan3");
      final int _cursorIndexOfMagacin = _cursor.getColumnIndexOrThrow("magacin");
      final int _cursorIndexOfNaslov = _cursor.getColumnIndexOrThrow("naslov");
      // The list is sized by getCount, and an empty table gives an empty list, never null.
      final List<Popis> _result = new ArrayList<Popis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Popis _item;
        _item = new Popis();
        final int _tmpI;
        _tmpI = _cursor.getInt(_cursorIndexOfI);
        _item.setI(_tmpI);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpSifra_magacina;
        _tmpSifra_magacina = _cursor.getInt(_cursorIndexOfSifraMagacina);
        _item.setSifra_magacina(_tmpSifra_magacina);
        final Date _tmpDatum;
        final Long _tmp;
        // isNull is checked first because getLong cannot report NULL. A NULL datum therefore
        // reaches the converter as a null Long.
        if (_cursor.isNull(_cursorIndexOfDatum)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDatum);
        }
        _tmpDatum = DateConverter.fromTimestamp(_tmp);
        _item.setDatum(_tmpDatum);
        final String _tmpClan1;
        _tmpClan1 = _cursor.getString(_cursorIndexOfClan1);
        _item.setClan1(_tmpClan1);
        final String _tmpClan2;
        _tmpClan2 = _cursor.getString(_cursorIndexOfClan2);
        _item.setClan2(_tmpClan2);
        final String _tmpClan3;
        _tmpClan3 = _cursor.getString(_cursorIndexOfClan3);
        _item.setClan3(_tmpClan3);
        final String _tmpMagacin;
        _tmpMagacin = _cursor.getString(_cursorIndexOfMagacin);
        _item.setMagacin(_tmpMagacin);
        final String _tmpNaslov;
        _tmpNaslov = _cursor.getString(_cursorIndexOfNaslov);
        _item.setNaslov(_tmpNaslov);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Popis> findAllUnsent() {
    // Unlike getAll, there is no WHERE or ORDER BY, so every popis row is returned in whatever
    // order SQLite yields. The mapping below matches getAll field for field.
    final String _sql = "select * from popis";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSifraMagacina = _cursor.getColumnIndexOrThrow("sifra_magacina");
      final int _cursorIndexOfDatum = _cursor.getColumnIndexOrThrow("datum");
      final int _cursorIndexOfClan1 = _cursor.getColumnIndexOrThrow("clan1");
      final int _cursorIndexOfClan2 = _cursor.getColumnIndexOrThrow("clan2");
      final int _cursorIndexOfClan3 = _cursor.getColumnIndexOrThrow("clan3");
      final int _cursorIndexOfMagacin = _cursor.getColumnIndexOrThrow("magacin");
      final int _cursorIndexOfNaslov = _cursor.getColumnIndexOrThrow("naslov");
      final List<Popis> _result = new ArrayList<Popis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Popis _item;
        _item = new Popis();
        final int _tmpI;
        _tmpI = _cursor.getInt(_cursorIndexOfI);
        _item.setI(_tmpI);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpSifra_magacina;
        _tmpSifra_magacina = _cursor.getInt(_cursorIndexOfSifraMagacina);
        _item.setSifra_magacina(_tmpSifra_magacina);
        final Date _tmpDatum;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDatum)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDatum);
        }
        _tmpDatum = DateConverter.fromTimestamp(_tmp);
        _item.setDatum(_tmpDatum);
        final String _tmpClan1;
        _tmpClan1 = _cursor.getString(_cursorIndexOfClan1);
        _item.setClan1(_tmpClan1);
        final String _tmpClan2;
        _tmpClan2 = _cursor.getString(_cursorIndexOfClan2);
        _item.setClan2(_tmpClan2);
        final String _tmpClan3;
        _tmpClan3 = _cursor.getString(_cursorIndexOfClan3);
        _item.setClan3(_tmpClan3);
        final String _tmpMagacin;
        _tmpMagacin = _cursor.getString(_cursorIndexOfMagacin);
        _item.setMagacin(_tmpMagacin);
        final String _tmpNaslov;
        _tmpNaslov = _cursor.getString(_cursorIndexOfNaslov);
        _item.setNaslov(_tmpNaslov);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Popis> getAllUnsendIds() {
    // Headers join their items on ps.idpopisa = p.id and keep only items with sent = 0, and the
    // magacin join drops headers without a matching sifra_magacina. Grouping by datum,
    // sifra_magacina and id collapses the per-item rows. A header with three unsent items comes
    // back once, and one whose items all have sent = 1 does not come back at all.
    final String _sql = "select p.* from popis p join popisstavke ps on ps.idpopisa = p.id join magacin m on m.sifra_magacina = p.sifra_magacina where ps.sent = 0 group by p.datum,p.sifra_magacina,p.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // p.* yields the popis columns under their own names, so the same by-name lookups as in
      // getAll work after the joins.
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSifraMagacina = _cursor.getColumnIndexOrThrow("sifra_magacina");
      final int _cursorIndexOfDatum = _cursor.getColumnIndexOrThrow("datum");
      final int _cursorIndexOfClan1 = _cursor.getColumnIndexOrThrow("clan1");
      final int _cursorIndexOfClan2 = _cursor.getColumnIndexOrThrow("clan2");
      final int _cursorIndexOfClan3 = _cursor.getColumnIndexOrThrow("clan3");
      final int _cursorIndexOfMagacin = _cursor.getColumnIndexOrThrow("magacin");
      final int _cursorIndexOfNaslov = _cursor.getColumnIndexOrThrow("naslov");
      final List<Popis> _result = new ArrayList<Popis>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Popis _item;
        _item = new Popis();
        final int _tmpI;
        _tmpI = _cursor.getInt(_cursorIndexOfI);
        _item.setI(_tmpI);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpSifra_magacina;
        _tmpSifra_magacina = _cursor.getInt(_cursorIndexOfSifraMagacina);
        _item.setSifra_magacina(_tmpSifra_magacina);
        final Date _tmpDatum;
        final Long _tmp;
        // Same NULL handling for datum as in getAll, so a missing date reaches DateConverter as
        // null.
        if (_cursor.isNull(_cursorIndexOfDatum)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDatum);
        }
        _tmpDatum = DateConverter.fromTimestamp(_tmp);
        _item.setDatum(_tmpDatum);
        final String _tmpClan1;
        _tmpClan1 = _cursor.getString(_cursorIndexOfClan1);
        _item.setClan1(_tmpClan1);
        final String _tmpClan2;
        _tmpClan2 = _cursor.getString(_cursorIndexOfClan2);
        _item.setClan2(_tmpClan2);
        final String _tmpClan3;
        _tmpClan3 = _cursor.getString(_cursorIndexOfClan3);
        _item.setClan3(_tmpClan3);
        final String _tmpMagacin;
        _tmpMagacin = _cursor.getString(_cursorIndexOfMagacin);
        _item.setMagacin(_tmpMagacin);
        final String _tmpNaslov;
        _tmpNaslov = _cursor.getString(_cursorIndexOfNaslov);
        _item.setNaslov(_tmpNaslov);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are both freed on every exit, including an exception from a column
      // lookup.
      _cursor.close();
      _statement.release();
    }
  }
}
