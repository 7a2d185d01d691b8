/*
 * Declares the Room access to radnici: bulk load that replaces conflicting rows, clearing the
 * table, and a login lookup by mail or user name plus sifra.
 */
package pelroza.www.buscomputers.com.popis.Database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import pelroza.www.buscomputers.com.popis.Database.entity.Radnik;

import java.util.List;

@Dao
public interface RadnikDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<Radnik> radnici);

    @Query("delete from radnici")
    void deleteAll();

    /**
     * The argument matches either userMail or user_name, ignoring ASCII letter case. sifra must
     * match exactly, and no match yields null.
     */
    @Query("select * from radnici where (userMail = :mail collate nocase or user_name = :mail collate nocase) and sifra = :password")
    Radnik Login(String mail, String password);
}
