/*
 * Mutable record with integer keys and codes, two Float quantities and a timestamp. Getters return
 * exactly what the setters stored, with no checks.
 */
package pelroza.www.buscomputers.com.popis.Database.dto;

public class OptZaliheDto {
    private Integer ID;
    private Integer SIFRA_MAGACINA;
    private Integer SIFRA_ROBE;
    private Integer RADNIK_UNEO;
    /**
     * An Integer, so besides any stored number it can also be null.
     */
    private Integer OBRADJENO;
    /**
     * Float quantities are held to about seven significant digits and may round large or
     * fractional values.
     */
    private Float OPT_KOLICINA;
    private Float PREDLOG_TREB;
    private java.sql.Timestamp VREME_UNOSA;
    /**
     * The explicit no-argument constructor sets nothing, so every field starts as null.
     */
    public OptZaliheDto() {
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Integer getSIFRA_MAGACINA() {
        return SIFRA_MAGACINA;
    }

    public void setSIFRA_MAGACINA(Integer SIFRA_MAGACINA) {
        this.SIFRA_MAGACINA = SIFRA_MAGACINA;
    }

    public Integer getSIFRA_ROBE() {
        return SIFRA_ROBE;
    }

    public void setSIFRA_ROBE(Integer SIFRA_ROBE) {
        this.SIFRA_ROBE = SIFRA_ROBE;
    }

    public Integer getRADNIK_UNEO() {
        return RADNIK_UNEO;
    }

    public void setRADNIK_UNEO(Integer RADNIK_UNEO) {
        this.RADNIK_UNEO = RADNIK_UNEO;
    }

    public Integer getOBRADJENO() {
        return OBRADJENO;
    }

    public void setOBRADJENO(Integer OBRADJENO) {
        this.OBRADJENO = OBRADJENO;
    }


    public Float getOPT_KOLICINA() {
        return OPT_KOLICINA;
    }

    public void setOPT_KOLICINA(Float OPT_KOLICINA) {
        this.OPT_KOLICINA = OPT_KOLICINA;
    }

    public Float getPREDLOG_TREB() {
        return PREDLOG_TREB;
    }

    public void setPREDLOG_TREB(Float PREDLOG_TREB) {
        this.PREDLOG_TREB = PREDLOG_TREB;
    }

    public java.sql.Timestamp getVREME_UNOSA() {
        return VREME_UNOSA;
    }

    public void setVREME_UNOSA(java.sql.Timestamp VREME_UNOSA) {
        this.VREME_UNOSA = VREME_UNOSA;
    }
}
