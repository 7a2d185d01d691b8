/*
 * Stores, changes, deletes and reads PopisStavke rows in a Room database, and builds
 * PopisStavkeSaArtiklima results that carry the matching Artikli and Barkod rows. The constructor
 * prepares one insert adapter, one update adapter and three reusable shared statements, all tied
 * to the RoomDatabase held in __db. Each write method runs between beginTransaction and
 * endTransaction and marks success only after its statement has run, so a thrown error leaves the
 * data unchanged. The public read methods bind arguments to a pooled RoomSQLiteQuery, copy cursor
 * columns into entity setters, and close the cursor and release the query in finally. The two
 * relation methods first attach empty lists keyed by sifra_robe to each result, then fill those
 * same lists with one batched IN query per related table.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;
import pelroza.www.buscomputers.com.popis.Database.entity.Barkod;
import pelroza.www.buscomputers.com.popis.Database.entity.DateConverter;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Beyond the adapters and statements built once in the constructor, the class keeps no state of
 * its own, and every method reaches the database only through __db.
 */
@SuppressWarnings("unchecked")
public class PopisStavkeDao_Impl implements PopisStavkeDao {
  /**
   * Database that every adapter, statement and query runs against; it also supplies the
   * transaction calls that wrap each write method.
   */
  private final RoomDatabase __db;

