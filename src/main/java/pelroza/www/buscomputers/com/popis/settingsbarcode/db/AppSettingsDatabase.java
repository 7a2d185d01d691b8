/*
 * Holds the app's single Room database for barcode scanner settings. The database is built on the
 * first getInstance call and kept in a static field until destroyInstance clears it. The command
 * keys defined here choose which DAO operation AsyncSettingsBarcode runs.
 */
package pelroza.www.buscomputers.com.popis.settingsbarcode.db;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import pelroza.www.buscomputers.com.popis.settingsbarcode.db.dao.BarcodeSettingsDao;

public abstract class AppSettingsDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "settings-database";
    private static AppSettingsDatabase appDatabaseSettings;
    /**
     * Building from the application context keeps the cached database from holding the caller's
     * activity alive. With fallbackToDestructiveMigration, a schema version change that has no
     * migration drops and recreates the table, and the saved settings are lost.
     */
    public static AppSettingsDatabase getInstance(Context context) {
        if (appDatabaseSettings == null) {
            appDatabaseSettings =
                    Room.databaseBuilder(context.getApplicationContext(),
                            AppSettingsDatabase.class,
                            DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
        }
        return appDatabaseSettings;
    }
    /**
     * After this, the next getInstance call builds a fresh database object.
     */
    public static void destroyInstance() {
        appDatabaseSettings = null;
    }
    // BarcodeSettings keys
    public final static String UPDATE_ALL = "update_all_barcodesettings_key";
    /**
     * These keys are matched against the first string argument in
     * AsyncSettingsBarcode.doInBackground. Each command is a separate equals test, so the values
     * must stay distinct.
     */
    public final static String DELETE_ALL = "delete_all_barcodesettings_key";
    public final static String GET_ALL = "get_all_barcodesettings_key";
    public final static String INSERT_DEFAULT = "inser_default_barcodesettings_key";
    public final static String CLEAR_ALL_AND_UPDATE = "clear_all_and_update_barcodesettings_key";
    public final static String GET_ONE = "get_one_barcodesettings_key";
    public final static String GET_ACTIVE = "get_active_barcodesettings_key";
    public final static String DELETE = "delete_barcodesettings_key";
    public final static String UPDATE = "update_barcodesettings_key";
    public final static String INSERT = "insert_barcodesettings_key";



    /**
     * AppSettingsDatabase_Impl implements this by creating one DAO on first use and returning it
     * on every later call.
     */
    public abstract BarcodeSettingsDao barcodeSettingsDao();

}
