/*
 * Holds a set of public static string keys and a plain settings bean with user, password, server,
 * path, token and numeric fields. Each field is reached only through its own getter and setter.
 * The bean does no validation or conversion: int fields start at 0 and strings at null until set.
 */
package pelroza.www.buscomputers.com.popis;

public class SettingItems {
    /**
     * Key names for each setting. They are public and non-final, so any code can reassign them.
     * Every key except save_pw_key uses the pref prefix.
     */
    public static String user_key="prefUsername";
    public static String pw_key="prefPassword";
    public static String host_r_key="prefServerR";
    public static String host_s_key="prefServerS";
    public static String putanja_r_key="prefPutanjaR";
    public static String putanja_s_key="prefPutanjaS";
    public static String auto_key="prefAutomatical";
    public static String save_pw_key="notdef";
    public static String user_token_key="prefUserToken";
    public static String sifra_mesta_key="prefSifraMesta";
    public static String sifra_radnika_key="prefSifraRadnika";

    private String user;
    private String password;
    private String host_r;
    private String putanja_za_slike;
    private String putanja_rest;
    /**
     * aktivan, automaticaly and save_pw are plain ints; this class gives no meaning to particular
     * values, so callers decide what each number means.
     */
    private int aktivan;
    private int automaticaly;
    private String host_s;
    private int save_pw;
    private int sifra_mesta;
    /**
     * This worker code is separate from MainActivity's static sifra_radnika; setting one does not
     * update the other.
     */
    private int sifra_radnika;
    private String user_token;
    public int getSifra_radnika() {
        return sifra_radnika;
    }
    public void setSifra_radnika(int sifra_radnika) {
        this.sifra_radnika = sifra_radnika;
    }
    public String getUser_token() {
        return user_token;
    }
    public void setUser_token(String user_token) {
        this.user_token = user_token;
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
    public String getHost_r() {
        return host_r;
    }
    /**
     * The parameter is named host but the value is stored into host_r.
     */
    public void setHost_r(String host) {
        this.host_r = host;
    }
    public String getPutanja_za_slike() {
        return putanja_za_slike;
    }
    public void setPutanja_za_slike(String putanja_za_slike) {
        this.putanja_za_slike = putanja_za_slike;
    }
    public String getPutanja_rest() {
        return putanja_rest;
    }
    public void setPutanja_rest(String putanja_rest) {
        this.putanja_rest = putanja_rest;
    }
    public int getAktivan() {
        return aktivan;
    }
    public void setAktivan(int aktivan) {
        this.aktivan = aktivan;
    }
    public int getAutomaticaly() {
        return automaticaly;
    }
    public void setAutomaticaly(int automaticaly) {
        this.automaticaly = automaticaly;
    }
    public String getHost_s() {
        return host_s;
    }
    public void setHost_s(String host_s) {
        this.host_s = host_s;
    }
    public int getSave_pw() {
        return save_pw;
    }
    public void setSave_pw(int save_pw) {
        this.save_pw = save_pw;
    }
    public int getSifra_mesta() {
        return sifra_mesta;
    }
    public void setSifra_mesta(int sifra_mesta) {
        this.sifra_mesta = sifra_mesta;
    }

}