  /**
   * Serves both insert and insertAll; because the statement is INSERT OR ABORT, a constraint
   * conflict throws instead of replacing or skipping the row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPopisStavke;

  /**
   * Serves update; it matches rows by the i column only, so an entity whose i has no row changes
   * nothing and adds zero to the count.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPopisStavke;

  /**
   * Shared statement that removes every PopisStavke row. Each use acquires it and releases it
   * again, so the same compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that deletes the single row whose i equals the bound value.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByID;

  /**
   * Shared statement that sets sent to 0 on every row of one idPopisa.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSent;

  /**
   * Builds each adapter and statement exactly once; createQuery in each supplies the SQL text it
   * runs.
   */
  public PopisStavkeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind() fills the statement for one entity. insertAndReturnId and insertAndReturnIdsList run
    // the statement once for each entity they are given.
    this.__insertionAdapterOfPopisStavke = new EntityInsertionAdapter<PopisStavke>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 12 below. nullif(?, 0) sends an i of 0
        // to SQLite as NULL, while any other value, e.g. 7, is inserted as given.
        return "INSERT OR ABORT INTO `PopisStavke`(`i`,`id`,`idPopisa`,`sent`,`sifra_robe`,`kolicina`,`lager_kolicina`,`vreme_dodavanja`,`sifra_radnika`,`pozicija_u_magacinu`,`serija`,`rokTrajanja`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PopisStavke value) {
        // Bind indexes must match the column list in createQuery one to one; adding a column there
        // means renumbering every later bind.
        stmt.bindLong(1, value.getI());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getIdPopisa());
        stmt.bindLong(4, value.getSent());
        stmt.bindLong(5, value.getSifra_robe());
        stmt.bindDouble(6, value.getKolicina());
        stmt.bindDouble(7, value.getLager_kolicina());
        final Long _tmp;
        // vreme_dodavanja passes through DateConverter, and a null timestamp is bound as SQL NULL
        // rather than a number. This matters to the queries below that order by this column.
        _tmp = DateConverter.dateToTimestamp(value.getVreme_dodavanja());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        stmt.bindLong(9, value.getSifra_radnika());
        // Each of the three String fields is checked for null, so an absent value is stored as SQL
        // NULL.
        if (value.getPozicija_u_magacinu() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPozicija_u_magacinu());
        }
        if (value.getSerija() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSerija());
        }
        if (value.getRokTrajanja() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRokTrajanja());
        }
      }
    };
    this.__updateAdapterOfPopisStavke = new EntityDeletionOrUpdateAdapter<PopisStavke>(__db) {
      @Override
      public String createQuery() {
        // Uses the same column order as the insert, plus a 13th parameter for the WHERE clause.
        // The entity's i is bound both as the new value and as the row to match, so an update
        // never moves a row to a different key.
        return "UPDATE OR ABORT `PopisStavke` SET `i` = ?,`id` = ?,`idPopisa` = ?,`sent` = ?,`sifra_robe` = ?,`kolicina` = ?,`lager_kolicina` = ?,`vreme_dodavanja` = ?,`sifra_radnika` = ?,`pozicija_u_magacinu` = ?,`serija` = ?,`rokTrajanja` = ? WHERE `i` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PopisStavke value) {
        stmt.bindLong(1, value.getI());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getIdPopisa());
        stmt.bindLong(4, value.getSent());
        stmt.bindLong(5, value.getSifra_robe());
        stmt.bindDouble(6, value.getKolicina());
        stmt.bindDouble(7, value.getLager_kolicina());
        final Long _tmp;
        _tmp = DateConverter.dateToTimestamp(value.getVreme_dodavanja());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        stmt.bindLong(9, value.getSifra_radnika());
        if (value.getPozicija_u_magacinu() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPozicija_u_magacinu());
        }
        if (value.getSerija() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSerija());
        }
        if (value.getRokTrajanja() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRokTrajanja());
        }
        // Position 13 is the WHERE key and reuses getI(), so the row updated is the one whose i
        // the entity already carries.
        stmt.bindLong(13, value.getI());
      }
    };
    // Of these three fixed statements, only the delete-by-key and the sent reset take a parameter.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears rows of every idPopisa at once.
        final String _query = "delete from popisstavke";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from popisstavke where i = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets sent to 0 rather than setting a flag; afterwards findAllUnsent returns every row
        // of that idPopisa again.
        final String _query = "update   popisstavke set sent = 0  where idPopisa = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(List<PopisStavke> popisStavke) {
    // The whole list is inserted in one transaction. If any row aborts, endTransaction runs
    // without the success mark and no row of the list is kept. The returned ids follow the input
    // order.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPopisStavke.insertAndReturnIdsList(popisStavke);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insert(PopisStavke item) {
    __db.beginTransaction();
    try {
      // Returns the new row id from the single-row insert, boxed as a Long.
      long _result = __insertionAdapterOfPopisStavke.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(List<PopisStavke> popisStavkes) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity and sums the changed-row counts. For
      // example, three entities of which one has no matching i give 2.
      _total += __updateAdapterOfPopisStavke.handleMultiple(popisStavkes);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back to the shared slot even when execution throws.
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
  public void deleteByID(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByID.acquire();
    __db.beginTransaction();
    try {
      // Binds the i key, the same column update matches on, not idPopisa.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByID.release(_stmt);
    }
  }

  @Override
  public void UpdateSent(Integer id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSent.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds SQL NULL. Since idPopisa = NULL is never true in SQL, the call then
      // changes no row instead of failing.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSent.release(_stmt);
    }
  }

  @Override
  public List<PopisStavke> findById(int id) {
    // Matches idPopisa, so it returns every row of one list; findByIdS is the lookup by i.
    final String _sql = "select * from popisstavke where idPopisa = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved by name once, before the loop; getColumnIndexOrThrow fails at
      // once if the result lacks any of these columns.
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdPopisa = _cursor.getColumnIndexOrThrow("idPopisa");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("sent");
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfKolicina = _cursor.getColumnIndexOrThrow("kolicina");
      final int _cursorIndexOfLagerKolicina = _cursor.getColumnIndexOrThrow("lager_kolicina");
      final int _cursorIndexOfVremeDodavanja = _cursor.getColumnIndexOrThrow("vreme_dodavanja");
      final int _cursorIndexOfSifraRadnika = _cursor.getColumnIndexOrThrow("sifra_radnika");
      final int _cursorIndexOfPozicijaUMagacinu = _cursor.getColumnIndexOrThrow("pozicija_u_magacinu");
      final int _cursorIndexOfSerija = _cursor.getColumnIndexOrThrow("serija");
      final int _cursorIndexOfRokTrajanja = _cursor.getColumnIndexOrThrow("rokTrajanja");
      // getCount sizes the list up front. An empty result gives an empty list, never null.
      final List<PopisStavke> _result = new ArrayList<PopisStavke>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PopisStavke _item;
        _item = new PopisStavke();
        final int _tmpI;
        _tmpI = _cursor.getInt(_cursorIndexOfI);
        _item.setI(_tmpI);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIdPopisa;
        _tmpIdPopisa = _cursor.getInt(_cursorIndexOfIdPopisa);
        _item.setIdPopisa(_tmpIdPopisa);
        final int _tmpSent;
        _tmpSent = _cursor.getInt(_cursorIndexOfSent);
        _item.setSent(_tmpSent);
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _item.setSifra_robe(_tmpSifra_robe);
        final double _tmpKolicina;
        _tmpKolicina = _cursor.getDouble(_cursorIndexOfKolicina);
        _item.setKolicina(_tmpKolicina);
        final double _tmpLager_kolicina;
        _tmpLager_kolicina = _cursor.getDouble(_cursorIndexOfLagerKolicina);
        _item.setLager_kolicina(_tmpLager_kolicina);
        final Long _tmp;
        // The NULL check comes before reading, so a stored NULL reaches DateConverter as a null
        // Long instead of being read as the number 0.
        if (_cursor.isNull(_cursorIndexOfVremeDodavanja)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfVremeDodavanja);
        }
        final Date _tmpVreme_dodavanja;
        _tmpVreme_dodavanja = DateConverter.fromTimestamp(_tmp);
        _item.setVreme_dodavanja(_tmpVreme_dodavanja);
        final int _tmpSifra_radnika;
        _tmpSifra_radnika = _cursor.getInt(_cursorIndexOfSifraRadnika);
        _item.setSifra_radnika(_tmpSifra_radnika);
        final String _tmpPozicija_u_magacinu;
        _tmpPozicija_u_magacinu = _cursor.getString(_cursorIndexOfPozicijaUMagacinu);
        _item.setPozicija_u_magacinu(_tmpPozicija_u_magacinu);
        final String _tmpSerija;
        _tmpSerija = _cursor.getString(_cursorIndexOfSerija);
        _item.setSerija(_tmpSerija);
        final String _tmpRokTrajanja;
        _tmpRokTrajanja = _cursor.getString(_cursorIndexOfRokTrajanja);
        _item.setRokTrajanja(_tmpRokTrajanja);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so they run even if a
      // column lookup throws. After release, _statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PopisStavke findByIdS(int id) {
    // Looks up one row by its i key. When no row matches, the method returns null rather than
    // throwing.
    final String _sql = "select * from popisstavke where i = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdPopisa = _cursor.getColumnIndexOrThrow("idPopisa");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("sent");
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfKolicina = _cursor.getColumnIndexOrThrow("kolicina");
      final int _cursorIndexOfLagerKolicina = _cursor.getColumnIndexOrThrow("lager_kolicina");
      final int _cursorIndexOfVremeDodavanja = _cursor.getColumnIndexOrThrow("vreme_dodavanja");
      final int _cursorIndexOfSifraRadnika = _cursor.getColumnIndexOrThrow("sifra_radnika");
      final int _cursorIndexOfPozicijaUMagacinu = _cursor.getColumnIndexOrThrow("pozicija_u_magacinu");
      final int _cursorIndexOfSerija = _cursor.getColumnIndexOrThrow("serija");
      final int _cursorIndexOfRokTrajanja = _cursor.getColumnIndexOrThrow("rokTrajanja");
      final PopisStavke _result;
      if(_cursor.moveToFirst()) {
        _result = new PopisStavke();
        final int _tmpI;
        _tmpI = _cursor.getInt(_cursorIndexOfI);
        _result.setI(_tmpI);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpIdPopisa;
        _tmpIdPopisa = _cursor.getInt(_cursorIndexOfIdPopisa);
        _result.setIdPopisa(_tmpIdPopisa);
        final int _tmpSent;
        _tmpSent = _cursor.getInt(_cursorIndexOfSent);
        _result.setSent(_tmpSent);
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _result.setSifra_robe(_tmpSifra_robe);
        final double _tmpKolicina;
        _tmpKolicina = _cursor.getDouble(_cursorIndexOfKolicina);
        _result.setKolicina(_tmpKolicina);
        final double _tmpLager_kolicina;
        _tmpLager_kolicina = _cursor.getDouble(_cursorIndexOfLagerKolicina);
        _result.setLager_kolicina(_tmpLager_kolicina);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfVremeDodavanja)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfVremeDodavanja);
        }
        final Date _tmpVreme_dodavanja;
        _tmpVreme_dodavanja = DateConverter.fromTimestamp(_tmp);
        _result.setVreme_dodavanja(_tmpVreme_dodavanja);
        final int _tmpSifra_radnika;
        _tmpSifra_radnika = _cursor.getInt(_cursorIndexOfSifraRadnika);
        _result.setSifra_radnika(_tmpSifra_radnika);
        final String _tmpPozicija_u_magacinu;
        _tmpPozicija_u_magacinu = _cursor.getString(_cursorIndexOfPozicijaUMagacinu);
        _result.setPozicija_u_magacinu(_tmpPozicija_u_magacinu);
        final String _tmpSerija;
        _tmpSerija = _cursor.getString(_cursorIndexOfSerija);
        _result.setSerija(_tmpSerija);
        final String _tmpRokTrajanja;
        _tmpRokTrajanja = _cursor.getString(_cursorIndexOfRokTrajanja);
        _result.setRokTrajanja(_tmpRokTrajanja);
      } else {
        // Callers have to handle this null, which means there is no row with the given i.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PopisStavke> findAllUnsent(int id) {
    // Same as findById with the extra filter sent = 0, so rows with any other sent value are
    // skipped.
    final String _sql = "select * from popisstavke where idPopisa = ? and sent = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdPopisa = _cursor.getColumnIndexOrThrow("idPopisa");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("sent");
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfKolicina = _cursor.getColumnIndexOrThrow("kolicina");
      final int _cursorIndexOfLagerKolicina = _cursor.getColumnIndexOrThrow("lager_kolicina");
      final int _cursorIndexOfVremeDodavanja = _cursor.getColumnIndexOrThrow("vreme_dodavanja");
      final int _cursorIndexOfSifraRadnika = _cursor.getColumnIndexOrThrow("sifra_radnika");
      final int _cursorIndexOfPozicijaUMagacinu = _cursor.getColumnIndexOrThrow("pozicija_u_magacinu");
      final int _cursorIndexOfSerija = _cursor.getColumnIndexOrThrow("serija");
      final int _cursorIndexOfRokTrajanja = _cursor.getColumnIndexOrThrow("rokTrajanja");
      // As in findById, an idPopisa with no unsent rows yields an empty list.
      final List<PopisStavke> _result = new ArrayList<PopisStavke>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PopisStavke _item;
        _item = new PopisStavke();
        final int _tmpI;
        _tmpI = _cursor.getInt(_cursorIndexOfI);
        _item.setI(_tmpI);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIdPopisa;
        _tmpIdPopisa = _cursor.getInt(_cursorIndexOfIdPopisa);
        _item.setIdPopisa(_tmpIdPopisa);
        final int _tmpSent;
        _tmpSent = _cursor.getInt(_cursorIndexOfSent);
        _item.setSent(_tmpSent);
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _item.setSifra_robe(_tmpSifra_robe);
        final double _tmpKolicina;
        _tmpKolicina = _cursor.getDouble(_cursorIndexOfKolicina);
        _item.setKolicina(_tmpKolicina);
        final double _tmpLager_kolicina;
        _tmpLager_kolicina = _cursor.getDouble(_cursorIndexOfLagerKolicina);
        _item.setLager_kolicina(_tmpLager_kolicina);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfVremeDodavanja)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfVremeDodavanja);
        }
        final Date _tmpVreme_dodavanja;
        _tmpVreme_dodavanja = DateConverter.fromTimestamp(_tmp);
        _item.setVreme_dodavanja(_tmpVreme_dodavanja);
        final int _tmpSifra_radnika;
        _tmpSifra_radnika = _cursor.getInt(_cursorIndexOfSifraRadnika);
        _item.setSifra_radnika(_tmpSifra_radnika);
        final String _tmpPozicija_u_magacinu;
        _tmpPozicija_u_magacinu = _cursor.getString(_cursorIndexOfPozicijaUMagacinu);
        _item.setPozicija_u_magacinu(_tmpPozicija_u_magacinu);
        final String _tmpSerija;
        _tmpSerija = _cursor.getString(_cursorIndexOfSerija);
        _item.setSerija(_tmpSerija);
        final String _tmpRokTrajanja;
        _tmpRokTrajanja = _cursor.getString(_cursorIndexOfRokTrajanja);
        _item.setRokTrajanja(_tmpRokTrajanja);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public double findArtical(Integer id, Integer sifra_robe) {
    // Takes the kolicina of the newest row for this item by vreme_dodavanja; e.g. rows (time 100,
    // 2.0) and (time 200, 5.0) give 5.0. SQLite sorts NULL below every number, so rows with no
    // time come last in descending order and are picked only when no dated row exists.
    final String _sql = "select kolicina from popisstavke where idPopisa = ? and sifra_robe = ? order by vreme_dodavanja desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null id or sifra_robe binds NULL, which matches no row, so the method then returns 0.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    _argIndex = 2;
    if (sifra_robe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sifra_robe);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final double _result;
      // With no matching row the result is 0, the same as a stored quantity of 0; this return
      // value cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PopisStavke getLastAdded(Integer id) {
    // Returns the full newest row of one list, ordered by vreme_dodavanja, or null when the list
    // has no rows or id is null.
    final String _sql = "select * from popisstavke where idPopisa = ? order by vreme_dodavanja desc limit 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdPopisa = _cursor.getColumnIndexOrThrow("idPopisa");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("sent");
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfKolicina = _cursor.getColumnIndexOrThrow("kolicina");
      final int _cursorIndexOfLagerKolicina = _cursor.getColumnIndexOrThrow("lager_kolicina");
      final int _cursorIndexOfVremeDodavanja = _cursor.getColumnIndexOrThrow("vreme_dodavanja");
      final int _cursorIndexOfSifraRadnika = _cursor.getColumnIndexOrThrow("sifra_radnika");
      final int _cursorIndexOfPozicijaUMagacinu = _cursor.getColumnIndexOrThrow("pozicija_u_magacinu");
      final int _cursorIndexOfSerija = _cursor.getColumnIndexOrThrow("serija");
      final int _cursorIndexOfRokTrajanja = _cursor.getColumnIndexOrThrow("rokTrajanja");
      final PopisStavke _result;
      if(_cursor.moveToFirst()) {
        _result = new PopisStavke();
        final int _tmpI;
        _tmpI = _cursor.getInt(_cursorIndexOfI);
        _result.setI(_tmpI);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpIdPopisa;
        _tmpIdPopisa = _cursor.getInt(_cursorIndexOfIdPopisa);
        _result.setIdPopisa(_tmpIdPopisa);
        final int _tmpSent;
        _tmpSent = _cursor.getInt(_cursorIndexOfSent);
        _result.setSent(_tmpSent);
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _result.setSifra_robe(_tmpSifra_robe);
        final double _tmpKolicina;
        _tmpKolicina = _cursor.getDouble(_cursorIndexOfKolicina);
        _result.setKolicina(_tmpKolicina);
        final double _tmpLager_kolicina;
        _tmpLager_kolicina = _cursor.getDouble(_cursorIndexOfLagerKolicina);
        _result.setLager_kolicina(_tmpLager_kolicina);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfVremeDodavanja)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfVremeDodavanja);
        }
        final Date _tmpVreme_dodavanja;
        _tmpVreme_dodavanja = DateConverter.fromTimestamp(_tmp);
        _result.setVreme_dodavanja(_tmpVreme_dodavanja);
        final int _tmpSifra_radnika;
        _tmpSifra_radnika = _cursor.getInt(_cursorIndexOfSifraRadnika);
        _result.setSifra_radnika(_tmpSifra_radnika);
        final String _tmpPozicija_u_magacinu;
        _tmpPozicija_u_magacinu = _cursor.getString(_cursorIndexOfPozicijaUMagacinu);
        _result.setPozicija_u_magacinu(_tmpPozicija_u_magacinu);
        final String _tmpSerija;
        _tmpSerija = _cursor.getString(_cursorIndexOfSerija);
        _result.setSerija(_tmpSerija);
        final String _tmpRokTrajanja;
        _tmpRokTrajanja = _cursor.getString(_cursorIndexOfRokTrajanja);
        _result.setRokTrajanja(_tmpRokTrajanja);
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
  public List<PopisStavkeSaArtiklima> getLast5Added(Integer id) {
    // The join with artikli keeps only items whose sifra_robe has an Artikli row. The highest five
    // i values come first, so this lists the five rows with the largest keys.
    final String _sql = "select p.i, p.sifra_robe,p.kolicina as kolicina  from popisstavke p join artikli a on a.sifra_robe = p.sifra_robe where idPopisa = ? order by i desc limit 5 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Two maps from sifra_robe to a list. Each item gets the list for its key, and items with
      // the same key share one list object, which the fetch helpers fill after the loop.
      final ArrayMap<Long, ArrayList<Artikli>> _collectionArtiklis = new ArrayMap<Long, ArrayList<Artikli>>();
      final ArrayMap<Long, ArrayList<Barkod>> _collectionBarkods = new ArrayMap<Long, ArrayList<Barkod>>();
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfKolicina = _cursor.getColumnIndexOrThrow("kolicina");
      final List<PopisStavkeSaArtiklima> _result = new ArrayList<PopisStavkeSaArtiklima>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PopisStavkeSaArtiklima _item;
        final PopisStavke _tmpPopisStavke;
        // The embedded PopisStavke is null only when all three selected columns are NULL.
        // Otherwise it carries just i, sifra_robe and kolicina, and its other fields keep the
        // values a new PopisStavke starts with.
        if (_cursor.isNull(_cursorIndexOfI) && _cursor.isNull(_cursorIndexOfSifraRobe) && _cursor.isNull(_cursorIndexOfKolicina)) {
          _tmpPopisStavke = null;
        } else {
          _tmpPopisStavke = new PopisStavke();
          final int _tmpI;
          _tmpI = _cursor.getInt(_cursorIndexOfI);
          _tmpPopisStavke.setI(_tmpI);
          final int _tmpSifra_robe;
          _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
          _tmpPopisStavke.setSifra_robe(_tmpSifra_robe);
          final double _tmpKolicina;
          _tmpKolicina = _cursor.getDouble(_cursorIndexOfKolicina);
          _tmpPopisStavke.setKolicina(_tmpKolicina);
        }
        _item = new PopisStavkeSaArtiklima();
        // sifra_robe is read as a Long map key. For a NULL sifra_robe, setArtiklis and setBarkods
        // are not called on the item.
        if (!_cursor.isNull(_cursorIndexOfSifraRobe)) {
          final Long _tmpKey = _cursor.getLong(_cursorIndexOfSifraRobe);
          ArrayList<Artikli> _tmpCollection = _collectionArtiklis.get(_tmpKey);
          if (_tmpCollection == null) {
            _tmpCollection = new ArrayList<Artikli>();
            _collectionArtiklis.put(_tmpKey, _tmpCollection);
          }
          _item.setArtiklis(_tmpCollection);
        }
        if (!_cursor.isNull(_cursorIndexOfSifraRobe)) {
          final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSifraRobe);
          ArrayList<Barkod> _tmpCollection_1 = _collectionBarkods.get(_tmpKey_1);
          if (_tmpCollection_1 == null) {
            _tmpCollection_1 = new ArrayList<Barkod>();
            _collectionBarkods.put(_tmpKey_1, _tmpCollection_1);
          }
          _item.setBarkods(_tmpCollection_1);
        }
        _item.setPopisStavke(_tmpPopisStavke);
        _result.add(_item);
      }
      // These calls must come after the loop, because the helpers add rows into the lists already
      // attached to the items. For example, two items with sifra_robe 42 share one list, and both
      // see the same Artikli rows once it is filled.
      __fetchRelationshipArtikliAsjankovsasaWwwBuscomputersComPopisDatabaseEntityArtikli(_collectionArtiklis);
      __fetchRelationshipBarkodAsjankovsasaWwwBuscomputersComPopisDatabaseEntityBarkod(_collectionBarkods);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PopisStavke> getAllSortedDesc(Integer id, Integer sifra_robe) {
    // Returns all rows of one item within one list, newest vreme_dodavanja first, with rows that
    // have a NULL time at the end.
    final String _sql = "select * from popisstavke where idPopisa = ? and sifra_robe = ? order by vreme_dodavanja desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    _argIndex = 2;
    if (sifra_robe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sifra_robe);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfI = _cursor.getColumnIndexOrThrow("i");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIdPopisa = _cursor.getColumnIndexOrThrow("idPopisa");
      final int _cursorIndexOfSent = _cursor.getColumnIndexOrThrow("sent");
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfKolicina = _cursor.getColumnIndexOrThrow("kolicina");
      final int _cursorIndexOfLagerKolicina = _cursor.getColumnIndexOrThrow("lager_kolicina");
      final int _cursorIndexOfVremeDodavanja = _cursor.getColumnIndexOrThrow("vreme_dodavanja");
      final int _cursorIndexOfSifraRadnika = _cursor.getColumnIndexOrThrow("sifra_radnika");
      final int _cursorIndexOfPozicijaUMagacinu = _cursor.getColumnIndexOrThrow("pozicija_u_magacinu");
      final int _cursorIndexOfSerija = _cursor.getColumnIndexOrThrow("serija");
      final int _cursorIndexOfRokTrajanja = _cursor.getColumnIndexOrThrow("rokTrajanja");
      final List<PopisStavke> _result = new ArrayList<PopisStavke>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PopisStavke _item;
        _item = new PopisStavke();
        final int _tmpI;
        _tmpI = _cursor.getInt(_cursorIndexOfI);
        _item.setI(_tmpI);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIdPopisa;
        _tmpIdPopisa = _cursor.getInt(_cursorIndexOfIdPopisa);
        _item.setIdPopisa(_tmpIdPopisa);
        final int _tmpSent;
        _tmpSent = _cursor.getInt(_cursorIndexOfSent);
        _item.setSent(_tmpSent);
        final int _tmpSifra_robe;
        _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
        _item.setSifra_robe(_tmpSifra_robe);
        final double _tmpKolicina;
        _tmpKolicina = _cursor.getDouble(_cursorIndexOfKolicina);
        _item.setKolicina(_tmpKolicina);
        final double _tmpLager_kolicina;
        _tmpLager_kolicina = _cursor.getDouble(_cursorIndexOfLagerKolicina);
        _item.setLager_kolicina(_tmpLager_kolicina);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfVremeDodavanja)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfVremeDodavanja);
        }
        final Date _tmpVreme_dodavanja;
        _tmpVreme_dodavanja = DateConverter.fromTimestamp(_tmp);
        _item.setVreme_dodavanja(_tmpVreme_dodavanja);
        final int _tmpSifra_radnika;
        _tmpSifra_radnika = _cursor.getInt(_cursorIndexOfSifraRadnika);
        _item.setSifra_radnika(_tmpSifra_radnika);
        final String _tmpPozicija_u_magacinu;
        _tmpPozicija_u_magacinu = _cursor.getString(_cursorIndexOfPozicijaUMagacinu);
        _item.setPozicija_u_magacinu(_tmpPozicija_u_magacinu);
        final String _tmpSerija;
        _tmpSerija = _cursor.getString(_cursorIndexOfSerija);
        _item.setSerija(_tmpSerija);
        final String _tmpRokTrajanja;
        _tmpRokTrajanja = _cursor.getString(_cursorIndexOfRokTrajanja);
        _item.setRokTrajanja(_tmpRokTrajanja);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public double findSumArtical(Integer id, Integer sifra_robe) {
    // Totals one item within one list; e.g. rows of 2.5 and 3.0 give 5.5. An aggregate always
    // returns one row, so moveToFirst succeeds even when nothing matches; SUM over no rows is NULL
    // there, not 0.
    final String _sql = "select sum(kolicina) from popisstavke where idPopisa = ? and sifra_robe = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    _argIndex = 2;
    if (sifra_robe == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, sifra_robe);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final double _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Gives one result per sifra_robe in the list, with the item's total quantity, then loads that
   * item's Artikli and Barkod rows into it.
   */
  @Override
  public List<PopisStavkeSaArtiklima> findAllWithArticalAndId(int id) {
    // The left join with barkod repeats each popisstavke row once per barcode of its item, which
    // multiplies sum(p.kolicina); dividing by the item's barcode count undoes this. For example,
    // item 42 with 2 barcodes and rows 3 and 4 gives 4 joined rows, a sum of 14, and 14 / 2 = 7.
    // With no barcode, the subquery yields no row, coalesce gives 1, and 3 + 4 stays 7.
    final String _sql = "select p.sifra_robe, sum(p.kolicina)/coalesce((select count(*) from barkod b where b.sifra_robe = p.sifra_robe group by b.sifra_robe),1) as kolicina from popisstavke p join artikli a on a.sifra_robe = p.sifra_robe left join barkod b on b.sifra_robe = p.sifra_robe where idPopisa = ? group by p.sifra_robe order by i desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Here id is a primitive int, so unlike the Integer parameters elsewhere there is no null
    // branch.
    final Cursor _cursor = __db.query(_statement);
    try {
      final ArrayMap<Long, ArrayList<Artikli>> _collectionArtiklis = new ArrayMap<Long, ArrayList<Artikli>>();
      final ArrayMap<Long, ArrayList<Barkod>> _collectionBarkods = new ArrayMap<Long, ArrayList<Barkod>>();
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfKolicina = _cursor.getColumnIndexOrThrow("kolicina");
      final List<PopisStavkeSaArtiklima> _result = new ArrayList<PopisStavkeSaArtiklima>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PopisStavkeSaArtiklima _item;
        final PopisStavke _tmpPopisStavke;
        // The embedded PopisStavke carries only sifra_robe and the summed kolicina; i and the
        // other fields keep their starting values.
        if (_cursor.isNull(_cursorIndexOfSifraRobe) && _cursor.isNull(_cursorIndexOfKolicina)) {
          _tmpPopisStavke = null;
        } else {
          _tmpPopisStavke = new PopisStavke();
          final int _tmpSifra_robe;
          _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
          _tmpPopisStavke.setSifra_robe(_tmpSifra_robe);
          final double _tmpKolicina;
          _tmpKolicina = _cursor.getDouble(_cursorIndexOfKolicina);
          _tmpPopisStavke.setKolicina(_tmpKolicina);
        }
        _item = new PopisStavkeSaArtiklima();
        if (!_cursor.isNull(_cursorIndexOfSifraRobe)) {
          final Long _tmpKey = _cursor.getLong(_cursorIndexOfSifraRobe);
          ArrayList<Artikli> _tmpCollection = _collectionArtiklis.get(_tmpKey);
          if (_tmpCollection == null) {
            _tmpCollection = new ArrayList<Artikli>();
            _collectionArtiklis.put(_tmpKey, _tmpCollection);
          }
          _item.setArtiklis(_tmpCollection);
        }
        if (!_cursor.isNull(_cursorIndexOfSifraRobe)) {
          final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSifraRobe);
          ArrayList<Barkod> _tmpCollection_1 = _collectionBarkods.get(_tmpKey_1);
          if (_tmpCollection_1 == null) {
            _tmpCollection_1 = new ArrayList<Barkod>();
            _collectionBarkods.put(_tmpKey_1, _tmpCollection_1);
          }
          _item.setBarkods(_tmpCollection_1);
        }
        _item.setPopisStavke(_tmpPopisStavke);
        _result.add(_item);
      }
      // Same order as in getLast5Added: the results are complete only after both helpers have
      // filled the shared lists.
      __fetchRelationshipArtikliAsjankovsasaWwwBuscomputersComPopisDatabaseEntityArtikli(_collectionArtiklis);
      __fetchRelationshipBarkodAsjankovsasaWwwBuscomputersComPopisDatabaseEntityBarkod(_collectionBarkods);
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills each list in _map with the Artikli rows whose sifra_robe equals that list's key; a key
   * with no match keeps an empty list. It returns nothing and works only by adding to the given
   * lists.
   */
  private void __fetchRelationshipArtikliAsjankovsasaWwwBuscomputersComPopisDatabaseEntityArtikli(final ArrayMap<Long, ArrayList<Artikli>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // split into chunks of 999 keys to stay within SQLite's bind parameter limit
    if(_map.size() > 999) {
      // Copies keys and list references, in index order, into a fresh map of at most 999 entries
      // and calls itself on each batch. The lists are the same objects, so results land in the
      // caller's map. For example, 2500 keys give batches of 999, 999 and 502, the last one sent
      // by the check after the loop.
      ArrayMap<Long, ArrayList<Artikli>> _tmpInnerMap = new ArrayMap<Long, ArrayList<Artikli>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == 999) {
          __fetchRelationshipArtikliAsjankovsasaWwwBuscomputersComPopisDatabaseEntityArtikli(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<Artikli>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipArtikliAsjankovsasaWwwBuscomputersComPopisDatabaseEntityArtikli(_tmpInnerMap);
      }
      return;
    }
    // Builds "IN (?,?,...)" with one placeholder per key; e.g. 3 keys give three question marks
    // and an _argCount of 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `sifra_robe`,`artikal`,`jm`,`kod`,`kod_info` FROM `Artikli` WHERE `sifra_robe` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind order follows the key set's iteration order, which matches placeholder positions 1 to
    // n. A null key binds NULL, which IN never matches.
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The finally block closes the cursor on every path, including the early return when the key
    // column is absent.
    final Cursor _cursor = __db.query(_stmt);
    try {
      // no key column in the result, so nothing can be attached
      final int _itemKeyIndex = _cursor.getColumnIndex("sifra_robe");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfArtikal = _cursor.getColumnIndexOrThrow("artikal");
      final int _cursorIndexOfJm = _cursor.getColumnIndexOrThrow("jm");
      final int _cursorIndexOfKod = _cursor.getColumnIndexOrThrow("kod");
      final int _cursorIndexOfKodInfo = _cursor.getColumnIndexOrThrow("kod_info");
      while(_cursor.moveToNext()) {
        // For each result row, the key selects the list. A row whose key is not in this map is
        // skipped rather than causing a failure, and several Artikli rows with the same sifra_robe
        // all go into one list.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<Artikli> _tmpCollection = _map.get(_tmpKey);
          if (_tmpCollection != null) {
            final Artikli _item_1;
            _item_1 = new Artikli();
            final int _tmpSifra_robe;
            _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
            _item_1.setSifra_robe(_tmpSifra_robe);
            final String _tmpArtikal;
            _tmpArtikal = _cursor.getString(_cursorIndexOfArtikal);
            _item_1.setArtikal(_tmpArtikal);
            final String _tmpJm;
            _tmpJm = _cursor.getString(_cursorIndexOfJm);
            _item_1.setJm(_tmpJm);
            final String _tmpKod;
            _tmpKod = _cursor.getString(_cursorIndexOfKod);
            _item_1.setKod(_tmpKod);
            final String _tmpKod_info;
            _tmpKod_info = _cursor.getString(_cursorIndexOfKodInfo);
            _item_1.setKod_info(_tmpKod_info);
            _tmpCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Works like the Artikli helper above, with the same batching and in-place filling, but each
   * list receives every Barkod row of its sifra_robe; an item with three barcodes gets three
   * entries.
   */
  private void __fetchRelationshipBarkodAsjankovsasaWwwBuscomputersComPopisDatabaseEntityBarkod(final ArrayMap<Long, ArrayList<Barkod>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // split into chunks of 999 keys to stay within SQLite's bind parameter limit
    if(_map.size() > 999) {
      ArrayMap<Long, ArrayList<Barkod>> _tmpInnerMap = new ArrayMap<Long, ArrayList<Barkod>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == 999) {
          __fetchRelationshipBarkodAsjankovsasaWwwBuscomputersComPopisDatabaseEntityBarkod(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<Long, ArrayList<Barkod>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipBarkodAsjankovsasaWwwBuscomputersComPopisDatabaseEntityBarkod(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects id, sifra_robe and barkod, the three fields set on each Barkod below.
    _stringBuilder.append("SELECT `id`,`sifra_robe`,`barkod` FROM `Barkod` WHERE `sifra_robe` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // no key column in the result, so nothing can be attached
      final int _itemKeyIndex = _cursor.getColumnIndex("sifra_robe");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSifraRobe = _cursor.getColumnIndexOrThrow("sifra_robe");
      final int _cursorIndexOfBarkod = _cursor.getColumnIndexOrThrow("barkod");
      // All rows for one key are appended to the one shared list in cursor order; no sorting is
      // applied.
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
          final ArrayList<Barkod> _tmpCollection = _map.get(_tmpKey);
          if (_tmpCollection != null) {
            final Barkod _item_1;
            _item_1 = new Barkod();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final int _tmpSifra_robe;
            _tmpSifra_robe = _cursor.getInt(_cursorIndexOfSifraRobe);
            _item_1.setSifra_robe(_tmpSifra_robe);
            final String _tmpBarkod;
            _tmpBarkod = _cursor.getString(_cursorIndexOfBarkod);
            _item_1.setBarkod(_tmpBarkod);
            _tmpCollection.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
