/*
 * Mutable holder for one Popis row: an int id, a java.sql.Date datum, three clan strings, the
 * magacin string with its int sifra_magacina, a naslov string and i. PopisZaglavljeA reads these
 * fields to fill each list row. Its start button forwards id and sifra_magacina to the next
 * screen.
 */
package pelroza.www.buscomputers.com.popis.Database.entity;

import java.sql.Date;

public class Popis {

    private int id;
    /**
     * PopisZaglavljeA calls toString on this without a null check while binding a row, so it has
     * to be set before the row is shown.
     */
    private Date datum;
    private String clan1;
    private String clan2;
    private String clan3;
    private int sifra_magacina;
    private int i;
    private String magacin;
    private String naslov;

    public String getMagacin() {
        return magacin;
    }

    public void setMagacin(String magacin) {
        this.magacin = magacin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClan1() {
        return clan1;
    }

    public void setClan1(String clan1) {
        this.clan1 = clan1;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public String getClan2() {
        return clan2;
    }

    public void setClan2(String clan2) {
        this.clan2 = clan2;
    }

    public String getClan3() {
        return clan3;
    }

    public void setClan3(String clan3) {
        this.clan3 = clan3;
    }

    public int getSifra_magacina() {
        return sifra_magacina;
    }

    public void setSifra_magacina(int sifra_magacina) {
        this.sifra_magacina = sifra_magacina;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public String getNaslov() {
        return naslov;
    }

    public void setNaslov(String naslov) {
        this.naslov = naslov;
    }
}
