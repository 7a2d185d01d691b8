/*
 * Declares the Room queries for the magacin table: single and bulk inserts, clearing the table,
 * listing all rows, and looking up one magacin value by its sifra_magacina.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import pelroza.www.buscomputers.com.popis.Database.entity.Magacin;

import java.util.List;

@Dao
public interface MagacinDao {
    @Insert
    void insertAll(List<Magacin> magacini);

    @Insert
    void insert(Magacin magacin);

    @Query("delete from magacin")
    void deleteAll();

    /**
     * Only the magacin column is selected. A code with no row, or a null code, yields null.
     */
    @Query("select magacin from magacin where sifra_magacina = :sifraMagacina")
    String getName(Integer sifraMagacina);

    @Query("select * from magacin ")
    List<Magacin> getAll();
}
