/*
 * Replaces the locally stored warehouses with those the server lists for one user. doInBackground
 * takes the user id from args[0] and fetches the JSON with GET. It parses the JSON into Magacin
 * objects, then clears the table through MagacinDao, inserts a placeholder row and inserts the
 * fetched rows. Nothing is reported back: onPostExecute only calls the superclass.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.MagacinDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Magacin;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.util.Arrays;

public class SyncUserWarehouse  extends AsyncTask<String,String, String> {

    private Context context;
    private MagacinDao magacinDao;

    public SyncUserWarehouse(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... args) {
        // The DAO is obtained inside doInBackground, so the database work runs off the main
        // thread.
        magacinDao = AppDatabase.getInstance(context).magacinDao();
        String jsonString;
        String requestType = "GET";
        String params = "";
        JsonParserGet jsonParserGet = new JsonParserGet();
        // args[0] must be a decimal integer user id. Integer.valueOf throws NumberFormatException
        // for anything else.
        jsonString = jsonParserGet.getJSONFromUrl(Reqest.getWarehouseUser(Integer.valueOf(args[0])), requestType, params);
        try {
            // Parsing happens before clearing and inserting the placeholder, so a parse failure
            // leaves the stored warehouses in place.
            Magacin[] magacini = MyObjectMapper.getMapper().readValue(jsonString, Magacin[].class);
            magacinDao.deleteAll();
            // Inserted before the fetched rows: a row named "-" with code -1, standing for no
            // choice.
            Magacin magacin = new Magacin();
            magacin.setMagacin("-");
            magacin.setSifra_magacina(-1);
            magacinDao.insert(magacin);
            magacinDao.insertAll(Arrays.asList(magacini));

        }catch (IOException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

    }
}
