package pelroza.www.buscomputers.com.popis.Database.entity;

/**
 * Server address and saved login, kept as the single row of the Settings table. An id of 0 means
 * the row has not been stored yet. auto_login is stored as 1 or 0.
 */
public class Settings {

    private int id;
    private String ip_addres;
    private String port;
    private String user;
    private String password;
    private boolean auto_login;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIp_addres() {
        return ip_addres;
    }

    public void setIp_addres(String ip_addres) {
        this.ip_addres = ip_addres;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isAuto_login() {
        return auto_login;
    }

    public void setAuto_login(boolean auto_login) {
        this.auto_login = auto_login;
    }
}
