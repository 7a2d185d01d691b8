/*
 * Mutable holder for one record of text fields, int codes and BigDecimal amounts. Each value has
 * its own getter and setter, with no validation and no derived values, so a caller fills it one
 * field at a time and reads the same values back.
 */
package pelroza.www.buscomputers.com.popis.Database.dto;

import java.math.BigDecimal;

public class CenovnikDTO {

    private String KOD;
    private String KATEGORIJA;
    private String PROIZVODJAC;
    /**
     * The three codes and GRUPA are stored as primitive int, so a field that was never set reads
     * back as 0 rather than null.
     */
    private int  SIFRA_ROBE;
    private int SIFRA_KATEGORIJE;
    private int SIFRA_PROIZVODJACA;
    private String ARTIKAL;
    private String SKLADISNI_PROSTOR;
    private int GRUPA;
    private String JED_MERE;
    /**
     * The BigDecimal fields start as null and stay null until their setters run, so any arithmetic
     * on them must first handle the unset case.
     */
    private BigDecimal OPT_KOL;
    private BigDecimal REZER_KOL;
    private BigDecimal CENAMP;
    private BigDecimal KOL;
    private BigDecimal POPIS_KOL;

    public String getSKLADISNI_PROSTOR() {
        return SKLADISNI_PROSTOR;
    }

    public void setSKLADISNI_PROSTOR(String SKLADISNI_PROSTOR) {
        this.SKLADISNI_PROSTOR = SKLADISNI_PROSTOR;
    }



    public void setKOD(String KOD){
        this.KOD = KOD;
    }

    public String getKOD(){
        return KOD;
    }

    /**
     * Boxes the int field, so the result is never null.
     */
    public Integer getSIFRA_ROBE() {
        return SIFRA_ROBE;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException and the field keeps its
     * old value. The same holds for the other Integer setters in this class.
     */
    public void setSIFRA_ROBE(Integer SIFRA_ROBE) {
        this.SIFRA_ROBE = SIFRA_ROBE;
    }

    public Integer getGRUPA() {
        return GRUPA;
    }

    public void setGRUPA(Integer GRUPA) {
        this.GRUPA = GRUPA;
    }

    public Integer getSIFRA_KATEGORIJE() {
        return SIFRA_KATEGORIJE;
    }

    public void setSIFRA_KATEGORIJE(Integer SIFRA_KATEGORIJE) {
        this.SIFRA_KATEGORIJE = SIFRA_KATEGORIJE;
    }

    public Integer getSIFRA_PROIZVODJACA() {
        return SIFRA_PROIZVODJACA;
    }

    public void setSIFRA_PROIZVODJACA(Integer SIFRA_PROIZVODJACA) {
        this.SIFRA_PROIZVODJACA = SIFRA_PROIZVODJACA;
    }

    public void setARTIKAL(String ARTIKAL){
        this.ARTIKAL = ARTIKAL;
    }

    public String getARTIKAL(){
        return ARTIKAL;
    }

    public void setJED_MERE(String JED_MERE){
        this.JED_MERE = JED_MERE;
    }

    public String getJED_MERE(){
        return JED_MERE;
    }

    public void setCENAMP(BigDecimal CENAMP){
        this.CENAMP = CENAMP;
    }

    public BigDecimal getCENAMP(){
        return CENAMP;
    }

    public void setKOL(BigDecimal KOL){
        this.KOL = KOL;
    }

    public BigDecimal getKOL(){
        return KOL;
    }

    public void setOPT_KOL(BigDecimal OPT_KOL){
        this.OPT_KOL = OPT_KOL;
    }

    public BigDecimal getOPT_KOL(){
        return OPT_KOL;
    }

    public void setREZER_KOL(BigDecimal REZER_KOL){
        this.REZER_KOL = REZER_KOL;
    }

    public BigDecimal getREZER_KOL(){
        return REZER_KOL;
    }

    public void setKATEGORIJA(String KATEGORIJA){
        this.KATEGORIJA = KATEGORIJA;
    }

    public String getKATEGORIJA(){
        return KATEGORIJA;
    }

    public void setPROIZVODJAC(String PROIZVODJAC){
        this.PROIZVODJAC = PROIZVODJAC;
    }

    public String getPROIZVODJAC(){
        return PROIZVODJAC;
    }

    /**
     * Stored separately from KOL, so setting one never changes the other.
     */
    public void setPOPIS_KOL(BigDecimal POPIS_KOL) {
        this.POPIS_KOL = POPIS_KOL;
    }

    public BigDecimal getPOPIS_KOL() {
        return POPIS_KOL;
    }
}
