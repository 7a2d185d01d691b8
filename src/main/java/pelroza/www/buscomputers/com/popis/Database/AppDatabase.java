package pelroza.www.buscomputers.com.popis.Database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import pelroza.www.buscomputers.com.popis.Database.dao.ArtikliDao;
import pelroza.www.buscomputers.com.popis.Database.dao.BarkodDao;
import pelroza.www.buscomputers.com.popis.Database.dao.HostDao;
import pelroza.www.buscomputers.com.popis.Database.dao.MagacinDao;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisDao;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisStavkeDao;
import pelroza.www.buscomputers.com.popis.Database.dao.RadnikDao;
import pelroza.www.buscomputers.com.popis.Database.dao.SettingsDao;

/**
 * The local database with the eight tables that AppDatabase_Impl creates. Room finds
 * AppDatabase_Impl by name, so this class must keep its name and package.
 */
public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "popis-database";
    private static AppDatabase appDatabase;

    /**
     * Built from the application context so no Activity is held. The destructive fallback means a
     * schema version change wipes the local data instead of migrating it, because no Migration
     * exists. Synchronized so two threads asking at once cannot build two instances.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (appDatabase == null) {
            appDatabase =
                    Room.databaseBuilder(context.getApplicationContext(),
                            AppDatabase.class,
                            DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
        }
        return appDatabase;
    }

    public abstract ArtikliDao artikliDao();

    public abstract BarkodDao barkodDao();

    public abstract MagacinDao magacinDao();

    public abstract PopisDao popisDao();

    public abstract PopisStavkeDao popisStavkeDao();

    public abstract RadnikDao radnikDao();

    public abstract SettingsDao settingsDao();

    public abstract HostDao hostDao();
}
