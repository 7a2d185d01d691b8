/*
 * Declares the Room queries for popis headers: bulk insert, clearing the table, listing newest id
 * first, listing every row, and listing the headers that still have items with sent = 0.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import pelroza.www.buscomputers.com.popis.Database.entity.Popis;

import java.util.List;

@Dao
public interface PopisDao {
    @Insert
    void insertAll(List<Popis> popisi);

    @Query("delete from popis")
    void deleteAll();

    @Query("select * from popis order by id desc")
    List<Popis> getAll();

    @Query("select * from popis")
    List<Popis> findAllUnsent();

    /**
     * Each header appears once however many unsent items it has. Headers whose sifra_magacina has
     * no magacin row are left out.
     */
    @Query("select p.* from popis p join popisstavke ps on ps.idpopisa = p.id join magacin m on m.sifra_magacina = p.sifra_magacina where ps.sent = 0 group by p.datum,p.sifra_magacina,p.id")
    List<Popis> getAllUnsendIds();
}
