/*
 * Groups one PopisStavke with a list of Artikli and a list of Barkod. The fields are
 * package-private, and each setter stores the reference it is given.
 */
package pelroza.www.buscomputers.com.popis.Database.entity;

import java.util.List;

public class PopisStavkeSaArtiklima {
    PopisStavke popisStavke;

    /**
     * Stays null until it is set, since no constructor initialises either list.
     */
    List<Artikli> artiklis;

    List<Barkod> barkods;

    public PopisStavke getPopisStavke() {
        return popisStavke;
    }

    public void setPopisStavke(PopisStavke popisStavke) {
        this.popisStavke = popisStavke;
    }

    public List<Artikli> getArtiklis() {
        return artiklis;
    }

    public void setArtiklis(List<Artikli> artiklis) {
        this.artiklis = artiklis;
    }


    public List<Barkod> getBarkods() {
        return barkods;
    }

    public void setBarkods(List<Barkod> barkods) {
        this.barkods = barkods;
    }
}
