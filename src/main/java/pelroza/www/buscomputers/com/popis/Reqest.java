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


    public static String getHost(){
        return main+"/host";
    }

    public static String req1(){
        return main+"";
    }
    public static String req2(){
        return main+"";
    }
    public static String req3(){
        return main+"";
    }
    public static String req4(){
        return main+"";
    }

}
