/*
 * Downloads the workers (Radnik) from the server in a background task and replaces the local table
 * with them. doInBackground fetches the JSON, maps it to a Radnik array, then clears and refills
 * the table through RadnikDao; onPostExecute only calls the base class.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.RadnikDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Radnik;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.util.Arrays;

public class SyncUsers extends AsyncTask<String, String, String> {

    private RadnikDao radnikDao;
    private Context context;

    public SyncUsers(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        radnikDao = AppDatabase.getInstance(context).radnikDao();

        JsonParserGet jp = new JsonParserGet();
        String result = jp.getJSONFromUrl(Reqest.getUser(), "GET", "");

        try {
            // The response is parsed before the table is cleared, so one that fails to parse
            // leaves the stored workers in place.
            Radnik[] radnici = MyObjectMapper.getMapper().readValue(result, Radnik[].class);
            radnikDao.deleteAll();
            radnikDao.insertAll(Arrays.asList(radnici));
        } catch (IOException e) {
            // Only IOException is handled; it is printed and the method then returns null exactly
            // as on success, so nothing reports the failure to the caller.
            e.printStackTrace();
        }


        return null;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
