/*
 * Builds the Room database behind the app's eight tables and hands out one shared DAO object per
 * table. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and checks the
 * schema, and opens the database through the factory in the configuration. onOpen must store the
 * opened database and start the invalidation tracker before DAO queries can be observed. That
 * tracker watches the same table names the CREATE statements use. clearAllTables empties every
 * table inside one transaction, then compacts the file. The DAO getters build their
 * implementations lazily under this instance's lock, so every caller shares a single DAO object
 * per type.
 */
package pelroza.www.buscomputers.com.popis.Database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import pelroza.www.buscomputers.com.popis.Database.dao.ArtikliDao;
import pelroza.www.buscomputers.com.popis.Database.dao.ArtikliDao_Impl;
import pelroza.www.buscomputers.com.popis.Database.dao.BarkodDao;
import pelroza.www.buscomputers.com.popis.Database.dao.BarkodDao_Impl;
import pelroza.www.buscomputers.com.popis.Database.dao.HostDao;
import pelroza.www.buscomputers.com.popis.Database.dao.HostDao_Impl;
import pelroza.www.buscomputers.com.popis.Database.dao.MagacinDao;
import pelroza.www.buscomputers.com.popis.Database.dao.MagacinDao_Impl;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisDao;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisDao_Impl;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisStavkeDao;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisStavkeDao_Impl;
import pelroza.www.buscomputers.com.popis.Database.dao.RadnikDao;
import pelroza.www.buscomputers.com.popis.Database.dao.RadnikDao_Impl;
import pelroza.www.buscomputers.com.popis.Database.dao.SettingsDao;
import pelroza.www.buscomputers.com.popis.Database.dao.SettingsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database whose schema text, validation maps and tracker table list all have to name the
 * same tables and columns. A change to one of them must be repeated in the other two.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field stays null until its getter first runs. It is volatile so a thread that reads
   * it outside the lock sees either null or a fully built DAO.
   */
  private volatile ArtikliDao _artikliDao;

  private volatile BarkodDao _barkodDao;

  private volatile MagacinDao _magacinDao;

  private volatile PopisDao _popisDao;

  private volatile PopisStavkeDao _popisStavkeDao;

  private volatile RadnikDao _radnikDao;

  private volatile SettingsDao _settingsDao;

  private volatile HostDao _hostDao;

  /**
   * Room calls this once while building the database. The returned helper opens nothing yet;
   * RoomOpenHelper runs the delegate methods below when the file is first opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 7 is the schema version handed to Room. A stored version below it makes RoomOpenHelper
    // look for migrations, and after a migration validateMigration checks the result. The two hash
    // strings are what RoomOpenHelper compares with the hash stored in room_master_table, and the
    // first must match the value inserted at the end of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes this statement harmless when the table is already there. Artikli
        // uses the caller-supplied sifra_robe as its key, so inserting a second row with the same
        // code conflicts instead of adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Artikli` (`sifra_robe` INTEGER NOT NULL, `artikal` TEXT, `jm` TEXT, `kod` TEXT, `kod_info` TEXT, PRIMARY KEY(`sifra_robe`))");
        // Barkod rows point at Artikli only through a matching sifra_robe value, and the database
        // does not enforce that link. One article can therefore own any number of barcode rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Barkod` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sifra_robe` INTEGER NOT NULL, `barkod` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Magacin` (`sifra_magacina` INTEGER NOT NULL, `magacin` TEXT, PRIMARY KEY(`sifra_magacina`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Popis` (`i` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `sifra_magacina` INTEGER NOT NULL, `datum` INTEGER, `clan1` TEXT, `clan2` TEXT, `clan3` TEXT, `magacin` TEXT, `naslov` TEXT)");
        // kolicina and lager_kolicina are NOT NULL REAL, so the entity has to map them to
        // primitive numbers. vreme_dodavanja is a nullable INTEGER and can hold no value at all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PopisStavke` (`i` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `idPopisa` INTEGER NOT NULL, `sent` INTEGER NOT NULL, `sifra_robe` INTEGER NOT NULL, `kolicina` REAL NOT NULL, `lager_kolicina` REAL NOT NULL, `vreme_dodavanja` INTEGER, `sifra_radnika` INTEGER NOT NULL, `pozicija_u_magacinu` TEXT, `serija` TEXT, `rokTrajanja` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Radnik` (`sifra_radnika` INTEGER NOT NULL, `radnik` TEXT, `password` TEXT, `user` TEXT, PRIMARY KEY(`sifra_radnika`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ip_addres` TEXT, `port` TEXT, `user` TEXT, `password` TEXT, `auto_login` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Host` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `naziv_firme` TEXT, `delatnost` TEXT, `adresa` TEXT)");
        // room_master_table is outside the entity list, so dropAllTables and clearAllTables leave
        // it untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, and on later opens RoomOpenHelper
        // checks that row's hash against the expected one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d3313e56f4131fd5f26813adb037f36e\")");
      }

      // RoomOpenHelper calls this when it rebuilds the schema instead of migrating it, then calls
      // createAllTables. That is why the list must cover every entity table created above.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Artikli`");
        _db.execSQL("DROP TABLE IF EXISTS `Barkod`");
        _db.execSQL("DROP TABLE IF EXISTS `Magacin`");
        _db.execSQL("DROP TABLE IF EXISTS `Popis`");
        _db.execSQL("DROP TABLE IF EXISTS `PopisStavke`");
        _db.execSQL("DROP TABLE IF EXISTS `Radnik`");
        _db.execSQL("DROP TABLE IF EXISTS `Settings`");
        _db.execSQL("DROP TABLE IF EXISTS `Host`");
      }

      // Passes first-time creation on to each callback registered on the database builder, in
      // registration order. With no callbacks registered the list is null and nothing runs.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here: the database reference has to be set and the tracker started before
      // user callbacks run, so queries a callback issues are tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection so later writes to the listed tables
        // can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations and compares, table by table, the schema Room expects with the one
      // the migrated file actually has. The first mismatch throws, so a bad migration stops the
      // open instead of leaving DAOs to query wrong columns.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map's initial size matches the column count. A Column takes name, SQL type, not-null
        // flag and primary-key position, where 1 marks the first key column and 0 means not part
        // of the key.
        final HashMap<String, TableInfo.Column> _columnsArtikli = new HashMap<String, TableInfo.Column>(5);
        _columnsArtikli.put("sifra_robe", new TableInfo.Column("sifra_robe", "INTEGER", true, 1));
        _columnsArtikli.put("artikal", new TableInfo.Column("artikal", "TEXT", false, 0));
        _columnsArtikli.put("jm", new TableInfo.Column("jm", "TEXT", false, 0));
        _columnsArtikli.put("kod", new TableInfo.Column("kod", "TEXT", false, 0));
        _columnsArtikli.put("kod_info", new TableInfo.Column("kod_info", "TEXT", false, 0));
        // No foreign keys or indices are declared, so the expected sets are empty. An index added
        // to the real table by a migration would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtikli = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtikli = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtikli = new TableInfo("Artikli", _columnsArtikli, _foreignKeysArtikli, _indicesArtikli);
        // Reads the table's current shape from the open database. A missing table yields an info
        // with no columns, which never equals the expected one.
        final TableInfo _existingArtikli = TableInfo.read(_db, "Artikli");
        // For example, if a migration left Artikli without kod_info, the read info has four
        // columns against five expected. equals is false, and the exception message prints both
        // shapes for comparison.
        if (! _infoArtikli.equals(_existingArtikli)) {
          throw new IllegalStateException("Migration didn't properly handle Artikli(pelroza.www.buscomputers.com.popis.Database.entity.Artikli).\n"
                  + " Expected:\n" + _infoArtikli + "\n"
                  + " Found:\n" + _existingArtikli);
        }
        // Barkod's id is the key at position 1. sifra_robe is checked as NOT NULL but not as a
        // key.
        final HashMap<String, TableInfo.Column> _columnsBarkod = new HashMap<String, TableInfo.Column>(3);
        _columnsBarkod.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBarkod.put("sifra_robe", new TableInfo.Column("sifra_robe", "INTEGER", true, 0));
        _columnsBarkod.put("barkod", new TableInfo.Column("barkod", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarkod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBarkod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarkod = new TableInfo("Barkod", _columnsBarkod, _foreignKeysBarkod, _indicesBarkod);
        final TableInfo _existingBarkod = TableInfo.read(_db, "Barkod");
        if (! _infoBarkod.equals(_existingBarkod)) {
          throw new IllegalStateException("Migration didn't properly handle Barkod(pelroza.www.buscomputers.com.popis.Database.entity.Barkod).\n"
                  + " Expected:\n" + _infoBarkod + "\n"
                  + " Found:\n" + _existingBarkod);
        }
        final HashMap<String, TableInfo.Column> _columnsMagacin = new HashMap<String, TableInfo.Column>(2);
        _columnsMagacin.put("sifra_magacina", new TableInfo.Column("sifra_magacina", "INTEGER", true, 1));
        _columnsMagacin.put("magacin", new TableInfo.Column("magacin", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMagacin = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMagacin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMagacin = new TableInfo("Magacin", _columnsMagacin, _foreignKeysMagacin, _indicesMagacin);
        final TableInfo _existingMagacin = TableInfo.read(_db, "Magacin");
        if (! _infoMagacin.equals(_existingMagacin)) {
          throw new IllegalStateException("Migration didn't properly handle Magacin(pelroza.www.buscomputers.com.popis.Database.entity.Magacin).\n"
                  + " Expected:\n" + _infoMagacin + "\n"
                  + " Found:\n" + _existingMagacin);
        }
        // Popis keys on the autoincrement column i, so id is an ordinary NOT NULL value that can
        // repeat across rows.
        final HashMap<String, TableInfo.Column> _columnsPopis = new HashMap<String, TableInfo.Column>(9);
        _columnsPopis.put("i", new TableInfo.Column("i", "INTEGER", true, 1));
        _columnsPopis.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsPopis.put("sifra_magacina", new TableInfo.Column("sifra_magacina", "INTEGER", true, 0));
        _columnsPopis.put("datum", new TableInfo.Column("datum", "INTEGER", false, 0));
        _columnsPopis.put("clan1", new TableInfo.Column("clan1", "TEXT", false, 0));
        _columnsPopis.put("clan2", new TableInfo.Column("clan2", "TEXT", false, 0));
        _columnsPopis.put("clan3", new TableInfo.Column("clan3", "TEXT", false, 0));
        _columnsPopis.put("magacin", new TableInfo.Column("magacin", "TEXT", false, 0));
        _columnsPopis.put("naslov", new TableInfo.Column("naslov", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPopis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPopis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPopis = new TableInfo("Popis", _columnsPopis, _foreignKeysPopis, _indicesPopis);
        final TableInfo _existingPopis = TableInfo.read(_db, "Popis");
        if (! _infoPopis.equals(_existingPopis)) {
          throw new IllegalStateException("Migration didn't properly handle Popis(pelroza.www.buscomputers.com.popis.Database.entity.Popis).\n"
                  + " Expected:\n" + _infoPopis + "\n"
                  + " Found:\n" + _existingPopis);
        }
        // PopisStavke lists twelve columns here, matching its CREATE statement. Adding a column in
        // one place but not the other makes every validation after a migration fail.
        final HashMap<String, TableInfo.Column> _columnsPopisStavke = new HashMap<String, TableInfo.Column>(12);
        _columnsPopisStavke.put("i", new TableInfo.Column("i", "INTEGER", true, 1));
        _columnsPopisStavke.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsPopisStavke.put("idPopisa", new TableInfo.Column("idPopisa", "INTEGER", true, 0));
        _columnsPopisStavke.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0));
        _columnsPopisStavke.put("sifra_robe", new TableInfo.Column("sifra_robe", "INTEGER", true, 0));
        // Declared type REAL with notNull true must match the affinity SQLite reports for the
        // column, or equality fails.
        _columnsPopisStavke.put("kolicina", new TableInfo.Column("kolicina", "REAL", true, 0));
        _columnsPopisStavke.put("lager_kolicina", new TableInfo.Column("lager_kolicina", "REAL", true, 0));
        _columnsPopisStavke.put("vreme_dodavanja", new TableInfo.Column("vreme_dodavanja", "INTEGER", false, 0));
        _columnsPopisStavke.put("sifra_radnika", new TableInfo.Column("sifra_radnika", "INTEGER", true, 0));
        _columnsPopisStavke.put("pozicija_u_magacinu", new TableInfo.Column("pozicija_u_magacinu", "TEXT", false, 0));
        _columnsPopisStavke.put("serija", new TableInfo.Column("serija", "TEXT", false, 0));
        _columnsPopisStavke.put("rokTrajanja", new TableInfo.Column("rokTrajanja", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPopisStavke = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPopisStavke = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPopisStavke = new TableInfo("PopisStavke", _columnsPopisStavke, _foreignKeysPopisStavke, _indicesPopisStavke);
        final TableInfo _existingPopisStavke = TableInfo.read(_db, "PopisStavke");
        if (! _infoPopisStavke.equals(_existingPopisStavke)) {
          throw new IllegalStateException("Migration didn't properly handle PopisStavke(pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke).\n"
                  + " Expected:\n" + _infoPopisStavke + "\n"
                  + " Found:\n" + _existingPopisStavke);
        }
        final HashMap<String, TableInfo.Column> _columnsRadnik = new HashMap<String, TableInfo.Column>(4);
        _columnsRadnik.put("sifra_radnika", new TableInfo.Column("sifra_radnika", "INTEGER", true, 1));
        _columnsRadnik.put("radnik", new TableInfo.Column("radnik", "TEXT", false, 0));
        _columnsRadnik.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsRadnik.put("user", new TableInfo.Column("user", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadnik = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadnik = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadnik = new TableInfo("Radnik", _columnsRadnik, _foreignKeysRadnik, _indicesRadnik);
        final TableInfo _existingRadnik = TableInfo.read(_db, "Radnik");
        if (! _infoRadnik.equals(_existingRadnik)) {
          throw new IllegalStateException("Migration didn't properly handle Radnik(pelroza.www.buscomputers.com.popis.Database.entity.Radnik).\n"
                  + " Expected:\n" + _infoRadnik + "\n"
                  + " Found:\n" + _existingRadnik);
        }
        // The nullability flags must mirror the CREATE statement. Here only id and auto_login are
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(6);
        _columnsSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSettings.put("ip_addres", new TableInfo.Column("ip_addres", "TEXT", false, 0));
        _columnsSettings.put("port", new TableInfo.Column("port", "TEXT", false, 0));
        _columnsSettings.put("user", new TableInfo.Column("user", "TEXT", false, 0));
        _columnsSettings.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        // auto_login is a NOT NULL INTEGER, so the entity stores it as a primitive value, not a
        // nullable one.
        _columnsSettings.put("auto_login", new TableInfo.Column("auto_login", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("Settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(_db, "Settings");
        if (! _infoSettings.equals(_existingSettings)) {
          throw new IllegalStateException("Migration didn't properly handle Settings(pelroza.www.buscomputers.com.popis.Database.entity.Settings).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // Host is checked last, so it is reached only if the seven tables before it matched.
        final HashMap<String, TableInfo.Column> _columnsHost = new HashMap<String, TableInfo.Column>(4);
        _columnsHost.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHost.put("naziv_firme", new TableInfo.Column("naziv_firme", "TEXT", false, 0));
        _columnsHost.put("delatnost", new TableInfo.Column("delatnost", "TEXT", false, 0));
        _columnsHost.put("adresa", new TableInfo.Column("adresa", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHost = new TableInfo("Host", _columnsHost, _foreignKeysHost, _indicesHost);
        final TableInfo _existingHost = TableInfo.read(_db, "Host");
        if (! _infoHost.equals(_existingHost)) {
          throw new IllegalStateException("Migration didn't properly handle Host(pelroza.www.buscomputers.com.popis.Database.entity.Host).\n"
                  + " Expected:\n" + _infoHost + "\n"
                  + " Found:\n" + _existingHost);
        }
      }
    }, "d3313e56f4131fd5f26813adb037f36e", "1e94d0521a9f138d151af81bef666c99");
    // The helper configuration reuses the builder's context and file name. A null name in
    // DatabaseConfiguration gives an in-memory database under the standard helper factory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper implementation actually opens
    // the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Room calls this while setting up the database. The tracker can report changes only for the
   * names listed here.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Each name must match a CREATE TABLE name exactly. A table left out of this list would never
    // trigger observers after writes.
    return new InvalidationTracker(this, "Artikli","Barkod","Magacin","Popis","PopisStavke","Radnik","Settings","Host");
  }

  /**
   * Deletes every row from the eight entity tables but keeps their schema and the
   * room_master_table row. Autoincrement counters are not reset by this method.
   */
  @Override
  public void clearAllTables() {
    // Room's main-thread check runs first, so callers must use a background thread unless the
    // database was configured to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All deletes share one transaction: either every table is emptied, or, if a statement throws,
    // endTransaction rolls all of them back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Artikli`");
      _db.execSQL("DELETE FROM `Barkod`");
      _db.execSQL("DELETE FROM `Magacin`");
      _db.execSQL("DELETE FROM `Popis`");
      _db.execSQL("DELETE FROM `PopisStavke`");
      _db.execSQL("DELETE FROM `Radnik`");
      _db.execSQL("DELETE FROM `Settings`");
      _db.execSQL("DELETE FROM `Host`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so a failed delete still closes the transaction, and the
      // cleanup below runs on both paths.
      super.endTransaction();
      // A FULL checkpoint copies pending write-ahead-log pages into the main file, so the VACUUM
      // that follows can shrink the file. The cursor is closed at once because only the side
      // effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // the vacuum is skipped and the rows are still deleted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: after the first call the volatile read returns at once. Otherwise one
   * thread builds the DAO under the lock, and any thread that waited finds it already set.
   */
  @Override
  public ArtikliDao artikliDao() {
    if (_artikliDao != null) {
      return _artikliDao;
    } else {
      // Locking on this database instance means the getters below share one lock, so building one
      // DAO briefly blocks the first call to another.
      synchronized(this) {
        // Checked again inside the lock because another thread may have built the DAO between the
        // first check and entering the lock.
        if(_artikliDao == null) {
          _artikliDao = new ArtikliDao_Impl(this);
        }
        return _artikliDao;
      }
    }
  }

  /**
   * Same lazy pattern as artikliDao. The BarkodDao_Impl is built once and shared by every caller.
   */
  @Override
  public BarkodDao barkodDao() {
    if (_barkodDao != null) {
      return _barkodDao;
    } else {
      synchronized(this) {
        if(_barkodDao == null) {
          _barkodDao = new BarkodDao_Impl(this);
        }
        return _barkodDao;
      }
    }
  }

  /**
   * Lazy, lock-guarded creation, so repeated calls return the same MagacinDao object.
   */
  @Override
  public MagacinDao magacinDao() {
    if (_magacinDao != null) {
      return _magacinDao;
    } else {
      synchronized(this) {
        if(_magacinDao == null) {
          _magacinDao = new MagacinDao_Impl(this);
        }
        return _magacinDao;
      }
    }
  }

  /**
   * Returns the one shared PopisDao, building it on the first call under the instance lock.
   */
  @Override
  public PopisDao popisDao() {
    if (_popisDao != null) {
      return _popisDao;
    } else {
      synchronized(this) {
        if(_popisDao == null) {
          _popisDao = new PopisDao_Impl(this);
        }
        return _popisDao;
      }
    }
  }

  /**
   * Same double-checked creation. PopisStavkeDao_Impl receives this database, so its queries run
   * through this instance's open helper.
   */
  @Override
  public PopisStavkeDao popisStavkeDao() {
    if (_popisStavkeDao != null) {
      return _popisStavkeDao;
    } else {
      synchronized(this) {
        if(_popisStavkeDao == null) {
          _popisStavkeDao = new PopisStavkeDao_Impl(this);
        }
        return _popisStavkeDao;
      }
    }
  }

  /**
   * Returns the shared RadnikDao. Only the first caller, or a caller racing it, enters the
   * synchronized block.
   */
  @Override
  public RadnikDao radnikDao() {
    if (_radnikDao != null) {
      return _radnikDao;
    } else {
      synchronized(this) {
        if(_radnikDao == null) {
          _radnikDao = new RadnikDao_Impl(this);
        }
        return _radnikDao;
      }
    }
  }

  /**
   * Lazy creation of the single SettingsDao, guarded like the other getters.
   */
  @Override
  public SettingsDao settingsDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        return _settingsDao;
      }
    }
  }

  /**
   * Returns the shared HostDao, built once on first use under the same instance lock.
   */
  @Override
  public HostDao hostDao() {
    if (_hostDao != null) {
      return _hostDao;
    } else {
      synchronized(this) {
        if(_hostDao == null) {
          _hostDao = new HostDao_Impl(this);
        }
        return _hostDao;
      }
    }
  }
}
