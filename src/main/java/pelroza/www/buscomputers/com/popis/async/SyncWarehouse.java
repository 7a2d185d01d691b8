/*
 * Downloads the warehouse list from the server on a background thread and rebuilds the local
 * Magacin table from it. After a successful parse, doInBackground clears the table, inserts a
 * placeholder warehouse, then inserts the server rows, all through MagacinDao; onPostExecute adds
 * nothing.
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

public class SyncWarehouse extends AsyncTask<String, String, String> {

    private MagacinDao magacinDao;
    private Context context;

    public SyncWarehouse(Context context) {
        this.context = context;

    }

    @Override
    protected String doInBackground(String... strings) {
        magacinDao = AppDatabase.getInstance(context).magacinDao();

        JsonParserGet jp = new JsonParserGet();
        String result = jp.getJSONFromUrl(Reqest.getWarehouse(), "GET", "");
        try {
            // The response is parsed first, so one that fails to parse leaves the stored
            // warehouses in place.
            Magacin[] magacini = MyObjectMapper.getMapper().readValue(result, Magacin[].class);
            // The placeholder is added only on this path, right after the delete, so each
            // successful sync starts from an empty table and this code adds exactly one
            // placeholder.
            magacinDao.deleteAll();

            // The placeholder, named "-" with code -1, goes in before the server rows.
            Magacin m = new Magacin();
            m.setMagacin("-");
            m.setSifra_magacina(-1);
            magacinDao.insert(m);

            magacinDao.insertAll(Arrays.asList(magacini));

        } catch (IOException e) {
            // Only IOException is handled; the method returns null either way, so a caller cannot
            // tell whether the table was rebuilt.
            e.printStackTrace();
        }


        return null;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
