/*
 * Mutable holder that pairs a barkod string with two ints, id and sifra_robe; it stores and
 * returns whatever is set and checks nothing.
 */
package pelroza.www.buscomputers.com.popis.Database.entity;

public class Barkod {
    private int sifra_robe;
    private int id;

    private String barkod;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSifra_robe() {
        return sifra_robe;
    }

    public void setSifra_robe(int sifra_robe) {
        this.sifra_robe = sifra_robe;
    }

    public String getBarkod() {
        return barkod;
    }

    public void setBarkod(String barkod) {
        this.barkod = barkod;
    }
}
