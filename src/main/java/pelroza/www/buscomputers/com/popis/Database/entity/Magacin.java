/*
 * Holder for a magacin string and an int sifra_magacina; toString returns only magacin, so widgets
 * that render items through toString show that text, or null if it is unset.
 */
package pelroza.www.buscomputers.com.popis.Database.entity;

public class Magacin {

    private String magacin;
    private int sifra_magacina;

    public Magacin() {
    }

    public String getMagacin() {
        return magacin;
    }

    public void setMagacin(String magacin) {
        this.magacin = magacin;
    }

    public int getSifra_magacina() {
        return sifra_magacina;
    }

    public void setSifra_magacina(int sifra_magacina) {
        this.sifra_magacina = sifra_magacina;
    }

    @Override
    public String toString() {
        return magacin;
    }
}
