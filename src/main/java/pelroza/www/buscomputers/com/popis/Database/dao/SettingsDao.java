/*
 * Declares the Room access to the settings table. insert and update skip a row that breaks a
 * constraint, deleteAll clears the table, and getAll returns a single Settings row.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import pelroza.www.buscomputers.com.popis.Database.entity.Settings;

import static android.arch.persistence.room.OnConflictStrategy.IGNORE;

@Dao
public  interface SettingsDao {

    @Insert(onConflict = IGNORE)
    Long insert(Settings settings);

    @Update(onConflict = IGNORE)
    int update(Settings settings);


    @Query("delete from settings")
    void deleteAll();

    @Query("select * from settings")
    Settings getAll();

}
