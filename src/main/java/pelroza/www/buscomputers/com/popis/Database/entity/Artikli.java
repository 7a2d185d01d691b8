/*
 * Plain mutable holder for one row's values: the strings kod, artikal, jm and kod_info plus the
 * int sifra_robe, with one getter and one setter per field and no other logic.
 */
package pelroza.www.buscomputers.com.popis.Database.entity;

public class Artikli {

    private String kod;
    /**
     * Because the field is a primitive, an unset value reads as 0, not null.
     */
    private int sifra_robe;
    private String artikal;
    private String jm;
    private String kod_info;


    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public int getSifra_robe() {
        return sifra_robe;
    }

    public void setSifra_robe(int sifra_robe) {
        this.sifra_robe = sifra_robe;
    }

    public String getArtikal() {
        return artikal;
    }

    public void setArtikal(String artikal) {
        this.artikal = artikal;
    }

    public String getJm() {
        return jm;
    }

    public void setJm(String jm) {
        this.jm = jm;
    }

    public String getKod_info() {
        return kod_info;
    }

    public void setKod_info(String kod_info) {
        this.kod_info = kod_info;
    }
}
