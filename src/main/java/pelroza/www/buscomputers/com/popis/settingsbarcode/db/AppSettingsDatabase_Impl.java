/*
 * Supplies the concrete Room database behind AppSettingsDatabase: one BarcodeSettings table at
 * schema version 1, with a check of any existing file against that schema and a shared DAO. Room
 * calls createOpenHelper and createInvalidationTracker while it builds the database. The delegate
 * inside the open helper then creates, drops, validates or opens the table, depending on the state
 * of the file. clearAllTables empties the table off the main thread, and barcodeSettingsDao
 * creates the DAO bound to this database.
 */
package pelroza.www.buscomputers.com.popis.settingsbarcode.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import pelroza.www.buscomputers.com.popis.settingsbarcode.db.dao.BarcodeSettingsDao;
import pelroza.www.buscomputers.com.popis.settingsbarcode.db.dao.BarcodeSettingsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppSettingsDatabase_Impl extends AppSettingsDatabase {
  private volatile BarcodeSettingsDao _barcodeSettingsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 must match the version Room was set up with. RoomOpenHelper uses the two hash
    // strings to detect a file whose schema differs from this code's.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is nullable, active included. id is filled in by SQLite when a row is
        // inserted without one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BarcodeSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `actionName` TEXT, `category` TEXT, `dataKey` TEXT, `active` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity in Room's bookkeeping row, so later opens can compare it
        // with this code's schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7ecd31aaa58db9671fbaeeb72181a6c7\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when the database is rebuilt destructively; createAllTables then runs again on the
        // empty file.
        _db.execSQL("DROP TABLE IF EXISTS `BarcodeSettings`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before any registered
        // callback runs, so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of the table: six columns, none NOT NULL, id as the only primary-key
        // column (position 1), and no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsBarcodeSettings = new HashMap<String, TableInfo.Column>(6);
        _columnsBarcodeSettings.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsBarcodeSettings.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBarcodeSettings.put("actionName", new TableInfo.Column("actionName", "TEXT", false, 0));
        _columnsBarcodeSettings.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsBarcodeSettings.put("dataKey", new TableInfo.Column("dataKey", "TEXT", false, 0));
        _columnsBarcodeSettings.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBarcodeSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBarcodeSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBarcodeSettings = new TableInfo("BarcodeSettings", _columnsBarcodeSettings, _foreignKeysBarcodeSettings, _indicesBarcodeSettings);
        final TableInfo _existingBarcodeSettings = TableInfo.read(_db, "BarcodeSettings");
        // Any difference from the expected schema, such as a missing column or a changed type,
        // stops the open. The exception message prints both schemas.
        if (! _infoBarcodeSettings.equals(_existingBarcodeSettings)) {
          throw new IllegalStateException("Migration didn't properly handle BarcodeSettings(pelroza.www.buscomputers.com.popis.settingsbarcode.db.entity.BarcodeSettings).\n"
                  + " Expected:\n" + _infoBarcodeSettings + "\n"
                  + " Found:\n" + _existingBarcodeSettings);
        }
      }
    }, "7ecd31aaa58db9671fbaeeb72181a6c7", "cd647debfb11c8477f8858006ab68adb");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers registered for BarcodeSettings are notified when writes touch that table.
    return new InvalidationTracker(this, "BarcodeSettings");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and the VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BarcodeSettings`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even when the delete failed, to checkpoint the
      // write-ahead log. VACUUM is skipped while an outer transaction is still open, because
      // SQLite cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BarcodeSettingsDao barcodeSettingsDao() {
    // Double-checked creation. The volatile field lets the fast path skip the lock, and the
    // recheck inside synchronized stops two threads from each creating a DAO.
    if (_barcodeSettingsDao != null) {
      return _barcodeSettingsDao;
    } else {
      synchronized(this) {
        if(_barcodeSettingsDao == null) {
          _barcodeSettingsDao = new BarcodeSettingsDao_Impl(this);
        }
        return _barcodeSettingsDao;
      }
    }
  }
}
