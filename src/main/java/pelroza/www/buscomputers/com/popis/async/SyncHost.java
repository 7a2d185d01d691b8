package pelroza.www.buscomputers.com.popis.async;

import android.content.Context;
import android.os.AsyncTask;

import pelroza.www.buscomputers.com.popis.Database.AppDatabase;
import pelroza.www.buscomputers.com.popis.Database.dao.HostDao;
import pelroza.www.buscomputers.com.popis.Database.entity.Host;
import pelroza.www.buscomputers.com.popis.Reqest;
import pelroza.www.buscomputers.com.popis.jsonparser.JsonParserGet;
import pelroza.www.buscomputers.com.popis.utils.MyObjectMapper;

import java.io.IOException;

/**
 * Replaces the local host table with the server's data. Nothing is passed back to the caller.
 */
public class SyncHost extends AsyncTask<String, String, String> {

    private HostDao hostDao;
    private Context context;

    public SyncHost(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        hostDao = AppDatabase.getInstance(context).hostDao();

        JsonParserGet jp = new JsonParserGet();
        String result = jp.getJSONFromUrl(Reqest.getHost(), "GET", "");

        try {
            // The response is read as a single Host object, not an array. The table is cleared
            // only after it parsed, so a parse failure leaves the stored host in place.
            Host host = MyObjectMapper.getMapper().readValue(result, Host.class);
            hostDao.deleteAll();
            hostDao.insertAll(host);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return null;

    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }
}
