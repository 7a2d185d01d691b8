/*
 * Implements the article queries over a RoomDatabase. Writes go through an insertion adapter or a
 * shared delete statement inside a transaction. Each read acquires a pooled RoomSQLiteQuery, binds
 * its arguments by position, runs it and copies every cursor row into a new Artikli by column
 * name. The five columns sifra_robe, artikal, jm, kod and kod_info are mapped the same way in
 * every read and in the insert, so a column added to the entity must be added in each of those
 * places. Cursors and queries are released in finally blocks, so a failing query still frees them.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ArtikliDao_Impl implements ArtikliDao {
  /**
   * Database handle shared by every method; all transactions and queries run through it.
   */
  private final RoomDatabase __db;

  /**
   * Reused by each insertAll call; binds one Artikli into the INSERT below for each row it writes.
   */
  private final EntityInsertionAdapter __insertionAdapterOfArtikli;

  /**
   * Shared DELETE statement; it must be acquired before use and released afterwards so later calls
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ArtikliDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArtikli = new EntityInsertionAdapter<Artikli>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the positional indexes 1 to 5 used in bind; reordering one
        // without the other writes values into the wrong columns.
        return "INSERT OR ABORT INTO `Artikli`(`sifra_robe`,`artikal`,`jm`,`kod`,`kod_info`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Artikli value) {
        // sifra_robe goes straight to bindLong with no null branch, while each string column below
        // is bound as SQL NULL when its getter returns null.
        stmt.bindLong(1, value.getSifra_robe());
        if (value.getArtikal() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtikal());
        }
        if (value.getJm() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getJm());
        }
        if (value.getKod() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKod());
        }
        if (value.getKod_info() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKod_info());
        }
      }
    };
    // Backs deleteAll; it takes no arguments, so one compiled instance can serve every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from artikli";
      }
    };
  }

  @Override
  public void insertAll(List<Artikli> artiklis) {
    // All rows go in one transaction. If any row throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back the rows already inserted, so the table gets the whole list or
    // none of it. For example, with three rows where the second breaks a constraint under ABORT,
    // the first is undone too and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfArtikli.insert(artiklis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // it is not handed to another call while this delete still runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs in its own transaction, so a failure leaves the table as it was.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Artikli> getAll() {
    final String _sql = "select * from Artikli";
    // The 0 is the number of bind arguments; acquire hands out a pooled query object that must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once, before the loop. getColumnIndexOrThrow throws if a
      // column is absent, so a schema change that drops one fails here.
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfArtikal = _cursor.getColumnIndexOrThrow("artikal");
      final int _cursorIndexOfJm = _cursor.getColumnIndexOrThrow("jm");
      final int _cursorIndexOfKod = _cursor.getColumnIndexOrThrow("kod");
      final int _cursorIndexOfKodInfo = _cursor.getColumnIndexOrThrow("kod_info");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<Artikli> _result = new ArrayList<Artikli>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once, in whatever order
      // SQLite returns them without ORDER BY.
      while(_cursor.moveToNext()) {
        final Artikli _item;
        _item = new Artikli();
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _item.setSifra_robe(_tmpSifra_robe);
        final String _tmpArtikal;
        _tmpArtikal = _cursor.getString(_cursorIndexOfArtikal);
        _item.setArtikal(_tmpArtikal);
        final String _tmpJm;
        _tmpJm = _cursor.getString(_cursorIndexOfJm);
        _item.setJm(_tmpJm);
        final String _tmpKod;
        _tmpKod = _cursor.getString(_cursorIndexOfKod);
        _item.setKod(_tmpKod);
        final String _tmpKod_info;
        _tmpKod_info = _cursor.getString(_cursorIndexOfKodInfo);
        _item.setKod_info(_tmpKod_info);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, so the cursor and pooled query are freed even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Artikli> getArtikalByBarkod(String barkod) {
    // Inner join: an article with no barkod row never matches. An article comes back once per
    // barkod row equal to the argument, so duplicate barcode rows give duplicate articles.
    final String _sql = "select a.* from artikli a join barkod b on b.sifra_robe = a.sifra_robe where b.barkod = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and b.barkod = NULL is never true, so null yields an empty
    // list rather than an exception.
    if (barkod == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barkod);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfArtikal = _cursor.getColumnIndexOrThrow("artikal");
      final int _cursorIndexOfJm = _cursor.getColumnIndexOrThrow("jm");
      final int _cursorIndexOfKod = _cursor.getColumnIndexOrThrow("kod");
      final int _cursorIndexOfKodInfo = _cursor.getColumnIndexOrThrow("kod_info");
      final List<Artikli> _result = new ArrayList<Artikli>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Artikli _item;
        _item = new Artikli();
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _item.setSifra_robe(_tmpSifra_robe);
        final String _tmpArtikal;
        _tmpArtikal = _cursor.getString(_cursorIndexOfArtikal);
        _item.setArtikal(_tmpArtikal);
        final String _tmpJm;
        _tmpJm = _cursor.getString(_cursorIndexOfJm);
        _item.setJm(_tmpJm);
        final String _tmpKod;
        _tmpKod = _cursor.getString(_cursorIndexOfKod);
        _item.setKod(_tmpKod);
        final String _tmpKod_info;
        _tmpKod_info = _cursor.getString(_cursorIndexOfKodInfo);
        _item.setKod_info(_tmpKod_info);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Artikli> getArtikalByKod(String kod) {
    // Exact match on kod. Every article sharing that kod comes back, and no match gives an empty
    // list.
    final String _sql = "select * from artikli a where a.kod = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same null rule as the barcode lookup: binding NULL matches nothing.
    if (kod == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kod);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfArtikal = _cursor.getColumnIndexOrThrow("artikal");
      final int _cursorIndexOfJm = _cursor.getColumnIndexOrThrow("jm");
      final int _cursorIndexOfKod = _cursor.getColumnIndexOrThrow("kod");
      final int _cursorIndexOfKodInfo = _cursor.getColumnIndexOrThrow("kod_info");
      final List<Artikli> _result = new ArrayList<Artikli>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Artikli _item;
        _item = new Artikli();
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _item.setSifra_robe(_tmpSifra_robe);
        final String _tmpArtikal;
        _tmpArtikal = _cursor.getString(_cursorIndexOfArtikal);
        _item.setArtikal(_tmpArtikal);
        final String _tmpJm;
        _tmpJm = _cursor.getString(_cursorIndexOfJm);
        _item.setJm(_tmpJm);
        final String _tmpKod;
        _tmpKod = _cursor.getString(_cursorIndexOfKod);
        _item.setKod(_tmpKod);
        final String _tmpKod_info;
        _tmpKod_info = _cursor.getString(_cursorIndexOfKodInfo);
        _item.setKod_info(_tmpKod_info);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Artikli> getArtikalByKodInfo(String kod) {
    // Same shape as getArtikalByKod but compares kod_info; the parameter keeps the name kod.
    final String _sql = "select * from artikli a where a.kod_info = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (kod == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kod);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfArtikal = _cursor.getColumnIndexOrThrow("artikal");
      final int _cursorIndexOfJm = _cursor.getColumnIndexOrThrow("jm");
      final int _cursorIndexOfKod = _cursor.getColumnIndexOrThrow("kod");
      final int _cursorIndexOfKodInfo = _cursor.getColumnIndexOrThrow("kod_info");
      final List<Artikli> _result = new ArrayList<Artikli>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Artikli _item;
        _item = new Artikli();
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _item.setSifra_robe(_tmpSifra_robe);
        final String _tmpArtikal;
        _tmpArtikal = _cursor.getString(_cursorIndexOfArtikal);
        _item.setArtikal(_tmpArtikal);
        final String _tmpJm;
        _tmpJm = _cursor.getString(_cursorIndexOfJm);
        _item.setJm(_tmpJm);
        final String _tmpKod;
        _tmpKod = _cursor.getString(_cursorIndexOfKod);
        _item.setKod(_tmpKod);
        final String _tmpKod_info;
        _tmpKod_info = _cursor.getString(_cursorIndexOfKodInfo);
        _item.setKod_info(_tmpKod_info);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Artikli> getArtikalKodLike(String kod) {
    // The one argument is bound twice: once inside the LIKE pattern and once for the exact barcode
    // test. Input 12 becomes the pattern %12%, so kod A123 matches, while barcode 12 matches only
    // exactly. Because of the left join, an article whose kod matches appears once per barcode it
    // has, or once if it has none. An empty string gives %% and returns every article, and % or _
    // in the input act as wildcards.
    final String _sql = "select a.*from artikli a left join barkod b on b.sifra_robe = a.sifra_robe where a.kod LIKE '%' || ? || '%' or (b.barkod = ?)";
    // The 2 matches the two placeholders; both are bound from kod below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null binds NULL in both places. Concatenating NULL makes the pattern NULL, so neither test
    // is true and the result is empty.
    if (kod == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kod);
    }
    _argIndex = 2;
    if (kod == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kod);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfArtikal = _cursor.getColumnIndexOrThrow("artikal");
      final int _cursorIndexOfJm = _cursor.getColumnIndexOrThrow("jm");
      final int _cursorIndexOfKod = _cursor.getColumnIndexOrThrow("kod");
      final int _cursorIndexOfKodInfo = _cursor.getColumnIndexOrThrow("kod_info");
      final List<Artikli> _result = new ArrayList<Artikli>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Artikli _item;
        _item = new Artikli();
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _item.setSifra_robe(_tmpSifra_robe);
        final String _tmpArtikal;
        _tmpArtikal = _cursor.getString(_cursorIndexOfArtikal);
        _item.setArtikal(_tmpArtikal);
        final String _tmpJm;
        _tmpJm = _cursor.getString(_cursorIndexOfJm);
        _item.setJm(_tmpJm);
        final String _tmpKod;
        _tmpKod = _cursor.getString(_cursorIndexOfKod);
        _item.setKod(_tmpKod);
        final String _tmpKod_info;
        _tmpKod_info = _cursor.getString(_cursorIndexOfKodInfo);
        _item.setKod_info(_tmpKod_info);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Artikli> getArtikalByName(String naziv) {
    // Same two-argument search as getArtikalKodLike, but the substring test runs on the artikal
    // name, so a name fragment or an exact barcode finds the article. By default, SQLite LIKE
    // ignores case only for ASCII letters, so a lowercase fragment still finds an uppercase ASCII
    // name.
    final String _sql = "select a.*from artikli a left join barkod b on b.sifra_robe = a.sifra_robe where a.artikal LIKE '%' || ? || '%' or (b.barkod = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (naziv == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, naziv);
    }
    _argIndex = 2;
    if (naziv == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, naziv);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfArtikal = _cursor.getColumnIndexOrThrow("artikal");
      final int _cursorIndexOfJm = _cursor.getColumnIndexOrThrow("jm");
      final int _cursorIndexOfKod = _cursor.getColumnIndexOrThrow("kod");
      final int _cursorIndexOfKodInfo = _cursor.getColumnIndexOrThrow("kod_info");
      final List<Artikli> _result = new ArrayList<Artikli>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Artikli _item;
        _item = new Artikli();
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _item.setSifra_robe(_tmpSifra_robe);
        final String _tmpArtikal;
        _tmpArtikal = _cursor.getString(_cursorIndexOfArtikal);
        _item.setArtikal(_tmpArtikal);
        final String _tmpJm;
        _tmpJm = _cursor.getString(_cursorIndexOfJm);
        _item.setJm(_tmpJm);
        final String _tmpKod;
        _tmpKod = _cursor.getString(_cursorIndexOfKod);
        _item.setKod(_tmpKod);
        final String _tmpKod_info;
        _tmpKod_info = _cursor.getString(_cursorIndexOfKodInfo);
        _item.setKod_info(_tmpKod_info);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Artikli getArticalName(Integer sifra_robe) {
    final String _sql = "select * from artikli where sifra_robe = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null Integer binds NULL and finds no row, so the method returns null; a non-null value is
    // unboxed and bound as a long.
    if (sifra_robe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sifra_robe);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfArtikal = _cursor.getColumnIndexOrThrow("artikal");
      final int _cursorIndexOfJm = _cursor.getColumnIndexOrThrow("jm");
      final int _cursorIndexOfKod = _cursor.getColumnIndexOrThrow("kod");
      final int _cursorIndexOfKodInfo = _cursor.getColumnIndexOrThrow("kod_info");
      final Artikli _result;
      // Only the first row is read; if several rows share the sifra_robe, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Artikli();
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _result.setSifra_robe(_tmpSifra_robe);
        final String _tmpArtikal;
        _tmpArtikal = _cursor.getString(_cursorIndexOfArtikal);
        _result.setArtikal(_tmpArtikal);
        final String _tmpJm;
        _tmpJm = _cursor.getString(_cursorIndexOfJm);
        _result.setJm(_tmpJm);
        final String _tmpKod;
        _tmpKod = _cursor.getString(_cursorIndexOfKod);
        _result.setKod(_tmpKod);
        final String _tmpKod_info;
        _tmpKod_info = _cursor.getString(_cursorIndexOfKodInfo);
        _result.setKod_info(_tmpKod_info);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
