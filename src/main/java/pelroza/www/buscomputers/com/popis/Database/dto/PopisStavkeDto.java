/*
 * Holds one PopisStavke record for JSON exchange through Jackson. Each field is tied to its JSON
 * key by @JsonProperty, and the public no-argument constructor with the getters and setters lets
 * the object be built empty and filled field by field.
 */
package pelroza.www.buscomputers.com.popis.Database.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.sql.Date;

public class PopisStavkeDto {

    /**
     * The keys mix naming forms: idPopisa and rokTrajanja are camelCase, while sifra_robe keeps
     * its underscore. Each key must match the JSON exactly as annotated, or that field is not
     * mapped.
     */
    @JsonProperty("id")
    private Long id;
    @JsonProperty("idPopisa")
    private Integer idPopisa;
    @JsonProperty("sifra_robe")
    private Integer sifra_robe;
    /**
     * popis_kol and lager_kolicina are primitive doubles, so an absent value leaves 0.0, whereas
     * the boxed Long and Integer fields stay null.
     */
    @JsonProperty("popis_kol")
    private double popis_kol;
    @JsonProperty("lager_kolicina")
    private double lager_kolicina;
    @JsonProperty("sifra_radnika")
    private Integer sifra_radnika;
    @JsonProperty("pozicija_u_magacinu")
    private String pozicija_u_magacinu;
    @JsonProperty("serija")
    private String serija;
    @JsonProperty("rokTrajanja")
    private java.sql.Date rokTrajanja;

    public double getPopis_kol() {
        return popis_kol;
    }

    public void setPopis_kol(double popis_kol) {
        this.popis_kol = popis_kol;
    }

    /**
     * Jackson needs this constructor to create the object before it sets the annotated fields.
     */
    public PopisStavkeDto(){}

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIdPopisa() {
        return idPopisa;
    }

    public void setIdPopisa(Integer idPopisa) {
        this.idPopisa = idPopisa;
    }

    public Integer getSifra_robe() {
        return sifra_robe;
    }

    public void setSifra_robe(Integer sifra_robe) {
        this.sifra_robe = sifra_robe;
    }

    public double getLager_kolicina() {
        return lager_kolicina;
    }

    public void setLager_kolicina(double lager_kolicina) {
        this.lager_kolicina = lager_kolicina;
    }

    public Integer getSifra_radnika() {
        return sifra_radnika;
    }

    public void setSifra_radnika(Integer sifra_radnika) {
        this.sifra_radnika = sifra_radnika;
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

    public Date getRokTrajanja() {
        return rokTrajanja;
    }

    public void setRokTrajanja(Date rokTrajanja) {
        this.rokTrajanja = rokTrajanja;
    }
}
