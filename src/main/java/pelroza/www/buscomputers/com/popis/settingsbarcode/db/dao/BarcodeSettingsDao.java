/*
 * Declares the reads and writes on the BarcodeSettings table, and BarcodeSettingsDao_Impl runs
 * each write in its own transaction. Reads return lists, so a lookup that finds nothing gives an
 * empty list rather than null.
 */
package pelroza.www.buscomputers.com.popis.settingsbarcode.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import pelroza.www.buscomputers.com.popis.settingsbarcode.db.entity.BarcodeSettings;

import java.util.List;

@Dao
public interface BarcodeSettingsDao {

    @Query("select * from BarcodeSettings")
    List<BarcodeSettings> getAll();

    @Query("select * from BarcodeSettings where id = :id")
    List<BarcodeSettings> getOne(Long id);

    /**
     * Rows whose active column is NULL match no value of active.
     */
    @Query("select * from BarcodeSettings where active = :active")
    List<BarcodeSettings> getActive(int active);

    /**
     * With ABORT, an id already in the table throws instead of replacing that row. Otherwise the
     * new row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insertOne(BarcodeSettings barcodeSettings);

    /**
     * Returns one row id per item, in list order. A conflict throws and nothing from the list is
     * kept, so AsyncSettingsBarcode can fall back to updateList.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long[] insertList(List<BarcodeSettings> barcodeSettingsList);

    /**
     * Matches the row by id and returns the number of rows changed, which is 0 when the id is
     * absent.
     */
    @Update
    int updateOne(BarcodeSettings barcodeSettings);

    @Update
    int updateList(List<BarcodeSettings> barcodeSettingsList);

    @Delete
    void deleteOne(BarcodeSettings barcodeSettings);

    @Query("delete from BarcodeSettings")
    void deleteAll();

    /**
     * Leaves every row, including rows with a NULL active, at 0. No profile is active until one
     * row is updated.
     */
    @Query("update BarcodeSettings set active = 0")
    void setActiveToZero();
}
