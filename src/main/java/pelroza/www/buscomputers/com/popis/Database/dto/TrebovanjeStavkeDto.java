package pelroza.www.buscomputers.com.popis.Database.dto;

/**
 * One item of a trebovanje (requisition). idt is the id of its header, which is null until the
 * header has been sent, so it is boxed. The JSON keys are idt, sifra_robe, kolicina, kod, jm and
 * artikal (getJM/setJM give jm).
 */
public class TrebovanjeStavkeDto {

    private Integer idt;
    private Integer sifra_robe;
    private Float kolicina;
    private String kod;
    private String jm;
    private String artikal;

    public Integer getIdt() {
        return idt;
    }

    public void setIdt(Integer idt) {
        this.idt = idt;
    }

    public Integer getSifra_robe() {
        return sifra_robe;
    }

    public void setSifra_robe(Integer sifra_robe) {
        this.sifra_robe = sifra_robe;
    }

    public Float getKolicina() {
        return kolicina;
    }

    public void setKolicina(Float kolicina) {
        this.kolicina = kolicina;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getJM() {
        return jm;
    }

    public void setJM(String jm) {
        this.jm = jm;
    }

    public String getArtikal() {
        return artikal;
    }

    public void setArtikal(String artikal) {
        this.artikal = artikal;
    }
}
