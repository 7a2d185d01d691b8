/*
 * Declares the Room operations on popisstavke items: inserting, listing and deleting by the item
 * key i or by idpopisa, joining items with artikli, reading kol per artikl, and flagging a popis's
 * items as sent.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavkeSaArtiklima;

import java.util.List;

@Dao
public interface PopisStavkeDao {
    @Insert
    Long insert(PopisStavke item);

    /**
     * Filters on idpopisa, not on i, and returns the items in ascending i.
     */
    @Query("select * from popisstavke " +
            "where idpopisa = :id order by i")
    List<PopisStavke> findById(int id);

    /**
     * Looks up a single item by its i. No match yields null.
     */
    @Query("select * from popisstavke " +
            "where i = :id")
    PopisStavke findByIdS(int id);

    @Query("select * from popisstavke where idpopisa = :idPopisa and idartikla = :idArtikla order by i Desc")
    List<PopisStavke> getAllSortedDesc(Integer idPopisa, Integer idArtikla);

    @Insert
    List<Long> insertAll(List<PopisStavke> popisStavke);

    /**
     * Inner join, so items whose idartikla has no artikli row are left out. Highest i comes first.
     */
    @Query("SELECT * FROM popisstavke " +
            "INNER JOIN artikli ON " +
            "popisstavke.idartikla = artikli.idartikla where popisstavke.idpopisa = :id order by popisstavke.i desc")
    List<PopisStavkeSaArtiklima> findAllWithArticalAndId(int id);

    @Query("SELECT * FROM popisstavke " +
            "INNER JOIN artikli ON " +
            "popisstavke.idartikla = artikli.idartikla where popisstavke.idpopisa = :idPopisa order by popisstavke.i desc LIMIT 5")
    List<PopisStavkeSaArtiklima> getLast5Added(Integer idPopisa);

    /**
     * When the popis has no items, max(i) is NULL, no row matches, and the result is null.
     */
    @Query("SELECT * FROM popisstavke where i = (select  max(i) from popisstavke where idpopisa = :idPopisa) ")
    PopisStavke getLastAdded(Integer idPopisa);

    /**
     * Adds kol over every item of that artikl in that popis; for example, kol 2 and 3.5 give 5.5.
     */
    @Query("select sum(kol) from popisstavke where idPopisa = :idPopisa and idartikla = :idArtikla")
    double findSumArtical(Integer idPopisa, Integer idArtikla);

    @Query("select kol from PopisStavke where idpopisa = :idPopisa and idartikla = :idArtikla")
    double findArtical(Integer idPopisa, Integer idArtikla);

    @Query("delete from popisstavke where i = :id")
    void deleteByID(int id);

    @Query("delete from popisstavke")
    void deleteAll();

    @Query("select * from popisstavke where idpopisa = :id and sent = 0")
    List<PopisStavke> findAllUnsent(int id);

    /**
     * Matches rows by primary key and returns how many rows were updated.
     */
    @Update
    int update(List<PopisStavke> popisStavke);

    /**
     * Marks every item of the popis at once, whatever its previous sent value.
     */
    @Query("update popisstavke set sent = '1' where idpopisa = :idPopisa")
    void UpdateSent(Integer idPopisa);
}
