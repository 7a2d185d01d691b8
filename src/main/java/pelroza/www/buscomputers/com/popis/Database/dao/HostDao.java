/*
 * Keeps host rows: insert replaces any conflicting row, getHost returns one row or null when the
 * table is empty, and deleteAll clears the table.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import pelroza.www.buscomputers.com.popis.Database.entity.Host;

@Dao
public interface HostDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Host host);

    @Query("select * from Host limit 1")
    Host getHost();

    @Query("delete from Host")
    void deleteAll();
}
