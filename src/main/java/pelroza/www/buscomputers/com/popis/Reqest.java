/*
 * Builds server URLs by appending a fixed path, and for some methods the given IDs, to one base
 * address. The base is read from MainActivity.getHost() and getPort() once, when this class is
 * initialized. MainActivity's host and port must therefore already hold the loaded settings before
 * any method here is first called, and later setHost or setPort calls do not change it.
 */
package pelroza.www.buscomputers.com.popis;

public class Reqest {

    private static String main="http://"+ MainActivity.getHost()+":"+MainActivity.getPort();

    public static String login(){
        return main+"/login";
    }
    public static String getUser(){
        return main+"/user";
    }
    public static String getPopis(){
        return main+"/popis";
    }
    public static String getPopisStavke(){
        return main+"/popis-stavke";
    }
    /**
     * Both arguments go through toString(), so a null Integer throws NullPointerException.
     * Example: getCena(3, 42) gives base + /cena/3/sifra/42.
     */
    public static String getCena(Integer cenovnik,Integer sifra_robe){
        return main+"/cena/"+cenovnik.toString()+"/sifra/"+sifra_robe.toString();
    }
    public static String getStatus(Integer id){
        return main+"/status/"+id.toString();
    }
    public static String getWarehouse(){
        return main+"/warehouse";
    }
    public static String getArtikli(){
        return main+"/artikli";
    }
    public static String getBarcode(){
        return main+"/barcode";
    }
    public static String insertListItems(){
        return  main+"/insert-popis-stavke";
    }
    public static String getCenovnik(Integer cenovnik,Integer sifra_robe){
        return main+"/cenovnik/"+cenovnik.toString()+"/sifra/"+sifra_robe.toString();
    }
    /**
     * The long is appended by string concatenation, so getKontrolniPopis(17) gives base +
     * /kontrolni-popis/17.
     */
    public static String getKontrolniPopis(long sifraRadnika){
        return main+"/kontrolni-popis/"+sifraRadnika;
    }
    public static String insertKontrolniZG(){
        return main+"/insert-kontrolni-zg";
    }
    public static String insertKontrolniItems(){
        return main+"/insert-kontrolni-stavke";
    }
    public static String updateZG(int id){
        return main+"/update-zg/"+id;
    }
    public static String getOdelenja(Integer sifraRadnika){
        return main+"/odelenja/"+sifraRadnika.toString();
    }
    public static String getPozicije(){
        return main+"/pozicije";
    }
    public static String insertTrebovanjeItems(){
        return main+"/insert-trebovanje";
    }
    public static String insertTrebovanjeStavkeItems(){
        return main+"/insert-trebovanje-stavke";
    }
    public static String insertOptStavkeItems(){
        return main+"/insert-opt-zalihe";
    }
    public static String getWarehouseUser(Integer sifraRadnika){
        return main+"/warehouse/"+sifraRadnika.toString();
    }


    /**
     * Returns the /host endpoint URL, not MainActivity's host value.
     */
    public static String getHost(){
        return main+"/host";
    }

    /**
     * req1 to req4 each return the bare base address with no path.
     */
    public static String req1(){
        return main;
    }
    public static String req2(){
        return main;
    }
    public static String req3(){
        return main;
    }
    public static String req4(){
        return main;
    }

}
