/*
 * Declares the artikli table operations. Writes are a bulk insert and a full wipe. Reads are a
 * full listing, exact lookups by barcode, kod or kod_info, substring searches on kod or name that
 * also accept an exact barcode, and a single-row fetch by sifra_robe.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import pelroza.www.buscomputers.com.popis.Database.entity.Artikli;

import java.util.List;

@Dao
public interface ArtikliDao {

    /**
     * ABORT makes a row that breaks a table constraint throw instead of replacing the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll (List<Artikli> artiklis);

    @Query("delete from artikli")
    void deleteAll();

    @Query("select * from Artikli")
    List<Artikli> getAll();

    @Query("select a.* from artikli a join barkod b on b.sifra_robe = a.sifra_robe where b.barkod = :barkod ")
    List<Artikli> getArtikalByBarkod(String barkod);

    @Query("select * from artikli a where a.kod = :kod")
    List<Artikli> getArtikalByKod(String kod);

    @Query("select * from artikli a where a.kod_info = :kod")
    List<Artikli> getArtikalByKodInfo(String kod);

    /**
     * A row matches when kod contains the input anywhere or one of its barcodes equals it exactly;
     * the left join keeps articles that have no barcode.
     */
    @Query("select a.*" +
            "from artikli a left join barkod b on b.sifra_robe = a.sifra_robe " +
            "where a.kod LIKE '%' || :kod || '%' or (b.barkod = :kod)")
    List<Artikli> getArtikalKodLike(String kod);

    @Query("select a.*" +
            "from artikli a left join barkod b on b.sifra_robe = a.sifra_robe " +
            "where a.artikal LIKE '%' || :naziv || '%' or (b.barkod = :naziv)")
    List<Artikli> getArtikalByName(String naziv);

    @Query("select * from artikli where sifra_robe = :sifra_robe")
    Artikli getArticalName(Integer sifra_robe);

}
