/*
 * Pulls the popis items from the server in a background task and swaps them into the local
 * PopisStavke table. doInBackground fetches the JSON, maps it to PopisStavke objects, then deletes
 * and reinserts the rows through PopisStavkeDao, in that order; onPostExecute only calls the base
 * class.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisStavkeDao;
import pelroza.www.buscomputers.com.popis.Database.entity.PopisStavke;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.util.Arrays;

public class SyncPopisStavke extends AsyncTask<String, String, String> {

    private PopisStavkeDao popisStavkeDao;
    private Context context;

    public SyncPopisStavke(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        popisStavkeDao = AppDatabase.getInstance(context).popisStavkeDao();

        JsonParserGet jp = new JsonParserGet();
        String result = jp.getJSONFromUrl(Reqest.getPopisStavke(), "GET", "");

        try {
            // The response is parsed before the table is emptied, so one that fails to parse
            // leaves the stored rows in place.
            PopisStavke[] stavke = MyObjectMapper.getMapper().readValue(result, PopisStavke[].class);
            popisStavkeDao.deleteAll();
            // An empty JSON array parses fine, so in that case the table is left empty after the
            // delete.
            popisStavkeDao.insertAll(Arrays.asList(stavke));
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Returned on success and after a caught IOException alike, so onPostExecute always gets
        // null and no outcome reaches the caller.
        return null;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
