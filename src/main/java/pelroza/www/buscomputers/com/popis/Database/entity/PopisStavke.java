/*
 * Mutable holder for one PopisStavke row, with no logic beyond its getters and setters. It stores
 * the int keys id, idPopisa, sifra_robe and sifra_radnika, the two double amounts kolicina and
 * lager_kolicina, a java.sql.Date vreme_dodavanja, an int sent, i, and the strings
 * pozicija_u_magacinu, serija and rokTrajanja. PopisStavkeSaArtiklima wraps one of these together
 * with lists of Artikli and Barkod.
 */
package pelroza.www.buscomputers.com.popis.Database.entity;

import java.sql.Date;

public class PopisStavke {

    private int id;
    private int idPopisa;
    private int sifra_robe;
    /**
     * Held as a double, so a fractional amount such as 2.5 is kept as given.
     */
    private double kolicina;
    private double lager_kolicina;
    /**
     * DateConverter.dateToTimestamp and fromTimestamp convert this type to and from epoch
     * milliseconds.
     */
    private Date vreme_dodavanja;
    /**
     * Stored as an int rather than a boolean; this class gives no meaning to any particular value.
     */
    private int sent;
    private int sifra_radnika;
    private int i;
    private String pozicija_u_magacinu;
    private String serija;
    /**
     * Kept as a plain string, so nothing here parses it or checks that it is a date.
     */
    private String rokTrajanja;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdPopisa() {
        return idPopisa;
    }

    public void setIdPopisa(int idPopisa) {
        this.idPopisa = idPopisa;
    }

    public int getSifra_robe() {
        return sifra_robe;
    }

    public void setSifra_robe(int sifra_robe) {
        this.sifra_robe = sifra_robe;
    }

    public double getKolicina() {
        return kolicina;
    }

    public void setKolicina(double kolicina) {
        this.kolicina = kolicina;
    }

    public double getLager_kolicina() {
        return lager_kolicina;
    }

    public void setLager_kolicina(double lager_kolicina) {
        this.lager_kolicina = lager_kolicina;
    }

    public int getSent() {
        return sent;
    }

    public void setSent(int sent) {
        this.sent = sent;
    }

    public Date getVreme_dodavanja() {
        return vreme_dodavanja;
    }

    public void setVreme_dodavanja(Date vreme_dodavanja) {
        this.vreme_dodavanja = vreme_dodavanja;
    }

    public int getSifra_radnika() {
        return sifra_radnika;
    }

    public void setSifra_radnika(int sifra_radnika) {
        this.sifra_radnika = sifra_radnika;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public String getPozicija_u_magacinu() {
        return pozicija_u_magacinu;
    }

    public void setPozicija_u_magacinu(String pozicija_u_magacinu) {
        this.pozicija_u_magacinu = pozicija_u_magacinu;
    }

    public String getSerija() {
        return serija;
    }

    public void setSerija(String serija) {
        this.serija = serija;
    }

    public String getRokTrajanja() {
        return rokTrajanja;
    }

    public void setRokTrajanja(String rokTrajanja) {
        this.rokTrajanja = rokTrajanja;
    }
}
