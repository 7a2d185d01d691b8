package pelroza.www.buscomputers.com.popis.Database.dto;

/**
 * A position (location) in a warehouse, read from the server with the keys id, lokacija and
 * opis. An id of 0 is the "no position chosen" placeholder that DialogSend adds itself.
 */
public class PozicijeDTO {

    private int id;
    private String lokacija;
    private String opis;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLokacija(String lokacija) {
        this.lokacija = lokacija;
    }

    public void setOpis(String opis) {
        this.opis = opis;
    }

    /**
     * The position spinner shows items through toString, so this returns only lokacija.
     */
    @Override
    public String toString() {
        return lokacija;
    }
}
