/*
 * Mutable record of one entry: integer keys and codes, two Float quantities, an entry timestamp
 * and a text field. Every field is a wrapper type, so an unset column stays null rather than zero,
 * and no logic links one field to another.
 */
package pelroza.www.buscomputers.com.popis.Database.dto;

public class KontrolniPopisDTO {

    private String CLAN_KOMISIJE;
    /**
     * ID and IDZG are independent keys, and nothing here fills IDZG from anything else, so the
     * caller must set it.
     */
    private Integer ID;
    private Integer IDZG;
    private Integer SIFRA_MAGACINA;
    private Integer SIFRA_ROBE;
    private Integer SIFRA_RADNIKA;
    /**
     * Float keeps only about seven significant digits, so large or finely fractional quantities
     * are rounded when stored, unlike the BigDecimal quantities in CenovnikDTO.
     */
    private Float POPIS_KOL;
    private Float LAGER_KOL;
    /**
     * The Timestamp is held by the same reference the setter received, so changing that object
     * later also changes what this getter returns.
     */
    private java.sql.Timestamp VREME_UNOSA;
    private Integer IDLOKACIJE;
    private Integer REDBR;

    public String getCLAN_KOMISIJE() {
        return CLAN_KOMISIJE;
    }

    public void setCLAN_KOMISIJE(String CLAN_KOMISIJE) {
        this.CLAN_KOMISIJE = CLAN_KOMISIJE;
    }

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Integer getIDZG() {
        return IDZG;
    }

    public void setIDZG(Integer IDZG) {
        this.IDZG = IDZG;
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

    public Integer getSIFRA_RADNIKA() {
        return SIFRA_RADNIKA;
    }

    public void setSIFRA_RADNIKA(Integer SIFRA_RADNIKA) {
        this.SIFRA_RADNIKA = SIFRA_RADNIKA;
    }

    /**
     * Returns null when never set, so unboxing the result straight into a float throws
     * NullPointerException.
     */
    public Float getPOPIS_KOL() {
        return POPIS_KOL;
    }

    public void setPOPIS_KOL(Float POPIS_KOL) {
        this.POPIS_KOL = POPIS_KOL;
    }

    public Float getLAGER_KOL() {
        return LAGER_KOL;
    }

    public void setLAGER_KOL(Float LAGER_KOL) {
        this.LAGER_KOL = LAGER_KOL;
    }

    public java.sql.Timestamp getVREME_UNOSA() {
        return VREME_UNOSA;
    }

    public void setVREME_UNOSA(java.sql.Timestamp VREME_UNOSA) {
        this.VREME_UNOSA = VREME_UNOSA;
    }

    public Integer getIDLOKACIJE() {
        return IDLOKACIJE;
    }

    public void setIDLOKACIJE(Integer IDLOKACIJE) {
        this.IDLOKACIJE = IDLOKACIJE;
    }

    public Integer getREDBR() {
        return REDBR;
    }

    public void setREDBR(Integer REDBR) {
        this.REDBR = REDBR;
    }
}
