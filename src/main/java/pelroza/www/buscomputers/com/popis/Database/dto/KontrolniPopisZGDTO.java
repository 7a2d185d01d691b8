/*
 * Mutable record of one row that KontrolniPopisZaglavljeA displays and filters. It holds an ID,
 * text fields, integer codes, an entry timestamp and a date, all nullable.
 */
package pelroza.www.buscomputers.com.popis.Database.dto;

public class KontrolniPopisZGDTO {
    private Integer ID;
    private String MAGACIN;
    /**
     * An Integer rather than a boolean, so besides its stored numbers it can also be null.
     */
    private Integer ZAVRSEN;
    private Integer SIFRA_MAGACINA;
    private Integer RADNIK_UNEO;
    private java.sql.Timestamp VREME_UNOSA;
    /**
     * KontrolniPopisZaglavljeA calls toString on this date both when binding a card and when
     * filtering, so it must be non-null for any row shown there.
     */
    private java.sql.Date DATUM;
    private String CLAN_KOMISIJE;

    /**
     * The adapter passes this to Bundle.putInt, which unboxes it, so a null ID fails when the
     * start button is pressed.
     */
    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public Integer getZAVRSEN() {
        return ZAVRSEN;
    }

    public void setZAVRSEN(Integer ZAVRSEN) {
        this.ZAVRSEN = ZAVRSEN;
    }

    public Integer getSIFRA_MAGACINA() {
        return SIFRA_MAGACINA;
    }

    public void setSIFRA_MAGACINA(Integer SIFRA_MAGACINA) {
        this.SIFRA_MAGACINA = SIFRA_MAGACINA;
    }

    public Integer getRADNIK_UNEO() {
        return RADNIK_UNEO;
    }

    public void setRADNIK_UNEO(Integer RADNIK_UNEO) {
        this.RADNIK_UNEO = RADNIK_UNEO;
    }

    public java.sql.Timestamp getVREME_UNOSA() {
        return VREME_UNOSA;
    }

    public void setVREME_UNOSA(java.sql.Timestamp VREME_UNOSA) {
        this.VREME_UNOSA = VREME_UNOSA;
    }

    public java.sql.Date getDATUM() {
        return DATUM;
    }

    public void setDATUM(java.sql.Date DATUM) {
        this.DATUM = DATUM;
    }

    public String getCLAN_KOMISIJE() {
        return CLAN_KOMISIJE;
    }

    public void setCLAN_KOMISIJE(String CLAN_KOMISIJE) {
        this.CLAN_KOMISIJE = CLAN_KOMISIJE;
    }

    public String getMAGACIN() {
        return MAGACIN;
    }

    public void setMAGACIN(String MAGACIN) {
        this.MAGACIN = MAGACIN;
    }
}
