package pelroza.www.buscomputers.com.popis.Database.entity;

/**
 * A worker who may log in. The rows come from the server with the keys sifra_radnika, radnik,
 * password and user, and the local login compares user and password against them.
 */
public class Radnik {

    private int sifra_radnika;
    private String radnik;
    private String password;
    private String user;

    public int getSifra_radnika() {
        return sifra_radnika;
    }

    public void setSifra_radnika(int sifra_radnika) {
        this.sifra_radnika = sifra_radnika;
    }

    public String getRadnik() {
        return radnik;
    }

    public void setRadnik(String radnik) {
        this.radnik = radnik;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
