/*
 * Downloads the popis list from the server on a background thread and replaces the local popis
 * table with it. doInBackground does all the work: it fetches the JSON, maps it to a Popis array,
 * then clears and refills the table through PopisDao; onPostExecute adds nothing.
 */
package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.PopisDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Popis;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;
import java.util.Arrays;

public class SyncPopis extends AsyncTask<String, String, String> {

    private PopisDao popisDao;
    private Context context;

    public SyncPopis(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        popisDao = AppDatabase.getInstance(context).popisDao();

        JsonParserGet jp = new JsonParserGet();
        String result = jp.getJSONFromUrl(Reqest.getPopis(), "GET", "");

        try {
            // Parsing comes before clearing, so a response that fails to parse leaves the table
            // as it was until the next successful sync.
            Popis[] popisi = MyObjectMapper.getMapper().readValue(result, Popis[].class);
            popisDao.deleteAll();
            popisDao.insertAll(Arrays.asList(popisi));
        } catch (IOException e) {
            // Only IOException is handled here; it is printed and the method goes on to return
            // null just like a successful run, so the caller cannot tell the two apart.
            e.printStackTrace();
        }


        return null;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
