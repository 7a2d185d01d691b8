package pelroza.www.buscomputers.com.popis.Database.entity;

/**
 * The company the server belongs to. It is stored as the single row of the Host table and read
 * from the server JSON with the keys id, naziv_firme, delatnost and adresa. An id of 0 lets the
 * database assign the key on insert.
 */
public class Host {

    private int id;
    private String naziv_firme;
    private String delatnost;
    private String adresa;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNaziv_firme() {
        return naziv_firme;
    }

    public void setNaziv_firme(String naziv_firme) {
        this.naziv_firme = naziv_firme;
    }

    public String getDelatnost() {
        return delatnost;
    }

    public void setDelatnost(String delatnost) {
        this.delatnost = delatnost;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }
}
