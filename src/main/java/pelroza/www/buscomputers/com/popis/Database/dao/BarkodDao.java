/*
 * Declares the barkod table operations: a bulk insert that returns row ids, a full wipe, a full
 * listing, and the listing of every barcode stored for one sifra_robe.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import pelroza.www.buscomputers.com.popis.Database.entity.Barkod;

import java.util.List;

@Dao
public interface BarkodDao {

    /**
     * Returns one row id per inserted element, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long[] insertAll(List<Barkod> barkodList);

    @Query("delete from barkod")
    void deleteAll();

    @Query("select * from barkod")
    List<Barkod> getAll();

    @Query("select * from barkod where sifra_robe = :sifra_robe")
    List<Barkod> getAllById(int sifra_robe);
}
