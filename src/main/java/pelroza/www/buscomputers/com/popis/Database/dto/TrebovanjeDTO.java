/*
 * Mutable record of a document header with integer codes, a date and a timestamp. The fields are
 * lower-case and expose plain getters and setters with no logic.
 */
package pelroza.www.buscomputers.com.popis.Database.dto;

import java.sql.Timestamp;
import java.util.Date;

public class TrebovanjeDTO {

    /**
     * Its accessors sit at the end of the class, but they behave like every other pair and return
     * the stored Integer or null.
     */
    private Integer id;
    private Integer sifra_dokumenta;
    private Integer sifra_radnika;
    private Integer sifra_magacina;
    private Integer sifra_magacina_iz;
    /**
     * Declared as java.util.Date, so it accepts any Date subclass, while vreme accepts only
     * Timestamp.
     */
    private Date datum;
    private Timestamp vreme;

    public Integer getSifra_dokumenta() {
        return sifra_dokumenta;
    }

    public void setSifra_dokumenta(Integer sifra_dokumenta) {
        this.sifra_dokumenta = sifra_dokumenta;
    }

    public Integer getSifra_radnika() {
        return sifra_radnika;
    }

    public void setSifra_radnika(Integer sifra_radnika) {
        this.sifra_radnika = sifra_radnika;
    }

    public Integer getSifra_magacina() {
        return sifra_magacina;
    }

    public void setSifra_magacina(Integer sifra_magacina) {
        this.sifra_magacina = sifra_magacina;
    }

    public Integer getSifra_magacina_iz() {
        return sifra_magacina_iz;
    }

    public void setSifra_magacina_iz(Integer sifra_magacina_iz) {
        this.sifra_magacina_iz = sifra_magacina_iz;
    }

    /**
     * The fully qualified return type is the same java.util.Date as the imported field type.
     */
    public java.util.Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public Timestamp getVreme() {
        return vreme;
    }

    public void setVreme(Timestamp vreme) {
        this.vreme = vreme;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }
}
